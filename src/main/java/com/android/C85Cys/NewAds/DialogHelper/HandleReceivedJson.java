/*
 * Turns a received JSON command into a user-facing action, choosing the branch by the string under
 * "key". Deep-link keys build an ACTION_VIEW Intent from a fixed URI prefix plus the "id" or
 * "package" value. They pin that Intent to the matching app only when isPackageInstalled finds it,
 * so otherwise any handler for the URI may open it. Dialog keys copy a fixed set of string fields
 * into extras for one of three ad activities. "website" opens a raw URL, and "shownotification"
 * hands title, body and url to NotificationHelper.
 */
package com.android.C85Cys.NewAds.DialogHelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.Keep;

import ads.AdDialogActivity;
import ads.PlayDialogActivity;
import ads.RealDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kept as-is by code shrinking, so the class name and public methods stay reachable by name.
 */
@Keep
public class HandleReceivedJson {


    /**
     * Filled in by the constructor, but handleJson asks the context for a PackageManager again on
     * each check instead of reading this field.
     */
    private PackageManager packageManager;
    private Context context;
    private JSONObject jsonObject;

    /**
     * Both arguments are kept and read later by handleJson; context must be non-null because
     * getPackageManager is called on it here.
     */
    public HandleReceivedJson(Context context, JSONObject jsonObject) {
        this.context = context;
        this.jsonObject = jsonObject;
        packageManager = context.getPackageManager();
    }

