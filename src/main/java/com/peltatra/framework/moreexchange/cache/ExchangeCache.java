/*
 * Looks up a file by key in the application's cache directory and returns it only if it already
 * exists.
 */
package com.peltatra.framework.moreexchange.cache;

import com.peltatra.framework.GameApplication;

import java.io.File;

public class ExchangeCache {
    /**
     * The cached file named key, or null when it is not cached.
     */
    public static File getCached(String key) {
        // Relies on GameApplication.onCreate having set cacheDirectory. With a null parent, File
        // uses the key alone, as a path relative to the working directory.
        File file = new File(GameApplication.cacheDirectory, key);
        return file.exists() ? file : null;
    }
}
