package com.almenix.nfx.sitebrowser;

import com.almenix.nfc.api.DNode;
import com.almenix.nfx.util.ComponentExceptionHandler;
import com.almenix.nfx.util.InternalError;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Stand-in for the host's site browser: a tree of the open site's pages.
 */
public class SiteBrowser {

    /** The home page of the site the host has open, null when none is open. */
    public static DNode openSite;

    private final JTree tree;

    public SiteBrowser(String selection, String basePath, ComponentExceptionHandler handler) {
        if (openSite == null)
            throw new InternalError("no site is open");
        tree = new JTree(treeNode(openSite));
    }

    private static DefaultMutableTreeNode treeNode(DNode page) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(page);
        for (DNode child : page.children)
            node.add(treeNode(child));
        return node;
    }

    public JTree getTree() {
        return tree;
    }

    public DNode getSelectedNode() {
        if (tree.getSelectionPath() == null)
            return null;
        return (DNode)((DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent()).getUserObject();
    }
}
