package com.almenix.nfc.api;

/**
 * Stand-in for the host's picture on a page: the icon it shows, with its style and stretch mode.
 */
public class DDrawPicture extends DDrawObj {

    public final String icon;
    public int style;
    public int stretch;

    public DDrawPicture(String icon) {
        this.icon = icon;
    }

    public void SetStyle(int style, int flags) {
        this.style = style;
    }

    public void setStretch(int stretch) {
        this.stretch = stretch;
    }
}
