/*
 * Tests each FAQ module's settings dialog end to end. A Swing timer, armed before prepare() opens
 * the modal dialog, finds the showing SettingsDialog, changes its widgets through shared consumers
 * and clicks OK or Cancel by label. Widgets are located by type with find, a depth-first walk of
 * the component tree, so list indexes depend on the order in which the dialogs add their
 * components. After OK the tests publish the module and read its properties, or inspect its
 * settings, to check that the changes were kept; after Cancel they check that nothing changed.
 */
package faq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfxcomp.faq.module.AdminModule;
import com.almenix.nfxcomp.faq.module.DetailsModule;
import com.almenix.nfxcomp.faq.module.SearchModule;
import com.almenix.nfxcomp.faq.module.TOCModule;
import com.almenix.nfx.sitebrowser.SiteBrowser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

/**
 * Each module's dialog, opened by prepare() as the host opens it, with a timer that changes its
 * tabs and presses a button.
 */
class DialogsTest extends SiteFixture {

    /** Once the dialog shows: change its tabs, then press the button with this label. */
    static void whenShown(final Consumer<SettingsDialog> change, final String button) {
        // Fires every 100 ms on the event thread, which keeps dispatching while the modal dialog
        // blocks prepare().
        final Timer timer = new Timer(100, null);
        timer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Window window : Window.getWindows()) {
                    // isShowing skips windows from earlier tests that getWindows may still list
                    // after they were disposed.
                    if (window instanceof SettingsDialog && window.isShowing()) {
                        // Stopped first so that a later tick does not act on the same dialog a
                        // second time.
                        timer.stop();
                        change.accept((SettingsDialog) window);
                        // A dialog that OK could not close is closed, as Cancel would.
                        try {
                            // Buttons are matched by their visible text; if none matches, nothing
                            // is clicked and the finally block closes the dialog, so showDialog
                            // returns CLOSED_OPTION.
                            for (AbstractButton b : find(window, AbstractButton.class))
                                if (b.getText().equals(button))
                                    b.doClick();
                        } finally {
                            // Disposing a dialog that OK has already disposed has no further
                            // effect.
                            window.dispose();
                        }
                    }
                }
            }
        });
        // Must be started before prepare(), since prepare() does not return until the dialog
        // closes.
        timer.start();
    }

    /**
     * Pre-order walk: the component itself comes before its children, and children come in
     * container order.
     */
    static <T> List<T> find(Component component, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(component))
            found.add(type.cast(component));
        if (component instanceof Container)
            for (Component child : ((Container) component).getComponents())
                found.addAll(find(child, type));
        return found;
    }

    static final Consumer<SettingsDialog> NO_CHANGE = new Consumer<SettingsDialog>() {
        public void accept(SettingsDialog dialog) {
        }
    };

    /** The general tab: asp and a prefix; the design tab: the second style; the site tree: Home. */
    static final Consumer<SettingsDialog> GENERAL_DESIGN_AND_HOME = new Consumer<SettingsDialog>() {
        public void accept(SettingsDialog dialog) {
            // Searching inside GeneralSettingsPanel first ensures the first combo found is the
            // script version box, not the style box.
            find(find(dialog, GeneralSettingsPanel.class).get(0), JComboBox.class).get(0).setSelectedItem("asp");
            find(dialog, JTextField.class).get(0).setText("faq_");
            // Index 1 picks the second style in the styles file.
            find(find(dialog, StylesPanel.class).get(0), JComboBox.class).get(0).setSelectedIndex(1);
            // In dialogs with no site tree this loop does nothing.
            for (JTree tree : find(dialog, JTree.class))
                tree.setSelectionRow(0);
        }
    };

    @Test
    void searchDialogKeepsTheGeneralTabTheStyleAndTheSuccessPage() {
        SearchModule search = place(new SearchModule(), "Search");
        whenShown(GENERAL_DESIGN_AND_HOME, "OK");
        assertTrue(search.prepare());
        publish(search);

        assertEquals("asp", property(search, "scriptversion"));
        assertEquals("faq_", property(search, "dbprefix"));
        assertEquals("Home.html", property(search, "nextpage"));
        // The page is named Search and takes the asp extension once the script version is asp.
        assertEquals("Search.asp", property(search, "currentpage"));
        // saveStylesAsset names the file "faq_" + style name + ".css", so the style search-grey
        // gives faq_search-grey.css.
        assertEquals("<link rel=\"stylesheet\" type=\"text/css\" href=\"faq_search-grey.css\">", search.layout.betweenHeadTagsHTML);
    }

    @Test
    void tocDialogKeepsShowDetailsAndTheSuccessPage() {
        TOCModule toc = place(new TOCModule(), "Contents");
        whenShown(new Consumer<SettingsDialog>() {
            public void accept(SettingsDialog dialog) {
                GENERAL_DESIGN_AND_HOME.accept(dialog);
                // The first check box in the TOC tab is the one expected to publish as
                // showdetailes.
                find(find(dialog, TocSettingsPanel.class).get(0), JCheckBox.class).get(0).setSelected(true);
            }
        }, "OK");
        assertTrue(toc.prepare());
        publish(toc);

        assertEquals("true", property(toc, "showdetailes"));
        assertEquals("Home.html", property(toc, "nextpage"));
    }

    @Test
    void detailsDialogKeepsAFlag() {
        DetailsModule details = place(new DetailsModule(), "Details");
        whenShown(new Consumer<SettingsDialog>() {
            public void accept(SettingsDialog dialog) {
                // Index 3 is the hits box: the settings tab is added first and its boxes go in the
                // order rating, rating editor, navigation, hits.
                find(dialog, JCheckBox.class).get(3).setSelected(false);
            }
        }, "OK");
        assertTrue(details.prepare());
        publish(details);

        assertEquals("false", property(details, "showhits"));
        // A box left untouched keeps the value it was loaded with.
        assertEquals("true", property(details, "showrating"));
    }

    @Test
    void adminDialogKeepsRecordsPerPage() {
        AdminModule admin = place(new AdminModule(), "Admin");
        whenShown(new Consumer<SettingsDialog>() {
            public void accept(SettingsDialog dialog) {
                // The first spinner found in the dialog is taken as the records per page field.
                find(dialog, JSpinner.class).get(0).setValue(Integer.valueOf(25));
            }
        }, "OK");
        assertTrue(admin.prepare());
        publish(admin);

        assertEquals("25", property(admin, "recordsperpage"));
    }

    @Test
    void withoutStylesFilesOrSiteTreeOkStillKeepsTheSettings() {
        // The conf folder under nfx.codebase is renamed to conf.aside; if the rename fails, the
        // assertion ends the test before the try, so nothing is put back.
        File conf = new File(System.getProperty("nfx.codebase"), "conf");
        File aside = new File(conf.getPath() + ".aside");
        assertTrue(conf.renameTo(aside));
        // With no open site, the dialogs are built without a site tree.
        SiteBrowser.openSite = null;
        try {
            BaseModule[] modules = { place(new SearchModule(), "Search"), place(new DetailsModule(), "Details"),
                    place(new TOCModule(), "Contents"), place(new AdminModule(), "Admin") };
            for (BaseModule module : modules) {
                whenShown(new Consumer<SettingsDialog>() {
                    public void accept(SettingsDialog dialog) {
                        find(find(dialog, GeneralSettingsPanel.class).get(0), JComboBox.class).get(0).setSelectedItem("asp");
                    }
                }, "OK");
                assertTrue(module.prepare());
                // The general tab's change is kept even though the styles tab could not load.
                assertEquals("asp", module.settings.scriptVersion);
            }
        } finally {
            // Puts the folder back even when an assertion inside the loop fails.
            aside.renameTo(conf);
        }
    }

    @Test
    void cancelChangesNothing() {
        AdminModule admin = place(new AdminModule(), "Admin");
        ModuleSettings settings = admin.settings;
        whenShown(GENERAL_DESIGN_AND_HOME, "Cancel");

        assertFalse(admin.prepare());
        // The module still holds the same settings object, not a replacement.
        assertSame(settings, admin.settings);
        // The asp picked in the general tab was not applied to the page.
        assertEquals("php", placed.get(admin).getExtension());
        // No stylesheet asset was added, although a second style was picked.
        assertTrue(settings.componentDefaults.assetIds.isEmpty());
    }

    @Test
    void okWithNoPagePickedGivesAnEmptyNextPage() {
        SearchModule search = place(new SearchModule(), "Search");
        whenShown(NO_CHANGE, "OK");
        assertTrue(search.prepare());
        publish(search);

        // An empty string, not null, is expected when no row in the site tree is selected.
        assertEquals("", property(search, "nextpage"));
    }

    @Test
    void aStyleLeftAsItWasWritesNoNewStylesheet() {
        AdminModule admin = place(new AdminModule(), "Admin");
        pickStyle(admin, "admin-grey");
        // Counted after pickStyle, so the stylesheet that pickStyle added is already included.
        int assets = DAssetManager.assets.size();
        whenShown(NO_CHANGE, "OK");
        assertTrue(admin.prepare());

        assertEquals(assets, DAssetManager.assets.size());
        assertEquals("admin-grey", admin.settings.componentDefaults.stylesName);
        // saveStylesAsset replaces the first id instead of adding one, so this count stays 1
        // either way; the asset count check above is what would detect a new stylesheet.
        assertEquals(1, admin.settings.componentDefaults.assetIds.size());
    }
}
