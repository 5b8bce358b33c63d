package com.alvalin.devicemanager.bohai.notification.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the band's app notification list: the app (package, label, icon), whether its
 * notifications reach the band, and its type (0 WeChat, 1 QQ, 2 SMS; other apps sort after them).
 */
public class AppNotificationItem {

    private String packageName;
    private CharSequence label;
    private Drawable icon;
    private boolean enabled;
    private int type = 3;

    public static AppNotificationItem fromPackage(String packageName) {
        AppNotificationItem item = new AppNotificationItem();
        item.setPackageName(packageName);
        return item;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public CharSequence getName() {
        return label;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isNotifyEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
