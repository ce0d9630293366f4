// Stand-in for the Cocos2d-x engine's helper; GL work runs at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    static Cocos2dxActivity activity;

    public static Cocos2dxActivity getActivity() {
        return activity;
    }

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
