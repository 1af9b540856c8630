package faq;

public final class StringUtil {

    /**
     * The page path as a template takes it, with forward slashes.
     */
    public final static String encode(String path) {
        return path.replace('\\', '/');
    }

    /**
     * The template of a module for a script version, e.g. PHP.SEARCH.
     */
    public final static String loadTemplate(String scriptVersion, String name, ResourceStrings strings) {
        return strings.getString(scriptVersion.toUpperCase() + "." + name);
    }
}
