/*
 * FAQ details page module, following the same publish and edit cycle as the other FAQ modules.
 * Defaults come from DetailsBeanDefaults. prepare edits clones of the details and component
 * settings and commits them unless the dialog was closed. Publishing links the stylesheet, adds a
 * PHP header for PHP output, wraps the picture HTML in a comment, and appends the "DETAILS"
 * template. It then writes the six display settings and the current page to the property file that
 * the generated page reads back.
 */
package com.almenix.nfxcomp.faq.module;

import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfxcomp.faq.bean.ComponentSettingsBean;
import com.almenix.nfxcomp.faq.bean.DetailsBean;

import faq.AssetUtil;
import faq.DetailsBeanDefaults;
import faq.DetailsDialog;
import faq.MessageFormatter;
import faq.PropertyFile;
import faq.StringUtil;

import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Fusion asset module for details dialog.
 * 
 * 
 */
public class DetailsModule extends FAQAbstractModule {

	/**
	 * Stays -1 unless readObject restores another value; onFinalize removes the asset only when
	 * the id is positive.
	 */
	private int assetId = -1;
	
	public static final long serialVersionUID = -1445780079633899041L;
	private DetailsBean detailsSettings;

	public DetailsModule() {
	    super(DetailsModule.class.getName());
		this.setName("NOF FAQ");
		// The bean defaults are built from the module's resource strings.
		this.detailsSettings = DetailsBeanDefaults.createDetailsBean(strings);
	}

	public final String onInstall(DAssetManager assetManager, String pagePath) {
		super.onInstall(assetManager, pagePath);

		// The install label returned here matches the name set in the constructor.
		return "NOF FAQ";
	}
	
	public final void onPublish(DAssetManager assetManager, int id) {
		super.onPublish(assetManager,id);
		// Get the relative path of the Nof FAQ stylesheet from the default
		// assets
		String stylesheetRelativePath = AssetUtil.resolveAssetUrl(((Integer) settings.componentDefaults.assetIds.get(0)).intValue(), id,
				assetManager);

		// set the <LINK> tag for the stylesheet
		layout.setBetweenHeadTagsHTML("<link rel=\"stylesheet\" type=\"text/css\" href=\""
				.concat(stylesheetRelativePath).concat("\">"));

		// Case is ignored, so both "php" and "PHP" add the PHP start-of-page text.
		if (settings.scriptVersion
				.equalsIgnoreCase("php")) {
			layout.setHTMLAtTopOfFile(this.getResourceBundle().getString(
					"PHP.STARTOFPAGE"));
		}

		
		// The comment opened here and closed at the start of the after-HTML hides the picture's
		// own tag and leaves only the built page visible.
		invokeSetHtmlBefore("<!-- Comment out Fusion's HTML IMG tag");
		
		invokeSetHtmlAfter("--> " + buildPage(assetManager,id));

		writeProperties(assetManager, id);
	}	

	public final String buildPage(DAssetManager assetManager, int id) {
		 String componentValue = assetName; 
		 // The path is resolved through the module's own assetManager field and then encoded
		 // before it goes into the template.
		 String currentPage = StringUtil.encode(AssetUtil.resolveAssetPath(super.assetManager,id));		 
		 String templateSource = StringUtil.loadTemplate(settings.scriptVersion,"DETAILS",getResourceBundle());
	
		 // Slots 2 and 3 hold literal braces, so the template can output braces through its
		 // placeholders.
		 Object[]	objs = new Object[] { componentValue,currentPage,"{","}"};
			 
		 return MessageFormatter.format(templateSource, objs);
	}	


	public final String getPageIcon() {
		return AssetUtil.resolveResource("DETAILSMODULE.PAGE.ICON",getNFXCodeBase(),getResourceBundle());
	}

	public final String getInspectorName() {
		return getResourceBundle().getString("LABEL.DETAILSMODULE.INSPECTOR.NAME");
	}
	
	public final String getXmlTagName() {
		return getResourceBundle().getString("DETAILS.XMLTAGNAME");
	}
	
	private final void writeProperties(DAssetManager assetManager, int id)
	{
		PropertyFile propFile = new PropertyFile(getXmlTagName(), this.assetName, AssetUtil.resolveResource("COMPONENT.PROPERTYFILE", getResourceBundle()));

		// Booleans are written as "true" or "false" and the page size as a decimal string.
		propFile.setProperty("showhits", String.valueOf(detailsSettings.showHits));
		propFile.setProperty("shownavigation", String.valueOf(detailsSettings.showNavigation));
		propFile.setProperty("showrating", String.valueOf(detailsSettings.showRating));
		propFile.setProperty("showratingeditor", String.valueOf(detailsSettings.showRatingEditor));
		propFile.setProperty("showmodify", String.valueOf(detailsSettings.showModify));
		propFile.setProperty("recordsperpage", String.valueOf(detailsSettings.recordsPerPage));
		// Unlike in buildPage, this path is stored unencoded.
		propFile.setProperty("currentpage", AssetUtil.resolveAssetPath(assetManager, id));
		
		propFile.save();
	}

	public final boolean prepare() {
		super.prepare();

		// Edits happen on clones, so cancelling leaves the live settings untouched.
		DetailsBean detailsSettingsClone = (DetailsBean) detailsSettings.clone();
		ComponentSettingsBean componentSettingsClone = (ComponentSettingsBean) ((ComponentSettingsBean)settings).clone();
		
		// No exception handling surrounds the dialog here, so a failure building it propagates to
		// the caller.
		DetailsDialog propsDlg = new DetailsDialog(new JFrame(),this.getInspectorName(), detailsSettingsClone, componentSettingsClone, this.getNFXCodeBase());

		int result = propsDlg.showDialog();
		// The throwaway owner frame is disposed after the modal dialog returns.
		propsDlg.getOwner().dispose();

		// Any result other than CLOSED_OPTION commits both clones and reapplies settings.
		if (result != JOptionPane.CLOSED_OPTION) {
			this.detailsSettings = detailsSettingsClone;
			this.settings = componentSettingsClone;
			applySettings();

			return true;
		} else {
			return false;
		}
	}
	
	private void writeObject(java.io.ObjectOutputStream out) 
		throws IOException {
		// After marker 1, the details bean, the component settings and the asset id follow in the
		// order readObject expects.
		out.writeInt(1);
		
		out.writeObject(this.detailsSettings);
		out.writeObject(this.settings);
		out.writeInt(this.assetId);
	}
	
	private void readObject(java.io.ObjectInputStream in) 
		throws IOException, ClassNotFoundException {
		int version = in.readInt();
		// Any other marker reads nothing further.
		if (version == 1) {
			this.detailsSettings = (DetailsBean) in.readObject();
			this.settings = (ComponentSettingsBean) in.readObject();
			this.assetId = in.readInt();
		}
	}
	
	public final void onFinalize() {
		// The asset is removed before the base cleanup deletes the property file.
		if (this.assetId > 0) 
			this.assetManager.RemoveAsset(this.assetId);
			
		super.onFinalize();
	}



}
