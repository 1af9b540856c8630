package com.almenix.nfc.api;

import java.io.Serializable;

/**
 * Stand-in for the host program's component base class.
 */
public class ComponentApp implements Serializable {

    public String onInstall(DAssetManager assetManager, String name) {
        return name;
    }

    public void onFinalize() {
    }

    /**
     * The folder the component is installed in, which the host names in the system property
     * nfx.codebase.
     */
    public String getNFXCodeBase() {
        return System.getProperty("nfx.codebase");
    }

    /**
     * The host's own licence check. This stand-in holds no licence, so it always refuses.
     */
    public boolean checkRegistration() {
        return false;
    }
}
