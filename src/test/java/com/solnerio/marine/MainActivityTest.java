/*
 * Checks with Robolectric that a set-up MainActivity first launches RateActivity, and that clicks
 * on start and exit show up on screen and in the MobclickAgent log only after the main looper has
 * run its queue. TestSupport.logged counts the matching log lines, so each event is expected
 * exactly once.
 */
package com.solnerio.marine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.peltatra.framework.RateActivity;
import com.peltatra.framework.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startAndExitDriveThePlayState() {
        // setup() takes the activity through create, start and resume, so the launch checked below
        // has already happened.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(RateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        View start = activity.findViewById(R.id.start);
        start.performClick();
        // The state reaches the screen through the handler's queue.
        assertTrue(start.isEnabled());
        // Idling runs the queued updates: start goes from enabled to disabled, and prepare and
        // running are each logged once.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.isEnabled());
        assertEquals(1, TestSupport.logged("MobclickAgent", "event prepare"));
        assertEquals(1, TestSupport.logged("MobclickAgent", "event running"));

        activity.findViewById(R.id.exit).performClick();
        // Exit also goes through the queue, so the event count and finishing are checked only
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, TestSupport.logged("MobclickAgent", "event exit"));
        assertTrue(activity.isFinishing());
    }
}
