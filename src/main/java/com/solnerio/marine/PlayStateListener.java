/*
 * Turns play_state events into handler messages so the activity's state update runs on the
 * handler's thread, and reports each value to MobclickAgent.
 */
package com.solnerio.marine;

import android.os.Message;

import com.solnerio.core.EventListener;
import com.umeng.analytics.MobclickAgent;

// Listener放入handler队列中进行处理
class PlayStateListener implements EventListener {
	final MainActivity activity;

	PlayStateListener(MainActivity activity) {
		this.activity = activity;
	}

	// 播放状态消息: 2 = prepare, 3 = running, 4 = exit
	@Override
	public void onEvent(String key, String val) {
		// Other keys are ignored; a null key throws here.
		if (key.equals("play_state")) {
			// Reported before matching, so unrecognised values are still logged but send no
			// message.
			MobclickAgent.onEvent(activity, val);

			if (val.equals("prepare")) {
				Message msg = new Message();
				msg.what = 2;
				activity.handler.sendMessage(msg);
			} else if (val.equals("running")) {
				Message msg = new Message();
				msg.what = 3;
				activity.handler.sendMessage(msg);
			} else if (val.equals("exit")) {
				Message msg = new Message();
				msg.what = 4;
				activity.handler.sendMessage(msg);
			}
		}
	}
}
