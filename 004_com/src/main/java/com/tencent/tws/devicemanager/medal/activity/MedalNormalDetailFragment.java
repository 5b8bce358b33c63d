/*
 * Shows one ordinary medal: a video, the medal text with its threshold and unit, and the date it
 * was earned. The medal arrives through the constructor or, after recreation, through the "medal"
 * argument. onCreate reads its fields in initData; onActivityCreated binds the views and calls
 * updateView, which starts either a bundled video or one from a directory that MedalManager
 * supplies. On every resume after the first, the video is hidden and a still detail bitmap is
 * shown instead, and a handler clears the image view's background half a second after the bundled
 * video is ready.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.tencent.running.data.Medal;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.devicemanager.medal.MedalDataController;
import com.tencent.tws.devicemanager.medal.MedalImageCache;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.adapter.MedalManager;

import java.io.File;
import java.util.ArrayList;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * 普通奖牌详情Fragment *
 */
public class MedalNormalDetailFragment extends Fragment {

    private final static String TAG = "MedalNormalDetailFragment";

    /**
     * Set to true by mOnShowFinishListener and read through isShowFinish.
     */
    protected boolean mShowFinish;

    private final int MESSAGE_TEXT_BACKGROUND = 1;

    private MedalImageCache mMedalImageCache;

    private Medal mMedal;

    private RelativeLayout mLySnap;

    private TextView mTvMedalTxt;

    private TextView mTvMedalTime;

    private MedalManager mMedalManager;

    private VideoView mVideoView;

    // 奖牌标准
    private int mMedalStandard;

    // 奖牌类别
    private int mMedalCategory;

    // 门限（里程，速度）
    private float mMedalThreshold;

    private long mMedalCreateTime;

    private String mMedalText;

    private Context mContext;

    private Bitmap mDetailBmp;

    /**
     * Counts onResume calls; the first resume leaves the video playing, and later ones switch to
     * the still image.
     */
    private int mCount;

    private int mMedalWidth;

    private int mLoadBmpCount = 0;

    private ArrayList<Bitmap> mBitmapList;
    
    private ArrayList<File> mFileList;

    private ImageView mMedalDynamicView;

    private int mTotalBmpCount;

    /**
     * Android uses this constructor when it recreates the fragment; onCreate then takes the medal
     * back from the arguments.
     */
    public MedalNormalDetailFragment() {

    };

