/*
 * Wraps four calls to the "pace_profile" WUP service: reading and writing the user configuration,
 * and reading and writing the alarm clock list. Each call carries an account request built by
 * RomAccountRequestFactory. Every method follows the same path: build the request, call the stub
 * with an OutWrapper that receives the response, and read that response as soon as the call
 * returns. An exception, a missing response or a nonzero ret becomes null or false.
 * UserSettingsSyncManager calls the user-configure methods from its handler thread.
 */
package com.alvalin.devicemanager.band.usersync;

import TRom.paceprofile.AlarmClock;
import TRom.paceprofile.GetAlarmClockReq;
import TRom.paceprofile.GetAlarmClockRsp;
import TRom.paceprofile.GetUserConfigureReq;
import TRom.paceprofile.GetUserConfigureRsp;
import TRom.paceprofile.PaceProfileStubAndroid;
import TRom.paceprofile.SetAlarmClockReq;
import TRom.paceprofile.SetAlarmClockRsp;
import TRom.paceprofile.SetUserConfigureReq;
import TRom.paceprofile.SetUserConfigureRsp;
import TRom.paceprofile.UserSetting;

import android.util.Log;

import com.alvalin.devicemanager.common.romid.RomAccountRequestFactory;

import java.util.ArrayList;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

import tws.component.log.TwsLog;

/**
 * 通过WUP向pace_profile服务拉取和推送用户设置及闹钟
 */
public class UserSettingsWupHelper {
    private static final String TAG = "UserSettingsSyncWupHelper";
    private static final String PACE_PROFILE_SERVICE = "pace_profile";
    /**
     * Type string sent in both user-configure requests; the alarm requests set no type.
     */
    private static final String BAND_TYPE = "pace_band";

    /**
     * Each helper instance creates its own stub, bound to the service name above.
     */
    private PaceProfileStubAndroid profileStub= new PaceProfileStubAndroid(PACE_PROFILE_SERVICE);
    private AsyncWupOption asyncOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST,null);

    public UserSettingsWupHelper() {

    }

    public UserSetting getUserSetting(){
        GetUserConfigureReq req = new GetUserConfigureReq(0L,BAND_TYPE);
        OutWrapper<GetUserConfigureRsp> outWrapper = new OutWrapper<GetUserConfigureRsp>();
        try {
            // Only WupException is caught; any other runtime exception from the stub or the
            // request factory reaches the caller.
            profileStub.GetUserConfigure(RomAccountRequestFactory.buildRomAccountReq(),req,outWrapper);
        } catch (WupException e) {
            e.printStackTrace();
            TwsLog.d(TAG, "[syncPullUserSettings] occured exception " + e.getErrorMsg());
            return null;
        }
        if (outWrapper == null )	{
            TwsLog.d(TAG, "[syncPullUserSettings] outWrapper or rsp is null");
            return null;
        }
        // Every failure path returns null, and UserSettingsSyncManager treats null as the signal
        // to retry once.
        GetUserConfigureRsp rsp = outWrapper.getOut();
        if ( rsp== null ){
            TwsLog.d(TAG, "[syncPullUserSettings] outWrapper or rsp is null");
            return null;
        }
        TwsLog.d(TAG, "[syncPullUserSettings] ret=" + rsp.ret);
        // A ret of 0 is the only success; any other value, negative included, yields null.
        if (rsp.ret != 0) {
            return null;
        }
        return rsp.getSetting();
    }

    public boolean pushUserSetting(UserSetting setting){
        SetUserConfigureReq req = new SetUserConfigureReq();
        req.setType(BAND_TYPE);
        // The caller only gets a boolean back, so it cannot tell a network exception from a server
        // rejection; both lead to false.
        req.setSetting(setting);
        OutWrapper<SetUserConfigureRsp> outWrapper = new OutWrapper<SetUserConfigureRsp>();
        try {
            profileStub.SetUserConfigure(RomAccountRequestFactory.buildRomAccountReq(),req,outWrapper);
        } catch (WupException e) {
            e.printStackTrace();
            TwsLog.d(TAG, "[syncPushUserSettings] occured exception " + e.getErrorMsg());
            return false;
        }
        if (outWrapper == null)	{
            TwsLog.d(TAG, "[syncPushUserSettings] outWrapper or rsp is null");
            return false;
        }
        SetUserConfigureRsp rsp = outWrapper.getOut();
        if ( rsp== null ){
            TwsLog.d(TAG, "[syncPushUserSettings] outWrapper or rsp is null");
            return false;
        }
        TwsLog.d(TAG, "[syncPushUserSettings] ret " + rsp.getRet());
        if (rsp.getRet() != 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns null on any failure but an empty list when the call succeeds without a list, so
     * callers can tell a failed fetch from having no alarms.
     */
    public ArrayList<AlarmClock> getAlarmClocks(){
        OutWrapper<GetAlarmClockRsp> outWrapper = new OutWrapper<GetAlarmClockRsp>();
        GetAlarmClockReq req = new GetAlarmClockReq();
        try {
            profileStub.GetAlarmClock(RomAccountRequestFactory.buildRomAccountReq(),req,outWrapper);
        } catch (WupException e) {
            e.printStackTrace();
            TwsLog.d(TAG, "[syncPullUserAlarms] occured exception " + e.getErrorMsg());
            return null;
        }
        if (outWrapper == null)	{
            TwsLog.d(TAG, "[syncPullUserAlarms] outWrapper or rsp is null");
            return null;
        }
        GetAlarmClockRsp rsp = outWrapper.getOut();
        if ( rsp== null ){
            TwsLog.d(TAG, "[syncPullUserAlarms] outWrapper or rsp is null");
            return null;
        }
        TwsLog.d(TAG, "[syncPullUserAlarms] ret=" + rsp.ret);
        if (rsp.ret != 0) {
            return null;
        }
        ArrayList<AlarmClock> alarmList = rsp.getAlarm_list();
        if (alarmList == null) {
            return new ArrayList<>();
        }
        return alarmList;
    }

    //这里直接将传递过来的对象列表保存到云端
    public boolean pushAlarmClocks(ArrayList<AlarmClock> alarmClocks){
        SetAlarmClockReq req = new SetAlarmClockReq();
        req.setAlarm_list(alarmClocks);
        OutWrapper<SetAlarmClockRsp> outWrapper = new OutWrapper<SetAlarmClockRsp>();
        try {
            profileStub.SetAlarmClock(RomAccountRequestFactory.buildRomAccountReq(),req,outWrapper);
        } catch (WupException e) {
            e.printStackTrace();
            QRomLog.d(TAG, Log.getStackTraceString(e));
            TwsLog.d(TAG, "[syncPushUserAlarms] occured exception " + e.getErrorMsg());
            return false;
        }
        if (outWrapper == null )	{
            TwsLog.d(TAG, "[syncPushUserAlarms] outWrapper or rsp is null");
            return false;
        }
        SetAlarmClockRsp rsp = outWrapper.getOut();
        if ( rsp== null ){
            TwsLog.d(TAG, "[syncPushUserAlarms] outWrapper or rsp is null");
            return false;
        }
        TwsLog.d(TAG, "[syncPushUserAlarms] ret " + rsp.getRet());
        // As with the user-configure push, only a ret of 0 counts as saved.
        if (rsp.getRet() != 0) {
            return false;
        }
        return true;
    }
}
