/*
 * Splits a message into chunks of at most 4000 characters and sends each one to the Android log at
 * a level chosen by a numeric type, so a long message appears as several consecutive entries under
 * one tag.
 */
package com.tencent.tws.util.library.klog;

import android.util.Log;

public class BaseLog {
    private static final int MAX_LENGTH = 4000;

    public static void printDefault(int type, String tag, String msg) {

        int index = 0;
        int length = msg.length();
        // For example, a 9000-character message gives countOfSub 2: the loop prints characters
        // 0–3999 and 4000–7999, and the line after it prints 8000–8999. When the length is an
        // exact multiple such as 8000, the final call prints an empty chunk.
        int countOfSub = length / MAX_LENGTH;

        if (countOfSub > 0) {
            for (int i = 0; i < countOfSub; i++) {
                String sub = msg.substring(index, index + MAX_LENGTH);
                printSub(type, tag, sub);
                index += MAX_LENGTH;
            }
            printSub(type, tag, msg.substring(index, length));
        } else {
            printSub(type, tag, msg);
        }
    }

    private static void printSub(int type, String tag, String sub) {
        // Types 1 to 6 map to verbose, debug, info, warn, error and wtf. Any other value prints
        // nothing.
        switch (type) {
            case 1:
                Log.v(tag, sub);
                break;
            case 2:
                Log.d(tag, sub);
                break;
            case 3:
                Log.i(tag, sub);
                break;
            case 4:
                Log.w(tag, sub);
                break;
            case 5:
                Log.e(tag, sub);
                break;
            case 6:
                Log.wtf(tag, sub);
                break;
            default:
                break;
        }
    }
}
