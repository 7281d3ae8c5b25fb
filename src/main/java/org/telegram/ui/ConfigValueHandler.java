package org.telegram.ui;

import com.google.android.proxysettings.ServerConfig;

/**
 * Keeps a value of the remote config (Cn10 to Cn12) with its four flags in ServerConfig's
 * preferences: the key is the value, the flags are joined in order.
 */
public class ConfigValueHandler {
    /**
     * The flags are joined with no separator, so "1", "0", "1", "1" is stored as the single string
     * "1011".
     */
    public static void applyConfigValue(String value, String a, String b, String c, String d) {
        ServerConfig.putString(value, a + b + c + d);
    }
}
