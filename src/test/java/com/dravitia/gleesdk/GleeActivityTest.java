/*
 * Robolectric tests that launch GleeActivity and drive the SDK through GleeBridge.call as script
 * would. Answers are read back from the scripts logged under the tag cocos2d-x. Dialog tests take
 * the newest dialog from ShadowDialog and tap or long press its items, and they feed sign-in
 * results through the callback GleeCore holds. The last test runs a local HttpServer to check the
 * body HttpClient posts and how each reply maps to a callback.
 */
package com.dravitia.gleesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.*;
import com.dravitia.core.GleeCore;
import com.dravitia.gleesdk.apiwrapper.login.Login;
import com.dravitia.gleesdk.net.*;
import com.sun.net.httpserver.*;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;

import org.cocos2dx.lib.GleeBridge;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GleeActivityTest {
    /**
     * fastjson accepts single quotes and reads 1 as true. With one record, Ann, account lists read
     * Ann, Google, Facebook.
     */
    static final String ACCOUNTS = "{'support':{'google':1,'facebook':1},'info':{'openId':'v1','nickName':'Guest'},"
            + "'records':[{'openId':'o1','loginType':'facebook','nickName':'Ann'}]}";
    /**
     * The reply body in [0] and the expected callback text in [1], read by the server thread.
     */
    static String[] reply;

    @Before
    public void launch() {
        Robolectric.setupActivity(GleeActivity.class);
    }

    static void call(String name, String params) {
        // Every answer must carry callbackId 7. Idling the main looper runs UI work the action
        // posted.
        GleeBridge.call(name, params, 7);
        ShadowLooper.idleMainLooper();
    }

    static String last(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    static JSONObject sent(Object first) {
        String script = last("cocos2d-x");
        // For GleeBridge.onCallback(7, "{...}"), the text between the first '(' and the final ')'
        // becomes a two-element JSON array.
        JSONArray args = JSON.parseArray("[" + script.substring(script.indexOf('(') + 1, script.length() - 1) + "]");
        // This is 7 for an answer, or the event name for an emit.
        assertEquals(first, args.get(0));
        return JSON.parseObject(args.getString(1));
    }

    static JSONObject answer(String name, String params) {
        call(name, params);
        return sent(7);
    }

    static AlertDialog dialog() {
        // ProgressDialog extends AlertDialog, so the cast also fits loading dialogs.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text() {
        return shadowOf(dialog().getWindow().getDecorView()).innerText();
    }

    static void signIn(GleeCore.LoginType type) {
        GleeCore.getInstance().getLoginCallback().a(type, "id9", "tok", "Bo", "e", "h");
    }

    @Test
    public void startHidesLaunchingViewAndIgnoresUnknownActions() {
        ViewGroup content = GleeActivity.instance.findViewById(android.R.id.content);
        assertNotNull(content.getChildAt(0).getBackground());
        call("hideLaunchingView", "{}");
        call("noSuchAction", "{}");
        assertEquals(0, content.getChildCount());
        // No script ran: hideLaunchingView sends no answer, and the unknown name found no action.
        assertTrue(ShadowLog.getLogsForTag("cocos2d-x").isEmpty());
    }

    @Test
    public void loginingCancelsAndHidesButLoadingCannotBeCancelled() {
        call("showLogining", "{'message':'Wait'}");
        assertTrue(text().contains("Wait"));
        // Cancelling must emit cancelLogining.
        dialog().onBackPressed();
        sent("cancelLogining");
        call("showLogining", "{}");
        call("hideLogining", "{}");
        assertFalse(dialog().isShowing());
        call("showLoading", "{}");
        // Loading is not cancelable, so Back leaves it showing.
        dialog().onBackPressed();
        assertTrue(dialog().isShowing());
        call("hideLoading", "{}");
        assertFalse(dialog().isShowing());
    }

    @Test
    public void loginDialogSignsInOnTheTappedPlatform() {
        call("showLoginDialog", ACCOUNTS);
        // Row 1 is past the single record, so Google is chosen.
        shadowOf(dialog()).clickOnItem(1);
        signIn(GleeCore.LoginType.GoogleV2);
        assertEquals(JSON.parseObject("{'type':'google','openId':'id9','token':'tok','nickName':'Bo','email':'e','head':'h'}"), sent("login"));
        call("showLogining", "{}");
        // The one-argument callback must close the logining dialog.
        GleeCore.getInstance().getLoginCallback().a(GleeCore.LoginType.GoogleV2);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void longPressRemovesTheRecord() {
        call("showLoginDialog", ACCOUNTS);
        ListView list = dialog().getListView();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("o1", sent("removeUser").getString("openId"));
        // Only the two platform rows remain.
        assertEquals(2, dialog().getListView().getCount());
        call("hideLoginDialog", "{}");
        assertFalse(dialog().isShowing());
    }

    @Test
    public void userCenterBindsTheVisitor() {
        call("showUserCenter", ACCOUNTS);
        assertTrue(text().contains("Guest"));
        call("hideUserCenter", "{}");
        assertFalse(dialog().isShowing());
        call("showUserCenter", ACCOUNTS);
        shadowOf(dialog()).clickOnItem(0);
        call("hideBindDialog", "{}");
        assertFalse(dialog().isShowing());
        // The latest dialog is still the bind dialog, and its item 1, Facebook, starts binding v1.
        shadowOf(dialog()).clickOnItem(1);
        signIn(GleeCore.LoginType.Facebook);
        assertEquals("v1", sent("bind").getString("visitorOpenId"));
    }

    @Test
    public void autoLoginAsksThePlatformWithBindOff() {
        // Enters bind mode first, so the test sees autoLogin turn it off.
        Login.googleBind("v");
        call("autoLogin", "{'loginType':'facebook'}");
        assertEquals("facebook sign-in", last("GleeCore"));
        assertFalse(Login.isBind);
    }

    @Test
    public void payAnswersUnpaid() {
        assertFalse(answer("pay", "{'productId':'gems'}").getBoolean("result"));
    }

    @Test
    public void localPushAlarmPostsTheNotification() throws Exception {
        assertTrue(answer("addLocalPush", "{'id':5,'title':'Full','delay':60}").getBoolean("result"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(GleeActivity.instance.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The trigger is about 60000 ms after scheduling, and 50000 allows for time spent since
        // then.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 50000);
        // Sending the PendingIntent delivers the broadcast, and idling lets LocalPushReceiver post
        // the notification.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = GleeActivity.instance.getSystemService(NotificationManager.class);
        assertEquals("Full", shadowOf(notifications).getNotification(5).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void displayCutoutAnswersFourInsets() {
        assertEquals(JSON.parseObject("{'top':0,'bottom':0,'left':0,'right':0}"), answer("getDisplayCutout", "{}"));
    }

    @Test
    public void advertPlatformSelectsTheNetworkThatShowsTheVideo() {
        assertTrue(answer("advertPlatformSelect", "{'message':'adtiming'}").isEmpty());
        assertTrue(answer("showRewardedVideo", "{}").getBoolean("result"));
    }

    @Test
    public void httpClientPostsSignedFormAndSortsTheAnswers() throws Exception {
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();
        // Port 0 picks a free port. The handler records the body's first line, then replies with
        // reply[0], using status 500 when it is empty.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange http) throws java.io.IOException {
                got.add(new Scanner(http.getRequestBody()).nextLine());
                http.sendResponseHeaders(reply[0].isEmpty() ? 500 : 200, reply[0].length());
                http.getResponseBody().write(reply[0].getBytes());
                http.close();
            }
        });
        server.start();
        HttpRequest req = new HttpRequest();
        req.setURL("http://127.0.0.1:" + server.getAddress().getPort());
        req.addParam("b", "2x");
        req.addParam("a", "1y");
        req.createSign();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                got.add(result.toJSONString());
            }

            @Override
            public void onFail(String code, String message) {
                got.add(code + "|" + message);
            }
        };
        // Each case pairs a reply with the expected callback text: JSON goes to onSuccess, while
        // an empty 500, a non-JSON body and an ErrorCode go to onFail as code|message.
        for (String[] c : new String[][]{{"{'a':1}", "{\"a\":1}"}, {"", "httpcode:500|null"}, {"<p>", "invalid response:<p>|null"},
                {"{'ResponseStatus':{'ErrorCode':'E1','Message':'m'}}", "E1|m"}}) {
            reply = c;
            // The handler queues the request before replying, so it precedes the callback's entry.
            HttpClient.getInstance().send(req, callback);
            // Keys arrive in ASCII order (Sign, a, b, v), and the signature is the same for each
            // case because the params are the same.
            assertEquals("Sign=6a33e8987393d2d1021caf1b90c989ed&a=1y&b=2x&v=2", got.poll(9, TimeUnit.SECONDS));
            // poll returns null after 9 s, which fails the comparison.
            assertEquals(c[1], got.poll(9, TimeUnit.SECONDS));
        }
        server.stop(0);
        HttpClient.getInstance().send(req, callback);
        // With the server stopped, the connection fails as a network error.
        assertTrue(got.poll(9, TimeUnit.SECONDS).startsWith("network error|"));
    }
}
