/*
 * Example host: plays the part of the site-building program that loads the FAQ modules. It makes
 * or reopens a site in SITE_DIR, places, edits, removes or pastes a module, publishes the site into
 * SITE_DIR/publish and saves it into SITE_DIR/site.ser.
 *
 *   java ... SiteHost SITE_DIR [edit PAGE | remove PAGE | paste PAGE NEWPAGE]
 */
import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DDrawPicture;
import com.almenix.nfc.api.DLayout;
import com.almenix.nfc.api.DNode;
import com.almenix.nfc.api.DPage;
import com.almenix.nfc.api.DRect;
import com.almenix.nfc.api.PublishGen;
import com.almenix.nfx.sitebrowser.SiteBrowser;
import com.almenix.nfxcomp.faq.FAQScriptPublish;
import com.almenix.nfxcomp.faq.module.AdminModule;
import com.almenix.nfxcomp.faq.module.DetailsModule;
import com.almenix.nfxcomp.faq.module.SearchModule;
import com.almenix.nfxcomp.faq.module.TOCModule;

import faq.BaseModule;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SiteHost {

    private final DAssetManager assetManager = new DAssetManager();
    private DNode home;
    private Map<DNode, BaseModule> modules = new LinkedHashMap<DNode, BaseModule>();

    public static void main(String[] args) throws Exception {
        new SiteHost().run(new File(args[0]), args);
        System.exit(0);
    }

    private void run(File siteDir, String[] args) throws Exception {
        File saved = new File(siteDir, "site.ser");
        if (saved.exists()) {
            open(saved);
        } else {
            home = new DNode("Home", null);
            SiteBrowser.openSite = home;
            place(new SearchModule(), new DNode("Search", home));
            place(new DetailsModule(), new DNode("Details", home));
            place(new TOCModule(), new DNode("Contents", home));
            place(new AdminModule(), new DNode("Admin", home));
        }
        if (args.length > 2) {
            DNode page = page(args[2]);
            BaseModule module = modules.get(page);
            DPage.current = page;
            if (args[1].equals("edit")) {
                module.prepare();
            } else if (args[1].equals("remove")) {
                module.onFinalize();
                modules.remove(page);
            } else if (args[1].equals("paste")) {
                DNode newPage = new DNode(args[3], home);
                BaseModule copy = (BaseModule) copy(module);
                DPage.current = newPage;
                copy.onPaste();
                modules.put(newPage, copy);
            }
        }
        publish(new File(siteDir, "publish"));
        siteDir.mkdirs();
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(saved));
        out.writeObject(home);
        out.writeObject(DAssetManager.assets);
        out.writeObject(modules);
        out.close();
    }

    @SuppressWarnings("unchecked")
    private void open(File saved) throws Exception {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(saved));
        home = (DNode) in.readObject();
        DAssetManager.assets = (ArrayList<Object>) in.readObject();
        modules = (Map<DNode, BaseModule>) in.readObject();
        in.close();
        SiteBrowser.openSite = home;
    }

    private DNode page(String name) {
        for (DNode page : home.children) {
            if (page.name.equals(name))
                return page;
        }
        throw new IllegalArgumentException("no page " + name);
    }

    private void place(BaseModule module, DNode page) {
        DPage.current = page;
        module.onInstall(assetManager, page.name);
        module.drawObject = new DDrawPicture(module.getPageIcon());
        module.onDrop(new DLayout(), new DRect(), 0);
        System.out.println(module.getInspectorName() + " <" + module.getXmlTagName() + "> registered: " + module.checkRegistration());
        if (module.prepare()) {
            modules.put(page, module);
        } else {
            module.onFinalize();
        }
    }

    private static Object copy(Object object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        out.close();
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    private void publish(File dir) throws Exception {
        dir.mkdirs();
        for (File old : dir.listFiles())
            old.delete();
        PublishGen publisher = new PublishGen();
        new FAQScriptPublish().onPrePublish(publisher);
        List<DNode> pages = new ArrayList<DNode>(home.children);
        pages.add(0, home);
        for (DNode page : pages) {
            DPage.current = page;
            int id = assetManager.AddAsset(page);
            BaseModule module = modules.get(page);
            StringBuilder html = new StringBuilder();
            if (module == null) {
                html.append("<html><head></head><body></body></html>");
            } else {
                module.onPublish(assetManager, id);
                DDrawPicture picture = (DDrawPicture) module.drawObject;
                html.append(module.layout.htmlAtTopOfFile).append("<html><head>").append(module.layout.betweenHeadTagsHTML)
                    .append("</head><body>").append(picture.htmlBefore).append("<img src=\"").append(new File(picture.icon).getName())
                    .append("\">").append(picture.htmlAfter).append("</body></html>");
            }
            Files.write(new File(dir, assetManager.GetAssetRelativeLocation(id, id)).toPath(), html.toString().getBytes("UTF-8"));
        }
        List<String> files = new ArrayList<String>(publisher.files);
        for (Object asset : DAssetManager.assets) {
            if (asset instanceof File)
                files.add(asset.toString());
        }
        for (String file : files)
            Files.copy(new File(file).toPath(), new File(dir, new File(file).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("published " + pages.size() + " pages into " + dir);
    }
}
