/*
 * Main screen: the start and exit buttons drive a Player, state changes reach updateState, and
 * RateActivity is launched every time the activity is created. RateActivity then finishes itself
 * when it should not show.
 */
package com.solnerio.marine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltatra.framework.RateActivity;
import com.solnerio.core.Player;

public class MainActivity extends Activity implements View.OnClickListener {
	MainHandler handler;
	private Player player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		handler = new MainHandler(this);
		// The listener is given this activity so that player state changes can reach the screen.
		player = new Player(new PlayStateListener(this));
		findViewById(R.id.start).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
		// RateActivity decides itself whether to show.
		startActivity(new Intent(this, RateActivity.class));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.start) {
			player.start();
		} else if (view.getId() == R.id.exit) {
			player.exit();
		}
	}

	// 2 = prepare, 3 = running, 4 = exit
	void updateState(int state) {
		// In states 2 and 3 the start button is disabled so the player cannot be started again;
		// state 4 closes the screen, and any other value is ignored.
		if (state == 2 || state == 3) {
			findViewById(R.id.start).setEnabled(false);
		} else if (state == 4) {
			finish();
		}
	}
}
