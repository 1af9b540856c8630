/*
 * Places a FAQ table-of-contents component on a page. It holds a TOCBean plus the inherited
 * settings, and prepare lets the user edit copies of both in TocSettingsDialog. On publish it
 * writes page HTML and a property file from them. onPublish adds a stylesheet link, wraps the draw
 * object's own output in an HTML comment, appends the filled TOC template, then calls
 * emitPageProperties. tocBean, settings and assetId are written and read back by writeObject and
 * readObject in a fixed order.
 */
package com.almenix.nfxcomp.faq.module;

import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfxcomp.faq.bean.ComponentSettingsBean;
import com.almenix.nfxcomp.faq.bean.TOCBean;

import faq.AssetUtil;
import faq.BeanFactory;
import faq.MessageFormatter;
import faq.PropertyFile;
import faq.StringUtil;
import faq.TocSettingsDialog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class TOCModule extends FAQAbstractModule {
    public static final long serialVersionUID = -6550440632763030995L;

    /**
     * Starts at -1, and onFinalize removes the asset only when this is positive, so the default
     * removes nothing.
     */
    private int assetId             = -1;

    private TOCBean      tocBean;

    public TOCModule() {
        super(TOCModule.class.getName());

        setName("NOF FAQ");

        // The bean gets its defaults from the resource bundle when the module is created; prepare
        // and readObject later replace it.
        tocBean = BeanFactory.createTocBean(getResourceBundle());
    }

    public final String onInstall(DAssetManager manager, String name) {
        super.onInstall(manager, name);

        return "NOF FAQ";
    }

    public final void onPublish(DAssetManager manager, int assetid) {
        super.onPublish(manager, assetid);

        // The stylesheet URL comes from the first id in componentDefaults.assetIds, resolved
        // relative to the page being published.
        layout.setBetweenHeadTagsHTML("<link rel=\"stylesheet\" type=\"text/css\" href=\"".concat(AssetUtil.resolveAssetUrl(((Integer)settings.componentDefaults.assetIds.get(0)).intValue(), assetid, manager)).concat("\">"));

        // Only for the php script version, compared without case, is the bundle's PHP.STARTOFPAGE
        // text put at the top of the file.
        if (settings.scriptVersion.equalsIgnoreCase("php"))
            layout.setHTMLAtTopOfFile(getResourceBundle().getString("PHP.STARTOFPAGE"));

        // The before text opens an HTML comment and the after text closes it, so whatever the draw
        // object emits between them is hidden and the template HTML follows; the two calls must
        // stay paired.
        invokeSetHtmlBefore("<!-- Comment out Fusion's HTML IMG tag");
        invokeSetHtmlAfter("--> " + buildTemplateHtml(manager, assetid));

        emitPageProperties(manager, assetid);
    }

    public final String buildTemplateHtml(DAssetManager manager, int assetid) {

        // Positional template arguments: 0 is the asset name, 1 the encoded path of the published
        // page, 2 and 3 a literal opening and closing brace.
        Object args[] = { assetName,
                          StringUtil.encode(AssetUtil.resolveAssetPath(assetManager, assetid)),
                          "{",
                          "}" };

        // The template is picked by the current script version under the name TOC.
        String template = StringUtil.loadTemplate(settings.scriptVersion, "TOC", getResourceBundle());

        return MessageFormatter.format(template, args);
    }

    public final String getPageIcon() {
        return AssetUtil.resolveResource("TOCMODULE.PAGE.ICON", getNFXCodeBase(), getResourceBundle());
    }

    public final String getInspectorName() {
        return getResourceBundle().getString("LABEL.TOCMODULE.INSPECTOR.NAME");
    }

    public final String getXmlTagName() {
        return getResourceBundle().getString("TOC.XMLTAGNAME");
    }

    private final void emitPageProperties(DAssetManager manager, int assetid) {

        PropertyFile propertyFile = new PropertyFile(getXmlTagName(), assetName, AssetUtil.resolveResource("COMPONENT.PROPERTYFILE", getResourceBundle()));

        // showAll, set by the checkbox in TocSettingsPanel, is written under the key showdetailes.
        propertyFile.setProperty("showdetailes", String.valueOf(tocBean.showAll));
        propertyFile.setProperty("currentpage", AssetUtil.resolveAssetPath(manager, assetid));
        // The asset id of the page chosen on the dialog's "on success" tab.
        propertyFile.setProperty("nextpage", assetManager.GetAssetRelativeLocation(tocBean.targetPageId, assetid));

        propertyFile.save();

    }

    public final boolean prepare() {

        super.prepare();

        // The dialog edits clones, so closing it leaves the live bean and settings unchanged.
        TOCBean copiedBean              = (TOCBean)tocBean.clone();
        ComponentSettingsBean copiedSettings = (ComponentSettingsBean)((ComponentSettingsBean)settings).clone();

        TocSettingsDialog dialog = new TocSettingsDialog(new JFrame(), getInspectorName(), copiedBean, copiedSettings, getNFXCodeBase());
        int result = dialog.showDialog();
        // The owner is a frame created only for this call, so it is disposed as soon as the dialog
        // returns.
        dialog.getOwner().dispose();
        // Any result other than CLOSED_OPTION commits the edited copies and applies them.
        if (result != JOptionPane.CLOSED_OPTION) {
            tocBean = copiedBean;
            settings = copiedSettings;
            applySettings();
            return true;
        }

        return false;
    }

    /**
     * Stream layout: version, tocBean, settings, assetId. readObject must read them in
     * the same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        int version = 1;
        out.writeInt(version);
        out.writeObject(tocBean);
        out.writeObject(settings);
        out.writeInt(assetId);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        int version = in.readInt();
        // Any other version reads nothing more, so the fields keep the values they had before
        // reading.
        if (version == 1) {
            tocBean = (TOCBean)in.readObject();
            settings = (ComponentSettingsBean)in.readObject();
            assetId = in.readInt();
        }
    }

    public final void onFinalize() {
        if (assetId > 0)
            assetManager.RemoveAsset(assetId);
        super.onFinalize();
    }
}
