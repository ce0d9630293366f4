/*
 * Registers a showRewardedVideo bridge action backed by IronSource that answers {"result":true} or
 * {"result":false} by whether the closed video earned its reward.
 */
package com.dravitia.gleesdk.apiwrapper.ironsrc;

import com.ironsource.IronSource;

import org.cocos2dx.lib.GleeBridge;
import org.cocos2dx.lib.GleeBridgeAction;
import org.cocos2dx.lib.GleeBridgeCallback;

public class IronModules {
    public static final IronModules INSTANCE = new IronModules();

    /**
     * GleeBridge keeps one action per name, so this replaces an AdtModules action registered
     * earlier, and the reverse.
     */
    public void registerActions() {
        GleeBridge.registerAction("showRewardedVideo", new GleeBridgeAction() {
            @Override
            public void logic(String params, final GleeBridgeCallback callback) {
                IronSource.showRewardedVideo(new IronSource.Listener() {
                    @Override
                    public void onClosed(boolean rewarded) {
                        callback.callback("{\"result\":" + rewarded + "}");
                    }
                });
            }
        });
    }
}
