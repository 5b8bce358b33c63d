package com.tencent.remote.wup;

import android.content.Context;
import android.util.SparseArray;

import com.tencent.remote.wup.utils.QubeWupFileUtil;
import com.tencent.remote.wup.utils.QubeWupLog;
import com.tencent.remote.wup.utils.QubeWupStringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * wup 信息：guid 和按接入点类型分的 http/socket 代理列表。
 * 保存在内部存储 user_wup.inf，guid 另存 sd卡 cache/user1.cache 供重装后找回
 */
public class QubeWupInfo {

    private static final String TAG = "QubeWupInfo";
    private static final int GUID_LEN = 16;

    private byte[] mGuid = null;
    private final SparseArray<List<String>> mProxyLists = new SparseArray<List<String>>();
    private final SparseArray<List<String>> mSocketProxyLists = new SparseArray<List<String>>();

    public static boolean isGuidValidate(byte[] guid) {
        if (guid == null || guid.length != GUID_LEN) {
            return false;
        }
        for (byte b : guid) {
            if (b != 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGuidValidate(String guid) {
        return !QubeWupStringUtil.isEmpty(guid) && guid.length() == GUID_LEN * 2 && !guid.matches("0+");
    }

    public synchronized void load(Context context) {
        byte[] data = QubeWupFileUtil.read(QubeWupFileUtil.getUserFileWup(context));
        if (data != null) {
            try {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                mGuid = readBytes(in);
                readLists(in, mProxyLists);
                readLists(in, mSocketProxyLists);
            } catch (IOException e) {
                QubeWupLog.w(TAG, e);
            }
        }
        // 内部文件没有合法guid，从sd卡缓存找回
        if (!isGuidValidate(mGuid) && QubeWupFileUtil.isExternalStorageAvailable()) {
            byte[] sdGuid = QubeWupFileUtil.read(QubeWupFileUtil.getWupSDGuidCacheFile(context));
            if (isGuidValidate(sdGuid)) {
                mGuid = sdGuid;
            }
        }
    }

    public synchronized boolean saveWupInfo(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bos);
            writeBytes(out, mGuid);
            writeLists(out, mProxyLists);
            writeLists(out, mSocketProxyLists);
            out.flush();
            return QubeWupFileUtil.save(QubeWupFileUtil.getUserFileWup(context), bos.toByteArray());
        } catch (IOException e) {
            QubeWupLog.w(TAG, e);
            return false;
        }
    }

    /**
     * sd卡缓存的guid 不存在或与当前不一致时重写
     */
    public void saveGuidToLocalByCacheFileErr(byte[] guid, Context context) {
        if (context == null || !isGuidValidate(guid) || !QubeWupFileUtil.isExternalStorageAvailable()) {
            return;
        }
        File file = QubeWupFileUtil.getWupSDGuidCacheFile(context);
        if (!Arrays.equals(guid, QubeWupFileUtil.read(file))) {
            QubeWupFileUtil.save(file, guid);
        }
    }

    public synchronized void reSet() {
        mGuid = null;
        mProxyLists.clear();
        mSocketProxyLists.clear();
    }

    public synchronized void setSGUID(byte[] guid, Context context) {
        mGuid = guid;
    }

    public synchronized byte[] getGuidBytes() {
        return mGuid;
    }

    public String getGuidStr() {
        return QubeWupStringUtil.toHexString(getGuidBytes());
    }

    public synchronized List<String> getProxyByType(int apnIndex) {
        return mProxyLists.get(apnIndex);
    }

    public synchronized List<String> getSocketProxyByType(int apnIndex) {
        return mSocketProxyLists.get(apnIndex);
    }

    public synchronized void refreshProxyListByType(int apnIndex, ArrayList<String> list) {
        mProxyLists.put(apnIndex, list == null ? new ArrayList<String>() : new ArrayList<String>(list));
    }

    public synchronized void refreshSocketProxyListByType(int apnIndex, ArrayList<String> list) {
        mSocketProxyLists.put(apnIndex, list == null ? new ArrayList<String>() : new ArrayList<String>(list));
    }

    public synchronized int getProxyListTypeCnt() {
        return mProxyLists.size();
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes == null ? 0 : bytes.length);
        if (bytes != null) {
            out.write(bytes);
        }
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        int len = in.readInt();
        if (len == 0) {
            return null;
        }
        byte[] bytes = new byte[len];
        in.readFully(bytes);
        return bytes;
    }

    private static void writeLists(DataOutputStream out, SparseArray<List<String>> lists) throws IOException {
        out.writeInt(lists.size());
        for (int i = 0; i < lists.size(); i++) {
            out.writeInt(lists.keyAt(i));
            List<String> list = lists.valueAt(i);
            out.writeInt(list.size());
            for (String ip : list) {
                out.writeUTF(ip == null ? "" : ip);
            }
        }
    }

    private static void readLists(DataInputStream in, SparseArray<List<String>> lists) throws IOException {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            int type = in.readInt();
            int size = in.readInt();
            List<String> list = new ArrayList<String>(size);
            for (int j = 0; j < size; j++) {
                list.add(in.readUTF());
            }
            lists.put(type, list);
        }
    }
}
