/*
 * Pretty-prints a JSON object or array string with four-space indentation and logs it at debug
 * level one line at a time. Each line gets a border prefix, and the whole block is framed by the
 * top and bottom lines from KLogUtil.printLine.
 */
package com.tencent.tws.util.library.klog;

import android.util.Log;

import com.tencent.tws.util.library.KLog;
import com.tencent.tws.util.library.KLogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLog {

    public static void printJson(String tag, String message, String headString) {
        String msg = message;
        try {
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                msg = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                msg = jsonArray.toString(4);
            }
        } catch (JSONException e) {
        }
        KLogUtil.printLine(tag, true);

        // The header is joined first, so after the split it becomes the first bordered line.
        msg = headString + KLog.LINE_SEPARATOR + msg;
        String[] lines = msg.split(KLog.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "║ " + line);
        }

        KLogUtil.printLine(tag, false);
    }
}
