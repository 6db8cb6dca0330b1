/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.peltatra.framework;

import android.util.Log;

public class DEBUG {
    public static void debug(String msg) {
        Log.d("peltatra", msg);
    }
}
