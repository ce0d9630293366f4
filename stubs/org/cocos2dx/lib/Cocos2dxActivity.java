// Stand-in for the Cocos2d-x engine's activity.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Cocos2d-x, sets up no GL view.
        Cocos2dxHelper.activity = this;
    }

    public void runOnUiThreadSafe(Runnable runnable) {
        if (!isFinishing()) {
            runOnUiThread(runnable);
        }
    }
}
