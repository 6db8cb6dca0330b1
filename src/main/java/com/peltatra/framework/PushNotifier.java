/*
 * Shows a notification built from the title, content and url params. Tapping it starts a view
 * intent for the url, and auto-cancel then removes it.
 */
package com.peltatra.framework;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Shows a pushed notification that opens its url when tapped.
 */
public class PushNotifier {
    private final Context context;

    public PushNotifier(Context context) {
        this.context = context;
    }

    public void push(Map<String, String> params) {
        String title = params.get("title");
        String url = params.get("url");
        // Both title and url are required, and without either nothing is shown. Content may be
        // missing, which leaves the text line empty.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return;
        }
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses and updates any matching PendingIntent
        // instead of creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(params.get("content"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 means each new push replaces the one on screen instead of stacking beside
        // it.
        manager.notify(1, notification);
    }
}
