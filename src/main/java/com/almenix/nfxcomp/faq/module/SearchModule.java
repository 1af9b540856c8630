/*
 * FAQ search form module. SearchBeanLoader supplies the target page setting. prepare edits clones
 * of the search and component settings in a modal dialog and commits them unless the dialog was
 * closed. Publishing links the stylesheet, adds PHP header text for PHP output, hides the picture
 * HTML in a comment, and appends the "SEARCH" template. writeProperties then records the current
 * page and the path from this page to the target page. Serialization stores both settings objects
 * and the asset id behind a version marker of 1.
 */
package com.almenix.nfxcomp.faq.module;

import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfxcomp.faq.bean.ComponentSettingsBean;
import com.almenix.nfxcomp.faq.bean.SearchBean;

import faq.AssetUtil;
import faq.MessageFormatter;
import faq.PropertyFile;
import faq.SearchBeanLoader;
import faq.SearchSettingsDialog;
import faq.StringUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class SearchModule extends FAQAbstractModule
{

	public static final long serialVersionUID = -3012311784086624527L;

	/**
	 * Stays -1 unless readObject sets it; onFinalize removes the asset only when the id is
	 * positive.
	 */
	private int assetId = -1;

	private SearchBean searchSettings;

	public SearchModule()
	{
		super(SearchModule.class.getName());
		this.setName("NOF FAQ");

				// The search settings are loaded through the resource strings rather than created
				// directly.
				this.searchSettings = SearchBeanLoader.load(strings); 
	}

	public final String onInstall(DAssetManager assetManager, String pagePath)
	{
		super.onInstall(assetManager, pagePath);

		return "NOF FAQ";
	}

	public final void onPublish(DAssetManager assetManager, int id)
	{
		super.onPublish(assetManager, id);
		// Get the relative path of the Nof FAQ stylesheet from the default
		// assets
		String stylesheetRelativePath = AssetUtil.resolveAssetUrl(
				((Integer) this.settings.componentDefaults.assetIds.get(0)).intValue(),
				id, assetManager);

		// set the <LINK> tag for the stylesheet
		layout.setBetweenHeadTagsHTML("<link rel=\"stylesheet\" type=\"text/css\" href=\""
				.concat(stylesheetRelativePath).concat("\">"));

		// Case is ignored, so both "php" and "PHP" trigger the PHP start-of-page text.
		if (settings.scriptVersion
				.equalsIgnoreCase("php"))
		{
			layout.setHTMLAtTopOfFile(this.getResourceBundle().getString(
					"PHP.STARTOFPAGE"));
		}

		// This opening marker and the closing one at the start of the after-HTML hide the
		// picture's own tag, so only the built page renders.
		invokeSetHtmlBefore("<!-- Comment out Fusion's HTML IMG tag");

		invokeSetHtmlAfter("--> " + buildPage(assetManager, id));

		writeProperties(assetManager, id);

	}

	public final String buildPage(DAssetManager assetManager, int id)
	{
		String componentValue = this.assetName;
		// The page path comes from the module's assetManager field and is encoded before it goes
		// into the template.
		String currentPage = StringUtil.encode(AssetUtil.resolveAssetPath(super.assetManager, id));
		String templateSource = StringUtil.loadTemplate(settings.scriptVersion, "SEARCH", getResourceBundle());

		// Index 0 is the asset name, 1 the encoded page path, and 2 and 3 literal braces the
		// template can output through placeholders.
		Object[] objs = new Object[] {componentValue, currentPage,
				"{", "}"
		};

		return MessageFormatter.format(templateSource, objs);
	}

	public final String getPageIcon()
	{
		return AssetUtil.resolveResource("SEARCHMODULE.PAGE.ICON",
				getNFXCodeBase(), this.getResourceBundle());
	}

	public final String getInspectorName()
	{
		return getResourceBundle().getString(
				"LABEL.SEARCHMODULE.INSPECTOR.NAME");
	}

	public final String getXmlTagName()
	{
		return getResourceBundle().getString("SEARCH.XMLTAGNAME");
	}

	private final void writeProperties(DAssetManager assetManager, int id)
	{
		PropertyFile propFile = new PropertyFile(this.getXmlTagName(),
						this.assetName,AssetUtil.resolveResource("COMPONENT.PROPERTYFILE", getResourceBundle()));

		// Stored unencoded, unlike the path placed in the page by buildPage.
		propFile.setProperty("currentpage", AssetUtil.resolveAssetPath(
				assetManager, id));		
		
		// The target page is given relative to the published page id; with the default
		// targetPageId of -1, the result depends on the asset manager.
		propFile.setProperty("nextpage", this.assetManager.GetAssetRelativeLocation(this.searchSettings.targetPageId,id));

		propFile.save();
	}
	
	public final boolean prepare()
	{
		// Any failure while preparing leaves the settings unchanged and returns false; the stack
		// trace goes to a log file, or to the error stream where that file cannot be written.
		try
		{

		super.prepare();

		// Clones let the dialog edit freely; nothing changes unless the user confirms.
		SearchBean searchSettingsClone = (SearchBean) this.searchSettings.clone();
		ComponentSettingsBean componentSettingsClone = (ComponentSettingsBean) ((ComponentSettingsBean) this.settings).clone();

		SearchSettingsDialog propsDlg = new SearchSettingsDialog(
				new JFrame(), getInspectorName(), searchSettingsClone,
				componentSettingsClone, this.getNFXCodeBase());
				
		
		int result = propsDlg.showDialog();
		// The owner frame exists only for the modal dialog and is disposed right after it returns.
		propsDlg.getOwner().dispose();

		// CLOSED_OPTION means cancelled; any other result commits both clones.
		if (result == JOptionPane.CLOSED_OPTION)
		{
			return false;
			
		}
		else
		{
			this.searchSettings = searchSettingsClone;
			this.settings = componentSettingsClone;
			this.applySettings();

			return true;
		}
		
		}
		catch(Throwable e)
		{
			try {
			File out = new File("D:\\out9.log");
			FileWriter writer = new FileWriter(out);
			e.printStackTrace(new PrintWriter(writer));
			writer.close();
			}
			catch(Exception ex) {
				// If the log file cannot be written, the original exception's trace goes to
				// standard error instead.
				e.printStackTrace();
			}
			
		}

		// Reached only after a caught failure.
		return false;
	}	

	
	private void writeObject(java.io.ObjectOutputStream out)
			throws IOException
	{
		// After marker 1, the search bean, the component settings and the asset id follow in the
		// order readObject reads them.
		out.writeInt(1);

		out.writeObject(this.searchSettings);
		out.writeObject(this.settings);
		out.writeInt(this.assetId);
	}

	private void readObject(java.io.ObjectInputStream in)
			throws IOException, ClassNotFoundException
	{
		int version = in.readInt();
		// Any other marker reads nothing further.
		if (version == 1)
		{
			this.searchSettings = (SearchBean) in.readObject();
			this.settings = (ComponentSettingsBean) in.readObject();
			this.assetId = in.readInt();
		}
	}

	public final void onFinalize()
	{
		// The asset is removed before the base cleanup deletes the property file.
		if (this.assetId > 0)
			this.assetManager.RemoveAsset(this.assetId);

		super.onFinalize();
	}
}
