/*
 * Result of an HTTP request: parsed JSON, or failure code and message.
 */
package com.dravitia.gleesdk.net;

import com.alibaba.fastjson.JSONObject;

public interface HttpCallback {
    void onSuccess(JSONObject result);
    void onFail(String code, String message);
}
