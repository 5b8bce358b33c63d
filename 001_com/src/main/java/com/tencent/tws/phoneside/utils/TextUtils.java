/*
 * Treats a CharSequence as empty when it is null, has length zero, is exactly the text "null", or
 * is only whitespace that trim removes; all other input returns false.
 */
package com.tencent.tws.phoneside.utils;

public class TextUtils {
    public static boolean isEmpty(CharSequence str) {
        if (null == str) {
            return true;
        } else {
            if (android.text.TextUtils.isEmpty(str)) {
                return true;
            } else {
                if (str != null && str.length() > 0) {
                    // The match is case-sensitive, so "NULL" is not treated as empty.
                    if (str.toString().equals("null")) {
                        return true;
                    } else if (str.toString().trim().equals("")) {
                        return true;
                    }
                } else {
                    return false;
                }
            }
            return false;
        }
    }
}
