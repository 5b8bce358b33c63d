package com.tencent.tws.phoneside.feedback.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the feedback ticket for its HTTP header: Base64 (no wrap) of the UTF-8 text, so any
 * characters travel as header-safe ASCII.
 */
public class EncryptUtil {

    public static String encryptSringBy(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
