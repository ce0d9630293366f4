/*
 * Registers the pay bridge action, which buys productId through PaySdk and answers with the
 * script's own params plus the outcome.
 */
package com.dravitia.gleesdk.apiwrapper.paysdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravitia.paysdk.PaySdk;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.GleeBridge;
import org.cocos2dx.lib.GleeBridgeAction;
import org.cocos2dx.lib.GleeBridgeCallback;

public class PayWrapper {
    public static final PayWrapper INSTANCE = new PayWrapper();

    public void registerActions() {
        GleeBridge.registerAction("pay", new GleeBridgeAction() {
            @Override
            public void logic(String params, final GleeBridgeCallback callback) {
                // The parsed params become the answer, so every field the script sent, such as
                // productId, comes back.
                final JSONObject answer = JSON.parseObject(params);
                PaySdk.pay(Cocos2dxHelper.getActivity(), answer.getString("productId"), new PaySdk.Callback() {
                    @Override
                    public void onSuccess(String token) {
                        // Success adds result true and the purchase token, e.g.
                        // {"productId":"gems","result":true,"token":...}.
                        answer.put("result", true);
                        answer.put("token", token);
                        callback.callback(answer.toJSONString());
                    }

                    @Override
                    public void onFail(String message) {
                        // Failure adds result false and the SDK's message instead of a token.
                        answer.put("result", false);
                        answer.put("message", message);
                        callback.callback(answer.toJSONString());
                    }
                });
            }
        });
    }
}
