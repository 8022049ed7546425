package com.alvezo.codemaker;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;
import com.alvezo.codemaker.bugly.BuglyActivity;

/**
 * The game's launcher activity. The JS bridge's "author" event reaches it through ins.
 */
public class AppActivity extends CocosActivity {

    public static AppActivity ins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ins = this;
        BuglyActivity.ins.initBugly(this);
    }

    public void onAuthor() {
        YLSdkActivity.ins.onInit(this);
        YLSdkActivity.ins.initHeadlineSDK();
    }

    @Override
    public void onBackPressed() {
        YLSdkActivity.ins.exit();
    }
}
