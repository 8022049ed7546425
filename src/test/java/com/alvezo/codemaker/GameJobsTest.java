/*
 * Runs the game's native jobs under Robolectric as the script would drive them. launch builds
 * AppActivity and routes everything Java sends to the script into toScript. send dispatches an
 * event through JsbBridgeWrapper and then drains the main looper. The tests assert on toScript and
 * on the Android log that ShadowLog captures; answers from YLSDK and YLTapRewardAD are posted to
 * the main looper, so assertions see them only after send has idled it.
 */
package com.alvezo.codemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.alvezo.codemaker.app.AppConst;
import com.cocos.lib.JsbBridgeWrapper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.bugly.library.Bugly;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Each job as the game starts it: the app launched from the manifest, events sent by the script. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    private final List<String> toScript = new ArrayList<>();
    private AppActivity activity;

    @Before
    public void launch() {
        // JsbBridgeWrapper is one instance shared by every test, so each run points script at this
        // instance's list. Entries read "event arg", for example "AdPause " when the argument is
        // empty.
        JsbBridgeWrapper.getInstance().script = (event, arg) -> toScript.add(event + " " + arg);
        // ANDROID_ID is set before the activity is built because onCreate starts Bugly, whose
        // settings a later test expects to carry "device-42".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-42");
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private void send(String event, String payload) {
        JsbBridgeWrapper.getInstance().dispatchEventToNative(event, payload);
        // Posted answers run here in order, so callbacks, and whatever they send to the script,
        // finish before send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the index-th script message, checks that it is a loginBack and parses the JSON after
     * the "loginBack " prefix; index 0 is the first message since launch.
     */
    private JsonObject loginBack(int index) {
        String sent = toScript.get(index);
        assertEquals("loginBack", sent.split(" ")[0]);
        return JsonParser.parseString(sent.substring("loginBack ".length())).getAsJsonObject();
    }

    /**
     * Joins every captured log line as "tag: msg" plus a newline, so tests can search for whole
     * lines such as "YLSDK: initSDK\n".
     */
    private static String sdkLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void authorLogsInAndSendsLoginBackToScript() {
        send("author", "");

        assertEquals(1, toScript.size());
        JsonObject login = loginBack(0);
        // The uid must be the mem_id that openLogin logged, which ties the JSON to that login.
        assertTrue(sdkLog().contains("openLogin " + login.get("uid").getAsString()));
        assertFalse(login.get("token").getAsString().isEmpty());
        assertTrue(sdkLog().contains("YLSDK: initTapSDK YOUR_TAP_CLIENT_ID"));
        assertTrue(sdkLog().contains("YLTapAD: initTapAD 1004537"));
        assertTrue(sdkLog().contains("YLSDK: initHeadlineSDK YOUR_HEADLINE_APP_ID wzjt_ml"));
    }

    @Test
    public void loginBeforeInitRunsAuthorThenReopensLogin() {
        YLSdkActivity.ins.isInit = false;

        send("login", "");
        send("login", "");

        assertEquals(2, toScript.size());
        // Counts matches: split with limit -1 keeps trailing empty strings, so a log holding only
        // "YLSDK: initSDK\n" splits into two empties and counts 1. The default limit would drop
        // both and count -1.
        assertEquals(1, sdkLog().split("YLSDK: initSDK\n", -1).length - 1);
        // openLogin makes a random guest id on each call, so differing uids show that two separate
        // logins ran.
        assertNotEquals(loginBack(0).get("uid"), loginBack(1).get("uid"));
    }

    @Test
    public void logoutReopensLogin() {
        send("author", "");
        send("logout", "");

        assertTrue(sdkLog().contains("YLSDK: logout"));
        assertEquals(2, toScript.size());
        assertNotEquals(loginBack(0).get("uid"), loginBack(1).get("uid"));
    }

    @Test
    public void adPreloadLoadsForRoleAndAdShowPausesAroundIt() {
        send("author", "");
        send("AdPreload", "");
        assertFalse(sdkLog().contains("load space"));

        send("AdPreload", "role-7");
        assertEquals("role-7", AppConst.roleid);
        assertEquals("role-7", Bugly.userId);
        assertTrue(sdkLog().contains("YLTapRewardAD: load space 1004677 user role-7"));

        toScript.clear();
        send("AdShow", "gold");
        // The script must be paused before the ad and resumed after it; both messages carry an
        // empty argument.
        assertEquals(List.of("AdPause ", "AdResume "), toScript);
        assertTrue(sdkLog().contains("YLTapRewardAD: show space 1004677 user role-7"));

        // showRewardAD takes and clears the loaded ad, so this second show has nothing and answers
        // onVideoError. The script must still get the same pause and resume pair.
        toScript.clear();
        send("AdShow", "gold");
        assertTrue(sdkLog().contains("YLTapRewardAD: show nothing loaded"));
        assertEquals(List.of("AdPause ", "AdResume "), toScript);
    }

    @Test
    public void sdkReceivesOrderAndRoles() {
        send("author", "");
        send("pay", "{\"orderid\":\"o-1\",\"money\":6.5,\"productid\":\"gem\",\"productname\":\"钻石\",\"ext\":\"x\","
                + "\"roleid\":\"r-1\",\"rolelevel\":12,\"rolename\":\"勇者\",\"vip\":1,\"serverid\":\"s1\",\"servername\":\"一区\"}");
        send("pay", "{}");
        // up_create and up_level send the role key as "roleId", while pay sends "roleid"; the
        // expected logs show that both are read.
        send("up_create", "{\"roleId\":\"r-1\",\"rolelevel\":1,\"rolename\":\"勇者\",\"vip\":0,\"serverid\":\"s1\",\"servername\":\"一区\"}");
        send("up_level", "{\"roleId\":\"r-1\",\"rolelevel\":13,\"rolename\":\"勇者\",\"vip\":1,\"serverid\":\"s1\",\"servername\":\"一区\"}");

        String log = sdkLog();
        // money 6.5 shows as product_price=6.5, product_desc is expected to repeat productname,
        // and the role carries event=5.
        assertTrue(log.contains("YLSDK: openPay CustomPayParam{cp_order_id=o-1, product_price=6.5, product_id=gem, "
                + "product_name=钻石, product_desc=钻石, currency=CNY, ext=x, role=RoleInfo{role_id=r-1, role_level=12, "
                + "role_name=勇者, role_vip=1, server_id=s1, server_name=一区, event=5}} -> unpaid"));
        // An empty order must give empty strings and zeros, not nulls, with currency CNY and event
        // 5 still filled in.
        assertTrue(log.contains("YLSDK: openPay CustomPayParam{cp_order_id=, product_price=0.0, product_id=, "
                + "product_name=, product_desc=, currency=CNY, ext=, role=RoleInfo{role_id=, role_level=0, "
                + "role_name=, role_vip=0, server_id=, server_name=, event=5}} -> unpaid"));
        // Role uploads differ from each other only in their event value: 2 for up_create and 3 for
        // up_level.
        assertTrue(log.contains("YLSDK: uploadRole RoleInfo{role_id=r-1, role_level=1, role_name=勇者, role_vip=0, "
                + "server_id=s1, server_name=一区, event=2}"));
        assertTrue(log.contains("YLSDK: uploadRole RoleInfo{role_id=r-1, role_level=13, role_name=勇者, role_vip=1, "
                + "server_id=s1, server_name=一区, event=3}"));
    }

    @Test
    public void backKeyAsksBeforeClosingTheGame() {
        send("author", "");
        // Activity calls onBackPressed on the key-up of a tracked back press, so both down and up
        // are needed to reach YLSdkActivity.ins.exit().
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出？", shadowOf(dialog).getMessage());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buglyStartsWithDeviceIdAndModel() {
        assertEquals("device-42", Bugly.builder.uniqueId);
        assertEquals(Build.MODEL, Bugly.builder.deviceModel);
    }

    @Test
    public void onlyKnownIdsReachScript() {
        // Only loginBack, AdResume and AdPause are expected to reach the script; "other" is
        // dropped.
        GApplication.ins.onSendJavaScript("loginBack", "a");
        GApplication.ins.onSendJavaScript("AdResume", "b");
        GApplication.ins.onSendJavaScript("AdPause", "c");
        GApplication.ins.onSendJavaScript("other", "d");

        assertEquals(List.of("loginBack a", "AdResume b", "AdPause c"), toScript);
    }
}
