package faq;

import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DDrawPicture;
import com.almenix.nfc.api.DPage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Base of the FAQ modules: their settings, strings and name, and the site's modules by class name.
 */
abstract public class BaseModule extends FaqComponentBase {
	public static final long serialVersionUID = -2771853024137618804L;

	/**
	 * Every module placed, pasted or reopened, until its onFinalize
	 */
	private static final Collection modules = new ArrayList();

	private String className;

	public ModuleSettings settings;
	public ResourceStrings strings;
	public String assetName;

	public BaseModule(String className) {
		this.className = className;
		FaqGlobals.basePath = getNFXCodeBase();
	}

	public final void setName(String name) {
		assetName = name;
	}

	/**
	 * The site's modules whose class name is className.
	 */
	public final Collection findModules(String className) {
		Collection found = new ArrayList();
		for (Iterator i = modules.iterator(); i.hasNext();) {
			BaseModule m = (BaseModule) i.next();
			if (m.className.equals(className))
				found.add(m);
		}
		return found;
	}

	public String onInstall(DAssetManager assetManager, String name) {
		String result = super.onInstall(assetManager, name);
		// Settings are looked up before this module joins the site, so it is not its own source.
		settings = createDefaultSettings();
		loadSettings();
		modules.add(this);
		applySettings();
		return result;
	}

	public boolean onPaste() {
		super.onPaste();
		applySettings();
		return true;
	}

	public void onFinalize() {
		modules.remove(this);
		super.onFinalize();
	}

	/**
	 * Hands the dialogs the asset manager and component folder; a subclass answers whether its
	 * dialog was confirmed.
	 */
	public boolean prepare() {
		FaqGlobals.assetManager = assetManager;
		FaqGlobals.basePath = getNFXCodeBase();
		return false;
	}

	/**
	 * The page is published with the script version's extension, and the settings are saved.
	 */
	public void applySettings() {
		new DPage().setExtension(settings.scriptVersion);
		saveSettings();
	}

	public void onPublish(DAssetManager assetManager, int id) {
		this.assetManager = assetManager;
	}

	public final DDrawPicture getPicture() {
		return drawObject instanceof DDrawPicture ? (DDrawPicture) drawObject : null;
	}

	public abstract ModuleSettings createDefaultSettings();

	public abstract void loadSettings();

	public abstract void saveSettings();

	public abstract String getPageIcon();

	public abstract String getInspectorName();

	public abstract String getXmlTagName();

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		FaqGlobals.basePath = getNFXCodeBase();
		modules.add(this);
	}
}
