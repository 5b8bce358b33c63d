package com.alvalin.protocal;

import com.alvalin.future.Future;
import com.alvalin.protocal.common.NbaInfo;
import com.alvalin.protocal.model.DeviceInfos;
import com.alvalin.protocal.model.alarm.AlarmSettings;
import com.alvalin.protocal.model.gps.GpsInfo;
import com.alvalin.protocal.model.gps.PaceGpsResult;
import com.alvalin.protocal.model.health.History;
import com.alvalin.protocal.model.health.StepsInfo;
import com.alvalin.protocal.model.music.PaceMusic;
import com.alvalin.protocal.model.pay.Payment;
import com.alvalin.protocal.model.sport.RunningAlgoParam;
import com.alvalin.protocal.model.sport.SportsHistory;
import com.alvalin.protocal.model.sport.SwimmingHistory;
import com.alvalin.protocal.model.version.Versions;
import com.alvalin.protocal.model.watchid.WatchFaceIdList;

import java.util.ArrayList;
import java.util.List;

import org.msgpack.value.Value;

/**
 * The band's msgpack protocol as the app sees it: settings writes, reads and paged history reads,
 * each answered through a Future; notifications from the band go to the notification listener.
 */
public interface IPaceProtocal {

    void setNofiticationListener(IPaceNotificationListener listener);
    void onNotification(byte[] data);
    void setTestListener(IPaceTestListener listener);
    void setBleDeviceManager(IBleDeviceManager manager);
    Future<Void> writeTime(int baseTime, int hourOffset);
    Future<Void> writeGmtTime(int gmtTime, int gmtHours);
    Future<Void> writeAllTime(int gmtTime, int gmtHours, int secs);
    Future<Void> writeOSType(OsType osType, String version);
    Future<Void> writePhoneNetwork(boolean connected, int type);
    Future<Void> writeUserProfile(int weight, int height, int gender, Sex sex);
    Future<Void> writeSedentary(int startHour, int startMins, int endHour, int endMins, int threshold, boolean onOff, boolean validFlag);
    Future<Void> writeBatchSettings(BatchSettings batchSettings);
    Future<Void> writeSwitch(SwtichType swtichType, boolean onOff);
    Future<Void> writePlatesTransFlag(boolean isBackGroud);
    Future<Void> writeTest(int reset, int cmd, int count);
    Future<Void> writeWechatAuth(boolean auth);
    Future<Void> writeWechatAuthCode(int time, String code, long offsetInMs, IProgress listener);
    Future<Void> writeWechatRelevancy(boolean allow);
    Future<Void> writeWechatStatus(boolean wechatActive, boolean needReport);
    Future<Void> writeFactoryReset(int notifyRateInSec);
    Future<Void> writeElectricAccuracy(int notifyRateInSec);
    Future<Void> writeScreenTimeout(int timeoutInSec);
    Future<Void> writeNoDisturbModeParams(byte startHour, byte startMin, byte endHour, boolean openSwitch);
    Future<Void> writeHand(Hand hand);
    Future<Integer> readBatteryLevel();
    Future<Integer> readPayCodeLeftNum();
    Future<Integer> readHomePlate();
    Future<Integer> readDiscSurplus();
    Future<Void> writeWifiConnection(String ssid, String password, WifiEncryption encryption, WifiAuth auth, long offsetInMs);
    Future<Void> writeWifiConnectionEx(String ssid, String password, int encryption, int auth, long offsetInMs);
    Future<Void> writeWifiDisconnect();
    Future<Void> writeUserAccount(String account);
    Future<Void> writeRunningAlgoParams(RunningAlgoParam algoLight, RunningAlgoParam algoHeavy, long offsetInMs);
    Future<Void> writeWeather(WeatherType weatherType, int weather);
    Future<Void> writeCleanPayCode();
    Future<Void> writeSchedule(String subject, int startHour, int startMins, int expire, String location, String description);
    Future<Void> writeWeatherDetails(int dataType, String assetId, int temperature, int maxTemp, int minTemp, int pm25, int pm10);
    Future<Void> replaceAllAlarms(ArrayList<AlarmSettings> alarms, long offsetInMs, IProgress callback);
    Future<Void> addOrUpdateAlarms(ArrayList<AlarmSettings> alarms, long offsetInMs, IProgress callback);
    Future<Void> removeAlarms(ArrayList<Byte> alarmIds);
    Future<Void> writeHomePlate(int id);
    Future<Void> writeStepAutoReport(boolean autoReport, int aimInCount, int minpkgs);
    Future<Void> writeStepAim(int count);
    Future<Void> writeAncsReq(int size);
    Future<Void> writeSensor(short iAjx, short iAjy, short iAjz);
    Future<FileTransferInfo> beginFileTransfer(byte files, long totalSize, byte[] sign, int offsetInMs);
    Future<Void> writeFilePackage(byte save, byte down, byte[] body, int size);
    Future<Void> writeNbaInfo(int query, int type, List<NbaInfo> nbaInfos);
    Future<Void> writeNbaTalk(int mode, String title, String score, int radioIndex, int sportId, int teamA, int teamB, int teamA_score);
    Future<Void> writeCross(int type, Value msg);
    Future<Void> writeDfuRequest();
    Future<Void> writeHistoryIntervel(int bpm, int steps, int sports);
    Future<PaceGpsResult> readGPSHistoryEx(int coreId, int nonCoreId, int from, IProgress listener);
    Future<History> readSleepHistory(int coreId, int nonCoreId, int from, IProgress listener);
    Future<History> readStepHistory(int coreId, int nonCoreId, int from, IProgress listener);
    Future<History> readHrmHistory(int coreId, int nonCoreId, int from, IProgress listener);
    Future<History> readRTHrmHistory(int coreId, int nonCoreId, int from, IProgress listener);
    Future<History> readRTSpeedHistory(int coreId, int nonCoreId, int from, IProgress listener);
    Future<List<SwimmingHistory.SwimmingDetail>> readSwimDetailHistory(int coreId, int nonCoreId, int from, IProgress listener);
    Future<History> readSteprateHistory(int coreId, int nonCoreId, int from, IProgress listener);
    Future<History> readSedentaryHistory(int coreId, int nonCoreId, int from, IProgress listener);
    Future<List<SportsHistory>> readSportsHistory(int coreId, int nonCoreId, int from, IProgress listener);
    Future<List<GpsInfo>> readGPSHistory(int coreId, int nonCoreId, int from, IProgress listener);
    Future<List<Boolean>> readAlarmSwitch();
    Future<Void> deleteMusics(int[] ordinal, int length);
    Future<Void> removePlates(int[] platers, int length);
    Future<Void> deleteMusics(int[] ids, int[] time, int length);
    Future<StepsInfo> readStepsTarget();
    Future<Integer> readHeartRate();
    Future<Void> writeBond(byte[] addr, int gender);
    Future<Void> writeBondEx(byte[] addr, int gender, String userName);
    Future<List<String>> readVersion();
    Future<Versions> readVersionEx();
    Future<Void> writeMessage(String title, String content, MessageType type, long offsetMs, IProgress listener);
    Future<Void> writePassword(byte[] pwd, int len);
    Future<Void> writePayment(int startIndex, Payment[] payments, int len, long time, IProgress listener);
    Future<Void> writeWechatPaymentError(int errorCode);
    Future<Integer> writeTestData(int sendSize);
    Future<Void> writeExtendMessage(byte[] msg, IProgress listener);
    Future<Void> writeFactoryTest(byte[] data, IProgress listener);
    Future<String> readWechatVerification(String verifyCode);
    Future<WatchFaceIdList> readAllWatchfaceId();
    Future<Void> writeSensorString(String value);
    Future<Void> writeMusicRefresh();
    Future<Void> writeMusicRefresh(MusicRefreshPeriod period);
    Future<Void> writeStorageSync(int param1, int param2, StoragySyncType type);
    Future<List<PaceMusic>> readMusicList(IProgress listener);
    Future<DeviceInfos> readDeviceInfos();
    Future<Boolean> readBondState();
    int getMaxSendSize();
    boolean isFactoryTestMode();
    void setFactoryTestMode(boolean testMode);

