/*
 * Registers the getDisplayCutout bridge action, which reads the activity window's display cutout
 * and answers the script with its four safe insets in pixels as JSON.
 */
package com.dravitia.gleesdk.apiwrapper.adaptive;

import com.alibaba.fastjson.JSONObject;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.GleeBridge;
import org.cocos2dx.lib.GleeBridgeAction;
import org.cocos2dx.lib.GleeBridgeCallback;

public class DisplayCutout {
    public static void registerActions() {
        GleeBridge.registerAction("getDisplayCutout", new GleeBridgeAction() {
            @Override
            public void logic(String params, GleeBridgeCallback callback) {
                // Insets are read at each call, and with no cutout every side reports 0.
                android.view.DisplayCutout cutout = Cocos2dxHelper.getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                JSONObject obj = new JSONObject();
                obj.put("top", cutout == null ? 0 : cutout.getSafeInsetTop());
                obj.put("bottom", cutout == null ? 0 : cutout.getSafeInsetBottom());
                obj.put("left", cutout == null ? 0 : cutout.getSafeInsetLeft());
                obj.put("right", cutout == null ? 0 : cutout.getSafeInsetRight());
                // The answer is a string such as {"top":80,"bottom":0,"left":0,"right":0}.
                callback.callback(obj.toJSONString());
            }
        });
    }
}
