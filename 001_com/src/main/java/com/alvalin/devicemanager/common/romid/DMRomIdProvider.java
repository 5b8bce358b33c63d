/*
 * Exposes the cached ROM id to other processes through a content provider. Querying get_romid
 * reads the value held by RomIdStore, while querying req_romid starts an asynchronous fetch
 * through RomIdRequester whose result arrives later through that requester's callback. Only query
 * does anything; the write and type methods are no-ops.
 */
package com.alvalin.devicemanager.common.romid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import qrom.component.log.QRomLog;

public class DMRomIdProvider extends ContentProvider {
    public static final String AUTHORITY = "com.tencent.tws.romid.DmRomidProvider";
    public static final String RET_ROM_ID_COLUMN = "retRomid";

    private static final String TAG = DMRomIdProvider.class.getSimpleName();

    private static final int MATCH_GET_ROMID = 1;
    private static final int MATCH_REQ_ROMID = 2;

    private static final String PATH_GET_ROMID = "get_romid";
    private static final String PATH_REQ_ROMID = "req_romid";

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    public static final String[] COLUMNS = new String[]{ RET_ROM_ID_COLUMN };

    static {
        URI_MATCHER.addURI(AUTHORITY, PATH_GET_ROMID, MATCH_GET_ROMID);
        URI_MATCHER.addURI(AUTHORITY, PATH_REQ_ROMID, MATCH_REQ_ROMID);
    }


    @Override
    public boolean onCreate() {
        // Nothing is set up here; RomIdStore loads its saved values on its first getInstance call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        QRomLog.d(TAG, "query uri" + uri.getPath());
        uri.getQueryParameterNames().iterator();
        switch (URI_MATCHER.match(uri)) {
            case MATCH_GET_ROMID:
                // Returns the in-memory value, which is DEFAULT_ROM_ID (0) if nothing was ever
                // saved; the invalid flag is not exposed, so callers cannot tell a stale id from a
                // valid one here.
                long romId = RomIdStore.getInstance().getRomId();
                MatrixCursor cursor = new MatrixCursor(COLUMNS);
                // One row with one column named retRomid, holding the id as a long.
                cursor.addRow(new Object[]{ romId });
                return cursor;
            case MATCH_REQ_ROMID:
                RomIdRequester.getInstance().requestRomId();
                // Returns null at once; callers must query get_romid again later to see the new
                // id.
                return null;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
