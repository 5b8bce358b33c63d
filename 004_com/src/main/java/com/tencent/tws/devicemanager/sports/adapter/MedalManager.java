package com.tencent.tws.devicemanager.sports.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.running.data.Medal;
import com.tencent.running.utils.GlobelDef;
import com.tencent.tws.devicemanager.sports.data.DBConstants;

import java.io.File;

/**
 * Medal files (icons, splash groups, videos, award log) and the medal pictures and texts.
 */
public class MedalManager {
    private static final String TAG = "MedalManager";
    private static final String ROOT = DBConstants.getSDCardPath() + File.separator + "FTSports";
    public static final String MEDAL_DIR = ROOT + File.separator + "medal";
    public static final String MEDAL_INFO_DIR = ROOT + File.separator + "medal_info";
    public static final String MEDAL_VIDEO_DIR = ROOT + File.separator + "medal_video";
    public static final String MEDAL_VIDEO_DIR_DEPRECATED = ROOT + File.separator + "video";
    /** Total running km at which each level starts. */
    private static final int[] LEVELS = { 0, 10, 50, 100, 200, 300, 500, 800, 1000, 1500, 2000, 3000, 5000, 8000, 10000 };

    public interface OnShowFinshListener {
        void onShowFinsh();
    }

    private static MedalManager sInstance;

    public static synchronized MedalManager getInstance() {
        if (sInstance == null) {
            sInstance = new MedalManager();
        }
        return sInstance;
    }

    public int[] getUserLevel() {
        return LEVELS;
    }

    private static String medalName(Medal medal) {
        String name = "medal_" + medal.getStandard() + "_" + medal.getCategory();
        return medal.getStandard() == 4 ? name : name + "_" + (int) medal.getThreshold();
    }

    /** Drawable of the medal's small icon, greyed ("_no") while not earned. */
    public static int getSmallImgageResouce(Medal medal) {
        Context context = GlobelDef.getInstance().getContext();
        String name = medalName(medal) + (medal.getIsGet() == 1 ? "" : "_no");
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier("medal_all_no", "drawable", context.getPackageName());
    }

    /** Folder of the medal's splash pictures: MEDAL_DIR/standard/category[/threshold]; null if absent. */
    public String getSplashBgGroup(Medal medal, boolean isZip) {
        String dir = MEDAL_DIR + File.separator + medal.getStandard() + File.separator + medal.getCategory();
        if (medal.getStandard() == 1 && medal.getCategory() == 2) {
            dir = dir + File.separator + ((int) medal.getThreshold() < 1000 ? 50 : 1000);
        }
        return new File(dir).exists() ? dir : null;
    }

    /** The big icon downloaded for the medal (MEDAL_DIR/medal_name), or its drawable. */
    public Bitmap getNormalMedalDetailBitmap(Medal medal) {
        File file = new File(MEDAL_DIR, medalName(medal));
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getPath());
        }
        Context context = GlobelDef.getInstance().getContext();
        return BitmapFactory.decodeResource(context.getResources(), getSmallImgageResouce(medal));
    }

    /** Raw video resource of a single-distance medal, e.g. medal_single_5km. */
    public int getSingleVedio(Medal medal) {
        Context context = GlobelDef.getInstance().getContext();
        return context.getResources().getIdentifier("medal_single_" + (int) medal.getThreshold() + "km", "raw",
                context.getPackageName());
    }

    /** The text shown under a medal: the given text without surrounding blanks. */
    public String getMedalText(Context context, String text) {
        return text == null ? "" : text.trim();
    }
}
