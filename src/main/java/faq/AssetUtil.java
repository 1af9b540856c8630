package faq;

import com.almenix.nfc.api.DAssetManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class AssetUtil {

    /**
     * Where assetId is published, relative to the page pageId.
     */
    public final static String resolveAssetUrl(int assetId, int pageId, DAssetManager assetManager) {
        return assetManager.GetAssetRelativeLocation(assetId, pageId);
    }

    /**
     * Where the page pageId is published, relative to itself.
     */
    public final static String resolveAssetPath(DAssetManager assetManager, int pageId) {
        return assetManager.GetAssetRelativeLocation(pageId, pageId);
    }

    /**
     * The file that the bundle names under key, inside the folder base.
     */
    public final static String resolveResource(String key, String base, ResourceStrings strings) {
        return new File(base, strings.getString(key)).getPath();
    }

    /**
     * The file that the bundle names under key, inside the component folder.
     */
    public final static String resolveResource(String key, ResourceStrings strings) {
        return resolveResource(key, FaqGlobals.basePath, strings);
    }

    /**
     * Writes the style's CSS into the component folder and makes that file the first of the
     * default assets, the module's stylesheet.
     */
    public final static void saveStylesAsset(DAssetManager assetManager, ComponentDefaults defaults, String stylesName, String css) {
        File file = new File(FaqGlobals.basePath, "faq_" + stylesName + ".css");
        try {
            Writer writer = new FileWriter(file);
            writer.write(css);
            writer.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (!defaults.assetIds.isEmpty())
            defaults.assetIds.remove(0);
        defaults.assetIds.add(0, Integer.valueOf(assetManager.AddAsset(file)));
        defaults.stylesName = stylesName;
    }
}
