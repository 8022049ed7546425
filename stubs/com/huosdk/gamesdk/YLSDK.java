// Stand-in for the game SDK (sign-in and billing services can't be had here). It answers through
// its listeners posted to the main looper, as the real SDK answers after a round trip: every login
// is a new guest account, and every order is answered unpaid.
package com.huosdk.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huosdk.gamesdk.listener.OnDialogListener;
import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;

import java.util.UUID;

public class YLSDK {
    public static final String TAG = "YLSDK";

    private static final YLSDK INSTANCE = new YLSDK();

    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;

    public static YLSDK getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public void setScreenOrientation(int orientation) {
        Log.i(TAG, "setScreenOrientation " + orientation);
    }

    public void initSDK(Activity activity, OnInitSdkListener listener) {
        Log.i(TAG, "initSDK");
        post(() -> listener.initSuccess("200", "ok"));
    }

    public void initTapSDK(Activity activity, String clientId) {
        Log.i(TAG, "initTapSDK " + clientId);
    }

    public void initHeadlineSDK(Activity activity, String appId, String channel) {
        Log.i(TAG, "initHeadlineSDK " + appId + " " + channel);
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void openLogin() {
        LogincallBack account = new LogincallBack();
        account.mem_id = "guest-" + UUID.randomUUID().toString().substring(0, 8);
        account.user_token = UUID.randomUUID().toString();
        Log.i(TAG, "openLogin " + account.mem_id);
        post(() -> loginListener.loginSuccess(account));
    }

    public void logout() {
        Log.i(TAG, "logout");
        post(() -> logoutListener.logoutSuccess(1, "200", "ok"));
    }

    public void uploadRole(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        Log.i(TAG, "uploadRole " + roleInfo);
        post(callBack::submitSuccess);
    }

    public void openPay(CustomPayParam payParam, OnPaymentListener listener) {
        Log.i(TAG, "openPay " + payParam + " -> unpaid");
        post(() -> listener.paymentError(new PaymentErrorMsg()));
    }

    public void showExitDialog(Activity activity, String message, OnDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setPositiveButton("确定", (dialog, which) -> listener.onConfirm())
                .show();
    }
}
