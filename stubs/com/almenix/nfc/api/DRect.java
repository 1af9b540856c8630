package com.almenix.nfc.api;

/**
 * Stand-in for the host's rectangle where a component is dropped.
 */
public class DRect {
}
