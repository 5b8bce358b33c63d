/*
 * Feeds a ListView of heart-rate training records from one list that mixes month header rows and
 * record rows, told apart by isGroup. getItemViewType and getViewTypeCount split rows into two
 * layouts so a recycled view is reused only for a row of the same kind. getView first inflates a
 * view or recovers its holder, then fills it: headers show the month of the row's time, and
 * records show effective minutes with the training type, total minutes and a day-and-time stamp.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.HeartRateTrackItem;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HeartRateTrackAdapter extends BaseAdapter {

    /**
     * mDateFormat gives year and month for header rows; mDateTimeFormat gives month, day, hour and
     * minute for record rows, both in the default locale.
     */
    private SimpleDateFormat mDateFormat;
    private SimpleDateFormat mDateTimeFormat;

    private ArrayList<HeartRateTrackItem> mDatas;

    private LayoutInflater mInflater;

    private final int ITEM_TYPE_GROUP = 0;

    private final int ITEM_TYPE_ITEM = 1;

    /**
     * Indexed by training type minus one, so only types 1, 2 and 3 map to a label; type 1 reads
     * index 0.
     */
    private static final int[] TRAIN_TYPE_STRING_ARRAY = {R.string.heartrate_train_defat,R.string.heartrate_train_lung,R.string.heartrate_train_muscle};

    public HeartRateTrackAdapter(){
        mInflater = LayoutInflater.from(HealthKitApplication.g_Context);
        mDateFormat = new SimpleDateFormat("yyyy年M月", Locale.getDefault());
        mDateTimeFormat = new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show in the adapter,
     * and clearData empties that same list.
     */
    public void setData(ArrayList<HeartRateTrackItem> datas) {
        mDatas = datas;
    }

    public void clearData() {
        if (mDatas != null)
            mDatas.clear();
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public HeartRateTrackItem getItem(int position) {
        return mDatas != null ? mDatas.get(position) : null;
    }

    /**
     * Header rows are disabled so they cannot be clicked or selected. getItem returns null when no
     * list is set, so this needs a list to be present.
     */
    @Override
    public boolean isEnabled(int position) {
        HeartRateTrackItem item = getItem(position);
        return !item.isGroup();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Falls back to the group type when no list is set. Both type values must stay below the count
     * of 2 returned by getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if(mDatas !=null) {
           HeartRateTrackItem item  = mDatas.get(position);
            type = item.isGroup() ? ITEM_TYPE_GROUP : ITEM_TYPE_ITEM;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderGroup vhGroup = null;
        ViewHolderItem vhItem = null;
        // Reads mDatas directly, so setData must already have supplied a list that covers this
        // position.
        HeartRateTrackItem item = mDatas.get(position);
        int type = getItemViewType(position);
        switch (type) {
            // The cast of a reused convertView's tag relies on getItemViewType keeping group and
            // item views in separate recycling pools.
            case ITEM_TYPE_GROUP:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_heart_rate_track_group, null);
                    vhGroup = new ViewHolderGroup();
                    vhGroup.tvTitle =  convertView.findViewById(R.id.title);

                    convertView.setTag(vhGroup);
                } else {
                    vhGroup = (ViewHolderGroup) convertView.getTag();
                }
                break;
            case ITEM_TYPE_ITEM:

                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_heart_rate_track_item, null);
                    vhItem =  new ViewHolderItem();
                    vhItem.tvTitle =  convertView.findViewById(R.id.title);
                    vhItem.tvSubTitle = convertView.findViewById(R.id.subTitle);
                    vhItem.tvDescription = convertView.findViewById(R.id.description);
                    convertView.setTag(vhItem);
                } else {
                    vhItem = (ViewHolderItem) convertView.getTag();
                }
                break;
        }

        switch (type) {
            case ITEM_TYPE_GROUP:
                String timeStr = mDateFormat.format(new Date(item.getTime()));
                vhGroup.tvTitle.setText(timeStr);
                break;
            case ITEM_TYPE_ITEM:
                // Integer division truncates to whole minutes: 150000 ms gives 2, and anything
                // under 60000 ms gives 0.
                int validMins = (int) (item.getValidMillis() / (60 * 1000));
              // Training types start at 1, so type 2 becomes index 1. Any type outside 1 to 3
              // falls outside TRAIN_TYPE_STRING_ARRAY.
              int traintype = item.getTainType()-1;
              String traintypeStr = HealthKitApplication.g_Context.getResources().getString(TRAIN_TYPE_STRING_ARRAY[traintype]);
              String title1Str = String.format("%d分钟", validMins);
              // The record title joins the minute text and the training label with no separator
              // between them.
              vhItem.tvTitle.setText(title1Str +traintypeStr);
              int totalMins = (int) (item.getTotalMillis() / (60 * 1000));
              String title2Str = String.format("总耗时%d分钟", totalMins);
              vhItem.tvSubTitle.setText(title2Str);
              String title3Str = mDateTimeFormat.format(new Date(item.getTime()));
              vhItem.tvDescription.setText(title3Str);
                break;
        }

        return convertView;
    }

    class ViewHolderGroup {
        TextView tvTitle;
       }

    class ViewHolderItem {
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvDescription;
    }
}
