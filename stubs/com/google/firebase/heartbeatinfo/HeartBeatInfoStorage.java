// Stand-in for a piece of Firebase's common library. That library is served, but it holds its own
// versions of the heartbeat and platform-info classes that this app carries, so it is left out and
// only the members that those classes call are written here.
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Heartbeat storage, kept in the Context's shared preferences: shouldSendSdkHeartBeat and
 * shouldSendGlobalHeartBeat answer true for the first heartbeat of a day, of that tag or of any,
 * and record it.
 */
public class HeartBeatInfoStorage {
    private static final String GLOBAL_KEY = "fire-global";
    private final SharedPreferences preferences;

    private HeartBeatInfoStorage(Context context) {
        preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new object each call, where Firebase keeps one; both read the same preferences
     * file, so records carry over.
     */
    public static HeartBeatInfoStorage getInstance(Context context) {
        return new HeartBeatInfoStorage(context);
    }

    synchronized boolean shouldSendSdkHeartBeat(String tag, long millis) {
        return firstOfDay("tag:" + tag, millis);
    }

    synchronized boolean shouldSendGlobalHeartBeat(long millis) {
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
