package faq;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Modal settings dialog: tabs above OK and Cancel. Subclasses set their fields, call buildUi,
 * fill tabbedPane and set contentPanel as their content.
 */
public abstract class SettingsDialog extends JDialog {

    protected JTabbedPane tabbedPane;
    protected JPanel contentPanel;

    private int result;

    public SettingsDialog(JFrame frame, String title) {
        super(frame, title, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public void buildUi() {
        tabbedPane = new JTabbedPane();

        JButton okButton = new JButton(FaqGlobals.strings.getString("label.button.ok"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The dialog stays open when a tab could not apply its changes.
                if (applyAll()) {
                    result = JOptionPane.OK_OPTION;
                    dispose();
                }
            }
        });
        JButton cancelButton = new JButton(FaqGlobals.strings.getString("label.button.cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        contentPanel = new JPanel(new BorderLayout());
        contentPanel.add(tabbedPane, BorderLayout.CENTER);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Shows the dialog until it is closed: JOptionPane.OK_OPTION after OK, CLOSED_OPTION after
     * Cancel or closing the window.
     */
    public int showDialog() {
        result = JOptionPane.CLOSED_OPTION;
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return result;
    }

    public abstract boolean applyAll();
}
