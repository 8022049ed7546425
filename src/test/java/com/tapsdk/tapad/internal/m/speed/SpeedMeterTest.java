/*
 * Checks SpeedMeter.averageSpeed, a byte-weighted mean of sample speeds over a window of the last
 * five samples.
 */
package com.tapsdk.tapad.internal.m.speed;

import static org.junit.Assert.assertEquals;

import com.tapsdk.tapad.internal.download.model.TransferSample;

import org.junit.Test;

public class SpeedMeterTest {

    private static TransferSample sample(long bytes, long startTime, long endTime) {
        TransferSample sample = new TransferSample();
        sample.bytes = bytes;
        sample.startTime = startTime;
        sample.endTime = endTime;
        return sample;
    }

    @Test
    public void averageIsByteWeightedOverLastFiveSamples() {
        SpeedMeter meter = new SpeedMeter();
        meter.addSample(sample(1000, 0, 10));
        meter.addSample(sample(3000, 10, 20));
        // 1000 bytes in 10 is speed 100 and 3000 in 10 is 300; weighted, (1000x100 + 3000x300) /
        // 4000 = 250.
        assertEquals(250, meter.averageSpeed, 1e-9);

        for (int i = 0; i < 4; i++) {
            meter.addSample(sample(3000, 20, 30));
        }
        // Six samples are in, so the first drops out and all five left run at 300.
        assertEquals(300, meter.averageSpeed, 1e-9);
    }

    @Test
    public void zeroLengthIntervalWeighsAtSpeedZeroAndEmptyWindowKeepsAverage() {
        SpeedMeter meter = new SpeedMeter();
        meter.addSample(sample(1000, 0, 10));
        meter.addSample(sample(1000, 10, 10));
        // The empty interval counts as speed 0 with weight 1000: (1000x100 + 1000x0) / 2000 = 50.
        assertEquals(50, meter.averageSpeed, 1e-9);

        SpeedMeter idle = new SpeedMeter();
        idle.addSample(sample(1000, 0, 10));
        for (int i = 0; i < 5; i++) {
            idle.addSample(sample(0, 10, 20));
        }
        // Five zero-byte samples fill the window with no weight, so the earlier 100 stays.
        assertEquals(100, idle.averageSpeed, 1e-9);
    }
}
