package faq;

import com.almenix.nfxcomp.faq.bean.ComponentSettingsBean;

public final class SettingsFactory {

    /**
     * New settings, for the first FAQ module of a site: PHP and no stylesheet yet.
     */
    public final static ComponentSettingsBean create() {
        ComponentSettingsBean settings = new ComponentSettingsBean();
        settings.scriptVersion = "php";
        settings.componentDefaults = new ComponentDefaults();
        return settings;
    }
}
