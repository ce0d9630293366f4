package com.dravitia.gleesdk.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.aa;
import okhttp3.e;
import okhttp3.f;
import okhttp3.w;
import okhttp3.y;

public class HttpClient {
    private w client;
    private static HttpClient Ins = null;
    public static HttpClient getInstance() {
        if (Ins == null)
            Ins = new HttpClient();
        return Ins;
    }
    private HttpClient() {
        client = new w.a().a(5, TimeUnit.SECONDS).a();
    }
    public void send(HttpRequest req, final HttpCallback callback) {
        y request = req.createRequest();
        client.a(request).a(new f() {
            @Override
            public void a(e call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void a(e call, aa response) throws IOException {
                int code = response.c();
                if (code == 200) {
                    String content = response.h().e();
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject == null) {
                        callback.onFail("invalid response:" + content, null);
                        return;
                    }
                    if (jsonObject.containsKey("ResponseStatus")) {
                        JSONObject errObj = jsonObject.getJSONObject("ResponseStatus");
                        callback.onFail(errObj.getString("ErrorCode"), errObj.getString("Message"));
                    } else {
                        callback.onSuccess(jsonObject);
                    }
                } else {
                    callback.onFail("httpcode:" + code, null);
                }
            }
        });
    }
}
