/*
 * Gives typed, read-only access to named settings stored in a private SharedPreferences file
 * called "livesettings". getBoolean and getInt look up the key's default in defaults, then return
 * the value from an in-memory cache or from the preferences file. Each value read is cached for
 * the rest of the process. The read methods are the only code here that fills the cache, and
 * nothing here removes entries, so later changes to the file are not seen through this class.
 */
package com.google.android.Forward;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.telegram.messenger.ApplicationLoader;

public class LiveSettings {

    public enum SettingKey {
        SHOW_PERSIAN_DATE,
        APP_HIDDEN_TIP_SHOWED,
        HIDDEN_PASSWORD,
        POWER_OFF_MODE,
        CURRENT_FONT,
        DRAWING_ENABLED,
        SHOW_COUNT_REAL,
        SHOW_CHAT_BAR,
        CHAT_BAR_COUNT,
        CHAT_BAR_STATE,
        CHAT_BAR_TYPES,
        CHAT_BAR_OPEN_DEFAULT,
        TOUCH_AVATAR_CONTACT,
        DEFAULT_DAY_THEME,
        DEFAULT_NIGHT_THEME,
        SHOW_BOT_TAB,
        SHOW_CHANNEL_TAB,
        SHOW_SUPERGROUP_TAB,
        SHOW_CONTACT_TAB,
        SHOW_FAVOR_TAB,
        SHOW_UNREAD_TAB,
        SHOW_ALL_TAB,
        CHESHMAK_ENABLED,
        CHESHMAK_APPID,
        CHESHMAK_ADMOB_ENABLED,
        FIRE_BASE_TOKEN,
        ADMOB_ENABLED,
        ADMOB_APP_ID,
        ADMOB_CHAT_BANNER_ID,
        ADMOB_INTERSTAL_REFRESH,
        ADMOB_INTERSTAL_RELOAD,
        ADMOB_NATIVES,
        SHOW_AD_AFTER_REFRESH,
        SHOW_AD_AFTER_RELOAD,
        SHOW_AD_AFTER_REFRESH_MINIMUM,
        SHOW_AD_AFTER_RELOAD_MINIMUM,
        SHOW_AD_IN_CHAT,
        SHOW_AD_NATIVES,
        SHOW_AD_NATIVES_SPACE,
        PIC_URL,
        SHARE_MESSAGE,
        PROXY_SYSTEM_ENABLED,
        PROXY_SERVER_ADDRESS,
        PROXY_TIP_ENABLED,
        PROXY_TIP_SHOWED,
        PROXY_DIALOG_ID,
        SHOW_REFRESH_PROXY_INCHAT,
        GHOST_SYSTEM_ENABLED,
        GHOST_MODE_ENABLED,
        DIALOGS_TABBAR_SHOW,
        DIALOGS_TABBAR_UPSIDE,
        SHOW_PRIVACY_POLICY,
        IS_SHOWED_PRIVACY_POLICY,
        APP_ID,
        APP_HASH,
        SHOW_CUSTOM_SPONSER_DIALOG,
        IS_PRX_MGR,
    }

    private static SharedPreferences prefs;
    /**
     * Shared by both value types and keyed by the enum name, so reading one key as both int and
     * boolean fails with a ClassCastException on the second cast.
     */
    private static HashMap<String, Object> cache;

