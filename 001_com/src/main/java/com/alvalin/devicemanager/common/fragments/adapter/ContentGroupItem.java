package com.alvalin.devicemanager.common.fragments.adapter;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the watch page that groups the entries of one plug-in group under its own text.
 */
public class ContentGroupItem extends ContentItem {

    private String groupId;
    private final ArrayList<ContentItem> children = new ArrayList<ContentItem>();

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /** The group's icon. */
    public void setGroupIcon(Drawable icon) {
        setIcon(icon);
    }

    /** Whether the group is shown: its enabled flag, as the Lanjing home presenter names it. */
    public boolean isExpanded() {
        return isEnabled();
    }

    public void setExpanded(boolean expanded) {
        setEnabled(expanded);
    }

    public void addChild(ContentItem item) {
        children.add(item);
    }

    public void removeChild(ContentItem item) {
        children.remove(item);
    }

    /** A copy: callers remove children while going through it. */
    public List<ContentItem> getChildren() {
        return new ArrayList<ContentItem>(children);
    }

    public List<ContentItem> getEnabledChildren() {
        ArrayList<ContentItem> enabled = new ArrayList<ContentItem>();
        for (ContentItem child : children) {
            if (child.isEnabled()) {
                enabled.add(child);
            }
        }
        return enabled;
    }

    /** The shown children: the enabled ones. */
    public List<ContentItem> getVisibleChildren() {
        return getEnabledChildren();
    }
}
