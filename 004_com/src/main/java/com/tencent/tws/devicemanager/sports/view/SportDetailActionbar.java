/*
 * Drives a custom action bar for a sport detail screen. The constructor loads the layout, builds
 * date and time strings from the track id and sends every button tap to one listener. As the page
 * scrolls, refreshActionBarStatue fades in a white background, the plain icons and the titles, and
 * fades out the white icons. It then calls setActionBarTitle to choose which views show. Two list
 * pages, chosen by id or by URL, stop the fade and keep the saved scroll offset so it can be
 * restored when the user returns.
 */
package com.tencent.tws.devicemanager.sports.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.running.utils.CommonDefine;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.running.utils.DateUtil;
import com.tencent.running.utils.ViewUtils;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.devicemanager.sports.R;

import tws.component.log.TwsLog;

public class SportDetailActionbar{
    private final String TAG = "SportDetailActionbar";
    private ActionBar mActionBar;
    private OnMenuItemClickListener mListener;
    /**当前副标题*/
    private String mSubTitle;
    /**当前标题zh*/
    private String mTitleZH;
    /**当前标题-en*/
    private String mTitleEN;
    /** 副标题 */
    private TextView tvSubtitle;
    /** 标题 */
    private TextView tvTitle;
    /** 更多 */
    private ImageView ivMore;
    /**更多-白色*/
    private ImageView ivMoreWhite;
    /** 分享 */
    private ImageView ivShare;
    /**分享-白色 */
    private ImageView ivShareWhite;
    /**返回键-状态变化*/
    private ImageView ivBack;
    /**返回键-白色*/
    private ImageView ivBackWhite;
    /**返回键-点击*/
    private TextView tvBack;
    /**
     * Scroll offset from the last refresh outside the two list pages; it is reused when top is
     * negative or when the user leaves a list page.
     */
    private int mScrollTop = 0;

    /**配速详情单独ActionBar情况*/
    private static final int ACTION_BAR_STATUE_PACE_LIST = 4;
    /**锻炼心率单独ActionBar情况*/
    private static final int ACTION_BAR_STATUE_HEART_MINUTE_LIST = 5;
    /**
     * One white drawable is shared by every refresh; only its alpha changes, and it replaces the
     * dark background set in the constructor after the first refresh outside the list pages.
     */
    private ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#ffffff"));
    /**
     * Whether the previous refresh was for a list page, so the next refresh can tell that the user
     * has just left one.
     */
    private boolean mIsParamDetailPage = false;
    /**
     * Scroll distance at which the fade ends; the constructor always replaces this default.
     */
    private int mCriticalTop = 800;

    /**
     * Receives taps from the action bar; each tap is ignored while no listener is set.
     */
    public interface OnMenuItemClickListener{
        void onShareClick();
        void onBackClick();
        void onMoreClick();
    }

