/*
 * Wraps the band protocol obtained from SmartBle so that device reads and writes hand back a
 * Future backed by a fresh Promise, which is usually settled from the protocol's own success or
 * failure callbacks and logged either way. Every read or write method runs checkWriteRequirement
 * before touching the protocol; that check rejects the Promise when the band is not connected or
 * the protocol is null. Most calls reach the protocol on the caller's thread, while readVersion,
 * readPower and writeMessage hop to the main thread through a shared Handler. The OTA flag set
 * through setOta is read only by writeMessage.
 */
package com.tencent.tws.util;

import TRom.paceprofile.UserProfile;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.alarm.AlarmSettings;
import com.tencent.tws.framework.global.GlobalObj;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import norvaria.BandNotificationSwitchArg;
import norvaria.BandUserProfile;

import qrom.component.log.QRomLog;

public class WriteDataUtils {
    private static final String TAG = "WriteDataUtils";
    /**
     * Bound to the main looper, so runnables posted here run on the Android main thread whichever
     * thread called readVersion, readPower or writeMessage.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set through setOta and read only through isOta in writeMessage; every other write ignores
     * it. It starts false, so messages are allowed until setOta(true) is called.
     */
    private boolean mIsOta ;

    /**
     * While isota is true, writeMessage rejects at once with a RuntimeException and posts nothing
     * to the handler; no other method changes behaviour.
     */
    public  void  setOta(boolean isota){
        mIsOta = isota;
    }

    /**
     * Returns the instance held by SingleHolder; the JVM initialises that holder class on the
     * first call here, so the instance is built lazily and the same object comes back on later
     * calls.
     */
    public static WriteDataUtils getInstance() {
        return WriteDataUtils.SingleHolder.INSTANCE;
    }


    /**
     * Initialization-on-demand holder: its static field is assigned during class initialisation,
     * which the JVM performs once and under its own lock.
     */
    private static  class SingleHolder{
        private static final WriteDataUtils INSTANCE = new WriteDataUtils();
    }

