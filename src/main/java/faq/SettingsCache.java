package faq;

/**
 * The settings cache that FaqGlobals holds.
 */
public final class SettingsCache {
}
