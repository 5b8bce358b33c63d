package com.alvalin.devicemanager.common.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One cell of the Hotseat: what it shows (class id and plug-in of its page), how it looks when
 * normal and focused, and what the action bar shows while it has the focus.
 */
public class HotseatCellInfoHolder {

    /** The page a cell shows: a class id, and the plug-in that provides it (null for the host's own). */
    public static class HotseatCellClassId {
        private final String classId;
        private final String pluginId;

        public HotseatCellClassId(String classId, String pluginId) {
            this.classId = classId;
            this.pluginId = pluginId;
        }

        public String getClassId() {
            return classId;
        }

        public String getPluginId() {
            return pluginId;
        }
    }

    /**
     * The action bar of a cell: the title (a text, or with titleType 1 the name of a title image),
     * and the left and right buttons (button type 2 shows the named icons; action type 2 starts the
     * class named by the action content).
     */
    public static class HotseatCellInfo {
        public String title;
        public int titleType;
        public int leftButtonType;
        public int leftActionType;
        public String leftActionContent;
        public String leftIconName;
        public String leftPressedIconName;
        public int rightButtonType;
        public String rightIconName;
        public String rightPressedIconName;
        public int actionType;
        public String actionContent;
        /** The buttons' icons and the right button's action under the names the Lanjing/Bohai home reads. */
        public String leftIcon;
        public String leftPressedIcon;
        public String rightIcon;
        public String rightPressedIcon;
        public int rightActionType;
        public String rightActionContent;

        @Override
        public String toString() {
            return "HotseatCellInfo{title=" + title + ", titleType=" + titleType + ", leftButtonType=" + leftButtonType
                    + ", rightButtonType=" + rightButtonType + ", actionType=" + actionType
                    + ", actionContent=" + actionContent + "}";
        }
    }

    final HotseatCellClassId classId;
    final HotseatCellInfo info = new HotseatCellInfo();
    final int tagIndex;
    final int location;
    Drawable normalIcon;
    Drawable focusIcon;
    int normalColor;
    int focusColor;
    boolean enabled = true;
    View cellView;
    ImageView iconView;
    TextView textView;
    View badgeView;

    HotseatCellInfoHolder(String classId, String pluginId, int tagIndex, int location) {
        this.classId = new HotseatCellClassId(classId, pluginId);
        this.tagIndex = tagIndex;
        this.location = location;
    }
}
