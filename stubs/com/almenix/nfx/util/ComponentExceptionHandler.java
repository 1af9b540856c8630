package com.almenix.nfx.util;

import java.awt.Component;

/**
 * Stand-in for the host's handler of a component's exceptions.
 */
public class ComponentExceptionHandler {

    public ComponentExceptionHandler(Component parent) {
    }
}
