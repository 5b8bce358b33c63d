/*
 * Pairs a plugin's APK file name with its package name. DeviceModelParser fills both fields from a
 * pname element, and DeviceModelInfo keys these beans by package name.
 */
package com.alvalin.devicemanager.common.devicechoose.model;

public class PluginBean {

    // 插件apk名
    private String pluginApkName = "";

    // 插件包名
    private String pluginPackageName = "";

    @Override
    public String toString() {
        return "PluginBean{" + "pluginApkName='" + pluginApkName + '\'' + ", pluginPackageName='" + pluginPackageName + '\'' + '}';
    }

    public String getPluginApkName() {
        return pluginApkName;
    }

    public String getPluginPackageName() {
        return pluginPackageName;
    }

    public void setPluginApkName(String pluginApkName) {
        this.pluginApkName = pluginApkName;
    }

    public void setPluginPackageName(String pluginPackageName) {
        this.pluginPackageName = pluginPackageName;
    }
}
