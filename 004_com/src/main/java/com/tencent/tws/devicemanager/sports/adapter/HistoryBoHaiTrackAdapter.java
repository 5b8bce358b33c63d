/*
 * Backs a history list of TrackSingleItem rows in which title rows act as non-clickable section
 * headers and data rows show a sport icon, a formatted value, a distance string and a time.
 * Callers fill the list with addNewData, addData or clearData, and a ListView then pulls rows
 * through getCount, getItem and getView. getView recycles row views through a ViewHolder kept in
 * the view tag. Each bind rewrites the background, height and visibilities so that a recycled view
 * can switch between header and data layouts. The data-row icon and number format are chosen by
 * the item's integer type code.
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
import com.tencent.running.utils.NumberFormatUtils;
import com.tencent.running.utils.TypefaceManager;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.data.TrackSingleItem;

import java.util.ArrayList;

/**
 * 描述: 历史记录页面的主要业务逻辑，关联主界面UI和数据
 */
public class HistoryBoHaiTrackAdapter extends BaseAdapter {
    private final String TAG = HistoryBoHaiTrackAdapter.class.getSimpleName();
    /**
     * Holds title and data rows together in display order; it is assigned only in the constructor
     * and is mutated in place afterwards.
     */
    private ArrayList<TrackSingleItem> mArrayList;
    private Context mContext;
    private FitResourceUtils mFitResourceUtils;


    /**
     * The context is kept for inflating rows and reading colors, dimensions and resources in
     * getView.
     */
    public HistoryBoHaiTrackAdapter(Context c) {
        mArrayList = new ArrayList<TrackSingleItem>();
        mContext = c;
        mFitResourceUtils = FitResourceUtils.getInstance();
    }

    /**
     * 用新数据替换数组中的全部元素
     * @param arrayList 新的列表数据
     */
    public void addNewData(ArrayList<TrackSingleItem> arrayList) {
        // Clearing first means no old rows survive. A null argument makes addAll throw
        // NullPointerException after the list is already emptied. No mutator here calls
        // notifyDataSetChanged, so the caller must do that before the list redraws.
        mArrayList.clear();
        mArrayList.addAll(arrayList);
    }

    public void addData(TrackSingleItem item) {

        // contains compares with equals in a linear scan, so an equal item already present is
        // silently skipped and each add costs O(n).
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
        // BaseAdapter reports empty when getCount() is 0, so this follows the size of mArrayList.
        return super.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows return false so they cannot be clicked or selected. A position past the end
        // yields a null item here and throws NullPointerException.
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
        // Only the upper bound is checked. Position equal to size returns null, while a negative
        // position throws IndexOutOfBoundsException from ArrayList.get.
        if (position < mArrayList.size()) {
            item = mArrayList.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int pos) {
        // The id is the position, so an item's id changes when rows are inserted before it.
        // BaseAdapter's hasStableIds stays false.
        return pos;
    }

    @SuppressLint({"InflateParams", "NewApi"})
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated and its views looked up only once, then cached in the tag for
        // recycled calls. Because inflation passes a null parent, no parent layout params are
        // attached to the root, which is why params are set explicitly below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.record_item_bohai, null);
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
        item.getActionType();

        // A recycled view may last have shown either kind of row, so each branch sets the title,
        // detail block and arrow visibility in both directions.
        if (isTitle) {
            holder.mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.sport_track_unclick_background));
            // A fresh LayoutParams with wrap_content width and the header height dimension is
            // built on every bind. It is copied through the LayoutParams copy constructor.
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
                // For type 1, item.getData() is divided by 1000 before formatting, so 5230 becomes
                // 5.23F. The walk icon set later replaces the banner background set earlier.
                case 1:
                    holder.mTextData.setVisibility(View.VISIBLE);
                    holder.mFirstBackground.setBackgroundResource(R.drawable.fit_banner);
                    holder.mTextData.setTypeface(TypefaceManager.getInstance().getAkrobatType());
                    holder.mTextData.setText(NumberFormatUtils.getDecimalBuild(item.getData() / 1000.0F).toString());
                    holder.mRunningType.setText(item.getDistance());
                    holder.mFirstBackground.setBackgroundResource(R.drawable.ic_list_walk);
                    holder.mTextViewShuzi.setVisibility(View.GONE);
                    break;
                // Types 2, 3 and 9 share the running icon and the same divide-by-1000 scaling.
                // Unlike the other cases, they do not set the banner background first.
                case 2:
                case 3:
                case 9:
                    holder.mTextData.setVisibility(View.VISIBLE);
                    holder.mTextData.setTypeface(TypefaceManager.getInstance().getAkrobatType());
                    holder.mTextData.setText(NumberFormatUtils.getDecimalBuild(item.getData() / 1000.0F).toString());
                    holder.mRunningType.setText(item.getDistance());
                    holder.mFirstBackground.setBackgroundResource(R.drawable.ic_list_running);
                    holder.mTextViewShuzi.setVisibility(View.GONE);
                    break;
                case 4:
                    holder.mTextData.setVisibility(View.VISIBLE);
                    holder.mFirstBackground.setBackgroundResource(R.drawable.fit_banner);
                    holder.mTextData.setTypeface(TypefaceManager.getInstance().getAkrobatType());
                    holder.mTextData.setText(NumberFormatUtils.getDecimalBuild(item.getData() / 1000.0F).toString());
                    holder.mRunningType.setText(item.getDistance());
                    holder.mFirstBackground.setBackgroundResource(R.drawable.ic_list_ride);
                    holder.mTextViewShuzi.setVisibility(View.GONE);
                    break;
                // For type 5 the value is rounded rather than scaled: 12.5 becomes "13" and 12.4
                // becomes "12".
                case 5:
                    holder.mTextData.setVisibility(View.VISIBLE);
                    holder.mFirstBackground.setBackgroundResource(R.drawable.fit_banner);
                    holder.mTextData.setTypeface(TypefaceManager.getInstance().getAkrobatType());
                    holder.mTextData.setText(String.valueOf(Math.round(item.getData())));
                    holder.mRunningType.setText(item.getDistance());
                    holder.mFirstBackground.setBackgroundResource(R.drawable.ic_list_swim);
                    holder.mTextViewShuzi.setVisibility(View.GONE);
                    break;
                // For type 6 the raw value is formatted with no division by 1000.
                case 6:
                    holder.mTextData.setVisibility(View.VISIBLE);
                    holder.mFirstBackground.setBackgroundResource(R.drawable.fit_banner);
                    holder.mTextData.setTypeface(TypefaceManager.getInstance().getAkrobatType());
                     holder.mTextData.setText(NumberFormatUtils.getDecimalBuild(item.getData()).toString());
                    holder.mRunningType.setText(item.getDistance());
                    holder.mFirstBackground.setBackgroundResource(R.drawable.ic_list_freefit);
                    holder.mTextViewShuzi.setVisibility(View.GONE);
                    break;
                // Any other type changes nothing here. A recycled row therefore keeps the icon,
                // value text and visibilities from its previous binding, with only the time and
                // text size updated above.
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * Caches one row's view lookups. One instance exists per inflated view and is stored in its
     * tag.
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
