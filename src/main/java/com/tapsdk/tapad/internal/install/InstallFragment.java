/*
 * A fragment that opens the system package installer for a downloaded APK and reports back when
 * the installer screen returns. startInstall stores the callbacks, throttles repeated launches and
 * defers the launch to a Handler post. The post reports the install-start monitor URLs and builds
 * a content or file URI depending on the API level, then starts the installer for a result.
 * onActivityResult always calls the pending callback first, then tells the install callback
 * whether the result matched REQUEST_INSTALL.
 */
package com.tapsdk.tapad.internal.install;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import androidx.core.content.FileProvider;

import com.tapsdk.tapad.internal.tracker.TrackingReporter;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;

public class InstallFragment extends Fragment {
    public static final String TAG = "InstallFragment";

    public final static int REQUEST_INSTALL = 1;
    private InstallManager.InstallCallback installCallback;
    private InstallHelper.PendingCallback pendingCallback;
    /**
     * -1 means no launch yet. The field is volatile so that a write from one thread is seen by a
     * later call on another.
     */
    private volatile long lastInstallTime = -1;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 启动系统安装界面，1秒内的重复调用会被忽略
     *
     * @param callback        安装界面返回后的结果回调
     * @param apkFile         要启动安装的apk
     * @param adInfo          对应的广告信息，用于上报安装开始
     * @param pendingCallback 安装界面返回时最先被调用的回调
     */
    public void startInstall(InstallManager.InstallCallback callback, File apkFile, AdInfo adInfo, InstallHelper.PendingCallback pendingCallback) {
        // This is set before the throttle check, so even an ignored call replaces the pending
        // callback.
        this.pendingCallback = pendingCallback;

        // 把控下时间，避免短时间内重复唤起安装
        if (lastInstallTime == -1 || SystemClock.elapsedRealtime() - lastInstallTime > 1000) {
            lastInstallTime = SystemClock.elapsedRealtime();
            // new Handler() binds to the calling thread's Looper, so startInstall must run on a
            // thread that has one; the launch happens after the current message finishes.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (adInfo != null && adInfo.appInfo != null) {
                        TapADLogger.d("startInstall " + adInfo.appInfo.packageName);
                    }

                    if (adInfo != null && adInfo.installStartMonitorUrls != null && adInfo.installStartMonitorUrls.size() > 0) {
                        TrackingReporter.getInstance().report(adInfo.installStartMonitorUrls);
                    }

                    // The install callback is replaced only on launches that pass the throttle;
                    // ignored calls keep the previous one.
                    installCallback = callback;
                    if (apkFile != null && apkFile.exists()) {
                        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                        Uri uri = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Context context = getContext();
                            if (context != null) {
                                // The authority must match a FileProvider declared in the
                                // manifest, otherwise getUriForFile throws
                                // IllegalArgumentException.
                                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".com.tds.ad.fileprovider", apkFile);
                            } else {
                                // With no context nothing is launched, so neither callback fires
                                // for this call.
                                return;
                            }
                        } else {
                            // Below API 24 a plain file URI is still allowed, and NEW_TASK is set
                            // instead of a read grant.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            uri = Uri.fromFile(apkFile);
                        }

                        if (uri != null) {
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            startActivityForResult(intent, REQUEST_INSTALL);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on every returned result, whatever the request code.
        if (pendingCallback != null) {
            pendingCallback.onActivityReturned();
        }
        TapADLogger.d("install callback:" + requestCode);
        if (REQUEST_INSTALL == requestCode) {
            if (data != null) {
                TapADLogger.d("install callback:" + data.toString());
            }
            if (data != null && data.getExtras() != null) {
                TapADLogger.d("install callback result:" + data.getExtras());
            }
            if (installCallback != null) {
                // Reports true whenever the request code matches, whatever resultCode is; any
                // other request code falls through and reports false.
                installCallback.onInstallResult(true);
                return;
            }
        }
        if (installCallback != null) {
            installCallback.onInstallResult(false);
        }
    }
}
