/*
 * Bridges the game's JavaScript layer to the YLSDK game SDK and its Tap reward-ad wrapper, through
 * the shared static instance ins. onInit must run first: it stores the context that later calls
 * cast to AppActivity, sets portrait orientation, starts SDK init, and registers the login and
 * logout listeners. A successful init starts the Tap SDK and the ads, then opens login, and the
 * login result goes back to JavaScript as loginBack. Role upload and payment turn JSON strings
 * from the game into SDK objects, and each ad playback is bracketed by AdPause and AdResume
 * messages.
 */
package com.alvezo.codemaker;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huosdk.gamesdk.YLSDK;
import com.huosdk.gamesdk.listener.OnDialogListener;
import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.OnTapADRewardListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;
import com.huosdk.sdkmaster.TapADN.YLTapAD;
import com.huosdk.sdkmaster.TapADN.YLTapRewardAD;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.alvezo.codemaker.app.AppConst;
import com.alvezo.codemaker.app.AppLogger;

public class YLSdkActivity {

    /**
     * Shared instance; the context and init flag live on it, so callers go through ins.
     */
    public static YLSdkActivity ins = new YLSdkActivity();
    /**
     * Set by onInit and cast to AppActivity or Activity by the SDK calls, so it must be an
     * AppActivity and onInit must run before any other method.
     */
    public Context mContext;

    //信息流广告
    public static final String mediaName = "英雄与地下城";//游戏名字
    /**
     * mediaId, mediaName, mediaKey and TapId all go to initTapAD; TapId also goes to initTapSDK.
     */
    public static final int mediaId =1004537;//游戏ID
    public static final String mediaKey = "YOUR_TAP_MEDIA_KEY";//游戏key
    public static final String TapId = "YOUR_TAP_CLIENT_ID";
    //广告ID
    public static final int spaceId = 1004677;

    /**
     * False until the SDK reports initSuccess; onInit resets it, so it also reads false while an
     * init is pending or after initError.
     */
    public boolean isInit = false;

    /**
     * Orientation is set before initSDK, as its comment requires; the cast to AppActivity throws
     * ClassCastException for any other Context.
     */
    public void onInit(Context mContext) {

        this.mContext = mContext;

        isInit = false;
        //设置屏幕方向，调用SDK方法前使用
        //屏幕方向规则：1为竖屏，游戏屏幕竖向显示；2为横屏，游戏屏幕横向显示；
        YLSDK.getInstance().setScreenOrientation(1);

        //初始化SDK，并设置回调
        YLSDK.getInstance().initSDK((AppActivity) mContext, new OnInitSdkListener() {
            @Override
            public void initSuccess(String s, String s1) {
                AppLogger.debug("","初始化成功了");
                // Tap SDK init, ad init and login run only after the main SDK reports success, in
                // that order.
                YLSDK.getInstance().initTapSDK((AppActivity) YLSdkActivity.this.mContext, TapId);
                // 初始化完毕之后，进行登录
                isInit = true;

                initAd();

                login();

            }

            @Override
            public void initError(String s, String s1) {
                // On failure isInit stays false and no login is opened; nothing here retries.
                AppLogger.debug("","初始化失败了");
            }
        });


        YLSDK.getInstance().addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {

                // Sends the account to the JavaScript loginBack handler as a JSON string, e.g.
                // mem_id 123 and token abc give {"uid":"123","token":"abc"}.
                String mem_id = logincallBack.mem_id;
                String token = logincallBack.user_token;

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("uid", mem_id);
                jsonObject.addProperty("token", token);

                GApplication.ins.onSendJavaScript("loginBack", jsonObject.toString());
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {

                AppLogger.debug("ZZZ","登录失败 code="+loginErrorMsg.code+" msg="+loginErrorMsg.msg);
            }
        });

