/*
 * Reacts to each broadcast, but only when a network is available. It first reschedules a repeating
 * alarm that starts KenelService. After the configured delay since first launch, it sends
 * PushNotifier notifications, may start an ad class loaded by reflection and loads a LeadBolt
 * notification. The LeadBolt push is capped by a per-period count and a minimum spacing, which are
 * kept in default SharedPreferences and read from remote config. The static interval and count,
 * and the instance periodDays, are overwritten from config on every receive.
 */
package com.peltatra.framework;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.pad.android.xappad.AdController;
import com.umeng.analytics.MobclickAgent;
import com.peltatra.framework.utils.JsonParser;
import com.peltatra.framework.utils.NetworkChecker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MonitorReceiver extends BroadcastReceiver {
    /**
     * 2 * 60 * 60 * 1000 is 7,200,000 ms, or 2 h. Because the field is static, the value from the
     * last onReceive stays for the rest of the process.
     */
    static int pushIntervalMs = 2 * 60 * 60 * 1000;
    static int maxPushCount = 3;
    private DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    private int periodDays = 1;
    
    /**
     * Cuts both times down to midnight by formatting to yyyyMMdd and parsing back, so whole
     * calendar days are compared. For example, with periodDays 1, a push at 23:50 and a check at
     * 00:10 the next day gives 86,400,000 ms ≥ INTERVAL_DAY, so it returns true after 20 minutes.
     * Any exception returns false.
     */
    private boolean isPeriodElapsed(long earlyTimeMillis) {
            boolean ret = false;
        try {
            
            String sDate = dayFormat.format(new Date(earlyTimeMillis));
            String eDate = dayFormat.format(new Date());
            long startTime = dayFormat.parse(sDate).getTime();
            if (dayFormat.parse(eDate).getTime() - startTime >= AlarmManager.INTERVAL_DAY * periodDays) {
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    
    public void scheduleAlarm(Context context) {
        // Periodically start KenelService
        Intent intent = new Intent(context, KenelService.class);
        intent.setAction("FetchDataReceiver");
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first alarm fires 6 s from now and then about every 2 h. An equal PendingIntent
        // replaces the earlier alarm, so each receive restarts the schedule rather than adding
        // another one.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 6000, AlarmManager.INTERVAL_HOUR * 2, pendingIntent);
    }
    
    
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (NetworkChecker.isNetworkAvailable(context)) {
                scheduleAlarm(context);
                
                MobclickAgent.updateOnlineConfig(context);
                long now = System.currentTimeMillis();
                long launchTime = ((GameApplication) context.getApplicationContext()).getSettings().getFirstLaunchTime();
                Map<String, String> baseMap = JsonParser.parse(MobclickAgent.getConfigParams(context, "base_params"));
                String delay = baseMap.get("ad_delay");
                // Defaults to 24 h, which is 86,400,000 ms. ad_delay is in seconds, so "3600"
                // gives 3,600,000 ms. A missing key makes parseLong throw NumberFormatException,
                // which keeps the default.
                long delayTime = 24 * 3600 * 1000;
                try {
                    delayTime = Long.parseLong(delay) * 1000;
                } catch (NumberFormatException e2) {
                }
                
                
                // launchTime 0 or less means no first launch has been recorded, and nothing is
                // pushed.
                if (launchTime > 0 && ((now - launchTime) > delayTime)) {
                    Map<String, String> pushMap = JsonParser.parse(MobclickAgent.getConfigParams(context, "push_params"));
                    new PushNotifier(context).push(pushMap);
                }
                
                
                Map<String, String> pushAdMap = JsonParser.parse(MobclickAgent.getConfigParams(context, "push_ad_params"));
                try {
                    //给配置参数用的提供默认值
                    pushIntervalMs = Integer.parseInt(pushAdMap.get("leadbolt_push_interval_time"));
                    periodDays = Integer.parseInt(pushAdMap.get("leadbolt_push_period_days"));
                    maxPushCount = Integer.parseInt(pushAdMap.get("leadbolt_push_count"));
                } catch (NumberFormatException e2) {
                    pushIntervalMs = 2 * 60 * 60 * 1000;
                    periodDays = 1;//默认每天
                    maxPushCount = 3;//默认推送3次
                }
                DEBUG.debug("INTERVAL:" + pushIntervalMs + ",push_period_days:" + periodDays + ",COUNT:" + maxPushCount);
                
                if (launchTime > 0 && ((now - launchTime) > delayTime)) {
                    String adsw = baseMap.get("push_ad_switch");
                    if (adsw != null) {
                        adsw = adsw.trim();
                    }
                    // The switch is on unless the trimmed value is off, 0 or false in any letter
                    // case, so a missing key means on.
                    boolean pushSwitch = !("off".equalsIgnoreCase(adsw) || "0".equalsIgnoreCase(adsw) || "false".equalsIgnoreCase(adsw));
                    
                    if (pushSwitch) {
                        SharedPreferences settings = context.getApplicationContext().getSharedPreferences("firstTime", 0);
                        boolean showDialog = settings.getBoolean("showDialog", true);
                        // 2 * 24 * 3600 * 1000 is 172,800,000 ms. The flag is stored, so this
                        // change happens only once.
                        if (showDialog && (now - launchTime > 2 * 24 * 3600 * 1000)) {//在第三天时使自己渠道的dialog不弹出
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("showDialog", false);
                            editor.commit();
                            showDialog = false;
                        }
                        
                        GameApplication application = (GameApplication) context.getApplicationContext();
                        // The named class needs a (Context) constructor plus
                        // startPushNotification(boolean) and startIconAd() declared on the class
                        // itself, because getDeclaredMethod does not find inherited methods. Any
                        // failure is ignored.
                        if (!showDialog && !TextUtils.isEmpty(application.pushAdClassName)) {
                        	try {
		                        Class<?> adClass = Class.forName(application.pushAdClassName);
		                        Constructor<?> constructor = adClass.getDeclaredConstructor(new Class[] { Context.class });
		                        Object pushAd = constructor.newInstance(new Object[] { context.getApplicationContext() });
		                        Method startPushNotification = adClass.getDeclaredMethod("startPushNotification", new Class[] {boolean.class});
		                        startPushNotification.invoke(pushAd, new Object[] {false});
		                        Method startIconAd = adClass.getDeclaredMethod("startIconAd");
		                        startIconAd.invoke(pushAd);
	                        } catch(Exception e) {
	                        }
                        }
                        
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                        // -1 means no LeadBolt push has been recorded.
                        long last_ad_time = prefs.getLong("leadbolt_notification_lasttime", -1l);
                        
                        // The counter goes back to 0 once periodDays or more calendar days have
                        // passed since the last push.
                        if (last_ad_time > 0 && isPeriodElapsed(last_ad_time)) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("leadbolt_notification_times", 0);
                            editor.commit();
                        }
                        
                        int count = prefs.getInt("leadbolt_notification_times", 0);
                        DEBUG.debug("leadbolt notification push count:" + count);
                        long mTimeAdded = System.currentTimeMillis();
                        // With last_ad_time -1, the difference is larger than any interval, so the
                        // first push is allowed. For example, count 2 of 3 with the last push 3 h
                        // ago and a 2 h interval pushes and stores count 3, and further pushes
                        // wait for the period reset.
                        if (count < maxPushCount && ((mTimeAdded - last_ad_time) >= pushIntervalMs)) {
                            String sid = pushAdMap.get("leadbolt_push_id");
                            DEBUG.debug("leadbolt notification sid:" + sid);
                            // Without a sid nothing is loaded and neither the time nor the count
                            // is recorded.
                            if (!TextUtils.isEmpty(sid)) {
                                AdController c = new AdController(context.getApplicationContext(), sid);
                              c.loadNotification();
                              SharedPreferences.Editor editor = prefs.edit();
                              editor.putLong("leadbolt_notification_lasttime", mTimeAdded);
                              editor.putInt("leadbolt_notification_times", count + 1);
                              editor.commit();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
