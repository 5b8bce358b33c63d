package com.alvalin.devicemanager.lanjing.notification.handler;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.band.notification.dispatcher.BandNotificationDispatcher;
import com.alvalin.devicemanager.band.notification.handler.BandSmsNotificationHandler;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.proto.SmsReceivedInfo;
import com.tencent.tws.phoneside.utils.ContactUtils;
import com.tencent.tws.util.TimeUtils;

import tws.component.log.TwsLog;

public class LanjingSmsNotificationHandler extends BandSmsNotificationHandler {

    private static final String TAG = "LanjingSmsNotificationHandler";

    @Override
    protected boolean isSmsEnabled() {

        if (!NotificationSettingManager.getInstance().isAllNotificationEnabled()) {
            return false;
        }

        if (!NotificationSettingManager.getInstance().isMissedCallNotifyEnabled()) {
            return false;
        }

        if (!NotificationSettingManager.getInstance().isSedentaryNotifyEnabled()) {
            return false;
        }

        return true;
    }

    @Override
    protected boolean isDeviceConnected() {
        return PaceDeviceManager.getInstance().isConnected();
    }

    @Override
    protected Object parseContent() {
        SmsReceivedInfo sms = null;
        Cursor cursor = null;
        try {
            cursor = GlobalObj.g_appContext.getContentResolver()
                    .query(Uri.parse("content://sms"),
                            new String[] {
                                    "_id", "address", "read", "body", "date"
                            },
                            "read = ? ",
                            new String[] {
                                    "0"
                            },
                            "date desc limit 1");
            if (cursor == null) {
                TwsLog.d(TAG, "[parseContent] cursor is null");
                return null;
            }
            // 历史消息的话，就不再进行通知了
            long lastSyncTime = NotificationSettingManager.getInstance().getLastSyncTime();
            if (cursor.moveToFirst()) {
                int indexId = cursor.getColumnIndex("_id");
                int indexAddress = cursor.getColumnIndex("address");
                int indexBody = cursor.getColumnIndex("body");
                int indexDate = cursor.getColumnIndex("date");
                long smsDate = cursor.getLong(indexDate);
                if (smsDate <= lastSyncTime) {
                    TwsLog.d(TAG, "[parseContent] has handled the sms, return");
                    return null;
                }
                NotificationSettingManager.getInstance().setLastSyncTime(smsDate);
                int id = cursor.getInt(indexId);
                String address = cursor.getString(indexAddress);
                String body = cursor.getString(indexBody);
                String date = TimeUtils.getDateFormatFromLong2String(Long.parseLong(cursor
                        .getString(indexDate)));
                String phoneNumber = ContactUtils.filterPhoneNumber(address);
                String contactName = ContactUtils.getContactName(GlobalObj.g_appContext,
                        phoneNumber);
                if (TextUtils.isEmpty(contactName)) {
                    contactName = phoneNumber;
                }

                sms = new SmsReceivedInfo(id, phoneNumber, contactName, body, date);
            }
        } catch (Exception e) {
            e.printStackTrace();
            TwsLog.d(TAG, "[parseContent] occured exception");
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        TwsLog.d(TAG, "[parseContent] sms=" + sms);
        return sms;
    }

    @Override
    protected boolean sendContent(Object o) {
        SmsReceivedInfo sms = (SmsReceivedInfo) o;
        return BandNotificationDispatcher.getInstance().dispatchSms(sms);
    }

}
