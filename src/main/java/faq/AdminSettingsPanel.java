/*
 * Shows one spinner for the records-per-page limit of an AdminBean. loadBean must run before
 * saveBean, since it stores the bean that saveBean writes into. buildUi lays out a titled top
 * panel with a filler below it.
 */
package faq;

import com.almenix.nfxcomp.faq.bean.AdminBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public final class AdminSettingsPanel extends JPanel {

    private AdminBean adminBean;

    private JLabel label;
    private JSpinner recordsPerPageSpinner;

    public AdminSettingsPanel() {
        buildUi();
    }

    /**
     * The bean is kept by reference, so saveBean later changes this same object.
     */
    public final void loadBean(AdminBean copiedBean) {

        this.adminBean = copiedBean;

        recordsPerPageSpinner.setValue(new Integer(adminBean.recordsPerPage));

    }

    /**
     * The spinner model holds Integer values, so the cast on the value read back holds.
     */
    public final boolean saveBean() {

        /*
         * Maximum number of records per page
         */
        adminBean.recordsPerPage = ((Integer)recordsPerPageSpinner.getValue()).intValue();

        return true;
    }

    public final void buildUi() {
        GridBagConstraints gridBagConstraints;

        /*
            Label
         */
        label = new JLabel(FaqGlobals.strings.getString("label.detailes.recordsperpage"));

        /*
           Records per page spinner
         */
        recordsPerPageSpinner = new JSpinner(new SpinnerNumberModel(new Integer(1), new Integer(1), null, new Integer(1)));
        // The model created just above starts at 1 with step 1, minimum 1 and no maximum (null);
        // loadBean then replaces the start value with the bean's.
        recordsPerPageSpinner.getEditor().setMinimumSize(new Dimension(30,15));
        recordsPerPageSpinner.getEditor().setPreferredSize(new Dimension(30,15));

        /*
            General Layout constraints for this panel
         */
        gridBagConstraints = new GridBagConstraints();
        // One constraints object is reused for every add, so fields set earlier, such as these
        // insets, carry over to later adds unless reset.
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0,5,10,5);

        /*
           Top panel
         */
        JPanel topPanel = new JPanel();
        topPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(FaqGlobals.strings.getString("label.searchsettingspanel.toppanel")), BorderFactory.createEmptyBorder(5,5,5,5)));
        topPanel.setLayout(new GridBagLayout());

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        topPanel.add(label, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        topPanel.add(recordsPerPageSpinner, gridBagConstraints);

        /*
           Add the top panel
        */
        setLayout(new GridBagLayout());
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        add(topPanel, gridBagConstraints);

        /*
            Add the filler panel
         */
        gridBagConstraints.gridx = 0;
        // The filler takes all extra height (weighty 1), keeping the top panel at the top, since
        // that panel was added with weighty 0.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(new JPanel(), gridBagConstraints);

        PanelStyler.applyStyle(this);
    }

}
