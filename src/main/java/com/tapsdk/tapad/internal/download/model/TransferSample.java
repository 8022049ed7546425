/*
 * Plain record of one transfer: the byte count plus start and end times.
 */
package com.tapsdk.tapad.internal.download.model;

/**
 * 一次传输的采样：传输的字节数及其起止时间
 */
public class TransferSample {
    public long bytes;
    public long startTime;
    public long endTime;
}
