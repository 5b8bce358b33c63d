/*
 * Shows a list of medals in three row layouts chosen by medal category: a plain text-and-icon row,
 * a distance row and a speed row. Callers replace the data with updateMedalList, and getView then
 * picks the row type, reuses or inflates the matching layout with its holder, and fills it. Row
 * text is matched against the supplied id-to-text map, so a known text can be replaced by the
 * string resource whose id is the map key. Images for plain rows come from MedalManager and are
 * decoded at reduced colour depth.
 */
package com.tencent.tws.devicemanager.sports.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.running.data.Medal;
import com.tencent.tws.devicemanager.medal.DistanceBreakView;
import com.tencent.tws.devicemanager.medal.SpeedBreakView;
import com.tencent.tws.devicemanager.sports.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class AchieveListAdapter extends BaseAdapter {
    private final String TAG = "AchieveListAdapter";
    protected ArrayList<Medal> mArrayList = new ArrayList<Medal>();
    private Context mContext;
    private boolean mShowTitle;
    /**
     * Maps string resource ids to texts; it may be null, in which case no row text is ever
     * replaced.
     */
    private SparseArray<String> mSparseArray;
    private final int TYPE_ITEM_NORMAL = 0;// 正常的成就
    private final int TYPE_ITEM_DISTANCE = 1;// 长跑
    private final int TYPE_ITEM_SPEED = 2;// 速度提升
    /**
     * Must stay equal to the number of distinct values getItemViewType returns (0, 1 and 2),
     * because the list view sizes its recycling pools by it.
     */
    private int ITEM_COUNT = 3;// 种类

    public AchieveListAdapter(Context context, boolean showTitle, SparseArray<String> sparseArray) {
        this.mContext = context;
        this.mShowTitle = showTitle;
        this.mSparseArray = sparseArray;
    }

    /**
     * Scans the map in ascending key order and returns the key of the first value that the content
     * contains, which also covers exact equality. For example, content "Ran 10 km" matches a value
     * "10 km". Returns -1 when nothing matches or the map is null.
     */
    private int getKeyMap(String content) {
        int key = -1;
        if (mSparseArray != null) {
            for (int i = 0; i < mSparseArray.size(); i++) {
                String strContent = mSparseArray.valueAt(i);
                if (content.equals(strContent) || content.contains(strContent)) {
                    TwsLog.d(TAG, "content is equal");
                    key = mSparseArray.keyAt(i);
                    break;
                }
            }
            TwsLog.d(TAG, "key:" + key);
        }
        return key;
    }

    @Override
    public int getItemViewType(int position) {
        // Category 9 maps to the distance layout and 10 to the speed layout; any other category,
        // or an out-of-range position, gets the plain layout.
        int type = 0;
        Medal medal = getItem(position);
        if (medal != null) {
            int category = medal.getCategory();
            switch (category) {
                case 9:
                    type = 1;
                    break;
                case 10:
                    type = 2;
                    break;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }

    public void updateMedalList(List<Medal> mlist) {
        // Clearing first makes this a full replacement rather than an append, and the single
        // notify afterwards refreshes the list once.
        clearAchives();
        mArrayList.addAll(mlist);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list itself, so a caller using it alone must refresh the adapter.
     */
    public void clearAchives() {
        mArrayList.clear();
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Medal getItem(int pos) {
        // Returns null for a position outside the list instead of throwing, and both
        // getItemViewType and getView rely on that.
        Medal medal = null;
        int count = mArrayList.size();
        if (pos >= 0 && pos < count) {
            medal = mArrayList.get(pos);
        }
        return medal;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        int type = getItemViewType(pos);
        ViewHolderNormal holder = null;
        ViewHolderDistance holderDistance = null;
        ViewHolderSpeed holderSpeed = null;
        // A recycled view already carries the holder of its own type, because the list only hands
        // back views of the type returned for this position. The tag casts in the else branch
        // depend on that.
        if (v == null) {
            switch (type) {
                case TYPE_ITEM_NORMAL:
                    holder = new ViewHolderNormal();
                    v = LayoutInflater.from(mContext).inflate(R.layout.achive_list_item_normal, null);
                    holder.text = (TextView) v.findViewById(R.id.tv_text);
                    holder.icon = (ImageView) v.findViewById(R.id.iv_icon);
                    v.setTag(holder);
                    break;
                case TYPE_ITEM_DISTANCE:
                    v = LayoutInflater.from(mContext).inflate(R.layout.achive_list_item_distance, null);
                    holderDistance = new ViewHolderDistance();
                    holderDistance.text = (TextView) v.findViewById(R.id.tv_text);
                    holderDistance.distanceBreakView = (DistanceBreakView) v.findViewById(R.id.distanceBreakView);
                    v.setTag(holderDistance);
                    break;
                case TYPE_ITEM_SPEED:
                    v = LayoutInflater.from(mContext).inflate(R.layout.achive_list_item_speed, null);
                    holderSpeed = new ViewHolderSpeed();
                    holderSpeed.text = (TextView) v.findViewById(R.id.tv_text);
                    holderSpeed.speedBreakView = (SpeedBreakView) v.findViewById(R.id.speedBreakView);
                    v.setTag(holderSpeed);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_ITEM_NORMAL:
                    holder = (ViewHolderNormal) v.getTag();
                    break;
                case TYPE_ITEM_DISTANCE:
                    holderDistance = (ViewHolderDistance) v.getTag();
                    break;
                case TYPE_ITEM_SPEED:
                    holderSpeed = (ViewHolderSpeed) v.getTag();
                    break;
            }
        }
        Medal medal = getItem(pos);
        // A null medal leaves the view unbound and returns it as it is.
        if (medal != null) {
            switch (type) {
                case TYPE_ITEM_NORMAL:
                    // Hiding is one-way: the flag is fixed for each adapter, so a row's text is
                    // never shown again once hidden.
                    if (!mShowTitle) {
                        holder.text.setVisibility(View.GONE);
                    }
                    String NormalContent = medal.getText();
                    int key = getKeyMap(NormalContent.trim());
                    TwsLog.d(TAG, "key:" + key + ",NormalContent:" + NormalContent);
                    // Only a positive key is used as a string resource id; the -1 returned by
                    // getKeyMap keeps the medal's own text.
                    if (key > 0) {
                        NormalContent = mContext.getResources().getString(key);
                    }
                    holder.text.setText(NormalContent);
                    holder.icon.setImageBitmap(readBitMap(mContext, MedalManager.getSmallImgageResouce(medal)));
                    break;
                case TYPE_ITEM_DISTANCE:
                    if (!mShowTitle) {
                        holderDistance.text.setVisibility(View.GONE);
                    }
                    String DistanceContent = medal.getText();
                    int keyDistance = getKeyMap(DistanceContent.trim());
                    TwsLog.d(TAG, "keyDistance:" + keyDistance + ",DistanceContent:" + DistanceContent);
                    if (keyDistance > 0) {
                        DistanceContent = mContext.getResources().getString(keyDistance);
                    }
                    holderDistance.text.setText(DistanceContent);
                    holderDistance.distanceBreakView.setData(medal);
                    break;
                case TYPE_ITEM_SPEED:
                    if (!mShowTitle) {
                        holderSpeed.text.setVisibility(View.GONE);
                    }
                    String SpeedContent = medal.getText();
                    int keySpeed = getKeyMap(SpeedContent.trim());
                    TwsLog.d(TAG, "keySpeed:" + keySpeed + ",SpeedContent:" + SpeedContent);
                    if (keySpeed > 0) {
                        SpeedContent = mContext.getResources().getString(keySpeed);
                    }
                    holderSpeed.text.setText(SpeedContent);
                    holderSpeed.speedBreakView.setData(medal);
                    break;
            }
        }
        return v;
    }

    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of four for the default format, halving the
        // bitmap's memory. The purgeable flags let the decoder drop pixel data under memory
        // pressure on platforms that honour them.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        QRomLog.d(TAG, "readBitMap");
        return BitmapFactory.decodeStream(is, null, opt);
    }

    class ViewHolderNormal {
        TextView text;
        ImageView icon;
    }

    class ViewHolderDistance {
        TextView text;
        DistanceBreakView distanceBreakView;
    }

    class ViewHolderSpeed {
        TextView text;
        SpeedBreakView speedBreakView;
    }
}
