/*
 * Holds one device model's settings as DeviceModelParser reads them from a config XML. These are
 * its name, an order number, an icon name, the package of the plugin to start first, and its
 * plugins keyed by package name. Every string field starts empty and the map starts empty, so the
 * getters of a freshly built instance return no nulls.
 */
package com.alvalin.devicemanager.common.devicechoose.model;

import java.util.HashMap;

public class DeviceModelInfo {

    // 设备型号
    private String deviceModelName = "";
    private int order = 0;
    private String iconName = "";
    // 启动插件包名
    private String startPlugin = "";

    // 插件包名 -> PluginBean
    private HashMap<String, PluginBean> pluginMap = new HashMap<>();

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public int getOrder() {
        return order;
    }

    public String getIconName() {
        return iconName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setStartPlugin(String startPlugin) {
        this.startPlugin = startPlugin;
    }

    public String getStartPlugin() {
        return startPlugin;
    }

    /**
     * The given map is stored by reference. DeviceModelParser passes the map it built for a plugin
     * element, so a second plugin element replaces the first map rather than adding to it.
     */
    public void setPluginMap(HashMap<String, PluginBean> pluginMap) {
        this.pluginMap = pluginMap;
    }

    public HashMap<String, PluginBean> getPluginMap() {
        return pluginMap;
    }

    @Override
    public String toString() {
        return "deviceModelInfo{" + "deviceModelName='" + deviceModelName + '\'' + ", order=" + order + ", iconName='" + iconName + '\''
            + ", startPlugin='" + startPlugin + '\'' + ", pluginMap=" + pluginMap + '}';
    }

}
