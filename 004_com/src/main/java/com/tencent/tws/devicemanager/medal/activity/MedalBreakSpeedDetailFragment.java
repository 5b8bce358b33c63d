/*
 * Shows the detail screen for a speed-record medal. onCreate takes the medal from the constructor
 * field or from the fragment arguments and copies its fields; onActivityCreated then finds the
 * views and, when a medal is present, fills them in. updateView starts the splash video from a
 * path given by MedalManager and posts a delayed message to mHandler, whose callback passes the
 * threshold to the speed view and fades it in. A separate message, sent once the video is
 * prepared, clears the video and view backgrounds. Later resumes swap the video for a static
 * bitmap, and onDestroy empties the image and file lists.
 */
package com.tencent.tws.devicemanager.medal.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.tencent.running.data.Medal;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.devicemanager.medal.MedalImageCache;
import com.tencent.tws.devicemanager.medal.SpeedBreakDynamicView;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.adapter.MedalManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class MedalBreakSpeedDetailFragment extends Fragment {

    private final static String TAG = "MedalBreakSpeedDetailFragment";
    private Context             mContext;
    private Medal               mMedal;
    private long                mMedalCreateTime;
    private int                 mMedalStandard;
    private int                 mMedalCategory;
    private float               mMedalThreshold;
    private String              mMedalText;
    private int                 mMedalWidth;
    private Bitmap              mDetailBmp;
    private TextView            mTvMedalTxt;
    private TextView            mTvMedalTime;
    private ImageView           mIVbackground;
    private MedalImageCache     mMedalImageCache;
    private ArrayList<Bitmap>   mBitmapList;

    private List<File>          mFileList;
    /**
     * Becomes true through mOnShowFinishListener and is exposed by isShowFinish; nothing here sets
     * it back to false.
     */
    protected boolean           mShowFinish = false;
    private int                 mLoadSize;
    /**
     * Counts onResume calls; zero means the first resume after creation, when the video should
     * keep playing.
     */
    private int                 mCount;
    private int                 mTotalBmpCount;

    private MedalManager        mMedalManager;
    private VideoView           mVideoView;
    /**
     * In mHandler, 1 clears backgrounds and 2 reveals the speed view; in mMainHandler, 2 loads the
     * next image instead.
     */
    private final int           MESSAGE_TEXT_BACKGROUND = 1;
    private final int           MESSAGE_TEXT_APPEAR = 2;

    private SpeedBreakDynamicView mSpeedBreakDynamicView;
    private RelativeLayout mLySnap;

    /**
     * Stores the medal both in the field and under the "medal" argument key, so the empty
     * constructor path can restore it in onCreate.
     */
    public MedalBreakSpeedDetailFragment(Medal constellationDetail) {
        this.mMedal = constellationDetail;
        Bundle args = new Bundle();
        args.putParcelable("medal", constellationDetail);
        setArguments(args);
    }

    /**
     * Used when the fragment is recreated; onCreate takes the medal back from the arguments.
     */
    public MedalBreakSpeedDetailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to the arguments only when the constructor left mMedal null; with neither
        // source, initData logs and returns without copying fields.
        if (mMedal == null && getArguments() != null) {
            mMedal = getArguments().getParcelable("medal");
        }
        mContext         = getActivity();
        mMedalImageCache = MedalImageCache.getInstance();
        // The pixel dimension is truncated to int and serves as both decode width and height in
        // loadNetworkNext.
        mMedalWidth      = (int) getResources().getDimension(R.dimen.medal_width);
        mMedalManager    = MedalManager.getInstance();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_medal_break_speed,
                container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views must exist before updateView writes to them; getView is valid here because
        // onCreateView has returned the layout.
        initView(getView());

        // updateView reads fields that initData fills only for a non-null medal, so it is skipped
        // otherwise.
        if (mMedal != null) {
            TwsLog.d(TAG, "onActivityCreated BreakSpeed");
            updateView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume keeps the video; on any later resume, such as returning from another
        // screen, the video view is hidden and the detail bitmap is shown.
        if (mCount != 0) {
            QRomLog.d(TAG, "mMedal:" + mMedal);
            if (mMedal == null)
                return;
            mDetailBmp = mMedalManager.getNormalMedalDetailBitmap(mMedal);
            mVideoView.setVisibility(View.INVISIBLE);
            mIVbackground.setImageBitmap(mDetailBmp);
        }

        mCount++;
    }

    /**
     * Decodes the next file at medal size into slot msg.arg1 % 3 (arg 4 goes to slot 1) and
     * advances mLoadSize; once mLoadSize equals mTotalBmpCount, further messages do nothing. The
     * list must already hold three entries, because set only replaces an existing slot.
     */
    private void loadNetworkNext(Message msg) {
        //图片尚未全部加载时加载下一张
        if (mLoadSize != mTotalBmpCount) {
            String path = mFileList.get(mLoadSize).getAbsolutePath();
            Bitmap mBitmap = mMedalImageCache.decodeSampledBitmapFromFile(path,
                    mMedalWidth, mMedalWidth);
            int index = msg.arg1 % 3;
            mBitmapList.set(index, mBitmap);
            mLoadSize++;

        }
    }

    private void initView(View v) {
        mTvMedalTxt  = (TextView)  v.findViewById(R.id.medal_txt);
        mTvMedalTime = (TextView)  v.findViewById(R.id.medal_time);
        mVideoView   = (VideoView) v.findViewById(R.id.medal_vedio);
        mSpeedBreakDynamicView = (SpeedBreakDynamicView) v.findViewById(R.id.medal_break_speed);
        mIVbackground = (ImageView) v.findViewById(R.id.medal_background);
        mLySnap      = (RelativeLayout)v.findViewById(R.id.ly_snap);

    }

    private void initData() {
        if (mMedal == null) {
            TwsLog.d(TAG, "current MedalBreakSpeed is null");
            return;
        }

        mMedalCreateTime  = mMedal.getInsertTime();
        mMedalStandard    = mMedal.getStandard();
        mMedalCategory    = mMedal.getCategory();
        mMedalThreshold   = mMedal.getThreshold();
        mMedalText        = mMedal.getText();

        TwsLog.d(TAG, "mMedalStandard:"  + mMedalStandard + ",mMedalCategory:" + mMedalCategory);
    }

    private void updateView() {
        // The path returned is passed straight to playSdcardVedioPath, which ignores null or empty
        // values.
        String path = mMedalManager.getSplashBgGroup(mMedal, true);
        TwsLog.d(TAG, "path1:" + path);
        playSdcardVedioPath(path);
        // The speed view appears 2200 ms after this call, independent of video preparation.
        mHandler.sendEmptyMessageDelayed(MESSAGE_TEXT_APPEAR, 2200);

        // The field itself is replaced by the text MedalManager returns, so later reads of
        // mMedalText see the converted text rather than the medal's original.
        mMedalText = mMedalManager.getMedalText(getActivity(), mMedalText);
        mTvMedalTxt.setText(mMedalText);

        // Appends a space and the medal_create string to the formatted creation date.
        String str = DateFormatUtils.getCreateDate(getActivity(),
                mMedalCreateTime) + " " + getResources().getString(R.string.medal_create);
        mTvMedalTime.setText(str);
    }

    /**
     * Plays the medal's bundled video through an android.resource URI built from the package name
     * and getSingleVedio; when prepared, it schedules background clearing 500 ms later.
     */
    private void playLocalVedio() {
        QRomLog.d(TAG, "pathURI:android.resource://com.tencent.tws.devicemanager.sports/"
                + mMedalManager.getSingleVedio(mMedal));
        mVideoView.setVideoURI(Uri.parse("android.resource://com.tencent.tws.devicemanager.sports/"
                + mMedalManager.getSingleVedio(mMedal)));
        mVideoView.start();

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mHandler.sendEmptyMessageDelayed(MESSAGE_TEXT_BACKGROUND, 500);
            }
        });
    }

    /**
     * The callback returns false, so the Handler's default handleMessage also runs; for a plain
     * Handler that does nothing.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case MESSAGE_TEXT_BACKGROUND:
                mVideoView.setBackgroundColor(Color.TRANSPARENT);
                mSpeedBreakDynamicView.setBackgroundColor(Color.TRANSPARENT);
                break;
            case MESSAGE_TEXT_APPEAR:
                // The threshold is handed over before the fade so the view fades in already
                // showing it.
                mSpeedBreakDynamicView.setThreshold(mMedalThreshold);
                speedAlphaAnimation();
                break;
            default:
                break;
            }

            return false;
        }
    });

    /**
     * Public for posting from outside; it routes only message 2, to loadNetworkNext.
     */
    public Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MESSAGE_TEXT_APPEAR:
                loadNetworkNext(msg);
                break;
            default:
                break;
            }
        }
    };


    //显示完毕
    private MedalManager.OnShowFinshListener mOnShowFinishListener  = new MedalManager.OnShowFinshListener() {

        @Override
        public void onShowFinsh() {
            TwsLog.d(TAG, "onShowFinsh mShowFinish " + mShowFinish);
            mShowFinish = true;
        }

    };

    public boolean isShowFinish() {
        return mShowFinish;
    }

    /**
     * Empties both lists when they exist, so the bitmaps and files they held are no longer
     * referenced from here, then requests garbage collection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        TwsLog.d(TAG, "onDestroy");
        if (mBitmapList != null) {
            mBitmapList.clear();
        }
        if (mFileList != null) {
            mFileList.clear();
        }
        System.gc();
    }

    /**
     * Plays a file path only when it is non-empty; once prepared, the backgrounds are cleared 500
     * ms later so the video becomes visible.
     */
    private void playSdcardVedioPath(String url) {
        if (!TextUtils.isEmpty(url)) {
            mVideoView.setVideoPath(url);
            mVideoView.start();

            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mHandler.sendEmptyMessageDelayed(MESSAGE_TEXT_BACKGROUND, 500);
                }
            });
        }
    }

    private void speedAlphaAnimation(){
        // Fades the speed view from transparent to opaque over 300 ms.
        AlphaAnimation speedlAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        speedlAlphaAnimation.setDuration(300);
        mSpeedBreakDynamicView.startAnimation(speedlAlphaAnimation);
    }
}
