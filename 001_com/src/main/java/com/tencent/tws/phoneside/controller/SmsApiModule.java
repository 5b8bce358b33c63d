/*
 * Acts on two commands from the device. Command 15 decodes an SmsSendReq and sends its text
 * through SmsManager. Command 201 decodes a PhoneCallBackReq and marks unread inbox messages from
 * its number as read. Send and delivery status come back as broadcasts to two static receivers.
 * doSendMessage registers these on the application context the first time it runs and reuses them
 * afterwards, and each shows a toast.
 */
package com.tencent.tws.phoneside.controller;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Toast;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.PhoneCallBackReq;
import com.tencent.tws.proto.SmsSendReq;
import com.tencent.tws.util.TosUtils;

import java.util.List;

import qrom.component.log.QRomLog;

public class SmsApiModule implements ICommandHandler {
	private static final String TAG = "SmsApiModule";

	private final String RESULT_ACTION = "Action.Tws.SmsSendReq";

	/**
	 * Static, so the null checks in doSendMessage register each receiver only once, however many
	 * SmsApiModule objects exist.
	 */
	private static BroadcastReceiver sSentReceiver;
	private static BroadcastReceiver sDeliverReceiver;

	@Override
	public boolean doCommand(TwsMsg msg, Device device) {
		int cmd = msg.cmd();
		switch (cmd) {
		case 15:
			sendSmsMessage(msg);
			break;
		case 201:
			setSmsHasRead(msg);
			break;
		default:
			break;
		}
		// true is returned for every command, unknown ones included.
		return true;
	}

	private void setSmsHasRead(TwsMsg msg) {
		PhoneCallBackReq ack = new PhoneCallBackReq();
		ack.readFrom(msg.getInputStreamUTF8());
		QRomLog.v(TAG, "-----------setSmsHasRead----------" + ack.getStrPhoneCallBackNumber());
		Cursor cursor = null;
		try {
			ContentResolver cr = GlobalObj.g_appContext.getContentResolver();
			// Selects inbox rows whose address equals the callback number and whose read flag is
			// 0, newest first.
			cursor = cr.query(Uri.parse("content://sms/inbox"), new String[] { "_id", "address", "read" },
					"address= ? and read = ? ",
					new String[] { ack.getStrPhoneCallBackNumber(), "0" },
					"date desc");
			if (cursor != null) {
				ContentValues values = new ContentValues();
				values.put("read", "1");
				
				// The seen column is also set, but only when TosUtils.isTosPhone() returns true.
				if(TosUtils.isTosPhone()){
					values.put("seen", "1");
				}
				// On an empty cursor moveToFirst fails and isAfterLast is already true, so the
				// loop body never runs.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					QRomLog.v(TAG,
							cursor.getInt(cursor.getColumnIndex("_id")) + "  ,  "
									+ cursor.getString(cursor.getColumnIndex("address")));
					// Each matching row is updated on its own by _id with the same values, so
					// three unread messages from one number mean three updates.
					GlobalObj.g_appContext.getContentResolver().update(Uri.parse("content://sms/inbox"), values,
							"_id=?", new String[] { "" + cursor.getInt(cursor.getColumnIndex("_id")) });
					cursor.moveToNext();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void sendSmsMessage(TwsMsg msg) {
		QRomLog.v(TAG, "-----------SmsSendReqHandler----------");
		try {
			SmsSendReq smsSendReq = new SmsSendReq();
			smsSendReq.readFrom(msg.getInputStreamUTF8());
			doSendMessage(smsSendReq);
		} catch (Exception e) {
			Log.e("SmsSendReqHandler", "Error:" + e);
		}
	}

	private void doSendMessage(SmsSendReq pkgData) {
		String phoneNumber = pkgData.getStrSmsNumber();
		String message = pkgData.getStrSmsContent();

		// 处理返回的发送状态
		String SENT_SMS_ACTION = "SENT_SMS_ACTION";
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every send share one PendingIntent per
		// action, so all parts of all messages report through the same receiver.
		PendingIntent sentPI = PendingIntent.getBroadcast(GlobalObj.g_appContext, 0, sentIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// register the Broadcast Receivers
		if (sSentReceiver == null) {
		sSentReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context _context, Intent _intent) {
				// Only RESULT_OK shows a toast; other result codes are ignored.
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(_context, "短信发送成功", Toast.LENGTH_SHORT).show();
					break;
				}

			}
		};
		GlobalObj.g_appContext.registerReceiver(sSentReceiver, new IntentFilter(SENT_SMS_ACTION));
		}
		// 处理短信接收者接收短信状态
		String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
		Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent deliverPI = PendingIntent.getBroadcast(GlobalObj.g_appContext, 0, deliverIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		if (sDeliverReceiver == null) {
		sDeliverReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context _context, Intent _intent) {
				// Shown for every delivery broadcast, without checking the result code.
				Toast.makeText(_context, "收信人已经成功接收", Toast.LENGTH_SHORT).show();
			}
		};
		GlobalObj.g_appContext.registerReceiver(sDeliverReceiver, new IntentFilter(DELIVERED_SMS_ACTION));
		}

		// 切分短信，准备发送
		SmsManager smsMgr = SmsManager.getDefault();
		// divideMessage splits text longer than one SMS into parts, and each part is sent
		// separately; a text split into three parts can produce three sent and three delivered
		// toasts.
		List<String> divideContents = smsMgr.divideMessage(message);
		for (String text : divideContents) {
			smsMgr.sendTextMessage(phoneNumber, null, text, sentPI, deliverPI);
		}
	}

}
