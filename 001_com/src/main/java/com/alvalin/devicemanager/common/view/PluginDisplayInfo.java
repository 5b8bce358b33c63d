package com.alvalin.devicemanager.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.calvirio.plugin.content.DisplayConfig;

/**
 * One place where the home shows a plug-in, read from the plug-in's display config: a home tab
 * (pos 1, display type 1), an entry of the watch page (pos 2, view type 2) or a class the host
 * starts (pos 4, display type 4). The text is the config's, for every language; icons are named
 * by the plug-in's icon files, none when the config names none.
 */
public class PluginDisplayInfo {

    public String pluginId;
    public String className;
    public String targetClassName;
    public int displayType;
    public int viewType;
    public int location;
    public boolean enabled = true;
    public boolean dependsEstablished = true;
    /** The entry's red point on the Lanjing home. */
    public boolean selectable;

    public CharSequence textDefault;
    public CharSequence textZhCn;
    public CharSequence textZhHk;
    public CharSequence textZhTw;
    public String description;

    public String iconName;
    public String focusIconName;
    public String normalResName;
    public String focusResName;

    public String groupId;
    public int groupLocation;
    public CharSequence groupTextDefault;
    public CharSequence groupTextZhCn;
    public CharSequence groupTextZhHk;
    public CharSequence groupTextZhTw;
    public String groupNormalResName;
    public String groupFocusResName;
    public Drawable groupIcon;

    public int firstExtraType;
    public String firstExtraIconName;
    public int secondExtraType;
    public String secondExtraIconName;
    public String secondExtraFocusIconName;
    public int thirdExtraType;
    public String thirdExtraIconName;
    public String thirdExtraFocusIconName;

    /** The tab's icons and action bar buttons under the names the Lanjing/Bohai home reads. */
    public String normalIcon;
    public String focusIcon;
    public int rightButtonType;
    public String rightIcon;
    public String rightPressedIcon;
    public int leftButtonType;
    public String leftIcon;
    public String leftPressedIcon;
    public String badgeIconName;
    public String badgeFocusIconName;

    /** location: the plug-in's place in the model's position list (-1 when not listed). */
    public PluginDisplayInfo(Context context, DisplayConfig config, String pluginId, int location) {
        this.pluginId = pluginId;
        this.className = config.content;
        this.targetClassName = config.content;
        this.displayType = config.pos == 4 ? 4 : 1;
        this.viewType = 2;
        this.location = location;
        String text = config.text == null ? "" : config.text;
        textDefault = textZhCn = textZhHk = textZhTw = text;
    }
}
