package com.almenix.nfc.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's page of the open site.
 */
public class DNode implements Serializable {

    public final String name;
    public final DNode parent;
    public final List<DNode> children = new ArrayList<DNode>();
    private String extension = "html";

    public DNode(String name, DNode parent) {
        this.name = name;
        this.parent = parent;
        if (parent != null)
            parent.children.add(this);
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String toString() {
        return name;
    }
}
