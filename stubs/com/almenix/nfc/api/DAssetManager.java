package com.almenix.nfc.api;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the host's asset manager: a view on the open site's one asset table, which holds
 * pages (DNode) and files (File). An asset's id is its index in the table plus one.
 */
public class DAssetManager {

    /** The open site's asset table, shared by every instance; the host saves it with the site. */
    public static ArrayList<Object> assets = new ArrayList<Object>();

    public int AddAsset(DNode page) {
        return page == null ? -1 : add(page);
    }

    public int AddAsset(File file) {
        return add(file);
    }

    private int add(Object asset) {
        for (int i = 0; i < assets.size(); i++) {
            if (asset.equals(assets.get(i)))
                return i + 1;
        }
        assets.add(asset);
        return assets.size();
    }

    public void RemoveAsset(int assetId) {
        if (assetId > 0 && assetId <= assets.size())
            assets.set(assetId - 1, null);
    }

    /**
     * Where assetId is published, relative to the page fromAssetId. The site is published into one
     * folder, so that is the page's or file's own file name.
     */
    public String GetAssetRelativeLocation(int assetId, int fromAssetId) {
        Object asset = assetId > 0 && assetId <= assets.size() ? assets.get(assetId - 1) : null;
        if (asset instanceof DNode)
            return asset + "." + ((DNode)asset).getExtension();
        if (asset instanceof File)
            return ((File)asset).getName();
        return "";
    }
}
