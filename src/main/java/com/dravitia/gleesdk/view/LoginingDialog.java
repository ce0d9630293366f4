/*
 * A progress dialog, one at a time, that runs a registered callback when the user cancels it.
 */
package com.dravitia.gleesdk.view;

import android.app.ProgressDialog;

import org.cocos2dx.lib.Cocos2dxHelper;

public class LoginingDialog extends ProgressDialog {
    private static LoginingDialog instance;
    private Runnable cancelCallback;

    private LoginingDialog() {
        super(Cocos2dxHelper.getActivity());
    }

    public static LoginingDialog getInstance() {
        return instance;
    }

    public void setCancelCallback(Runnable callback) {
        cancelCallback = callback;
    }

    /**
     * Runs the callback after Back or an outside touch closes it, so a callback must be set first.
     */
    @Override
    public void cancel() {
        super.cancel();
        cancelCallback.run();
    }

    public static void showDialog() {
        hideDialog();
        // A new dialog each time, so the cancel callback must be set again after every show.
        instance = new LoginingDialog();
        instance.show();
    }

    public static void hideDialog() {
        if (instance != null) {
            instance.dismiss();
        }
    }
}
