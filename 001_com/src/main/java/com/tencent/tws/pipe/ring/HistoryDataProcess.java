/*
 * Rebuilds one framed record from BLE chunks: a type byte, four time bytes, a two-byte length,
 * then that many payload bytes. Each process call appends its chunk to a fixed buffer and moves a
 * state machine forward as far as the bytes allow. Once isFinish is true, getHistoryData builds
 * the result. Call init before each new frame, because nothing else resets the buffer index or the
 * state.
 */
package com.tencent.tws.pipe.ring;

import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.ring.model.HistoryData;
import com.tencent.tws.pipe.utils.ByteReader;

import java.util.Calendar;

import qrom.component.log.QRomLog;

public class HistoryDataProcess {
	private static final String TAG = HistoryDataProcess.class.getSimpleName();

	private final int STATE_INIT = 0;
	private final int STATE_TYPE = 1;
	private final int STATE_TIME = 2;
	private final int STATE_LENGTH = 3;
	private final int STATE_DATA = 4;
	private int state = STATE_INIT;

	private int type;
	private byte[] time = new byte[4];
	private int length;
	private byte[] data;

	/**
	 * Size of the reassembly buffer. Bytes past this size are dropped in process without any
	 * error.
	 */
	private final int BUFFER_LENGTH = 96000;
	private byte[] buffer = new byte[BUFFER_LENGTH];
	private int index = 0;

	public static byte[] concat(byte[] a, byte[] b) {
		int aLen = a.length;
		int bLen = b.length;
		byte[] c = new byte[aLen + bLen];
		System.arraycopy(a, 0, c, 0, aLen);
		System.arraycopy(b, 0, c, aLen, bLen);
		return c;
	}

	public void init() {
		state = STATE_INIT;
		index = 0;
		length = 0;
	}

	public synchronized void process(byte[] data) {
		QRomLog.d(TAG, "process:" + BleTool.getString(data));

		int count = Math.min(data.length, buffer.length - index);
		if (count > 0) {
			System.arraycopy(data, 0, buffer, index, count);
			index += count;
		}

		// The state checks fall through rather than using else, so one large chunk can go from
		// INIT to DATA in a single call. Example: a 10-byte first chunk whose length field reads 3
		// yields a 3-byte payload from offsets 7 to 9. If the length read 5, then 10 < 12 and the
		// call waits for more bytes.
		if (state == STATE_INIT) {
			QRomLog.d(TAG, "process:STATE_INIT");
			if (index < 1) {
				return;
			}
			type = buffer[0];
			state = STATE_TYPE;
		}
		if (state == STATE_TYPE) {
			QRomLog.d(TAG, "process:STATE_TYPE");
			if (index < 5) {
				QRomLog.d(TAG, "process:STATE_TYPE return");
				return;
			}
			System.arraycopy(buffer, 1, time, 0, 4);
			QRomLog.d(TAG, "process:to STATE_TIME");
			state = STATE_TIME;
		}
		if (state == STATE_TIME) {
			QRomLog.d(TAG, "process:STATE_TIME return");
			if (index < 7) {
				QRomLog.d(TAG, "process:STATE_TIME return");
				return;
			}
			QRomLog.d(TAG, "process:to STATE_LENGTH");

			byte[] l = new byte[2];
			System.arraycopy(buffer, 5, l, 0, 2);
			length = ByteReader.unsignedBytesToInt(l[0], l[1]);
			QRomLog.d(TAG, "process length:" + length);

			state = STATE_LENGTH;
		}
		if (state == STATE_LENGTH) {
			QRomLog.d(TAG, "process:STATE_LENGTH index:" + index);
			if (index >= length + 7) {
				this.data = new byte[length];
				System.arraycopy(buffer, 7, this.data, 0, length);
				state = STATE_DATA;
			} else {
				QRomLog.d(TAG, "process:STATE_LENGTH return");
			}
		}
	}

	public boolean isFinish() {
		QRomLog.d(TAG, "isFinish:" + BleTool.getString(data));
		return state == STATE_DATA;
	}

    public HistoryData getHistoryData() {
            HistoryData historyData = new HistoryData();
            historyData.type = type;
            historyData.data = data;

            Calendar calendar = Calendar.getInstance();
            // The year spans two bytes, so 20 and 24 give 2024. The month byte goes straight into
            // Calendar.MONTH, which counts from 0. Hour, minute and second keep the current time
            // from getInstance.
            int year = time[0] * 100 + time[1];
            int month = time[2];
            int day = time[3];
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            historyData.calendar = calendar;

            return historyData;
    }
}
