/*
 * Lists the supported sign-in platforms and, on a tap, starts binding the given visitor openId to
 * Google or Facebook through Login. platforms() builds the label list that LoginDialog also
 * appends.
 */
package com.dravitia.gleesdk.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dravitia.gleesdk.apiwrapper.login.Login;
import com.dravitia.gleesdk.model.Support;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxHelper;

public class BindDialog {
    /**
     * One tracked bind dialog, so showDialog dismisses the previous one before replacing it.
     */
    private static AlertDialog dialog;

    /**
     * Google comes before Facebook; with both flags false the list is empty.
     */
    static ArrayList<String> platforms(Support support) {
        ArrayList<String> names = new ArrayList<>();
        if (support.google) {
            names.add("Google");
        }
        if (support.facebook) {
            names.add("Facebook");
        }
        return names;
    }

    public static void showDialog(Support support, final String openId) {
        hideDialog();
        final ArrayList<String> names = platforms(support);
        dialog = new AlertDialog.Builder(Cocos2dxHelper.getActivity())
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any label but Google means Facebook, since platforms() yields only these
                        // two.
                        if (names.get(which).equals("Google")) {
                            Login.googleBind(openId);
                        } else {
                            Login.facebookBind(openId);
                        }
                    }
                }).show();
    }

    public static void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
