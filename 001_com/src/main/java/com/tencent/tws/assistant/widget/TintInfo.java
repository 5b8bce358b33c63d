/*
 * Holder for a tint color list and a blend mode, with flags marking which were set.
 */
package com.tencent.tws.assistant.widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintInfo {
    public ColorStateList mTintList;
    public PorterDuff.Mode mTintMode;
    public boolean mHasTintList;
    public boolean mHasTintMode;
}
