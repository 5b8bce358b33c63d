/*
 * Reads and writes rows of the QQ_Contact SQLite table through the QQAgentDbHelper obtained in the
 * constructor. Read methods select rows by uin or owner_uin with a bound "?" argument, copy
 * columns into arrays, lists or ContactInfo2 objects, and close the cursor in a finally block.
 * Write methods build ContentValues, setting a nickname or face column only when the given value
 * is non-empty and stamping its last-fetch time with the current clock. insertContact fills
 * owner_uin from UinDao, so each new row is tied to whatever account UinDao reports at insert
 * time.
 */
package com.tencent.tws.phoneside.qq;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * 联系人数据库
 */

public class QQContactDao {

    private static final String TAG        = "QQ.PHONE_DM.QQContactDao";
    /**
     * Kept only so insertContact can reach UinDao with the same context.
     */
    private Context             context;

    private QQAgentDbHelper     contactDbHelper;

    /**
     * Column names and SQL text for the contact table. The CREATE statement already contains every
     * column, while each ALTER statement adds one of the later columns to a table created without
     * it. SQLite rejects an ALTER that adds a column that already exists.
     */
    public class ContactColumns {

        public static final String TABLE_NAME                = "QQ_Contact";
        public static final String ID                        = "id";
        public static final String UIN                       = "uin";
        public static final String UIN_TYPE                  = "uin_type";
        public static final String NICKNAME                  = "nickname";
        public static final String FACE_PATH                 = "face_path";
        public static final String LAST_GET_NICKNAME_TIME    = "last_get_nickname_time";
        public static final String LAST_GET_FACE_TIME        = "last_get_face_time";
        public static final String OWNER_UIN                 = "owner_uin";
        public static final String FACE_MD5                 = "face_md5";

        /**
         * "id INTEGER PRIMARY KEY" makes id the SQLite rowid, so inserts that omit it get a
         * positive id assigned by SQLite; hasContact depends on that.
         */
        public static final String CREATE_TABLE_SQL          = "CREATE TABLE IF NOT EXISTS "
                                                                     + TABLE_NAME
                                                                     + " ("
                                                                     + "id INTEGER PRIMARY KEY , "
                                                                     + "uin TEXT , "
                                                                     + "uin_type INTEGER , "
                                                                     + "nickname TEXT , "
                                                                     + "face_path TEXT ,"
                                                                     + "last_get_nickname_time INTEGER , "
                                                                     + "last_get_face_time INTEGER ,"
                                                                     + "owner_uin TEXT ,"
                                                                     + "face_md5 TEXT );";
        public final static String ADD_LAST_GET_NICKNAME_TIME_SQL = " ALTER TABLE "
                                                                         + TABLE_NAME
                                                                         + " ADD COLUMN "
                                                                         + LAST_GET_NICKNAME_TIME
                                                                         + " INTEGER ";
        public final static String ADD_LAST_GET_FACE_TIME_SQL = " ALTER TABLE "
                                                                         + TABLE_NAME
                                                                         + " ADD COLUMN "
                                                                         + LAST_GET_FACE_TIME
                                                                         + " INTEGER ";;
        public final static String ADD_OWNER_UIN_SQL         = " ALTER TABLE "
                                                                     + TABLE_NAME
                                                                     + " ADD COLUMN "
                                                                     + OWNER_UIN
                                                                     + " TEXT ";
        public final static String ADD_FACE_MD5_SQL          = " ALTER TABLE "
                                                                     + TABLE_NAME
                                                                     + " ADD COLUMN "
                                                                     + FACE_MD5
                                                                     + " TEXT ";

    }

    public QQContactDao(Context context) {
        this.context = context;
        // 获取数据库帮助类
        contactDbHelper = QQAgentDbHelper.getInstance(this.context);

    }

