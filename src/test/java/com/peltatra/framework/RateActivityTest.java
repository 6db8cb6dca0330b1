/*
 * Tests RateActivity, which decides in onCreate whether to show its dialog and finishes at once
 * when it should not. The title and message come from rate_share_params. Rate opens the store
 * listing and share sends the app icon with a text, both logging an event. Throttling follows
 * show_interval and a daily show_count, with 6 hours when the interval cannot be parsed. The rate
 * button is hidden unless there is a network and an app that can open the listing.
 */
package com.peltatra.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.solnerio.marine.MainActivity;
import com.solnerio.marine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {
    /**
     * The listing address isRateEnabled resolves for this test package.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.solnerio.marine";
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestSupport.config(context, "rate_share_params", "{\"rate_title\":\"Enjoying it?\",\"rate_message\":\"Tell others\","
                + "\"show_interval\":\"60\",\"show_count\":\"2\"}");
    }

    /**
     * Registers an activity for the listing intent so that isRateEnabled returns true.
     */
    private void storeInstalled() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store.app";
        info.activityInfo.name = "store.app.Listing";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), info);
    }

    private RateActivity launch() {
        // setup() runs create, start and resume; isFinishing() true means the activity chose not
        // to show.
        return Robolectric.buildActivity(RateActivity.class).setup().get();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Test
    public void launchShowsTheDialogAndRateOpensTheStore() {
        TestSupport.connect(context);
        storeInstalled();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the intent that MainActivity.onCreate started, so the test checks the real launch
        // path.
        Intent started = shadowOf(main).getNextStartedActivity();
        RateActivity rate = Robolectric.buildActivity(RateActivity.class, started).setup().get();

        assertFalse(rate.isFinishing());
        assertEquals("Enjoying it?", ((TextView) rate.findViewById(R.id.rate_share_title)).getText().toString());
        assertEquals("Tell others", ((TextView) rate.findViewById(R.id.rate_share_content)).getText().toString());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.dialog_rate_btn).getVisibility());

        rate.findViewById(R.id.dialog_rate_btn).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        // The event is logged with getEventParams, which holds only the package name.
        assertEquals(1, TestSupport.logged("MobclickAgent", "event rate_button_click {package=com.solnerio.marine}"));
        assertTrue(rate.isFinishing());

        // Even with the last-shown time moved far into the past, the next launch finishes at once,
        // so the dialog does not come back after rating.
        prefs().edit().putLong("rateshare_last", -1).commit();
        assertTrue(launch().isFinishing());
    }

    @Test
    public void shareSendsTheIconAndText() throws Exception {
        RateActivity rate = launch();
        rate.findViewById(R.id.dialog_share_btn).performClick();

        Intent share = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The text names the game and the device model and links to the store page.
        assertEquals("Playing #Marine# on my " + Build.MODEL + ", https://market.android.com/details?id=com.solnerio.marine",
                share.getStringExtra(Intent.EXTRA_TEXT));
        File icon = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The icon is copied from the app_icon.jpg asset into the storage directory, under a name
        // made of the package plus .jpg, and must match the asset byte for byte.
        assertEquals(new File(rate.app.getSettings().getStorageDirectory(), "com.solnerio.marine.jpg"), icon);
        InputStream asset = context.getAssets().open("app_icon.jpg");
        byte[] expected = new byte[asset.available()];
        asset.read(expected);
        assertArrayEquals(expected, Files.readAllBytes(icon.toPath()));
        assertEquals(1, TestSupport.logged("MobclickAgent", "event share_button_click"));
        assertTrue(rate.isFinishing());

        // Sharing also stops later launches, just as rating does.
        prefs().edit().putLong("rateshare_last", -1).commit();
        assertTrue(launch().isFinishing());
    }

    @Test
    public void showsOncePerIntervalUpToTheDailyCount() {
        RateActivity first = launch();
        assertFalse(first.isFinishing());
        first.findViewById(R.id.dialog_cancel_btn).performClick();
        assertTrue(first.isFinishing());

        // show_interval is in seconds, so a launch right after the first is still within 60 s.
        assertTrue("within the interval", launch().isFinishing());
        prefs().edit().putLong("rateshare_last", System.currentTimeMillis() - 61 * 1000).commit();
        assertFalse("interval passed", launch().isFinishing());
        // The second show used up show_count 2, so even after the interval the launch finishes and
        // the count stays at 2.
        prefs().edit().putLong("rateshare_last", System.currentTimeMillis() - 61 * 1000).commit();
        assertTrue("count reached", launch().isFinishing());
        assertEquals(2, prefs().getInt("rateshare_count", 0));

        // A day later the count starts over, and this show makes it 1.
        prefs().edit().putLong("rateshare_last", System.currentTimeMillis() - 24 * 3600 * 1000).commit();
        assertFalse("a new day", launch().isFinishing());
        assertEquals(1, prefs().getInt("rateshare_count", 0));

        // An unparsable interval falls back to 6 h.
        TestSupport.config(context, "rate_share_params", "{\"show_interval\":\"soon\"}");
        // One minute short of 6 hours still finishes; one minute past it shows.
        prefs().edit().putLong("rateshare_last", System.currentTimeMillis() - (6 * 3600 - 60) * 1000).commit();
        assertTrue(launch().isFinishing());
        prefs().edit().putLong("rateshare_last", System.currentTimeMillis() - (6 * 3600 + 60) * 1000).commit();
        assertFalse(launch().isFinishing());
    }

    @Test
    public void rateIsHiddenWithoutNetworkOrStore() {
        TestSupport.connect(context);
        // With a network but no app for the listing, only rate is hidden.
        assertRateHidden(launch());

        storeInstalled();
        TestSupport.disconnect(context);
        // -1 puts the last-shown time far in the past, so the interval cannot be what hides the
        // dialog here; the missing network is.
        prefs().edit().putLong("rateshare_last", -1).commit();
        assertRateHidden(launch());
    }

    private void assertRateHidden(Activity rate) {
        assertFalse(rate.isFinishing());
        // Share and cancel stay visible, so the dialog is still usable without the rate button.
        assertEquals(View.GONE, rate.findViewById(R.id.dialog_rate_btn).getVisibility());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.dialog_share_btn).getVisibility());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.dialog_cancel_btn).getVisibility());
    }
}
