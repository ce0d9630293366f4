/*
 * Registers named bridge actions that the Cocos2d-x script side calls to show or hide native
 * dialogs, start an automatic login, pick an advert platform and register other native modules. It
 * also forwards third-party login results back to the script side as "login" or "bind" events. The
 * static fields isBind and visitorOpenId connect the two halves: the four starter methods at the
 * bottom set them before handing off to GleeCore, and the login callback reads them when the
 * result comes back. Most actions post their UI work through runOnUiThreadSafe rather than running
 * it on the calling bridge thread.
 */
package com.dravitia.gleesdk.apiwrapper.login;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravitia.core.GleeCore;
import com.dravitia.core.f;
import com.dravitia.gleesdk.GleeActivity;
import com.dravitia.gleesdk.apiwrapper.adaptive.DisplayCutout;
import com.dravitia.gleesdk.apiwrapper.adtiming.AdtModules;
import com.dravitia.gleesdk.apiwrapper.ironsrc.IronModules;
import com.dravitia.gleesdk.apiwrapper.localpush.LocalPushWrapper;
import com.dravitia.gleesdk.apiwrapper.paysdk.PayWrapper;
import com.dravitia.gleesdk.model.Support;
import com.dravitia.gleesdk.model.UserInfo;
import com.dravitia.gleesdk.view.BindDialog;
import com.dravitia.gleesdk.view.LoadingDialog;
import com.dravitia.gleesdk.view.LoginDialog;
import com.dravitia.gleesdk.view.LoginingDialog;
import com.dravitia.gleesdk.view.UserCenterDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.GleeBridge;
import org.cocos2dx.lib.GleeBridgeAction;
import org.cocos2dx.lib.GleeBridgeCallback;

public class Login {

    /**
     * Routing mode for the next login result: false sends it to the script side as a login, true
     * as a bind. Whichever starter method ran last decides it, so starting a login after a bind,
     * before the bind result arrives, turns that result into a login.
     */
    static public boolean isBind;
    /**
     * Set only by facebookBind and googleBind. A later plain login leaves the old value in place,
     * but it is read only while isBind is true.
     */
    static public String visitorOpenId;

