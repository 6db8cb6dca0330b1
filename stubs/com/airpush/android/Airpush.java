// Stand-in for the push-ad SDK, which can't be had here: it logs each call.
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {
    public Airpush(Context context) {
        Log.i("Airpush", "created");
    }

    public void startPushNotification(boolean test) {
        Log.i("Airpush", "startPushNotification " + test);
    }

    public void startIconAd() {
        Log.i("Airpush", "startIconAd");
    }
}
