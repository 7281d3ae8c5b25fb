package com.google.android.proxysettings;

public class AppSettings extends PrefsStore {
   private static AppSettings instance;

   public AppSettings() {
      this.initPrefs("appsettings");
      instance = this;
   }

   public static boolean isDrawingEnabled() {
      return getInstance().getBoolean("DrawingEnabeled", false);
   }

   public static boolean isPasswordSet() {
      String password = getHidePassword();
      return password != null && password.length() > 0;
   }

   public static String getCurrentFont() {
      return getInstance().getString("currentfont", "vazir");
   }

   public static String getHidePassword() {
      return getInstance().getString("hidepassword", null);
   }

   public static AppSettings getInstance() {
      if (instance == null) {
         instance = new AppSettings();
      }

      return instance;
   }

   public static void setCurrentFont(String font) {
      getInstance().putString("currentfont", font);
   }

   public static void setDrawingEnabled(boolean enabled) {
      getInstance().putBoolean("DrawingEnabeled", enabled);
   }

   public static boolean setHidePassword(String password) {
      if (password.length() < 4) {
         return false;
      } else {
         getInstance().putString("hidepassword", password);
         return true;
      }
   }
}