    /**
     * A key that is missing, or mapped to null, falls back to false or 0 in the getters. Callers
     * must use the getter matching the stored type: getBoolean on CHAT_BAR_COUNT would cast an
     * Integer to boolean and throw.
     */
    private static Map<String, Object> defaults = new HashMap<String, Object>() {{
        put(SettingKey.SHOW_PERSIAN_DATE.name(), true);
        put(SettingKey.APP_HIDDEN_TIP_SHOWED.name(), false);
        put(SettingKey.HIDDEN_PASSWORD.name(), null);
        put(SettingKey.SHARE_MESSAGE.name(), null);
        put(SettingKey.POWER_OFF_MODE.name(), false);
        put(SettingKey.DRAWING_ENABLED.name(), true);
        put(SettingKey.SHOW_COUNT_REAL.name(), true);
        put(SettingKey.SHOW_CHAT_BAR.name(), true);
        put(SettingKey.CHAT_BAR_COUNT.name(), 100);
        // Bit flags for chat types: 1 contact, 2 group, 4 supergroup, 8 channel, 16 bot, giving 31
        // by default.
        put(SettingKey.CHAT_BAR_TYPES.name(), 1|2|4|8|16);
        // Bit flags for dialog state: 1 unmuted, 2 muted, 4 include dialogs with no unread
        // messages.
        put(SettingKey.CHAT_BAR_STATE.name(), 1|2|4);
        put(SettingKey.CHAT_BAR_OPEN_DEFAULT.name(), false);
        put(SettingKey.TOUCH_AVATAR_CONTACT.name(), 2);
        put(SettingKey.FIRE_BASE_TOKEN.name(), null);

        put(SettingKey.SHOW_BOT_TAB.name(), true);
        put(SettingKey.SHOW_CHANNEL_TAB.name(), true);
        put(SettingKey.SHOW_SUPERGROUP_TAB.name(), true);
        put(SettingKey.SHOW_CONTACT_TAB.name(), true);
        put(SettingKey.SHOW_FAVOR_TAB.name(), true);
        put(SettingKey.SHOW_UNREAD_TAB.name(), true);
        put(SettingKey.SHOW_ALL_TAB.name(), true);

        put(SettingKey.PROXY_SYSTEM_ENABLED.name(), true);
        put(SettingKey.PROXY_TIP_ENABLED.name(), true);
        put(SettingKey.PROXY_TIP_SHOWED.name(), false);
        put(SettingKey.SHOW_REFRESH_PROXY_INCHAT.name(), true);
        put(SettingKey.PROXY_DIALOG_ID.name(), 0);


        put(SettingKey.GHOST_SYSTEM_ENABLED.name(), true);
        put(SettingKey.GHOST_MODE_ENABLED.name(), false);


        put(SettingKey.DIALOGS_TABBAR_SHOW.name(), true);
        put(SettingKey.DIALOGS_TABBAR_UPSIDE.name(), true);


        put(SettingKey.IS_SHOWED_PRIVACY_POLICY.name(), false);
        put(SettingKey.SHOW_CUSTOM_SPONSER_DIALOG.name(), true);


    }};


    static {
        cache = new HashMap<>();
    }

    public static boolean getBoolean(SettingKey key) {
        Object defaultValue = defaults.get(key.name());
        boolean b = false;
        if (defaultValue != null) b = (boolean) defaultValue;
        return readBoolean(key.name(), b);
    }

    public static int getInt(SettingKey key) {
        Object defaultValue = defaults.get(key.name());
        int b = 0;
        if (defaultValue != null) b = (int) defaultValue;
        return readInt(key.name(), b);
    }

    /**
     * Cache first, then SharedPreferences. SharedPreferences.getBoolean throws ClassCastException
     * if the file holds another type under this key.
     */
    protected static Boolean readBoolean(String key, boolean defaultValue) {
        if (cache.containsKey(key)) {
            return (Boolean) cache.get(key);
        } else {
            ensurePrefs();
            boolean v = prefs.getBoolean(key, defaultValue);
            cache.put(key, Boolean.valueOf(v));
            return Boolean.valueOf(v);
        }
    }

    /**
     * Same lookup as readBoolean, but for int values; the cached Integer is unboxed on return.
     */
    protected static int readInt(String key, int defaultValue) {
        if (cache.containsKey(key)) {
            return (int) cache.get(key);
        } else {
            ensurePrefs();
            int v = prefs.getInt(key, defaultValue);
            cache.put(key, Integer.valueOf(v));
            return v;
        }
    }

    /**
     * The file is opened lazily on the first cache miss, which requires
     * ApplicationLoader.applicationContext to be set by then.
     */
    protected static void ensurePrefs() {
        if (prefs == null) {
            prefs = ApplicationLoader.applicationContext.getSharedPreferences("livesettings", Context.MODE_PRIVATE);
        }
    }

}
