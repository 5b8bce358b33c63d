/*
 * Lists the custom attribute resource ids of the rounded-corner progress button in a fixed order,
 * and maps an attribute id back to its position in such a list.
 */
package com.tencent.running.utils;

import com.tencent.tws.devicemanager.sports.R;

/**
 * 进度button的自定义属性资源标识定义
 */
public final class AttrResourceUtils {
    /**
     * An attribute's position in this array is its index, as the trailing numbers mark, so
     * reordering or inserting entries shifts every later index.
     */
    public static final int[] RounderCornerProgressButton = {
        R.attr.normal_background_color,            //0
        R.attr.pressed_background_color,        //1
        R.attr.normal_background_border_color,    //2
        R.attr.focused_background_border_color,    //3
        R.attr.pressed_background_border_color,    //4
        R.attr.disabled_background_border_color,    //5
        R.attr.normal_background_border_width,    //6
        R.attr.focused_background_border_width,    //7
        R.attr.pressed_background_border_width,    //8
        R.attr.disabled_background_border_width,    //9
        R.attr.progress_color,                    //10
        R.attr.progress_border_color,            //11
        R.attr.text,                            //12
        R.attr.radius,                            //13
        R.attr.text_color,                        //14
        R.attr.text_size,                        //15
    };

    /**
     * Scans from the front and returns the first matching position, or -1 when the id is absent or
     * the list is empty; R.attr.text in the array above gives 12.
     */
    public static int indexof(int attr, int[] attr_list) {
        for (int i = 0; i < attr_list.length; i++) {
            if (attr == attr_list[i])
                return i;
        }
        return -1;
    }
}
