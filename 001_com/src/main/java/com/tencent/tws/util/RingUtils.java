/*
 * Converts ring messages between raw payload bytes and model objects, in both directions. Parsers
 * read fixed offsets from TwsMsg payloads through ByteReader. Most of them catch exceptions and
 * return null or false, but getSportStatus, getAlarm and getSwitchControll let exceptions
 * propagate. Builders lay out fixed-size packets: 20 bytes for call notices, 5 for bind or unbind,
 * 7 for user data and 1 for history requests. Alarms travel as 5-byte (40-bit) records;
 * formatString turns them into bit strings that are sliced into fields, and getMergeBytes and
 * getBytes pack them back.
 */
package com.tencent.tws.util;

import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.pipe.ring.model.ManufacturerInfo;
import com.tencent.tws.pipe.ring.model.NewAlarmInfo;
import com.tencent.tws.pipe.ring.model.RingBatteryInfo;
import com.tencent.tws.pipe.ring.model.RingTime;
import com.tencent.tws.pipe.ring.model.RscHistoryRequestInfo;
import com.tencent.tws.pipe.ring.model.SportStatus;
import com.tencent.tws.pipe.ring.model.SwitchControll;
import com.tencent.tws.pipe.ring.model.UserDataInfo;
import com.tencent.tws.pipe.utils.ByteReader;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * 用来处理ring消息和消息实体类转化
 */
public class RingUtils {
    public static final String TAG = "Rings";

    /**
     * 获取电量数据
     * @param msg
     * @return
     */
    public static RingBatteryInfo getBattery(TwsMsg msg){
        RingBatteryInfo battery = null;
        try{
            byte[] data = msg.getDataByte();
            battery = new RingBatteryInfo();
            // The level is the first payload byte. A null or empty payload throws here, and the
            // catch turns that into a null result.
            battery.level = data[0];
        }catch (Exception e){
            battery = null;
        }

        return battery;
    }

    /**
     * 获取用户信息
     * @param msg
     * @return
     * @throws Throwable
     */
    public static UserDataInfo getUserData(TwsMsg msg) throws Throwable {
        UserDataInfo data = null;
        try {
            byte[] bytes = msg.getDataByte();
            ByteReader dr = new ByteReader(bytes);
            data = new UserDataInfo();
            // Layout: byte 0 sex (read directly), byte 1 age, byte 2 lenth, bytes 3-4 height,
            // bytes 5-6 weight, and bytes 7-8 longsittime. The last field is read only when the
            // payload is longer than 7 bytes; otherwise it keeps its default.
            int low = bytes.length;
            data.sex = bytes[0];
            data.age = dr.readIntByOne(1);
            data.lenth = dr.readIntByOne(2);
            data.height = dr.readIntTwo(3);
            data.weight = dr.readIntTwo(5);
            if (low > 7) {//老版本设备没有长坐提醒时间的处理，必须判断
                data.longsittime = dr.readIntTwo(7);
            }
        } catch (Exception e) {
            data = null;
        }

        return data;
    }

    /**
     * 将UserDataInfo对象转成bytes[]用来发送给硬件
     * @param userDataInfo
     * @return
     */
    public static byte[] getUserByte(UserDataInfo userDataInfo) {
        // Uses the same 7-byte layout as getUserData but never sends longsittime. Height and
        // weight take the first two bytes from ByteUtils.getBytes, whose byte order is defined
        // there.
        byte mBytes[] = new byte[7];
        mBytes[0] = (byte) userDataInfo.sex;
        mBytes[1] = (byte) userDataInfo.age;
        mBytes[2] = (byte) userDataInfo.lenth;

        byte[] mByte_height = ByteUtils.getBytes(userDataInfo.height);
        mBytes[3] = mByte_height[0];
        mBytes[4] = mByte_height[1];

        byte[] mByte_weight = ByteUtils.getBytes(userDataInfo.weight);
        mBytes[5] = mByte_weight[0];
        mBytes[6] = mByte_weight[1];
        return mBytes;
    }

