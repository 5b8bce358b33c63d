/*
 * Keeps message records in a database table through the shared QQAgentDbHelper and reads them back
 * by msg_id. Callers obtain one lazily created instance. insertMessage turns an SDK MessageItem
 * into a row, hasDuplicateMsgId and getMsgIds report which ids are already stored, getMessageItem
 * rebuilds a protocol QQMessageItem from a stored row, and updateMediaPath rewrites one column.
 * The read methods catch any exception, log it and return a default (false, an empty list or
 * null), and always close their cursor in finally.
 */
package com.tencent.tws.phoneside.qq;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tencent.mobileqq.openapi.sdk.MessageItem;
import com.tencent.tws.proto.QQMessageItem;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * QQ消息数据表，包含插入，查询，更新操作
 * 
 */
public class QQMsgDao {

    private static final String LOG_TAG = "QQ.PHONE_DM.QQMsgDao";

    private static QQMsgDao instance;
    private QQAgentDbHelper dbHelper;
    private Context appContext;

    /**
     * Column names and the table's creation SQL. Every read and write below builds its
     * ContentValues and where clauses from these constants, so renaming a column here changes all
     * of them together.
     */
    public class QQMessageColumns {
        public static final String TABLE_NAME = "QQ_MSG";

        public static final String ID = "_id";
        public static final String UIN = "uin";
        public static final String UIN_TYPE = "uin_type";
        public static final String MSG_TYPE = "msg_type";
        public static final String MSG_ID = "msg_id";
        public static final String IS_SEND_FROM_LOCAL = "is_send_from_local";
        public static final String MSG_CONTENT = "msg_content";
        public static final String MEDIA_PATH = "media_path";
        /** 多媒体的状态值 */
        public static final String MEDIA_STATUS = "media_status";

        /**
         * IF NOT EXISTS lets this statement run again without touching an existing table. The
         * schema has no unique constraint on msg_id, so the table itself does not reject a second
         * row with the same id.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + ID + " INTEGER PRIMARY KEY , " + UIN + " TEXT , " + UIN_TYPE + " INTEGER , " + MSG_TYPE
                + " INTEGER , " + MSG_ID + " TEXT , " + IS_SEND_FROM_LOCAL + " INTEGER , " + MSG_CONTENT
                + " TEXT ," + MEDIA_PATH + " TEXT ," + MEDIA_STATUS + " INTEGER );";

    }

    private QQMsgDao(Context c) {
        appContext = c;
        dbHelper = QQAgentDbHelper.getInstance(appContext);
    }

    /**
     * The class lock stops two threads from building separate instances. Only the Context from the
     * first call is kept; later arguments are ignored.
     */
    public synchronized static QQMsgDao getInstance(Context c) {
        if (instance == null) {
            instance = new QQMsgDao(c);
        }

        return instance;
    }

    /**
     * 插入消息记录
     * 
     * @param qqMessage
     * @return 插入成功行对应id
     */
    public long insertMessage(MessageItem qqMessage) {

        // _id is not set, so as an INTEGER PRIMARY KEY it is filled in by SQLite. The other eight
        // columns are copied one to one from the message's fields.
        ContentValues cv = new ContentValues();
        cv.put(QQMessageColumns.UIN, qqMessage.uin);
        cv.put(QQMessageColumns.UIN_TYPE, qqMessage.uinType);
        cv.put(QQMessageColumns.MSG_TYPE, qqMessage.msgType);

        cv.put(QQMessageColumns.MSG_ID, qqMessage.msgId);
        cv.put(QQMessageColumns.IS_SEND_FROM_LOCAL, qqMessage.isSendFromLocal);

        cv.put(QQMessageColumns.MSG_CONTENT, qqMessage.msgContent);
        cv.put(QQMessageColumns.MEDIA_PATH, qqMessage.mediaPath);
        cv.put(QQMessageColumns.MEDIA_STATUS, qqMessage.mediaStatus);

        return dbHelper.insertRow(QQMessageColumns.TABLE_NAME, null, cv);
    }

