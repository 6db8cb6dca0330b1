// Stand-in for the playback core, which can't be had here: it reports its play_state changes.
package com.solnerio.core;

public class Player {
    private final EventListener listener;

    public Player(EventListener listener) {
        this.listener = listener;
    }

    public void start() {
        listener.onEvent("play_state", "prepare");
        listener.onEvent("play_state", "running");
    }

    public void exit() {
        listener.onEvent("play_state", "exit");
    }
}
