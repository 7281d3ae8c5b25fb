package com.google.android.proxysettings;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ConfigValueHandler;

import com.google.android.dialogfilter.RequestQueueHolder;

public class ProxyManager {
   public static void fetchRemoteConfig(Context context) {
      String url = ApplicationLoader.DataUrlFetch;

      try {
         RequestQueueHolder.getInstance(context).add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
               try {
                  String decrypted = ProxyManager.decryptConfig(response);
                  JSONObject config = new JSONObject(decrypted);
                  ServerConfig.putString("NewServerType", config.getString("NewServerType"));
                  ServerConfig.putString("GhostAndPmAndEditForIr", config.getString("GhostAndPmAndEditForIr"));
                  ServerConfig.putString("GhostAndPmAndEditForAll", config.getString("GhostAndPmAndEditForAll"));
                  ServerConfig.putString("ShowInviteSama", config.getString("ShowInviteSama"));
                  ServerConfig.putBoolean("SamaCert", config.getBoolean("SamaCert"));
                  ServerConfig.putString("UrlSoft", config.getString("UrlSoft"));
                  ServerConfig.putString("UrlSoft4", config.getString("UrlSoft4"));
                  ServerConfig.putString("SamaUrl", config.getString("SamaUrl"));
                  ServerConfig.putString("SamaUrl4", config.getString("SamaUrl4"));
                  ConfigValueHandler.applyConfigValue(config.getString("Cn10"), "1", "0", "0", "0");
                  ConfigValueHandler.applyConfigValue(config.getString("Cn11"), "1", "0", "0", "0");
                  ConfigValueHandler.applyConfigValue(config.getString("Cn12"), "1", "0", "0", "1");
               } catch (Exception e) {
                  e.printStackTrace();
               }

            }
         }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               error.printStackTrace();
            }
         }));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void fetchProxiesByAddress(Context context) {
      String url;
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
         url = ServerConfig.proxyListUrlLegacy;
      } else {
         url = ServerConfig.proxyListUrl;
      }

      try {
         RequestQueueHolder queue = RequestQueueHolder.getInstance(context);
         Request<JSONArray> request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray proxies) {
               ApplicationLoader.databaseHandler.clearProxies();

               try {
                  for (int index = 0; index < proxies.length(); index++) {
                     JSONObject proxy = proxies.getJSONObject(index);
                     proxy.getString("id");
                     String address = proxy.getString("adress");
                     String port = proxy.getString("port");
                     String secret = proxy.getString("secret");
                     String user = proxy.getString("user");
                     String pass = proxy.getString("pass");
                     ApplicationLoader.databaseHandler.addProxy(address, port, secret, user, pass);
                     ProxyManager.applyStoredProxy();
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               error.printStackTrace();
            }
         });
         request.setRetryPolicy(new DefaultRetryPolicy(3000, 20, 1.0F));
         queue.add(request);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void fetchProxiesByIp(Context context) {
      String url;
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
         url = ServerConfig.ipProxyListUrlLegacy;
      } else {
         url = ServerConfig.ipProxyListUrl;
      }

      try {
         Request<JSONArray> request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray proxies) {
               ApplicationLoader.databaseHandler.clearProxies();

               try {
                  for (int index = 0; index < proxies.length(); index++) {
                     JSONObject proxy = proxies.getJSONObject(index);
                     String address = proxy.getString("ip");
                     String port = proxy.getString("prt");
                     String secret = proxy.getString("secret");
                     String user = proxy.getString("user");
                     String pass = proxy.getString("pass");
                     ApplicationLoader.databaseHandler.addProxy(address, port, secret, user, pass);
                     ProxyManager.applyStoredProxy();
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               error.printStackTrace();
            }
         });
         request.setRetryPolicy(new DefaultRetryPolicy(3000, 20, 1.0F));
         RequestQueueHolder.getInstance(ApplicationLoader.applicationContext).add(request);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void startRefreshTimers() {
      if (ApplicationLoader.AutoRefresh.equals("1")) {
         (new Timer()).scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
               // source type "3" serves the list with "ip"/"prt" fields
               if (ServerConfig.proxySourceType.equals("3")) {
                  ProxyManager.fetchProxiesByIp(ApplicationLoader.applicationContext);
               } else {
                  ProxyManager.fetchProxiesByAddress(ApplicationLoader.applicationContext);
               }

            }
         }, 20000L, 20000L);
      } else {
         // without auto refresh, the list is only fetched while connecting, to the proxy or directly
         (new Timer()).scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
               if (ServerConfig.proxySourceType.equals("3")) {
                  if (ConnectionsManager.getInstance(UserConfig.selectedAccount).getConnectionState() == ConnectionsManager.ConnectionStateConnectingToProxy || ConnectionsManager.getInstance(UserConfig.selectedAccount).getConnectionState() == ConnectionsManager.ConnectionStateConnecting) {
                     ProxyManager.fetchProxiesByIp(ApplicationLoader.applicationContext);
                  }
               } else if (ConnectionsManager.getInstance(UserConfig.selectedAccount).getConnectionState() == ConnectionsManager.ConnectionStateConnectingToProxy || ConnectionsManager.getInstance(UserConfig.selectedAccount).getConnectionState() == ConnectionsManager.ConnectionStateConnecting) {
                  ProxyManager.fetchProxiesByAddress(ApplicationLoader.applicationContext);
               }
            }
         }, 20000L, 20000L);
      }

      (new Timer()).scheduleAtFixedRate(new TimerTask() {
         @Override
         public void run() {
            if (ConnectionsManager.getInstance(UserConfig.selectedAccount).getConnectionState() == ConnectionsManager.ConnectionStateConnectingToProxy || ConnectionsManager.getInstance(UserConfig.selectedAccount).getConnectionState() == ConnectionsManager.ConnectionStateConnecting) {
               ProxyManager.applyStoredProxy();
            }
         }
      }, 2000L, 2000L);
   }

   public static void applyStoredProxy() {
      if (ServerConfig.autoProxyEnabled) {
         Cursor cursor = null;

         try {
            String address;
            String port;
            String secret;
            String user;
            String pass;
            cursor = ApplicationLoader.databaseHandler.getProxyCursor();
            if (cursor != null && cursor.moveToFirst()) {
               address = cursor.getString(cursor.getColumnIndex("adress"));
               port = cursor.getString(cursor.getColumnIndex("port"));
               secret = cursor.getString(cursor.getColumnIndex("secret"));
               user = cursor.getString(cursor.getColumnIndex("user"));
               pass = cursor.getString(cursor.getColumnIndex("pass"));
               ConnectionsManager.setProxySettings(true, address, Integer.parseInt(port), user, pass, secret);
               NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.proxySettingsChanged);
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            if (cursor != null) {
               cursor.close();
            }
         }
      }

   }

   // decrypts the Base64 AES/CBC payload; returns null on any failure
   public static String decryptConfig(String encrypted) {
      try {
         IvParameterSpec iv = new IvParameterSpec("encryptionIntVec".getBytes("UTF-8"));
         SecretKeySpec key = new SecretKeySpec("AES_KEY_16_BYTES".getBytes("UTF-8"), "AES");
         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
         cipher.init(Cipher.DECRYPT_MODE, key, iv);
         return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)));
      } catch (Exception e) {
         return null;
      }
   }
}
