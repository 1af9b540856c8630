/*
 * Shows a two-row form, a script version box and a database prefix field, and moves their values
 * to and from a ComponentSettingsBean. The constructor builds the widgets, loadBean fills them
 * from the bean and keeps it, and saveBean writes them back into that same object.
 */
package faq;

import com.almenix.nfxcomp.faq.bean.ComponentSettingsBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Tab that edits the script version (php or asp) and the database prefix of a module.
 */
public final class GeneralSettingsPanel extends JPanel {

    /**
     * The caller's object itself is kept, so whatever saveBean writes is visible to the code that
     * passed it in.
     */
    private ComponentSettingsBean componentSettings;

    private JComboBox scriptVersionBox;
    private JTextField dbPrefixField;

    public GeneralSettingsPanel() {
        buildUi();
    }

    /**
     * Keeps a reference to the bean. saveBean writes into it, so loadBean must come first.
     */
    public final void loadBean(ComponentSettingsBean copiedBean) {
        this.componentSettings = copiedBean;

        // The box is not editable, so a value other than php or asp, or null, leaves the selection
        // unchanged: the box keeps php, and saveBean would then write php.
        scriptVersionBox.setSelectedItem(componentSettings.scriptVersion);
        dbPrefixField.setText(componentSettings.dbPrefix);
    }

    public final boolean saveBean() {
        // The box holds exactly two items and is not editable, so this is php or asp.
        componentSettings.scriptVersion = (String)scriptVersionBox.getSelectedItem();
        // Stored exactly as typed, with no trimming; an empty field gives an empty prefix.
        componentSettings.dbPrefix = dbPrefixField.getText();

        return true;
    }

    public final void buildUi() {
        scriptVersionBox = new JComboBox(new String[] { "php", "asp" });
        dbPrefixField = new JTextField(10);

        // One constraints object is reused for every cell; GridBagLayout copies it on each add, so
        // changing gridx or gridy later affects only later cells.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // 5 pixels to the left and right of each cell and 10 below it, which spaces the rows
        // apart.
        gridBagConstraints.insets = new Insets(0,5,10,5);

        /*
           Top panel: one row a setting
         */
        JPanel topPanel = new JPanel();
        topPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(FaqGlobals.strings.getString("label.generalsettingspanel.toppanel")), BorderFactory.createEmptyBorder(5,5,5,5)));
        topPanel.setLayout(new GridBagLayout());

        // Row 0: label in column 0, script version box in column 1; row 1 repeats this for the
        // prefix.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        topPanel.add(new JLabel(FaqGlobals.strings.getString("label.general.scriptversion")), gridBagConstraints);
        gridBagConstraints.gridx = 1;
        topPanel.add(scriptVersionBox, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        topPanel.add(new JLabel(FaqGlobals.strings.getString("label.general.dbprefix")), gridBagConstraints);
        gridBagConstraints.gridx = 1;
        topPanel.add(dbPrefixField, gridBagConstraints);

        /*
           The top panel keeps to the top edge
        */
        setLayout(new BorderLayout());
        add(topPanel, BorderLayout.NORTH);

        PanelStyler.applyStyle(this);
    }
}