    /**
     * The link the protocol writes through: one GATT write per command page, one GATT read per
     * reply.
     */
    interface IBleDeviceManager {
        void readCmd(String name, int type, ICallback<byte[]> callback);

        int getMaxSendSize();

        void writeCmd(String cmdName, int retryTimes, byte[] data, ICallback callback);
    }

    /**
     * Outcome of one link operation.
     */
    interface ICallback<T> {
        boolean onSucceed(T data);

        void onFailed(Throwable e);
    }

    /**
     * Progress of a paged transfer: pages done out of total.
     */
    interface IProgress {
        void onProgress(int total, int current);

        void onEnd(int status);
    }

    /**
     * Sees every value written or read, before it is encoded or after it is decoded.
     */
    interface IPaceTestListener {
        void onWriteData(Value value);

        void onReadData(Value value);
    }

    /**
     * A group of settings written with one paged command.
     */
    interface BatchSettings {
        Value fromParams();
    }

    /**
     * What the band answers to the start of a file transfer.
     */
    class FileTransferInfo {
    }

    enum Sex {
        FEMALE(0), MALE(1);

        private final int data;

        Sex(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }

    /**
     * Phone system, as in SettingsConstant.PHONE_OS_TYPE_*.
     */
    enum OsType {
        OS_TYPE_IOS(0), OS_TYPE_ANDROID(1);

