/*
 * Shows one medal's detail page and lets the user share a screenshot of it. onCreate reads the
 * medal from the "medal" extra, picks one of three detail fragments by its category and places it
 * in the content frame, then wires the back and share text views. Sharing runs onShare. It
 * captures the window below the status bar and title, writes the capture as a JPEG on external
 * storage, and opens the share screen with the file path. mBitmap holds the latest capture between
 * shares and is recycled before the next one.
 */
package com.tencent.tws.devicemanager.medal.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tencent.running.data.Medal;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.ShareActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import tws.component.log.TwsLog;

public class MedalDetailActivity extends FragmentActivity {
    private static final String TAG = "MedalDetailActivity";

    private TextView mTextViewBack;

    private TextView mTextViewShare;

    private Medal mMedal;

    private MedalBreakSpeedDetailFragment mMedalBreakSpeedDetailFragment;

    private MedalBreakDistanceDetailFragment mMedalBreakDistanceDetailFragment;

    private MedalNormalDetailFragment mMedalNormalDetailFragment;

    private int mStatus;

    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTitle(R.string.medal_detail);
        setContentView(R.layout.activity_medal_detail);

        Intent intent = getIntent();
        // The intent must carry a Parcelable "medal" extra, because getCategory is called on it
        // with no null check.
        mMedal = intent.getParcelableExtra("medal");

        int category = mMedal.getCategory();
        // Category 9 uses the break-distance fragment and needs a positive threshold; a threshold
        // of 0 or below logs and calls finish.
        if (category == 9) {
            if (mMedal.getThreshold() <= 0) {
                TwsLog.d(TAG, "medal break distance getThreshold <=0");
                finish();
            }
            mMedalBreakDistanceDetailFragment = new MedalBreakDistanceDetailFragment(mMedal);
            setContentFragment(mMedalBreakDistanceDetailFragment);
            mStatus = 0;
        } else if (category == 10) {
            // Category 10 accepts thresholds strictly between 0 and 8: 7 passes, while 0 or 8 logs
            // and calls finish.
            if (mMedal.getThreshold() <= 0 || mMedal.getThreshold() >= 8) {
                TwsLog.d(TAG, "medal break speed getThreshold <=0");
                finish();
            }
            mMedalBreakSpeedDetailFragment = new MedalBreakSpeedDetailFragment(mMedal);
            setContentFragment(mMedalBreakSpeedDetailFragment);
            mStatus = 1;
        } else {
            mMedalNormalDetailFragment = new MedalNormalDetailFragment(mMedal);
            setContentFragment(mMedalNormalDetailFragment);
            mStatus = 2;
        }

        initViews();
    }

    private void initViews() {
        mTextViewBack = (TextView) findViewById(R.id.textview_back);
        mTextViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTextViewShare = (TextView) findViewById(R.id.textview_share);
        mTextViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShare();
            }
        });
    }

    /**
     * Replaces whatever sits in R.id.content_frame; commitAllowingStateLoss lets the commit go
     * through even after the activity state has been saved, but that change is then not kept in
     * the saved state.
     */
    public void setContentFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 获取specifiedActivity的截屏
     */
    public Bitmap myShot(Activity specifiedActivity, int imageHeight) {
        // 获取windows中最顶层的view
        View view = specifiedActivity.getWindow().getDecorView();
        view.buildDrawingCache();

        // 获取状态栏高度
        Rect rect = new Rect();
        // rect.top of the visible display frame gives the status bar height in pixels.
        view.getWindowVisibleDisplayFrame(rect);
        int statusBarHeights = rect.top;

        // 获取屏幕宽和高
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int widths = metric.widthPixels;

        // The crop starts below the status bar and the title. With a 72 px status bar and a 144 px
        // title dimension it starts at row 216 and takes imageHeight rows across the full screen
        // width. Bitmap.createBitmap throws IllegalArgumentException if those rows run past the
        // bottom of the cached view.
        int titleHeight = (int) specifiedActivity.getResources().getDimension(
                R.dimen.homepage_relativelayout_height);
        // 允许当前窗口保存缓存信息
        int startShotPicHeight = statusBarHeights + titleHeight;
        view.setDrawingCacheEnabled(true);

        // 去掉状态栏
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, startShotPicHeight, widths,
                imageHeight);

        // 销毁缓存信息
        view.destroyDrawingCache();

        // The caller owns the returned bitmap; onShare recycles it before taking the next capture.
        return bmp;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into FTSports/share on external storage and
     * creates the folder when it is absent. The file is named by the current time in milliseconds,
     * e.g. 1700000000000.jpg.
     */
    private String saveToGallery(Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(),
                "FTSports/share");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is taken before writing and is returned whether or not the write succeeded;
        // exceptions are only printed.
        String pathString = file.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return pathString;
    }

    /**
     * Opens ShareActivity with the image path under "share_bitmap" and the value 100 under
     * "share_key"; an empty or null path opens nothing. overridePendingTransition(0, 0) turns off
     * the switch animation.
     */
    private void gotoShareActivity(String bmp) {
        TwsLog.d(TAG, "gotoShareActivity");
        if (!TextUtils.isEmpty(bmp)) {
            TwsLog.d(TAG, "bmp is not null");
            Intent intent = new Intent(this, ShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("share_key", 100);
            intent.putExtra("share_bitmap", bmp);
            startActivity(intent);
            this.overridePendingTransition(0, 0);
        }
    }

    /**
     * The steps run in order: the previous capture is recycled first, then a new one
     * medal_screen_height pixels tall is taken, saved to a file, and its path handed to the share
     * screen.
     */
    public void onShare() {
        if (null != mBitmap && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        int screenH = (int) getResources().getDimension(R.dimen.medal_screen_height);
        mBitmap = myShot(this, screenH);

        String pathName = null;
        pathName = saveToGallery(mBitmap);

        gotoShareActivity(pathName);
    }
    
    /**
     * Has the same effect as the back text view and closes this screen.
     */
    public void onBack(View v) {
        finish();
    }
}
