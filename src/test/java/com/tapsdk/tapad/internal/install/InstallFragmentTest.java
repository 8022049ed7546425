/*
 * Drives InstallFragment on a launched AppActivity while a local HttpServer records every tracking
 * request as "METHOD URI" in tracked. install calls startInstall with callbacks that append to
 * calls, then drains the main looper. The started installer intent is read back from the
 * activity's shadow, and its result is fed back with receiveResult.
 */
package com.tapsdk.tapad.internal.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alvezo.codemaker.AppActivity;
import com.sun.net.httpserver.HttpServer;
import com.tapsdk.tapad.model.entities.AdInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InstallFragmentTest {

    private final BlockingQueue<String> tracked = new LinkedBlockingQueue<>();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;
    private Activity activity;
    private InstallFragment fragment;
    private File apk;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port, which is read back when the monitor URLs are built; backlog
        // 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The handler runs on the server's own thread while requests come from
            // TrackingReporter's thread, hence a blocking queue polled with a timeout.
            tracked.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // Status 204 with length -1 sends no body, so close ends the exchange.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        fragment = new InstallFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, InstallFragment.TAG).commitNow();
        apk = new File(activity.getCacheDir(), "ad.apk");
        Files.write(apk.toPath(), new byte[] {1, 2, 3});
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void install(File file, AdInfo adInfo, String pendingName) {
        // The pending callback records its name and the install callback records "result
        // <success>", so calls shows which ran and in what order.
        fragment.startInstall(success -> calls.add("result " + success), file, adInfo, () -> calls.add(pendingName));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startInstallOpensInstallerOnceASecondAndReportsStart() throws Exception {
        AdInfo adInfo = new AdInfo();
        adInfo.appInfo = new AdInfo.AppInfo();
        adInfo.appInfo.packageName = "com.example.ad";
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        adInfo.installStartMonitorUrls = List.of(base + "/start?n=1", base + "/start?n=2");

        install(apk, adInfo, "first");
        install(apk, adInfo, "second");

        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InstallFragment.REQUEST_INSTALL, started.requestCode);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, started.intent.getAction());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.intent.getFlags());
        assertEquals("application/vnd.android.package-archive", started.intent.getType());
        // The data is a content URI from the app's file provider rather than a file path, matching
        // the read-permission grant that is the only flag.
        assertEquals("content://com.alvezo.codemaker.com.tds.ad.fileprovider/cache/ad.apk", started.intent.getDataString());
        // Reports arrive from a background thread, so poll waits; n=1 before n=2 follows
        // TrackingReporter's single-thread executor.
        assertEquals("GET /start?n=1", tracked.poll(10, TimeUnit.SECONDS));
        assertEquals("GET /start?n=2", tracked.poll(10, TimeUnit.SECONDS));
        // The immediate second call must open no second installer and send no more reports.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(tracked.poll(1, TimeUnit.SECONDS));

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Only the second call's pending callback is expected, then success for RESULT_OK.
        assertEquals(List.of("second", "result true"), calls);
    }

    @Test
    public void missingFileStartsNothingAndOtherCodesReportFailure() {
        install(new File(activity.getCacheDir(), "missing.apk"), null, "returned");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // With no installer started, a result for request code 7 with RESULT_OK is still expected
        // to run the pending callback and then report false.
        fragment.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(List.of("returned", "result false"), calls);
    }
}
