/*
 * Application object that, on startup, puts the cache directory path in a static field, creates
 * the shared GameSettings and records the first launch time once. It also holds the exchange
 * walls. parseExchangeData builds a complete new map and only then replaces the old one, and
 * getExchangeItems returns whichever map is current. getEventParams and isRateEnabled are small
 * helpers for event logging and the rate dialog.
 */
package com.peltatra.framework;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.peltatra.framework.moreexchange.model.ExchangeItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The framework's application: settings, the cache directory and the exchange walls.
 */
public class GameApplication extends Application {
    /**
     * Null until onCreate runs; ExchangeCache and the tests resolve cached files against this
     * path.
     */
    public static String cacheDirectory;
    public static Map<String, Boolean> fetchingImages = new ConcurrentHashMap<String, Boolean>();

    /**
     * The push-ad SDK class that MonitorReceiver loads by name.
     */
    public String pushAdClassName = "com.airpush.android.Airpush";

    private GameSettings settings;
    private Map<String, List<ExchangeItem>> exchangeItems = new HashMap<String, List<ExchangeItem>>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate so that cache lookups made later in startup already
        // have a directory.
        cacheDirectory = getCacheDir().getAbsolutePath();
        settings = new GameSettings(this);
        // A stored 0 means the time is unset, so only the very first launch writes it and later
        // launches keep the original time that the ad delays count from.
        if (settings.getFirstLaunchTime() == 0) {
            settings.setFirstLaunchTime(System.currentTimeMillis());
        }
    }

    public GameSettings getSettings() {
        return settings;
    }

    /**
     * The JSON maps each wall name to an array of items with image_url. Empty or invalid text
     * gives no walls.
     */
    public void parseExchangeData(String json) {
        // Any failure throws out the whole result: a value that is not an array, an item without
        // image_url, or null or invalid text. For example, {"games":[{"image_url":"x"}],"apps":5}
        // fails on "apps", so the walls map ends up empty even though "games" was already read.
        Map<String, List<ExchangeItem>> walls = new HashMap<String, List<ExchangeItem>>();
        try {
            JSONObject root = new JSONObject(json);
            Iterator<String> names = root.keys();
            while (names.hasNext()) {
                String name = names.next();
                JSONArray array = root.getJSONArray(name);
                List<ExchangeItem> items = new ArrayList<ExchangeItem>();
                for (int i = 0; i < array.length(); i++) {
                    ExchangeItem item = new ExchangeItem();
                    item.imageUrl = array.getJSONObject(i).getString("image_url");
                    items.add(item);
                }
                walls.put(name, items);
            }
        } catch (Exception e) {
            walls.clear();
        }
        // The empty map from a failed parse also replaces the old walls, so bad data clears them
        // rather than keeping the last good set.
        exchangeItems = walls;
    }

    public Map<String, List<ExchangeItem>> getExchangeItems() {
        return exchangeItems;
    }

    public static Map<String, String> getEventParams(Context context) {
        // A fresh map each call, holding only the package name; the tests see it logged as
        // {package=...}.
        Map<String, String> params = new HashMap<String, String>();
        params.put("package", context.getPackageName());
        return params;
    }

    /**
     * True when an activity can open the store listing that RateActivity.openStoreListing opens.
     */
    public boolean isRateEnabled() {
        Intent openStore = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        // resolveActivity gives null when no installed activity handles the view intent, so this
        // is false on a device without a store app.
        return getPackageManager().resolveActivity(openStore, 0) != null;
    }
}
