package com.almenix.nfc.api;

import java.io.Serializable;

/**
 * Stand-in for the host's page layout: keeps what a component asks to be written into its page.
 */
public class DLayout implements Serializable {

    public String betweenHeadTagsHTML = "";
    public String htmlAtTopOfFile = "";

    public void setBetweenHeadTagsHTML(String html) {
        betweenHeadTagsHTML = html;
    }

    public void setHTMLAtTopOfFile(String html) {
        htmlAtTopOfFile = html;
    }
}
