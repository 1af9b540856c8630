package com.almenix.nfc.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's publisher: collects the files that go out with the site.
 */
public class PublishGen {

    public final List<String> files = new ArrayList<String>();

    public void addFile(String path) {
        files.add(path);
    }
}
