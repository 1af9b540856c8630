/*
 * Lets the user edit a SearchBean's success page and the component settings in a dialog with
 * design, on-success and general tabs. buildUi loads the panels from the objects passed in and
 * preselects the stored success page. applyAll writes the general settings, the chosen success
 * page and any changed style back into those same objects.
 */
package faq;

import com.almenix.nfxcomp.faq.bean.ComponentSettingsBean;
import com.almenix.nfxcomp.faq.bean.SearchBean;

import java.awt.HeadlessException;
import java.io.IOException;

import javax.swing.JFrame;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class SearchSettingsDialog extends SettingsDialog {

    private SearchBean searchBean;
    private ComponentSettingsBean componentSettings;

    /*
        Dialog panels
     */
    private GeneralSettingsPanel generalPanel;
    private SuccessHandlingPanel successPanel;
    private StylesPanel stylesPanel;

    public SearchSettingsDialog(JFrame frame, String title, SearchBean searchBean, ComponentSettingsBean componentSettings, String faqAssetPath) throws HeadlessException {
        super(frame, title);

        this.searchBean = searchBean;
        this.componentSettings = componentSettings;

        buildUi();
    }

    public final void buildUi() {
        super.buildUi();

        /*
            General settings panel
        */
        generalPanel = new GeneralSettingsPanel();
        generalPanel.loadBean(componentSettings);

        /*
            Success handling panel
        */
        successPanel = new SuccessHandlingPanel();
        successPanel.setPanelTitle(FaqGlobals.strings.getString("label.successhandlingpanel.successhandling"));
        successPanel.setLabelText(FaqGlobals.strings.getString("label.successhandlingpanel.incaseofsuccess"));

        /*
            Preselect the stored success page
         */
        successPanel.selectedAssetId = searchBean.targetPageId;
        // selectedAssetId must be set before this call, since the method searches the tree for it;
        // -1 selects nothing.
        successPanel.expandAndSelectAsset();

        /*
            Styles settings panel
         */
        try {
            // If the styles file cannot be read or parsed, stylesPanel stays null and the style is kept.
            stylesPanel = new StylesPanel(FaqGlobals.basePath.concat("/conf/styles_search.xml"), componentSettings.componentDefaults.stylesName);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        /*
            Add the tabs
         */
        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.design"), stylesPanel);
        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.onsuccess"), successPanel);
        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.general"), generalPanel);

        /*
            Init dialog
        */
        setContentPane(contentPanel);
        pack();
    }

    public final boolean saveSuccessAsset() {
        // If the panel has no site tree, this returns the preselected id, so the stored page is
        // kept.
        searchBean.targetPageId = successPanel.getSelectedAssetId();
        return true;    
    }

    /**
     * A style asset is saved only when a style list was loaded and the chosen name differs from
     * the current stylesName.
     */
    public final boolean saveStyles() {

        /*
            Changes styles
         */
        if (stylesPanel != null && !stylesPanel.getStylesName().equals(componentSettings.componentDefaults.stylesName)) {
            AssetUtil.saveStylesAsset(FaqGlobals.assetManager, componentSettings.componentDefaults, stylesPanel.getStylesName(), stylesPanel.getStylesXml());
        }

        return true;
    }

    public final boolean applyAll() {

        // && skips the later saves once one returns false; saveSuccessAsset and saveStyles always
        // return true, so only generalPanel.saveBean can stop the chain.
        boolean saved = true;
        saved = saved && generalPanel.saveBean();
        saved = saved && saveSuccessAsset();
        saved = saved && saveStyles();

        return saved;
    }

}
