/*
 * Stand-in for the host client's AndroidUtilities: dp conversion, typefaces from the assets and the
 * online contacts of an account.
 */
package org.telegram.messenger;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

public class AndroidUtilities {
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density * value);
    }

    public static Typeface getTypeface(String assetPath) {
        synchronized (typefaces) {
            if (!typefaces.containsKey(assetPath)) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                typefaces.put(assetPath, typeface);
            }
            return typefaces.get(assetPath);
        }
    }

    /** The contacts of the account that are online now. */
    public static ArrayList<TLRPC.User> getUserArray(int account) {
        ArrayList<TLRPC.User> online = new ArrayList<>();
        for (TLRPC.User user : MessagesController.getInstance(account).users.values()) {
            if (user.contact && user.online) {
                online.add(user);
            }
        }
        return online;
    }
}
