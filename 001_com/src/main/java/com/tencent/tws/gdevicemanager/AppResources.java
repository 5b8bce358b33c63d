package com.tencent.tws.gdevicemanager;

/** Attribute sets of the app's own views, read with obtainStyledAttributes. */
public final class AppResources {
    public static final class styleable {
        /** Index 0: the title text; index 1: whether the separator shows. */
        public static final int[] CommonItemView = R.styleable.CommonItemView;
    }
}
