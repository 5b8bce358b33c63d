/*
 * Static help page on heart-rate zones. onCreate sets the action bar title and background, then
 * builds a vertical column of inflated items, one per zone. Each item takes its title, percentage
 * and explanation text from three parallel string-resource arrays at the same index.
 */
package com.tencent.tws.devicemanager.sports;

import android.annotation.SuppressLint;
import android.app.TwsActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.ListView;
import com.tencent.tws.devicemanager.sports.adapter.HistoryTrackAdapter;
import com.tencent.tws.devicemanager.sports.controller.SportController;
import com.tencent.tws.devicemanager.sports.data.WayPointInfo;

import java.util.ArrayList;

public class HRManualActivity extends TwsActivity {
    private final String TAG = "HistoryTrackActivity";
    private ListView mListView;
    private SportController mController;
    private HistoryTrackAdapter mAdapter;
    private Handler mHandler;
    private Button mBackButton;
    private ArrayList<WayPointInfo> mArrayList;
    private TextView mTextView;

    /***********************************************************************************************
     ****************************************** init data ******************************************
     **********************************************************************************************/
    int[] hrTitleID = {
            R.string.hr_manual_warmup_title,
            R.string.hr_manual_defat_title,
            R.string.hr_manual_lung_title,
            R.string.hr_manual_muscle_title,
            R.string.hr_manual_max_title};

    /**
     * The three arrays are parallel, and index i of each describes the same zone, from warm-up
     * through to maximum. The loop bound comes from hrTitleID, so the other two arrays must be at
     * least as long, or getString would throw an index error.
     */
    int[] hrPerID = {
            R.string.hr_manual_warmup_per,
            R.string.hr_manual_defat_per,
            R.string.hr_manual_lung_per,
            R.string.hr_manual_muscle_per,
            R.string.hr_manual_max_per};

    int[] hrExplainID = {
            R.string.hr_manual_warmup_explain,
            R.string.hr_manual_defat_explain,
            R.string.hr_manual_lung_explain,
            R.string.hr_manual_muscle_explain,
            R.string.hr_manual_max_explain};

    /***********************************************************************************************
     ****************************************** View Controller ******************************************
     **********************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and background are set before the content is added, so the bar is styled when
        // the page first shows.
        getTwsActionBar().setTitle(getResources().getString(R.string.hr_manual));
        getTwsActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
        initViews();
    }

    /**
     * Inflating with a null parent is deliberate here because each row is added by hand below, so
     * the lint warning is suppressed.
     */
    @SuppressLint("InflateParams")
    private void initViews(){
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundResource(R.color.home_background_color);
        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater mInflater = getLayoutInflater();
        for(int i=0; i < hrTitleID.length; i++){
            // Because there is no parent, the item's root layout params are dropped. addView on a
            // vertical LinearLayout then gives each row full width and wrapped height.
            View v = mInflater.inflate(R.layout.hr_manual_item, null);
            TextView hr_title = (TextView)v.findViewById(R.id.hr_title);
            hr_title.setText(getString(hrTitleID[i]));

            TextView hr_per = (TextView)v.findViewById(R.id.hr_per);
            hr_per.setText(getString(hrPerID[i]));

            TextView hr_explain = (TextView)v.findViewById(R.id.hr_explain);
            hr_explain.setText(getString(hrExplainID[i]));
            linearLayout.addView(v);
        }
        // addContentView adds the column alongside any existing content instead of replacing it.
        // No setContentView call is made.
        addContentView(linearLayout, linLayoutParam);
    }

    /**
     * This only calls through to super.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This only calls through to super.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
