/*
 * Sends tracking URLs as HTTP requests off the calling thread and only logs each outcome. report
 * queues one task per URL on the singleton's single-thread executor, so requests go out one at a
 * time in list order. request connects, reads the status code and disconnects, and any exception
 * ends in the log.
 */
package com.tapsdk.tapad.internal.tracker;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上报监测链接：在后台线程逐个发起 GET 请求，失败只记日志
 */
public class TrackingReporter {

    private static final TrackingReporter INSTANCE = new TrackingReporter();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TrackingReporter getInstance() {
        return INSTANCE;
    }

    /**
     * The list must not be null; an empty list queues nothing.
     */
    public void report(List<String> urls) {
        for (String url : urls) {
            executor.execute(() -> request(url));
        }
    }

    private void request(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                // getResponseCode sends the GET and waits for the answer, within the 10-second
                // timeouts.
                TapADLogger.d("report " + url + " -> " + connection.getResponseCode());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            TapADLogger.d("report failed " + url + ": " + e);
        }
    }
}
