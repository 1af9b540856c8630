/*
 * Sets up a fresh site for each test and places modules the way SiteHost does. Each module goes on
 * its own child page of Home, and placed maps it to that page. publish, property and reopen then
 * build on that map. Static host state (the asset table, the open site and the current page) is
 * reset or set here, because the stubs keep it across tests.
 */
package faq;

import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DDrawPicture;
import com.almenix.nfc.api.DLayout;
import com.almenix.nfc.api.DNode;
import com.almenix.nfc.api.DPage;
import com.almenix.nfc.api.DRect;
import com.almenix.nfx.sitebrowser.SiteBrowser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * A new site with a Home page, an empty property file, and the modules placed as the host places
 * them, removed again after each test.
 */
abstract class SiteFixture {

    final DAssetManager assetManager = new DAssetManager();
    final DNode home = new DNode("Home", null);
    final Map<BaseModule, DNode> placed = new LinkedHashMap<BaseModule, DNode>();
    File propertyFile;

    @BeforeEach
    void openSite() {
        // The stub asset table is static and shared by every DAssetManager. Without a fresh list,
        // ids and assets would carry over from earlier tests.
        DAssetManager.assets = new ArrayList<Object>();
        // The stub SiteBrowser throws InternalError while openSite is null.
        SiteBrowser.openSite = home;
        // With nfx.codebase unset, File(null, child) resolves "faq.xml" against the working
        // directory.
        propertyFile = new File(System.getProperty("nfx.codebase"), "faq.xml");
        // Each test starts with no property file; delete simply returns false if none exists.
        propertyFile.delete();
    }

    @AfterEach
    void closeSite() {
        // Every module still in placed is finalized; tests that finalize a module themselves
        // remove it from placed first.
        for (BaseModule module : placed.keySet())
            module.onFinalize();
    }

    <T extends BaseModule> T place(T module, String pageName) {
        // The page is made current before onInstall, and install, drawing and drop follow in that
        // order, as in SiteHost.place.
        DPage.current = new DNode(pageName, home);
        module.onInstall(assetManager, pageName);
        module.drawObject = new DDrawPicture(module.getPageIcon());
        module.onDrop(new DLayout(), new DRect(), 0);
        placed.put(module, DPage.current);
        return module;
    }

    /** What a dialog's OK does where its style is new. */
    static void pickStyle(BaseModule module, String stylesName) {
        // A new DAssetManager is enough here because the asset table it writes to is static and
        // shared. For "blue" the saved style text is ".blue {}".
        AssetUtil.saveStylesAsset(new DAssetManager(), module.settings.componentDefaults, stylesName, "." + stylesName + " {}");
    }

    int publish(BaseModule module) {
        DPage.current = placed.get(module);
        // DNode does not override equals, so the same page node gets back its existing id: its
        // table index plus one.
        int id = assetManager.AddAsset(DPage.current);
        module.onPublish(assetManager, id);
        return id;
    }

    String property(BaseModule module, String key) {
        // Reads from disk through a fresh PropertyFile, so it reports only what a module actually
        // saved.
        return new PropertyFile(module.getXmlTagName(), module.assetName, propertyFile.getPath()).getProperty(key);
    }

    @SuppressWarnings("unchecked")
    static <T> T reopen(T object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        out.close();
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
