/*
 * Helpers for the tests: they switch the emulated network on or off, write online config params,
 * and count log lines. config writes to the same preferences file the code reads params from, and
 * logged lets tests assert how often an SDK call happened.
 */
package com.peltatra.framework;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Network, online config and log checks shared by the tests.
 */
public class TestSupport {
    public static void connect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, which NetworkChecker reports as available.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static void disconnect(Context context) {
        // With no active network, NetworkChecker reports offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Stores an online config param where the analytics stand-in reads it. */
    public static void config(Context context, String key, String json) {
        // Commits synchronously so that a receiver or activity run right after sees the new value.
        context.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString(key, json).commit();
    }

    public static int logged(String tag, String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Matches by prefix, so "loadNotification" counts calls for every id while
            // "loadNotification 7" counts only id 7.
            if (item.msg.startsWith(msg)) {
                count++;
            }
        }
        return count;
    }
}
