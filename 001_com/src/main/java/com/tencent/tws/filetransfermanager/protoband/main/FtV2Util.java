/*
 * String helpers for file transfer, each static and stateless. They cover URL form encoding and
 * decoding in UTF-8 and a hand-written char-by-char UTF-8 encoder. They also cover title
 * extraction from a file path and a mix of raw chars and hex output.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import qrom.component.log.QRomLog;

public class FtV2Util {

    private static final String TAG = "FtV2Util";

    /**
     * 将字符串进行UTF-8编码
     * 
     * @param encoderString
     *            　待编码字符串
     * @return 编码后字符串
     */
    public static String encodeUTF8(String encoderString) {
        String result = "";
        try {
            // URLEncoder applies form encoding, so a space becomes '+'; if the exception is
            // caught, an empty string is returned.
            result = URLEncoder.encode(encoderString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            QRomLog.d(TAG, " UnsupportedEncodingException " + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将字符串进行URL-UTF-8解码
     * 
     * @param decoderString
     *            　待解码字符串
     * @return 解码后字符串
     */
    public static String decodeUTF8(String decoderString) {
        String result = "";
        try {
            // A malformed % escape makes URLDecoder throw IllegalArgumentException, which this
            // catch does not handle.
            result = URLDecoder.decode(decoderString, "UTF-8");
            QRomLog.d(TAG, " ru " + result);
        } catch (UnsupportedEncodingException e) {
            QRomLog.d(TAG, " UnsupportedEncodingException " + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }
    public static String getUTF8StringFromGBKString(String gbkStr) {
        try {
            // Encodes with the hand-written encoder below, then decodes those bytes as UTF-8.
            return new String(getUTF8BytesFromGBKString(gbkStr), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new InternalError();
        }
    }
    /**
     * Encodes each char on its own: below 128 as one byte, below 0x800 as two bytes, otherwise
     * as three bytes. The buffer
     * allows three bytes per char and is trimmed to k. For example, U+4E2D gives E4 B8 AD.
     */
    public static byte[] getUTF8BytesFromGBKString(String gbkStr) {
        int n = gbkStr.length();
        byte[] utfBytes = new byte[3 * n];
        int k = 0;
        for (int i = 0; i < n; i++) {
            int m = gbkStr.charAt(i);
            if (m < 128 && m >= 0) {
                utfBytes[k++] = (byte) m;
                continue;
            }
            // Two-byte branch: U+00E9 gives 0xC0|3 = C3 and 0x80|0x29 = A9, so "aé" fills 3 of the
            // 6 buffer bytes and is trimmed to 3.
            if (m < 0x800) {
                utfBytes[k++] = (byte) (0xc0 | (m >> 6));
                utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
                continue;
            }
            utfBytes[k++] = (byte) (0xe0 | (m >> 12));
            utfBytes[k++] = (byte) (0x80 | ((m >> 6) & 0x3f));
            utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
        }
        if (k < utfBytes.length) {
            byte[] tmp = new byte[k];
            System.arraycopy(utfBytes, 0, tmp, 0, k);
            return tmp;
        }
        return utfBytes;
    }
    public static String subTitle(String path) {
        String result = "";
        if (!TextUtils.isEmpty(path)) {
            int start = 0;
            int last = 0;
            try {
                last = path.lastIndexOf(".");
                // Takes the text between the last '-' and the last '.'; for example, "Artist -
                // Song (Live).mp3" gives "Song (Live)", then "Song " after the cut at '('. With no
                // '-', the start is index 0.
                start = path.lastIndexOf("-");
                result = path.substring(start + 1, last).trim();
                if (result.contains("(")) {
                    start = result.lastIndexOf("(");
                    result = result.substring(0, start);
                } else if (result.contains("[")) {
                    start = result.lastIndexOf("[");
                    result = result.substring(0, start);
                }
            } catch (Exception e) {
                // With no '.', or with a '-' after the last '.', substring throws and the whole
                // path is returned; null or empty input returns "".
                e.printStackTrace();
                result = path;
            }
        }
        return result;
    }
    public static String toUtf8String(String s) {
       StringBuffer stringBuffer = new StringBuffer();
       for(int i = 0; i < s.length(); i++) {
           char c = s.charAt(i);
           // Chars up to 255 are copied as they are; other chars become their UTF-8 bytes in
           // uppercase hex with no separator, for example U+4E2D gives "E4B8AD".
           if(c >= 0 && c <= 255) {
               stringBuffer.append(c);
           } else {
               byte[] b;
               try {
                   b = Character.toString(c).getBytes("utf-8");
               } catch (Exception ex) {
                   System.out.println(ex);
                   b = new byte[0];
               }
               for(int j = 0; j < b.length; j++) {
                   int k = b[j];
                   // Converts the signed byte to the range 0 to 255; these bytes are all at least
                   // 0x80, so each gives two hex digits.
                   if(k < 0) {
                       k += 256;
                   }
                   stringBuffer.append(Integer.toHexString(k).toUpperCase());
               }
           }
       }
       return stringBuffer.toString();
   }
}
