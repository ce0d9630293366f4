/*
 * Shows and hides a single spinner dialog over the activity.
 */
package com.dravitia.gleesdk.view;

import android.app.ProgressDialog;

import org.cocos2dx.lib.Cocos2dxHelper;

public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void showDialog() {
        hideDialog();
        // Not cancelable, so Back leaves it open until hideDialog or the next showDialog dismisses
        // it.
        dialog = ProgressDialog.show(Cocos2dxHelper.getActivity(), null, null, true, false);
    }

    public static void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
