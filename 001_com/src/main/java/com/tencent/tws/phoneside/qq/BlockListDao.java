/*
 * Stores and reads block-list rows in QQ_BLOCK_LIST, where each row pairs a uin with the owner_uin
 * that owns the record. Every method goes through the single QQAgentDbHelper instance, whose
 * synchronized wrappers run each call against one writable database. The table schema is kept in
 * BlockListColumns and is executed by QQAgentDbHelper.onCreate. Insert, delete and lookup key on
 * the (uin, owner) pair, while updateUins renames a uin for every owner. The read methods catch
 * exceptions and return whatever they gathered.
 */
package com.tencent.tws.phoneside.qq;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class BlockListDao {
    /**
     * Column names plus the CREATE statement. _id is INTEGER PRIMARY KEY, so SQLite fills it on
     * insert. There is no uniqueness constraint on (uin, owner_uin), so inserting the same pair
     * twice stores two rows.
     */
    public static class BlockListColumns {
        public static final String TABLE_NAME = "QQ_BLOCK_LIST";
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_UIN = "uin";
        public static final String COLUMN_OWNER_UIN = "owner_uin";//拥有这条黑名单记录的uin

        /**
         * IF NOT EXISTS lets the statement run against a database that already has the table
         * without failing.
         */
        public static final String CREATE_TABLE_SQL =
                "CREATE TABLE IF NOT EXISTS " +
                        TABLE_NAME + " (" +
                        COLUMN_ID + " INTEGER PRIMARY KEY , " +

                        COLUMN_UIN + " TEXT " + "," +
                        COLUMN_OWNER_UIN + " TEXT " +

                        ");";
    }
    private static final String TAG = "QQ.PHONE_DM.BlockListDao";
    private QQAgentDbHelper dbHelper;
    private Context context;

    /**
     * Each instance uses the process-wide helper from getInstance, so several DAOs share one
     * database.
     */
    public BlockListDao(Context c) {
        context = c;
        dbHelper = QQAgentDbHelper.getInstance(context);
    }
    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 on failure. Existing rows are not
     * checked, so duplicates are possible.
     */
    public long insertBlock(String uin,String ownerUin){
        ContentValues initialValues = new ContentValues();
        initialValues.put(BlockListColumns.COLUMN_UIN,uin);
        initialValues.put(BlockListColumns.COLUMN_OWNER_UIN, ownerUin);
        long id = dbHelper.insertRow(BlockListColumns.TABLE_NAME, null, initialValues);
        QRomLog.d(TAG + ".insertBlock()","id : " + id);
        return id;
    }
    /**
     * Removes every row matching both uin and owner, including duplicates. The deleted count is
     * discarded, and a missing pair changes nothing.
     */
    public void deleteBlock(String uin,String ownerUin){
        String whereClause = BlockListColumns.COLUMN_UIN + " = ? AND " + BlockListColumns.COLUMN_OWNER_UIN + " = ?";
        String[] whereArgs = {uin,ownerUin};
        dbHelper.deleteRows(BlockListColumns.TABLE_NAME,whereClause,whereArgs);
    }
    /**
     * 批量更新黑名单中的uin
     * @param oldUins
     * @param newUins
     */
    public void updateUins(String[] oldUins,String[] newUins){
        // The arrays must be non-null, non-empty and of equal length, because entries are paired
        // by index. For example, old {"a","b"} with new {"c"} returns without writing anything.
        if(oldUins == null || oldUins.length <= 0 || newUins == null || oldUins.length <= 0 || newUins.length != oldUins.length){
            return;
        }
        //循环更新
        for(int pos = 0; pos < oldUins.length; pos ++){
            String oldUin = oldUins[pos];
            String newUin = newUins[pos];
            ContentValues initialValues = new ContentValues();
            initialValues.put(BlockListColumns.COLUMN_UIN, newUin);
            // The filter is on uin only, so rows of every owner are renamed. Steps run in array
            // order, so old {"a","b"} with new {"b","c"} first turns a into b and then turns all b
            // rows, including the former a, into c.
            String where = BlockListDao.BlockListColumns.COLUMN_UIN + " = ?";
            String[] whereArgs = {oldUin};
            int rowCount = dbHelper.updateRows(BlockListDao.BlockListColumns.TABLE_NAME, initialValues, where, whereArgs);
            QRomLog.d(TAG +".updateUins","rowCount:" + rowCount);
        }
    }
    /**
     * Returns true only if the first matching row has an _id above 0. No match, a null cursor or
     * an exception yields false.
     */
    public boolean hasBlockByUin(String uin,String ownerUin){
        Cursor cursor = null;
        boolean result = false;
        String whereClause = BlockListColumns.COLUMN_UIN + " = ? AND " + BlockListColumns.COLUMN_OWNER_UIN + " = ?";
        String[] selectionArgs = {uin,ownerUin};
        try{
            cursor = dbHelper.query2(BlockListColumns.TABLE_NAME, null, whereClause, selectionArgs, null, null, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    // Passing null columns to query2 selects all columns, so _id is present for
                    // getColumnIndex.
                    int id = cursor.getInt(cursor.getColumnIndex(BlockListColumns.COLUMN_ID));
                    if(id > 0){
                        result = true;
                    }else{
                        result = false;
                    }
                }
            }
        }catch(Exception ex){
            QRomLog.e(TAG + ".hasBlockByUin()", ex.getMessage());
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns uins in cursor order. The list is empty when there are no rows or the query fails,
     * and it is never null.
     */
    public ArrayList<String> getUinsByOwner(String ownerUin){
        Cursor cursor = null;
        ArrayList<String> list = new ArrayList<String>();
        String whereClause = BlockListColumns.COLUMN_OWNER_UIN + " = ?";
        String[] selectionArgs = {ownerUin};
        try{
            cursor = dbHelper.query2(BlockListColumns.TABLE_NAME, null, whereClause, selectionArgs, null, null, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    do {
                        String uin = cursor.getString(cursor.getColumnIndex(BlockListColumns.COLUMN_UIN));
                        list.add(uin);
                    } while (cursor.moveToNext());
                }
            }
        }catch(Exception ex){
            // query errors are ignored; whatever was read so far is returned
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return list;
    }
    /**
     * Unlike getUinsByOwner, this returns null if query2 gives a null cursor or throws before the
     * array is allocated.
     */
    public String[] getUinArrayByOwner(String ownerUin){
        Cursor cursor = null;
        String[] uins = null;
        String whereClause = BlockListColumns.COLUMN_OWNER_UIN + " = ?";
        String[] selectionArgs = {ownerUin};
        try{
            cursor = dbHelper.query2(BlockListColumns.TABLE_NAME, null, whereClause, selectionArgs, null, null, null);
            if(cursor != null){
                // The array is sized from getCount. Zero rows give a zero-length array, and
                // moveToFirst is then false. If reading fails midway, the trailing slots stay
                // null.
                uins = new String[cursor.getCount()];
                if(cursor.moveToFirst()){
                    int pos = 0;
                    do {
                        String uin = cursor.getString(cursor.getColumnIndex(BlockListColumns.COLUMN_UIN));
                        uins[pos] = uin;
                        pos++;
                    } while (pos < uins.length && cursor.moveToNext());
                }
            }
        }catch(Exception ex){
            // query errors are ignored; whatever was read so far is returned
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return uins;
    }
}
