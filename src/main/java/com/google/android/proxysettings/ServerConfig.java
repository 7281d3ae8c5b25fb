/*
 * Mirrors the "serverconfig" preferences into static fields. The static block fills them the first
 * time the class is used. Each put writes its key with commit and then reloads every field, so
 * reads after a put see the new value. Keys other than the six loaded here are stored but not
 * mirrored.
 */
package com.google.android.proxysettings;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

/**
 * The remote config as stored by ProxyManager. Values are kept in the "serverconfig" preferences
 * under the config's own names, and the fields below always show the stored values.
 */
public class ServerConfig {
   /** NewServerType: "3" serves the proxy list with "ip"/"prt" fields. */
   public static String proxySourceType;
   /** UrlSoft and UrlSoft4 (below SDK 22): the list with "adress"/"port" fields. */
   public static String proxyListUrl;
   public static String proxyListUrlLegacy;
   /** SamaUrl and SamaUrl4 (below SDK 22): the list with "ip"/"prt" fields. */
   public static String ipProxyListUrl;
   public static String ipProxyListUrlLegacy;
   /** SamaCert: whether the first stored proxy is put in force. */
   public static boolean autoProxyEnabled;

   static {
      load();
   }

   static SharedPreferences getPreferences() {
      return ApplicationLoader.applicationContext.getSharedPreferences("serverconfig", Context.MODE_PRIVATE);
   }

   private static void load() {
      SharedPreferences prefs = getPreferences();
      // Missing keys load as an empty string or false, never null.
      proxySourceType = prefs.getString("NewServerType", "");
      proxyListUrl = prefs.getString("UrlSoft", "");
      proxyListUrlLegacy = prefs.getString("UrlSoft4", "");
      ipProxyListUrl = prefs.getString("SamaUrl", "");
      ipProxyListUrlLegacy = prefs.getString("SamaUrl4", "");
      autoProxyEnabled = prefs.getBoolean("SamaCert", false);
   }

   public static void putString(String key, String value) {
      // commit writes synchronously before load reads back, so the fields never lag behind the
      // stored value.
      getPreferences().edit().putString(key, value).commit();
      load();
   }

   public static void putBoolean(String key, boolean value) {
      getPreferences().edit().putBoolean(key, value).commit();
      load();
   }
}
