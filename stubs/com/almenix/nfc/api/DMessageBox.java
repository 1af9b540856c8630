package com.almenix.nfc.api;

/**
 * Stand-in for the host's message box: the message goes to standard error.
 */
public class DMessageBox {

    public void Alert(String message) {
        System.err.println("Alert: " + message);
    }

    public void Warning(String message) {
        System.err.println("Warning: " + message);
    }
}