    public static void init() {

        // A successful third-party login is either reported as a login or, in bind mode, as a bind of the visitor account
        GleeCore.getInstance().setLoginCallback(new f() {
            @Override
            public void a(GleeCore.LoginType type, String accessToken) {
                LoginingDialog.hideDialog();
            }

            @Override
            public void a(GleeCore.LoginType type) {
                LoginingDialog.hideDialog();
            }

            @Override
            public void a(GleeCore.LoginType loginType, String openId, String accessToken, String nickName, String email, String img) {
                // Only GoogleV2 and Facebook results are forwarded. Any other login type is
                // dropped in both modes, with no event emitted.
                if (!isBind) {
                    if (loginType == GleeCore.LoginType.GoogleV2) {
                        Login.login("google", openId, accessToken, nickName, email, img);
                    } else if (loginType == GleeCore.LoginType.Facebook) {
                        Login.login("facebook", openId, accessToken, nickName, email, img);
                    }
                } else {
                    if (loginType == GleeCore.LoginType.GoogleV2) {
                        Login.bind("google", visitorOpenId, openId, accessToken);
                    } else if (loginType == GleeCore.LoginType.Facebook) {
                        Login.bind("facebook", visitorOpenId, openId, accessToken);
                    }
                }
            }
        });

        GleeBridge.registerAction("showLogining", new GleeBridgeAction() {
            @Override
            public void logic(String params, GleeBridgeCallback callback) {
                // The message is read on the bridge thread, so only the plain string is handed to
                // the UI-thread runnable.
                final String msg = JSON.parseObject(params).getString("message");
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        LoginingDialog.showDialog();
                        LoginingDialog.getInstance().setMessage(msg);
                        // Each show replaces the cancel handler. Cancelling emits "cancelLogining"
                        // with an empty JSON object so the script side can abandon the pending
                        // login.
                        LoginingDialog.getInstance().setCancelCallback(new Runnable() {
                            @Override
                            public void run() {
                                GleeBridge.emit("cancelLogining", "{}");
                            }
                        });
                    }
                });
            }
        });
        GleeBridge.registerAction("hideLogining", new GleeBridgeAction() {
            @Override
            public void logic(String params, GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        LoginingDialog.hideDialog();
                    }
                });
            }
        });
        GleeBridge.registerAction("showLoading", new GleeBridgeAction() {
            @Override
            public void logic(String params, GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.showDialog();
                    }
                });
            }
        });
        GleeBridge.registerAction("hideLoading", new GleeBridgeAction() {
            @Override
            public void logic(String params, GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.hideDialog();
                    }
                });
            }
        });

        GleeBridge.registerAction("showLoginDialog", new GleeBridgeAction() {
            @Override
            public void logic(final String params, GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject param = JSON.parseObject(params);
                        // The payload is expected to carry a "support" object and a "records"
                        // array of saved accounts. The array may be empty but must be present,
                        // because it is passed to Arrays.asList.
                        Support support = param.getObject("support", Support.class);
                        UserInfo[] users = param.getObject("records", UserInfo[].class);
                        LoginDialog.getInstance().setSupport(support);
                        // Copying into a new ArrayList gives the dialog a resizable list instead
                        // of the fixed-size view that Arrays.asList returns.
                        LoginDialog.getInstance().setUserRecord(new ArrayList<UserInfo>(Arrays.asList(users)));
                        LoginDialog.showDialog();
                    }
                });
            }
        });
        GleeBridge.registerAction("hideLoginDialog", new GleeBridgeAction() {
            @Override
            public void logic(String params, GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        LoginDialog.hideDialog();
                    }
                });
            }
        });

        GleeBridge.registerAction("showUserCenter", new GleeBridgeAction() {
            @Override
            public void logic(final String params, GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject param = JSON.parseObject(params);
                        Support support = param.getObject("support", Support.class);
                        // Unlike the login dialog payload, this one also carries "info" with the
                        // current user's record. Here the dialog is shown first and its data is
                        // filled in afterwards.
                        UserInfo userInfo = param.getObject("info", UserInfo.class);
                        UserInfo[] users = param.getObject("records", UserInfo[].class);
                        UserCenterDialog.showDialog();
                        UserCenterDialog.getInstance().setSupport(support);
                        UserCenterDialog.getInstance().setUserInfo(userInfo);
                        UserCenterDialog.getInstance().setUserRecord(new ArrayList<UserInfo>(Arrays.asList(users)));
                    }
                });
            }
        });
        GleeBridge.registerAction("hideUserCenter", new GleeBridgeAction() {
            @Override
            public void logic(String params, GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        UserCenterDialog.hideDialog();
                    }
                });
            }
        });
        GleeBridge.registerAction("hideBindDialog", new GleeBridgeAction() {
            @Override
            public void logic(String params, GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        BindDialog.hideDialog();
                    }
                });
            }
        });
        GleeBridge.registerAction("autoLogin", new GleeBridgeAction() {
            @Override
            public void logic(final String params, GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        // The whole payload is read as a saved UserInfo record, and its loginType
                        // must be non-null. compareTo(...) == 0 is used as string equality:
                        // "google" and "facebook" restart that provider's login in non-bind mode,
                        // and any other value does nothing.
                        UserInfo user = JSON.parseObject(params).toJavaObject(UserInfo.class);
                        if (user.loginType.compareTo("google") == 0) {
                            Login.googleLogin();
                        } else if (user.loginType.compareTo("facebook") == 0) {
                            Login.facebookLogin();
                        }
                    }
                });
            }
        });

        GleeBridge.registerAction("hideLaunchingView", new GleeBridgeAction() {
            @Override
            public void logic(String params, GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        GleeActivity.instance.hideLaunchingView();
                    }
                });
            }
        });

        GleeBridge.registerAction("advertPlatformSelect", new GleeBridgeAction() {
            @Override
            public void logic(final String params, final GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        // The platform name travels in the "message" field. If it is missing,
                        // IronSource is used, and so is every value other than "adtiming": for
                        // example {} and {"message":"foo"} both register IronModules, while
                        // {"message":"adtiming"} registers AdtModules.
                        String platform = JSON.parseObject(params).getString("message");
                        if (platform == null) {
                            platform = "ironsource";
                        }
                        Log.d("advert platform:", platform);
                        if (platform.equals("adtiming")) {
                            AdtModules.INSTANCE.registerActions();
                        } else {
                            IronModules.INSTANCE.registerActions();
                        }
                        // The reply is sent on the GL thread only after the chosen ad module has
                        // registered its actions. A script that waits for this callback can
                        // therefore call those actions safely.
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.callback("{}");
                            }
                        });
                    }
                });
            }
        });
        // Unlike the advert modules, which wait for the script side to pick one, these modules
        // register their actions as soon as init runs.
        PayWrapper.INSTANCE.registerActions();
        LocalPushWrapper.INSTANCE.registerActions();
        DisplayCutout.registerActions();
    }

    /**
     * Facebook and Google accounts also clear GleeCore's stored login record for that provider.
     * Every account type, including any other, is then reported to the script side by its openId
     * in a "removeUser" event.
     */
    static public void removeUser(UserInfo user) {
        if (user.loginType.compareTo("facebook") == 0) {
            GleeCore.getInstance().clearFacebookLoginRecord();
        } else if (user.loginType.compareTo("google") == 0) {
            GleeCore.getInstance().clearGoogleLoginRecord();
        }

        JSONObject obj = new JSONObject();
        obj.put("openId", user.openId);
        GleeBridge.emit("removeUser", obj.toJSONString());
    }

    /**
     * The arguments are renamed on the way out: accessToken becomes "token" and img becomes
     * "head". The JSON is emitted as the "login" event.
     */
    static public void login(String type, String openId, String accessToken, String nickName, String email, String img) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("openId", openId);
        obj.put("token", accessToken);
        obj.put("nickName", nickName);
        obj.put("email", email);
        obj.put("head", img);
        GleeBridge.emit("login", obj.toJSONString());
    }
    /**
     * The visitor's openId is sent alongside the new third-party openId and token, so the script
     * side can attach the third-party account to the existing visitor account.
     */
    static public void bind(String type, String visitorOpenId, String openId, String accessToken) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("visitorOpenId", visitorOpenId);
        obj.put("openId", openId);
        obj.put("token", accessToken);
        GleeBridge.emit("bind", obj.toJSONString());
    }

    static public void facebookLogin() {
        // The mode is reset before the SDK flow starts, because the login callback reads isBind
        // when the result arrives.
        isBind = false;
        GleeCore.getInstance().onFacebookLoginBtnClick(true);
    }
    static public void googleLogin() {
        isBind = false;
        GleeCore.getInstance().onGoogleLoginBtnClick();
    }
    static public void facebookBind(String openId) {
        // Both fields are written before the SDK flow starts so that the result is emitted as a
        // bind of this visitor account.
        isBind = true;
        visitorOpenId = openId;
        GleeCore.getInstance().onFacebookLoginBtnClick(true);
    }
    static public void googleBind(String openId) {
        isBind = true;
        visitorOpenId = openId;
        GleeCore.getInstance().onGoogleLoginBtnClick();
    }
}
