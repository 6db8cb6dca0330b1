/*
 * Forwards each message's what code to the activity's updateState on the handler's thread, holding
 * the activity only weakly.
 */
package com.solnerio.marine;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MainHandler extends Handler {
	WeakReference<MainActivity> activityRef;

	MainHandler(MainActivity activity) {
		activityRef = new WeakReference<MainActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		// Once the activity has been collected, queued messages are dropped.
		MainActivity activity = activityRef.get();
		if (activity != null) {
			activity.updateState(msg.what);
		}
	}
}
