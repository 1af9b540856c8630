package com.almenix.nfc.api;

/**
 * Stand-in for the host's view on the page it is working on. The host sets current before each
 * call to a module.
 */
public class DPage {

    public static DNode current;

    public String getExtension() {
        return current.getExtension();
    }

    public void setExtension(String extension) {
        current.setExtension(extension);
    }
}
