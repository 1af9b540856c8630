/*
 * Builds the modal settings dialog for the details module, with a tab for display flags and
 * records per page, a design tab for the style, and the general tab. The constructor stores the
 * two objects it is given and then calls buildUi, which reads them to set the starting values.
 * Nothing is written back until OK runs applyAll, which copies the widgets into the same
 * DetailsBean and ComponentSettingsBean the caller passed and writes a new stylesheet only when
 * the style changed. Cancel therefore leaves both objects as they were.
 */
package faq;

import com.almenix.nfxcomp.faq.bean.ComponentSettingsBean;
import com.almenix.nfxcomp.faq.bean.DetailsBean;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Dialog for the details module. It edits the bean and settings objects passed in.
 */
public final class DetailsDialog extends SettingsDialog {

    /**
     * Edited in place: saveDetails writes the flags and the record count straight into this
     * object, so the caller sees them without any return value.
     */
    private DetailsBean detailsBean;
    /**
     * Shared with generalPanel through loadBean; its componentDefaults gives the current style
     * name and receives the new stylesheet asset in saveStyles.
     */
    private ComponentSettingsBean componentSettings;

    /*
        Details settings
     */
    private JCheckBox showRatingBox;
    private JCheckBox showRatingEditorBox;
    private JCheckBox showNavigationBox;
    private JCheckBox showHitsBox;
    private JCheckBox showModifyBox;
    /**
     * Built with a minimum of 1 and no maximum; the bean's record count is copied in after
     * construction.
     */
    private JSpinner recordsPerPageSpinner;

    /*
        Dialog panels
     */
    private GeneralSettingsPanel generalPanel;
    /**
     * Stays null when the styles file cannot be loaded, and saveStyles checks for that before
     * comparing names.
     */
    private StylesPanel stylesPanel = null;

    /**
     * super creates the dialog as modal, so showDialog blocks until OK, Cancel or the window is
     * closed.
     */
    public DetailsDialog(JFrame frame, String title, DetailsBean detailsBean, ComponentSettingsBean componentSettings, String faqAssetPath) throws HeadlessException {
        super(frame, title);

        this.detailsBean = detailsBean;
        this.componentSettings = componentSettings;

        // Must come after both fields are set, because buildUi reads detailsBean and
        // componentSettings for the widgets' starting values.
        buildUi();
    }

    /**
     * super.buildUi runs first because it creates tabbedPane and contentPanel, which the rest of
     * this method fills and installs.
     */
    public final void buildUi() {
        super.buildUi();

        /*
            Details settings panel
         */
        showRatingBox = new JCheckBox(FaqGlobals.strings.getString("label.details.showrating"), detailsBean.showRating);
        showRatingEditorBox = new JCheckBox(FaqGlobals.strings.getString("label.details.showratingeditor"), detailsBean.showRatingEditor);
        showNavigationBox = new JCheckBox(FaqGlobals.strings.getString("label.details.shownavigation"), detailsBean.showNavigation);
        showHitsBox = new JCheckBox(FaqGlobals.strings.getString("label.details.showhits"), detailsBean.showHits);
        showModifyBox = new JCheckBox(FaqGlobals.strings.getString("label.details.showmodify"), detailsBean.showModify);
        // Model arguments are value 1, minimum 1, no upper bound (null) and step 1.
        recordsPerPageSpinner = new JSpinner(new SpinnerNumberModel(new Integer(1), new Integer(1), null, new Integer(1)));
        recordsPerPageSpinner.setValue(new Integer(detailsBean.recordsPerPage));

        // Zero rows and one column: the grid grows a row per component added, here five check
        // boxes and the records row.
        JPanel topPanel = new JPanel(new GridLayout(0, 1));
        topPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(FaqGlobals.strings.getString("label.searchsettingspanel.toppanel")), BorderFactory.createEmptyBorder(5,5,5,5)));
        topPanel.add(showRatingBox);
        topPanel.add(showRatingEditorBox);
        topPanel.add(showNavigationBox);
        topPanel.add(showHitsBox);
        topPanel.add(showModifyBox);
        // A 5 pixel gap between the label on the left and the spinner, which takes the remaining
        // width.
        JPanel recordsPanel = new JPanel(new BorderLayout(5, 0));
        recordsPanel.add(new JLabel(FaqGlobals.strings.getString("label.detailes.recordsperpage")), BorderLayout.WEST);
        recordsPanel.add(recordsPerPageSpinner, BorderLayout.CENTER);
        topPanel.add(recordsPanel);

        // topPanel sits at NORTH so its rows keep their preferred height instead of stretching
        // with the tab.
        JPanel detailsPanel = new JPanel(new BorderLayout());
        detailsPanel.add(topPanel, BorderLayout.NORTH);
        // Runs after every child is added, since the styler walks only the children present at the
        // time of the call.
        PanelStyler.applyStyle(detailsPanel);

        /*
            General settings panel
        */
        generalPanel = new GeneralSettingsPanel();
        // The same object is handed over, so the general tab's saveBean writes directly into
        // componentSettings.
        generalPanel.loadBean(componentSettings);

        /*
            Styles settings panel
         */
        try {
            // If the styles file cannot be read or parsed, stylesPanel stays null and the style is kept.
            stylesPanel = new StylesPanel(FaqGlobals.basePath.concat("/conf/styles_details.xml"), componentSettings.componentDefaults.stylesName);
        } catch (ParserConfigurationException e) {
            // The failure is only printed; the dialog still opens with the other tabs usable.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        /*
            Add the tabs
         */
        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.settings"), detailsPanel);
        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.design"), stylesPanel);
        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.general"), generalPanel);

        /*
            Init dialog
         */
        setContentPane(contentPanel);
        // Sizes the dialog to the preferred size of its content, so it must follow setContentPane.
        pack();
    }

    /**
     * Each widget's state goes back into its bean field; the method returns true so applyAll moves
     * on to the general tab.
     */
    public final boolean saveDetails() {
        detailsBean.showRating = showRatingBox.isSelected();
        detailsBean.showRatingEditor = showRatingEditorBox.isSelected();
        detailsBean.showNavigation = showNavigationBox.isSelected();
        detailsBean.showHits = showHitsBox.isSelected();
        detailsBean.showModify = showModifyBox.isSelected();
        // The spinner model was built from Integer values and step, so its value is an Integer.
        detailsBean.recordsPerPage = ((Integer)recordsPerPageSpinner.getValue()).intValue();

        return true;
    }

    /**
     * Writes a stylesheet only when the picked style differs from the stored one: stored "a" and
     * picked "a" does nothing, picked "b" writes faq_b.css and replaces the first default asset.
     */
    public final boolean saveStyles() {

        /*
            Changes styles
         */
        if (stylesPanel != null && !stylesPanel.getStylesName().equals(componentSettings.componentDefaults.stylesName)) {
            // saveStylesAsset also stores the new style name in componentDefaults, so the next
            // opening compares against it.
            AssetUtil.saveStylesAsset(FaqGlobals.assetManager, componentSettings.componentDefaults, stylesPanel.getStylesName(), stylesPanel.getStylesXml());
        }

        return true;
    }

    public final boolean applyAll() {

        // && stops at the first step that returns false, so later steps are skipped. Order:
        // details bean, general settings, styles.
        boolean saved = true;
        saved = saved && saveDetails();
        saved = saved && generalPanel.saveBean();
        saved = saved && saveStyles();

        // Every step here returns true, so OK closes the dialog; an IOException while writing the
        // stylesheet comes out of saveStyles as a RuntimeException instead.
        return saved;
    }

}
