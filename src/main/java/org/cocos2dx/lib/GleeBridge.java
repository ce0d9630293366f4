/*
 * Routes script calls to Java actions registered by name and returns their answers, and emitted
 * events, as script run on the GL thread. An answer reaches GleeBridge.onCallback with the
 * caller's callbackId and the result as a quoted string.
 */
package org.cocos2dx.lib;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class GleeBridge {
    private static final HashMap<String, GleeBridgeAction> actions = new HashMap<>();

    public static void registerAction(String name, GleeBridgeAction action) {
        // Registering a name again replaces the earlier action.
        actions.put(name, action);
    }

    public static void call(String name, String params, final int callbackId) {
        GleeBridgeAction action = actions.get(name);
        if (action == null) {
            // For an unknown name the script gets no callback.
            return;
        }
        action.logic(params, new GleeBridgeCallback() {
            @Override
            public void callback(String result) {
                // toJSONString quotes and escapes the result, e.g. GleeBridge.onCallback(7,
                // "{\"result\":true}").
                evalScript("GleeBridge.onCallback(" + callbackId + ", " + JSON.toJSONString(result) + ")");
            }
        });
    }

    public static void emit(String event, String params) {
        evalScript("GleeBridge.onEmit(" + JSON.toJSONString(event) + ", " + JSON.toJSONString(params) + ")");
    }

    private static void evalScript(final String script) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
