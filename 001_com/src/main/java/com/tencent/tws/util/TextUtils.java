package com.tencent.tws.util;

public class TextUtils {

	
	 /**
     * Returns true if the string is null, 0-length, blank or the text "null".
     * @param str the string to be examined
     * @return true if str is null, zero length, blank or "null"
     */
    public static boolean isEmpty(CharSequence str) {
        if (android.text.TextUtils.isEmpty(str)) {
            return true;
        }
        if (str != null && str.length() > 0) {
            // Only the exact lowercase text "null" matches. "NULL" and " null " are not treated as
            // empty, but whitespace-only text is.
            return str.toString().equals("null") || str.toString().trim().equals("");
        }
        return false;
    }
}
