package faq;

import com.almenix.nfc.api.DAssetManager;

/**
 * This Class contains some global Settings
 */
public final class FaqGlobals {
	/**
	 * The settings cache, created when this class is loaded
	 */
	public static SettingsCache settingsCache = new SettingsCache();
	
	/**
	 * The basepath, where the component is located
	 */
	public static String basePath;

	/**
	 * Current NOF AssetManager
	 */
	public static DAssetManager assetManager;

    /**
     * The message strings
     */
    public static ResourceStrings strings;

}