        //设置登出接口回调
        YLSDK.getInstance().addLogoutListener(new OnLogoutListener() {
            /**
             * 登出成功
             */
            @Override
            public void logoutSuccess(int i, String s, String s1) {

                // A completed logout reopens the login UI at once.
                login();
            }

            /**
             * 登出失败
             */
            @Override
            public void logoutError(int i, String s, String s1) {
                AppLogger.debug("ZZZ","登出失败");
            }
        });
    }

    /**
     * Reached only from initSuccess, after initTapSDK has run.
     */
    private void initAd(){
        AppLogger.debug("","广告初始化！");
        YLTapAD.initTapAD(mContext, mediaId, mediaName, mediaKey, TapId, "YLTap");
    }

    /**
     * 视频广告 预加载
     */
    public void preload(){

        // Reward ads are loaded per role, so nothing is loaded while AppConst.roleid still holds
        // its initial empty value.
        if("".equals(AppConst.roleid)){
            AppLogger.debug("","当前预加载没角色ID");
            return;
        }

        // Loads a vertical reward ad for spaceId, tagged with the role ID; video() shows it later.
        YLTapRewardAD.getInstance().loadVerticalRewardAD((AppActivity) mContext, spaceId, "", 1, "", AppConst.roleid, new OnTapADRewardListener() {
            @Override
            public void onLoadAdError(int i, String s) {
                // A load failure also sends AdResume, so a game paused by video() does not stay
                // paused.
                AppLogger.debug("","广告加载失败！");
                // 广告加载失败

                GApplication.ins.onSendJavaScript("AdResume", "");
            }

            @Override
            public void onRewardVideoAdLoad(TapRewardVideoAd tapRewardVideoAd) {
                // 广告加载成功

                AppLogger.debug("","广告加载成功！");
            }

            @Override
            public void onRewardVideoCached(TapRewardVideoAd tapRewardVideoAd) {
                // 广告加载完成

                AppLogger.debug("","广告点击取消！");
            }

            @Override
            public void onAdShow() {
                // 广告展示
                AppLogger.debug("","广告展示！");
            }

            @Override
            public void onAdClose() {
                // 广告关闭
                AppLogger.debug("","广告关闭！");

                // Close is the normal end of playback and resumes the game.
                GApplication.ins.onSendJavaScript("AdResume", "");
            }

            @Override
            public void onVideoComplete() {
                // 广告完成
                AppLogger.debug("","广告完成！");
            }

            @Override
            public void onVideoError() {
                // 广告失败
                AppLogger.debug("","广告失败！");

                // A playback error resumes the game the same way as close.
                GApplication.ins.onSendJavaScript("AdResume", "");
            }

            @Override
            public void onSkippedVideo() {
                AppLogger.debug("","跳过广告！");
            }

            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                // The reward result arguments are only logged here.
                AppLogger.debug("","广告验证！");
            }
        });
    }

    public void login() {
        // The result arrives through the login listener added in onInit.
        YLSDK.getInstance().openLogin();
    }

    public void logout() {
        // The outcome arrives through the logout listener, which reopens login on success.
        YLSDK.getInstance().logout();
    }

    public void upload(String postData,int type){

        // Each absent key falls back to an empty string or 0; the role ID is read from the key
        // roleId. For example, {"roleId":"r1","rolelevel":12} gives vip 0 and empty server fields.
        JsonObject jsonObject = new Gson().fromJson(postData, JsonObject.class);

        String roleid = jsonObject.has("roleId") ? jsonObject.get("roleId").getAsString() : "";
        int level = jsonObject.has("rolelevel") ? jsonObject.get("rolelevel").getAsInt() : 0;
        String rolename = jsonObject.has("rolename") ? jsonObject.get("rolename").getAsString() : "";
        int vip = jsonObject.has("vip") ? jsonObject.get("vip").getAsInt() : 0;
        String serverid = jsonObject.has("serverid") ? jsonObject.get("serverid").getAsString() : "";
        String servername = jsonObject.has("servername") ? jsonObject.get("servername").getAsString() : "";

        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRole_id(roleid);
        roleInfo.setRole_level(level);
        roleInfo.setRole_name(rolename);
        roleInfo.setRole_vip(vip);
        roleInfo.setServer_id(serverid);
        roleInfo.setServer_name(servername);
        // type is passed straight through as the SDK event code; payInfo uses 5 for its own role.
        roleInfo.setEvent(type);


        // Neither submit outcome is reported back to the game.
        YLSDK.getInstance().uploadRole(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {

            }

            @Override
            public void submitFail(String s) {

            }
        });
    }


    /**
     * 发起支付
     */
    public void payInfo(String postData){

        JsonObject jsonObject = new Gson().fromJson(postData, JsonObject.class);

        String cp_order_id = jsonObject.has("orderid") ? jsonObject.get("orderid").getAsString() : "";

        // money is read as a float, so "6" and 6 both become 6.0f; a missing money key gives price
        // 0.
        float product_price = jsonObject.has("money") ? jsonObject.get("money").getAsFloat() : 0;

        String product_id = jsonObject.has("productid") ? jsonObject.get("productid").getAsString() : "";

        String product_name = jsonObject.has("productname") ? jsonObject.get("productname").getAsString() : "";

        String ext = jsonObject.has("ext") ? jsonObject.get("ext").getAsString() : "";

        String roleid = jsonObject.has("roleid") ? jsonObject.get("roleid").getAsString() : "";
        int level = jsonObject.has("rolelevel") ? jsonObject.get("rolelevel").getAsInt() : 0;
        String rolename = jsonObject.has("rolename") ? jsonObject.get("rolename").getAsString() : "";
        int vip = jsonObject.has("vip") ? jsonObject.get("vip").getAsInt() : 0;
        String serverid = jsonObject.has("serverid") ? jsonObject.get("serverid").getAsString() : "";
        String servername = jsonObject.has("servername") ? jsonObject.get("servername").getAsString() : "";


        CustomPayParam payParam = new CustomPayParam();
        payParam.setCp_order_id(cp_order_id);//游戏订单号
        payParam.setProduct_price(product_price);//产品价格
        payParam.setProduct_id(product_id);//产品ID

        payParam.setProduct_name(product_name);//产品名称
        // The product name doubles as the description, since the incoming JSON has no separate
        // description field.
        payParam.setProduct_desc(product_name);//产品描述

        payParam.setCurrency("CNY");//货币名称，一般传 CNY
        payParam.setExt(ext);//自定义参数

        //设置角色信息到SDK
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRole_id(roleid);
        roleInfo.setRole_level(level);
        roleInfo.setRole_name(rolename);
        roleInfo.setRole_vip(vip);
        roleInfo.setServer_id(serverid);
        roleInfo.setServer_name(servername);
        // The role data travels inside the payment parameters with event 5.
        roleInfo.setEvent(5);

        payParam.setRole(roleInfo);

        AppLogger.debug("","打开支付！"+payParam);
        //拉起支付
        YLSDK.getInstance().openPay(payParam, new OnPaymentListener() {
            // Neither payment callback forwards anything to JavaScript.
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {


            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {

            }
        });
    }

    public void exit(){
        // Cancel keeps the game running; confirming closes the game's activity.
        YLSDK.getInstance().showExitDialog((AppActivity) mContext, "确定退出？", new OnDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                ((AppActivity) mContext).finish();
            }
        });
    }


    /**
     * postdata is only logged.
     */
    public void video(String postdata){
        AppLogger.debug("","广告播放："+postdata);

        // AdPause goes out before the ad is shown; the load error, close and video error callbacks
        // in preload send the matching AdResume.
        GApplication.ins.onSendJavaScript("AdPause", "");

        YLTapRewardAD.getInstance().showRewardAD((AppActivity) mContext);
    }

    //启动SDK头条
    public void initHeadlineSDK()
    {
        // Casts to plain Activity rather than AppActivity; mContext must already be set by onInit.
        YLSDK.getInstance().initHeadlineSDK((Activity) mContext, "YOUR_HEADLINE_APP_ID", "wzjt_ml");
    }

}
