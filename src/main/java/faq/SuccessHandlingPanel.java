/*
 * Lets the user pick a page from a site tree and maps it to an asset id. buildUi adds a label and,
 * when a SiteBrowser can be created, a scrolling tree. Callers set selectedAssetId and call
 * expandAndSelectAsset to show the stored page, then read the choice with getSelectedAssetId.
 * Without a site tree the panel shows only its label and keeps selectedAssetId.
 */
package faq;

import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DNode;
import com.almenix.nfx.sitebrowser.SiteBrowser;
import com.almenix.nfx.util.ComponentExceptionHandler;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public final class SuccessHandlingPanel extends JPanel {
    private SiteBrowser browser;
    public JLabel label;

    /**
     * The id to preselect, set by the dialogs before expandAndSelectAsset; -1 means none.
     */
    public int selectedAssetId;

    public SuccessHandlingPanel() {
        buildUi();
    }

    /**
     * Replaces the default titled border that buildUi sets.
     */
    public final void setPanelTitle(String title) {

        /*
            Border
         */
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(title), BorderFactory.createEmptyBorder(5,5,5,5)));
    }

    public final void setLabelText(String text) {
        label.setText(text);
    }

    public final int getSelectedAssetId() {
        // Ids come from AddAsset on the selected node. expandAndSelectAsset maps tree nodes the
        // same way, so stored ids and tree nodes match. Without a site tree the preselected page
        // is kept.
        if (browser == null)
            return selectedAssetId;
        return FaqGlobals.assetManager.AddAsset(browser.getSelectedNode());
    }

    public final void buildUi() {

        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(FaqGlobals.strings.getString("label.successhandlingpanel.successhandling")), BorderFactory.createEmptyBorder(5,5,5,5)));

        /*
            In Case of Success Label
         */
        label = new JLabel(FaqGlobals.strings.getString("label.successhandlingpanel.incaseofsuccess"));
        label.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        /*
            Add the content to the panel
         */
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(label);
        add(Box.createRigidArea(new Dimension(0,5)));


        /*
            Site Browser
         */
        ComponentExceptionHandler handler = new ComponentExceptionHandler(null);
        try {
            browser = new SiteBrowser("", FaqGlobals.basePath, handler);

            JScrollPane scrollPane = new JScrollPane(browser.getTree());
            scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setMinimumSize(new Dimension(100,200));
            scrollPane.setPreferredSize(new Dimension(100,200));
            scrollPane.setAlignmentX(JComponent.LEFT_ALIGNMENT);

            add(scrollPane);
        }
        catch (com.almenix.nfx.util.InternalError error) {
            // the panel is shown without the site tree
        }
        catch (Throwable th) {
            // the panel is shown without the site tree
        }

        PanelStyler.applyStyle(this);
    }

    public final void expandAndSelectAsset() {
        // With no browser, or on any other error, the catch-all below ends the method, leaving the
        // tree without a selection.
        try {
            // getRowCount is read on each pass, so rows revealed by expanding row i are reached
            // and expanded too. For example, a collapsed row 0 with two children grows from 1 row
            // to 3 after expandRow(0), and the loop goes on to rows 1 and 2.
            for (int i = 0; i < browser.getTree().getRowCount(); i++) {
                browser.getTree().expandRow(i);
            }

            final int rowCount = browser.getTree().getRowCount();

            if (selectedAssetId != -1) {

                final DAssetManager assetManager = FaqGlobals.assetManager;

                for (int row = 0; row < rowCount; row++) {

                    TreePath treePath = browser.getTree().getPathForRow(row);

                    final int pathCount = treePath.getPathCount();

                    // Each component of the row's path, root first, is mapped to an asset id
                    // through AddAsset, the same mapping getSelectedAssetId uses.
                    for (int i = 0; i < pathCount; i++) {
                        final DefaultMutableTreeNode obj = (DefaultMutableTreeNode)treePath.getPathComponent(i);
                        final DNode dNode = (DNode)obj.getUserObject();
                        final int assetId = assetManager.AddAsset(dNode);

                        if (selectedAssetId == assetId) {
                            final javax.swing.JTree tree = browser.getTree();
                            tree.scrollRowToVisible(row);
                            tree.clearSelection();
                            tree.addSelectionRow(row);
                            // Setting row to rowCount and breaking ends both loops: the outer
                            // increment then makes row exceed rowCount, so only the first match is
                            // selected.
                            row = rowCount;
                            break;
                        }
                    }
                }
            }
        }
        catch (Throwable th) {
        }
    }

}
