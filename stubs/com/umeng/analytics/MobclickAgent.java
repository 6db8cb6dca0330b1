// Stand-in for the analytics and online config SDK, which can't be had here. Events are logged;
// online config params are read from the SharedPreferences file online_config.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", "event " + event);
    }

    public static void onEvent(Context context, String event, Map<String, String> params) {
        Log.i("MobclickAgent", "event " + event + " " + params);
    }

    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * There is no config server here: the stored params stay as they are.
     */
    public static void updateOnlineConfig(Context context) {
    }
}
