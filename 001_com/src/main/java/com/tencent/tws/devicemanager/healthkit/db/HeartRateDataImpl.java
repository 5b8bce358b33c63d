/*
 * A plain public container for two lists of HealthDataEx records, one named for maximum values and
 * one for minimum values.
 */
package com.tencent.tws.devicemanager.healthkit.db;

import com.tencent.tws.proto.HealthDataEx;

import java.util.ArrayList;

public class HeartRateDataImpl {
    public ArrayList<HealthDataEx> maxHealths = new ArrayList<HealthDataEx>();
    public ArrayList<HealthDataEx> minHealths = new ArrayList<HealthDataEx>();
}