        private final int data;

        OsType(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }

    /**
     * Wearing hand, as in SettingsConstant.WEAR_HAND_SETTINGS_*.
     */
    enum Hand {
        LEFT(0), RIGHT(1);

        private final int data;

        Hand(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }

    /**
     * The band's on/off switches, written as [type, 0|1].
     */
    enum SwtichType {
        SWITCH_CALL(1),
        SWITCH_SMS(2),
        SWITCH_QQ_MSG(3),
        SWITCH_WECHAT_MSG(4),
        SWITCH_RAISE_HAND_SCREEN_ON(5),
        SWITCH_HRM_AUTO_DETECE(6),
        SWITCH_OFF_WRIST_DETECT(7);

        private final int data;

        SwtichType(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }

    /**
     * Kind of a forwarded message: the kinds the band has switches for, numbered as their
     * SwtichType (the only numbering of these kinds the code gives).
     */
    enum MessageType {
        MESSAGE_CALL(SwtichType.SWITCH_CALL),
        MESSAGE_SMS(SwtichType.SWITCH_SMS),
        MESSAGE_QQ(SwtichType.SWITCH_QQ_MSG),
        MESSAGE_WECHAT(SwtichType.SWITCH_WECHAT_MSG);

        private int data;

        MessageType(SwtichType kind) {
            this.data = kind.getData();
        }

        public int getData() {
            return data;
        }
    }

    /**
     * Weather codes, numbered as the weather service numbers them (unknown is -1).
     */
    enum WeatherType {
        WEATHER_TYPE_UNKNOW(-1),
        WEATHER_TYPE_SUNNY(0),
        WEATHER_TYPE_CLOUDY(1),
        WEATHER_TYPE_OVERCAST(2),
        WEATHER_TYPE_RAIN_LIGHT(3),
        WEATHER_TYPE_RAIN_MODERATE(4),
        WEATHER_TYPE_RAIN_HEAVY(5),
        WEATHER_TYPE_RAIN_STORM(6),
        WEATHER_TYPE_RAIN_SHOWER(7),
        WEATHER_TYPE_RAIN_THUNDERSTORM(8),
        WEATHER_TYPE_SNOW_LIGHT(9),
        WEATHER_TYPE_SNOW_MODERATE(10),
        WEATHER_TYPE_SNOW_HEAVY(11),
        WEATHER_TYPE_SNOW_STORM(12),
        WEATHER_TYPE_MIST(13),
        WEATHER_TYPE_SANDDUST(14),
        WEATHER_TYPE_RAINANDSNOW(15);

        private final int data;

        WeatherType(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }

    /**
     * Wi-Fi authentication modes, with the WLM API's values.
     */
    enum WifiAuth {
        WLM_WPA_AUTH_DISABLED(0x0000),
        WLM_WPA_AUTH_PSK(0x0004),
        WLM_WPA2_AUTH_PSK(0x0080),
        WLM_WPA_WPA2_AUTH_PSK(0x0084);

        private final int data;

        WifiAuth(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }

    /**
     * Wi-Fi encryption modes, with the WLM API's values.
     */
    enum WifiEncryption {
        WLM_ENCRYPT_WEP(1),
        WLM_ENCRYPT_TKIP(2),
        WLM_ENCRYPT_AES(4),
        WLM_ENCRYPT_TKIP_AES(6);

        private final int data;

        WifiEncryption(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }

    enum MusicRefreshPeriod {
        PERIOD_START(0);

        private final int data;

        MusicRefreshPeriod(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }

    /**
     * What a storage sync is about.
     */
    enum StoragySyncType {
        STORAGY_SYNC_GPS(1);

        private final int data;

        StoragySyncType(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }
}
