// Stand-in for the core SDK's sign-in callback.
package com.dravitia.core;

public interface f {
    void a(GleeCore.LoginType type, String accessToken);
    void a(GleeCore.LoginType type);
    void a(GleeCore.LoginType loginType, String openId, String accessToken, String nickName, String email, String img);
}
