/*
 * Drives a notification-settings list made of one header row with an "all apps" switch followed by
 * one row per AppNotificationItem. Position 0 is always the header, and position p ≥ 1 shows
 * mItems[p - 1]. Every switch, header or row, shares mSwitchListener. That listener reads the item
 * from the switch's tag and forwards a change to the registered CheckChangeListener only when the
 * new state differs from the item's stored state. hideItems and showItems collapse the list to the
 * header or restore it without touching mItems. Icons can be loaded off the main thread through
 * mIconExecutor and mHandler, with a position tag on the ImageView so that results for a recycled
 * view are dropped.
 */
package com.alvalin.devicemanager.lanjing.notification.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.bohai.notification.model.AppNotificationItem;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import qrom.component.log.QRomLog;

public class AppNotificationAdapter extends RecyclerView.Adapter {

    public static final int TYPE_HEADER = 1;

    public static final int TYPE_ITEM = 2;

    private static final int MSG_LOAD_ICON = 100;

    public static final String ALL_APP_KEY = "allapp";

    public static final String SMS_PACKAGE = "com.tencent.mms";

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static final String TAG = "AppNotificationAdapter";

    private List<AppNotificationItem> mItems = new ArrayList<AppNotificationItem>();

    private int mDisplayMode;

    private boolean mItemsHidden;

    private CheckChangeListener mCheckChangeListener;

    /**
     * Cached pool: each icon load runs on a worker thread, and idle threads are reused.
     */
    Executor mIconExecutor = Executors.newCachedThreadPool();

