/*
 * Shows one checkbox bound to TOCBean.showAll, which TOCModule publishes as showdetailes. loadBean
 * must run before saveBean, since it stores the bean that saveBean writes into. buildUi lays out a
 * titled top panel with a filler below it.
 */
package faq;

import com.almenix.nfxcomp.faq.bean.TOCBean;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class TocSettingsPanel extends JPanel {

    private TOCBean tocBean;

    private JLabel label;
    private JCheckBox showDetailsBox;

    public TocSettingsPanel() {
        buildUi();
    }

    /**
     * The bean is kept by reference, so saveBean changes this same object.
     */
    public final void loadBean(TOCBean copiedBean) {
        this.tocBean = copiedBean;
        showDetailsBox.setSelected(tocBean.showAll);
    }

    public final boolean saveBean() {
        tocBean.showAll = showDetailsBox.isSelected();
        return true;
    }

    public final void buildUi() {
        GridBagConstraints gridBagConstraints;

        /*
         * label
         */
        label = new JLabel(FaqGlobals.strings.getString("label.toc.showdetailes"));

        /*
         * Show details Box
         */
        showDetailsBox = new JCheckBox();

        /*
            General Layout constraints for this panel
         */
        gridBagConstraints = new GridBagConstraints();
        // One constraints object is reused for every add, so these insets and later settings carry
        // over unless reset.
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0,5,10,5);

        /*
           Top panel
         */
        JPanel topPanel = new JPanel();
        topPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(FaqGlobals.strings.getString("label.tocsettingspanel.toppanel")), BorderFactory.createEmptyBorder(5,5,5,5)));
        topPanel.setLayout(new GridBagLayout());

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        topPanel.add(label, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        topPanel.add(showDetailsBox, gridBagConstraints);

        /*
           Add the top panel
        */
        setLayout(new GridBagLayout());
        // The outer layout reuses the constraints, keeping the insets set above, and anchor
        // becomes NORTH so the top panel sits at the top.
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
        // The filler takes all extra height (weighty 1), while the top panel keeps weighty 0 and
        // stays its natural height.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(new JPanel(), gridBagConstraints);

        PanelStyler.applyStyle(this);
    }

}
