/*
 * Lists the user's alarms, lets them add, edit and bulk-delete them, and pushes the enabled ones
 * to the watch. The list is read from and saved through ObjectUtil under "obj_alarm_infos". Adding
 * and editing go through AddAlarmActivity with request codes 1 and 2, and deletion goes through an
 * action mode and a confirmation dialog. Each add, edit and delete ends in notifyAlarmsChanged,
 * which refreshes the adapter, saves the list and sends it to the watch when connected. Helper
 * classes such as AlarmListHandler and the listeners receive this activity and call back through
 * its package-visible members.
 */
package com.tencent.tws.phoneside.alarm;

import android.app.TwsActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.ToggleButton;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.alarm.utils.AlarmFilter;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.utils.ClickFilter;
import com.tencent.tws.phoneside.utils.ObjectUtil;
import com.tencent.tws.pipe.ring.model.AlarmInfo;
import com.tencent.tws.util.DensityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import norvaria.AlarmSetting;
import norvaria.AlarmSettingArray;

import qrom.component.log.QRomLog;

public class AlarmActivity extends TwsActivity implements View.OnClickListener{
    protected String TAG                    = "AlarmActivity";
    private ListView alarmList                 = null;
    private ToggleButton editButton         = null;
    private ActionBar actionBar             = null;
    /**
     * Holds the same alarms list; deleteSelected relies on its items lining up with alarms by
     * position.
     */
    AlarmListAdapter adapter                = null;
    ToggleButton selectAllButton            = null;
    ImageView addImage                      = null;
    private View addLayout                 = null;
    private TextView addTitleText        = null;
    /**
     * Replaced by the stored list in loadAlarms; the adapter and every save use this same list
     * object.
     */
    private List<AlarmInfo> alarms          = new ArrayList<>(5);
    ActionMode actionMode                   = null;
    private ActionMode.Callback actionModeCallback = new SelectionActionModeCallback(this);
    /**
     * Passed to the adapter in loadAlarms, so the adapter's messages reach this activity.
     */
    private Handler handler                 = new AlarmListHandler(this);

    // Lets AlarmListHandler open the editor for the tapped alarm.
    static void openAlarmEditor(AlarmActivity activity, int index) {
        activity.editAlarm(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_home);
        initActionBar();
        initViews();
        // loadAlarms comes after initViews because it sets the adapter on alarmList and toggles
        // addLayout.
        loadAlarms();
    }

    @SuppressWarnings("unchecked")
    private void loadAlarms(){
        Object storeAlarms = ObjectUtil.readObj(this, "obj_alarm_infos");
        if(storeAlarms != null){
            // Expired alarms are kept but switched off before display.
            alarms =  (List<AlarmInfo>)storeAlarms;
            clearExpiredAlarms(alarms);
        } else {
            //如果没有保存过数据，作为第一次看待
            SharedPreferences prefPush = getBaseContext()
                    .getSharedPreferences("alarm_info", MODE_PRIVATE);
            // A flag in the "alarm_info" preferences makes the sample alarm appear only on the
            // first launch without a saved list; later launches with nothing saved start empty.
            boolean hasFirstSet = prefPush
                    .getBoolean("first_setalarm", false);
            if(!hasFirstSet){
                //首次设置闹钟
                SharedPreferences.Editor editor = prefPush.edit();
                editor.putBoolean("first_setalarm", true);
                editor.commit();

                // Sample alarm: index 1, today, 08:30, repeat 0, with false as the last argument
                // where AddAlarmActivity passes true.
                AlarmInfo alarmInfo = new AlarmInfo(1, Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 8, 30,
                        0, false);
                alarms.add(alarmInfo);
            }
        }

        adapter = new AlarmListAdapter(AlarmActivity.this, alarms, handler);
        alarmList.setAdapter(adapter);
        adapter.setItemClickListener(new AlarmItemClickListener(this));
        // The bottom add row is hidden while the list is empty, since the empty view then offers
        // its own add entry.
        addLayout.setVisibility(alarms.isEmpty()? View.GONE: View.VISIBLE);
        // Saving here also stores the switched-off expired alarms and the new sample alarm;
        // nothing is sent to the watch while loading.
        ObjectUtil.saveObjAysnc(this, "obj_alarm_infos",
                alarms);
    }

