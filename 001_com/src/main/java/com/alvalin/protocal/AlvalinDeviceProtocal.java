/*
 * Implements the watch command protocol on top of an IBleDeviceManager. Command names map to
 * numeric codes through mCmdMap. Writes encode their parameters with MessagePack and pass them to
 * writeCmd; the returned Future is settled by the manager's callback. Reads first send a request
 * list, then collect the reply through readCmd and check that the reply is keyed by the same
 * command. Payloads that need more than one packet are split into indexed pages by
 * writeRichPageInner. Paged histories are gathered by readAlvalinPages on an AsyncTask, which a
 * Semaphore keeps in step. Unsolicited device packets go through onNotification to the
 * notification listener; test-notify mode and factory mode change that path. The write and read
 * paths return a failed future until setBleDeviceManager has supplied a manager.
 */
package com.alvalin.protocal;

import android.os.AsyncTask;

import com.alvalin.blecore.util.ByteUtils;
import com.alvalin.future.FailCallback;
import com.alvalin.future.FlatMapCallback;
import com.alvalin.future.Future;
import com.alvalin.future.MapCallback;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.future.Futures;
import com.alvalin.protocal.common.NbaInfo;
import com.alvalin.protocal.exception.NoDataException;
import com.alvalin.protocal.model.DeviceInfos;
import com.alvalin.protocal.model.alarm.AlarmSettings;
import com.alvalin.protocal.model.gps.GpsInfo;
import com.alvalin.protocal.model.gps.PaceGpsResult;
import com.alvalin.protocal.model.health.AutoUpdateData;
import com.alvalin.protocal.model.health.History;
import com.alvalin.protocal.model.health.StepsInfo;
import com.alvalin.protocal.model.music.PaceMusic;
import com.alvalin.protocal.model.pay.Payment;
import com.alvalin.protocal.model.sport.RunningAlgoParam;
import com.alvalin.protocal.model.sport.SportsHistory;
import com.alvalin.protocal.model.sport.SwimmingHistory;
import com.alvalin.protocal.model.version.Versions;
import com.alvalin.protocal.model.watchid.WatchFaceIdList;
import com.alvalin.protocal.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.value.ArrayValue;
import org.msgpack.value.BinaryValue;
import org.msgpack.value.IntegerValue;
import org.msgpack.value.StringValue;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public class AlvalinDeviceProtocal implements IPaceProtocal {
    private static final String TAG = "PaceDeviceProtocol";

    public static final boolean PACE_STRING_UNICODE = false;

    /**
     * Code under which "factory_test" is registered. writeFactoryTest sends through this entry.
     */
    private static final int CMD_FACTORY_TEST_VALUE = 0xf7;

    /**
     * Every page built by writeRichPageInner starts with the command byte and the page index. The
     * first page adds a third byte that holds the total page count.
     */
    private static final int PACE_MAX_RICH_PAGE_HEADER_BYTES = 2; // 两个字节头
    private static final int PACE_MAX_RICH_PAGE_MSGPACK_HEADER_BYTES = 2; // 两个字节头
    private static final int PACE_MAX_RICH_PAGE_MSGPACK_BYTES = 18;

    /**
     * Maps a command code to its command name. translate uses it code-to-name for incoming maps,
     * and getCmdByString scans it name-to-code for outgoing commands.
     */
    private Map<Value, Value> mCmdMap;
    private IBleDeviceManager mBleDeviceManager;
    private IPaceTestListener mTestListener;
    private IPaceNotificationListener mNotificationListener;

    private boolean mOtaMode = false;
    /**
     * When true, onNotification also hands each raw packet to onFactoryTestReturn before decoding
     * it. writeFactoryTest refuses to send unless this is set.
     */
    private boolean mFactoryMode = false;

    /**
     * Value of the previous packet in test-notify mode. The next packet is expected to carry this
     * plus one, wrapping from 255 to 0. writeTest with reset 1 seeds it from its count.
     */
    int lastData = 0;

    /**
     * When true, onNotification only checks the counter sequence of incoming packets and returns
     * before any MessagePack decoding.
     */
    boolean mTestNotifyMode = false;

    /**
     * Fills the code/name table once per instance. Codes and names must stay unique:
     * getCmdByString returns the first name match in hash order, and translate resolves each code
     * to exactly one name.
     */
    public AlvalinDeviceProtocal() {
        mCmdMap = new HashMap<Value, Value>();
        mCmdMap.put(ValueFactory.newInteger(1), ValueFactory.newString("write_time"));
        mCmdMap.put(ValueFactory.newInteger(2), ValueFactory.newString("write_sensors"));
        mCmdMap.put(ValueFactory.newInteger(3), ValueFactory.newString("write_user_profile"));
        mCmdMap.put(ValueFactory.newInteger(4), ValueFactory.newString("write_sedentary_setting"));
        mCmdMap.put(ValueFactory.newInteger(5), ValueFactory.newString("write_os_type"));
        mCmdMap.put(ValueFactory.newInteger(6), ValueFactory.newString("write_alltime"));
        mCmdMap.put(ValueFactory.newInteger(12), ValueFactory.newString("write_home_plate"));
        mCmdMap.put(ValueFactory.newInteger(14), ValueFactory.newString("write_step_auto_report"));
        mCmdMap.put(ValueFactory.newInteger(15), ValueFactory.newString("write_gmt_time"));
        mCmdMap.put(ValueFactory.newInteger(16), ValueFactory.newString("write_step_aim"));
        mCmdMap.put(ValueFactory.newInteger(17), ValueFactory.newString("write_history_interval"));
        mCmdMap.put(ValueFactory.newInteger(18), ValueFactory.newString("write_hand"));
        mCmdMap.put(ValueFactory.newInteger(20), ValueFactory.newString("write_no_disturb"));
        mCmdMap.put(ValueFactory.newInteger(21), ValueFactory.newString("write_bond"));
        mCmdMap.put(ValueFactory.newInteger(22), ValueFactory.newString("write_weather"));
        mCmdMap.put(ValueFactory.newInteger(23), ValueFactory.newString("write_switch"));
        mCmdMap.put(ValueFactory.newInteger(24), ValueFactory.newString("write_pwd"));
        mCmdMap.put(ValueFactory.newInteger(25), ValueFactory.newString("write_we_auth"));
        mCmdMap.put(ValueFactory.newInteger(26), ValueFactory.newString("write_factory_reset"));
        mCmdMap.put(ValueFactory.newInteger(27), ValueFactory.newString("write_screen_timeout"));
        mCmdMap.put(ValueFactory.newInteger(28), ValueFactory.newString("write_elec_acc"));
        mCmdMap.put(ValueFactory.newInteger(29), ValueFactory.newString("write_we_relevency"));
        mCmdMap.put(ValueFactory.newInteger(30), ValueFactory.newString("write_we_state"));
        mCmdMap.put(ValueFactory.newInteger(31), ValueFactory.newString("write_delalarm"));
        mCmdMap.put(ValueFactory.newInteger(32), ValueFactory.newString("write_network"));
        mCmdMap.put(ValueFactory.newInteger(33), ValueFactory.newString("write_wifi_disconn"));
        mCmdMap.put(ValueFactory.newInteger(34), ValueFactory.newString("write_we_payment_err"));
        mCmdMap.put(ValueFactory.newInteger(35), ValueFactory.newString("write_musicrefresh"));
        mCmdMap.put(ValueFactory.newInteger(37), ValueFactory.newString("write_ANCS"));
        mCmdMap.put(ValueFactory.newInteger(38), ValueFactory.newString("write_plates_trans_flag"));
        mCmdMap.put(ValueFactory.newInteger(39), ValueFactory.newString("write_pay_code_clean_request"));

        // Codes from 0x30 upward are read commands. Their replies come back through readInner and
        // are checked by decodeReturnMap against the requested name.
        mCmdMap.put(ValueFactory.newInteger(0x30), ValueFactory.newString("read_steps_history"));
        mCmdMap.put(ValueFactory.newInteger(0x31), ValueFactory.newString("read_sleep_history"));
        mCmdMap.put(ValueFactory.newInteger(0x32), ValueFactory.newString("read_hrm_history"));
        mCmdMap.put(ValueFactory.newInteger(0x33), ValueFactory.newString("read_sports_history"));
        mCmdMap.put(ValueFactory.newInteger(0x34), ValueFactory.newString("read_steps"));
        mCmdMap.put(ValueFactory.newInteger(0x35), ValueFactory.newString("read_heart_rate"));
        mCmdMap.put(ValueFactory.newInteger(0x36), ValueFactory.newString("read_gps_history"));
        mCmdMap.put(ValueFactory.newInteger(0x37), ValueFactory.newString("read_rthrm_history"));
        mCmdMap.put(ValueFactory.newInteger(0x38), ValueFactory.newString("read_steprate_history"));
        mCmdMap.put(ValueFactory.newInteger(0x39), ValueFactory.newString("read_speed_history"));
        mCmdMap.put(ValueFactory.newInteger(0x3A), ValueFactory.newString("read_battery"));
        mCmdMap.put(ValueFactory.newInteger(0x45), ValueFactory.newString("read_left_pay_code_num"));
        mCmdMap.put(ValueFactory.newInteger(0x3B), ValueFactory.newString("read_sedentary_history"));
        mCmdMap.put(ValueFactory.newInteger(0x3C), ValueFactory.newString("read_alarm_switch"));
        mCmdMap.put(ValueFactory.newInteger(0x3D), ValueFactory.newString("read_homeplate"));
        mCmdMap.put(ValueFactory.newInteger(0x3E), ValueFactory.newString("read_musiclist"));
        mCmdMap.put(ValueFactory.newInteger(0x3F), ValueFactory.newString("read_discsurplus"));
        mCmdMap.put(ValueFactory.newInteger(0x40), ValueFactory.newString("read_allwatchid"));
        mCmdMap.put(ValueFactory.newInteger(0x41), ValueFactory.newString("read_devinfos"));
        mCmdMap.put(ValueFactory.newInteger(0x42), ValueFactory.newString("write_sto_sync"));
        mCmdMap.put(ValueFactory.newInteger(0x43), ValueFactory.newString("read_bondstate"));
        mCmdMap.put(ValueFactory.newInteger(0x44), ValueFactory.newString("read_swdetail_history"));

        mCmdMap.put(ValueFactory.newInteger(0x50), ValueFactory.newString("read_version"));
        mCmdMap.put(ValueFactory.newInteger(0x51), ValueFactory.newString("write_dfu_req"));

        // The noti_ codes are sent by the device unprompted. onNotification dispatches them by the
        // name prefix "noti_".
        mCmdMap.put(ValueFactory.newInteger(0x62), ValueFactory.newString("noti_fatch_wechat_pay_codes"));
        mCmdMap.put(ValueFactory.newInteger(0x63), ValueFactory.newString("noti_wechat_auth"));
        mCmdMap.put(ValueFactory.newInteger(0x64), ValueFactory.newString("noti_wechat_relevant"));
        mCmdMap.put(ValueFactory.newInteger(0x65), ValueFactory.newString("noti_open_legal_notice"));
        mCmdMap.put(ValueFactory.newInteger(0x66), ValueFactory.newString("noti_password"));
        mCmdMap.put(ValueFactory.newInteger(0x67), ValueFactory.newString("noti_push_wechat_auth"));
        mCmdMap.put(ValueFactory.newInteger(0x69), ValueFactory.newString("noti_ota_resp"));
        mCmdMap.put(ValueFactory.newInteger(0x6A), ValueFactory.newString("noti_sync_resp"));
        mCmdMap.put(ValueFactory.newInteger(0x6B), ValueFactory.newString("noti_sync_weather"));
        mCmdMap.put(ValueFactory.newInteger(0x6D), ValueFactory.newString("noti_nba"));
        mCmdMap.put(ValueFactory.newInteger(0x6E), ValueFactory.newString("noti_nba_talk"));

        mCmdMap.put(ValueFactory.newInteger(0xE0), ValueFactory.newString("write_sensorstr"));

        mCmdMap.put(ValueFactory.newInteger(0xE3), ValueFactory.newString("write_nba"));
        mCmdMap.put(ValueFactory.newInteger(0xE4), ValueFactory.newString("write_cross_data"));
        mCmdMap.put(ValueFactory.newInteger(0xE5), ValueFactory.newString("write_nba_talk"));

        mCmdMap.put(ValueFactory.newInteger(0xF0), ValueFactory.newString("write_weather_details"));
        mCmdMap.put(ValueFactory.newInteger(0xEF), ValueFactory.newString("write_schedule"));
        mCmdMap.put(ValueFactory.newInteger(0xF1), ValueFactory.newString("write_platesrm"));
        mCmdMap.put(ValueFactory.newInteger(0xF2), ValueFactory.newString("write_files"));
        mCmdMap.put(ValueFactory.newInteger(0xF3), ValueFactory.newString("write_batchsettings"));
        mCmdMap.put(ValueFactory.newInteger(0xF4), ValueFactory.newString("write_bond_ex"));
        mCmdMap.put(ValueFactory.newInteger(0xF5), ValueFactory.newString("write_musicdel"));
        mCmdMap.put(ValueFactory.newInteger(0xF6), ValueFactory.newString("read_verification"));

        mCmdMap.put(ValueFactory.newInteger(CMD_FACTORY_TEST_VALUE), ValueFactory.newString("factory_test")); // 厂测命令
        mCmdMap.put(ValueFactory.newInteger(0xF8), ValueFactory.newString("PACE_EXTENDS"));
        mCmdMap.put(ValueFactory.newInteger(0xF9), ValueFactory.newString("write_run_algo_param"));
        mCmdMap.put(ValueFactory.newInteger(0xFA), ValueFactory.newString("write_user_account"));
        mCmdMap.put(ValueFactory.newInteger(0xFB), ValueFactory.newString("write_wifi_con"));
        mCmdMap.put(ValueFactory.newInteger(0xFC), ValueFactory.newString("write_we_auth_code"));
        mCmdMap.put(ValueFactory.newInteger(0xFD), ValueFactory.newString("write_msgs"));
        mCmdMap.put(ValueFactory.newInteger(0xFE), ValueFactory.newString("write_alarmbatch"));
        mCmdMap.put(ValueFactory.newInteger(0xFF), ValueFactory.newString("write_payment"));

        // Used by writeTest. Its replies are checked in test-notify mode by the counter logic in
        // onNotification.
        mCmdMap.put(ValueFactory.newInteger(0x99), ValueFactory.newString("test123"));

        mCmdMap.put(ValueFactory.newInteger(0x888), ValueFactory.newString("ota"));
    }

    @Override
    public void setNofiticationListener(IPaceNotificationListener listener) {
        mNotificationListener = listener;
    }

    private Future returnFuture(Promise promise) {
        return promise.getFuture();
    }

    private class ReadPageTag {
        int pageCount;
        int readIndex;
        boolean suspend;
        Throwable error;
    }

    /**
     * Accumulator filled by readDoublesHistory. valueList holds every decoded double in order.
     * groupCount says how many consecutive doubles form one sample, and timeStamp and intervel
     * come from the header page.
     */
    public class DoubleTag {
        List<Double> valueList;
        int groupCount = 0;
        int timeStamp = 0;
        int intervel = 0;
    }

    private AutoUpdateData getAutoUpdateData(Value data) {
        AutoUpdateData autoUpdateData = new AutoUpdateData();
        if (data != null && data.isArrayValue()) {
            ArrayValue arrayValue = data.asArrayValue();
            if (arrayValue != null && arrayValue.size() >= 8) {
                autoUpdateData.setStepsAtBeijinTimezone(arrayValue.get(0).asIntegerValue().asInt());
                autoUpdateData.setStepsAtCurrentTimezone(arrayValue.get(1).asIntegerValue().asInt());
                autoUpdateData.setTime(arrayValue.get(2).asIntegerValue().asInt());
                short [] steps = new short[]{
                        arrayValue.get(3).asIntegerValue().asShort(),
                        arrayValue.get(4).asIntegerValue().asShort(),
                        arrayValue.get(5).asIntegerValue().asShort(),
                        arrayValue.get(6).asIntegerValue().asShort(),
                        arrayValue.get(7).asIntegerValue().asShort(),
                };
                autoUpdateData.setHistorySteps(steps);
            }
        }
        return autoUpdateData;
    }

    @Override
    public void onNotification(byte[] data) {
        // The hex dump covers the whole packet, so large notifications produce long log lines.
        Logger.e(TAG, "onNotification " + data.length + " bytes --" + ByteUtils.bytesToHex(data));
        // In test mode each packet must repeat one byte value throughout, and that value must be
        // lastData + 1. For example, with lastData = 255, checkData wraps to 0: [0,0,0] passes,
        // while [1,1,1] or [0,0,1] fails.
        if (mTestNotifyMode) {
            boolean checkFailed = true;
            int revdData = data[0] & 0xff;
            if (data.length != 0) {
                boolean notSame = false;
                for (int i = 0; i < data.length; i++) {
                    if (data[i] != data[0]) {
                        notSame = true;
                        break;
                    }
                }

                int checkData = lastData + 1;
                if (checkData > 255) {
                    checkData = 0;
                }
                // lastData takes the received value even when the check fails. The following
                // packet is therefore compared with this one, not with the expected value.
                checkFailed = notSame || (revdData != checkData);
                lastData = revdData;
            }
            Logger.e(TAG, "onNotification checkFailed = " + checkFailed + ", data = " + revdData);
            if (checkFailed) {
                if (mNotificationListener != null) {
                    mNotificationListener.onCheckError(0, revdData);
                }
            }
            return;
        } else {
            // Factory mode does not return here: the raw packet goes to onFactoryTestReturn, and
            // the same bytes are still decoded as a normal notification below.
            if (mFactoryMode) {
                if (mNotificationListener != null) {
                    mNotificationListener.onFactoryTestReturn(data);
                }
            }
        }

        // The packet must unpack to a MessagePack map keyed by integer codes. translate turns it
        // into name -> payload, and only the first key of that map is dispatched.
        try {
            Value value = unpackReceivedValue(data);
            Map<String, Value> commands = translate(value);
            Logger.d(TAG, "notification: value " + value);
            // Without a listener nothing is dispatched. The packet is still unpacked, so malformed
            // data is only logged by the catch below.
            if (mNotificationListener != null && commands != null && commands.size() != 0
                    && commands.keySet() != null) {
                Object[] keys = commands.keySet().toArray();
                if (keys == null || keys.length == 0) {
                    return;
                }
                if (keys[0] == null) {
                    return;
                }
                String key = keys[0].toString();
                if (key == null || key.equals("")) {
                    return;
                }
                Value data1 = commands.get(key);
                Logger.d(TAG, "notification: cmd " + key + ", data:" + data1);
                // Every decoded packet with a non-empty key reaches onNotification first. This
                // includes codes missing from mCmdMap, which translate turns into the key "null";
                // that key matches neither prefix below, so no other callback follows.
                mNotificationListener.onNotification(value);
                boolean succeed;
                // write_ names and PACE_EXTENDS arriving here are acknowledgements of earlier
                // writes. Their payload is a result code, except for write_wifi_con, which carries
                // connection details.
                if (key.startsWith("write_") || key.equals("PACE_EXTENDS")) {
                    if (key.equals("write_wifi_con")) {
                        if (data1.isArrayValue()) {
                            if (data1.asArrayValue().size() > 1) {
                                List<Value> datas = data1.asArrayValue().list();
                                int code = datas.get(0).asIntegerValue().asInt();
                                if (code == 0 && data1.asArrayValue().size() >= 3) {
                                    byte[] ipAddr = datas.get(1).asBinaryValue().asByteArray();
                                    if (ipAddr != null && ipAddr.length >= 4) {
                                        StringBuilder ip = new StringBuilder();
                                        // Each IP byte is masked with 0xff so that values above
                                        // 127 print as 128..255 rather than negative numbers.
                                        for (int i = 0; i < 4; i++) {
                                            ip.append((ipAddr[i] & 0xff) + "");
                                            if (i != 3) {
                                                ip.append(".");
                                            }
                                        }
                                        int port = datas.get(2).asIntegerValue().asInt();
                                        mNotificationListener.onWifiConnection(ip.toString(), port);
                                    } else {
                                        mNotificationListener.onWifiConnectionError(-1);
                                    }
                                } else {
                                    mNotificationListener.onWifiConnectionError(code);
                                }
                            } else {
                                mNotificationListener.onWifiConnectionError(-1);
                            }
                        } else if (data1.isIntegerValue()) {
                            mNotificationListener.onWifiConnectionError(data1.asIntegerValue().asInt());
                        } else {
                            mNotificationListener.onWifiConnectionError(-1);
                        }
                        return;
                    } else {
                        // The result code is the first array element or the bare integer. An empty
                        // array, or a payload of any other type, ends the method without any
                        // callback.
                        int retValue = 0;
                        if (data1.isArrayValue()) {
                            if (data1.asArrayValue().size() > 0) {
                                List<Value> values = data1.asArrayValue().list();
                                retValue = values.get(0).asIntegerValue().asInt();
                            } else {
                                return;
                            }
                        } else if (data1.isIntegerValue()) {
                            retValue = data1.asIntegerValue().asInt();
                        } else {
                            return;
                        }
                        // write_bond and write_musicrefresh pass the raw code through. Every other
                        // write acknowledgement is reduced to success when the code is 0 and
                        // failure otherwise.
                        if (key.equals("write_bond")) {
                            mNotificationListener.onUserBondReturn(retValue);
                        } else if (key.equals("write_musicrefresh")) { // 音乐表更新通知
                            mNotificationListener.onMusicRefreshResult(retValue);
                        } else {
                            succeed = retValue == 0;
                            mNotificationListener.onSettingsReturn(key, succeed);
                        }
                    }
                } else if (key.startsWith("noti_")) {
                    int type = 0;
                    List<Value> values = null;
                    if (data1.isArrayValue() && data1.asArrayValue().size() > 0) {
                        values = data1.asArrayValue().list();
                    } else if (data1.isIntegerValue()) {
                        type = data1.asIntegerValue().asInt();
                        values = new ArrayList<Value>();
                        values.add(data1);
                    } else {
                        return;
                    }

                    // Fetch and open requests ignore the payload contents. The cases that take
                    // arguments read them from values, and names without a case are dropped.
                    switch (key) {
                        case "noti_step_update":
                            break;
                        case "noti_sync_weather":
                            mNotificationListener.onRequestFetchWeather();
                            break;
                        case "noti_open_legal_notice":
                            mNotificationListener.onRequestOpenLegalNotice();
                            break;
                        case "noti_fatch_wechat_pay_codes":
                            mNotificationListener.onRequestFetchWechatPaymentCodes();
                            break;
                        case "noti_wechat_auth":
                            if (values.size() >= 1) {
                                type = values.get(0).asIntegerValue().asInt();
                                mNotificationListener.onRequestWechatAuth(type);
                            }
                            break;
                        case "noti_wechat_relevant":
                            if (values.size() >= 1) {
                                type = values.get(0).asIntegerValue().asInt();
                                mNotificationListener.onRequestWechatRelevancy(type);
                            }
                            break;
                        case "noti_push_wechat_auth":
                            mNotificationListener.onRequestPushWechatAuthState();
                            break;
                        case "noti_password":
                            mNotificationListener.onRequestPassword();
                            break;
                        // Missing trailing fields default to 0. For example, [2] reports onNba(2,
                        // 0).
                        case "noti_nba":
                            int response = 0;
                            int score = 0;
                            if (values.size() >= 1) {
                                response = values.get(0).asIntegerValue().asInt();
                            }
                            if (values.size() >= 2) {
                                score = values.get(1).asIntegerValue().asInt();
                            }
                            mNotificationListener.onNba(response, score);
                            break;
                        case "noti_nba_talk":
                            int mode = 0;
                            int index = 0;
                            if (values.size() >= 1) {
                                mode = values.get(0).asIntegerValue().asInt();
                            }
                            if (values.size() >= 2) {
                                index = values.get(1).asIntegerValue().asInt();
                            }
                            mNotificationListener.onNbaTalkReq(mode, index);
                            break;
                        // type keeps the value from the wrapping above when the payload was a bare
                        // integer. With an array it is replaced by the first element.
                        case "noti_ota_resp":
                            if (values.size() >= 1) {
                                type = values.get(0).asIntegerValue().asInt();
                            }
                            mNotificationListener.onDFURespnse(type);
                            break;
                        // Expects [param1, syncType]. Only the GPS sync type is forwarded; other
                        // types, or a single-element payload, are ignored.
                        case "noti_sync_resp":
                            if (values.size() > 1) {
                                int param2 = values.get(1).asIntegerValue().asInt();
                                int param1 = values.get(0).asIntegerValue().asInt();
                                if (param2 == StoragySyncType.STORAGY_SYNC_GPS.getData()) {
                                    mNotificationListener.onStorageSyncResponse(StoragySyncType.STORAGY_SYNC_GPS, param1);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Packs the id little-endian into 8 bytes: byte i holds bits 8*i..8*i+7. For example, 0x0102
     * becomes {0x02, 0x01, 0, 0, 0, 0, 0, 0}.
     */
    public static byte[] encodeUserId(long userId) {
        byte[] idBytes = new byte[8];
        for (int i = 0; i < idBytes.length; i++) {
            int mask = 0xff;
            idBytes[i] = (byte) ((userId >> (i * 8)) & mask);
        }
        return idBytes;
    }

    /**
     * The inverse of encodeUserId. It reads bytes 7 down to 0 and shifts left before each byte, so
     * byte 0 ends up least significant. The array must hold at least 8 bytes.
     */
    public static long decodeUserId(byte[] userIdBytes) {
        long userId = 0;
        for (int i = 0; i < 8; i++) {
            userId <<= 8;
            userId += userIdBytes[7 - i] & 0xff;
        }
        return userId;
    }

    @Override
    public void setTestListener(IPaceTestListener listener) {
        mTestListener = listener;
    }

    @Override
    public void setBleDeviceManager(IBleDeviceManager manager) {
        mBleDeviceManager = manager;
    }

    /**
     * Linear scan over the whole table on every call. A null or unknown name yields -1, which
     * callers turn into a failed future reading "No such command found".
     */
    private int getCmdByString(String mathedKey) {
        for (Value key : mCmdMap.keySet()) {
            if (mathedKey != null && mathedKey.equals(mCmdMap.get(key).asStringValue().asString())) {
                return key.asIntegerValue().asInt();
            }
        }
        return -1;
    }

    /**
     * With no data the command is sent as a bare integer code. Otherwise it is sent as the
     * one-entry map {code: data}, the same shape that translate and decodeReturnMap expect in
     * replies.
     */
    private static Value encodeWriteCommandToMap(int cmd, Value data) {
        if (data == null) {
            return ValueFactory.newInteger(cmd);
        }
        ValueFactory.MapBuilder builder = ValueFactory.newMapBuilder();
        builder.put(ValueFactory.newInteger(cmd), data);
        return builder.build();
    }

    /**
     * Builds [code, p1, p2, ...] as a flat array. Read requests use this shape, unlike the map
     * shape used by writeSinglePage.
     */
    private Value encodeWriteCommandToList(int cmd, List<Value> params) {
        List<Value> cmdAndData = new ArrayList<Value>();
        cmdAndData.add(ValueFactory.newInteger(cmd));
        if (params != null && params.size() > 0) {
            cmdAndData.addAll(params);
        }
        return ValueFactory.newArray(cmdAndData);
    }

    public static byte[] encodeMsgPackValue(Value data) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        packer.packValue(data);
        byte[] bytes = packer.toByteArray();
        return bytes;
    }

    /**
     * A zero-length reply becomes nil, which decodeReturnMap passes through unchanged. Otherwise
     * only the first MessagePack value in the bytes is unpacked.
     */
    public Value unpackReceivedValue(byte[] bytes) throws IOException {
        if (bytes != null && bytes.length == 0) {
            return ValueFactory.newNil();
        }
        return MessagePack.newDefaultUnpacker(bytes).unpackValue();
    }

    /**
     * Sends an already-built value without adding a command wrapper. writeRichPageInner uses it
     * for each page, so the test listener sees every page separately before it is encoded.
     */
    private Future<Void> writeInner(final String cmd, final int cmdVal, Value data) {
        if (mBleDeviceManager == null) {
            return Futures.failed(new RuntimeException("invalid ble device"));
        }
        byte[] bytes = null;
        try {
            if (mTestListener != null) {
                mTestListener.onWriteData(data);
            }
            bytes = encodeMsgPackValue(data);
            Logger.e(TAG, "write cmd " + cmd + ", len " + (bytes == null ? 0 : bytes.length) + " bytes");
        } catch (IOException e) {
            e.printStackTrace();
            return Futures.failed(e);
        }

        final Promise<Void> promise = new Promise<Void>();
        mBleDeviceManager.writeCmd(cmd, cmdVal, bytes, new ICallback<Void>() {
            @Override
            public boolean onSucceed(Void data) {
                promise.resolve(data);
                return false;
            }

            @Override
            public void onFailed(Throwable e) {
                promise.reject(e);
            }
        });
        return returnFuture(promise);
    }

    /**
     * Write path for single-packet commands: look up the code, wrap the data as {code: data},
     * encode it, and settle the promise from the manager's callback.
     */
    private Future<Void> writeMapInner(final String cmd, Value data) {
        if (mBleDeviceManager == null) {
            return Futures.failed(new RuntimeException("invalid ble device"));
        }
        int cmdVal = getCmdByString(cmd);
        if (cmdVal < 0) {
            return Futures.failed(new IOException("No such command found: " + cmd));
        }

        byte[] bytes = null;
        try {
            Value value = encodeWriteCommandToMap(cmdVal, data);
            Logger.d(TAG, "write cmd " + cmd);
            if (mTestListener != null) {
                mTestListener.onWriteData(value);
            }
            bytes = encodeMsgPackValue(value);
        } catch (IOException e) {
            e.printStackTrace();
            return Futures.failed(e);
        }

        final Promise<Void> promise = new Promise<Void>();
        mBleDeviceManager.writeCmd(cmd, cmdVal, bytes, new ICallback<Void>() {
            @Override
            public boolean onSucceed(Void data) {
                promise.resolve(data);
                return false;
            }

            @Override
            public void onFailed(Throwable e) {
                promise.reject(e);
            }
        });
        return returnFuture(promise);
    }

    /**
     * Same flow as writeMapInner, but the code leads a flat array. readWithSmallParam uses this to
     * send read requests.
     */
    public Future<Void> writeListInner(final String cmd, List<Value> data) {
        if (mBleDeviceManager == null) {
            return Futures.failed(new RuntimeException("invalid ble device"));
        }
        int cmdVal = getCmdByString(cmd);
        if (cmdVal < 0) {
            return Futures.failed(new IOException("No such command found: " + cmd));
        }

        byte[] bytes = null;
        try {
            Value value = encodeWriteCommandToList(cmdVal, data);
            Logger.e(TAG, "write cmd " + value);
            if (mTestListener != null) {
                mTestListener.onWriteData(value);
            }
            bytes = encodeMsgPackValue(value);
        } catch (IOException e) {
            e.printStackTrace();
            return Futures.failed(e);
        }

        final Promise<Void> promise = new Promise<Void>();
        mBleDeviceManager.writeCmd(cmd, cmdVal, bytes, new ICallback<Void>() {
            @Override
            public boolean onSucceed(Void data) {
                promise.resolve(data);
                return false;
            }

            @Override
            public void onFailed(Throwable e) {
                promise.reject(e);
            }
        });
        return returnFuture(promise);
    }

    /**
     * Sends nothing by itself: it asks the manager for the reply bytes of cmd and unpacks them. A
     * decode failure rejects the promise, and a decoded value is handed to the test listener
     * before resolving.
     */
    public Future<Value> readInner(final String cmd) {
        if (mBleDeviceManager == null) {
            return Futures.failed(new RuntimeException("invalid ble device"));
        }
        final Promise<Value> promise = new Promise<Value>();
        mBleDeviceManager.readCmd(cmd, 0, new ICallback<byte[]>() {
            @Override
            public boolean onSucceed(byte[] data) {
                Value unpackedValue = null;
                try {
                    unpackedValue = unpackReceivedValue(data);
                    if (mTestListener != null) {
                        mTestListener.onReadData(unpackedValue);
                    }
                    Logger.e(TAG, "read cmd " + unpackedValue);
                } catch (Exception e) {
                    Logger.d(TAG, "", e);
                    promise.reject(e);
                    return false;
                }

                if (unpackedValue == null) {
                    promise.reject(new RuntimeException("read null value"));
                } else {
                    promise.resolve(unpackedValue);
                }
                return false;
            }

            @Override
            public void onFailed(Throwable e) {
                promise.reject(e);
            }
        });
        return returnFuture(promise);
    }

    /**
     * Requires a map with integer keys, otherwise the MessagePack cast throws. Codes missing from
     * mCmdMap become the key "null" through String.valueOf, so two unknown codes in one map would
     * overwrite each other.
     */
    public Map<String, Value> translate(Value data) {
        Map<String, Value> results = new HashMap<String, Value>();
        for (Map.Entry<Value, Value> entry : data.asMapValue().entrySet()) {
            Value key = entry.getKey();
            Value value = entry.getValue();
            IntegerValue intKey = key.asIntegerValue();
            results.put(String.valueOf(mCmdMap.get(intKey)), value);
        }
        return results;
    }

    /**
     * Used to insist that a reply names exactly one command. An empty or multi-key map throws
     * InvalidParameterException.
     */
    private static <T> T getOnlyKey(Map<T, Value> map) {
        if (map.size() != 1) {
            throw new InvalidParameterException("Not exactly one key!");
        }
        return map.keySet().iterator().next();
    }

    /**
     * Unwraps a read reply {code: value} to value after checking that the code maps to the
     * requested name. Nil (an empty reply) is returned as is. A reply for another command throws
     * inside the mapping.
     */
    private Future<Value> decodeReturnMap(final String cmd, Future<Value> future) {
        return future.map(new MapCallback<Value, Value>() {
            @Override
            public Value onResult(Value v) {
                if (!v.isNilValue()) {
                    Map<String, Value> commands = translate(v);
                    String cmdRespond = getOnlyKey(commands);
                    if (!cmd.equals(cmdRespond)) {
                        Logger.e(TAG, "Got unexpected reply " + cmdRespond + " when reading " + cmd);
                        throw new RuntimeException("Got unexpected reply " + cmdRespond + " when reading "
                                + cmd);
                    }
                    v = commands.get(cmdRespond);
                }
                return v;
            }
        });
    }

    /**
     * Holds the instance lock while the single packet is built and handed to the manager.
     */
    public synchronized Future<Void> writeSinglePage(final String cmd, final Value data) {
        return writeMapInner(cmd, data);
    }

    /**
     * -1 is the sentinel for "no leading index", so the request is just [code].
     */
    private Future<Value> readWithNoParam(String cmd) {
        return readWithSmallParam(cmd, -1, null);
    }

    /**
     * Sends [code, param1?, params...] and returns the decoded reply. readInner is started at
     * once, but its result is only exposed after the write succeeds; a failed write fails the
     * whole chain. For example, readAlvalinPages asking for page 3 sends [code, 3].
     */
    private synchronized Future<Value> readWithSmallParam(String cmd, int param1, List<Value> params) {
        Future<Void> writeFuture;
        Future<Value> readFuture;
        Future<Value> retFuture;

        if (getCmdByString(cmd) < 0) {
            return Futures.failed(new IOException("No such command found: " + cmd));
        }

        List<Value> fullParams = new ArrayList<Value>();
        if (param1 != -1) {
            fullParams.add(ValueFactory.newInteger(param1));
        }
        if (params != null) {
            fullParams.addAll(params);
        }
        writeFuture = writeListInner(cmd, fullParams);
        readFuture = readInner(cmd);

        retFuture = writeFuture.flatMap(new FlatMapCallback<Void, Value>() {
            @Override
            public Future<Value> onResult(Void v) {
                return readFuture;
            }
        });

        retFuture = decodeReturnMap(cmd, retFuture);
        return retFuture;
    }

    /**
     * Same as readWithSmallParam, but the request goes through the paging path with a 512-byte
     * limit. There the code travels in each page header, and the parameters are encoded as a plain
     * array without the code.
     */
    private synchronized Future<Value> readWithRichParam(String cmd, int param1, List<Value> params) {
        Future<Void> writeFuture;
        Future<Value> readFuture;
        Future<Value> retFuture;

        if (getCmdByString(cmd) < 0) {
            return Futures.failed(new IOException("No such command found: " + cmd));
        }

        List<Value> fullParams = new ArrayList<Value>();
        if (param1 != -1) {
            fullParams.add(ValueFactory.newInteger(param1));
        }
        if (params != null) {
            fullParams.addAll(params);
        }
        writeFuture = writeRichPageInner(cmd, ValueFactory.newArray(fullParams), 0, null, 512);
        readFuture = readInner(cmd);

        retFuture = writeFuture.flatMap(new FlatMapCallback<Void, Value>() {
            @Override
            public Future<Value> onResult(Void v) {
                return readFuture;
            }
        });

        retFuture = decodeReturnMap(cmd, retFuture);
        return retFuture;
    }

    /**
     * Sends [baseTime, hourOffset] in argument order.
     */
    @Override
    public Future<Void> writeTime(int baseTime, int hourOffset) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(baseTime));
        params.add(ValueFactory.newInteger(hourOffset));
        return writeSinglePage("write_time", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeGmtTime(int gmtTime, int gmtHours) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(gmtHours));
        params.add(ValueFactory.newInteger(gmtTime));
        return writeSinglePage("write_gmt_time", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeAllTime(int gmtTime, int gmtHours, int secs) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(gmtTime));
        params.add(ValueFactory.newInteger(gmtHours));
        params.add(ValueFactory.newInteger(secs));
        return writeSinglePage("write_alltime", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeOSType(OsType osType, String version) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(osType.getData()));
        // The version string is cut at 14 raw bytes, which can fall inside a multi-byte character.
        // getStringValueEx, by contrast, stops at whole characters.
        params.add(getStringValue(version, 14));
        return writeSinglePage("write_os_type", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writePhoneNetwork(boolean connected, int type) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(connected ? 1 : 0));
        params.add(ValueFactory.newInteger(type));
        return writeSinglePage("write_network", ValueFactory.newArray(params));
    }

    /**
     * Field order on the wire is weight, height, gender, sex code. Both writeUserProfile and any
     * other caller building a profile list depend on it.
     */
    static void addProfileParams(List<Value> params, int weight, int height, int gender, Sex sex) {
        params.add(ValueFactory.newInteger(weight));
        params.add(ValueFactory.newInteger(height));
        params.add(ValueFactory.newInteger(gender));
        params.add(ValueFactory.newInteger(sex.getData()));
    }

    @Override
    public Future<Void> writeUserProfile(int weight, int height, int gender, Sex sex) {
        List<Value> params = new ArrayList<Value>();
        addProfileParams(params, weight, height, gender, sex);
        return writeSinglePage("write_user_profile", ValueFactory.newArray(params));
    }

    /**
     * Appends seven values in this fixed order, with both flags encoded as 1 or 0.
     */
    static void addSedentaryParams(List<Value> params, int startHour, int startMins, int endHour,
                                   int endMins, int threshold, boolean onOff, boolean validFlag) {
        params.add(ValueFactory.newInteger(startHour));
        params.add(ValueFactory.newInteger(startMins));
        params.add(ValueFactory.newInteger(endHour));
        params.add(ValueFactory.newInteger(endMins));
        params.add(ValueFactory.newInteger(threshold));
        params.add(ValueFactory.newInteger(onOff ? 1 : 0));
        params.add(ValueFactory.newInteger(validFlag ? 1 : 0));
    }

    @Override
    public Future<Void> writeSedentary(int startHour, int startMins, int endHour, int endMins,
                                       int threshold, boolean onOff, boolean validFlag) {
        List<Value> params = new ArrayList<Value>();
        addSedentaryParams(params, startHour, startMins, endHour, endMins, threshold, onOff,
                validFlag);
        return writeSinglePage("write_sedentary_setting", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeBatchSettings(BatchSettings batchSettings) {
        // BatchSettings supplies the whole payload. It goes through paging and fails if its
        // encoding exceeds 512 bytes.
        return writeRichPage("write_batchsettings", batchSettings.fromParams(), 0, null, 512);
    }

    @Override
    public Future<Void> writeSwitch(SwtichType swtichType, boolean onOff) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(swtichType.getData()));
        params.add(ValueFactory.newInteger(onOff ? 1 : 0));
        return writeSinglePage("write_switch", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writePlatesTransFlag(boolean isBackGroud) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(isBackGroud ? 1 : 0));
        return writeSinglePage("write_plates_trans_flag", ValueFactory.newArray(params));
    }

    /**
     * With reset 1 in test-notify mode, lastData is seeded from count, so the next test packet
     * must carry count + 1 (or 0 when count is 255).
     */
    @Override
    public Future<Void> writeTest(int reset, int cmd, int count) {
        List<Value> params = new ArrayList<Value>();

        if (reset == 1 && mTestNotifyMode) {
            lastData = count;
        }

        params.add(ValueFactory.newInteger(reset));
        params.add(ValueFactory.newInteger(cmd));
        params.add(ValueFactory.newInteger(count));
        return writeSinglePage("test123", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeWechatAuth(boolean auth) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(auth ? 1 : 0));
        params.add(ValueFactory.newInteger(0));
        return writeSinglePage("write_we_auth", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeWechatAuthCode(int time, String code, long offsetInMs, IProgress listener) {
        List<Value> params = new ArrayList<Value>();
        Value authCode = getStringValue(code, 100);
        params.add(ValueFactory.newInteger(time));
        params.add(authCode);
        return writeRichPage("write_we_auth_code", ValueFactory.newArray(params), offsetInMs, listener, 256);
    }

    @Override
    public Future<Void> writeWechatRelevancy(boolean allow) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(allow ? 1 : 0));
        params.add(ValueFactory.newInteger(0));
        return writeSinglePage("write_we_relevency", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeWechatStatus(boolean wechatActive, boolean needReport) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(wechatActive ? 1 : 0));
        params.add(ValueFactory.newInteger(needReport ? 1 : 0));
        return writeSinglePage("write_we_state", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeFactoryReset(int notifyRateInSec) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(notifyRateInSec));
        return writeSinglePage("write_factory_reset", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeElectricAccuracy(int notifyRateInSec) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(notifyRateInSec));
        return writeSinglePage("write_elec_acc", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeScreenTimeout(int timeoutInSec) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(timeoutInSec));
        return writeSinglePage("write_screen_timeout", ValueFactory.newArray(params));
    }

    /**
     * Sends four values: start hour, start minute, end hour, and the switch as 1 or 0.
     */
    @Override
    public Future<Void> writeNoDisturbModeParams(byte startHour, byte startMin, byte endHour, boolean openSwitch) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(startHour));
        params.add(ValueFactory.newInteger(startMin));
        params.add(ValueFactory.newInteger(endHour));
        params.add(ValueFactory.newInteger(openSwitch ? 1 : 0));
        return writeSinglePage("write_no_disturb", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeHand(Hand hand) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(hand.getData()));
        return writeSinglePage("write_hand", ValueFactory.newArray(params));
    }

    /**
     * The reply must decode to a plain integer. A nil or non-integer reply makes asIntegerValue
     * throw, which fails the returned future.
     */
    @Override
    public Future<Integer> readBatteryLevel() {
        return readWithNoParam("read_battery").map(new MapCallback<Value, Integer>() {
            @Override
            public Integer onResult(Value v) {
                return new Integer(v.asIntegerValue().asInt());
            }
        });
    }

    @Override
    public Future<Integer> readPayCodeLeftNum() {
        return readWithNoParam("read_left_pay_code_num").map(new MapCallback<Value, Integer>() {
            @Override
            public Integer onResult(Value v) {
                return new Integer(v.asIntegerValue().asInt());
            }
        });
    }

    @Override
    public Future<Integer> readHomePlate() {
        return readWithNoParam("read_homeplate").map(new MapCallback<Value, Integer>() {
            @Override
            public Integer onResult(Value v) {
                return new Integer(v.asIntegerValue().asInt());
            }
        });
    }

    @Override
    public Future<Integer> readDiscSurplus() {
        return readWithNoParam("read_discsurplus").map(new MapCallback<Value, Integer>() {
            @Override
            public Integer onResult(Value v) {
                return new Integer(v.asIntegerValue().asInt());
            }
        });
    }

    @Override
    public Future<Void> writeWifiConnection(String ssid, String password, WifiEncryption encryption, WifiAuth auth, long offsetInMs) {
        // Converts both enums to their wire codes and delegates to writeWifiConnectionEx.
        return writeWifiConnectionEx(ssid, password, encryption.getData(), auth.getData(), offsetInMs);
    }

    @Override
    public Future<Void> writeWifiConnectionEx(String ssid, String password, int encryption, int auth, long offsetInMs) {
        List<Value> params = new ArrayList<Value>();

        Value ssidValue = ValueFactory.newString(ssid);
        Value passwordVal = ValueFactory.newString(password);
        params.add(ssidValue);
        params.add(passwordVal);
        params.add(ValueFactory.newInteger(auth));
        params.add(ValueFactory.newInteger(encryption));
        return writeRichPage("write_wifi_con", ValueFactory.newArray(params), offsetInMs, null, 256);
    }

    @Override
    public Future<Void> writeWifiDisconnect() {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(0));
        return writeSinglePage("write_wifi_disconn", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeUserAccount(String account) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newString(account));
        // The account string is sent whole; an encoding over 256 bytes fails before any page is
        // sent.
        return writeRichPage("write_user_account", ValueFactory.newArray(params), 0, null, 256);
    }

    @Override
    public Future<Void> writeRunningAlgoParams(RunningAlgoParam algoLight, RunningAlgoParam algoHeavy, long offsetInMs) {
        List<Value> params = new ArrayList<Value>();
        List<Value> param = new ArrayList<Value>();

        param.add(ValueFactory.newFloat(algoLight.getSigma1()));
        param.add(ValueFactory.newFloat(algoLight.getSigma2()));
        param.add(ValueFactory.newFloat(algoLight.getMu1()));
        param.add(ValueFactory.newFloat(algoLight.getMu2()));
        param.add(ValueFactory.newFloat(algoLight.getC()));
        param.add(ValueFactory.newFloat(algoLight.getB()));
        param.add(ValueFactory.newFloat(algoLight.getA()));
        params.add(ValueFactory.newArray(param));

        param = new ArrayList<Value>();
        param.add(ValueFactory.newFloat(algoHeavy.getSigma1()));
        param.add(ValueFactory.newFloat(algoHeavy.getSigma2()));
        param.add(ValueFactory.newFloat(algoHeavy.getMu1()));
        param.add(ValueFactory.newFloat(algoHeavy.getMu2()));
        param.add(ValueFactory.newFloat(algoHeavy.getC()));
        param.add(ValueFactory.newFloat(algoHeavy.getB()));
        param.add(ValueFactory.newFloat(algoHeavy.getA()));
        params.add(ValueFactory.newArray(param));

        return writeRichPage("write_run_algo_param", ValueFactory.newArray(params), 0, null, 256);
    }

    @Override
    public Future<Void> writeWeather(WeatherType weatherType, int weather) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(weatherType.getData()));
        params.add(ValueFactory.newInteger(weather));
        return writeSinglePage("write_weather", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeCleanPayCode() {
        // An empty parameter list still produces the map {code: []}, not the bare-code form that
        // null data would give.
        return writeSinglePage("write_pay_code_clean_request", ValueFactory.newArray(new ArrayList<Value>()));
    }

    @Override
    public Future<Void> writeSchedule(String subject, int startHour, int startMins, int expire, String location, String description) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newString(subject));
        params.add(ValueFactory.newInteger(startHour));
        params.add(ValueFactory.newInteger(startMins));
        params.add(ValueFactory.newInteger(expire));
        params.add(ValueFactory.newString(location));
        params.add(ValueFactory.newString(description));
        return writeRichPage("write_schedule", ValueFactory.newArray(params), 0, null, 512);
    }

    @Override
    public Future<Void> writeWeatherDetails(int dataType, String assetId, int temperature, int maxTemp, int minTemp, int pm25, int pm10) {
        List<Value> params = new ArrayList<Value>();

        params.add(ValueFactory.newInteger(dataType));
        params.add(ValueFactory.newString(assetId));
        params.add(ValueFactory.newInteger(temperature));
        params.add(ValueFactory.newInteger(maxTemp));
        params.add(ValueFactory.newInteger(minTemp));
        params.add(ValueFactory.newInteger(pm25));
        params.add(ValueFactory.newInteger(pm10));

        return writeRichPage("write_weather_details", ValueFactory.newArray(params), 0, null, 512);
    }

    /**
     * The action code comes first: replaceAllAlarms passes 1 and addOrUpdateAlarms passes 2. Each
     * alarm fills its own sub-array and receives its position in the list as its index.
     */
    Future<Void> doWriteAlarms(int action, ArrayList<AlarmSettings> alarms, long offsetInMs, IProgress callback) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(action));
        for (int i = 0; i < alarms.size(); i++) {
            ArrayList<Value> alarm = new ArrayList<Value>();
            alarms.get(i).fillList(alarm, i);
            params.add(ValueFactory.newArray(alarm));
        }

        return writeRichPage("write_alarmbatch", ValueFactory.newArray(params), offsetInMs, callback, 512);
    }

    @Override
    public Future<Void> replaceAllAlarms(ArrayList<AlarmSettings> alarms, long offsetInMs, IProgress callback) {
        return doWriteAlarms(1, alarms, offsetInMs, callback);
    }

    @Override
    public Future<Void> addOrUpdateAlarms(ArrayList<AlarmSettings> alarms, long offsetInMs, IProgress callback) {
        return doWriteAlarms(2, alarms, offsetInMs, callback);
    }

    /**
     * Each id must lie between 0 and 9, or the whole call fails before sending. After ten ids are
     * added the loop stops, so at most ten are sent. The range check runs before that stop,
     * however, so an out-of-range eleventh id still fails the call.
     */
    @Override
    public Future<Void> removeAlarms(ArrayList<Byte> alarmIds) {
        List<Value> params = new ArrayList<Value>();
        int i = 0;
        for (Byte id : alarmIds) {
            if (id < 0x00 || id > 0x09) {
                return Futures.failed(new RuntimeException("invalid id"));
            }
            if (i > 9)
                break;
            params.add(ValueFactory.newInteger(id));
            i++;
        }
        return writeSinglePage("write_delalarm", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeHomePlate(int id) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(id));
        return writeSinglePage("write_home_plate", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeStepAutoReport(boolean autoReport, int aimInCount, int minpkgs) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(autoReport ? 1 : 0));
        params.add(ValueFactory.newInteger(aimInCount));
        params.add(ValueFactory.newInteger(minpkgs));
        return writeSinglePage("write_step_auto_report", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeStepAim(int count) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(count));
        return writeSinglePage("write_step_aim", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeAncsReq(int size) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(size));
        return writeSinglePage("write_ANCS", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeSensor(short iAjx, short iAjy, short iAjz) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(iAjx));
        params.add(ValueFactory.newInteger(iAjy));
        params.add(ValueFactory.newInteger(iAjz));
        return writeSinglePage("write_sensors", ValueFactory.newArray(params));
    }

    @Override
    public Future<FileTransferInfo> beginFileTransfer(byte files, long totalSize, byte[] sign, int offsetInMs) {
        return null;
    }

    @Override
    public Future<Void> writeFilePackage(byte save, byte down, byte[] body, int size) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(save));
        params.add(ValueFactory.newInteger(down));
        params.add(ValueFactory.newInteger(size));
        params.add(ValueFactory.newBinary(body));
        return writeRichPage("write_files", ValueFactory.newArray(params), 0, null, 600);
    }

    /**
     * type is sent before query. NbaInfo entries are appended only when query is 0 and the list is
     * non-empty; otherwise just the two integers go out.
     */
    @Override
    public Future<Void> writeNbaInfo(int query, int type, List<NbaInfo> nbaInfos) {
        ArrayList<Value> params = new ArrayList<Value>();

        params.add(ValueFactory.newInteger(type));
        params.add(ValueFactory.newInteger(query));

        if ((query == 0) && (nbaInfos != null) && (nbaInfos.size() != 0)) {
            for (NbaInfo info : nbaInfos) {
                info.addToValue(params);
            }
        }

        return writeRichPage("write_nba", ValueFactory.newArray(params), 0, null, 600);
    }

    @Override
    public Future<Void> writeNbaTalk(int mode, String title, String score, int radioIndex,
                                     int sportId, int teamA, int teamB, int teamA_score) {
        ArrayList<Value> params = new ArrayList<Value>();

        Value titleValue;
        Value scoreValue;

        try {
            titleValue = getStringValueEx(title, 50);
            scoreValue = getStringValueEx(score, 420);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Futures.failed(e);
        }
        params.add(titleValue);
        params.add(scoreValue);
        params.add(ValueFactory.newInteger(mode));
        params.add(ValueFactory.newInteger(radioIndex));
        params.add(ValueFactory.newInteger(sportId));
        params.add(ValueFactory.newInteger(teamA));
        params.add(ValueFactory.newInteger(teamB));
        params.add(ValueFactory.newInteger(teamA_score));

        return writeRichPage("write_nba_talk", ValueFactory.newArray(params), 0, null, 600);
    }

    @Override
    public Future<Void> writeCross(int type, Value msg) {
        Map<Value, Value> group = new HashMap<Value, Value>();
        group.put(ValueFactory.newInteger(type), msg);
        return writeRichPage("write_cross_data", ValueFactory.newMap(group), 0, null, 600);
    }

    @Override
    public Future<Void> writeDfuRequest() {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(0));
        return writeSinglePage("write_dfu_req", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeHistoryIntervel(int bpm, int steps, int sports) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(bpm));
        params.add(ValueFactory.newInteger(steps));
        params.add(ValueFactory.newInteger(sports));
        return writeSinglePage("write_history_interval", ValueFactory.newArray(params));
    }

    /**
     * Holds the inflated bytes together with the number of valid bytes, since the backing array is
     * larger than the data.
     */
    class BufferTag {
        ByteBuffer buffer;
        int size;
    }

    /**
     * Inflates zlib-wrapped data, since nowrap is false, with one call into a 512-byte array, so a
     * chunk yields at most 512 bytes. Empty input, zero output, or a format error gives null, and
     * the caller then skips that chunk.
     */
    private BufferTag uncompress(BinaryValue value) {
        byte[] history = value.asByteArray();
        BufferTag buffer = null;
        if (history.length > 0) {
            buffer = new BufferTag();
            Inflater decompresser = new Inflater(false);
            decompresser.setInput(history);
            try {
                byte[] result = new byte[512];
                buffer.size = decompresser.inflate(result);
                decompresser.end();
                if(buffer.size > 0) {
                    buffer.buffer = ByteBuffer.wrap(result, 0, buffer.size);
                } else {
                    buffer = null;
                }
            } catch (DataFormatException e) {
                e.printStackTrace();
                buffer = null;
            }
        }
        return buffer;
    }

    /*
        支持压缩
     */
    protected Future<History> readShortsHistory(final String cmd, int coreId, int nonCoreId, int from, final IProgress listener) {
        // The pages from readAlvalinPages arrive as an array of pages. Page 0 holds the header
        // [timestamp, interval]. Each later page is [binary, compressFlag?], and a flag of 1 means
        // the binary must be inflated first.
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(coreId));
        params.add(ValueFactory.newInteger(nonCoreId));

        return readAlvalinPages(cmd, params, from, listener).map(new MapCallback<Value, History>() {
            @Override
            public History onResult(Value v) {
                History history = new History();
                ArrayValue arrayValue = v.asArrayValue();
                ArrayList<Integer> list = new ArrayList<Integer>();
                for (int j = 0; j < arrayValue.size(); j++) {
                    if (j == 0) {
                        ArrayValue data = arrayValue.get(j).asArrayValue();
                        history.timeStamp = data.get(0).asIntegerValue().asLong();
                        history.intervel = data.get(1).asIntegerValue().asInt();
                    } else {
                        ArrayValue data = arrayValue.get(j).asArrayValue();
                        if (data != null && data.size() > 0) {
                            int compress = 0;
                            if(data.size() > 1 && data.get(1).isIntegerValue()) {
                                compress = data.get(1).asIntegerValue().asInt();
                            }
                            ByteBuffer byteBuffer = null;
                            int size = 0;
                            BinaryValue binaryValue = data.get(0).asBinaryValue();
                            if(compress == 1) {
                                BufferTag bufferTag = uncompress(binaryValue);
                                if(bufferTag != null) {
                                    byteBuffer = bufferTag.buffer;
                                    size = bufferTag.size;
                                }
                            } else {
                                byteBuffer = binaryValue.asByteBuffer();
                                size = binaryValue.asByteArray().length;
                            }
                            // Decodes unsigned little-endian 16-bit values, and an odd trailing
                            // byte is dropped by size / 2. For example, bytes {0x34, 0x12} give
                            // 0x1234 = 4660.
                            if (byteBuffer != null && size > 0) {
                                size = size / 2;
                                if (size > 0) {
                                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                    for (int i = 0; i < size; i++) {
                                        list.add(new Integer(0xFFFF & byteBuffer.getShort()));
                                    }
                                }
                            }
                        }
                    }
                }
                // Values from all pages are concatenated in page order. With no decodable data,
                // item_count is 0 and dataArray stays unset.
                history.item_count = list.size();
                if (history.item_count > 0) {
                    history.dataArray = new int[history.item_count];
                    for (int i = 0; i < history.item_count; i++) {
                        history.dataArray[i] = list.get(i);
                    }
                }
                return history;
            }
        });
    }

    @Override
    public Future<PaceGpsResult> readGPSHistoryEx(int coreId, int nonCoreId, int from, IProgress listener) {
        return readDoublesHistory("read_gps_history", coreId, nonCoreId, from, listener).map(new MapCallback<DoubleTag, PaceGpsResult>() {
            @Override
            public PaceGpsResult onResult(DoubleTag doubleTag) {
                PaceGpsResult result = new PaceGpsResult();
                if (doubleTag.valueList != null) {
                    List<GpsInfo> list = new ArrayList<GpsInfo>();
                    double lng = -1;
                    double lat = -1;
                    double alt = -1;
                    int count = doubleTag.groupCount;
                    if(count != 2 && count != 3) {
                        count = 2;
                    }
                    for (int j = 0; j < doubleTag.valueList.size(); j++) {
                        // A point is emitted at each j where j + 1 is a multiple of count. With
                        // count 3 and six values, points close at j = 2 and j = 5; a trailing
                        // incomplete group is dropped.
                        if (j > 0 && (j + 1) % count == 0) {
                            GpsInfo gpsInfo = new GpsInfo();
                            if(count == 2) {
                                lat = doubleTag.valueList.get(j- 1);
                                lng = doubleTag.valueList.get(j);
                                alt = 0d;
                            } else {
                                lat = doubleTag.valueList.get(j- 2);
                                lng = doubleTag.valueList.get(j- 1);
                                alt = doubleTag.valueList.get(j);
                            }

                            gpsInfo.setLatitude(lat);
                            gpsInfo.setLongitude(lng);
                            gpsInfo.setAltitude(alt);
                            list.add(gpsInfo);
                        }
                    }
                    result.setGpsList(list);
                    result.setIntervel(doubleTag.intervel);
                    result.setTimeStamp(doubleTag.timeStamp);
                }
                return result;
            }
        });
    }

    /**
     * Page 0 holds [timestamp, interval, outOfGroup, groupCount?], and groupCount defaults to 2
     * when absent. Later pages carry doubles in the same binary/compress layout as
     * readShortsHistory.
     */
    protected Future<DoubleTag> readDoublesHistory(final String cmd, int coreId, int nonCoreId, int from, final IProgress listener) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(coreId));
        params.add(ValueFactory.newInteger(nonCoreId));

        // The DoubleTag is created once per call, outside the mapping, and the mapping fills it in
        // place.
        final DoubleTag doubleTag = new DoubleTag();
        doubleTag.valueList = new ArrayList<Double>();
        return readAlvalinPages(cmd, params, from, listener).map(new MapCallback<Value, DoubleTag>() {
            @Override
            public DoubleTag onResult(Value v) {
                ArrayValue arrayValue = v.asArrayValue();
                doubleTag.groupCount = 2;
                for (int j = 0; j < arrayValue.size(); j++) {
                    if (j == 0) {
                        ArrayValue data = arrayValue.get(j).asArrayValue();
                        doubleTag.timeStamp = (int) data.get(0).asIntegerValue().asLong();
                        doubleTag.intervel = data.get(1).asIntegerValue().asInt();
                        int outOfGroup = data.get(2).asIntegerValue().asInt();
                        if(data.size() > 3) {
                            doubleTag.groupCount = data.get(3).asIntegerValue().asInt();
                        } else {
                            doubleTag.groupCount = 2;
                        }
                    } else {
                        ArrayValue data = arrayValue.get(j).asArrayValue();
                        if (data != null && data.size() > 0) {
                            int compress = 0;
                            if(data.size() > 1 && data.get(1).isIntegerValue()) {
                                compress = data.get(1).asIntegerValue().asInt();
                            }
                            ByteBuffer byteBuffer = null;
                            int size = 0;
                            BinaryValue binaryValue = data.get(0).asBinaryValue();
                            if(compress == 1) {
                                BufferTag bufferTag = uncompress(binaryValue);
                                if(bufferTag != null) {
                                    byteBuffer = bufferTag.buffer;
                                    size = bufferTag.size;
                                }
                            } else {
                                byteBuffer = binaryValue.asByteBuffer();
                                size = binaryValue.asByteArray().length;
                            }
                            // Each 8 bytes form one little-endian double, and leftover bytes below
                            // 8 are ignored. For example, a 20-byte chunk yields two doubles.
                            if (byteBuffer != null && size > 0) {
                                size = size / 8;
                                if (size > 0) {
                                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                    for (int i = 0; i < size; i++) {
                                        doubleTag.valueList.add(byteBuffer.getDouble());
                                    }
                                }
                            }
                        }
                    }
                }
                return doubleTag;
            }
        });
    }

    /**
     * Same page layout as readShortsHistory, but each payload byte becomes one unsigned value from
     * 0 to 255.
     */
    public Future<History> readBytesHistory(final String cmd, int coreId, int nonCoreId, int from, final IProgress listener) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(coreId));
        params.add(ValueFactory.newInteger(nonCoreId));

        return readAlvalinPages(cmd, params, from, listener).map(new MapCallback<Value, History>() {
            @Override
            public History onResult(Value v) {
                History history = new History();
                ArrayValue arrayValue = v.asArrayValue();
                ArrayList<Integer> list = new ArrayList<Integer>();
                for (int j = 0; j < arrayValue.size(); j++) {
                    if (j == 0) {
                        ArrayValue data = arrayValue.get(j).asArrayValue();
                        history.timeStamp = data.get(0).asIntegerValue().asLong();
                        history.intervel = data.get(1).asIntegerValue().asInt();
                    } else {
                        ArrayValue data = arrayValue.get(j).asArrayValue();
                        if (data != null && data.size() > 0) {
                            int compress = 0;
                            if(data.size() > 1 && data.get(1).isIntegerValue()) {
                                compress = data.get(1).asIntegerValue().asInt();
                            }
                            ByteBuffer byteBuffer = null;
                            int size = 0;
                            BinaryValue binaryValue = data.get(0).asBinaryValue();
                            if(compress == 1) {
                                BufferTag bufferTag = uncompress(binaryValue);
                                if(bufferTag != null) {
                                    byteBuffer = bufferTag.buffer;
                                    size = bufferTag.size;
                                }
                            } else {
                                byteBuffer = binaryValue.asByteBuffer();
                                size = binaryValue.asByteArray().length;
                            }
                            if (byteBuffer != null && size > 0) {
                                if (size > 0) {
                                    // Reads by absolute index from 0 rather than by position. This
                                    // matches both the wrapped inflate array and the buffer
                                    // returned by asByteBuffer.
                                    for (int i = 0; i < size; i++) {
                                        list.add(new Integer(0xFF & byteBuffer.get(i)));
                                    }
                                }
                            }
                        }
                    }
                }
                history.item_count = list.size();
                if (history.item_count > 0) {
                    history.dataArray = new int[history.item_count];
                    for (int i = 0; i < history.item_count; i++) {
                        history.dataArray[i] = list.get(i);
                    }
                }
                return history;
            }
        });
    }

    @Override
    public Future<History> readSleepHistory(int coreId, int nonCoreId, int from, IProgress listener) {
        return readBytesHistory("read_sleep_history", coreId, nonCoreId, from, listener);
    }

    @Override
    public Future<History> readStepHistory(int coreId, int nonCoreId, int from, IProgress listener) {
        return readShortsHistory("read_steps_history", coreId, nonCoreId, from, listener);
    }

    @Override
    public Future<History> readHrmHistory(int coreId, int nonCoreId, int from, IProgress listener) {
        return readBytesHistory("read_hrm_history", coreId, nonCoreId, from, listener);
    }

    @Override
    public Future<History> readRTHrmHistory(int coreId, int nonCoreId, int from, IProgress listener) {
        return readBytesHistory("read_rthrm_history", coreId, nonCoreId, from, listener);
    }

    @Override
    public Future<History> readRTSpeedHistory(int coreId, int nonCoreId, int from, IProgress listener) {
        return readShortsHistory("read_speed_history", coreId, nonCoreId, from, listener);
    }

    @Override
    public Future<List<SwimmingHistory.SwimmingDetail>> readSwimDetailHistory(int coreId, int nonCoreId, int from, IProgress listener) {
        // Each 16-bit value packs a duration in the high 12 bits and a type in the low 4 bits. For
        // example, 0x0053 (83) gives a duration of 5 and a type of 3.
        return readShortsHistory("read_swdetail_history", coreId, nonCoreId, from, listener).map(new MapCallback<History, List<SwimmingHistory.SwimmingDetail>>() {
            @Override
            public List<SwimmingHistory.SwimmingDetail> onResult(History history) {
                ArrayList<SwimmingHistory.SwimmingDetail> detailList = new ArrayList<SwimmingHistory.SwimmingDetail>();
                if (history.getItem_count() > 0 && history.getDataArray() != null) {
                    int[] dataArray = history.getDataArray();
                    for (int item : dataArray) {
                        item = item & 0xFFFF;
                        int min = item >> 4;
                        int type = item - (min << 4);
                        SwimmingHistory.SwimmingDetail detail = new SwimmingHistory.SwimmingDetail();
                        detail.setType(type);
                        detail.setDuration(min);
                        detailList.add(detail);
                    }
                }
                return detailList;
            }
        });
    }

    @Override
    public Future<History> readSteprateHistory(int coreId, int nonCoreId, int from, IProgress listener) {
        return readShortsHistory("read_steprate_history", coreId, nonCoreId, from, listener);
    }

    @Override
    public Future<History> readSedentaryHistory(int coreId, int nonCoreId, int from, IProgress listener) {
        return readBytesHistory("read_sedentary_history", coreId, nonCoreId, from, listener);
    }


    @Override
    public Future<List<SportsHistory>> readSportsHistory(int coreId, int nonCoreId, int from, IProgress listener) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(coreId));
        params.add(ValueFactory.newInteger(nonCoreId));
        return readAlvalinPages("read_sports_history", params, from, listener).map(
                new MapCallback<Value, List<Value>>() {
                    @Override
                    public List<Value> onResult(Value v) {
                        ArrayValue arrayValue = v.asArrayValue();
                        List<Value> list = new ArrayList<Value>();
                        for (int j = 0; j < arrayValue.size(); j++) {
                            if (j != 0) {
                                ArrayValue record = arrayValue.get(j).asArrayValue();
                                if (record != null && record.size() > 0) {
                                    for (int k = 0; k < record.size(); k++) {
                                        if (record.get(k).isArrayValue()) {
                                            list.add(ValueFactory.newArray(record.get(k)));
                                        }
                                    }
                                }
                            }
                        }
                        return list;
                    }
                }
        ).map(new MapCallback<List<Value>, List<SportsHistory>>() {
            @Override
            public List<SportsHistory> onResult(List<Value> v) {
                ArrayList<SportsHistory> list = new ArrayList<SportsHistory>();
                for (Value v_ : v) {
                    SportsHistory.addToResult(v_, list);
                }
                Collections.sort(list);
                return list;
            }
        });
    }

    @Override
    public Future<List<GpsInfo>> readGPSHistory(int coreId, int nonCoreId, int from, final IProgress listener) {
        return Futures.failed(new RuntimeException("this funcion is out-date"));
    }

    @Override
    public Future<List<Boolean>> readAlarmSwitch() {
        return readWithNoParam("read_alarm_switch").map(new MapCallback<Value, List<Boolean>>() {
            @Override
            public List<Boolean> onResult(Value v) {
                List<Boolean> onOffs = new ArrayList<Boolean>();
                if (v.isArrayValue()) {
                    for (Value item : v.asArrayValue().list()) {
                        onOffs.add(new Boolean(item.asBooleanValue().getBoolean()));
                    }
                }
                return onOffs;
            }
        });
    }

    @Override
    public Future<Void> deleteMusics(int[] ordinal, int length) {
        if (ordinal == null || length == 0) {
            return Futures.failed(new RuntimeException("Error params"));
        }
        if (length > 100) {
            length = 100;
        }
        List<Value> params = new ArrayList<Value>();
        for (int i = 0; i < length; i++) {
            params.add(ValueFactory.newInteger(ordinal[i]));
        }
        return writeRichPage("write_musicdel", ValueFactory.newArray(params), 0, null, 512);
    }

    @Override
    public Future<Void> removePlates(int[] platers, int length) {
        if (platers == null || length == 0) {
            return Futures.failed(new RuntimeException("Error params"));
        }
        if (length > 254) {
            length = 254;
        }
        List<Value> params = new ArrayList<Value>();
        for (int i = 0; i < length; i++) {
            params.add(ValueFactory.newInteger(platers[i]));
        }
        return writeRichPage("write_platesrm", ValueFactory.newArray(params), 0, null, 512);
    }

    @Override
    public Future<Void> deleteMusics(int[] ids, int[] time, int length) {
        if (ids == null || length == 0 || time == null) {
            return Futures.failed(new RuntimeException("Error params"));
        }
        if (length > 50) {
            length = 50;
        }
        List<Value> params = new ArrayList<Value>();
        for (int i = 0; i < length; i++) {
            params.add(ValueFactory.newInteger(ids[i]));
            params.add(ValueFactory.newInteger(time[i]));
        }
        return writeRichPage("write_musicdel", ValueFactory.newArray(params), 0, null, 512);
    }

    @Override
    public Future<StepsInfo> readStepsTarget() {
        return readWithNoParam("read_steps").map(new MapCallback<Value, StepsInfo>() {
            @Override
            public StepsInfo onResult(Value v) {
                ArrayValue arrayValue = v.asArrayValue();
                StepsInfo info = new StepsInfo();
                info.setStepCurrentTimezone(arrayValue.get(0).asIntegerValue().asInt());
                info.setStepBeijinTimezone(arrayValue.get(1).asIntegerValue().asInt());
                if (arrayValue.size() > 2) {
                    info.setGmtTime((int) arrayValue.get(2).asIntegerValue().asLong());
                }
                return info;
            }
        });
    }

    @Override
    public Future<Integer> readHeartRate() {
        return readWithNoParam("read_heart_rate").map(new MapCallback<Value, Integer>() {
            @Override
            public Integer onResult(Value v) {
                return new Integer(v.asIntegerValue().asInt());
            }
        });
    }

    /**
     * Measures bytes with the platform default charset and keeps the first maxBytes raw bytes. For
     * example, "abcdef" with maxBytes 4 sends "abcd".
     */
    private Value getStringValue(String val, int maxBytes) {
        int tempLen = val.getBytes().length;
        return ValueFactory.newString(val.getBytes(), 0, tempLen < maxBytes ? tempLen : maxBytes);
    }

    @Override
    public Future<Void> writeBond(byte[] addr, int gender) {
        if (addr == null || addr.length < 8) {
            return Futures.failed(new Exception("Invalid param"));
        }
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newBinary(addr));
        params.add(ValueFactory.newInteger(gender));
        return writeSinglePage("write_bond", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeBondEx(byte[] addr, int gender, String userName) {
        List<Value> params = new ArrayList<Value>();
        try {
            params.add(getStringValueEx(userName, 30));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Futures.failed(e);
        }
        params.add(ValueFactory.newBinary(addr));
        params.add(ValueFactory.newInteger(gender));

        return writeRichPage("write_bond_ex", ValueFactory.newArray(params), 0, null, 256);
    }

    @Override
    public Future<List<String>> readVersion() {
        return readWithNoParam("read_version").map(new MapCallback<Value, List<String>>() {
            @Override
            public List<String> onResult(Value v) {
                ArrayValue arrayValue = v.asArrayValue();
                ArrayList<String> versions = new ArrayList<String>();
                for (Value value : arrayValue) {
                    if (value instanceof StringValue) {
                        StringValue s = (StringValue) value;
                        versions.add(s.asStringValue().asString());
                    }
                }
                return versions;
            }
        });
    }

    @Override
    public Future<Versions> readVersionEx() {
        return readVersion().map(new MapCallback<List<String>, Versions>() {
            @Override
            public Versions onResult(List<String> v) {
                Versions versions = new Versions();
                versions.from(v);
                return versions;
            }
        });
    }

    /**
     * A null input becomes an empty string. Otherwise the text is cut at whole characters, with
     * "..." appended when cut, so the result can exceed maxBytes by up to the three dots.
     */
    static Value getStringValueEx(String val, int maxBytes) throws UnsupportedEncodingException {
        return val == null ? ValueFactory.newString("") : (substring(val, maxBytes) == null ? ValueFactory.newString("") : ValueFactory.newString(substring(val, maxBytes)));
    }

    public static String substring(String content, int bytePos) throws UnsupportedEncodingException {
        return substring(content, bytePos, true);
    }

    /**
     * Adds characters while the running byte count stays within bytePos. For example, under UTF-8,
     * "你好吗" with bytePos 7 keeps "你好" (6 bytes) and then appends "...".
     */
    public static String substring(String content, int bytePos, boolean addOmitSymbol) throws UnsupportedEncodingException {
        if (content != null) {
            StringBuilder buffer = new StringBuilder();
            int count = 0;
            for (char c : content.toCharArray()) {
                String charString = String.valueOf(c);
                count += charString.getBytes().length;
                if (count <= bytePos) {
                    buffer.append(c);
                } else {
                    if (addOmitSymbol) {
                        buffer.append("...");
                    }
                    break;
                }
            }
            return buffer.toString();
        } else {
            return null;
        }
    }

    @Override
    public Future<Void> writeMessage(String title, String content, MessageType type, long offsetMs, IProgress listener) {
        List<Value> params = new ArrayList<Value>();

        Value titleValue;
        Value contentValue;
        try {
            titleValue = getStringValueEx(title, 40);
            contentValue = getStringValueEx(content, 160);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Futures.failed(e);
        }

        params.add(ValueFactory.newInteger(type.getData()));
        params.add(titleValue);
        params.add(contentValue);

        params.add(ValueFactory.newInteger(System.currentTimeMillis() / 1000));

        return writeRichPage("write_msgs", ValueFactory.newArray(params), offsetMs, listener, 256);
    }

    @Override
    public Future<Void> writePassword(byte[] pwd, int len) {
        // The password must be exactly 4 bytes. It is sent as binary followed by a fixed 0.
        if (pwd == null || pwd.length != 4) {
            return Futures.failed(new Exception("Invalid param"));
        }

        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newBinary(pwd));
        params.add(ValueFactory.newInteger(0));
        return writeSinglePage("write_pwd", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writePayment(int startIndex, Payment[] payments, int len, long time, IProgress listener) {
        Logger.e(TAG, "writePayment time " + len);
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(startIndex));
        params.add(ValueFactory.newInteger(len));
        for (Payment payment : payments) {
            if (payment != null) {
                payment.addToMsgpack(params);
            }
        }
        return writeRichPage("write_payment", ValueFactory.newArray(params), time, listener, 340);
    }

    @Override
    public Future<Void> writeWechatPaymentError(int errorCode) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(errorCode));
        return writeSinglePage("write_we_payment_err", ValueFactory.newArray(params));
    }

    @Override
    public Future<Integer> writeTestData(final int sendSize) {
        if (mBleDeviceManager == null) {
            return Futures.failed(new RuntimeException("invalid ble device"));
        }

        final Promise<Integer> promise = new Promise<Integer>();

        byte[] bytes = new byte[sendSize];

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = 0;
        }

        final long now = System.currentTimeMillis();
        mBleDeviceManager.writeCmd("", 0, bytes, new ICallback<Void>() {
            @Override
            public boolean onSucceed(Void data) {
                long offset = System.currentTimeMillis() - now;
                int rate = (int) (1000 * sendSize / offset);
                promise.resolve(rate);
                return false;
            }

            @Override
            public void onFailed(Throwable e) {
                promise.reject(e);
            }
        });
        return returnFuture(promise);
    }

    private String byteArrayToHexString(byte[] bArray) {
        final int iLen = bArray.length;
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < iLen; i++) {
            int iTemp = 0xff & bArray[i];
            sBuffer.append(iTemp + " ");
        }
        return sBuffer.toString();
    }

    /**
     * Returns false when the permit is not obtained in time or the wait is interrupted.
     * readAlvalinPages then notices the missing result and stops.
     */
    private boolean waitTimeout(Semaphore semaphore, long timeoutInMs) {
        boolean retValue = false;
        try {
            retValue = semaphore.tryAcquire(timeoutInMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * Reads a paged history. The page 0 request is [code, 0, params...], and its reply must be [0,
     * pageCount, header...]. Later pages are fetched one by one as [code, index], and each reply
     * must begin with that index. The future resolves to the array [page0, page1, ...], each page
     * holding its fields after the index.
     */
    private Future<Value> readAlvalinPages(final String cmd, List<Value> params, final long totalSize, final IProgress listener) {
        final List<Value> values = new ArrayList<Value>();
        final Semaphore semaphone = new Semaphore(1);

        final Promise<Value> promise = new Promise<Value>();

        readWithSmallParam(cmd, 0, params).success(new SuccessCallback<Value>() {
            @Override
            public void onSuccess(Value result) {
                int pageCount = 0;
                Exception exception = null;
                List<Value> list1 = new ArrayList<Value>();

                try {
                    ArrayValue arrayValue = result.asArrayValue();
                    for (int i = 0; i < arrayValue.size(); i++) {
                        if(i == 0) {
                            // A first reply whose index is not 0 is rejected as an index error.
                            if(arrayValue.get(i).asIntegerValue().asInt() != 0) {
                                exception = new RuntimeException("read page index error");
                                break;
                            }
                            continue;
                        } else if (i == 1) {
                            pageCount = arrayValue.get(i).asIntegerValue().asInt();
                            // A page count of 1 or less is reported as NoDataException, so a
                            // result that would fit on the header page alone counts as empty.
                            if (pageCount <= 1) {
                                exception = new NoDataException("read page no data");
                                break;
                            }
                            continue;
                        }
                        list1.add(arrayValue.get(i));
                    }
                } catch (Exception e) {
                    promise.reject(e);
                    return;
                }

                if (exception != null) {
                    promise.reject(exception);
                    return;
                }

                values.add(ValueFactory.newArray(list1));

                // Progress is reported as (total, pagesDone), starting at (pageCount, 1) after the
                // header page.
                if (listener != null) {
                    listener.onProgress(pageCount, 1);
                }

                final int pageCountFinal = pageCount;
                new AsyncTask<Void, Integer, Throwable>() {
                    private Value mResult = null;
                    private Throwable mError = null;

                    @Override
                    protected void onProgressUpdate(Integer... readIndexs) {
                        super.onProgressUpdate(readIndexs);
                        int readIndex = readIndexs[0];
                        if (listener != null) {
                            listener.onProgress(pageCountFinal, readIndex + 1);
                        }

                        readWithSmallParam(cmd, readIndex, null).success(new SuccessCallback<Value>() {
                            @Override
                            public void onSuccess(Value result) {
                                mResult = result;
                                mError = null;
                                semaphone.release();
                            }
                        }).fail(new FailCallback() {
                            @Override
                            public void onFail(Throwable throwable) {
                                mResult = null;
                                mError = throwable;
                                semaphone.release();
                            }
                        });
                    }

                    @Override
                    protected Throwable doInBackground(Void... params) {
                        waitTimeout(semaphone, 1); //first go
                        Exception error = null;
                        try {
                            // Pages 1..pageCount-1 are read strictly in sequence. For example,
                            // with pageCount 3, pages 1 and 2 are requested, and values ends as
                            // [page0, page1, page2].
                            for (int i = 0; i < pageCountFinal - 1; i++) {
                                mResult = null;
                                mError = null;
                                publishProgress(i + 1);
                                waitTimeout(semaphone, 20 * 1000); //wait response
                                if (mError != null) {
                                    return mError;
                                }
                                // A null result after the wait means the 20-second timeout expired
                                // without a reply.
                                if (mResult == null) {
                                    return new RuntimeException("read page index " + i + " return null result");
                                }

                                int readIndex = mResult.asArrayValue().get(0).asIntegerValue().asInt();
                                if (readIndex != (i + 1)) {
                                    return new RuntimeException("read page index error");
                                }
                                List<Value> list = new ArrayList<Value>();
                                for (int j = 1; j < mResult.asArrayValue().size(); j++) {
                                    list.add(mResult.asArrayValue().get(j));
                                }
                                // Inserts at readIndex. Since pages arrive in order, this equals
                                // the current list size, which the index check above ensures.
                                values.add(readIndex, ValueFactory.newArray(list));
                            }
                        } catch (Exception e) {
                            error = e;
                        }
                        return error;
                    }

                    @Override
                    protected void onPostExecute(Throwable error) {
                        super.onPostExecute(error);
                        if (error != null) {
                            promise.reject(error);
                        } else {
                            promise.resolve(ValueFactory.newArray(values));
                        }
                    }
                }.execute();
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                promise.reject(throwable);
            }
        });
        return promise.getFuture();
    }

    /**
     * Holds the instance lock while the payload is encoded and split into pages.
     */
    private synchronized Future<Void> writeRichPage(final String cmd, final Value data,
                                       final long offsetInMs, final IProgress listener, int maxSize) {
        return writeRichPageInner(cmd, data, offsetInMs, listener, maxSize);
    }

    /**
     * Sends bytes the caller has already formed, with no MessagePack wrapping of the payload
     * itself.
     */
    private synchronized Future<Void> writeRichPageEx(final String cmd, final byte[] data,
                                         final IProgress listener, int maxSize) {
        return writeRichPageInner(cmd, data, 0, listener, maxSize);
    }

    /**
     * Encodes the value to MessagePack bytes and delegates paging to the byte version.
     */
    private Future<Void> writeRichPageInner(final String cmd, final Value data,
                                            final long offsetInMs, final IProgress listener, int maxSize) {
        byte[] input = null;
        try {
            input = encodeMsgPackValue(data);
            Logger.e(TAG, "writeRichPage " + cmd + ", bytes : "
                    + (input == null ? 0 : input.length));
        } catch (IOException e) {
            e.printStackTrace();
            return Futures.failed(e);
        }
        return writeRichPageInner(cmd, input, offsetInMs, listener, maxSize);
    }

    /**
     * The limit applies to the encoded payload. Null, or anything over maxSize, fails before any
     * page is built, and an empty payload fails with a bare Exception.
     */
    public Future<Void> writeRichPageInner(final String cmd, final byte[] input,
                                           final long offsetInMs, final IProgress listener, int maxSize) {
        if (input == null || input.length > maxSize) {
            return Futures.failed(new IOException("payload is larger than " + maxSize + " bytes"));
        }
        // Each page, header included, is getMaxSendSize() - 2 bytes long. With a send size of 20,
        // a page is 18 bytes: the first carries 15 payload bytes after [cmd, 0, count], and each
        // later page carries 16 after [cmd, index].
        final int pageSize = getMaxSendSize() - PACE_MAX_RICH_PAGE_HEADER_BYTES;

        final int cmdVal = getCmdByString(cmd);
        if (cmdVal < 0) {
            return Futures.failed(new IOException("No such command found: " + cmd));
        }

        byte[] buffer = new byte[pageSize];
        byte[] firstBuffer = new byte[pageSize];
        int currentLen = input.length;
        if (currentLen <= 0) {
            return Futures.failed(new Exception());
        }
        int currentLenWritten = 0;
        int index = 0;
        int indexWritten = 0;
        int writeBytesLen = 0;
        int firstWriteBytesLen = 0;
        List<Future<Void>> futures = new ArrayList<Future<Void>>();
        List<Value> binaryList = new ArrayList<Value>();
        // For example, with a 40-byte payload and 18-byte pages: page 0 takes 15 bytes (25 left),
        // page 1 takes 16 (9 left), and page 2 takes 9. The count byte becomes 3, and the page
        // lengths are 18, 18 and 11.
        while (currentLen > 0) {
            if (index == 0) {
                // first page header: cmd, index, page count
                writeBytesLen = pageSize - PACE_MAX_RICH_PAGE_HEADER_BYTES - 1;
                indexWritten = PACE_MAX_RICH_PAGE_HEADER_BYTES + 1;
                firstBuffer[0] = (byte) cmdVal;
                firstBuffer[1] = (byte) index;
            } else {
                buffer[0] = (byte) cmdVal;
                buffer[1] = (byte) index;
                writeBytesLen = pageSize - PACE_MAX_RICH_PAGE_HEADER_BYTES;
                indexWritten = PACE_MAX_RICH_PAGE_HEADER_BYTES;
            }
            if (writeBytesLen > currentLen) {
                writeBytesLen = currentLen;
            }
            if (index == 0) {
                System.arraycopy(input, currentLenWritten, firstBuffer, indexWritten, writeBytesLen);
                firstWriteBytesLen = writeBytesLen;
            } else {
                System.arraycopy(input, currentLenWritten, buffer, indexWritten, writeBytesLen);
                binaryList.add(ValueFactory.newBinary(buffer, 0, indexWritten + writeBytesLen));
            }
            currentLen -= writeBytesLen;
            currentLenWritten += writeBytesLen;
            index++;
            // The first page is built last, because its count byte is known only after every other
            // page has been cut. It is then placed at the front of the list.
            if (currentLen == 0) {
                firstBuffer[2] = (byte) index;
                binaryList.add(0, ValueFactory.newBinary(firstBuffer, 0, PACE_MAX_RICH_PAGE_HEADER_BYTES + firstWriteBytesLen + 1));
            }
        }
        // Every page goes to writeInner at once, without waiting for earlier pages. Each page is
        // itself encoded as a MessagePack binary value, so the manager receives the page bytes
        // plus the binary header that MessagePack adds.
        for (Value v : binaryList) {
            futures.add(writeInner(cmd, cmdVal, v));
        }
        Future<Void> finalFuture;
        // Succeeds only when every page future succeeds, and the result carries no data.
        finalFuture = Futures.all(futures).map(new MapCallback<List<Void>, Void>() {
            @Override
            public Void onResult(List<Void> v) {
                return null;
            }
        });
        return finalFuture;
    }

    @Override
    public Future<Void> writeExtendMessage(byte[] msg, IProgress listener) {
        // The caller's bytes are paged as they are, limited to 512 bytes.
        return writeRichPageEx("PACE_EXTENDS", msg, listener, 512);
    }

    @Override
    public Future<Void> writeFactoryTest(byte[] data, IProgress listener) {
        if (!mFactoryMode) {
            return Futures.failed(new RuntimeException("Not Factory Test Mode"));
        }
        return writeRichPageEx("factory_test", data, listener, 256);
    }

    @Override
    public Future<String> readWechatVerification(String verifyCode) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newString(verifyCode));
        return readWithRichParam("read_verification", -1, params).map(new MapCallback<Value, String>() {
            @Override
            public String onResult(Value v) {
                if (v.isStringValue()) {
                    return v.asStringValue().asString();
                }
                return "";
            }
        });
    }

    @Override
    public Future<WatchFaceIdList> readAllWatchfaceId() {
        return readWithNoParam("read_allwatchid").map(new MapCallback<Value, WatchFaceIdList>() {
            @Override
            public WatchFaceIdList onResult(Value v) {
                WatchFaceIdList value = new WatchFaceIdList();
                if (v.isArrayValue()) {
                    List<Value> values = v.asArrayValue().list();
                    if (values.size() > 0) {
                        value.setCurrentWatchfaceId(values.get(0).asIntegerValue().asInt());
                    }
                    List<Integer> idList = new ArrayList<Integer>();
                    for (int i = 1; i < values.size(); i++) {
                        idList.add(new Integer(values.get(i).asIntegerValue().asInt()));
                    }
                    value.setAllWatchfaceId(idList);
                }
                return value;
            }
        });
    }

    @Override
    public Future<Void> writeSensorString(String value) {
        if (value == null) {
            return Futures.failed(new RuntimeException("str == null"));
        }
        return writeRichPage("write_sensorstr", ValueFactory.newString(value), 0, null, 512);
    }

    @Override
    public Future<Void> writeMusicRefresh() {
        return writeMusicRefresh(MusicRefreshPeriod.PERIOD_START);
    }

    @Override
    public Future<Void> writeMusicRefresh(MusicRefreshPeriod period) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(period.getData()));
        return writeSinglePage("write_musicrefresh", ValueFactory.newArray(params));
    }

    @Override
    public Future<Void> writeStorageSync(int param1, int param2, StoragySyncType type) {
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(param1));
        params.add(ValueFactory.newInteger(param2));
        params.add(ValueFactory.newInteger(type.getData()));
        return writeSinglePage("write_sto_sync", ValueFactory.newArray(params));
    }

    /**
     * Decodes the raw string bytes as GB2312, whatever encoding the MessagePack string claims. If
     * the charset is not available, the result is an empty string.
     */
    private String getMusicStr(StringValue value) {
        String result = "";
        final byte[] bys = value.asByteArray();
        try {
            result = new String(bys, "GB2312");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    @Override
    public Future<List<PaceMusic>> readMusicList(IProgress listener) {
        // Requests with the parameters [0, 0]. Each record from pages 1 onward must have at least
        // four fields: track name, artist, file size, and id. Shorter records are skipped.
        List<Value> params = new ArrayList<Value>();
        params.add(ValueFactory.newInteger(0));
        params.add(ValueFactory.newInteger(0));
        return readAlvalinPages("read_musiclist", params, 0, listener).map(
                new MapCallback<Value, List<Value>>() {
                    @Override
                    public List<Value> onResult(Value value) {
                        ArrayValue arrayValue = value.asArrayValue();
                        List<Value> list = new ArrayList<Value>();
                        for (int j = 0; j < arrayValue.size(); j++) {
                            if (j != 0) {
                                ArrayValue record = arrayValue.get(j).asArrayValue();
                                if (record != null && record.size() > 0) {
                                    for (int k = 0; k < record.size(); k++) {
                                        if (record.get(k).isArrayValue()) {
                                            list.add(record.get(k));
                                        }
                                    }
                                }
                            }
                        }
                        return list;
                    }
                }
        ).map(new MapCallback<List<Value>, List<PaceMusic>>() {
            @Override
            public List<PaceMusic> onResult(List<Value> v) {
                List<PaceMusic> list = new ArrayList<PaceMusic>();
                for (Value v_ : v) {
                    if (v_.isArrayValue()) {
                        List<Value> data = v_.asArrayValue().list();
                        if (data.size() >= 4) {
                            StringValue tarckName = data.get(0).asStringValue();
                            StringValue authorName = data.get(1).asStringValue();
                            int fileSize = (int) data.get(2).asIntegerValue().asLong();
                            int id = data.get(3).asIntegerValue().asInt();
                            PaceMusic music = new PaceMusic();
                            music.setMusicName(getMusicStr(tarckName));
                            music.setArtistName(getMusicStr(authorName));
                            music.setFileSize(fileSize);
                            music.setId(id);
                            list.add(music);
                        }
                    }
                }
                return list;
            }
        });
    }

    @Override
    public Future<DeviceInfos> readDeviceInfos() {
        return readWithNoParam("read_devinfos").map(
                new MapCallback<Value, DeviceInfos>() {
                    @Override
                    public DeviceInfos onResult(Value v) {
                        DeviceInfos value = new DeviceInfos();
                        if (v.isArrayValue()) {
                            List<Value> values = v.asArrayValue().list();
                            if (values.size() > 0) {
                                value.setMachineType(values.get(0).asStringValue().asString());
                            }
                            if (values.size() > 1) {
                                value.setSn(values.get(1).asStringValue().asString());
                            }
                            if (values.size() > 2) {
                                value.setBrandName(values.get(2).asStringValue().asString());
                            }
                        }
                        return value;
                    }
                });
    }

    @Override
    public Future<Boolean> readBondState() {
        return readWithNoParam("read_bondstate").map(new MapCallback<Value, Boolean>() {
            @Override
            public Boolean onResult(Value v) {
                boolean ret = false;
                ret = (1 == v.asIntegerValue().asInt());
                return Boolean.valueOf(ret);
            }
        });
    }

    @Override
    public int getMaxSendSize() {
        return mBleDeviceManager == null ? 20 : mBleDeviceManager.getMaxSendSize();
    }

    @Override
    public boolean isFactoryTestMode() {
        return mFactoryMode;
    }

    @Override
    public void setFactoryTestMode(boolean testMode) {
        mFactoryMode = testMode;
    }
}
