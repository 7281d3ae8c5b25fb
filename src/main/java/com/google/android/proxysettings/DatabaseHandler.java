/*
 * Stores proxy entries in the SQLite table "proxies", with every field kept as text. clearProxies
 * and addProxy write; getProxyCursor reads every row ordered by id, so rows come back in the order
 * they were added. The caller must close the returned cursor.
 */
package com.google.android.proxysettings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The proxies fetched by ProxyManager, in the order they were added.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

   public DatabaseHandler(Context context) {
      super(context, "proxies.db", null, 1);
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      // The address column is spelled "adress", and readers such as ProxyService look it up by
      // that exact name. Port is text, so readers must parse it.
      db.execSQL("CREATE TABLE proxies (id INTEGER PRIMARY KEY AUTOINCREMENT, adress TEXT, port TEXT, secret TEXT, user TEXT, pass TEXT)");
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }

   public void clearProxies() {
      getWritableDatabase().delete("proxies", null, null);
   }

   public void addProxy(String address, String port, String secret, String user, String pass) {
      ContentValues values = new ContentValues();
      values.put("adress", address);
      values.put("port", port);
      values.put("secret", secret);
      values.put("user", user);
      values.put("pass", pass);
      // Each insert takes the next AUTOINCREMENT id, which fixes the row's place in
      // getProxyCursor's order.
      getWritableDatabase().insert("proxies", null, values);
   }

   public Cursor getProxyCursor() {
      return getReadableDatabase().query("proxies", null, null, null, null, null, "id");
   }
}
