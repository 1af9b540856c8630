package com.almenix.nfx.util;

/**
 * Stand-in for the host's error thrown when a component asks for what the host does not have.
 */
public class InternalError extends Error {

    public InternalError(String message) {
        super(message);
    }
}
