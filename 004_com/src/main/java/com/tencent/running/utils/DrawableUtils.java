/*
 * Maps a numeric level to two drawables from the app resources: a badge background and a number
 * image, each loaded from the Context's Resources on every call. The two switches group levels
 * differently, so a caller combining them gets one background per range of levels and one number
 * per level. Any ID outside 0 to 13, negatives included, falls back to the level-0 images in both
 * methods.
 */
package com.tencent.running.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.tencent.tws.devicemanager.sports.R;

public class DrawableUtils {
    /**
     * The background is chosen by range: 0–4 use level_base_0, 5–9 use level_base_5, 10–12 use
     * level_base_10, and 13 has its own level_13 image. For example, level 7 gives level_base_5.
     */
    public static Drawable getNewLevelDrawable(Context context,int levelID) {
        Resources resource = context.getResources();
        Drawable mDrawable;
        switch (levelID) {
            case 0:
                // Each case names its resource separately, so one level's image can be changed
                // without touching the others in its range.
                mDrawable = resource.getDrawable(R.drawable.level_base_0);
                break;

            case 1:
                mDrawable = resource.getDrawable(R.drawable.level_base_0);
                break;

            case 2:
                mDrawable = resource.getDrawable(R.drawable.level_base_0);
                break;

            case 3:
                mDrawable = resource.getDrawable(R.drawable.level_base_0);
                break;

            case 4:
                mDrawable = resource.getDrawable(R.drawable.level_base_0);
                break;

            case 5:
                mDrawable = resource.getDrawable(R.drawable.level_base_5);
                break;

            case 6:
                mDrawable = resource.getDrawable(R.drawable.level_base_5);
                break;

            case 7:
                mDrawable = resource.getDrawable(R.drawable.level_base_5);
                break;

            case 8:
                mDrawable = resource.getDrawable(R.drawable.level_base_5);
                break;

            case 9:
                mDrawable = resource.getDrawable(R.drawable.level_base_5);
                break;

            case 10:
                mDrawable = resource.getDrawable(R.drawable.level_base_10);
                break;

            case 11:
                mDrawable = resource.getDrawable(R.drawable.level_base_10);
                break;

            case 12:
                mDrawable = resource.getDrawable(R.drawable.level_base_10);
                break;

            case 13:
                mDrawable = resource.getDrawable(R.drawable.level_13);
                break;

            // The default covers every ID outside 0–13 and shares level 0's background.
            default:
                mDrawable = resource.getDrawable(R.drawable.level_base_0);
                break;
        }

        return mDrawable;
    }

    /**
     * The number image is chosen per level: 0–12 each get their own level_number image, and 13
     * reuses level_number_12, so levels 12 and 13 show the same number.
     */
    public static Drawable getNewLevelNumber(Context context,int levelID) {
        Resources resource = context.getResources();
        Drawable mDrawable;
        switch (levelID) {
            case 0:
                mDrawable = resource.getDrawable(R.drawable.level_number_0);
                break;

            case 1:
                mDrawable = resource.getDrawable(R.drawable.level_number_1);
                break;

            case 2:
                mDrawable = resource.getDrawable(R.drawable.level_number_2);
                break;

            case 3:
                mDrawable = resource.getDrawable(R.drawable.level_number_3);
                break;

            case 4:
                mDrawable = resource.getDrawable(R.drawable.level_number_4);
                break;

            case 5:
                mDrawable = resource.getDrawable(R.drawable.level_number_5);
                break;

            case 6:
                mDrawable = resource.getDrawable(R.drawable.level_number_6);
                break;

            case 7:
                mDrawable = resource.getDrawable(R.drawable.level_number_7);
                break;

            case 8:
                mDrawable = resource.getDrawable(R.drawable.level_number_8);
                break;

            case 9:
                mDrawable = resource.getDrawable(R.drawable.level_number_9);
                break;

            case 10:
                mDrawable = resource.getDrawable(R.drawable.level_number_10);
                break;

            case 11:
                mDrawable = resource.getDrawable(R.drawable.level_number_11);
                break;

            case 12:
                mDrawable = resource.getDrawable(R.drawable.level_number_12);
                break;

            // 13 is the only level whose number image is shared with another level.
            case 13:
                mDrawable = resource.getDrawable(R.drawable.level_number_12);
                break;

            // The default covers every ID outside 0–13 and shows level 0's number.
            default:
                mDrawable = resource.getDrawable(R.drawable.level_number_0);
                break;
        }

        return mDrawable;
    }
}
