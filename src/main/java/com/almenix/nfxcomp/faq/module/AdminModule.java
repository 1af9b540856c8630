/*
 * FAQ admin page module. The constructor loads default admin settings, and prepare lets the user
 * edit copies of the admin and component settings in a modal dialog, committing them only on
 * confirmation. Publishing adds the stylesheet link and an optional PHP header, hides the
 * picture's HTML inside an HTML comment, appends the filled admin template, and then writes the
 * component property file. The serialized form holds both settings objects and the asset id behind
 * a version marker.
 */
package com.almenix.nfxcomp.faq.module;

import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DMessageBox;
import com.almenix.nfxcomp.faq.bean.AdminBean;
import com.almenix.nfxcomp.faq.bean.ComponentSettingsBean;
import com.almenix.nfxcomp.util.RegistryUtil;

import faq.AdminBeanDefaults;
import faq.AdminSettingsDialog;
import faq.AssetUtil;
import faq.MessageFormatter;
import faq.PropertyFile;
import faq.StringUtil;

import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class AdminModule extends FAQAbstractModule
{
    /**
     * Starts at -1 and is replaced only by readObject here; onFinalize removes the asset only when
     * the id is positive.
     */
    private int assetId = -1;
    
    public static final long serialVersionUID = -5615890716542579660L;
	
    private AdminBean adminSettings;
    
    public AdminModule()
    {
        super(AdminModule.class.getName());
        setName("NOF FAQ");
        adminSettings = AdminBeanDefaults.createAdminBean(strings);
    }

    public final String onInstall(DAssetManager assetMan, String relativePagePath)
    {
        super.onInstall(assetMan, relativePagePath);
        return "NOF FAQ";
    }

    public final void onPublish(DAssetManager assetMan, int scriptId)
    {
        super.onPublish(assetMan, scriptId);
        // The first id in the component defaults' asset list is treated as the stylesheet and
        // resolved to a URL relative to the page scriptId.
        String stylesheetPath = AssetUtil.resolveAssetUrl(((Integer)settings.componentDefaults.assetIds.get(0)).intValue(), scriptId, assetMan);
        layout.setBetweenHeadTagsHTML("<link rel=\"stylesheet\" type=\"text/css\" href=\"".concat(stylesheetPath).concat("\">"));
        // The comparison ignores case, so "PHP" also adds the PHP start-of-page text.
        if(settings.scriptVersion.equalsIgnoreCase("php"))
            layout.setHTMLAtTopOfFile(getResourceBundle().getString("PHP.STARTOFPAGE"));
        // The opening marker before and the closing marker after enclose the picture's own HTML,
        // so only the template output after "-->" shows on the page.
        invokeSetHtmlBefore("<!-- Comment out Fusion's HTML IMG tag");
        invokeSetHtmlAfter("--> " + buildPage(assetMan, scriptId));
        writeProperties(assetMan, scriptId);
    }

    public final String buildPage(DAssetManager assetMan, int scriptId)
    {
        // Argument 0 is the asset name, 1 the encoded path of the current page, and 2 and 3 are
        // literal braces the template can emit through placeholders.
        Object args[] = {
            assetName, StringUtil.encode(AssetUtil.resolveAssetPath(assetManager, scriptId)), "{", "}"
        };
        // The template is chosen by script version together with the key "ADMIN".
        return MessageFormatter.format(StringUtil.loadTemplate(settings.scriptVersion, "ADMIN", getResourceBundle()), args);
    }

    public final String getPageIcon()
    {
        return AssetUtil.resolveResource("ADMINMODULE.PAGE.ICON", getNFXCodeBase(), getResourceBundle());
    }

    public final String getInspectorName()
    {
        return getResourceBundle().getString("LABEL.ADMINMODULE.INSPECTOR.NAME");
    }

    public final String getXmlTagName()
    {
        return getResourceBundle().getString("ADMIN.XMLTAGNAME");
    }

    private final void writeProperties(DAssetManager assetMan, int scriptId)
    {
        PropertyFile propertyfile = new PropertyFile(getXmlTagName(), assetName, AssetUtil.resolveResource("COMPONENT.PROPERTYFILE", getResourceBundle()));
        // The path is stored unencoded here, unlike the encoded copy that buildPage places in the
        // page.
        propertyfile.setProperty("currentpage", AssetUtil.resolveAssetPath(assetMan, scriptId));
        propertyfile.setProperty("recordsperpage", String.valueOf(adminSettings.recordsPerPage));
        // The locale is read from the registry and is an empty string when the value is missing.
        propertyfile.setProperty("locale", RegistryUtil.getRegistryValueOrDefault(strings.getString("REGISTRY.FUSION"), strings.getString("REGISTRY.LOCALE"), ""));
        propertyfile.save();
    }

    public final boolean prepare()
    {
        super.prepare();
        // The dialog edits clones, so the live settings stay untouched until the user confirms.
        AdminBean admin_clone = (AdminBean)adminSettings.clone();
        ComponentSettingsBean settings_clone = (ComponentSettingsBean)((ComponentSettingsBean)settings).clone();
        AdminSettingsDialog dialog = null;
        try
        {
            dialog = new AdminSettingsDialog(new JFrame(), getInspectorName(), admin_clone, settings_clone, getNFXCodeBase());
        }
        catch(Throwable t)
        {
            // If building the dialog throws anything, an alert is shown and false is returned with
            // the settings unchanged.
            DMessageBox message = new DMessageBox();
            message.Alert("ERROR");
            return false;
        }
        int button_pressed = dialog.showDialog();
        // The modal dialog's owner is a throwaway frame, disposed once showDialog returns.
        dialog.getOwner().dispose();
        // CLOSED_OPTION means cancelled; any other result commits both clones and reapplies
        // settings.
        if(button_pressed != JOptionPane.CLOSED_OPTION)
        {
            adminSettings = admin_clone;
            settings = settings_clone;
            applySettings();
            return true;
        }
        return false;
    }

    private void writeObject(java.io.ObjectOutputStream out)
        throws IOException
    {
        // Version marker 1 comes first, then both settings objects and the asset id; readObject
        // must read them in this order.
        out.writeInt(1);
        out.writeObject(adminSettings);
        out.writeObject(settings);
        out.writeInt(assetId);
    }

    private void readObject(java.io.ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        int version = in.readInt();
        // Any other marker reads nothing further.
        if(version == 1)
        {
            adminSettings = (AdminBean)in.readObject();
            settings = (ComponentSettingsBean)in.readObject();
            assetId = in.readInt();
        }
    }

    public final void onFinalize()
    {
        // The module's own asset is removed before the base cleanup, which deletes the property
        // file.
        if(assetId > 0)
            assetManager.RemoveAsset(assetId);
        super.onFinalize();
    }
	 
}
