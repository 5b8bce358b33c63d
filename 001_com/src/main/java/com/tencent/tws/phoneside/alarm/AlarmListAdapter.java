package com.tencent.tws.phoneside.alarm;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alvalin.devicemanager.common.alarm.repeat.WeekRepeat;
import com.tencent.tws.pipe.ring.model.AlarmInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the alarm list: time and repeat days, with a switch that turns the alarm on or off
 * (MSG_ALARM_SWITCHED to the screen's handler). A tap asks the handler to edit the alarm
 * (MSG_EDIT_ALARM, position in arg1); in selection mode it selects or deselects the row instead
 * and tells the item click listener.
 */
public class AlarmListAdapter extends BaseAdapter {
    static final int MSG_EDIT_ALARM = 1;
    static final int MSG_ALARM_SWITCHED = 2;

    /** An alarm row and whether it is selected for deletion. */
    public static class AlarmItem {
        public final AlarmInfo alarm;
        public boolean selected;

        AlarmItem(AlarmInfo alarm) {
            this.alarm = alarm;
        }
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final Handler handler;
    private final List<AlarmItem> items = new ArrayList<AlarmItem>();
    private boolean selectionMode;
    private OnItemClickListener itemClickListener;

    public AlarmListAdapter(Context context, List<AlarmInfo> alarms, Handler handler) {
        this.context = context;
        this.handler = handler;
        setAlarms(alarms);
    }

    public void setAlarms(List<AlarmInfo> alarms) {
        items.clear();
        for (AlarmInfo alarm : alarms) {
            items.add(new AlarmItem(alarm));
        }
    }

    public List<AlarmItem> getItems() {
        return items;
    }

    void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    int getSelectedCount() {
        int count = 0;
        for (AlarmItem item : items) {
            if (item.selected) {
                count++;
            }
        }
        return count;
    }

    /** Entering or leaving selection mode starts with nothing selected. */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        setAllSelected(false);
    }

    void setAllSelected(boolean selected) {
        for (AlarmItem item : items) {
            item.selected = selected;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AlarmItem item = items.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView time = new TextView(context);
        time.setText(String.format(Locale.US, "%02d:%02d", item.alarm.Hour, item.alarm.Munite));
        time.setTextSize(24);
        texts.addView(time);
        TextView repeat = new TextView(context);
        repeat.setText(new WeekRepeat(item.alarm.RepeatType).getRepeatText());
        texts.addView(repeat);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        if (selectionMode) {
            CheckBox check = new CheckBox(context);
            check.setChecked(item.selected);
            check.setClickable(false);
            row.addView(check);
        } else {
            Switch toggle = new Switch(context);
            toggle.setChecked(item.alarm.isOpen);
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.alarm.isOpen = isChecked;
                    handler.sendEmptyMessage(MSG_ALARM_SWITCHED);
                }
            });
            row.addView(toggle);
        }

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionMode) {
                    item.selected = !item.selected;
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                } else {
                    handler.obtainMessage(MSG_EDIT_ALARM, position, 0).sendToTarget();
                }
            }
        });
        return row;
    }
}
