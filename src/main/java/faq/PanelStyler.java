package faq;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JPanel;

/**
 * Gives every settings tab one look.
 */
public final class PanelStyler {

    private static final Font FONT = new Font("Dialog", Font.PLAIN, 12);

    /**
     * One font for the panel and all that it holds.
     */
    public final static void applyStyle(JPanel panel) {
        applyFont(panel);
    }

    private static void applyFont(Component component) {
        component.setFont(FONT);
        if (component instanceof Container) {
            Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++)
                applyFont(children[i]);
        }
    }
}
