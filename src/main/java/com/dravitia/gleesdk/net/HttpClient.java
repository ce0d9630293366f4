/*
 * Sends HttpRequest objects asynchronously through one shared OkHttpClient with a five-second
 * connect timeout. Each outcome is turned into a single onFail or onSuccess call. These callbacks
 * run on OkHttp's dispatcher thread, not on the caller's thread.
 */
package com.dravitia.gleesdk.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpClient {
    private OkHttpClient client;
    private static HttpClient Ins = null;
    public static HttpClient getInstance() {
        if (Ins == null)
            Ins = new HttpClient();
        return Ins;
    }
    private HttpClient() {
        client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).build();
    }
    /**
     * Outcomes are handled as follows. A transport failure gives onFail("network error", exception
     * message), and a non-200 status such as 500 gives onFail("httpcode:500", null). A 200
     * response whose body is not a JSON object gives "invalid response:" followed by the body. A
     * JSON object that has a ResponseStatus gives its ErrorCode and Message, and any other object
     * goes to onSuccess.
     */
    public void send(HttpRequest req, final HttpCallback callback) {
        client.newCall(req.createRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onFail("network error", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                if (code == 200) {
                    // Reading the body with string() consumes it and closes it, so this branch
                    // needs no explicit close.
                    String content = response.body().string();
                    JSONObject jsonObject = JSON.isValidObject(content) ? JSON.parseObject(content) : null;
                    if (jsonObject == null) {
                        callback.onFail("invalid response:" + content, null);
                        return;
                    }
                    // The mere presence of ResponseStatus marks the response as an error, whatever
                    // the status object contains.
                    if (jsonObject.containsKey("ResponseStatus")) {
                        JSONObject errObj = jsonObject.getJSONObject("ResponseStatus");
                        callback.onFail(errObj.getString("ErrorCode"), errObj.getString("Message"));
                    } else {
                        callback.onSuccess(jsonObject);
                    }
                } else {
                    // The body is never read on this path, so the response is closed to release
                    // its connection.
                    response.close();
                    callback.onFail("httpcode:" + code, null);
                }
            }
        });
    }
}