    /**
     * 判断消息表中是否已存在该msgId的消息
     * 
     * @param msgId
     * @return 存在时返回true
     */
    public boolean hasDuplicateMsgId(String msgId) {
        Cursor cursor = null;
        boolean hasRet = false;
        try {
            String where = QQMessageColumns.MSG_ID + " = ?";
            String[] whereArgs = { msgId };
            cursor = dbHelper.query2(QQMessageColumns.TABLE_NAME, null, where, whereArgs, null, null, null);
            // Only the first matching row is checked. It counts as a duplicate only if its _id is
            // positive, and automatically assigned ids start at 1.
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(QQMessageColumns.ID));
                if (id > 0) {
                    hasRet = true;
                }
            }
        } catch (Exception e) {
            // Any exception ends here, so a failed query returns false, the same answer as "no
            // such id".
            QRomLog.e("QQ.PHONE_DM.QQMsgDao.hasDuplicateMsgId()", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hasRet;
    }

    /**
     * 所有已缓存的消息msgId
     * 
     * @return msgId列表
     */
    public ArrayList<String> getMsgIds() {
        ArrayList<String> msgIds = new ArrayList<String>();
        Cursor cursor = null;
        try {
            // This query has no filter or order. The list gets one entry per row in cursor order,
            // so an id stored twice appears twice, and a null msg_id adds a null.
            cursor = dbHelper.query2(QQMessageColumns.TABLE_NAME, null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String msgid = cursor.getString(cursor.getColumnIndex(QQMessageColumns.MSG_ID));
                    msgIds.add(msgid);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            QRomLog.e("QQ.PHONE_DM.QQMsgDao.getMsgIds()", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return msgIds;
    }

    /**
     * 根据msgId查询该条消息的详细信息
     * 
     * @param msgId
     * @return 未找到时返回null
     */
    public QQMessageItem getMessageItem(String msgId) {

        QQAgentDbHelper dbHelper = QQAgentDbHelper.getInstance(appContext);
        Cursor cursor = null;
        QQMessageItem qqMsgItem = null;
        try {
            String where = QQMessageColumns.MSG_ID + " = ?";
            String[] whereArgs = { msgId };
            cursor = dbHelper.query2(QQMessageColumns.TABLE_NAME, null, where, whereArgs, null, null, null);
            // When several rows share the id, only the first is used. msgId is taken from the
            // argument rather than read back from the row.
            if (cursor != null && cursor.moveToFirst()) {
                String uin = cursor.getString(cursor.getColumnIndex(QQMessageColumns.UIN));
                int uinType = cursor.getInt(cursor.getColumnIndex(QQMessageColumns.UIN_TYPE));
                int msgType = cursor.getInt(cursor.getColumnIndex(QQMessageColumns.MSG_TYPE));
                int isSendFromLocal = cursor.getInt(cursor.getColumnIndex(QQMessageColumns.IS_SEND_FROM_LOCAL));
                String msgContent = cursor.getString(cursor.getColumnIndex(QQMessageColumns.MSG_CONTENT));
                String mediaPath = cursor.getString(cursor.getColumnIndex(QQMessageColumns.MEDIA_PATH));
                int mediaStatus = cursor.getInt(cursor.getColumnIndex(QQMessageColumns.MEDIA_STATUS));
                qqMsgItem = new QQMessageItem();
                qqMsgItem.uin = uin;
                qqMsgItem.uinType = uinType;
                qqMsgItem.msgType = msgType;
                qqMsgItem.msgId = msgId;
                qqMsgItem.isSendFromLocal = isSendFromLocal;
                qqMsgItem.msgContent = msgContent;
                qqMsgItem.mediaPath = mediaPath;
                qqMsgItem.mediaStatus = mediaStatus;
            }
        } catch (Exception e) {
            QRomLog.e("QQ.PHONE_DM.QQMsgDao.queryContacts()", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return qqMsgItem;

    }

    /**
     * 通过消息id更新多媒体本地路径，并打印影响行数
     * 
     * @param msgId
     * @param mediaPath
     * 
     */
    public void updateMediaPath(String msgId, String mediaPath) {
        QRomLog.d("QQ.PHONE_DM.QQMsgDao.updateMediaPath", "msgId:" + msgId + "|mediaPath:" + mediaPath);
        QQAgentDbHelper dbHelper = QQAgentDbHelper.getInstance(appContext);

        String where = QQMessageColumns.MSG_ID + " = ?";
        String[] whereArgs = { msgId };

        ContentValues cv = new ContentValues();
        cv.put(QQMessageColumns.MEDIA_PATH, mediaPath);
        // Only media_path changes, on every row whose msg_id matches. The returned count is logged
        // for diagnosis.
        int count = dbHelper.updateRows(QQMessageColumns.TABLE_NAME, cv, where, whereArgs);

        QRomLog.d("QQ.PHONE_DM.QQMsgDao.updateMediaPath", "count:" + count);
    }
}