    /**
     * Only clears isOpen on alarms AlarmFilter reports as expired; nothing is removed, and a null
     * list is ignored.
     */
    private void clearExpiredAlarms(List<AlarmInfo> alarms){
        if(alarms == null){
            return;
        }
        for (AlarmInfo alarm : alarms){
            boolean isExpired =  AlarmFilter.isExpired(alarm);
            if(isExpired){
                alarm.isOpen = false;
            }
        }
    }

    private void initViews(){
        alarmList = (ListView)findViewById(R.id.alarm_list);
        View emptyView = findViewById(R.id.alarm_settings_empty_view);
        addTitleText = (TextView) emptyView.findViewById(R.id.add_alarm_title);
        addTitleText.setOnClickListener(this);
        // ListView shows emptyView in place of the list whenever the adapter has no items.
        alarmList.setEmptyView(emptyView);

        addLayout = findViewById(R.id.add_alarm_layout);
        addImage = (ImageView) findViewById(R.id.add_alram_image);
        addImage.setOnClickListener(this);
    }

    private void initActionBar(){
        actionBar = this.getTwsActionBar();
        actionBar.setTitle(getString(R.string.alarmTitle));

        editButton =  (ToggleButton) actionBar.getMultiChoiceView(false);
        editButton.setPadding(0, 0, DensityUtils.dip2px(this, 20), 0);
        editButton.setTextColor(getResources().getColor(R.color.item_text_primary_color));
        editButton.setText(getString(R.string.alarmEditTitle));
        editButton.setTextOn(getString(R.string.alarmEditTitle));
        editButton.setTextOff(getString(R.string.alarmEditTitle));
        editButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(!ClickFilter.isMultiClick()){
            if(v.equals(editButton)){
                // Selection mode needs at least one alarm; with none, a toast explains instead.
                if(alarms.size() > 0){
                    enterSelectionMode();
                } else {
                    Toast.makeText(GlobalObj.g_appContext,
                            getString(R.string.no_clock_add_title),
                            Toast.LENGTH_SHORT).show();
                }
            } else if(v.equals(addImage)){
                onAddAlarmClick();
            } else if(v.equals(addTitleText)){
                onAddAlarmClick();
            }
        }
    }

    private void onAddAlarmClick(){
        // At most 9 alarms: with 9 already present, a toast is shown and the editor does not open.
        if(alarms.size() >= 9){
            Toast.makeText(GlobalObj.g_appContext,
                    getString(R.string.alarm_limit_tips),
                    Toast.LENGTH_SHORT).show();
        } else {
            startAddAlarm();
        }
    }

    private void editAlarm(int index){
        // Out-of-range positions are ignored. The position is sent as alarm_index, comes back as
        // AlarmNo and picks the slot to replace in onActivityResult.
        if(index>=0 && index<alarms.size()){
            int type = 1;
            Intent editIntent = new Intent(this, AddAlarmActivity.class);
            editIntent.putExtra("alarm_index", index);
            editIntent.putExtra("extra_type", type);
            editIntent.putExtra("extra_hour", alarms.get(index).Hour);
            editIntent.putExtra("extra_minute", alarms.get(index).Munite);
            editIntent.putExtra("extra_repeat", alarms.get(index).RepeatType);
            startActivityForResult(editIntent, 2);
        }
    }

