/*
 * Shows one checkable row per weekday flag from WeekRepeat and returns the chosen days as one
 * repeat value. readIntent builds the helper from extra_repeat and fills the list. Pressing Back
 * writes each row into the helper and returns getDays() under extra_repeat with RESULT_OK, so
 * leaving by Back always reports a result.
 */
package com.tencent.tws.phoneside.alarm;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alvalin.devicemanager.common.alarm.repeat.WeekRepeat;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.utils.ClickFilter;

import java.util.ArrayList;
import java.util.List;

public class SelectAlarmRepeatActivity extends TwsActivity implements View.OnClickListener {
    protected String TAG                             = "AddAlarmActivity";
    private ListView weekList                        = null;
    private RepeatWeekAdapter adapter                = null;
    private int repeatType                           = 0;
    private ActionBar actionBar                      = null;
    private WeekRepeat repeatHelper                  = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_alarm_repeat);
        initActionBar();
        initViews();
        // readIntent must follow initViews, since populateList fills the adapter created there.
        readIntent();
    }

    private void readIntent(){
        Intent intent = getIntent();
        if(intent != null){
            // A missing extra leaves 0, the value AddAlarmActivity treats as a one-time alarm.
            repeatType = intent.getIntExtra("extra_repeat", 0);
        }

        repeatHelper = new WeekRepeat(repeatType);

        populateList();
    }

    private void populateList(){
        // Rows follow the order of getDayFlags(); onBackPressed maps row i to DAY_BITS[i], so
        // both orders must match.
        boolean[] selectedWeeks = repeatHelper.getDayFlags();
        List<RepeatWeekAdapter.WeekItem> weekItems = new ArrayList<>();
        for (int i = 0; i < selectedWeeks.length; i++) {
            boolean selected = selectedWeeks[i];
            RepeatWeekAdapter.WeekItem weekItem = new RepeatWeekAdapter.WeekItem();
            weekItem.selected = selected;
            weekItems.add(weekItem);
        }
        adapter.setItems(weekItems);
    }

    private void initViews(){
        weekList = (ListView) findViewById(R.id.week_list);
        adapter = new RepeatWeekAdapter(this);
        weekList.setAdapter(adapter);
    }

    private void initActionBar(){
        actionBar = this.getTwsActionBar();
        actionBar.setTitle(getString(R.string.repeat_title));

    }

    @Override
    public void onClick(View v) {
        //已经无按钮注册点击事件
        if(!ClickFilter.isMultiClick()){

        }
    }

    @Override
    public void onBackPressed() {
        List<RepeatWeekAdapter.WeekItem> weekItems = adapter.getItems();
        for (int i = 0; i < weekItems.size(); i++) {
            // Row i sets the day at DAY_BITS[i], so the rows and DAY_BITS must share the order
            // used in populateList.
            repeatHelper.setDayEnabled(WeekRepeat.DAY_BITS[i], weekItems.get(i).selected);
        }

        Intent intent = new Intent();
        repeatType = repeatHelper.getDays();
        intent.putExtra("extra_repeat", repeatType);
        // The result is set before finish so the caller's onActivityResult receives it.
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }
}
