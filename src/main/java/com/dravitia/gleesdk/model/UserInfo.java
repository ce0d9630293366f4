/*
 * One account entry: its id, sign-in platform and display name.
 */
package com.dravitia.gleesdk.model;

public class UserInfo {
    public String openId;
    public String loginType;
    public String nickName;
}
