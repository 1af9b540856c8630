/*
 * Keeps only the bundle name, which is serialized, and resolves the bundle on every lookup; a
 * missing bundle or key throws MissingResourceException.
 */
package faq;

import java.io.Serializable;
import java.util.ResourceBundle;

/**
 * The strings of one resource bundle.
 */
public final class ResourceStrings implements Serializable {
	public static final long serialVersionUID = 3790148256305213425L;

	private final String bundleName;

	public ResourceStrings(String bundleName) {
		this.bundleName = bundleName;
	}

	public final String getString(String key) {
		return ResourceBundle.getBundle(bundleName).getString(key);
	}
}