    /** 通过Uin在联系人表中查询匹配的Uin */
    public String[] queryUinsByUin(String uin) {
        // Stays null when the cursor is null or the query throws; becomes a zero-length array when
        // no row matches.
        String[] uins = null;
        String WHERE = ContactColumns.UIN + " = ?";
        String[] whereParams = { uin };
        Cursor cursor = null;
        try {
            cursor = contactDbHelper.query2(ContactColumns.TABLE_NAME, null, WHERE, whereParams,
                    null, null, null);
            if (null != cursor) {
                // The array is sized from the row count, and the loop also stops at i == length,
                // so it cannot write past the end.
                uins = new String[cursor.getCount()];
                if (cursor.moveToFirst()) {
                    int i = 0;
                    do {
                        String uinStr = cursor.getString(cursor.getColumnIndex(ContactColumns.UIN));
                        uins[i++] = uinStr;
                    } while (cursor.moveToNext() && i < uins.length);

                }
            }

        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return uins;

    }

    /** 根据用户的QQ号查询该用户的联系人列表 */
    public ArrayList<ContactInfo2> getContacts(String ownerUin) {

        QRomLog.d(TAG + ".getContacts", "ownerUin:" + ownerUin);
        // A null or empty owner returns null without touching the database.
        if (null != ownerUin && !ownerUin.equals("")) {
            ArrayList<ContactInfo2> contacts = null;

            String WHERE = ContactColumns.OWNER_UIN + " = ?";
            String[] whereParams = { ownerUin };
            Cursor cursor = null;
            try {
                cursor = contactDbHelper.query2(ContactColumns.TABLE_NAME, null, WHERE,
                        whereParams, null, null, null);

                if (null != cursor) {

                    // The list is created as soon as a cursor exists, so "no contacts" comes back
                    // as an empty list, while a null cursor or an exception thrown by the query
                    // itself yields null.
                    if (null == contacts) {
                        contacts = new ArrayList<ContactInfo2>();
                    }
                    // 遍历联系人表获取联系人列表
                    if (cursor.moveToFirst()) {
                        do {
                            String uin = cursor.getString(cursor.getColumnIndex(ContactColumns.UIN));
                            int type = cursor.getInt(cursor
                                    .getColumnIndex(ContactColumns.UIN_TYPE));

                            String nickname = cursor.getString(cursor
                                    .getColumnIndex(ContactColumns.NICKNAME));
                            String facePath = cursor.getString(cursor
                                    .getColumnIndex(ContactColumns.FACE_PATH));
                            // A NULL time column reads as 0 here, for example a row inserted
                            // without a nickname has no last_get_nickname_time and reports 0.
                            long lastGetNickNameTime = cursor.getLong(cursor
                                    .getColumnIndex(ContactColumns.LAST_GET_NICKNAME_TIME));
                            long lastGetFaceTime = cursor.getLong(cursor
                                    .getColumnIndex(ContactColumns.LAST_GET_FACE_TIME));
                            String faceMd5 = cursor.getString(cursor.getColumnIndex(ContactColumns.FACE_MD5));

                            ContactInfo2 contactInfo = new ContactInfo2();

                            contactInfo.uin = uin;
                            contactInfo.uinType = type;
                            contactInfo.nickname = nickname;
                            contactInfo.facePath = facePath;
                            contactInfo.lastGetNickNameTime = lastGetNickNameTime;
                            contactInfo.lastGetFaceTime = lastGetFaceTime;
                            // The owner comes from the argument rather than the row; the WHERE
                            // clause guarantees they are equal.
                            contactInfo.ownerUin = ownerUin;
                            contactInfo.faceMd5 = faceMd5;

                            contacts.add(contactInfo);

                        } while (cursor.moveToNext());
                    }
                }

            } catch (Exception e) {

                // After logging, the method still returns the list holding any contacts read
                // before the failure.
                QRomLog.d("QQ.PHONE_DM.QQContactDao.getContacts", e.getMessage());

            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
            return contacts;

        }

        return null;
    }
    
    
    /**
     * Returns a list with at most one uin, taken from the first matching row in cursor order,
     * because there is no ORDER BY. It returns an empty list rather than null when there is no
     * match or an error.
     */
    public ArrayList<String> queryUinsByOwnerUin(String ownerUin) {
        Cursor cursor = null;
        ArrayList<String> uins = new ArrayList<String>();
        String WHERE = ContactColumns.OWNER_UIN + " = ?";
        String[] whereParams = { ownerUin };
        try {
            cursor = contactDbHelper.query2(ContactColumns.TABLE_NAME, null, WHERE,
                    whereParams, null, null, null);

            if (null != cursor) {
                // 取第一条记录的uin
                if (cursor.moveToFirst()) {
                    String uin = cursor.getString(cursor.getColumnIndex(ContactColumns.UIN));
                    uins.add(uin);
                }
            }

        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return uins;
    }
    

    /** 根据联系人的QQ号联系人列表中获取该联系人的记录 */
    public ContactInfo2 getContactByUin(String uin) {

        // Matches on uin alone, across every owner, and builds the result from the first row
        // found.
        String[] uinFilters = { uin };
        String WHERE = ContactColumns.UIN + " = ?";
        Cursor cursor = null;
        ContactInfo2 contactInfo = null;
        // 根据联系人的uin获取该联系人的记录
        try {
            cursor = contactDbHelper.query2(ContactColumns.TABLE_NAME, null, WHERE, uinFilters,
                    null, null, null);

            // With no matching row the method returns null, the same as on an exception.
            if (null != cursor && cursor.moveToFirst()) {
                contactInfo = new ContactInfo2();
                // 获取联系人的信息填充到实例中
                int type = cursor.getInt(cursor.getColumnIndex(ContactColumns.UIN_TYPE));

                String nickname = cursor
                        .getString(cursor.getColumnIndex(ContactColumns.NICKNAME));
                String facePath = cursor.getString(cursor
                        .getColumnIndex(ContactColumns.FACE_PATH));
                long lastGetFaceTime = cursor.getLong(cursor
                        .getColumnIndex(ContactColumns.LAST_GET_FACE_TIME));
                long lastGetNickNameTime = cursor.getLong(cursor
                        .getColumnIndex(ContactColumns.LAST_GET_NICKNAME_TIME));

                String faceMd5 = cursor.getString(cursor.getColumnIndex(ContactColumns.FACE_MD5));

                
                // The uin is copied from the argument, and ownerUin is not read from the row, so
                // it stays at the ContactInfo2 default.
                contactInfo.uin = uin;
                contactInfo.uinType = type;
                contactInfo.nickname =nickname;
                contactInfo.facePath = facePath;
                contactInfo.lastGetFaceTime = lastGetFaceTime;
                contactInfo.lastGetNickNameTime = lastGetNickNameTime;
                contactInfo.faceMd5 = faceMd5;


            }

        } catch (Exception e) {

            QRomLog.e("QQ.PHONE_DM.QQContactDao.getContactByUin()", e.getMessage());

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return contactInfo;
    }

    /** 添加联系人到联系人表 */
    public long insertContact(String uin, int uinType, String nickName, String facePath) {
        // Nothing here looks for an existing row with the same uin. A second insert adds a second
        // row, and the uin-based reads then see whichever row the cursor yields first.
        ContentValues contentValues = new ContentValues();

        contentValues.put(ContactColumns.UIN, uin);
        contentValues.put(ContactColumns.UIN_TYPE, uinType);

        UinDao uinDao = UinDao.getInstance(context);

        contentValues.put(ContactColumns.OWNER_UIN, uinDao.getUin());

        long nowTime = System.currentTimeMillis();
        // An empty nickname leaves both the nickname and its timestamp NULL. The face path is
        // handled the same way.
        if (null != nickName && !"".equals(nickName)) {
            contentValues.put(ContactColumns.NICKNAME, nickName);
            contentValues.put(ContactColumns.LAST_GET_NICKNAME_TIME, nowTime);
        }
        if (null != facePath && !"".equals(facePath)) {
            contentValues.put(ContactColumns.LAST_GET_FACE_TIME, nowTime);
            contentValues.put(ContactColumns.FACE_PATH, facePath);

        }
        // 插到数据库中，返回插入后的记录位置
        long location = contactDbHelper.insertRow(ContactColumns.TABLE_NAME, null, contentValues);

        return location;

    }

    /** 修改联系人表的uin */
    public void updateContactUins(String[] oldUins, String[] newUins) {
        // Uins are paired by index, oldUins[i] becomes newUins[i]. If either array is null or
        // empty, or the lengths differ (for example two old uins and one new), nothing is updated.
        if (null != oldUins && oldUins.length > 0) {
            if (null != newUins && newUins.length > 0) {
                if (newUins.length == oldUins.length) {

                    for (int i = 0; i < oldUins.length; i++) {

                        String oldUin = oldUins[i];
                        String newUin = newUins[i];

                        ContentValues contentValues = new ContentValues();

                        contentValues.put(ContactColumns.UIN, newUin);
                        String WHERE = ContactColumns.UIN + " = ?";
                        String[] primaryKey = { oldUin };

                        // 根据旧uin修改联系人中的uin
                        int rowCount = contactDbHelper.updateRows(ContactColumns.TABLE_NAME,
                                contentValues, WHERE, primaryKey);
                        QRomLog.d("QQ.PHONE_DM.QQContactDao.updateContactUins", "rowCount:"
                                + rowCount);

                    }
                }
            }
        }

    }

    /** 通过uin在联系人表中修改该联系人信息 */
    public boolean updateContactInfo(String uin, String name, String facePath, String faceMd5) {

        ContentValues values = new ContentValues();

        long nowTime = System.currentTimeMillis();

        // The three fields are applied independently. The path and the name each stamp their own
        // fetch time with the same nowTime, and faceMd5 carries no timestamp.
        if (null != facePath && !"".equals(facePath)) {
            values.put(ContactColumns.FACE_PATH, facePath);
            values.put(ContactColumns.LAST_GET_FACE_TIME, nowTime);
        }
        if (null != name && !"".equals(name)) {
            values.put(ContactColumns.NICKNAME, name);
            values.put(ContactColumns.LAST_GET_NICKNAME_TIME, nowTime);
        }

        if (null != faceMd5 && !"".equals(faceMd5)) {
            values.put(ContactColumns.FACE_MD5, faceMd5);
        }
        // Every row with this uin is updated whatever its owner, and true means at least one row
        // changed.
        String WHERE = ContactColumns.UIN + " = ? ";
        String[] primaryKey = { uin };
        int rowCount = contactDbHelper.updateRows(ContactColumns.TABLE_NAME, values, WHERE,
                primaryKey);

        QRomLog.d("QQ.PHONE_DM.QQContactDao.updateContactInfo()", "rowCount:" + rowCount);

        return rowCount > 0;
    }

    /**
     * 根据uin 判断该联系人是否存在
     * 
     */
    public boolean hasContact(String uin) {
        boolean hasContact = false;
        String WHERE = ContactColumns.UIN + " = ?";
        String[] whereParams = { uin };
        Cursor cursor = null;
        try {
            cursor = contactDbHelper.query2(ContactColumns.TABLE_NAME, null, WHERE, whereParams,
                    null, null, null);

            // Only the first matching row is checked; its id is positive for any row stored with a
            // SQLite-assigned id.
            if (null != cursor && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(ContactColumns.ID));
                if (id > 0) {
                    hasContact = true;
                }
            }

        } catch (Exception e) {
            // A failed query is reported as "no such contact".
            hasContact = false;
        } finally {
            if (null != cursor) {
                cursor.close();
                cursor = null;
            }
        }

        return hasContact;

    }

}
