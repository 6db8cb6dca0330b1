/*
 * Tests MonitorReceiver's reaction to connectivity broadcasts. With a network it schedules a
 * repeating alarm for KenelService's fetch and shows the configured push notification. Once enough
 * time has passed since first launch, it also drives the push-ad SDK calls, which are capped per
 * period and stopped by a switch param. Each test sets the first launch time and the config
 * params, then counts notifications and log lines.
 */
package com.peltatra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitorReceiverTest {
    /**
     * One day in milliseconds, used to back-date the first launch and the push-ad last-shown time.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private GameApplication app;

    @Before
    public void setUp() {
        app = (GameApplication) RuntimeEnvironment.getApplication();
        // ad_delay is in seconds: a first launch 120 s ago is past it, one made just now is not.
        TestSupport.config(app, "base_params", "{\"ad_delay\":\"60\"}");
        TestSupport.config(app, "push_params", "{\"title\":\"New level\",\"content\":\"Dive deeper\",\"url\":\"http://example.com/level\"}");
        // The push-ad params give id 7, at most 2 loads per 1-day period, and no minimum gap
        // between loads.
        TestSupport.config(app, "push_ad_params", "{\"leadbolt_push_id\":\"7\",\"leadbolt_push_count\":\"2\","
                + "\"leadbolt_push_period_days\":\"1\",\"leadbolt_push_interval_time\":\"0\"}");
    }

    private void broadcast() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper runs the receiver before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private SharedPreferences prefs() {
        // The default shared preferences hold the push-ad count and last-shown time that the cap
        // reads and updates.
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void broadcastSchedulesFetchAndPushes() {
        TestSupport.connect(app);
        app.getSettings().setFirstLaunchTime(System.currentTimeMillis() - 3 * DAY);
        long now = System.currentTimeMillis();
        broadcast();
        // Two broadcasts still leave only one alarm, so repeated broadcasts replace the fetch
        // alarm instead of adding new ones.
        broadcast();

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm first fires about 6 s after the broadcast (within 2 s) and then every 2 hours,
        // waking the device.
        assertEquals(AlarmManager.INTERVAL_HOUR * 2, alarm.getIntervalMs());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - (now + 6000)) < 2000);
        Intent fetch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(KenelService.class.getName(), fetch.getComponent().getClassName());
        // The alarm starts KenelService with the same action that
        // startFetchesTheImageAdAndExchangeImages uses.
        assertEquals("FetchDataReceiver", fetch.getAction());

        Notification pushed = notifications().get(0);
        assertEquals("New level", pushed.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Dive deeper", pushed.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent carries the url from push_params as its data.
        assertEquals("http://example.com/level", shadowOf(pushed.contentIntent).getSavedIntent().getDataString());

        assertFalse(app.getSharedPreferences("firstTime", 0).getBoolean("showDialog", true));
        // Each broadcast starts the push-ad SDK, so two broadcasts give two log lines of each
        // kind, and the count pref reaches the cap of 2.
        assertEquals(2, TestSupport.logged("Airpush", "startPushNotification false"));
        assertEquals(2, TestSupport.logged("Airpush", "startIconAd"));
        assertEquals(2, TestSupport.logged("AdController", "loadNotification 7"));
        assertEquals(2, prefs().getInt("leadbolt_notification_times", 0));
    }

    @Test
    public void nothingHappensWithoutNetwork() {
        // With no active network the receiver does nothing: no alarm, no notification and no
        // push-ad load.
        TestSupport.disconnect(app);
        app.getSettings().setFirstLaunchTime(System.currentTimeMillis() - 3 * DAY);
        broadcast();
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        assertTrue(notifications().isEmpty());
        assertEquals(0, TestSupport.logged("AdController", "loadNotification"));
    }

    @Test
    public void nothingIsPushedBeforeTheAdDelay() {
        TestSupport.connect(app);
        long firstLaunch = app.getSettings().getFirstLaunchTime();
        // GameApplication.onCreate has just recorded the first launch, so the 60 s ad delay has
        // not passed yet.
        assertTrue("recorded on first run", firstLaunch > System.currentTimeMillis() - 60 * 1000);
        broadcast();
        assertTrue(notifications().isEmpty());
        assertEquals(0, TestSupport.logged("AdController", "loadNotification"));

        // Moving the first launch 120 s back passes the ad delay. The icon ad still waits because
        // three days have not passed.
        app.getSettings().setFirstLaunchTime(System.currentTimeMillis() - 120 * 1000);
        broadcast();
        assertEquals(1, notifications().size());
        assertEquals(1, TestSupport.logged("AdController", "loadNotification 7"));
        assertEquals("push ads start on the third day", 0, TestSupport.logged("Airpush", "startIconAd"));
    }

    @Test
    public void pushAdsAreCappedPerPeriod() {
        TestSupport.connect(app);
        app.getSettings().setFirstLaunchTime(System.currentTimeMillis() - 120 * 1000);
        broadcast();
        broadcast();
        broadcast();
        // The third broadcast is refused because 2 loads were already made in the current period.
        assertEquals(2, TestSupport.logged("AdController", "loadNotification 7"));
        assertEquals(2, prefs().getInt("leadbolt_notification_times", 0));

        // Moving the last-shown time 2 days back ends the 1-day period, so the count restarts and
        // this load makes it 1.
        prefs().edit().putLong("leadbolt_notification_lasttime", System.currentTimeMillis() - 2 * DAY).commit();
        broadcast();
        assertEquals(3, TestSupport.logged("AdController", "loadNotification 7"));
        assertEquals(1, prefs().getInt("leadbolt_notification_times", 0));

        prefs().edit().putLong("leadbolt_notification_lasttime", System.currentTimeMillis() - 2 * DAY).commit();
        // Without an id nothing is loaded. The count still resets to 0 because the period has
        // passed.
        TestSupport.config(app, "push_ad_params", "{\"leadbolt_push_count\":\"2\"}");
        broadcast();
        assertEquals("no id", 3, TestSupport.logged("AdController", "loadNotification"));
        assertEquals(0, prefs().getInt("leadbolt_notification_times", 0));
    }

    @Test
    public void pushAdParamsStayWithoutAdDelay() {
        TestSupport.connect(app);
        app.getSettings().setFirstLaunchTime(System.currentTimeMillis() - 3 * DAY);
        // Without ad_delay the push-ad path still runs on every broadcast, using the zero interval
        // from push_ad_params.
        TestSupport.config(app, "base_params", "{}");
        broadcast();
        broadcast();
        assertEquals("interval 0 from push_ad_params", 2, TestSupport.logged("AdController", "loadNotification 7"));
    }

    @Test
    public void switchOffStopsBothAdPaths() {
        TestSupport.connect(app);
        app.getSettings().setFirstLaunchTime(System.currentTimeMillis() - 3 * DAY);
        // A padded " OFF " switch stops both push-ad paths, while the plain push notification is
        // still shown.
        TestSupport.config(app, "base_params", "{\"ad_delay\":\"60\",\"push_ad_switch\":\" OFF \"}");
        broadcast();
        assertEquals(1, notifications().size());
        assertEquals(0, TestSupport.logged("Airpush", "startIconAd"));
        assertEquals(0, TestSupport.logged("AdController", "loadNotification"));
    }
}
