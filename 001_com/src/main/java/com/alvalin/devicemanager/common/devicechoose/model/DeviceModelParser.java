/*
 * Builds a DeviceModelInfo from a device config XML stream in a single pull-parser pass. Start
 * tags create the result or fill its fields. The end tags of pname and plugin then commit the
 * PluginBean being built into the working map, and that map into the result. So the elements must
 * nest as device, then plugin, then pname, and the device tag must come before the others.
 */
package com.alvalin.devicemanager.common.devicechoose.model;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import qrom.component.log.QRomLog;

public class DeviceModelParser {

    /**
     * Returns null when the stream holds no device element, because the result is only created on
     * that tag. The order, icon, startplugin and plugin tags all write into the instance that the
     * device tag created.
     */
    public DeviceModelInfo parseDeviceModel(InputStream in) throws IOException, XmlPullParserException {
        DeviceModelInfo deviceModelInfo = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        int eventType = parser.getEventType();
        HashMap<String, PluginBean> map = null;
        PluginBean pluginBean = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if (parser.getName().equals("device")) {
                        deviceModelInfo = new DeviceModelInfo();
                        deviceModelInfo.setDeviceModelName(parser.getAttributeValue(null, "name"));

                    } else if (parser.getName().equals("order")) {
                        // For tags whose value is element text, the parser steps one event forward
                        // to the TEXT node before reading it. For example, order containing 3 sets
                        // order to 3. Text that is not an integer makes parseInt throw
                        // NumberFormatException out of this method.
                        eventType = parser.next();
                        deviceModelInfo.setOrder(Integer.parseInt(parser.getText()));
                    } else if (parser.getName().equals("icon")) {
                        eventType = parser.next();
                        deviceModelInfo.setIconName(parser.getText());
                    } else if (parser.getName().equals("startplugin")) {
                        eventType = parser.next();
                        deviceModelInfo.setStartPlugin(parser.getText());
                    } else if (parser.getName().equals("plugin")) {
                        map = new HashMap<>();
                    } else if (parser.getName().equals("pname")) {
                        // The name attribute becomes the APK name and the element text becomes the
                        // package name. The bean is kept in pluginBean until the matching pname
                        // end tag.
                        pluginBean = new PluginBean();
                        pluginBean.setPluginApkName(parser.getAttributeValue(null, "name"));
                        eventType = parser.next();
                        pluginBean.setPluginPackageName(parser.getText());
                        QRomLog.w("devtester", pluginBean.toString());
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("plugin")) {
                        // Hands the finished map to the result and clears the working map, so a
                        // new plugin element starts a fresh map.
                        deviceModelInfo.setPluginMap(map);
                        map = null;
                    } else if (parser.getName().equals("pname")) {
                        // Beans are keyed by package name, so a duplicate package inside one
                        // plugin element keeps only the last bean.
                        map.put(pluginBean.getPluginPackageName(), pluginBean);
                        pluginBean = null;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return deviceModelInfo;
    }

}
