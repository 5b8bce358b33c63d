/*
 * Listener through which results of band requests come back as typed payloads: versions, settings,
 * histories, live readings, workout records and alarms. Most methods lead with an int result code
 * followed by the data, and array parameters carry several records in one delivery.
 */
package com.alvalin.tws.band.btcore;

import com.alvalin.protocal.model.alarm.AlarmSettings;
import com.alvalin.tws.band.btcore.health.AutoUpdateData;
import com.alvalin.tws.band.btcore.health.Fitness;
import com.alvalin.tws.band.btcore.health.History;
import com.alvalin.tws.band.btcore.health.RidingData;
import com.alvalin.tws.band.btcore.run.RunData;
import com.alvalin.tws.band.btcore.settings.BatchSettings;
import com.alvalin.tws.band.btcore.version.Version;

public interface INorvaRiaCallback {
    public void onBond(int ret, int bondState, String addr);
    public void onGetHwVersion(int ret, Version ver);
    public void onGetFirmwareVersion(int ret, Version ver);
    public void onGetChannelReturn(int ret, int channel);
    public void onWriteChannelReturn(int ret, int channel);
    public void onGetBatchSettingsReturn(int ret, BatchSettings batchSettings);
    /**
     * Unlike most methods here, this one has no result code; the do-not-disturb type, start, end
     * and on/off flag arrive directly.
     */
    public void onGetNoDisturbModeInfo(byte disturbType,int startTime, int endTime, boolean isSwitchOn);
    public void onNotifyReturn(int ret,int flag);
    public void onFactoryTestReturn(int ret,int param);
    public void onFactoryResetReturn(int ret,int param);
    public void onANCSStateReturn(int ret,int state);
    public void onSettingsReturn(int ret,int setting,int settingMode);
    public void onStepNumberReturn(int ret,int stepNumber,int calories);
    public void onBatteryPowerReturn(int ret,int powerLevel);
    public void onHeartRateReturn(int ret,int heartRateValue);
    /**
     * The result code comes after the payload here, the reverse of the neighbouring methods, so
     * implementers must not assume the first argument is the status.
     */
    public void onGetTokenInfo(byte[] tokenInfo, int ret);
    public void onSleepHistoryReturn(int ret, History sleepHistory);
    public void onHeartRateHistoryReturn(int ret, History heartRateHistory);
    public void onStepHistoryReturn(int ret, History stepHistory);
    public void onReadMemoryAddress(int ret, byte[] memoryBuf);
    /**
     * One call can deliver several riding records at once.
     */
    public void onRidingDataReturn(int ret, RidingData[] uData);
    public void onGetRidingHistory(int ret,History ridinghis);
    public void onAutoUpdateData(int ret, AutoUpdateData autoUpdateStepDataRet);
    public void onGetRunHistoryData(int ret,RunData[] runData);
    public void onGetFitnessData(int ret,Fitness[] fitnessData);
    /**
     * This method takes no arguments and carries neither a result code nor data.
     */
    public void onTestCallback();
    
    public void onRunningStateChange(int ret,int state);
    public void onGetAlarm(int ret,AlarmSettings[] data);
    
}
