// Stand-in for the billing SDK: it always answers unpaid.
package com.dravitia.paysdk;

import android.app.Activity;

public class PaySdk {
    public interface Callback {
        void onSuccess(String token);
        void onFail(String message);
    }

    public static void pay(Activity activity, String productId, Callback callback) {
        callback.onFail("billing unavailable");
    }
}