    private void startAddAlarm(){
        Intent addAlarmIntent = new Intent(this, AddAlarmActivity.class);
        // The new alarm's index is the position it will take once appended: with 3 alarms it gets
        // 3.
        addAlarmIntent.putExtra("alarm_index", alarms.size());
        startActivityForResult(addAlarmIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Cancelled results, such as Back in the editor, change nothing.
        if(requestCode == 1 && resultCode == RESULT_OK){
            AlarmInfo alarmInfo = (AlarmInfo) data.getSerializableExtra("new_alarm");
            alarms.add(alarmInfo);
            notifyAlarmsChanged();
        } else if(requestCode == 2 && resultCode == RESULT_OK){
            AlarmInfo alarmInfo = (AlarmInfo) data.getSerializableExtra("new_alarm");
            // Replaces the alarm at the position carried in AlarmNo, so that position must still
            // exist in alarms.
            alarms.set(alarmInfo.AlarmNo, alarmInfo);
            notifyAlarmsChanged();
        }
    }

    final void notifyAlarmsChanged(){
        // Refresh, save and watch sync run together so the screen, the stored list and the watch
        // stay matched.
        adapter.setAlarms(alarms);
        adapter.notifyDataSetChanged();
        addLayout.setVisibility(alarms.isEmpty() ? View.GONE
                : View.VISIBLE);
        ObjectUtil.saveObjAysnc(this, "obj_alarm_infos",
                alarms);
        //修改手表
        ArrayList<AlarmSetting> mAlarmSettings = new ArrayList<>();
        // Only open alarms are sent, each tagged with its list position i; with alarms 0 and 2
        // open and 1 closed, the watch gets positions 0 and 2.
        for (int i = 0; i < alarms.size(); i++) {
            AlarmInfo currentAlarm = alarms.get(i);
            if(currentAlarm.isOpen){
                AlarmSetting alarmSetting = new AlarmSetting(currentAlarm.RepeatType, i, 0,
                        currentAlarm.Munite, currentAlarm.Hour, currentAlarm.Day,
                        currentAlarm.Mouth, currentAlarm.Year);
                mAlarmSettings.add(alarmSetting);
            }
        }

        // Built even when empty, so switching off or deleting every alarm sends an empty array
        // while connected.
        AlarmSettingArray alarmSettingArray = new AlarmSettingArray(mAlarmSettings);
        // When disconnected the change is only saved and logged; this method does not send it
        // again later.
        if(!BDeviceManager.getInstance().ismConnectStatus()){
            QRomLog.e(TAG, "[onDataChanged] set alarm connectedDev is null");
        } else{
            MsgSender.getInstance()
                    .sendObjectWithoutJce(10011,
                            alarmSettingArray, null);
        }
    }

    private void enterSelectionMode() {
        editButton.setChecked(true);
        // actionMode is kept so deleteSelected can close it after deleting.
        actionMode = startActionMode(actionModeCallback);
        actionMode.setTitle(getString(R.string.select_none_title));

        Button cancelButton = (Button)getTwsActionBar().getCloseView(true);
        cancelButton.setText(getString(R.string.cancel_title));
        selectAllButton = (ToggleButton)getTwsActionBar()
                .getMultiChoiceView();
        selectAllButton.setTextOn(getString(R.string.select_all_title));
        selectAllButton.setTextOff(getString(R.string.calcel_select_all_title));
        // Select-all starts checked each time selection mode begins; SelectAllClickListener
        // handles its taps.
        selectAllButton.setChecked(true);

        adapter.setSelectionMode(true);

        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
    }

    /**
     * Adapter items line up with alarms by original position, and each removal shifts later alarms
     * down by one, which deleted corrects: with items 1 and 3 selected, remove(1) runs first and
     * the old item 3 is then removed by remove(2).
     */
    final void deleteSelected() {
        List<AlarmListAdapter.AlarmItem> alarmItems = adapter.getItems();
        int deleted = 0;
        for (int i = 0; i < alarmItems.size(); i++) {
            AlarmListAdapter.AlarmItem item = alarmItems.get(i);
            if (item.selected) {
                alarms.remove(i - deleted);
                deleted++;
            }
        }

        // Save and watch sync run before the action mode is closed.
        notifyAlarmsChanged();

        if (actionMode != null) {
            actionMode.finish();
        }

    }

    /**
     * Confirm and cancel each go to a listener holding this activity; this method only shows the
     * dialog.
     */
    final void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AlarmActivity.this);
        builder.setMessage(R.string.alarm_delete_dialog_title);
        builder.setNegativeButton(R.string.cancel, new CancelDeleteListener(this));
        builder.setPositiveButton(R.string.alarm_delete_dialog_confirm, new ConfirmDeleteListener(this));
        builder.create().show();
    }



}
