/*
 * Receives the alarm broadcast that LocalPushWrapper schedules and posts it as a notification,
 * taking id, title and content from the JSON in the push extra.
 */
package com.dravitia.gleesdk.apiwrapper.localpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class LocalPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject push = JSON.parseObject(intent.getStringExtra("push"));
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Android keeps one channel per id, so creating "push" on every alarm adds no duplicates,
        // and the builder below needs it.
        manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        // A later push with the same id replaces the shown notification.
        manager.notify(push.getIntValue("id"), new Notification.Builder(context, "push")
                .setContentTitle(push.getString("title"))
                .setContentText(push.getString("content"))
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .build());
    }
}