    /**
     * The medal is also kept in the fragment arguments, so a fragment that the system recreates
     * has it again.
     */
    public MedalNormalDetailFragment(Medal medal) {
        mMedal = medal;
        Bundle args = new Bundle();
        args.putParcelable("medal", medal);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mMedal only when the constructor did not, that is, when the system rebuilt the
        // fragment through the empty constructor.
        if (mMedal == null && getArguments() != null) {
            mMedal = getArguments().getParcelable("medal");
        }
        // mContext must be set before initData, which reads string resources through it.
        mContext = getActivity();
        mMedalImageCache = MedalImageCache.getInstance();
        mMedalManager = MedalManager.getInstance();
        mBitmapList = new ArrayList<Bitmap>();
        mMedalWidth = (int) getResources().getDimension(R.dimen.medal_width);
        
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medal_normal_detail, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(getView());
        // updateView writes into the views that initView looks up, so the lookup comes first;
        // without a medal the views stay as inflated.
        if (null != mMedal) {
            TwsLog.d(TAG, "onActivityCreated medal");
            updateView();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Example: the first onResume sees mCount 0 and only increments it. Coming back from
        // another screen gives 1, so the still detail bitmap from MedalManager replaces the video.
        if (mCount != 0) {
            QRomLog.d(TAG, "mMedal:" + mMedal);
            if (null == mMedal) {
                return;
            }
            mDetailBmp = mMedalManager.getNormalMedalDetailBitmap(mMedal);
            mVideoView.setVisibility(View.INVISIBLE);
            mMedalDynamicView.setImageBitmap(mDetailBmp);
        }
        
        mCount++;
    }

    private void initData() {

        // A missing medal leaves every field at its default; onActivityCreated then skips
        // updateView too.
        if (null == mMedal) {
            TwsLog.d(TAG, "current MedalNormalDetail is null");
            return;
        } else {
            mMedalCreateTime = mMedal.getInsertTime();
            mMedalStandard = mMedal.getStandard();
            mMedalCategory = mMedal.getCategory();
            mMedalThreshold = mMedal.getThreshold();
            String medalStandardStr = "";
            if (mMedalStandard == 1) {
                medalStandardStr = mContext.getResources().getString(R.string.kilometre);
            } else if (mMedalStandard == 3) {
                medalStandardStr = mContext.getResources().getString(R.string.medal_calory_unit);
            }
            mMedalText = mMedal.getText();
            TwsLog.d(TAG, "mMedalStandard:" + mMedalStandard + ",mMedalCategory:" + mMedalCategory);

        }
    }

    /**
     * Linear search by value: returns the key of the first entry whose value equals content, or -1
     * when none matches or the array is null. content must not be null, because equals is called
     * on it. E.g. an entry with key 5 and value "a" gives 5 for "a" and -1 for "b".
     */
    private int getKeyMap(SparseArray<String> sparseArray, String content) {
        int key = -1;
        if (null != sparseArray) {
            int length = sparseArray.size();
            for (int i = 0; i < length; i++) {
                String value = sparseArray.valueAt(i);
                if (content.equals(value)) {
                    TwsLog.d(TAG, "content is equal");
                    key = sparseArray.keyAt(i);
                    break;
                }
            }
            TwsLog.d(TAG, "key:" + key);
        }
        return key;
    }
    
    private void initView(View view) {
        mTvMedalTxt = (TextView) view.findViewById(R.id.medal_txt);
        mTvMedalTime = (TextView) view.findViewById(R.id.medal_time);
        mVideoView = (VideoView) view.findViewById(R.id.medal_vedio);
        mMedalDynamicView = (ImageView) view.findViewById(R.id.medal_background);
        mLySnap = (RelativeLayout) view.findViewById(R.id.ly_snap);
    }

    private void updateView() {
        QRomLog.d(TAG, "mMedalStandard:" + mMedalStandard + ",mMedalCategory:" + mMedalCategory);
        // Only standard 1 with category 1 plays the video bundled in the app; every other
        // combination plays one from a directory.
        if (mMedalStandard == 1 && mMedalCategory == 1) {
            playLocalVedio();
        } else {
            updateNetworkMedalVideo();
        }

        SparseArray<String> sparseArray = MedalDataController.getInstance().getCurrentArray();
        // mMedalText must be non-null here, because trim is called on it; the trimmed text is then
        // matched against the controller's current array.
        String content = mMedalText.trim();
        int key = getKeyMap(sparseArray, content);
        // A positive key is used as a string resource id, so the displayed text comes from
        // resources. Otherwise the raw text goes on to MedalManager.getMedalText.
        if (key > 0) {
            content = mContext.getResources().getString(key);
        }
        content = mMedalManager.getMedalText(getActivity(), content);

        // The float threshold prints with a decimal, e.g. 5 shows as "5.0", followed by the
        // calorie unit for standard 3 and the kilometre string for every other standard.
        mTvMedalTxt.setText(content + mMedalThreshold + mContext.getResources().getString(
                mMedalStandard == 3 ? R.string.medal_calory_unit : R.string.kilometre));
        // The text is the earn date formatted by DateFormatUtils, a space, then the medal_create
        // string.
        String createTime = DateFormatUtils.getCreateDate(getActivity(), mMedalCreateTime) + " "
                + getResources().getString(R.string.medal_create);
        mTvMedalTime.setText(createTime);
    }

    // 本地视频的播放
    private void playLocalVedio() {

        // Builds an android.resource URI inside this package from the video resource that
        // MedalManager names for the medal.
        String pathUri = "android.resource://com.tencent.tws.devicemanager.sports/"
                + mMedalManager.getSingleVedio(mMedal);
        QRomLog.d(TAG, "pathURI:" + pathUri);
        mVideoView.setVideoURI(Uri.parse(pathUri));
        // setZOrderOnTop places the video surface above the window so the other views do not cover
        // it.
        mVideoView.setZOrderOnTop(true);
        mVideoView.start();

        // 视频准备好后延迟清除背景
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Once the video is prepared, mHandler clears the image view's background after
                // 500 ms rather than at once.
                mHandler.sendEmptyMessageDelayed(MESSAGE_TEXT_BACKGROUND, 500L);
            }
        });

    }

    // 网络配置奖牌视频的播放
    private void updateNetworkMedalVideo() {
        boolean isZip = false;
        // isZip is passed as false; an empty or null result closes the host activity instead of
        // playing anything.
        String medalDir = mMedalManager.getSplashBgGroup(mMedal, isZip);
        QRomLog.d(TAG, "medal normal medal dir:" + medalDir);

        if (TextUtils.isEmpty(medalDir)) {
            QRomLog.d(TAG, "updateNetworkMedalView mFileList is null");
            getActivity().finish();
        } else {
            playSdcardVedioPath(medalDir);
        }
    }

    // 播放来自本地sdcard文件夹本地路径视频
    private void playSdcardVedioPath(String videoPath) {
        mVideoView.setVideoPath(videoPath);
        mVideoView.setZOrderOnTop(true);
        mVideoView.start();
    }

    /**
     * The handler is created when the fragment is constructed, so it uses that thread's looper.
     * Returning false lets the handler's own handleMessage run as well.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case MESSAGE_TEXT_BACKGROUND:
                
                mMedalDynamicView.setBackgroundColor(Color.TRANSPARENT);
                break;
            default:
                break;
            }
            return false;
        }

    });

    public boolean isShowFinish() {
        return mShowFinish;
    }

    /**
     * Sets mShowFinish to true when MedalManager reports through onShowFinsh that showing has
     * finished.
     */
    private MedalManager.OnShowFinshListener mOnShowFinishListener = new MedalManager.OnShowFinshListener() {

        @Override
        public void onShowFinsh() {
            TwsLog.d(TAG, "onShowFinsh mShowFinish " + mShowFinish);
            mShowFinish = true;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        TwsLog.d(TAG, "onDestroy");
        
        // Empties both lists before the garbage collection request below.
        if (null != mBitmapList) {
            mBitmapList.clear();
        }
        
        if (null != mFileList) {
            mFileList.clear();
        }
        
        // System.gc only requests a collection, which may run later or not at all.
        System.gc();
    }

}
