/*
 * Feeds a history ListView from a list of TrackSingleItem entries, drawing title rows as disabled
 * headers and other rows as workout summaries. Data arrives through addNewData, addData or
 * clearData, and the ListView reads it back through getCount, getItem and getView. getView reuses
 * row views via a ViewHolder in the tag and rewrites each visibility so that recycled headers and
 * data rows do not leak into each other. For data rows, the item's type picks the icon and text.
 * Action types are turned into display strings by looking up a string resource id from
 * FitResourceUtils.
 */
package com.tencent.tws.devicemanager.sports.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.tws.fit.utils.FitResourceUtils;
import com.tencent.running.utils.CommonDefine;
import com.tencent.running.utils.NumberFormatUtils;
import com.tencent.running.utils.TypefaceManager;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.data.TrackSingleItem;

import java.util.ArrayList;

import tws.component.log.TwsLog;

/**
 * 描述: 历史记录页面的主要业务逻辑，关联主界面UI和数据
 */
public class HistoryTrackAdapter extends  BaseAdapter  {
    private final String TAG = HistoryTrackAdapter.class.getSimpleName();
    /**
     * Single ordered store for headers and data rows. It is created in the constructor and only
     * mutated in place afterwards.
     */
    private ArrayList<TrackSingleItem> mArrayList;
    private Context mContext;
    /**
     * Maps an item's action type to a string resource id, which getView resolves through the
     * context's resources for type 1 and unrecognised types.
     */
    private FitResourceUtils mFitResourceUtils;


    public HistoryTrackAdapter(Context c) {
        mArrayList = new ArrayList<TrackSingleItem>();
        mContext = c;
        mFitResourceUtils = FitResourceUtils.getInstance();
    }

    /**
     * 用新数据替换数组中的全部元素
     * @param arrayList 新的列表数据
     */
    public void addNewData(ArrayList<TrackSingleItem> arrayList) {
        // The old rows are dropped before copying. A null list throws NullPointerException from
        // addAll with the adapter already empty. notifyDataSetChanged is left to the caller.
        mArrayList.clear();
        mArrayList.addAll(arrayList);
    }

    public void addData(TrackSingleItem item) {
        // Duplicates are detected with equals through a linear contains scan, so a second equal
        // item is ignored.
        if (!mArrayList.contains(item)) {
            mArrayList.add(item);
        }
    }

    public void clearData() {
        if (mArrayList !=null) {
            mArrayList.clear();
        }
    }

    @Override
    public boolean isEmpty() {
        // BaseAdapter answers from getCount(), so an empty backing list reports true.
        return super.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are disabled so taps and selection skip them. An out-of-range position gives a
        // null item and a NullPointerException here.
        TrackSingleItem item = getItem(position);
        return !item.isTitle();
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public TrackSingleItem getItem(int position) {
        TrackSingleItem item = null;
        // Positions at or past the end return null, while negative positions throw from
        // ArrayList.get.
        if (position < mArrayList.size()) {
            item = mArrayList.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so ids shift whenever rows move.
        return pos;
    }

    @SuppressLint({"InflateParams", "NewApi"})
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with a null parent leaves the root without parent-derived layout params. The
        // holder caches the child lookups so recycled views skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.record_item, null);
            holder = new ViewHolder();
            holder.mLayout = (RelativeLayout) convertView.findViewById(R.id.item_linearLayout);
            holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.record_item_layout);

            holder.mTitle = (TextView) convertView
                    .findViewById(R.id.textview_firstItem);
            holder.mFirstBackground = (ImageView) convertView
                    .findViewById(R.id.pic_history_item);
            holder.mRunningType = (TextView) convertView
                    .findViewById(R.id.textview_secondItem);
            holder.mTime = (TextView) convertView
                    .findViewById(R.id.textview_thirdItem);
            holder.mTextViewShuzi = (TextView) convertView.findViewById(R.id.text_history_item);
            holder.mTextData = (TextView) convertView.findViewById(R.id.text_data_appear);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.arrow_account);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TrackSingleItem item = getItem(pos);
        boolean isTitle = item.isTitle();
        int type = item.getType();
        // The action type is read once and is used only by type 1 and the default case to pick the
        // row label.
        int ActionId = item.getActionType();

