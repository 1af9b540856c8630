package com.almenix.nfc.api;

import java.io.Serializable;

/**
 * Stand-in for the host's object drawn on a page, with the HTML written before and after it.
 */
public class DDrawObj implements Serializable {

    public String htmlBefore = "";
    public String htmlAfter = "";

    public void setHTMLBefore(String html) {
        htmlBefore = html;
    }

    public void setHTMLAfter(String html) {
        htmlAfter = html;
    }
}
