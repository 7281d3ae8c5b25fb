/*
 * A lazily created singleton that says whether a dialog id is excluded. It reads the "excluded"
 * string set from the "dialogfilter" preferences on every call, so edits there take effect at
 * once.
 */
package com.google.android.Forward;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

import org.telegram.messenger.ApplicationLoader;

/**
 * The dialog ids kept out of lists such as the chat bar, stored as a string set in the
 * "dialogfilter" preferences.
 */
public class DialogFilter {
    private static DialogFilter instance;

    public static synchronized DialogFilter getInstance() {
        if (instance == null) {
            instance = new DialogFilter();
        }
        return instance;
    }

    public boolean isExcluded(long dialogId) {
        SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("dialogfilter", Context.MODE_PRIVATE);
        // Ids are stored as decimal strings, so -40 matches the entry "-40"; a missing set counts
        // as empty.
        return prefs.getStringSet("excluded", new HashSet<>()).contains(String.valueOf(dialogId));
    }
}
