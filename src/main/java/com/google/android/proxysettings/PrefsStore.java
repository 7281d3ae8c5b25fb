package com.google.android.proxysettings;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

public class PrefsStore {
   private static SharedPreferences.Editor editor;
   private static int mode;
   private static SharedPreferences prefs;
   protected static String prefsName;
   private static Context context;

   protected static void initPrefs(String name) {
      if (prefs == null) {
         context = ApplicationLoader.applicationContext;
         prefsName = name;
         prefs = context.getSharedPreferences(name, mode);
         editor = prefs.edit();
      }

   }

   protected Boolean getBoolean(String key, boolean defValue) {
      initPrefs(prefsName);
      return prefs.getBoolean(key, defValue);
   }

   protected String getString(String key, String defValue) {
      initPrefs(prefsName);
      return prefs.getString(key, defValue);
   }

   protected void putBoolean(String key, boolean value) {
      initPrefs(prefsName);
      editor.putBoolean(key, value);
      editor.commit();
   }

   protected void putString(String key, String value) {
      initPrefs(prefsName);
      editor.putString(key, value);
      editor.commit();
   }
}
