/*
 * Account menu whose two items open BindDialog for the current user's openId or LoginDialog to
 * switch accounts. Support flags and records go to the LoginDialog instance, which both paths
 * read.
 */
package com.dravitia.gleesdk.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dravitia.gleesdk.model.Support;
import com.dravitia.gleesdk.model.UserInfo;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxHelper;

public class UserCenterDialog {
    private static final UserCenterDialog instance = new UserCenterDialog();
    private UserInfo userInfo;
    private AlertDialog dialog;

    public static UserCenterDialog getInstance() {
        return instance;
    }

    public void setSupport(Support support) {
        LoginDialog.getInstance().setSupport(support);
    }

    /**
     * Titles the existing dialog, so showDialog must run first, or dialog is null.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        dialog.setTitle(userInfo.nickName);
    }

    public void setUserRecord(ArrayList<UserInfo> userRecord) {
        LoginDialog.getInstance().setUserRecord(userRecord);
    }

    public static void showDialog() {
        hideDialog();
        instance.dialog = new AlertDialog.Builder(Cocos2dxHelper.getActivity())
                .setTitle("Account")
                .setItems(new String[]{"Bind account", "Switch account"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is Bind account and item 1 is Switch account, matching the array
                        // order.
                        if (which == 0) {
                            // userInfo must already be set; its openId names the visitor account
                            // to bind.
                            BindDialog.showDialog(LoginDialog.getInstance().support, instance.userInfo.openId);
                        } else {
                            LoginDialog.showDialog();
                        }
                    }
                }).show();
    }

    public static void hideDialog() {
        if (instance.dialog != null) {
            instance.dialog.dismiss();
        }
    }
}
