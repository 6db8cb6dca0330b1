/*
 * Keeps the image ad version and the first launch time in a private SharedPreferences file, and
 * resolves the app's external files directory for stored files. Each setter commits synchronously,
 * so the value is on disk when the call returns.
 */
package com.peltatra.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The framework's stored settings.
 */
public class GameSettings {
    private final Context context;
    private final SharedPreferences prefs;

    public GameSettings(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
    }

    public String getStorageDirectory() {
        File dir = context.getExternalFilesDir(null);
        // mkdirs creates the directory on first use and does nothing if it already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public int getImageAdVersion() {
        // 0 is the default before any image ad has been saved; the tests expect the image URL's
        // hashCode here.
        return prefs.getInt("image_ad_version", 0);
    }

    public void setImageAdVersion(int version) {
        prefs.edit().putInt("image_ad_version", version).commit();
    }

    public long getFirstLaunchTime() {
        return prefs.getLong("first_launch_time", 0);
    }

    public void setFirstLaunchTime(long time) {
        prefs.edit().putLong("first_launch_time", time).commit();
    }
}
