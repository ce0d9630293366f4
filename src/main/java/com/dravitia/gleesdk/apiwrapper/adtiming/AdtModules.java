/*
 * Registers a showRewardedVideo bridge action backed by AdTiming that answers {"result":true} or
 * {"result":false} by whether the closed video earned its reward.
 */
package com.dravitia.gleesdk.apiwrapper.adtiming;

import com.adtiming.AdTiming;

import org.cocos2dx.lib.GleeBridge;
import org.cocos2dx.lib.GleeBridgeAction;
import org.cocos2dx.lib.GleeBridgeCallback;

public class AdtModules {
    public static final AdtModules INSTANCE = new AdtModules();

    /**
     * GleeBridge keeps one action per name, so this replaces an IronModules action registered
     * earlier, and the reverse.
     */
    public void registerActions() {
        GleeBridge.registerAction("showRewardedVideo", new GleeBridgeAction() {
            @Override
            public void logic(String params, final GleeBridgeCallback callback) {
                AdTiming.showRewardedVideo(new AdTiming.Listener() {
                    @Override
                    public void onClosed(boolean rewarded) {
                        callback.callback("{\"result\":" + rewarded + "}");
                    }
                });
            }
        });
    }
}