    /**
     * Asks for the package's info with no flags and uses only whether the lookup succeeds: found
     * returns true, NameNotFoundException returns false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Every value is read with getString, so a missing "key" or a missing field for the chosen
     * branch throws JSONException before startActivity, and nothing is launched. A "key" value
     * matching no case falls through the switch and does nothing.
     */
    public void handleJson() throws JSONException {

        Intent intent, intent2;

        // The string switch compares the value exactly and case-sensitively, so "Telegram" matches
        // no case.
        switch (jsonObject.getString("key")) {
            case "telegram":

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + jsonObject.getString("id")));
                // When the app is absent the Intent stays implicit, so the system picks any
                // activity that can view this URI; if none can, startActivity throws
                // ActivityNotFoundException.
                if (isPackageInstalled("org.telegram.messenger", context.getPackageManager())) {
                    intent.setPackage("org.telegram.messenger");
                }
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context without NEW_TASK throws. setFlags replaces all earlier flags, which is
                // harmless here because none were set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                break;
            case "instagram":

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + jsonObject.getString("id")));
                if (isPackageInstalled("com.instagram.android", context.getPackageManager())) {
                    intent.setPackage("com.instagram.android");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                break;
            case "soroosh":

                // Same pattern as the other link branches, only with the action, flags and data
                // set one call at a time.
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("https://sapp.ir/" + jsonObject.getString("id")));
                if (isPackageInstalled("mobi.mmdt.ott", context.getPackageManager())) {
                    intent.setPackage("mobi.mmdt.ott");
                }
                context.startActivity(intent);

                break;
            case "rubika":

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rubika://l.rubika.ir/" + jsonObject.getString("id")));
                if (isPackageInstalled("ir.resaneh1.iptv", context.getPackageManager())) {
                    intent.setPackage("ir.resaneh1.iptv");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                break;
            case "igap":

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("igap://resolve?domain=" + jsonObject.getString("id")));
                if (isPackageInstalled("net.iGap", context.getPackageManager())) {
                    intent.setPackage("net.iGap");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                break;
            case "googleplay":

                // This branch and the next two read "package" rather than "id", so the JSON must
                // carry the target application id under that name.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + jsonObject.getString("package")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (isPackageInstalled("com.android.vending", context.getPackageManager())) {
                    intent.setPackage("com.android.vending");
                }
                context.startActivity(intent);

                break;
            case "bazaar":

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=" + jsonObject.getString("package")));
                if (isPackageInstalled("com.farsitel.bazaar", context.getPackageManager())) {
                    intent.setPackage("com.farsitel.bazaar");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                break;
            case "myket":

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://myket.ir/app/" + jsonObject.getString("package")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (isPackageInstalled("ir.mservices.market", context.getPackageManager())) {
                    intent.setPackage("ir.mservices.market");
                }
                context.startActivity(intent);

                break;
            case "sorooshplus":

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sapp.ir/" + jsonObject.getString("id")));
                if (isPackageInstalled("mobi.mmdt.ottplus", context.getPackageManager())) {
                    intent.setPackage("mobi.mmdt.ottplus");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                break;
            case "dialogplay":

                // All thirteen fields are required; the JSON names and extra names match
                // one-to-one, so the receiving activity reads them under the same keys.
                intent = new Intent(context, PlayDialogActivity.class);
                intent.putExtra("link", jsonObject.getString("link"));
                intent.putExtra("banner", jsonObject.getString("banner"));
                intent.putExtra("banner2", jsonObject.getString("banner2"));
                intent.putExtra("banner3", jsonObject.getString("banner3"));
                intent.putExtra("btn_icon", jsonObject.getString("btn_icon"));
                intent.putExtra("icon", jsonObject.getString("icon"));
                intent.putExtra("name", jsonObject.getString("name"));
                intent.putExtra("text", jsonObject.getString("text"));
                intent.putExtra("btn_text", jsonObject.getString("btn_text"));
                intent.putExtra("developer", jsonObject.getString("developer"));
                intent.putExtra("txtSize", jsonObject.getString("txtSize"));
                intent.putExtra("txtRate", jsonObject.getString("txtRate"));
                intent.putExtra("txtInstall", jsonObject.getString("txtInstall"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                break;
            case "realdialog":

                // Fills the same thirteen extras as the dialogplay branch, but targets
                // RealDialogActivity.
                intent2 = new Intent(context, RealDialogActivity.class);
                intent2.putExtra("link", jsonObject.getString("link"));
                intent2.putExtra("banner", jsonObject.getString("banner"));
                intent2.putExtra("banner2", jsonObject.getString("banner2"));
                intent2.putExtra("banner3", jsonObject.getString("banner3"));
                intent2.putExtra("btn_icon", jsonObject.getString("btn_icon"));
                intent2.putExtra("icon", jsonObject.getString("icon"));
                intent2.putExtra("name", jsonObject.getString("name"));
                intent2.putExtra("text", jsonObject.getString("text"));
                intent2.putExtra("btn_text", jsonObject.getString("btn_text"));
                intent2.putExtra("developer", jsonObject.getString("developer"));
                intent2.putExtra("txtSize", jsonObject.getString("txtSize"));
                intent2.putExtra("txtRate", jsonObject.getString("txtRate"));
                intent2.putExtra("txtInstall", jsonObject.getString("txtInstall"));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);

                break;
            case "dialog":

                // Here JSON names and extra names differ, for example "logo" becomes "image_logo"
                // and "link" becomes "link_btn", so a change on either side must keep this mapping
                // in step.
                intent2 = new Intent(context, AdDialogActivity.class);
                intent2.putExtra("image_logo", jsonObject.getString("logo"));
                intent2.putExtra("image_baner", jsonObject.getString("baner"));
                intent2.putExtra("text_title", jsonObject.getString("title"));
                intent2.putExtra("up", jsonObject.getString("up"));
                intent2.putExtra("text_desc", jsonObject.getString("desc"));
                intent2.putExtra("text_btn", jsonObject.getString("textbtn"));
                intent2.putExtra("color_btn", jsonObject.getString("color"));
                intent2.putExtra("toolbar_btn", jsonObject.getString("toolbar"));
                intent2.putExtra("link_btn", jsonObject.getString("link"));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);

                break;
            case "website":

                // The whole "url" value is parsed as the URI, with no prefix, so its scheme
                // decides which app can open it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("url")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                break;
            case "shownotification":

                // A new helper is made per command; it keeps no state between calls, so nothing is
                // lost by not reusing it.
                NotificationHelper notificationHelper = new NotificationHelper(context);
                notificationHelper.createNotification(jsonObject.getString("title"),
                        jsonObject.getString("body"), jsonObject.getString("url"));

                break;

        }

    }

}
