package com.alvalin.devicemanager.common.alarm;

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
import com.tencent.tws.devicemanager.alarm.AlarmDataUtils;
import com.tencent.tws.pipe.ring.model.NewAlarmInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the alarm list: time, remark and repeat days, with a switch that turns the alarm on or
 * off. A tap asks the screen's handler to edit the alarm (MSG_UI_EDIT_ALARM, position in arg1);
 * in selection mode a tap selects or deselects the row instead.
 */
public class AlarmListAdapter extends BaseAdapter {

	/** An alarm row and whether it is selected for deletion. */
	public static class AlarmItem {
		public final NewAlarmInfo alarm;
		public boolean selected;

		AlarmItem(NewAlarmInfo alarm) {
			this.alarm = alarm;
		}
	}

	public interface OnDataChangeListener {
		void onDataChanged();
	}

	public interface OnSelectionChangeListener {
		void onSelectionChanged(int selectionCount);
	}

	private final Context context;
	private final Handler handler;
	private final List<AlarmItem> items = new ArrayList<AlarmItem>();
	private boolean selectionMode;
	private OnDataChangeListener dataChangeListener;
	private OnSelectionChangeListener selectionChangeListener;

	public AlarmListAdapter(Context context, List<NewAlarmInfo> alarms, Handler handler) {
		this.context = context;
		this.handler = handler;
		setAlarms(alarms);
	}

	public void setAlarms(List<NewAlarmInfo> alarms) {
		items.clear();
		for (NewAlarmInfo alarm : alarms) {
			items.add(new AlarmItem(alarm));
		}
	}

	public List<AlarmItem> getItems() {
		return items;
	}

	public int getItemCount() {
		return items.size();
	}

	public int getSelectedCount() {
		int count = 0;
		for (AlarmItem item : items) {
			if (item.selected) {
				count++;
			}
		}
		return count;
	}

	public void setOnDataChangeListener(OnDataChangeListener listener) {
		dataChangeListener = listener;
	}

	public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
		selectionChangeListener = listener;
	}

	/**
	 * Entering or leaving selection mode starts with nothing selected. Leaving it only refreshes the
	 * list: the selection listener belongs to the mode that is gone.
	 */
	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
		if (selectionMode) {
			setAllSelected(false);
			return;
		}
		for (AlarmItem item : items) {
			item.selected = false;
		}
		notifyDataSetChanged();
	}

	public void selectAll() {
		setAllSelected(true);
	}

	public void deselectAll() {
		setAllSelected(false);
	}

	private void setAllSelected(boolean selected) {
		for (AlarmItem item : items) {
			item.selected = selected;
		}
		selectionChanged();
	}

	private void selectionChanged() {
		notifyDataSetChanged();
		if (selectionChangeListener != null) {
			selectionChangeListener.onSelectionChanged(getSelectedCount());
		}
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
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		TextView time = new TextView(context);
		time.setText(String.format(Locale.US, "%02d:%02d", item.alarm.Hour, item.alarm.Munite));
		time.setTextSize(24);
		texts.addView(time);
		TextView desc = new TextView(context);
		String remark = AlarmDataUtils.getRemarkOrDefault(item.alarm.remark);
		String repeat = new WeekRepeat(item.alarm.RepeatType).getRepeatText();
		desc.setText(remark.length() > 0 ? remark + " " + repeat : repeat);
		texts.addView(desc);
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
					AlarmDataUtils.rollToNextOccurrence(item.alarm, isChecked);
					if (dataChangeListener != null) {
						dataChangeListener.onDataChanged();
					}
				}
			});
			row.addView(toggle);
		}

		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectionMode) {
					item.selected = !item.selected;
					selectionChanged();
				} else {
					handler.obtainMessage(AlarmActivity.MSG_UI_EDIT_ALARM, position, 0).sendToTarget();
				}
			}
		});
		return row;
	}
}
