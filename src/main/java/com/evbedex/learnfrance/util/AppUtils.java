/*
 * Static helpers shared by the app: fragment slide animations, string normalization, keyboard and
 * connectivity checks, and flags and counters kept in the private "MyPrefsFile" preferences. Each
 * getter and setter opens the same preferences file, so values written by one are seen by the
 * others; setters use apply, which updates the in-memory preferences at once and writes to disk in
 * the background.
 */
package com.evbedex.learnfrance.util;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evbedex.learnfrance.R;

public class AppUtils {

    public static String defaultLanguage = "en";
    public static String dataFileName = "learnfrance.dat";
    public static String backupFileName = "learnfrance.dat";
    public static String phraseTag = "phrase";
    public static String franceTag = "france";
    public static String categoryIdKey = "category_id";
    public static String titleKey = "title";
    public static String searchFragmentTag = "search_fragment";

    /**
     * Arguments are, in order, the enter, exit, pop-enter and pop-exit animators, so going back
     * plays the reverse slide.
     */
    public static void setSlideAnimations(FragmentTransaction fragmentTransaction) {
        fragmentTransaction.setCustomAnimations(
                R.animator.slide_in_left,
                R.animator.slide_out_right,
                R.animator.slide_in_right,
                R.animator.slide_out_left);
    }

    /**
     * Trims, lowercases and doubles each single quote, the escaping used inside single-quoted SQL
     * literals; for example " L'Eau " becomes "l''eau". A null argument throws
     * NullPointerException.
     */
    public static String sanitize(String raw) {
        return raw.trim().toLowerCase().replace("'", "''");
    }

    public static void setNightMode(Context context, boolean mode) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("isNightMode", mode);
        ed.apply();
    }

    public static boolean isNightMode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        return prefs.getBoolean("isNightMode", false);
    }

    public static int getOpenCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        return prefs.getInt("open_count", 0);
    }

    public static void setOpenCount(Context context, int count) {
        // Zero and negative counts are ignored, so the stored value cannot be reset to 0 through
        // this method.
        if (count > 0) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "MyPrefsFile", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("open_count", count);
            ed.apply();
        }
    }

    /**
     * Defaults to false when never set; AdManager reads this to decide whether to show ads.
     */
    public static boolean isPremium(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        return prefs.getBoolean("premium_key", false);
    }

    public static void setPremium(Context context, boolean premium) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("premium_key", premium);
        ed.apply();
    }

    public static boolean shouldShowPopup(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        // Defaults to true, so the popup stays enabled until clearShowFlag stores false;
        // shouldShowExit and clearExitPrompt work the same way with their own key.
        return prefs.getBoolean("isShow", true);
    }

    public static boolean shouldShowExit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        return prefs.getBoolean("isShowExit", true);
    }


    public static void clearShowFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("isShow", false);
        ed.apply();
    }

    public static void clearExitPrompt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("isShowExit", false);
        ed.apply();
    }

    public static int getVersionCode(Context context) {
        // Stays -1 when the package lookup throws NameNotFoundException.
        int v = -1;
        try {
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    public static void logMessage(String s) {
        // Logging is disabled.
    }

    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Requires both a ConnectivityManager and an active network that reports itself connected;
        // any missing piece yields false.
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public static void hideKeyboard(Activity activity) {
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
