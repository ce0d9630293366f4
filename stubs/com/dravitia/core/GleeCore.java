// Stand-in for the core SDK's Google and Facebook sign-in: it only logs each request.
package com.dravitia.core;

import android.util.Log;

public class GleeCore {
    public enum LoginType { GoogleV2, Facebook }

    private static final GleeCore instance = new GleeCore();
    private f loginCallback;

    public static GleeCore getInstance() {
        return instance;
    }

    public void setLoginCallback(f callback) {
        loginCallback = callback;
    }

    public f getLoginCallback() {
        return loginCallback;
    }

    public void onGoogleLoginBtnClick() {
        Log.i("GleeCore", "google sign-in");
    }

    public void onFacebookLoginBtnClick(boolean readPermissions) {
        Log.i("GleeCore", "facebook sign-in");
    }

    public void clearGoogleLoginRecord() {
        Log.i("GleeCore", "google cleared");
    }

    public void clearFacebookLoginRecord() {
        Log.i("GleeCore", "facebook cleared");
    }
}
