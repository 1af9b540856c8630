/*
 * Drives the FAQ modules through the host calls that SiteFixture imitates: placing, publishing,
 * reopening by serialization, pasting and removing. It checks what each call leaves in the page
 * layout, the drawn picture, the page extension and the shared property file. Each test starts
 * from the fixture's fresh Home site with no property file, and any module still in placed is
 * finalized after it. The last two tests exercise MessageFormatter and PropertyFile on their own.
 */
package faq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.almenix.nfc.api.DDrawPicture;
import com.almenix.nfc.api.DNode;
import com.almenix.nfc.api.DPage;
import com.almenix.nfc.api.PublishGen;
import com.almenix.nfxcomp.faq.FAQScriptPublish;
import com.almenix.nfxcomp.faq.bean.ComponentSettingsBean;
import com.almenix.nfxcomp.faq.module.AdminModule;
import com.almenix.nfxcomp.faq.module.DetailsModule;
import com.almenix.nfxcomp.faq.module.SearchModule;
import com.almenix.nfxcomp.faq.module.TOCModule;

import java.io.File;

import org.junit.jupiter.api.Test;

class ModulesTest extends SiteFixture {

    @Test
    void placingAModuleAnswersTheHostsQueriesAndPublishesItsPageAsPhp() throws Exception {
        SearchModule search = place(new SearchModule(), "Search");

        assertEquals("FAQ Search", search.getInspectorName());
        assertEquals("search", search.getXmlTagName());
        assertTrue(new File(search.getPageIcon()).isFile());
        // Placing is expected to switch the module's page from the stub's default extension "html"
        // to "php".
        assertEquals("php", placed.get(search).getExtension());
        assertEquals("php", property(search, "scriptversion"));

        // The serialization round trip gives a detached copy, like the one the host pastes. The
        // new page is made current so that onPaste acts on it and not on the Search page.
        SearchModule pasted = reopen(search);
        DPage.current = new DNode("Pasted", home);
        assertTrue(pasted.onPaste());
        assertEquals("php", DPage.current.getExtension());
        // The pasted copy is not in placed, so closeSite would never finalize it; that is done
        // here instead.
        pasted.onFinalize();
    }

    @Test
    void eachModulePublishesItsTemplateStylesheetAndEntry() {
        BaseModule[] modules = { place(new SearchModule(), "Search"), place(new DetailsModule(), "Details"),
                place(new TOCModule(), "Contents"), place(new AdminModule(), "Admin") };
        // Key/value pairs indexed by module position: module i is checked against key entries[2i]
        // and value entries[2i+1]. For example, the TOC module at i = 2 expects "showdetailes" to
        // be "false".
        String[] entries = { "nextpage", "", "showrating", "true", "showdetailes", "false", "recordsperpage", "10" };
        for (int i = 0; i < modules.length; i++) {
            BaseModule module = modules[i];
            pickStyle(module, "blue");
            publish(module);

            // DNode.toString gives the page name, so for the Search module this is "Search.php".
            String page = placed.get(module) + ".php";
            assertEquals("<link rel=\"stylesheet\" type=\"text/css\" href=\"faq_blue.css\">", module.layout.betweenHeadTagsHTML);
            assertEquals("<?php session_start(); ?>", module.layout.htmlAtTopOfFile);
            DDrawPicture picture = module.getPicture();
            assertEquals("<!-- Comment out Fusion's HTML IMG tag", picture.htmlBefore);
            assertTrue(picture.htmlAfter.startsWith("--> <?php include(\"faq/"), picture.htmlAfter);
            assertTrue(picture.htmlAfter.endsWith("(\"NOF FAQ\", \"" + page + "\"); ?>"), picture.htmlAfter);
            assertEquals(page, property(module, "currentpage"));
            assertEquals(entries[2 * i + 1], property(module, entries[2 * i]));
        }
        // The Admin section is expected to hold an empty locale entry, not to lack the key, since
        // a missing key reads as null.
        assertEquals("", property(modules[3], "locale"));
    }

    @Test
    void anAspPageGetsItsTemplateAndNoPhpBlock() {
        AdminModule admin = place(new AdminModule(), "Admin");
        pickStyle(admin, "blue");
        // The version is changed and applySettings is run before publish, so the publish sees
        // "asp". The expected include then names the page "Admin.asp".
        admin.settings.scriptVersion = "asp";
        admin.applySettings();
        publish(admin);

        assertEquals("", admin.layout.htmlAtTopOfFile);
        assertEquals("--> <!--#include file=\"faq/admin.asp\"--><% faq_admin \"NOF FAQ\", \"Admin.asp\" %>", admin.getPicture().htmlAfter);
    }

    @Test
    void theScriptComponentPublishesThePropertyFile() {
        PublishGen publisher = new PublishGen();
        new FAQScriptPublish().onPrePublish(publisher);
        // The property file is expected as the first file handed to the publisher.
        assertEquals(propertyFile.getPath(), publisher.files.get(0));
    }

