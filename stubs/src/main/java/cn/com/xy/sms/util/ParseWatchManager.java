// Stands in for the scene-SMS SDK's ParseWatchManager (cn.com.xy.sms.util): without its parser data no message is recognised as a scene.
package cn.com.xy.sms.util;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

public class ParseWatchManager {
    /** The scene the message describes, or null when it is none. */
    public static JSONObject parseMsgForWatch(Context context, String number, String name, String content, HashMap ext) {
        return null;
    }
}
