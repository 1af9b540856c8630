package com.almenix.nfxcomp.util;

import com.almenix.nfc.api.DMessageBox;

public final class RegistryUtil {
    /**
     * Implemented in the native library "nnr". A null result is treated as "not found" by the
     * caller.
     */
    private static final native String getRegistryValue(String key, String value);

    static {
        // If the library cannot be loaded, initialization of this class fails.
        System.loadLibrary("nnr");        
    }

    /**
     * Returns registry value for value name in registry key, returns defaultValue if value is not found
     *
     * @param key Registry key
     * @param value Name of value in registry key
     * @param defaultValue Default value for query
     * @return The registry value of key or defaultValue if key is not found.
     */
    public static final String getRegistryValueOrDefault(String key, String value, String defaultValue){
        String valueToReturn = null;
        try{
            // Any Throwable here, including a link error from the native side, shows a warning and
            // then falls through to defaultValue.
            valueToReturn = getRegistryValue(key, value);
        }catch(Throwable e){
            DMessageBox box = new DMessageBox();
            box.Warning("error:" + e.getMessage());
        }
        if(valueToReturn == null)
            valueToReturn = defaultValue;
        return valueToReturn;
    }
}