    @Test
    void aReopenedModulePublishesTheSamePageAndEntry() throws Exception {
        DetailsModule details = place(new DetailsModule(), "Details");
        pickStyle(details, "blue");
        publish(details);
        String html = details.getPicture().htmlAfter;
        // With the file gone, the showhits entry read below can only have been written by the
        // reopened module's publish.
        propertyFile.delete();

        DetailsModule reopened = reopen(details);
        // The copy is mapped to the original page node, so publish makes that page current and
        // AddAsset returns the page's existing id.
        placed.put(reopened, placed.get(details));
        publish(reopened);

        assertEquals(html, reopened.getPicture().htmlAfter);
        assertEquals(details.layout.betweenHeadTagsHTML, reopened.layout.betweenHeadTagsHTML);
        assertEquals("true", property(reopened, "showhits"));
        // Both the original and the reopened DetailsModule are expected to be found, and both stay
        // in placed to be finalized.
        assertEquals(2, details.findModules(DetailsModule.class.getName()).size());
    }

    @Test
    void removingAModuleDropsItsEntryAndRestoresThePageExtension() {
        TOCModule toc = place(new TOCModule(), "Contents");
        AdminModule admin = place(new AdminModule(), "Admin");

        // The TOC is taken out of placed first, so closeSite does not finalize it a second time.
        placed.remove(toc);
        toc.onFinalize();

        // Only the TOC's section loses its entries; the Admin section in the same file keeps its
        // own.
        assertNull(property(toc, "scriptversion"));
        assertEquals("php", property(admin, "scriptversion"));
        assertEquals("html", DPage.current.getExtension());
        assertTrue(toc.findModules(TOCModule.class.getName()).isEmpty());
    }

    @Test
    void theRegistrationCheckIsRefused() {
        assertFalse(place(new AdminModule(), "Admin").checkRegistration());
    }

    @Test
    void installingReadsTheScriptVersionAndPrefixThatThePropertyFileHolds() {
        // The section is written under the same tag and "NOF FAQ" name that property() reads, so
        // the module's install finds it on disk.
        PropertyFile file = new PropertyFile("search", "NOF FAQ", propertyFile.getPath());
        file.setProperty("scriptversion", "asp");
        file.setProperty("dbprefix", "faq_");
        file.save();

        SearchModule search = place(new SearchModule(), "Search");

        assertEquals("asp", search.settings.scriptVersion);
        assertEquals("faq_", ((ComponentSettingsBean) search.settings).dbPrefix);
        assertEquals("asp", placed.get(search).getExtension());
    }

    @Test
    void newSettingsAreCopiedFromAnExistingModuleWithFreshDefaults() {
        assertEquals("php", place(new TOCModule(), "First").settings.scriptVersion);
        // placed holds only the TOC, so the first key of the LinkedHashMap is that module.
        // Clearing placed afterwards keeps closeSite from finalizing it again.
        placed.keySet().iterator().next().onFinalize();
        placed.clear();

        DetailsModule details = place(new DetailsModule(), "Details");
        pickStyle(details, "blue");
        ((ComponentSettingsBean) details.settings).dbPrefix = "faq_";

        // Details is now the only placed module, so the TOC is expected to take its dbPrefix from
        // it. Its componentDefaults must be a separate, empty object, even though pickStyle saved
        // a style into the details defaults.
        TOCModule toc = place(new TOCModule(), "Contents");
        assertEquals("faq_", ((ComponentSettingsBean) toc.settings).dbPrefix);
        assertNotSame(details.settings.componentDefaults, toc.settings.componentDefaults);
        assertTrue(toc.settings.componentDefaults.assetIds.isEmpty());
    }

    @Test
    void messageFormatterFillsPlaceholdersOnlyAndKeepsQuotes() {
        Object[] args = { "a{1}", "b", "{", "}" };
        // Worked trace: {0} becomes "a{1}", and that text is not expanded again; the quotes around
        // it and the apostrophe stay, unlike java.text.MessageFormat, where quotes escape.
        // {2}{1}{3} yields "{b}", which stays literal, and {7} has no argument, so it is kept as
        // written.
        assertEquals("'a{1}' it's {b} {7}", MessageFormatter.format("'{0}' it's {2}{1}{3} {7}", args));
    }

    @Test
    void propertyFileKeepsOtherModulesEntries() {
        String path = propertyFile.getPath();
        PropertyFile search = new PropertyFile("search", "NOF FAQ", path);
        search.setProperty("currentpage", "Search.php");
        search.setProperty("nextpage", "Home.html");
        search.save();
        PropertyFile toc = new PropertyFile("toc", "NOF FAQ", path);
        toc.setProperty("currentpage", "Contents.php");
        toc.save();

        search = new PropertyFile("search", "NOF FAQ", path);
        // A null value is expected to remove the key, while the other keys of the section stay.
        search.setProperty("nextpage", null);
        search.save();
        assertNull(new PropertyFile("search", "NOF FAQ", path).getProperty("nextpage"));
        assertEquals("Search.php", new PropertyFile("search", "NOF FAQ", path).getProperty("currentpage"));

        toc = new PropertyFile("toc", "NOF FAQ", path);
        // delete is followed by save, and only the toc section is expected to disappear from the
        // shared file.
        toc.delete();
        toc.save();
        assertNull(new PropertyFile("toc", "NOF FAQ", path).getProperty("currentpage"));
        assertEquals("Search.php", new PropertyFile("search", "NOF FAQ", path).getProperty("currentpage"));
    }
}
