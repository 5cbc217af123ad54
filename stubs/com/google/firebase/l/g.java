// Stand-in for a piece of Firebase's common library, which no registry here serves: a small working
// replacement with only the members that com.google.firebase.l and .n call.
package com.google.firebase.l;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Heartbeat storage, kept in the Context's shared preferences: d(tag, time) and c(time) answer
 * true for the first heartbeat of a day, of that tag or of any, and record it.
 */
public class g {
    private static final String GLOBAL_KEY = "fire-global";
    private final SharedPreferences preferences;

    private g(Context context) {
        preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    public static g a(Context context) {
        return new g(context);
    }

    synchronized boolean d(String tag, long millis) {
        return firstOfDay("tag:" + tag, millis);
    }

    synchronized boolean c(long millis) {
        return firstOfDay(GLOBAL_KEY, millis);
    }

    private boolean firstOfDay(String key, long millis) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
        if (day.equals(preferences.getString(key, null))) {
            return false;
        }
        preferences.edit().putString(key, day).apply();
        return true;
    }
}
