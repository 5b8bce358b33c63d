/*
 * Presents newly earned medals as horizontally swiped pages, one detail fragment per medal, with a
 * dot indicator and buttons to close the screen or save the current page. onCreate and onNewIntent
 * both read the "new_medal" list and the "from" value from the intent. Both then call initData to
 * build the fragments and initView to bind them through a new adapter to the pager; initView
 * relies on the mFragments that initData fills. The medal list and the fragment list share
 * positions, so the pager index also picks the medal when saving.
 */
package com.tencent.tws.devicemanager.medal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.running.data.Medal;
import com.tencent.tws.devicemanager.medal.SurfaceControl;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.adapter.AchieveFragmentAdapter;
import com.tencent.tws.devicemanager.sports.adapter.MedalManager;
import com.tencent.tws.devicemanager.sports.view.TwsAchieveViewPager;
import com.tencent.tws.locationtrack.views.CirclePageIndicator;

import java.util.ArrayList;

import tws.component.log.TwsLog;

/**
 * 运动成就界面，该界面为横向滑动界面，通过viewpager+fragment实现 *
 */
public class MedalNewlyGetActivity extends FragmentActivity implements View.OnClickListener {

    private final String TAG = "MedalNewlyGetActivity";
    
    private TwsAchieveViewPager mViewPager;

    private CirclePageIndicator mIndicator;

    private AchieveFragmentAdapter mAdapter;

    private MedalManager mMedalManager;

    private ArrayList<Fragment> mFragments;

    private ArrayList<Medal> mNewlyMedalList = null;

    private ImageView mIvClose;

    private Button mBtnSave;

    /**
     * 标识是哪里跳转过来的界面
     */
    private int mFrom;

    /**
     * Drops the references to both lists when the activity is destroyed; the null checks only skip
     * work.
     */
    private void destroyObject() {
        if (null != mNewlyMedalList) {
            mNewlyMedalList = null;
        }

        if (null != mFragments) {
            mFragments = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mMedalManager = MedalManager.getInstance();
        mNewlyMedalList = new ArrayList<Medal>();
        Intent intent = this.getIntent();
        if (null != intent) {
            // When the extra is absent this yields null and replaces the empty list created above;
            // initData turns null back into an empty list.
            mNewlyMedalList = intent.getParcelableArrayListExtra("new_medal");
            mFrom = intent.getIntExtra("from", 0);
        }
        setContentView(R.layout.activity_newly_medals);
        TwsLog.d(TAG, "MedalNewlyGetActivity create");
        initData();
        initView();
    }

    private void initView() {
        // A new adapter is made on each call, so a call from onNewIntent shows only the freshly
        // built pages.
        mAdapter = new AchieveFragmentAdapter(getSupportFragmentManager());
        mAdapter.addList(mFragments);
        mViewPager = (TwsAchieveViewPager) this.findViewById(R.id.pager);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(0);
        mIndicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
        mIndicator.setViewPager(mViewPager);

        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);
        mBtnSave = (Button) findViewById(R.id.btn_save2phone);
        mBtnSave.setEnabled(true);
        mBtnSave.setOnClickListener(this);
    }

    /**
     * 为每个新获得的奖牌生成对应类别的详情fragment
     */
    private void initData() {
        // Each medal gets one fragment at the same index, chosen by category as on the detail
        // screen: 9 break distance, 10 break speed, anything else normal. Three medals give three
        // pages in list order.
        mFragments = new ArrayList<Fragment>();
        if (null == mNewlyMedalList) {
            mNewlyMedalList = new ArrayList<Medal>();
        }
        for (int i = 0; i < mNewlyMedalList.size(); i++) {
            Medal medal = mNewlyMedalList.get(i);
            int medalCategory = medal.getCategory();
            Bundle bundle = new Bundle();
            bundle.putParcelable("medal", medal);
            if (medalCategory == 9) {
                MedalBreakDistanceDetailFragment fragment = new MedalBreakDistanceDetailFragment(
                        medal);
                mFragments.add(fragment);
            } else if (medalCategory == 10) {
                MedalBreakSpeedDetailFragment fragment = new MedalBreakSpeedDetailFragment(medal);
                mFragments.add(fragment);
            } else {
                MedalNormalDetailFragment fragment = new MedalNormalDetailFragment(medal);
                mFragments.add(fragment);
            }
        }

        // With no medals there is nothing to page through, so the screen calls finish; initView
        // still runs afterwards on the empty list.
        int size = mFragments.size();
        if (size == 0) {
            TwsLog.d(TAG, "initData fragment size is 0");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyObject();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent the one getIntent returns from here on.
        this.setIntent(intent);
        Intent intentContent = this.getIntent();
        if (null != intentContent) {
            mNewlyMedalList = intentContent.getParcelableArrayListExtra("new_medal");
            mFrom = intentContent.getIntExtra("from", 0);
            // The old pages leave the fragment manager, else the pager would find and show them
            // again under their positions; a new adapter then holds the new pages.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commitNow();
            initData();
            initView();
        }
    }

    /**
     * The close icon leaves the screen, and the save button stores the page currently shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                startSportActivity();
                break;
            case R.id.btn_save2phone:
                saveToGallery();
                break;
            default:
                break;
        }

    }

    private void saveToGallery() {
        // The pager position indexes both the adapter and mNewlyMedalList, which hold the same
        // order.
        int index = mViewPager.getCurrentItem();
        // The fragment the pager shows; after a recreation it is the one the system restored,
        // not the new one in mFragments.
        Fragment f = (Fragment) mAdapter.instantiateItem(mViewPager, index);
        // PagerAdapter expects finishUpdate after instantiateItem so that any pending fragment
        // transaction gets committed.
        mAdapter.finishUpdate(mViewPager);
        View view = null;
        
        // A null list or an index at or past the list size only logs, and so does a null medal.
        if (null != mNewlyMedalList && mNewlyMedalList.size() > index) {
            Medal m = mNewlyMedalList.get(index);
            if (null == m) {
                TwsLog.d(TAG, "saveToGallery medal is null");
            } else {
                view = f.getView();
                // The screenshot is taken from the fragment's own view and saved together with the
                // medal text; a toast appears only when saving reports success.
                Bitmap src = SurfaceControl.screenshot(view);
                boolean successful = SurfaceControl.saveImageToGallery(this, src, m.getText());
                if (successful) {
                    Toast.makeText(this, R.string.medal_save, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            TwsLog.d(TAG, "saveToGallery mNewlyMedalList is null");
        }
        
    }

    /**
     * Closing simply finishes this activity.
     */
    private void startSportActivity() {
        finish();
    }
}
