/*
 * Lets the user edit a TOCBean and the component settings in four tabs: settings, design, on
 * success and general. buildUi loads each panel from the objects passed in and preselects the
 * stored success page. applyAll writes every panel back into those same objects, which
 * TOCModule.prepare passes as clones so that a closed dialog changes nothing.
 */
package faq;

import com.almenix.nfxcomp.faq.bean.ComponentSettingsBean;
import com.almenix.nfxcomp.faq.bean.TOCBean;

import java.awt.HeadlessException;
import java.io.IOException;

import javax.swing.JFrame;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class TocSettingsDialog extends SettingsDialog {
    private TOCBean tocBean;
    private ComponentSettingsBean componentSettings;

    /*
        Dialog panels
     */
    private TocSettingsPanel tocSettingsPanel;
    private GeneralSettingsPanel generalPanel;

    private SuccessHandlingPanel successPanel;

    private StylesPanel stylesPanel = null;

    public TocSettingsDialog(JFrame frame, String title, TOCBean tocBean, ComponentSettingsBean componentSettings, String faqAssetPath) throws HeadlessException {
        super(frame, title);

        this.tocBean = tocBean;
        this.componentSettings = componentSettings;

        buildUi();
    }


    public final void buildUi() {
        super.buildUi();

        /*
            TOC settings panel
         */
        tocSettingsPanel = new TocSettingsPanel();
        // The panel keeps tocBean and writes showAll back into it on saveBean.
        tocSettingsPanel.loadBean(tocBean);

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
        successPanel.selectedAssetId = tocBean.targetPageId;
        // The id was set just above, because this method searches the expanded tree for it; -1
        // selects nothing.
        successPanel.expandAndSelectAsset();

        /*
            Styles settings panel
         */
        try {
            // If the styles file cannot be read or parsed, stylesPanel stays null and the style is kept.
            stylesPanel = new StylesPanel(FaqGlobals.basePath.concat("/conf/styles_toc.xml"), componentSettings.componentDefaults.stylesName);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.settings"), tocSettingsPanel);
        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.design"), stylesPanel);
        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.onsuccess"), successPanel);
        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.general"), generalPanel);

        /*
            Init dialog
         */
        setContentPane(contentPanel);
        pack();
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

    public final boolean saveSuccessAsset() {
        // Without a site tree this is the preselected id, so the stored page stays.
        tocBean.targetPageId = successPanel.getSelectedAssetId();
        return true;
    }

    public final boolean applyAll() {

        // Saves run in this order and && stops at the first false; the TOC panel, success and
        // styles saves always return true.
        boolean saved = true;
        saved = saved && tocSettingsPanel.saveBean();
        saved = saved && generalPanel.saveBean();
        saved = saved && saveSuccessAsset();
        saved = saved && saveStyles();

        return saved;
    }
}
