/*
 * Reads a styles file into two parallel lists, the style names and their CSS, shows the names in a
 * combo box and preselects the current style when it is in the list. getStylesName returns the
 * selected name, and getStylesXml uses the selected index to fetch the matching CSS. A file that
 * cannot be read or parsed makes the constructor throw, so no panel is built.
 */
package faq;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Tab for picking a module's style from a styles file, which holds named styles, each with its
 * CSS: &lt;styles&gt;&lt;style name="..."&gt;CSS&lt;/style&gt;&lt;/styles&gt;.
 */
public final class StylesPanel extends JPanel {

    /**
     * names and css grow together, one entry each per style element, so index i refers to the same
     * style in both lists.
     */
    private final List names = new ArrayList();
    private final List css = new ArrayList();

    private JComboBox stylesBox;

    public StylesPanel(String stylesFile, String currentStylesName) throws ParserConfigurationException, SAXException, IOException {
        // getElementsByTagName matches style elements at any depth, in document order.
        NodeList styles = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(stylesFile)).getElementsByTagName("style");
        for (int i = 0; i < styles.getLength(); i++) {
            names.add(((Element) styles.item(i)).getAttribute("name"));
            css.add(styles.item(i).getTextContent());
        }

        // A combo box built from a non-empty array starts on the first item; with no style
        // elements it is empty and getStylesName returns null.
        stylesBox = new JComboBox(names.toArray());
        // The first style is picked where none is current.
        if (names.contains(currentStylesName))
            stylesBox.setSelectedItem(currentStylesName);

        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        topPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(FaqGlobals.strings.getString("label.stylespanel.toppanel")), BorderFactory.createEmptyBorder(5,5,5,5)));
        topPanel.add(new JLabel(FaqGlobals.strings.getString("label.stylespanel.style")));
        topPanel.add(stylesBox);

        setLayout(new BorderLayout());
        add(topPanel, BorderLayout.NORTH);

        // Called last so the font reaches every child added above.
        PanelStyler.applyStyle(this);
    }

    public final String getStylesName() {
        return (String) stylesBox.getSelectedItem();
    }

    /**
     * The CSS of the style picked.
     */
    public final String getStylesXml() {
        return (String) css.get(stylesBox.getSelectedIndex());
    }
}
