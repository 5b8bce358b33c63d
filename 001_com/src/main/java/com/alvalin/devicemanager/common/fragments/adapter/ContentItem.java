package com.alvalin.devicemanager.common.fragments.adapter;

import android.graphics.drawable.Drawable;

/**
 * One entry of the watch page's list: icon, text, description, the class it opens (view type 2:
 * an activity), its place in the list, whether it is enabled and whether it shows a red point.
 * A cell click listener, if set, hears every click on the entry with its text.
 */
public class ContentItem {

    /** Told the text of the entry clicked. */
    public interface Listener {
        void onCellClick(String cellName);
    }

    /** The listener under the name the band page implements. */
    public interface OnCellClickListener extends Listener {
    }

    private String pluginId;
    private Drawable icon;
    private String className;
    private int viewType;
    private String text;
    private String description;
    private int location;
    private boolean enabled = true;
    private boolean notify;
    private Listener cellClickListener;

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getClassName() {
        return className;
    }

    public int getViewType() {
        return viewType;
    }

    public void setClassName(String className, int viewType) {
        this.className = className;
        this.viewType = viewType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Whether the entry is shown: the enabled flag, as the Lanjing home presenter reads it. */
    public boolean isSelected() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    /** The red point, as the Lanjing home presenter names it. */
    public boolean isSelectable() {
        return notify;
    }

    public void setSelectable(boolean selectable) {
        this.notify = selectable;
    }

    public Listener getOnCellClickListener() {
        return cellClickListener;
    }

    public void setOnCellClickListener(Listener listener) {
        this.cellClickListener = listener;
    }
}