    /**
     * 获取指环的时间
     * @param msg
     * @return
     * @throws Throwable
     */
    public static RingTime getRingTime(TwsMsg msg) throws Throwable {
        RingTime rt = null;
        try {
            byte[] bytes = msg.getDataByte();
            ByteReader dr = new ByteReader(bytes);
            rt = new RingTime();
            int offset = 0;
            // Layout is a 2-byte year followed by one byte each for month, day, hour, minute and
            // second, 7 bytes in all; a shorter payload ends in the catch and returns null.
            rt.year = dr.readIntTwo(offset);
            offset += 2;
            rt.month = dr.readIntByOne(offset);
            offset += 1;
            rt.day = dr.readIntByOne(offset);
            offset += 1;
            rt.hour = dr.readIntByOne(offset);
            offset += 1;
            rt.min = dr.readIntByOne(offset);
            offset += 1;
            rt.sec = dr.readIntByOne(offset);
        } catch (Exception e) {
            rt = null;
        }
        return rt;
    }

    /**
     * 获取运动状态数据
     * @param msg
     * @return
     * @throws Throwable
     */
    public static SportStatus getSportStatus(TwsMsg msg) throws Throwable {
        SportStatus ss = null;
        // There is no try here, so a null or short payload throws to the caller. The base layout
        // covers bytes 0-15: running, speed, then two bytes each for stride, distance, calorie,
        // sport time, deep time, light time and week times.
        byte[] bytes = msg.getDataByte();
        ByteReader dr = new ByteReader(bytes);
        ss = new SportStatus();
        int offset = 0;
        ss.running = dr.readIntByOne(offset);
        offset += 1;
        ss.instantaneousSpeed = dr.readIntByOne(offset);
        offset += 1;
        ss.instantaneousStride = dr.readIntTwo(offset);
        offset += 2;
        ss.totalDistance = dr.readIntTwo(offset);
        offset += 2;
        ss.instantaneousCalorie = dr.readIntTwo(offset);
        offset += 2;
        ss.instantaneousSporttime = dr.readIntTwo(offset);
        offset += 2;
        ss.instantaneousDeeptime = dr.readIntTwo(offset);
        offset += 2;
        ss.instantaneousLighttime = dr.readIntTwo(offset);
        offset += 2;
        ss.instantaneousWeektimes = dr.readIntTwo(offset);
        //心率
        if (bytes.length > 16){
            // Moving the offset to 16 puts rate at byte 16 and blood at byte 17.
            offset += 2;

            ss.rate = dr.readIntByOne(offset);
            offset += 1;
            ss.blood = dr.readIntByOne(offset);

        }
        return ss;
    }


    /**
     * 获取通知电话数据
     * @param msg
     * @return
     */
    public static byte[] getNotifyNewCall(String msg) {
        QRomLog.d(TAG, "getNotifyNewCall:" + msg);
        // Packet is 20 bytes. Bytes 0-1 are a flag pair: (1,0) here, (0,1) for the unanswered call
        // and (0,0) for hang-up. Bytes 2-19 hold up to 18 bytes of the string in the platform
        // default charset; longer text is cut at 18 bytes, even mid-character, and unused bytes
        // stay zero.
        byte[] mBytes = new byte[20];
        mBytes[0] = (byte) 1;
        mBytes[1] = (byte) 0;
        byte[] inByte = msg.getBytes();
        if (inByte.length < 18) {
            System.arraycopy(inByte, 0, mBytes, 2, inByte.length);
        } else {
            System.arraycopy(inByte, 0, mBytes, 2, 18);
        }
        return mBytes;
    }

    /**
     * 获取来电状态未接
     * @param msg
     * @return
     */
    public static byte[] getNotifyNewUnCall(String msg) {
        // Same layout as getNotifyNewCall with the flag pair (0,1); it also reuses that method's
        // log text.
        QRomLog.d(TAG, "getNotifyNewCall:" + msg);
        byte[] mBytes = new byte[20];
        mBytes[0] = (byte) 0;
        mBytes[1] = (byte) 1;
        byte[] inByte = msg.getBytes();
        if (inByte.length < 18) {
            System.arraycopy(inByte, 0, mBytes, 2, inByte.length);
        } else {
            System.arraycopy(inByte, 0, mBytes, 2, 18);
        }
        return mBytes;
    }

