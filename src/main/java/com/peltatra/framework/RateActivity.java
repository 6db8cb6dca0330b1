/*
 * A dialog activity that decides during onCreate whether to show itself and finishes at once if it
 * should not. Remote rate_share_params can override the show interval, the daily count, the title
 * and the message, so they are applied before the decision. Show times and counts are kept in
 * default SharedPreferences under rateshare_last and rateshare_count. Rate opens the store
 * listing, share sends an intent with the app icon, and both set rate_clicked, which stops all
 * later showings.
 */
package com.peltatra.framework;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.peltatra.framework.utils.JsonParser;
import com.peltatra.framework.utils.NetworkChecker;
import com.peltatra.framework.utils.ResourceLookup;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Rate/share dialog. It shows at most showCount times per calendar day, with showIntervalSeconds
 * between showings, until rate or share is clicked.
 */
public class RateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static and assigned in onCreate, so it must be set before shouldShowRateDialog,
     * resetShareCountIfNewDay or onClick run.
     */
    private static SharedPreferences prefs;

    String rateTitle;
    String rateMessage;
    /**
     * MessageFormat pattern in which {0} is the app name wrapped in '#', {1} is the device model
     * and {2} is the package name.
     */
    String shareTextFormat = "Playing {0} on my {1}, https://market.android.com/details?id={2}";
    private DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    
    /**
     * Multiplied by 1000 where used. 21,600 s is 6 h.
     */
    private int showIntervalSeconds = 3600 * 6;
    private int showCount = 5;

    
    /**
     * A showing is counted when it is decided here, not when the user acts on it. For example,
     * with a 21,600 s interval and 5 showings, last shown at 10:00 today with count 2 and now
     * 17:00, the gap is 25,200,000 ms > 21,600,000, so it shows and stores count 3.
     */
    private boolean shouldShowRateDialog() {
        boolean ret  = false;
        
        boolean isDone = prefs.getBoolean("rate_clicked", false);
        if (!isDone) {
        	long last = prefs.getLong("rateshare_last", -1);
        	// This must run before count is read, so a new day starts at 0. The stored last time
        	// stays, so the interval still applies across midnight.
        	resetShareCountIfNewDay(last);
	        int count = prefs.getInt("rateshare_count", 0);
	        long curMills = System.currentTimeMillis();
	        // The 1000L keeps the product in long arithmetic, because an int would overflow for
	        // intervals above 2,147,483 s. A last value of -1 makes the gap large enough for the
	        // first showing.
	        if (curMills - last > showIntervalSeconds * 1000L && count < showCount) {
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putLong("rateshare_last", curMills);
	            editor.putInt("rateshare_count", count + 1);
	            editor.commit();
	            ret = true;
	        }
        }
        return ret;
    }
    
    private void applyRateParams() {
        Map<String, String> paramsMap = JsonParser.parse(MobclickAgent.getConfigParams(this, "rate_share_params"));
        // Only the rate button is hidden, and the share and cancel buttons stay.
        if (!NetworkChecker.isNetworkAvailable(this) || !app.isRateEnabled()) {
			findViewById(ResourceLookup.findId(this, "dialog_rate_btn")).setVisibility(View.GONE);
        }
		if (!TextUtils.isEmpty(paramsMap.get("show_interval"))) {
			try {
				// The value is in seconds. A bad value falls back to 6 h, and a missing key keeps
				// the current field value.
				showIntervalSeconds = Integer.parseInt(paramsMap.get("show_interval").trim());
			} catch (NumberFormatException e) {
				showIntervalSeconds = 3600 * 6;
			}
		}
		
		if (!TextUtils.isEmpty(paramsMap.get("show_count"))) {
			try {
				showCount = Integer.parseInt(paramsMap.get("show_count").trim());
			} catch (NumberFormatException e) {
				showCount = 5;
			}
		}
		if (!TextUtils.isEmpty(paramsMap.get("rate_title"))) {
			rateTitle = paramsMap.get("rate_title");
			TextView text = (TextView) findViewById(ResourceLookup.findId(this, "rate_share_title"));
			text.setText(rateTitle);
		}
		if (!TextUtils.isEmpty(paramsMap.get("rate_message"))) {
			rateMessage = paramsMap.get("rate_message");
			TextView text = (TextView) findViewById(ResourceLookup.findId(this, "rate_share_content"));
			text.setText(rateMessage);
		}
    }
    
    public String extractIconPath(Context context, String assetIconPath) {
        // The asset is copied once under the package name, and later calls reuse the file. Any
        // failure removes a partial copy and returns null, which makes the share text-only.
        File iconFile = new File(app.getSettings().getStorageDirectory(), getPackageName() + ".jpg");
        String iconPath = null;
        try {
            if (!iconFile.exists()) {
                InputStream is = context.getResources().getAssets().open(assetIconPath);
                byte[] buffer = new byte[4096];
                InputStream in = new BufferedInputStream(is, 8 * 1024);
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(iconFile), 8 * 1024);
                int len = 0;
                while ((len = in.read(buffer)) != -1){
                    out.write(buffer, 0, len);
                }
                out.flush();
                out.close();
                in.close();
            }
            iconPath = iconFile.getAbsolutePath();
        } catch (Exception e) {
            iconFile.delete();
        }
        return iconPath;
    }
    
    public void openStoreListing() {
        String path = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent openStore = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        startActivity(openStore);
    }
    
    
    @Override
    public void onClick(View view) {
        final SharedPreferences.Editor editor = prefs.edit();
        
        if (view.getId() == ResourceLookup.findId(this, "dialog_rate_btn")) {
            openStoreListing();

	        MobclickAgent.onEvent(mContext, "rate_button_click",GameApplication.getEventParams(mContext));
            // Once rate_clicked is stored, shouldShowRateDialog never shows the dialog again.
            editor.putBoolean("rate_clicked", true);
            editor.commit();
            finish();
        } 
        if (view.getId() == ResourceLookup.findId(this, "dialog_share_btn")) {
        	
			try {
	        	MobclickAgent.onEvent(mContext, "share_button_click",GameApplication.getEventParams(mContext));
	            String fileNamePath = extractIconPath(this, "app_icon.jpg");
	            
	            Intent shareIntent = new Intent(Intent.ACTION_SEND);
	            if (fileNamePath != null) {
	                shareIntent.setType("image/jpeg");
	                // Points at the absolute path of the icon copy in the storage directory.
	                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileNamePath));
	            } else {
	                shareIntent.setType("text/plain");
	            }
	            
	            // With, for example, app name X, the text starts "Playing #X# on my " followed by
	            // the device model and then the package in the link.
	            Object[] args={"#" + getString(ResourceLookup.findString(this, "app_name")) + "#", Build.MODEL, getPackageName()};
	            shareIntent.putExtra(Intent.EXTRA_TEXT, MessageFormat.format(shareTextFormat, args));
	            startActivity(shareIntent);
			} catch (Exception e) {

			}	
            // Set even when building or starting the share intent threw, because that exception is
            // swallowed above.
            editor.putBoolean("rate_clicked", true);
            editor.commit();
            finish();
        }
        
        
        if (view.getId() == ResourceLookup.findId(this, "dialog_cancel_btn")) {
            finish();
        }
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The theme must be set before super.onCreate and setContentView for it to take effect.
    	this.setTheme(ResourceLookup.findStyle(this, "Theme_Dialog_NoTitle"));
    	super.onCreate(savedInstanceState);
    	prefs= PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
    	setContentView(ResourceLookup.findLayout(this, "common_dialog_rate"));
    	// Has to follow setContentView because it looks up views, and has to precede
    	// shouldShowRateDialog so the remote interval and count apply to the decision.
    	applyRateParams();
    	if (!shouldShowRateDialog()) {
    		this.finish();
    	} else {
    		View rateButton = findViewById(ResourceLookup.findId(this, "dialog_rate_btn"));
    		rateButton.setOnClickListener(this);
        	View shareButton = findViewById(ResourceLookup.findId(this, "dialog_share_btn"));
        	shareButton.setOnClickListener(this);
    		View cancelBtn = findViewById(ResourceLookup.findId(this, "dialog_cancel_btn"));
    		cancelBtn.setOnClickListener(this);
    	}
    }
    
    /**
     * Compares yyyyMMdd strings in the default time zone. A targetTime of 0 or less, such as the
     * -1 stored before any showing, leaves the count unchanged.
     */
    private void resetShareCountIfNewDay(long targetTime) {
    	if (targetTime > 0) {
    		try {
                String sDate = dayFormat.format(new Date(targetTime));
                String eDate = dayFormat.format(new Date());
                if (!eDate.equals(sDate)) {
                	SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("rateshare_count", 0);
                    editor.commit();
            	}
            } catch (Exception e) {
            }
        }
    }
}
