/*
 * Static helpers for the transfer protocol: msgpack packing and unpacking that match
 * FtV2BaseBean's, SHA-1 digests of a byte array or of a whole file rendered as lowercase hex, and
 * a byte-array equality test. Both SHA-1 methods build their text through convertHashToString, so
 * a 20-byte digest becomes 40 hex characters.
 */
package com.tencent.tws.filetransfermanager.protoband;

import com.tencent.tws.pipe.ios.BleTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

import qrom.component.log.QRomLog;

/**
 * description: 实体util类
 */
public class FtV2BeanUtil {

    private static final String TAG = "FtV2BeanUtil";

    public static byte[] encodeMsgPackValue(Value value) throws IOException {
        MessageBufferPacker messageBufferPacker = MessagePack.newDefaultBufferPacker();
        messageBufferPacker.packValue(value);
        //Value到Byte数组转化
        byte[] bytes = messageBufferPacker.toByteArray();
        return bytes;
    }

    public static Value unpackReceivedValue(byte[] bytes) throws IOException {
        Value value;
        // A zero-length array yields nil; FtV2MasterManager calls this to read a message's command
        // code before a bean decodes the same bytes again.
        if (bytes != null && bytes.length == 0) {
            value = ValueFactory.newNil();
        } else {
            MessageUnpacker messageUnpacker = MessagePack.newDefaultUnpacker(bytes);
            value = messageUnpacker.unpackValue();
        }
        return value;
    }

    public static String SHA1Checksum(byte[] bytes) {
        // Stays "00" when the SHA-1 algorithm is unavailable, so callers get a fixed two-character
        // string instead of an exception.
        String result = "00";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] hash = messageDigest.digest(bytes);
            result = FtV2BeanUtil.convertHashToString(hash);
            QRomLog.d(TAG, "SHA1Checksum:" + BleTool.getString(hash));
        } catch (NoSuchAlgorithmException e) {
            ;
        }
        return result;
    }


    /**
     * Feeds each buffer read into one running digest; returns null if SHA-1 is unavailable, logs
     * and rethrows OutOfMemoryError, and closes the stream on every exit from the try.
     */
    public static String getFileSha1(String filePath) throws IOException {
        File file = new File(filePath);
        FileInputStream fis = new FileInputStream(file);
        String sha1 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // 1024 * 10240 is 10,485,760 bytes, allocated anew on each call.
            byte[] dataBytes = new byte[1024 * 10240];
            int len;
            while ((len = fis.read(dataBytes)) > 0) {
                md.update(dataBytes, 0, len);
            }
            byte[] hash = md.digest();
            sha1 = convertHashToString(hash);
            QRomLog.d(TAG, "getFileSha1:" + sha1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            throw e;
        } finally {
            fis.close();
        }
        return sha1;
    }

    public static String convertHashToString(byte[] md5Bytes) {
        String returnVal = "";
        for (int i = 0; i < md5Bytes.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, leaving
            // two zero-padded digits per byte: byte 0x0a gives 10 + 256 = 266, "10a", then "0a".
            returnVal += Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16).substring(1);
        }
        return returnVal.toLowerCase();
    }

    /**
     * Arrays.equals: same length and same elements in order; two nulls count as equal.
     */
    public static boolean isBytesEqual(byte[] b1, byte[] b2) {
        return Arrays.equals(b1, b2);
    }
}
