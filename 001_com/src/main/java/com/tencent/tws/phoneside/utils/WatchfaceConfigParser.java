/*
 * Reads a watchface config XML with a pull parser and returns a Pair of the text of its name
 * element and of its preview element prefixed with the watchface folder. Elements are matched by
 * tag name at any depth, and a later occurrence overwrites an earlier one. When an element is
 * absent the name stays null and the preview path stays empty; read and parse errors propagate to
 * the caller.
 */
package com.tencent.tws.phoneside.utils;

import android.util.Pair;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import qrom.component.log.QRomLog;

/**
 * 表盘配置文件解析器
 * 
 */
public class WatchfaceConfigParser {

    private static final String KEY_WATCHFACE_NAME_ELEMENT = "name";
    private static final String KEY_WATCHFACE_PREVIEW_ELEMENT = "preview";
    private static final String KEY_WATCHFACE_IMPL_ELEMENT = "impl_class";
    private static final String TAG = "WatchfaceConfigParser";

    public static Pair<String,String> getPreviewPath(String pluginConfigFileWholePath, String wfDir) throws IOException, XmlPullParserException {
        String name = null;
        String previewPath = "";
        XmlPullParser parser;
        QRomLog.d(TAG+"loadConfigInfo()", "pluginConfigFileWholePath:" + pluginConfigFileWholePath);
        FileInputStream stream = new FileInputStream(pluginConfigFileWholePath);
        InputStreamReader inputStreamReader = new InputStreamReader(stream);
        parser = Xml.newPullParser();
        parser.setInput(new InputStreamReader(stream));
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if (KEY_WATCHFACE_NAME_ELEMENT.equals(parser.getName())) {
                        // nextText leaves the parser on the element's end tag, so the next() below
                        // moves past that element.
                        name = parser.nextText().trim();
                    }
                    if (KEY_WATCHFACE_PREVIEW_ELEMENT.equals(parser.getName())) {
                        // Plain concatenation, so wfDir must end with a separator: "/x/clock/" and
                        // " preview.png " give "/x/clock/preview.png".
                        previewPath = wfDir + parser.nextText().trim();
                    }
                    if (KEY_WATCHFACE_IMPL_ELEMENT.equals(parser.getName())) {
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
        if (stream != null) {
            stream.close();
        }

        return new Pair<String, String>(name, previewPath);
    }
}