    /**
     * 结束来电状态
     * @param msg
     * @return
     */
    public static byte[] getNotifyCallHangUp(String msg) {
        // Same layout as getNotifyNewCall with the flag pair (0,0).
        QRomLog.d(TAG, "getNotifyNewCall:" + msg);
        byte[] mBytes = new byte[20];
        mBytes[0] = (byte) 0;
        mBytes[1] = (byte) 0;
        byte[] inByte = msg.getBytes();
        if (inByte.length < 18) {
            System.arraycopy(inByte, 0, mBytes, 2, inByte.length);
        } else {
            System.arraycopy(inByte, 0, mBytes, 2, 18);
        }
        return mBytes;
    }


    /**
     * 获取闹钟数据
     * @param msg
     * @return
     */
    public static ArrayList<NewAlarmInfo> getAlarm(TwsMsg msg) {
        byte[] mBytes = msg.getDataByte();
        int itemCount = mBytes.length;

        ArrayList<String> alarms = new ArrayList<>();
        // The payload length must be a positive multiple of 5, otherwise the result is an empty
        // list. A 10-byte payload, for example, gives two records of 40 bit characters each.
        if (itemCount > 0 && itemCount % 5 == 0) {
            itemCount /= 5;
            for (int i = 0; i < itemCount; i++) {
                // A negative byte yields 32 sign-extended bits, which formatString cuts back to
                // the last 8; non-negative bytes are left-padded to 8. For example, 5 becomes
                // "00000101" and -1 becomes "11111111".
                String time = formatString(Integer.toBinaryString(mBytes[i * 5 + 0]), 8);
                time += formatString(Integer.toBinaryString(mBytes[i * 5 + 1]), 8);
                time += formatString(Integer.toBinaryString(mBytes[i * 5 + 2]), 8);
                time += formatString(Integer.toBinaryString(mBytes[i * 5 + 3]), 8);
                time += formatString(Integer.toBinaryString(mBytes[i * 5 + 4]), 8);
                alarms.add(time);
            }
        }
        ArrayList<NewAlarmInfo> mData = new ArrayList<>();
        for (int i = 0; i < alarms.size(); i++) {
            // The index is used only for the placeholder record. Decoded entries can be null and
            // are added to the list anyway.
            NewAlarmInfo info = getAlarmInfoByBytesString(alarms.get(i), i);
            mData.add(info);
        }
        return mData;
    }

    /**
     * 二进制字符串转闹钟信息
     * @param time
     * @param index
     * @return
     */
    public static NewAlarmInfo getAlarmInfoByBytesString(String time, int index) {
        QRomLog.d(TAG, "getAlarmInfoByBytesString:" + time);
        NewAlarmInfo info = null;

        // A record whose top six bits are all ones is an unset slot. It gets fixed placeholder
        // values with the last flag false.
        if (time.startsWith("111111")) {
            info = new NewAlarmInfo(index, 2063, 2, 31, 23, 59, 127, false);
        } else {
            // Bit layout, most significant first: 0-5 year offset from 2000, 6-9 month, 10-14 day,
            // 15-19 hour, 20-25 minute, 26-28 alarm number (1-based), 29-32 skipped, 33-39 repeat
            // type. This is the same order getAlarmInfo writes.
            String year = time.substring(0, 6);
            String mouth = time.substring(6, 10);
            String day = time.substring(10, 15);
            String hour = time.substring(15, 20);
            String munite = time.substring(20, 26);
            String alarmNo = time.substring(26, 29);
            String RepeatType = time.substring(33, 40);
            int mYear = Integer.valueOf(year, 2);
            int mMouth = Integer.valueOf(mouth, 2);
            int mDay = Integer.valueOf(day, 2);
            int mHour = Integer.valueOf(hour, 2);
            int mMunite = Integer.valueOf(munite, 2);
            int mAlarmNo = Integer.valueOf(alarmNo, 2);
            int mRepeatType = Integer.valueOf(RepeatType, 2);
            // Year, month and day must all be non-zero, otherwise the result stays null.
            if (mYear != 0 && mMouth != 0 && mDay != 0) {
                info = new NewAlarmInfo(mAlarmNo - 1, mYear + 2000, mMouth, mDay, mHour, mMunite, mRepeatType, true);
            }
        }
        return info;
    }

