// Stand-in for the Cocos2d-x script bridge; a script is only logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("cocos2d-x", script);
    }
}