        // Both branches set background, height and the visibility of title, detail block and
        // arrow, because the recycled view may have held the other kind of row.
        if (isTitle) {
            holder.mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.sport_track_unclick_background));
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) mContext.getResources().getDimension(R.dimen.history_listview_height)));
            holder.mLayout.setLayoutParams(mLayoutParams);
            holder.mTitle.setVisibility(View.VISIBLE);
            holder.mLinearLayout.setVisibility(View.GONE);
            holder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.track_activity_item_text_size));
            holder.mTitle.setText(item.getFirstData());
            holder.mImageView.setVisibility(View.GONE);
        } else {
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.sport_track_click_background));
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) mContext.getResources().getDimension(R.dimen.fit_webivew_screen_height)));
            holder.mLayout.setLayoutParams(mLayoutParams);
            holder.mTitle.setVisibility(View.GONE);
            holder.mLinearLayout.setVisibility(View.VISIBLE);

            holder.mRunningType.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.track_history_item_km));
            holder.mTime.setText(item.getCurrentTime());

            // 设置运动图标
            switch (type) {
                // For type 4, the raw data value is formatted unscaled and the distance string
                // becomes the label. getIsIndoor is then compared with RUNNING_OUTDOOR to choose
                // between the outdoor icon and the indoor background with a number overlaid.
                case 4:
                    holder.mTextData.setVisibility(View.VISIBLE);
                    holder.mFirstBackground.setBackgroundResource(R.drawable.fit_banner);
                    String step = item.getDistance();
                    holder.mTextData.setTypeface(TypefaceManager.getInstance().getAkrobatType());
                    holder.mTextData.setText(NumberFormatUtils.getDecimalBuild(item.getData()).toString());
                    holder.mRunningType.setText(step);
                    int isOutdoor = item.getIsIndoor();
                    // The outdoor icon carries no overlay, so the overlay text is hidden.
                    if (isOutdoor == CommonDefine.RUNNING_OUTDOOR) {
                        holder.mFirstBackground.setBackgroundResource(R.drawable.list_outdoor_icon);
                        holder.mTextViewShuzi.setVisibility(View.GONE);
                    } else {
                        // 取 firstData 的整数部分显示在图标上，小于 10 时改用格式化后的数值
                        holder.mFirstBackground.setBackgroundResource(R.drawable.indoor_run_bg);
                        holder.mTextViewShuzi.setVisibility(View.VISIBLE);
                        String s = item.getFirstData();
                        // Worked example: "12.5" has its dot at index 2, giving "12", and 12 is
                        // shown. "7.3" gives 7, which is below 10, so the formatted getData() is
                        // shown instead.
                        int idx = s.indexOf(".");
                        String newStr ;
                        if (idx == -1) {
                            newStr = s;
                        } else{
                            newStr = s.substring(0, idx);
                        }
                        // Text whose part before the dot is not a plain integer, such as "" or
                        // "1,2", makes parseInt throw NumberFormatException. A negative value like
                        // "-3.5" parses to -3 and takes the below-10 path.
                        int stringToInt = Integer.parseInt(newStr);
                        if (stringToInt < 10) {
                            newStr = NumberFormatUtils.getDecimalBuild(item.getData()).toString();
                        }

                        TwsLog.d(TAG, "item.getData():" + item.getData() + "," + "getFirstData:" + item.getFirstData());
                        holder.mTextViewShuzi.setTypeface(TypefaceManager.getInstance().getAkrobatType());
                        holder.mTextViewShuzi.setText(newStr);
                    }
                    break;
                // Type 1 hides both number views, shows the third-party icon and labels the row
                // with the action type's string.
                case 1:
                    holder.mTextData.setVisibility(View.GONE);
                    holder.mTextViewShuzi.setVisibility(View.GONE);
                    holder.mFirstBackground.setBackgroundResource(R.drawable.fit_third);
                    holder.mRunningType.setText(mContext.getResources().getString(mFitResourceUtils.getString(ActionId)));
                    break;
                // Type 5 hides both number views and shows the outdoor icon with only the distance
                // string as label.
                case 5:
                    holder.mTextViewShuzi.setVisibility(View.GONE);
                    holder.mTextData.setVisibility(View.GONE);
                    holder.mFirstBackground.setBackgroundResource(R.drawable.list_outdoor_icon);
                    String distance = item.getDistance();
                    holder.mRunningType.setText(distance);
                    break;
                // Every unlisted type is drawn as a count-style row labelled by its action type.
                // The resource lookup depends on FitResourceUtils returning a valid string id for
                // that value.
                default:
                    holder.mTextViewShuzi.setVisibility(View.GONE);
                    holder.mTextData.setVisibility(View.GONE);
                    holder.mFirstBackground.setBackgroundResource(R.drawable.fit_count);
                    holder.mRunningType.setText(mContext.getResources().getString(mFitResourceUtils.getString(ActionId)));
                    break;
            }
        }
        return convertView;
    }

    /**
     * Per-row cache of view references. One instance is created for each inflated row and is kept
     * in its tag.
     */
    static class ViewHolder {
        LinearLayout mLinearLayout;
        RelativeLayout mLayout;
        TextView mTitle;
        ImageView mFirstBackground;
        TextView mRunningType;
        TextView mTime;
        TextView mTextViewShuzi; //文字数字
        TextView mTextData;
        ImageView mImageView;//箭头
    }
}