    /**
     * Bound to the main looper so setImageDrawable runs on the UI thread, whichever worker posted
     * the message.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_ICON: {
                    ImageView view = (ImageView)msg.obj;
                    int position = msg.arg1;
                    // loadIcon must have tagged the view with an Integer position first; an unset
                    // tag would fail on unboxing here.
                    int currentPosition = (Integer)view.getTag();
                    // Checked again on the UI thread because the view may have been rebound while
                    // the message was queued. The drawable comes from the id-keyed tag that the
                    // worker set.
                    if (currentPosition == position) {
                        view.setImageDrawable((Drawable)view.getTag(view.getId()));
                    }

                    break;
                }
            }
        }
    };


    /**
     * Shared by the header switch and every row switch. Comparing against item.isNotifyEnabled()
     * filters out the programmatic setChecked that onBindViewHolder issues when the switch already
     * shows the item's saved state.
     */
    private CompoundButton.OnCheckedChangeListener mSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AppNotificationItem item = (AppNotificationItem)buttonView.getTag();
            if (item.isNotifyEnabled() != isChecked) {
                if (mCheckChangeListener != null) {
                    mCheckChangeListener.onCheckChange(item, isChecked);
                }
            }

        }
    };

    /**
     * Copies the caller's elements into the adapter's own list, so later adds or removes on the
     * caller's list are not seen here.
     */
    public AppNotificationAdapter(List<AppNotificationItem> items) {
       mItems.clear();
       mItems.addAll(items);
    }

    /**
     * Only the count changes (see getItemCount). mItems stays intact, so showItems brings back the
     * same rows.
     */
    public void hideItems() {
        mItemsHidden = true;
        notifyDataSetChanged();
    }

    public void showItems() {
        mItemsHidden = false;
        notifyDataSetChanged();
    }

    /**
     * viewType comes from getItemViewType. Any value other than TYPE_HEADER or TYPE_ITEM returns a
     * null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {
            View lineView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_app_notification_manager, parent, false);
            holder = new HeaderHolder(lineView);
        } else if (viewType == TYPE_ITEM){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_notification_manager, parent, false);
            holder = new ItemHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder)holder;
            PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext);

            // The header switch is bound to a fresh item keyed by ALL_APP_KEY. Because of that,
            // the shared listener reports header toggles with that package name.
            boolean allNotifcationEnabled = NotificationSettingManager.getInstance().isSedentaryNotifyEnabled();
            bindSwitch(headerHolder.mAllowSwitch, ALL_APP_KEY, allNotifcationEnabled);
            // When the setting is off, the tip text and line1 are shown and line2 is hidden; when
            // it is on, the reverse.
            if (allNotifcationEnabled) {
                ((HeaderHolder)holder).mTipsText.setVisibility(View.GONE);
                ((HeaderHolder)holder).mLine1.setVisibility(View.GONE);
                ((HeaderHolder)holder).mLine2.setVisibility(View.VISIBLE);
            } else {
                ((HeaderHolder)holder).mTipsText.setVisibility(View.VISIBLE);
                ((HeaderHolder)holder).mLine1.setVisibility(View.VISIBLE);
                ((HeaderHolder)holder).mLine2.setVisibility(View.GONE);
            }

        }

        if (holder instanceof ItemHolder) {
            // Shifted by one for the header row. For example, position 3 shows mItems.get(2).
            AppNotificationItem item = mItems.get(position - 1);
            ItemHolder viewHolder = (ItemHolder)holder;
            viewHolder.mIcon.setImageDrawable(item.getIcon());
            ((ItemHolder) holder).mName.setText(item.getName());
            // The tag is set before the checked state so the listener, if it fires, compares
            // against this item and not the one the recycled view held before.
            viewHolder.mSwitch.setTag(item);
            setSwitchChecked(viewHolder.mSwitch, item.isNotifyEnabled());
        }


    }

    /**
     * Tags the view with its position before starting. The worker compares that tag after the slow
     * load, and the handler compares it once more. For example, if a view loading for position 5
     * is rebound to position 12, both checks see 12 and the stale icon is dropped.
     */
    private void loadIcon(final ImageView icon, final String packageName, final int position) {
        icon.setTag(position);
        mIconExecutor.execute(new Runnable() {
            @Override
            public void run() {
                QRomLog.d(TAG, "thread Id : " + Thread.currentThread().getId());
                Drawable drawable = NotificationUtils.loadCachedAppIcon(GlobalObj.g_appContext, packageName);
                int currentPosition = (Integer)icon.getTag();
                if (position == currentPosition) {
                    Message msg = Message.obtain();
                    msg.what = MSG_LOAD_ICON;
                    icon.setTag(icon.getId(), drawable);
                    msg.obj = icon;
                    msg.arg1 = position;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Builds a new AppNotificationItem on every bind, so the header's tag never shares state with
     * the entries in mItems.
     */
    private void bindSwitch(ConditionSwitch view, String packageName, boolean isChecked) {
        AppNotificationItem item = AppNotificationItem.fromPackage(packageName);
        item.setEnabled(isChecked);
        view.setTag(item);
        setSwitchChecked(view, isChecked);
    }

    /**
     * Calls setChecked only when the visible state actually differs.
     */
    private void setSwitchChecked(ConditionSwitch button, boolean enabled) {
        if (button.isChecked() != enabled) {
            button.setChecked(enabled);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        else
            return TYPE_ITEM;
    }
    /**
     * Adds one for the header. An empty list still yields 1, and hidden mode always yields 1.
     */
    @Override
    public int getItemCount() {
        if (mItemsHidden) {
            return 1;
        } else {
            return mItems.size() + 1;
        }
    }

    public void setCheckChangeListener(CheckChangeListener listener) {
        mCheckChangeListener = listener;
    }

    public void setData(List<AppNotificationItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows without clearing. Callers that want a full reload clear
     * first.
     */
    public void appendData(List<AppNotificationItem> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Leaves only the header row visible.
     */
    public void clearData() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * The listener is attached once at creation. Each bind only swaps the switch's tag item and
     * checked state.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {

        private final TextView mName;
        private final ImageView mIcon;
        private final ConditionSwitch mSwitch;

        public ItemHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView)itemView.findViewById(R.id.icon);
            mName = (TextView)itemView.findViewById(R.id.tv_name);
            mSwitch = (ConditionSwitch)itemView.findViewById(R.id.conditionSwitch);
            mSwitch.setOnCheckedChangeListener(mSwitchListener);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mLayout;
        private final ConditionSwitch mAllowSwitch;
        private final TextView mTipsText;
        private View mLine1;
        private View mLine2;

        public HeaderHolder(View itemView) {
            super(itemView);
            mLayout = (RelativeLayout)itemView.findViewById(R.id.allow_all_app_notification_layout);
            mTipsText = (TextView)itemView.findViewById(R.id.close_notifi_tips);
            mAllowSwitch = (ConditionSwitch) itemView.findViewById(R.id.allow_all_app_notification_switch);
            mAllowSwitch.setOnCheckedChangeListener(mSwitchListener);
            mLine1 = itemView.findViewById(R.id.line1);
            mLine2 = itemView.findViewById(R.id.line2);
        }
    }

    /**
     * Receives the tagged item and the new state, and only when that state differs from the item's
     * isNotifyEnabled().
     */
    public interface CheckChangeListener {
        public void onCheckChange(AppNotificationItem item, boolean checked);
    }

}
