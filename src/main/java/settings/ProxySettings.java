/*
 * Reads and writes boolean switches in the "proxysettings" preferences, keyed by each enum
 * constant's name and falling back to that constant's default when unset. setBoolean commits
 * synchronously, so a read straight after it sees the new value.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

/**
 * Switches of the proxy system, kept in the "proxysettings" preferences.
 */
public class ProxySettings {
    public enum Key {
        PROXY_SYSTEM_ENABLED(true),
        PROXY_DIALOG_SHOW(false);

        private final boolean defaultValue;

        Key(boolean defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    private static SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("proxysettings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Key key) {
        return getPreferences().getBoolean(key.name(), key.defaultValue);
    }

    public static void setBoolean(Key key, boolean value) {
        getPreferences().edit().putBoolean(key.name(), value).commit();
    }
}
