// Part of the stand-in for the playback core, which can't be had here.
package com.solnerio.core;

public interface EventListener {
    void onEvent(String key, String val);
}
