/*
 * Shows the detail screen for a distance-record medal. onCreate takes the medal from the
 * constructor field or from the fragment arguments and copies its fields; onActivityCreated then
 * finds the views and, when a medal is present, fills them in. updateView starts the splash video
 * from a path given by MedalManager and posts a delayed message to mHandler, whose callback passes
 * the threshold to the dynamic view and fades it in. A separate message, sent once the video is
 * prepared, clears the video and view backgrounds. On every resume after the first, the video is
 * hidden and a static detail bitmap is shown instead.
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
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.tencent.running.data.Medal;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.devicemanager.medal.DistanceBreakDynamicView;
import com.tencent.tws.devicemanager.medal.MedalDataController;
import com.tencent.tws.devicemanager.medal.MedalImageCache;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.adapter.MedalManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class MedalBreakDistanceDetailFragment extends Fragment {

    private final static String TAG = "MedalBreakDistanceDetailFragment";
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
     * Set to true by mOnShowFinishListener and read through isShowFinish; it starts false and
     * nothing in this class resets it.
     */
    protected boolean           mShowFinish = false;
    private int                 mLoadSize;
    /**
     * Counts onResume calls; zero means the first resume since creation, which leaves the video
     * playing.
     */
    private int                 mCount;
    private int                 mTotalBmpCount;

    private MedalManager        mMedalManager;
    private VideoView           mVideoView;
    /**
     * Message codes: 1 makes the backgrounds transparent, and 2 reveals the distance view in
     * mHandler but loads the next image in mMainHandler.
     */
    private final int           MESSAGE_TEXT_BACKGROUND = 1;
    private final int           MESSAGE_TEXT_APPEAR = 2;

    private DistanceBreakDynamicView mDistanceBreakDynamicView;
    private RelativeLayout mLySnap;

    /**
     * Keeps the medal directly and also stores it under the "medal" key in the arguments, so a
     * fragment re-created through the empty constructor can still recover it in onCreate.
     */
    public MedalBreakDistanceDetailFragment(Medal constellationDetail) {
        this.mMedal = constellationDetail;
        Bundle args = new Bundle();
        args.putParcelable("medal", constellationDetail);
        setArguments(args);
    }

    /**
     * Used when the fragment is recreated; onCreate takes the medal back from the arguments.
     */
    public MedalBreakDistanceDetailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are read only when no medal came through the constructor; if both are
        // missing, mMedal stays null and initData returns early.
        if (mMedal == null && getArguments() != null) {
            mMedal = getArguments().getParcelable("medal");
        }
        mContext         = getActivity();
        // Required for onCreateOptionsMenu below to be called at all.
        setHasOptionsMenu(true);

        mMedalImageCache = MedalImageCache.getInstance();
        mMedalManager    = MedalManager.getInstance();
        // getDimension returns pixels; the value is truncated to int and used as both target width
        // and height when decoding images.
        mMedalWidth      = (int) getResources().getDimension(R.dimen.medal_width);

        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_medal_break_distance,
                container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views must be looked up before updateView runs, because updateView writes to them;
        // getView is non-null here because onCreateView has already returned the inflated layout.
        initView(getView());

        if (mMedal != null) {
            TwsLog.d(TAG, "onActivityCreated create");
            // Skipped for a null medal because updateView reads mMedalText and other fields that
            // initData leaves unset in that case.
            updateView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume after creation mCount is 0, so the video keeps playing; on any later
        // resume the video is hidden and the static detail bitmap takes its place.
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

    private void initData() {
        if (mMedal == null) {
            TwsLog.d(TAG, "current MedalBreakDistance is null");
            return;
        }

        mMedalCreateTime  = mMedal.getInsertTime();
        mMedalStandard    = mMedal.getStandard();
        mMedalCategory    = mMedal.getCategory();
        mMedalThreshold   = mMedal.getThreshold();
        mMedalText        = mMedal.getText();

        TwsLog.d(TAG, "mMedalStandard:"  + mMedalStandard + ",mMedalCategory:" + mMedalCategory + ",mMedalText:" + mMedalText);
    }

    private void initView(View v) {
        mTvMedalTxt  = (TextView)  v.findViewById(R.id.medal_txt);
        mTvMedalTime = (TextView)  v.findViewById(R.id.medal_time);
        mDistanceBreakDynamicView = (DistanceBreakDynamicView)v.findViewById(R.id.distanceBreakDynamicView);
        mVideoView   = (VideoView) v.findViewById(R.id.medal_vedio);
        mIVbackground = (ImageView) v.findViewById(R.id.medal_background);
        mLySnap      = (RelativeLayout)v.findViewById(R.id.ly_snap);
    }

    private void updateView() {
        // The result is used as a file path; if it is null or empty, playSdcardVedioPath leaves
        // the video view unstarted.
        String path = mMedalManager.getSplashBgGroup(mMedal, true);
        TwsLog.d(TAG, "distance:path" + path);
        playSdcardVedioPath(path);
        // The distance view is revealed 2200 ms after this call, whether or not the video has
        // prepared by then.
        mHandler.sendEmptyMessageDelayed(MESSAGE_TEXT_APPEAR, 2200);


        SparseArray<String> array = MedalDataController.getInstance().getCurrentArray();
        // mMedalText must be non-null here, since trim is called on it directly.
        String txt = mMedalText.trim();
        int key = getKeyMap(array,txt);
        // When the trimmed text equals a value in the current array, its key is used as a string
        // resource id, so the localised text is shown; a key of 0 or below, including the -1
        // not-found result, keeps the raw text.
        if(key > 0){
            txt = mContext.getResources().getString(key);
        }
        txt =  mMedalManager.getMedalText(getActivity(), txt );
        // The label is the text, then the float threshold as Java prints it, then the kilometre
        // unit; for example, a threshold of 10 gives the text followed by "10.0" and the unit
        // string.
        mTvMedalTxt.setText(txt+mMedalThreshold+mContext.getResources().getString(R.string.kilometre));

        // The creation date is formatted from the medal's insert time, then a space and the
        // medal_create string are appended.
        String str = DateFormatUtils.getCreateDate(getActivity(),
                mMedalCreateTime) + " " + getResources().getString(R.string.medal_create);
        mTvMedalTime.setText(str);
    }

    /**
     * Searches the array linearly and returns the key of the first value equal to value, or -1
     * when there is no match or the array is null; value must be non-null because equals is called
     * on it.
     */
    private int getKeyMap(SparseArray<String> array, String value){
        int key = -1;
        if(array!=null){
            for(int i = 0; i < array.size(); i++){
                if(value.equals(array.valueAt(i))){
                    TwsLog.d(TAG, "content is equal");
                    key = array.keyAt(i);
                    break;
                }
            }
            TwsLog.d(TAG, "key:" + key);
            return key;
        }
        else
            return key;
    }

    /**
     * Builds an android.resource URI from the package name and MedalManager.getSingleVedio, then
     * plays it; once the video is prepared, the transparent-background message is scheduled 500 ms
     * later, as on the sdcard path.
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
     * Decodes the file at index mLoadSize at medal size and stores it in one of three slots picked
     * by msg.arg1 % 3 (args 0, 1, 2, 3 fill slots 0, 1, 2, 0). It then advances mLoadSize and
     * passes the list with the loaded and total counts to the dynamic view. The list must already
     * hold three entries, because set does not grow it.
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
            mDistanceBreakDynamicView.setSplashBgGroup(mBitmapList, mLoadSize,mTotalBmpCount);
        }
    }

    /**
     * Returning false lets the Handler's own handleMessage run as well, which does nothing for a
     * plain Handler.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case MESSAGE_TEXT_BACKGROUND:
                mVideoView.setBackgroundColor(Color.TRANSPARENT);
                mDistanceBreakDynamicView.setBackgroundColor(Color.TRANSPARENT);
                break;
            case MESSAGE_TEXT_APPEAR:
                // The threshold is set before the fade starts, so the view fades in already
                // showing the value.
                mDistanceBreakDynamicView.setThreshold(mMedalThreshold);
                distanceAlphaAnimation();
                break;
            default:
                break;
            }

            return false;
        }
    });

    /**
     * Public so that other code can post to it; here message 2 means "load the next image", unlike
     * in mHandler.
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds one item titled "Menu 1a", shown in the action bar only if there is room.
        MenuItem item = menu.add("Menu 1a");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Does nothing for a null or empty path; otherwise it plays the file and, once prepared,
     * clears the backgrounds 500 ms later so the video shows through.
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

    private void distanceAlphaAnimation(){
        // Fades the distance view from fully transparent to fully opaque over 300 ms.
        AlphaAnimation distanceAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        distanceAlphaAnimation.setDuration(300);
        mDistanceBreakDynamicView.startAnimation(distanceAlphaAnimation);
    }
}
