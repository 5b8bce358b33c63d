package com.tencent.tws.phoneside.alarm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tencent.tws.gdevicemanager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The seven weekday rows of the repeat picker, Monday first; a row's check box selects its day.
 */
public class RepeatWeekAdapter extends BaseAdapter {

    private static final int[] DAY_NAMES = {R.string.one_title, R.string.two_title, R.string.three_title,
            R.string.four_title, R.string.five_title, R.string.six_title, R.string.seven_title};

    /** A weekday row and whether the alarm repeats on it. */
    public static class WeekItem {
        public boolean selected;
    }

    private final Context context;
    private List<WeekItem> items = new ArrayList<WeekItem>();

    public RepeatWeekAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<WeekItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<WeekItem> getItems() {
        return items;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final WeekItem item = items.get(position);
        CheckBox day = new CheckBox(context);
        day.setText(DAY_NAMES[position]);
        day.setChecked(item.selected);
        day.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.selected = isChecked;
            }
        });
        return day;
    }
}
