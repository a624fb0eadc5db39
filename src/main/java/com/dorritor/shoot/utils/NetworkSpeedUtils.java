/*
 * Estimates network speed from TrafficStats' total received plus sent bytes, keeping the last
 * total between calls. The first call only stores a baseline and returns 0KB/s. Later calls halve
 * the byte delta (delta*1000/2000), so e.g. a delta of 4096 bytes gives 2.00KB/s.
 */
package com.dorritor.shoot.utils;

import android.net.TrafficStats;

import java.text.DecimalFormat;

/**
 * 计算网络速度
 *
 */

public class NetworkSpeedUtils {

    private long lastTotal = 0;

    private DecimalFormat format = new DecimalFormat("0.00");

    public String mathSpeed() {
        long total = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
        long speend = total - lastTotal;
        if (lastTotal == 0) {
            lastTotal = total;
            return "0KB/s";
        } else {
            lastTotal = total;
            double speedFloat = ((speend * 1000) / 2000.0);
            return formatSpeed(speedFloat);
        }
    }

    private String formatSpeed(double userSpeedFloat) {
        return userSpeedFloat >= 1024 * 1024 ? format.format(userSpeedFloat / 1048576) + "MB/s" : format.format(userSpeedFloat / 1024) + "KB/s";
    }


}
