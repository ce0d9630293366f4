/*
 * Lists saved accounts by nickname, then the supported platforms, and a tap signs in through Login
 * with that account's or platform's type. A long press on a saved account removes it through Login
 * and rebuilds the list. Support flags and records are set on the shared instance beforehand,
 * directly or through UserCenterDialog, and each showDialog reads them afresh.
 */
package com.dravitia.gleesdk.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.dravitia.gleesdk.apiwrapper.login.Login;
import com.dravitia.gleesdk.model.Support;
import com.dravitia.gleesdk.model.UserInfo;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxHelper;

public class LoginDialog {
    private static final LoginDialog instance = new LoginDialog();
    /**
     * Package-visible so UserCenterDialog can pass the same flags to BindDialog.
     */
    Support support;
    private ArrayList<UserInfo> userRecord;
    private AlertDialog dialog;

    public static LoginDialog getInstance() {
        return instance;
    }

    public void setSupport(Support support) {
        this.support = support;
    }

    public void setUserRecord(ArrayList<UserInfo> userRecord) {
        this.userRecord = userRecord;
    }

    public static void showDialog() {
        hideDialog();
        // Records must be set before showing. The dialog keeps this very list, and long presses
        // remove entries from it.
        final ArrayList<UserInfo> records = instance.userRecord;
        final ArrayList<String> names = new ArrayList<>();
        for (UserInfo user : records) {
            names.add(user.nickName);
        }
        names.addAll(BindDialog.platforms(instance.support));
        instance.dialog = new AlertDialog.Builder(Cocos2dxHelper.getActivity())
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rows below records.size() are saved accounts and the rest are platform
                        // labels. With one record, row 0 gives its loginType and row 1 gives
                        // "Google".
                        String type = which < records.size() ? records.get(which).loginType : names.get(which);
                        // Case is ignored, so a lowercase record type and a capitalised label both
                        // match. Any other type does nothing.
                        if (type.equalsIgnoreCase("google")) {
                            Login.googleLogin();
                        } else if (type.equalsIgnoreCase("facebook")) {
                            Login.facebookLogin();
                        }
                    }
                }).create();
        instance.dialog.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Platform rows can't be removed; false leaves the long press unhandled.
                if (position >= records.size()) {
                    return false;
                }
                Login.removeUser(records.remove(position));
                // Rebuilding dismisses this dialog and shows the shorter list.
                showDialog();
                return true;
            }
        });
        instance.dialog.show();
    }

    public static void hideDialog() {
        if (instance.dialog != null) {
            instance.dialog.dismiss();
        }
    }
}
