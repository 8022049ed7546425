/*
 * Bridges the script layer and native code. On creation it publishes itself in the static ins
 * field and registers one listener per script event; each listener logs and hands the payload to a
 * static activity instance (AppActivity.ins, YLSdkActivity.ins or BuglyActivity.ins).
 * onSendJavaScript goes the other way and forwards a fixed set of native event ids back to the
 * script.
 */
package com.alvezo.codemaker;

import com.cocos.lib.JsbBridgeWrapper;
import com.huosdk.gamesdk.HuoApplication;
import com.alvezo.codemaker.app.AppConst;
import com.alvezo.codemaker.app.AppLogger;
import com.alvezo.codemaker.bugly.BuglyActivity;

public class GApplication extends HuoApplication {
    public static GApplication ins;
    JsbBridgeWrapper jbw;
    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
        // Runs after super.onCreate and after ins is set, so listeners exist before any script can
        // fire events.
        onStartJavaScript();
    }
    private void onStartJavaScript(){
        AppLogger.debug("","onStartJavaScript");
        jbw = JsbBridgeWrapper.getInstance();
        // Each listener dereferences a static activity instance, so that activity must already be
        // created when the script sends the event.
        jbw.addScriptEventListener("author", s -> {
            AppLogger.debug("","author");
            AppActivity.ins.onAuthor();
        });
        jbw.addScriptEventListener("login", s -> {
            AppLogger.debug("","@JAVA login: "+s);
            // Login goes to the SDK only once it reports isInit; before that the request falls
            // back to the authorisation flow.
            if(YLSdkActivity.ins.isInit)
                YLSdkActivity.ins.login();
            else
                AppActivity.ins.onAuthor();
        });
        jbw.addScriptEventListener("logout", s -> {
            AppLogger.debug("","@JAVA login: "+s);
            YLSdkActivity.ins.logout();
        });
        jbw.addScriptEventListener("AdShow", s -> {
            AppLogger.debug("","@JAVA AdShow: "+s);
            YLSdkActivity.ins.video(s);
        });
        jbw.addScriptEventListener("AdPreload", roleid -> {
            AppLogger.debug("","@JAVA AdPreload: "+roleid);
            // The AdPreload payload is treated as the role id: it is stored globally and tagged on
            // Bugly before the preload starts.
            AppConst.roleid = roleid;
            BuglyActivity.ins.updateUserId(roleid);
            YLSdkActivity.ins.preload();
        });
        jbw.addScriptEventListener("pay", s -> {
            AppLogger.debug("","@JAVA pay: "+s);
            YLSdkActivity.ins.payInfo(s);
        });

        jbw.addScriptEventListener("up_create", s -> {
            AppLogger.debug("","@JAVA up_create: "+s);
            // up_create and up_level share upload and differ only in the second argument, 2 versus
            // 3.
            YLSdkActivity.ins.upload(s,2);
        });

        jbw.addScriptEventListener("up_level", s -> {
            AppLogger.debug("","@JAVA up_level: "+s);
            YLSdkActivity.ins.upload(s,3);
        });
    }
    public void onSendJavaScript(String id, String s){
        // jbw is null until onStartJavaScript runs, so earlier calls are dropped; ids other than
        // the three cases below are ignored.
        if(null != jbw) {
            switch (id){
                case "loginBack":
                    jbw.dispatchEventToScript("loginBack",s);
                    break;
                case "AdResume":
                    AppLogger.debug("","！！！恢复游戏！");
                    jbw.dispatchEventToScript("AdResume",s);
                    break;
                case "AdPause":
                    AppLogger.debug("","！！！暂停游戏！");
                    jbw.dispatchEventToScript("AdPause",s);
                    break;

            }
        }
    }
}
