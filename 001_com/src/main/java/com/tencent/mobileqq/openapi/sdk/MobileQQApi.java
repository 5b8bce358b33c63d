package com.tencent.mobileqq.openapi.sdk;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * The QQ app's open API: each call is a query on the QQ provider (ApiConstants.Provider) whose rows carry
 * rs_code/rs_string and the call's data. Without QQ on the phone no provider answers and every call
 * returns RS_QQ_ABSENT.
 */
public class MobileQQApi {
    private static final String TAG = "QQ.PHONE_DM.MobileQQApi";
    /** No QQ provider answered (QQ not installed or too old). */
    public static final int RS_QQ_ABSENT = -1000;

    private static MobileQQApi instance;
    private final Context context;
    private String permission = "";

    private MobileQQApi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MobileQQApi getInstance(Context context) {
        if (instance == null) {
            instance = new MobileQQApi(context);
        }
        return instance;
    }

    /** Queries the QQ provider for one call; params are name/value pairs. Null when QQ does not answer. */
    private Cursor call(String method, String... params) {
        Uri.Builder b = Uri.withAppendedPath(ApiConstants.Provider.URI_BASE, method).buildUpon()
                .appendQueryParameter("pkgName", context.getPackageName())
                .appendQueryParameter("permission", permission);
        for (int i = 0; i + 1 < params.length; i += 2) {
            b.appendQueryParameter(params[i], params[i + 1]);
        }
        try {
            return context.getContentResolver().query(b.build(), null, null, null, null);
        } catch (Exception e) {
            QRomLog.e(TAG, method + ": " + e.getMessage());
            return null;
        }
    }

    private static String str(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i < 0 ? null : c.getString(i);
    }

    private static long num(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i < 0 ? 0 : c.getLong(i);
    }

    private QQStringResult stringCall(String method, String... params) {
        Cursor c = call(method, params);
        if (c == null) {
            return new QQStringResult(RS_QQ_ABSENT, null);
        }
        try {
            if (!c.moveToFirst()) {
                return new QQStringResult(RS_QQ_ABSENT, null);
            }
            return new QQStringResult((int) num(c, ApiConstants.Provider.RS_CODE), str(c, ApiConstants.Provider.RS_STRING));
        } finally {
            c.close();
        }
    }

    private int codeCall(String method, String... params) {
        return stringCall(method, params).rsCode;
    }

    public QQResult.QQRegResult registerMsgReceiver(Context context, int apiVersion, int msgTypes, long sessionKey,
            String permission) {
        this.permission = permission;
        Cursor c = call("register", "apiVersion", String.valueOf(apiVersion), "msgTypes", String.valueOf(msgTypes),
                "sessionKey", String.valueOf(sessionKey));
        if (c == null) {
            return new QQResult.QQRegResult(RS_QQ_ABSENT, 0, null);
        }
        try {
            if (!c.moveToFirst()) {
                return new QQResult.QQRegResult(RS_QQ_ABSENT, 0, null);
            }
            return new QQResult.QQRegResult((int) num(c, ApiConstants.Provider.RS_CODE), num(c, "new_session_key"),
                    str(c, "current_uin"));
        } finally {
            c.close();
        }
    }

    public int unregisterMsgReceiver(Context context) {
        return codeCall("unregister");
    }

    /** Fills messages with the last count messages of the session; returns the call's code. */
    public int getLastMessages(String uin, int uinType, int count, ArrayList<MessageItem> messages) {
        Cursor c = call("messages", "uin", uin, "uin_type", String.valueOf(uinType), "count", String.valueOf(count));
        if (c == null) {
            return RS_QQ_ABSENT;
        }
        try {
            while (c.moveToNext()) {
                int rsCode = (int) num(c, ApiConstants.Provider.RS_CODE);
                if (rsCode != 0) {
                    return rsCode;
                }
                messages.add(new MessageItem(str(c, "uin"), (int) num(c, "uin_type"), str(c, "sender_uin"),
                        (int) num(c, "msg_type"), str(c, "msgid"), num(c, "time"), num(c, "is_send_from_local") != 0,
                        str(c, "msg_content"), str(c, "media_path"), (int) num(c, "media_status")));
            }
            return 0;
        } finally {
            c.close();
        }
    }

    public QQStringResult sendMessage(String uin, int uinType, MessageItem item) {
        return stringCall("send", "uin", uin, "uin_type", String.valueOf(uinType), "msg_type",
                String.valueOf(item.msgType), "msg_content", item.msgContent, "media_path", item.mediaPath);
    }

    public QQStringResult getNickName(String uin, int uinType) {
        return stringCall("nickname", "uin", uin, "uin_type", String.valueOf(uinType));
    }

    public QQStringResult getFacePath(String uin, int uinType) {
        return stringCall("face", "uin", uin, "uin_type", String.valueOf(uinType));
    }

    public int setReaded(String uin, int uinType, String msgId) {
        return codeCall("readed", "uin", uin, "uin_type", String.valueOf(uinType), "msgid", msgId);
    }

    public int openAIO(String uin, int uinType) {
        return codeCall("aio", "uin", uin, "uin_type", String.valueOf(uinType));
    }

    /** New uins for the old ones after the session key changed; null when QQ does not answer. */
    public QQStringResult[] exchangeUins(long sessionKey, long newSessionKey, String[] oldUins) {
        String[] params = new String[4 + oldUins.length * 2];
        params[0] = "sessionKey";
        params[1] = String.valueOf(sessionKey);
        params[2] = "newSessionKey";
        params[3] = String.valueOf(newSessionKey);
        for (int i = 0; i < oldUins.length; i++) {
            params[4 + i * 2] = "uin";
            params[5 + i * 2] = oldUins[i];
        }
        Cursor c = call("exchange", params);
        if (c == null) {
            return null;
        }
        try {
            QQStringResult[] results = new QQStringResult[c.getCount()];
            for (int i = 0; c.moveToNext(); i++) {
                results[i] = new QQStringResult((int) num(c, ApiConstants.Provider.RS_CODE),
                        str(c, ApiConstants.Provider.RS_STRING));
            }
            return results;
        } finally {
            c.close();
        }
    }

    /** Decodes a silk voice file to PCM at destPath: (path written, sample rate), ("", 0) when QQ does not answer. */
    public Pair<String, Integer> decodeSilk(String uin, int uinType, String msgId, String srcPath, String destPath) {
        Cursor c = call("silk", "uin", uin, "uin_type", String.valueOf(uinType), "msgid", msgId, "src", srcPath,
                "dest", destPath);
        if (c == null) {
            return new Pair<String, Integer>("", 0);
        }
        try {
            if (!c.moveToFirst()) {
                return new Pair<String, Integer>("", 0);
            }
            return new Pair<String, Integer>(str(c, ApiConstants.Provider.RS_STRING), (int) num(c, "sample_rate"));
        } finally {
            c.close();
        }
    }
}
