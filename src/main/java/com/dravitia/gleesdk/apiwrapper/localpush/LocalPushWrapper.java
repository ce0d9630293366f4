/*
 * Registers addLocalPush, which schedules a wake-up alarm that later broadcasts the params to
 * LocalPushReceiver, and answers {"result":true} at once.
 */
package com.dravitia.gleesdk.apiwrapper.localpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.GleeBridge;
import org.cocos2dx.lib.GleeBridgeAction;
import org.cocos2dx.lib.GleeBridgeCallback;

public class LocalPushWrapper {
    public static final LocalPushWrapper INSTANCE = new LocalPushWrapper();

    public void registerActions() {
        GleeBridge.registerAction("addLocalPush", new GleeBridgeAction() {
            @Override
            public void logic(String params, GleeBridgeCallback callback) {
                // The id serves as the PendingIntent request code, so with FLAG_UPDATE_CURRENT a
                // new push with the same id replaces the earlier alarm and its extras.
                JSONObject param = JSON.parseObject(params);
                Context context = Cocos2dxHelper.getActivity();
                // The whole params string travels as the extra, so the receiver reads the same
                // JSON.
                Intent intent = new Intent(context, LocalPushReceiver.class).putExtra("push", params);
                // delay is in seconds: 60 gives now plus 60000 ms. A missing delay reads as 0 and
                // the alarm is due at once.
                context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + param.getLongValue("delay") * 1000,
                        PendingIntent.getBroadcast(context, param.getIntValue("id"), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                callback.callback("{\"result\":true}");
            }
        });
    }
}
