/*
 * Keeps a sliding window of the last five transfer samples and recomputes averageSpeed on each
 * synchronized addSample call. The average is each sample's speed weighted by its share of the
 * window's bytes. peakSpeed tracks the highest single-sample speed.
 */
package com.tapsdk.tapad.internal.m.speed;

import com.tapsdk.tapad.internal.download.model.TransferSample;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 记录最近5个速度，并按流量比例做平均
 */
public final class SpeedMeter {

    public double averageSpeed = 0;
    private double peakSpeed = 0;

    private final Queue<TransferSample> samples = new LinkedList<>();

    // 滑动窗口内保留的样本数
    private static final int MAX_SAMPLES = 5;
    private double windowBytes = 0;

    private void recalculate() {
        double result = 0;
        for (TransferSample sample : samples) {
            double avgV = (sample.endTime > sample.startTime)
                    ? (sample.bytes / (sample.endTime - sample.startTime))
                    : 0;
            // Example: a sample of 100 bytes over 10 units (speed 10) and one of 300 bytes over 10
            // (speed 30) give windowBytes 400, so the result is 10·0.25 + 30·0.75 = 25.
            final double bytesFactor = sample.bytes / windowBytes;
            result += avgV * bytesFactor;
        }
        // If the window holds zero bytes, 0/0 yields NaN; averageSpeed then keeps its previous
        // value.
        if (!Double.isNaN(result)) {
            averageSpeed = result;
        }
    }

    public synchronized void addSample(TransferSample sample) {
        if (sample == null) {
            return;
        }

        final double curV = (sample.endTime > sample.startTime)
                ? (sample.bytes / (sample.endTime - sample.startTime))
                : 0;
        if (curV > peakSpeed) {
            peakSpeed = curV;
        }

        samples.add(sample);
        windowBytes += sample.bytes;

        // Only the sixth sample causes an eviction; the oldest sample is removed and its bytes are
        // subtracted to keep windowBytes equal to the window's sum.
        if (samples.size() > MAX_SAMPLES) {
            TransferSample firstSample = samples.poll();
            windowBytes -= firstSample.bytes;
        }
        recalculate();
    }
}
