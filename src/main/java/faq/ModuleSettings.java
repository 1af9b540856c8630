package faq;

import java.io.Serializable;

/**
 * The settings every FAQ module has: the script version its page is published in (php or asp),
 * and its defaults.
 */
public class ModuleSettings implements Cloneable, Serializable {
	public static final long serialVersionUID = 6140183624311580236L;

	public String scriptVersion;
	public ComponentDefaults componentDefaults;

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