    /**
     * 转成字符串
     * @param mBytes
     * @param length
     * @return
     */
    private static String formatString(String mBytes, int length) {
        // Left-pads with zeros up to length, so "101" with length 8 becomes "00000101". A longer
        // input keeps only its last 8 characters, whatever length was asked for.
        StringBuffer str = new StringBuffer(mBytes);
        int count = mBytes.length();
        if (count <= length) {
            for (int i = length - 1; i >= count; i--) {
                str.insert(0, '0');
            }
        } else if (count > length) {
            str.delete(0, count);
            for (int j = count - 8; j < count; j++) {
                str.append(mBytes.charAt(j));
            }
        }
        return str.toString();
    }


    /**
     * 拼包获取闹钟发送给硬件所需数据
     * @param infos
     * @return
     */
    public static byte[] getAlarmInfo(List<NewAlarmInfo> infos) {
        // Each alarm contributes 6+4+5+5+6+3+4+7 = 40 bits, so n alarms pack into 5n bytes. The
        // year is stored as an offset from 2000 and AlarmNo is shifted to 1-based. A null list
        // yields an empty array.
        char[] data = new char[0];
        if (infos != null) {
            for (NewAlarmInfo info : infos) {
                StringBuilder mBytes = new StringBuilder();
                mBytes.append(formatString(Integer.toBinaryString(info.Year - 2000), 6));
                mBytes.append(formatString(Integer.toBinaryString(info.Mouth), 4));
                mBytes.append(formatString(Integer.toBinaryString(info.Day), 5));
                mBytes.append(formatString(Integer.toBinaryString(info.Hour), 5));
                mBytes.append(formatString(Integer.toBinaryString(info.Munite), 6));
                mBytes.append(formatString(Integer.toBinaryString(info.AlarmNo + 1), 3));
                mBytes.append("0000");
                mBytes.append(formatString(Integer.toBinaryString(info.RepeatType), 7));

                data = getMergeBytes(data, mBytes.toString().toCharArray());
            }
        }

        return getBytes(data);
    }

    /**
     * char[]转byte[]
     * @param chars
     * @return
     */
    private static byte[] getBytes(char[] chars) {
        // Packs each group of 8 characters with the first one as the top bit; characters beyond a
        // multiple of 8 are dropped. For example, "00000101" becomes 5.
        byte[] b = new byte[chars.length / 8];
        for (int i = 0; i < b.length; i++) {
            //一个byte是八个bit
            for (int j = 7; j >= 0; j--) {
                //如果是1
                byte a = (byte) (chars[i * 8 + j] == '1' ? 1 : 0);
                //注意：1<<(7-j)为把a二进制表示形式最低位向左移7-j位，例如1<<4二进制表示为00010000
                if (a == 1) {
                    b[i] = (byte) ((1 << (7 - j)) | b[i]);
                }
            }
        }
        return b;
    }

    /**
     * 合并数据
     * @param b1
     * @param b2
     * @return
     */
    private static char[] getMergeBytes(char[] b1, char[] b2) {
        int l1 = b1.length;
        int l2 = b2.length;
        char[] tempByte = new char[l1 + l2];
        // Copies both arrays into a new one each call, so building n alarms copies the growing
        // buffer n times.
        System.arraycopy(b1, 0, tempByte, 0, l1);
        System.arraycopy(b2, 0, tempByte, l1, l2);
        return tempByte;
    }


