/*
 * Game activity that records itself in a static field, sets up login, then covers the content area
 * with a solid launch view until hideLaunchingView removes it.
 */
package com.dravitia.gleesdk;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dravitia.gleesdk.apiwrapper.login.Login;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GleeActivity extends Cocos2dxActivity {
    public static GleeActivity instance;
    private View launchingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Login.init();
        launchingView = new View(this);
        // The ff alpha byte makes the cover fully opaque.
        launchingView.setBackgroundColor(0xff1e3a5f);
        ((ViewGroup) findViewById(android.R.id.content)).addView(launchingView);
    }

    public void hideLaunchingView() {
        ((ViewGroup) launchingView.getParent()).removeView(launchingView);
    }
}