    /**
     * Reads the version strings from the band. The connection check runs on the calling thread and
     * may reject right away; only when it passes is the protocol call posted to the main thread,
     * so the Future settles later from the protocol's callbacks.
     */
    public Future<List<String>> readVersion() {
        QRomLog.d(TAG, "readVersion");
        final Promise<List<String>> promise = new Promise();
        if (!checkWriteRequirement(promise, "readVersion")) {
            return promise.getFuture();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The protocol's Future is bridged into the local Promise: success resolves it
                // with the list unchanged, failure rejects it with the same Throwable.
                SmartBle.getInstance().getProtocal().readVersion().success(new SuccessCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> result) {
                        QRomLog.d(TAG, "readVersion成功");
                        promise.resolve(result);
                    }
                }).fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        QRomLog.d(TAG, "readVersion失败", e);
                        promise.reject(e);
                    }
                });

            }
        });
        return promise.getFuture();
    }

    /**
     * Reads the battery level the same way as readVersion: check on the caller's thread, protocol
     * call on the main thread, and the Integer from the protocol passed through unchanged.
     */
    public Future<Integer> readPower() {
        QRomLog.d(TAG, "readPower");
        final Promise<Integer> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "readPower")) {
            return promise.getFuture();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SmartBle.getInstance().getProtocal().readBatteryLevel().success(new SuccessCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        QRomLog.d(TAG, "readPower成功 " + result);
                        promise.resolve(result);
                    }
                }).fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        QRomLog.d(TAG, "readPower失败", e);
                        promise.reject(e);
                    }
                });

            }
        });
        return promise.getFuture();
    }

    /**
     * Writes four notification switches, QQ, WeChat, phone call and SMS, each turned on only when
     * its field in pushCfg equals 1; any other value, such as 0 or 2, turns that switch off. The
     * four writes are issued back to back without waiting on each other, and their outcomes are
     * only logged.
     */
    public Future<Void> writeMessageSwitch(final BandNotificationSwitchArg pushCfg) {

        QRomLog.d(TAG, "writeMessageSwitch");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writeMessageSwitch")) {
            return promise.getFuture();
        }
        // For example qqMessage 1 sends true and qqMessage 0 sends false. pushCfg is dereferenced
        // here, so a null argument throws NullPointerException once the connection check has
        // passed.
        SmartBle.getInstance().getProtocal().writeSwitch(IPaceProtocal.SwtichType.SWITCH_QQ_MSG
                , pushCfg.qqMessage == 1).
                success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        QRomLog.d(TAG, "SWITCH_QQ_MSG成功");
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, "SWITCH_QQ_MSG 失败");

            }
        });
        SmartBle.getInstance().getProtocal().writeSwitch(IPaceProtocal.SwtichType.SWITCH_WECHAT_MSG
                , pushCfg.wechatMessage == 1).
                success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        QRomLog.d(TAG, "SWITCH_WECHAT_MSG 成功");
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, "SWITCH_WECHAT_MSG 失败");
            }
        });
        SmartBle.getInstance().getProtocal().writeSwitch(
                IPaceProtocal.SwtichType.SWITCH_CALL, pushCfg.phoneMeassage == 1).
                success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        QRomLog.d(TAG, "SWITCH_CALL 成功");
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, "SWITCH_CALL 失败");

            }
        });
        SmartBle.getInstance().getProtocal().writeSwitch(IPaceProtocal.SwtichType.SWITCH_SMS
                , pushCfg.shortMessage == 1).
                success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        QRomLog.d(TAG, "SWITCH_SMS 成功");
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, "SWITCH_SMS 失败");
            }
        });
      // The returned Future resolves here, right after the four writes are handed to the protocol,
      // so it signals that the writes were issued, not that the band accepted them; failures
      // appear only in the log.
      promise.resolve(null);
      return promise.getFuture();
    }

    /**
     * Single-switch write: sends check for swtichType and, unlike writeMessageSwitch, settles the
     * returned Future with the protocol's own outcome.
     */
    public Future<Void> writeSwitch(final IPaceProtocal.SwtichType swtichType,final boolean check) {
        QRomLog.d(TAG, "writeSwitch");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writeSwitch")) {
            return promise.getFuture();
        }

        SmartBle.getInstance().getProtocal().writeSwitch(swtichType, check).
                success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        QRomLog.d(TAG, swtichType + " 设置 " + check + " 成功");
                        promise.resolve(result);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, swtichType + " 设置 " + check + " 失败");
                promise.reject(e);
            }
        });
     return  promise.getFuture();
    }

    /**
     * Tells the band whether the phone has network, passing the fixed value 1 as the second
     * argument; the Future follows the protocol's result.
     */
    public Future<Void> writePhoneNetState(final boolean connected) {
        QRomLog.d(TAG, "writePhoneNetState");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writePhoneNetState")) {
            return promise.getFuture();
        }
        SmartBle.getInstance().getProtocal().writePhoneNetwork(connected, 1).
                success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        QRomLog.d(TAG, " 设置网络状态 " + connected + " 成功");
                        promise.resolve(result);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, " 设置网络状态 " + connected + " 失败");
                promise.reject(e);
            }
        });
        return  promise.getFuture();
    }

    /**
     * Sends a notification with title, content and type. The OTA flag is tested first on the
     * caller's thread; the connection check is deferred into the posted runnable, so it reflects
     * the state when the main thread runs the task, and a failure there rejects the Promise from
     * the main thread.
     */
    public Future<Void> writeMessage(final String title, final String content, final IPaceProtocal.MessageType type) {
        QRomLog.d(TAG, "writeMessage " + type);
        final Promise<Void> promise = new Promise<>();
        // While OTA is flagged the Promise is rejected before anything is posted, so no message
        // reaches the protocol.
        if (isOta()){
            promise.reject(new RuntimeException("is on ota "));
            return  promise.getFuture();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // Returning here leaves the Promise already rejected by checkWriteRequirement, so
                // the caller still receives a settled Future.
                if (!checkWriteRequirement(promise, "writeMessage")) {
                    return;
                }

                // The progress listener does nothing; completion is reported only through the
                // success and failure callbacks chained below.
                SmartBle.getInstance().getProtocal().writeMessage(title, content, type
                         ,0, new IPaceProtocal.IProgress() {
                            @Override
                            public void onProgress(int current, int total) {
                            }
                            @Override
                            public void onEnd(int result) {
                            }
                        })
                        .success(new SuccessCallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                QRomLog.d(TAG, "writeMessage成功");
                                promise.resolve(result);
                            }
                        }).fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        QRomLog.d(TAG, "writeMessage失败", e);
                        promise.reject(e);
                    }
                });
            }
        });
        return  promise.getFuture();
    }

    /**
     * Only writeMessage consults this flag.
     */
    private boolean isOta(){
        return  mIsOta;
    }

    /**
     * Writes the bytes of pwd, encoded with the platform default charset by String.getBytes(),
     * passing index through unchanged, and settles the Future with the protocol's result without
     * logging it.
     */
    public Future<Void> writePassword(final String pwd, final int index) {
        QRomLog.d(TAG, "writePassword");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writePassword")) {
            return promise.getFuture();
        }
        byte[] arg;
        if (TextUtils.isEmpty(pwd)) {
        }
        // An empty pwd yields a zero-length array, and a null pwd throws NullPointerException
        // here, because getBytes is reached on every path after the connection check.
        arg = pwd.getBytes();
        SmartBle.getInstance().getProtocal().writePassword(arg, index).
                success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        promise.resolve(result);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                promise.reject(e);
            }
        });
        return  promise.getFuture();
    }

    /**
     * Clears the password by sending four zero bytes through the same writePassword call, with
     * bandId used as the index argument. The failure handler is registered before the success
     * handler; whichever one fires settles the Promise.
     */
    public Future<Void> closePassword(final int bandId) {
        QRomLog.d(TAG, "closePassword");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "closePassword")) {
            return promise.getFuture();
        }
        SmartBle.getInstance().getProtocal().writePassword(new byte[]{0, 0, 0, 0}, bandId).
                fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        QRomLog.d(TAG, " closePassword  fail ", e);
                        promise.reject(e);
                    }
                }).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                QRomLog.d(TAG, " closePassword  onSuccess ");
                promise.resolve(result);
            }
        });
        return promise.getFuture();
    }

    /**
     * Each int is narrowed to a byte by cast, keeping only the low eight bits, so hours 0 to 23
     * and minutes 0 to 59 pass unchanged while 200 would arrive as -56. The protocol call takes
     * start hour, end hour, start minute and the enabled flag.
     */
    public Future<Void> writeNoDisturbModeParams(int strHour, int strMin, int endsHour, boolean bEnabled) {
        QRomLog.d(TAG, "writeNoDisturbModeParams");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writeNoDisturbModeParams")) {
            return promise.getFuture();
        }
        SmartBle.getInstance().getProtocal()
                .writeNoDisturbModeParams((byte) strHour, (byte) endsHour, (byte) strMin, bEnabled)
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        QRomLog.d(TAG, "设置勿扰模式成功");
                        promise.resolve(result);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, "设置勿扰模式失败");
                promise.reject(e);
            }
        });
        return  promise.getFuture();
    }

    /**
     * Forwards the sedentary window, repeat value and both flags to the protocol unchanged and
     * relays its outcome into the Promise.
     */
    public Future<Void> writeSedentary(int startHour, int startMinute, int endHour, int endMinute,
                                       int repeat, boolean enable, boolean isround) {
        QRomLog.d(TAG, "writeSedentary");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writeSedentary")) {
            return promise.getFuture();
        }
        SmartBle.getInstance().getProtocal().writeSedentary(startHour, startMinute, endHour
                , endMinute, repeat, enable, isround)
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        QRomLog.d(TAG, "设置久坐提醒失败");
                        promise.reject(e);
                    }
                }).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                QRomLog.d(TAG, "成功设置久坐提醒");
                promise.resolve(result);
            }
        });
        return promise.getFuture();
    }

    /**
     * Writes SWITCH_HRM_AUTO_DETECE with checked; the branches inside the callbacks only choose
     * the log text, and both branches settle the Promise the same way.
     */
    public  Future<Void> writeHrmSwitch(final boolean checked){
        QRomLog.d(TAG, "writeHrmSwitch");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writeHrmSwitch")) {
            return promise.getFuture();
        }
        SmartBle.getInstance().getProtocal().writeSwitch
                (IPaceProtocal.SwtichType.SWITCH_HRM_AUTO_DETECE, checked)
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        if (checked) {
                            QRomLog.d(TAG, "开启心率开关失败");
                        } else {
                            QRomLog.d(TAG, "关闭心率开关失败");
                        }
                        promise.reject(e);
                    }
                }).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (checked) {
                    QRomLog.d(TAG, "开启心率开关成功");
                } else {
                    QRomLog.d(TAG, "关闭心率开关成功");
                }
                promise.resolve(result);
            }
        });
        return  promise.getFuture();

    }

    /**
     * Replaces the alarms on the band with the given list through replaceAllAlarms. A null list
     * returns null instead of a Future, before logging or the connection check, so callers must
     * null-check the result; an empty list is passed through as is.
     */
    public Future<Void>  writeAlarms(ArrayList<AlarmSettings> alarms) {
        if (alarms == null) {
           return null;
        }
        QRomLog.d(TAG, "writeAlarms");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writeAlarms")) {
            return promise.getFuture();
        }
        // onProgress logs the current and total counts the protocol reports, such as 2/5; onEnd is
        // empty, so the Promise is settled only by the Future callbacks.
        SmartBle.getInstance().
                getProtocal().
                replaceAllAlarms(alarms, 0,
                        new IPaceProtocal.IProgress() {
                            @Override
                            public void onProgress(int current, int total) {
                                QRomLog.d(TAG, "正在设置闹钟: " + current + "/" + total);
                            }

                            @Override
                            public void onEnd(int result) {
                            }
                        }).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                QRomLog.d(TAG, "正在设置闹钟成功");
                promise.resolve(result);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, "正在设置闹钟失败", e);
                promise.reject(e);
            }
        });
        return promise.getFuture();
    }

    /**
     * Writes SWITCH_RAISE_HAND_SCREEN_ON with checked; as in writeHrmSwitch, the checked branches
     * only pick the log line.
     */
    public  Future<Void> writeRaiseHandSwitch(final boolean checked){
        QRomLog.d(TAG, "writeRaiseHandSwitch");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writeRaiseHandSwitch")) {
            return promise.getFuture();
        }
        SmartBle.getInstance().getProtocal()
                .writeSwitch
                        (IPaceProtocal.SwtichType.SWITCH_RAISE_HAND_SCREEN_ON, checked)
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        if (checked) {
                            QRomLog.d(TAG, "开启抬腕亮屏失败");
                        } else {
                            QRomLog.d(TAG, "关闭抬腕亮屏失败");
                        }
                        promise.reject(e);
                    }
                }).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (checked) {
                    QRomLog.d(TAG, "开启抬腕亮屏成功");
                } else {
                    QRomLog.d(TAG, "关闭抬腕亮屏成功");
                }
                promise.resolve(result);
            }
        });
     return  promise.getFuture();
    }

    /**
     * Sends the protocol's DFU request, which takes no arguments, and relays its outcome into the
     * Promise.
     */
    public Future<Void> writeDFURequest(){
        QRomLog.d(TAG, "writeWechatRelevancy");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writeWechatRelevancy")) {
            return promise.getFuture();
        }
        SmartBle.getInstance().getProtocal()
                .writeDfuRequest()
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        QRomLog.d(TAG, "writeDFURequest onFail");
                        promise.reject(e);

                    }
                }).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                QRomLog.d(TAG, "writeDFURequest onSuccess");
                promise.resolve(result);
            }
        });
        return promise.getFuture();
    }

    /**
     * Passes bind to the protocol's writeWechatRelevancy and settles the Future with that call's
     * result.
     */
    public  Future<Void> writeWechatRelevancy(boolean bind){
        QRomLog.d(TAG, "writeWechatRelevancy");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writeWechatRelevancy")) {
            return promise.getFuture();
        }
        SmartBle.getInstance().getProtocal()
                .writeWechatRelevancy(bind)
                .fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, "writeWechatRelevancy onFail");
                promise.reject(e);

            }
        }).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                QRomLog.d(TAG, "writeWechatRelevancy onSuccess");
                promise.resolve(result);
            }
        });
        return promise.getFuture();
    }

    /**
     * Writes the account string unchanged; the same string also goes to the debug log in full
     * before the connection check.
     */
    public  Future<Void> writeUserAccount(String accout){
        QRomLog.d(TAG, "writeUserAccount " + accout);
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writeUserAccount")) {
            return promise.getFuture();
        }
        SmartBle.getInstance().getProtocal()
                .writeUserAccount(accout)
                .fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, "writeUserAccount onFail");
                promise.reject(e);
            }
        }).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                QRomLog.d(TAG, "writeUserAccount onSuccess");
                promise.resolve(result);
            }
        });
        return promise.getFuture();
    }

    /**
     * Sends the protocol's Wi-Fi disconnect command, which takes no arguments, and relays its
     * outcome.
     */
    public Future<Void> writeWifiDisconnect(){
        QRomLog.d(TAG, "writeWifiDisconnect ");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writeWifiDisconnect")) {
            return promise.getFuture();
        }
        SmartBle.getInstance().getProtocal().writeWifiDisconnect()
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        QRomLog.d(TAG, "writeWifiDisconnect onFail");
                        promise.reject(e);

                    }
                }).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                QRomLog.d(TAG, "writeWifiDisconnect onSuccess");
                promise.resolve(result);
            }
        });
        return promise.getFuture();
    }

    /**
     * Builds a BandUserProfile from the stored UserProfile and writes weight, height, age and sex.
     * A profile with height 0 or less counts as not set and is rejected before any protocol call.
     */
    public Future<Void> writeUserData(){
        QRomLog.d(TAG, "writeUserData");
        final Promise<Void> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "writeUserData")) {
            return promise.getFuture();
        }
        // The profile is loaded only after the connection check, so a disconnected band never
        // triggers the lookup.
        UserProfile profile = UserInfoUtils.getUserProfile(GlobalObj.g_appContext);
        if (profile.getHeight() <= 0) {
            QRomLog.d(TAG, "writeUserData  data is not exit");
            promise.reject(new RuntimeException("user profile not set"));
            return promise.getFuture();
        }

        BandUserProfile data = new BandUserProfile();
        // Weight and height are doubled before sending; for example height 170 becomes 340 and
        // weight 60 becomes 120.
        data.weight = profile.getWeight() * 2;
        data.height = profile.getHeight() * 2;

        // Sex 1 maps to gender 0, which is sent as FEMALE below; any other value maps to 1 and is
        // sent as MALE.
        data.gender = (profile.getSex() == 1) ? 0 : 1;
        // birth is epoch milliseconds parsed from the stored birthday string; a birth time at or
        // after the current instant gives age 0.
        long birth = UserInfoUtils.timeStrToLong(profile.getBirthday());
        Calendar c = Calendar.getInstance();
        if (c.getTimeInMillis() <= birth) {
            data.age = 0;
        } else {
            // Today's year, month and day are read before c is moved to the birth time, because
            // setTimeInMillis overwrites the same Calendar; swapping these steps would compare the
            // birth date with itself.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            c.setTimeInMillis(birth);
            int year_birth = c.get(Calendar.YEAR);
            int month_birth = c.get(Calendar.MONTH);
            int day_birth = c.get(Calendar.DAY_OF_MONTH);
            // Age starts as the year difference and drops by one when this year's birthday has not
            // yet come. Calendar.MONTH is zero-based on both sides, so the comparison stays
            // consistent. Example: year difference 30, current month 3, birth month 5 gives 29;
            // same month with day 10 against birth day 12 also gives 29; day 12 or later gives 30.
            int age = year - year_birth;
            if (month > month_birth) {
            } else if (month == month_birth) {
                if (day >= day_birth) {
                } else {
                    age--;
                }
            } else {
                age--;
            }
            data.age = age;
        }
        // The fields are cast back to int for the protocol; gender 0 selects FEMALE and any other
        // value MALE.
        SmartBle.getInstance().getProtocal().writeUserProfile((int) data.weight, (int) data.height, (int) data.age,
                data.gender == 0x00l ? IPaceProtocal.Sex.FEMALE : IPaceProtocal.Sex.MALE)
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        QRomLog.d(TAG, "writeUserData onSuccess");
                        promise.resolve(result);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, "writeUserData onFail");
                promise.reject(e);
            }
        });
        return promise.getFuture();
    }

    /**
     * Reads whether the band reports itself bonded and resolves with that Boolean exactly as
     * given.
     */
    public Future<Boolean> readBondState(){
        QRomLog.d(TAG, "readBondState ");
        final Promise<Boolean> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "readBondState")) {
            return promise.getFuture();
        }
        SmartBle.getInstance().getProtocal().readBondState()
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        QRomLog.d(TAG, "readBondState onFail");
                        promise.reject(e);
                    }
                }).success(new SuccessCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isBond) {
                QRomLog.d(TAG, "readBondState onSuccess");
                promise.resolve(isBond);
            }
        });
        return promise.getFuture();
    }

    /**
     * Reads the alarm on and off states as a list and relays it unchanged.
     */
    public Future<List<Boolean>> readAlarmSwitch(){
        QRomLog.d(TAG, "readAlarmSwitch ");
        final Promise<List<Boolean>> promise = new Promise<>();
        if (!checkWriteRequirement(promise, "readAlarmSwitch")) {
            return promise.getFuture();
        }
        SmartBle.getInstance().getProtocal().readAlarmSwitch()
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        QRomLog.d(TAG, "readAlarmSwitch onFail");
                        promise.reject(e);
                    }
                }).success(new SuccessCallback<List<Boolean>>() {
            @Override
            public void onSuccess(List<Boolean> result) {
                QRomLog.d(TAG, "readAlarmSwitch onSuccess");
                promise.resolve(result);
            }
        });
        return promise.getFuture();
    }

    /**
     * 检查是否可以写数据(设备已连接且协议不为空)
     */
    private boolean checkWriteRequirement(final Promise<?> promise,String tag) {
        // Starts false and becomes true only when both checks pass. Connection is tested first, so
        // a disconnected band reports device not connect even if the protocol is also null, and at
        // most one rejection happens per call. Reads use it as well as writes, and every caller
        // returns right after a false result because the Promise is already rejected.
        boolean  temp = false;
        if (!isConnected()) {
            QRomLog.d(TAG,tag +"  not connect return;");
            promise.reject(new RuntimeException("device not connect"));
        }else if(checkProtocalNull()) {
            QRomLog.d(TAG, tag + " protocal == null");
            promise.reject(new RuntimeException("protocal == null"));
        } else {
            temp = true;
        }
        return  temp;
    }



    /**
     * Looked up through SmartBle on each call rather than cached, so it reflects the protocol
     * object current at that moment.
     */
    private boolean checkProtocalNull(){
        return  SmartBle.getInstance().getProtocal() == null;
    }


    /**
     * Delegates to SmartBle.isConnect() on each call; no connection state is kept in this class.
     */
    private boolean isConnected(){
        return SmartBle.getInstance().isConnect();
    }

}
