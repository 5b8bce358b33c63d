/*
 * Converts between the raw byte payloads exchanged with the ring and the model objects the app
 * uses. The readers take a TwsMsg, get its payload with getDataByte and read fixed offsets.
 * getBattery, getUserData, getRingTime and getManufacturerInfo catch any exception and return
 * null, getBindResult returns false, and getSportStatus, getAlarm and getSwitchControll let
 * exceptions escape. The writers build fixed-size buffers for user data, call notices, bind
 * requests and history requests. Alarms take a bit-string path: each alarm becomes a 40-character
 * string of '0' and '1', the strings are concatenated and then packed eight characters per byte,
 * and decoding reverses this through formatString and getAlarmInfoByBytesString.
 */
package com.tencent.tws.pipe.ring;

import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.pipe.ring.model.AlarmInfo;
import com.tencent.tws.pipe.ring.model.ManufacturerInfo;
import com.tencent.tws.pipe.ring.model.RingBatteryInfo;
import com.tencent.tws.pipe.ring.model.RingTime;
import com.tencent.tws.pipe.ring.model.RscHistoryRequestInfo;
import com.tencent.tws.pipe.ring.model.SportStatus;
import com.tencent.tws.pipe.ring.model.SwitchControll;
import com.tencent.tws.pipe.ring.model.UserDataInfo;
import com.tencent.tws.pipe.utils.ByteReader;
import com.tencent.tws.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class RingUtil {
	public static final String TAG = "Rings";

	/**
	 * Level is the raw signed first payload byte; an empty payload or a failed read yields null.
	 */
	public static RingBatteryInfo getBattery(TwsMsg msg) {
		byte[] data;
		RingBatteryInfo bin = null;
		try {
			data = msg.getDataByte();
			bin = new RingBatteryInfo();
			bin.level = data[0];
		} catch (Exception e) {
			bin = null;
		}

		return bin;
	}

	public static UserDataInfo getUserData(TwsMsg msg) throws Throwable {
		byte[] data = null;
		UserDataInfo userinfo = null;
		try {
			data = msg.getDataByte();
			ByteReader reader = new ByteReader(data);
			userinfo = new UserDataInfo();
			int length = data.length;
			// Layout: sex at byte 0, age at 1, lenth at 2, height at bytes 3-4, weight at 5-6, and
			// an optional long-sit time at 7-8. The two-byte fields use whatever byte order
			// ByteReader.readIntTwo implements, and any failure nulls the whole result.
			userinfo.sex = data[0];
			userinfo.age = reader.readIntByOne(1);
			userinfo.lenth = reader.readIntByOne(2);
			userinfo.height = reader.readIntTwo(3);
			userinfo.weight = reader.readIntTwo(5);
			// A 7-byte payload, the size getUserByte writes, leaves longsittime at its default.
			if (length > 7) {
				userinfo.longsittime = reader.readIntTwo(7);
			}
		} catch (Exception e) {
			userinfo = null;
		}

		return userinfo;
	}

	/**
	 * Builds the 7-byte record in the offsets getUserData reads, without the long-sit time. Sex,
	 * age and lenth keep only their low byte, and height and weight keep the first two bytes of
	 * ByteUtils.getBytes, so they must fit in two bytes for a round trip.
	 */
	public static byte[] getUserByte(UserDataInfo userinfo) {
		byte[] userdata = new byte[7];
		userdata[0] = (byte) userinfo.sex;
		userdata[1] = (byte) userinfo.age;
		userdata[2] = (byte) userinfo.lenth;
		byte[] heightbyte = ByteUtils.getBytes(userinfo.height);
		userdata[3] = heightbyte[0];
		userdata[4] = heightbyte[1];
		byte[] weightbyte = ByteUtils.getBytes(userinfo.weight);
		userdata[5] = weightbyte[0];
		userdata[6] = weightbyte[1];

		return userdata;
	}

	/**
	 * Reads year from bytes 0-1, then month, day, hour, minute and second one byte each, the same
	 * offsets RscHandler.writeSysTime writes; any failure returns null.
	 */
	public static RingTime getRingTime(TwsMsg msg) throws Throwable {
		byte[] data = null;
		RingTime time = null;
		try {
			data = msg.getDataByte();
			ByteReader reader = new ByteReader(data);
			time = new RingTime();

			time.year = reader.readIntTwo(0);
			time.month = reader.readIntByOne(2);
			time.day = reader.readIntByOne(3);
			time.hour = reader.readIntByOne(4);
			time.min = reader.readIntByOne(5);
			time.sec = reader.readIntByOne(6);
		} catch (Exception e) {
			time = null;
		}
		return time;
	}

	/**
	 * Nothing is caught here, so a null payload or a failed read reaches the caller. Running and
	 * speed are one byte each at 0-1, then seven two-byte fields fill offsets 2 to 15.
	 */
	public static SportStatus getSportStatus(TwsMsg msg) throws Throwable {

		byte[] data = null;
		data = msg.getDataByte();
		ByteReader reader = new ByteReader(data);

		SportStatus sportstatus = null;

		sportstatus = new SportStatus();
		sportstatus.running = reader.readIntByOne(0);
		sportstatus.instantaneousSpeed = reader.readIntByOne(1);
		sportstatus.instantaneousStride = reader.readIntTwo(2);
		sportstatus.totalDistance = reader.readIntTwo(4);
		sportstatus.instantaneousCalorie = reader.readIntTwo(6);
		sportstatus.instantaneousSporttime = reader.readIntTwo(8);
		sportstatus.instantaneousDeeptime = reader.readIntTwo(10);
		sportstatus.instantaneousLighttime = reader.readIntTwo(12);
		sportstatus.instantaneousWeektimes = reader.readIntTwo(14);
		// Rate and blood at bytes 16 and 17 are read only for payloads longer than 16 bytes; the
		// 16-byte form leaves them at their defaults.
		if (data.length > 16) {
			sportstatus.rate = reader.readIntByOne(16);
			sportstatus.blood = reader.readIntByOne(17);
		}

		return sportstatus;
	}

	/**
	 * Builds the 20-byte call notice: header 01 00, then the number in the platform default
	 * charset, cut to its first 18 bytes and zero-filled after. For example "12" gives 01 00 31 32
	 * followed by 16 zero bytes.
	 */
	public static byte[] getNotifyNewCall(String phone) {
		QRomLog.d(TAG, "getNotifyNewCall:" + phone);
		byte[] data = new byte[20];
		data[0] = 0x01;
		data[1] = 0x00;
		byte[] phonedata = phone.getBytes();
		if (phonedata.length < 18) {
			System.arraycopy(phonedata, 0, data, 2, phonedata.length);
		} else {
			System.arraycopy(phonedata, 0, data, 2, 18);
		}

		return data;
	}

	/**
	 * Same 20-byte layout as getNotifyNewCall; only the header differs, 00 01 here.
	 */
	public static byte[] getNotifyNewUnCall(String phone) {
		QRomLog.d(TAG, "getNotifyNewCall:" + phone);
		byte[] data = new byte[20];
		data[0] = 0x00;
		data[1] = 0x01;
		byte[] phonedata = phone.getBytes();
		if (phonedata.length < 18) {
			System.arraycopy(phonedata, 0, data, 2, phonedata.length);
		} else {
			System.arraycopy(phonedata, 0, data, 2, 18);
		}

		return data;
	}

	/**
	 * Header 00 00, with the number placed as in getNotifyNewCall.
	 */
	public static byte[] getNotifyCallHangUp(String phone) {
		QRomLog.d(TAG, "getNotifyNewCall:" + phone);
		byte[] data = new byte[20];
		data[0] = 0x00;
		data[1] = 0x00;
		byte[] phonedata = phone.getBytes();
		if (phonedata.length < 18) {
			System.arraycopy(phonedata, 0, data, 2, phonedata.length);
		} else {
			System.arraycopy(phonedata, 0, data, 2, 18);
		}

		return data;
	}

	public static ArrayList<AlarmInfo> getAlarm(TwsMsg msg) {
		byte[] data = msg.getDataByte();
		int length = data.length;
		ArrayList<String> binaryString = new ArrayList<String>();
		// Only a non-empty payload whose length is a multiple of 5 is decoded; a 7-byte payload,
		// for instance, yields an empty list.
		if (length <= 0 || length % 5 != 0) {
		} else {
			int blocks = length / 5;
			for (int i = 0; i < blocks; i++) {
				// Integer.toBinaryString sign-extends negative bytes to 32 characters, so
				// formatString keeps the last 8: byte 0x85 gives a 32-character string trimmed to
				// 10000101, while 0x05 gives 101, padded to 00000101.
				String b1 = formatString(Integer.toBinaryString(data[i * 5 + 0]), 8);
				String b2 = formatString(Integer.toBinaryString(data[i * 5 + 1]), 8);
				String b3 = formatString(Integer.toBinaryString(data[i * 5 + 2]), 8);
				String b4 = formatString(Integer.toBinaryString(data[i * 5 + 3]), 8);
				String b5 = formatString(Integer.toBinaryString(data[i * 5 + 4]), 8);
				binaryString.add(b1 + b2 + b3 + b4 + b5);
			}
		}

		ArrayList<AlarmInfo> list = new ArrayList<AlarmInfo>();
		for (int i = 0; i < binaryString.size(); i++) {
			// The block position is used only by the empty-slot placeholder; a rejected block adds
			// null to the list rather than being skipped.
			AlarmInfo alarm = RingUtil.getAlarmInfoByBytesString(binaryString.get(i), i);
			list.add(alarm);
		}

		return list;
	}

	// Each alarm is 40 bits: year-2000 (6), month (4), day (5), hour (5), minute (6),
	// alarm number (3), 4 unused bits, repeat type (7).
	public static AlarmInfo getAlarmInfoByBytesString(String bytes, int index) {
		QRomLog.d(TAG, "getAlarmInfoByBytesString:" + bytes);
		AlarmInfo alarmInfo = null;

		// A year field of all ones marks an empty slot: the placeholder takes the block position
		// as its number, year 2063 (63 + 2000) and a false flag.
		if (bytes.startsWith("111111")) {
			alarmInfo = new AlarmInfo(index, 2063, 2, 31, 23, 59, 127, false);
		} else {
			String yearStr = bytes.substring(0, 6);
			String moutStr = bytes.substring(6, 10);
			String dayStr = bytes.substring(10, 15);
			String hourStr = bytes.substring(15, 20);
			String munitStr = bytes.substring(20, 26);
			String alarmNoStr = bytes.substring(26, 29);
			// Bits 29 to 32 are the four unused bits and are not read.
			String repeatTypeStr = bytes.substring(33, 40);

			int year = Integer.valueOf(yearStr, 2);
			int mouth = Integer.valueOf(moutStr, 2);
			int day = Integer.valueOf(dayStr, 2);
			int hour = Integer.valueOf(hourStr, 2);
			int munite = Integer.valueOf(munitStr, 2);
			int alarmNo = Integer.valueOf(alarmNoStr, 2);
			int repeatType = Integer.valueOf(repeatTypeStr, 2);

			// The wire number is one-based and AlarmInfo holds it zero-based; getAlarmInfo adds
			// the one back when encoding.
			alarmNo = alarmNo - 1;

			// A zero year, month or day returns null instead of an alarm.
			if (!(year == 0 || mouth == 0 || day == 0)) {
				alarmInfo = new AlarmInfo(alarmNo, year + 2000, mouth, day, hour, munite, repeatType, true);
			}
		}

		return alarmInfo;
	}

	/**
	 * Pads on the left with zeros up to length, e.g. 101 at width 8 becomes 00000101; an input
	 * longer than length is replaced by its last 8 characters.
	 */
	private static String formatString(String bytes, int length) {
		StringBuffer sb = new StringBuffer(bytes);

		int byteslength = bytes.length();
		if (byteslength <= length) {
			for (int i = length - 1; i >= byteslength; i--) {
				sb.insert(0, '0');
			}
		} else if (byteslength > length) {
			sb.delete(0, byteslength);
			for (int i = byteslength - 8; i < byteslength; i++) {
				sb.append(bytes.charAt(i));
			}
		}

		return sb.toString();
	}

	/**
	 * Encodes each alarm in the 40-bit layout getAlarmInfoByBytesString decodes. For example year
	 * 2010 is sent as 10, written 001010. A null or empty list yields an empty array.
	 */
	public static byte[] getAlarmInfo(List<AlarmInfo> list) {
		char[] bytes = new char[0];
		if (list != null) {
			for (AlarmInfo alarm : list) {
				StringBuffer sb = new StringBuffer();
				sb.append(formatString(Integer.toBinaryString((alarm.Year - 2000)), 6));
				sb.append(formatString(Integer.toBinaryString((alarm.Mouth)), 4));
				sb.append(formatString(Integer.toBinaryString((alarm.Day)), 5));
				sb.append(formatString(Integer.toBinaryString((alarm.Hour)), 5));
				sb.append(formatString(Integer.toBinaryString((alarm.Munite)), 6));
				sb.append(formatString(Integer.toBinaryString((alarm.AlarmNo + 1)), 3));
				sb.append("0000");
				sb.append(formatString(Integer.toBinaryString((alarm.RepeatType)), 7));
				// Each alarm's 40 characters are appended in list order, so alarm k occupies
				// output bytes 5k to 5k+4.
				bytes = RingUtil.getMergeBytes(bytes, sb.toString().toCharArray());
			}
		}

		return getBytes(bytes);
	}

	/**
	 * Packs each group of 8 characters into one byte with the first character as the most
	 * significant bit, so 10000101 becomes 0x85; characters after the last full group of 8 are
	 * dropped.
	 */
	private static byte[] getBytes(char[] bits) {
		int index = 0;
		byte[] bytes = new byte[bits.length / 8];
		for (int i = 0; i < bytes.length; i++) {
			for (index = 7; index >= 0; index--) {
				byte bit = (byte) (bits[i * 8 + index] == '1' ? 1 : 0);
				if (bit == 1) {
					bytes[i] = (byte) ((1 << (7 - index)) | bytes[i]);
				}
			}
		}
		return bytes;
	}

	/**
	 * Returns a new array holding bs1 followed by bs2.
	 */
	private static char[] getMergeBytes(char[] bs1, char[] bs2) {
		int len1 = bs1.length;
		int len2 = bs2.length;
		char[] bytes = new char[len1 + len2];
		for (int i = 0; i < len1; i++) {
			bytes[i] = bs1[i];
		}
		for (int i = 0; i < len2; i++) {
			bytes[len1 + i] = bs2[i];
		}

		return bytes;
	}

	public static ManufacturerInfo getManufacturerInfo(TwsMsg msg) {
		ManufacturerInfo mif = null;
		try {
			byte[] data = msg.getDataByte();
			mif = new ManufacturerInfo();
			// The whole payload becomes the name, decoded with the platform default charset.
			mif.name = new String(data);
		} catch (Exception e) {
			mif = null;
		}
		return mif;
	}

	/**
	 * True only when the first byte is 0; any other value, an empty payload or a read failure
	 * gives false.
	 */
	public static boolean getBindResult(TwsMsg msg) {
		boolean result = false;
		try {
			byte[] data = msg.getDataByte();
			if (data[0] == 0) {
				result = true;
			}
		} catch (Exception e) {
		}
		
		return result ;
	}
	
	/**
	 * Bind request: the first 4 bytes of deviceId's default-charset encoding, then 0. deviceId
	 * must encode to at least 4 bytes or arraycopy throws.
	 */
	public static byte[] getBindData(String deviceId){
		byte[] data = new byte[5];
		data[4] = 0x00;
		System.arraycopy(deviceId.getBytes(), 0, data, 0, 4);
		return data ;
	}
	
	/**
	 * Unbind uses the same layout with a final byte of 1.
	 */
	public static byte[] getUnBindData(String deviceId){
		byte[] data = new byte[5];
		data[4] = 0x01;
		System.arraycopy(deviceId.getBytes(), 0, data, 0, 4);
		return data ;
	}
	
	/**
	 * Puts type in the high four bits and time in the low four, e.g. type 2 and time 3 give
	 * 00100011 = 0x23. Both must be 0 to 15, since toBinString does not shorten a wider value.
	 */
	public static byte[]  getRscHistory(RscHistoryRequestInfo request ){
		
		String ex = toBinString((byte)request.type, 4);
		String ed = toBinString((byte)request.time, 4);
		
		byte[] data = new byte[1];
		data[0] = getByteByString(ex+ed);
		
		return data ;
	}

	// Left-pads the binary form of the value with zeros up to the given width.
	private static String toBinString(byte value, int width) {
		// A negative value yields 32 characters, and no padding is added once the string already
		// reaches width.
		String bits = Integer.toBinaryString(value);
		int length = bits.length();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < width - length; i++) {
			sb.append("0");
		}
		return sb.append(bits).toString();
	}

	/**
	 * Reads the characters as a binary number, most significant first, e.g. 00100011 gives 35; any
	 * character other than '1' counts as 0, and the cast keeps only the low 8 bits.
	 */
	public static byte getByteByString(String bits) {
		char[] chars = bits.toCharArray();
		int value = 0;
		for (int i = 0; i < chars.length; i++) {
			value = value * 2 + (chars[i] == '1' ? 1 : 0);
		}
		return (byte) value;
	}
	
	/**
	 * Reads the three low bits of the first byte: bit 0 auto heart rate, bit 1 hand screen, bit 2
	 * wrist detection. Taking the last three characters still works when toBinString returns more.
	 * For example 0x05 gives 101: heart rate on, hand screen off, wrist detection on. An empty
	 * payload throws.
	 */
	public static SwitchControll  getSwitchControll(TwsMsg msg){
			byte[] config = msg.getDataByte();
			String status = toBinString(config[0], 3);
			
			int length = status.length();
			char ex = status.charAt(length - 1);
			char ed = status.charAt(length - 2);
			char bind = status.charAt(length - 3);
			
			SwitchControll switchControll = new SwitchControll();
			switchControll.isAutoHeartRate = ex == '0' ? false : true;
			switchControll.isHandScreen = ed == '0' ? false : true;
			switchControll.isWristDetection = bind == '0' ? false : true;
			
			return switchControll ;
	}
}