    /**
     * 从消息中解析厂家信息
     * @param msg
     * @return
     */
    public static  ManufacturerInfo getManufacturerInfo(TwsMsg msg){
        ManufacturerInfo info = null;
        try{
            byte[] data = msg.getDataByte();
            info = new ManufacturerInfo();
            // The whole payload is decoded with the platform default charset.
            info.name = new String(data);
        }catch (Exception e){
            info = null;
        }
        return info;
    }

    /**
     * 获取绑定结果
     * @param msg
     * @return
     */
    public static boolean getBindResult(TwsMsg msg){
        boolean isSuccess = false;
        try{
            byte[] data = msg.getDataByte();
            // Only a first byte of 0 counts as success. A null or empty payload gives false
            // through the catch.
            if (data[0] == 0 ){
                isSuccess = true;
            }
        }catch (Exception e){
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * 拼包获取绑定所需数据
     * @param mac
     * @return
     */
    public static byte[] getBindData(String mac){
        //5个字节 1->5 0为绑定
        byte[] data = new byte[5];
        data[4] = 0;
        // Copies the first four bytes of the string's default-charset encoding, after the flag
        // byte 4 has been set to 0. A string encoding to fewer than four bytes makes arraycopy
        // throw.
        System.arraycopy(mac.getBytes(),0,data,0,4);
        return data;
    }

    /**
     * 拼包获取解绑所需数据
     * @param mac
     * @return
     */
    public static byte[] getUnBindData(String mac){
        //5个字节 1->5 1为解绑
        byte[] data = new byte[5];
        data[4] = 1;
        // Same layout as getBindData with flag byte 4 set to 1.
        System.arraycopy(mac.getBytes(),0,data,0,4);
        return data;
    }

    /**
     * 拼包获取数据包
     * @param info
     * @return
     */
    public static byte[] getRscHistory(RscHistoryRequestInfo info){
        // Type goes in the high four bits and time in the low four. For example, type 2 and time 3
        // give "0010"+"0011", which is 35.
        String typeStr = toBinString((byte)info.type,4);
        String timeStr = toBinString((byte)info.time,4);
        String dataStr = typeStr + timeStr;
        return new byte[]{getByteByString(dataStr)};
    }


    /**
     * 转成bit[]
     * @param data
     * @param len
     * @return
     */
    private static String toBinString(byte data,int len){
        // Pads to at least len characters but never shortens. A negative byte gives 32 characters.
        String binStr = Integer.toBinaryString(data);
        int size = binStr.length();
        StringBuffer type = new StringBuffer();
        for(int i = 0 ; i < len - size ; i ++){
            type.append("0");
        }
        type.append(binStr);
        return type.toString();
    }


    public static byte getByteByString(String data){
        char[] chars = data.toCharArray();
        int result = 0;
        for(char c : chars){
            // Reads the bits most significant first, and the cast keeps the low 8 bits; "00100011"
            // gives 35.
            result = result *2 + (c == '1'?1:0);
        }
        return (byte)result;
    }


    /**
     * 获取一些开关数据
     * @param msg
     * @return
     */
    public static SwitchControll getSwitchControll(TwsMsg msg){
        SwitchControll controll = null;
        byte[] data = msg.getDataByte();
        // Padding to 3 characters makes the three charAt calls valid for any byte. Bit 0 sets
        // isAutoHeartRate, bit 1 isHandScreen and bit 2 isWristDetection; for example, a byte of 5
        // ("101") sets the first and last true. An empty payload throws, since there is no try.
        String binStr = toBinString(data[0], 3);
        int len = binStr.length();
        char wrist = binStr.charAt(len - 1);
        char handScreen = binStr.charAt(len - 2);
        char veriface = binStr.charAt(len - 3);
        controll = new SwitchControll();
        controll.isAutoHeartRate = wrist == '1';
        controll.isHandScreen = handScreen == '1';
        controll.isWristDetection = veriface == '1';

        return controll;
    }
}
