/*
 * Lets the user edit an AdminBean and the component settings in a tabbed dialog. buildUi loads
 * each panel from the objects passed in and adds the settings, design and general tabs. applyAll
 * writes the panels back into those same objects. The objects are edited in place, so a caller
 * that may discard the edits has to pass copies.
 */
package faq;

import com.almenix.nfxcomp.faq.bean.AdminBean;
import com.almenix.nfxcomp.faq.bean.ComponentSettingsBean;

import java.awt.HeadlessException;
import java.io.IOException;

import javax.swing.JFrame;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class AdminSettingsDialog extends SettingsDialog {

    private AdminBean adminBean;
    private ComponentSettingsBean componentSettings;

    /*
        Dialog panels
     */
    private AdminSettingsPanel adminSettingsPanel;
    private GeneralSettingsPanel generalPanel;


    private StylesPanel stylesPanel = null;

    public AdminSettingsDialog(JFrame frame, String title, AdminBean adminBean, ComponentSettingsBean componentSettings, String faqAssetPath) throws HeadlessException {
        super(frame, title);

        this.adminBean = adminBean;
        this.componentSettings = componentSettings;

        buildUi();
    }

    public final void buildUi() {
        super.buildUi();

        /*
            Admin settings panel
         */
        adminSettingsPanel = new AdminSettingsPanel();
        // The panel keeps a reference to adminBean and writes into it when saveBean is called.
        adminSettingsPanel.loadBean(adminBean);

        /*
            General settings panel
        */
        generalPanel = new GeneralSettingsPanel();
        generalPanel.loadBean(componentSettings);

        /*
            Styles settings panel
         */
        try {
            // If the styles file cannot be read or parsed, stylesPanel stays null and the style is kept.
            stylesPanel = new StylesPanel(FaqGlobals.basePath.concat("/conf/styles_admin.xml"), componentSettings.componentDefaults.stylesName);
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
        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.settings"), adminSettingsPanel);
        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.design"), stylesPanel);
        tabbedPane.addTab(FaqGlobals.strings.getString("label.menu.general"), generalPanel);

        /*
            Init dialog
         */
        setContentPane(contentPanel);
        pack();
    }

    /**
     * A style asset is written only when a style list was loaded and the chosen name differs from
     * the current stylesName; an unchanged choice writes nothing.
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

        // Saves run in this order, and && skips the rest after the first false.
        // adminSettingsPanel.saveBean and saveStyles always return true, so only
        // generalPanel.saveBean can stop the chain.
        boolean saved = true;
        saved = saved && adminSettingsPanel.saveBean();
        saved = saved && generalPanel.saveBean();
        saved = saved && saveStyles();

        return saved;
    }

}