    /**
     * trackId must be a number that stays valid after "000" is appended; criticalTop sets the
     * scroll distance for a full fade.
     */
    public SportDetailActionbar(ActionBar actionBar, int trackId, int criticalTop,
            OnMenuItemClickListener listener) {
        mActionBar = actionBar;
        mListener = listener;
        mCriticalTop = criticalTop;
        // 16: 显示自定义view
        mActionBar.setDisplayOptions(16);
        mActionBar.setCustomView(R.layout.sport_detail_actionbar);//加载布局文件
        mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#121212")));
        mActionBar.setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#121212")));
        ViewGroup vg=(ViewGroup) mActionBar.getCustomView();
        tvTitle = (TextView) vg.findViewById(R.id.tv_title);//显示ActionBar的文字
        tvSubtitle = (TextView) vg.findViewById(R.id.tv_subtitle);
        ivMore = (ImageView) vg.findViewById(R.id.iv_more);
        ivMoreWhite = (ImageView) vg.findViewById(R.id.iv_more_white);
        ivShare = (ImageView) vg.findViewById(R.id.iv_share);
        ivShareWhite = (ImageView) vg.findViewById(R.id.iv_share_white);
        ivBack = (ImageView) vg.findViewById(R.id.iv_back);
        ivBackWhite = (ImageView) vg.findViewById(R.id.iv_back_white);
        tvBack = (TextView) vg.findViewById(R.id.tv_back);
        // Appending "000" multiplies trackId by 1000 as text, so 42 becomes 42000; the three date
        // strings are then built from that value.
        StringBuilder build = new StringBuilder();
        build.append(trackId).append("000");
        long time = Long.valueOf(build.toString());
        TwsLog.d(TAG, "initActionBar time:" + time);
        mSubTitle = DateUtil.getTimeHHMMString(time);
        mTitleZH = DateUtil.getDateYearAndMonthAndDay(time);
        mTitleEN = DateFormatUtils.getTimeTransferDot(time);
        // The back arrow and the back text both call onBackClick, so either view can be shown.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onBackClick();
                }
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onBackClick();
                }
            }
        });
        // The share button is the only one registered through ViewUtils with an extra 2000
        // argument; the others use the plain View listener.
        ViewUtils.setOnClickListener(ivShare, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onShareClick();
                }
            }
        }, 2000);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onMoreClick();
                }
            }
        });
    }

    /**
     * Type 4 (pace list) and type 5 (heart rate list) show the text back button and a fixed title
     * and hide the subtitle and all icons. Any other type restores the icons and shows the date
     * title and the time subtitle.
     */
    public void setActionBarTitle (int type) {
        switch (type) {
            case ACTION_BAR_STATUE_PACE_LIST:
                ViewUtils.setGone(tvBack,false);
                ViewUtils.setText(tvTitle, R.string.pace_every_km);
                // Title alpha is reset to 1 because a scroll refresh may have left it faded.
                tvTitle.setAlpha(1);
                ViewUtils.setGone(tvSubtitle,true);
                ViewUtils.setGone(tvSubtitle,true);
                ViewUtils.setInVisible(ivMore, true);
                ViewUtils.setInVisible(ivMoreWhite, true);
                ViewUtils.setInVisible(ivShare, true);
                ViewUtils.setInVisible(ivShareWhite, true);
                ViewUtils.setInVisible(ivBack, true);
                ViewUtils.setInVisible(ivBackWhite, true);
                break;
            case ACTION_BAR_STATUE_HEART_MINUTE_LIST:
                ViewUtils.setGone(tvBack,false);
                ViewUtils.setText(tvTitle, R.string.heartrate_zone);
                tvTitle.setAlpha(1);
                ViewUtils.setGone(tvSubtitle, true);
                ViewUtils.setGone(tvSubtitle, true);
                ViewUtils.setInVisible(ivMore, true);
                ViewUtils.setInVisible(ivMoreWhite, true);
                ViewUtils.setInVisible(ivShare, true);
                ViewUtils.setInVisible(ivShareWhite, true);
                ViewUtils.setInVisible(ivBack, true);
                ViewUtils.setInVisible(ivBackWhite, true);
                break;
            default:
                ViewUtils.setGone(tvBack, true);
                ViewUtils.setGone(tvSubtitle,false);
                ViewUtils.setGone(tvSubtitle,false);
                ViewUtils.setInVisible(ivMore, false);
                ViewUtils.setInVisible(ivMoreWhite, false);
                ViewUtils.setInVisible(ivShare, false);
                ViewUtils.setInVisible(ivShareWhite, false);
                ViewUtils.setInVisible(ivBack, false);
                ViewUtils.setInVisible(ivBackWhite, false);
                // The Chinese date format or the dotted format is chosen on each call, so a
                // language change takes effect at the next refresh.
                if (CommonDefine.isChineseEnv()) {
                    ViewUtils.setText(tvTitle, mTitleZH);
                } else {
                    ViewUtils.setText(tvTitle, mTitleEN);
                }
                ViewUtils.setText(tvSubtitle, mSubTitle);
                break;
        }
    }

    /**
     * Returns the offset saved by the last refresh outside the list pages, not the live scroll
     * position.
     */
    public int getScrollTop() {
        return mScrollTop;
    }

    /**
     * 刷新actionbar title, 透明度
     * @param url
     */
    public void refreshActionBarStatue(String url, int top) {
        // An empty URL changes nothing, not even the title.
        if (TextUtils.isEmpty(url)) {
            TwsLog.d(TAG, "refreshActionBarStatue url is null");
            return;
        }
        // The checks run in order, so a URL that contains both markers is treated as the pace
        // list. Any other URL maps to id 1, which takes the default date layout.
        if (url.contains("h_running_list")) {
            //运行 - 公里配速
            refreshActionBarStatue(ACTION_BAR_STATUE_PACE_LIST, top);
        } else if (url.contains("h_heart_five.html")) {
            //锻炼数据 - 各等级心率时间分布
            refreshActionBarStatue(ACTION_BAR_STATUE_HEART_MINUTE_LIST, top);
        } else {
            refreshActionBarStatue(1, top);
        }
    }

    /**
     * Ids 4 and 5 mark the list pages; every other id gets the scroll-driven fade.
     */
    public void refreshActionBarStatue(int webId, int top) {
        //是否是 配速每公里列表  || 各等级心率时间分布列表
        boolean isParamDetailPage = (webId == ACTION_BAR_STATUE_HEART_MINUTE_LIST
                || webId == ACTION_BAR_STATUE_PACE_LIST);
        // Only the heart rate list uses the exit label; every other id, including the pace list,
        // shows the plain back label.
        if (ACTION_BAR_STATUE_HEART_MINUTE_LIST == webId) {
            ViewUtils.setText(tvBack, R.string.check_speed_exit);
        } else {
            ViewUtils.setText(tvBack, R.string.back);
        }

        //起始位置高度
        //用于处理进入 配速每公里列表  || 各等级心率时间分布列表 瞬间，滑动距离会发生变化，保留出进入页面之前的值
        if (!isParamDetailPage && mIsParamDetailPage) {
            top = mScrollTop;
        }
        // A negative top means there is no usable offset, so the saved one is reused.
        if (top < 0) {
            top = mScrollTop;
        }

        float percent = 1;
        // Below the threshold the fade is linear: top 400 with a threshold of 800 gives 0.5, so
        // the plain icons sit at 0.5, the white icons at 0.5 and the background alpha at 127. Any
        // top above the threshold, or any list page, gives 1.
        if (top <= mCriticalTop && !isParamDetailPage) {
            percent = (float)top / mCriticalTop;
        } else {
            percent = 1;
        }

        // The flag is updated before the views, so the next call compares against this page.
        mIsParamDetailPage = isParamDetailPage;
        // On list pages neither the alphas nor mScrollTop change, which keeps the offset from
        // before the user entered the page.
        if (!isParamDetailPage) {
            //滑动比例
            ivMore.setAlpha(percent);
            ivMoreWhite.setAlpha(1 - percent);
            ivBack.setAlpha(percent);
            ivBackWhite.setAlpha(1 - percent);
            ivShare.setAlpha(percent);
            ivShareWhite.setAlpha(1 - percent);
            colorDrawable.setAlpha((int)(255 * percent));
            mActionBar.setBackgroundDrawable(colorDrawable);
            tvSubtitle.setAlpha(percent);
            tvTitle.setAlpha(percent);
            mScrollTop = top;
        }
        // The title runs last, so for list pages it resets the title alpha after any fade.
        setActionBarTitle(webId);
    }

    /**
     * 设置进度条的顶部外边距
     */
    public void setProgressbarMarginTop(ProgressBar mTopProgressBar, int y) {
        // The progress bar's layout params are cast to FrameLayout params, so its parent must be a
        // FrameLayout; below API 19 the margin is left unchanged.
        if (mTopProgressBar != null && Build.VERSION.SDK_INT >= 19) {
            FrameLayout.LayoutParams lps = ( FrameLayout.LayoutParams)mTopProgressBar.getLayoutParams();
            lps.topMargin = y;
            mTopProgressBar.setLayoutParams(lps);
        }
    }
}
