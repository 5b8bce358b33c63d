package com.alvalin.devicemanager.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvirio.plugin.manager.PluginManagerHelper;

import java.util.ArrayList;
import java.util.Locale;

import qrom.component.log.QRomLog;

/**
 * The home screen's bottom tab bar. Each cell keeps the tag index it was added with (the page
 * index of the home's pager adapter) and is shown in the order of its location. Clicking an
 * enabled cell focuses it and reports its tag index to the click callback.
 */
public class Hotseat extends LinearLayout {

    private static final String TAG = "Hotseat";

    /**
     * What the home does when a cell is chosen. The hype home implements onItemClickWithExtra and
     * onActionBarUpdate; the Lanjing/Bohai home the same steps as onItemClick(index, extra) and
     * updateActionBar.
     */
    public interface HotseatClickCallback {
        void onItemClick(int index);

        default void onItemClickWithExtra(int index, int extra) {
            onItemClick(index, extra);
        }

        default void onItemClick(int index, int extra) {
        }

        default void onActionBarUpdate(HotseatCellInfoHolder.HotseatCellInfo hotseat) {
            updateActionBar(hotseat);
        }

        default void updateActionBar(HotseatCellInfoHolder.HotseatCellInfo hotseat) {
        }
    }

    private final ArrayList<HotseatCellInfoHolder> mCells = new ArrayList<HotseatCellInfoHolder>();
    private HotseatClickCallback mClickCallback;
    private int mFocusTagIndex = -1;

    public Hotseat(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setClickCallback(HotseatClickCallback callback) {
        mClickCallback = callback;
    }

    public void removeClickCallback(HotseatClickCallback callback) {
        if (mClickCallback == callback) {
            mClickCallback = null;
        }
    }

    public void addHotseatClickCallback(HotseatClickCallback callback) {
        setClickCallback(callback);
    }

    public void removeHotseatClickCallback(HotseatClickCallback callback) {
        removeClickCallback(callback);
    }

    /**
     * Adds a cell. titleName is the action bar title (with titleType 1 the name of a title image);
     * location orders the cells from left to right.
     */
    public void addCell(String classId, String pluginId, int viewType, String text, Drawable normalIcon,
            Drawable focusIcon, int normalColor, int focusColor, int location, String titleName, int titleType) {
        HotseatCellInfoHolder holder = new HotseatCellInfoHolder(classId, pluginId, mCells.size(), location);
        holder.info.title = titleName;
        holder.info.titleType = titleType;
        addHolder(holder, text, normalIcon, focusIcon, normalColor, focusColor);
    }

    /** Adds the tab of a plug-in: its text in the current language, its icons by name. */
    public void addPluginCell(PluginDisplayInfo info, int normalColor, int focusColor, boolean refresh) {
        HotseatCellInfoHolder holder = new HotseatCellInfoHolder(info.className, info.pluginId, mCells.size(),
                info.location);
        CharSequence text = localText(info);
        holder.info.title = text == null ? null : text.toString();
        holder.enabled = info.dependsEstablished;
        addHolder(holder, holder.info.title, PluginManagerHelper.getPluginIcon(info.iconName),
                PluginManagerHelper.getPluginIcon(info.focusIconName), normalColor, focusColor);
        if (refresh) {
            requestLayout();
        }
    }

    private static CharSequence localText(PluginDisplayInfo info) {
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return info.textDefault;
        }
        if ("HK".equals(locale.getCountry())) {
            return info.textZhHk;
        }
        return "TW".equals(locale.getCountry()) ? info.textZhTw : info.textZhCn;
    }

    private void addHolder(final HotseatCellInfoHolder holder, String text, Drawable normalIcon, Drawable focusIcon,
            int normalColor, int focusColor) {
        holder.normalIcon = normalIcon;
        holder.focusIcon = focusIcon == null ? normalIcon : focusIcon;
        holder.normalColor = normalColor;
        holder.focusColor = focusColor;

        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // a tab is a touch target even when it has no icon
        cell.setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        FrameLayout iconFrame = new FrameLayout(getContext());
        holder.iconView = new ImageView(getContext());
        iconFrame.addView(holder.iconView);
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        ShapeDrawable red = new ShapeDrawable(new OvalShape());
        red.getPaint().setColor(Color.RED);
        holder.badgeView = new View(getContext());
        holder.badgeView.setBackground(red);
        holder.badgeView.setVisibility(GONE);
        iconFrame.addView(holder.badgeView, new FrameLayout.LayoutParams(dot, dot, Gravity.TOP | Gravity.RIGHT));
        cell.addView(iconFrame);
        holder.textView = new TextView(getContext());
        holder.textView.setText(text);
        cell.addView(holder.textView);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.enabled) {
                    return;
                }
                focus(holder);
                if (mClickCallback != null) {
                    mClickCallback.onItemClick(holder.tagIndex);
                }
            }
        });
        holder.cellView = cell;
        mCells.add(holder);

        int at = 0;
        for (HotseatCellInfoHolder other : mCells) {
            if (other != holder && other.cellView.getParent() == this && other.location <= holder.location) {
                at++;
            }
        }
        addView(cell, at, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        show(holder);
    }

    private void show(HotseatCellInfoHolder holder) {
        boolean focused = holder.tagIndex == mFocusTagIndex;
        holder.iconView.setImageDrawable(focused ? holder.focusIcon : holder.normalIcon);
        holder.textView.setTextColor(focused ? holder.focusColor : holder.normalColor);
        holder.cellView.setEnabled(holder.enabled);
        holder.cellView.setAlpha(holder.enabled ? 1f : 0.4f);
    }

    private void focus(HotseatCellInfoHolder holder) {
        mFocusTagIndex = holder.tagIndex;
        for (HotseatCellInfoHolder cell : mCells) {
            show(cell);
        }
        if (mClickCallback != null) {
            mClickCallback.onActionBarUpdate(holder.info);
        }
    }

    public int getCount() {
        return mCells.size();
    }

    public int getCellCount() {
        return getCount();
    }

    public HotseatCellInfoHolder.HotseatCellClassId getClassIdAt(int tagIndex) {
        if (tagIndex < 0 || tagIndex >= mCells.size()) {
            return null;
        }
        return mCells.get(tagIndex).classId;
    }

    public HotseatCellInfoHolder.HotseatCellClassId getCellClassId(int tagIndex) {
        return getClassIdAt(tagIndex);
    }

    /** The tag index of the cell showing this class id; the first cell's when none does. */
    public int getTabIndexByClassId(String classId) {
        for (HotseatCellInfoHolder cell : mCells) {
            if (TextUtils.equals(classId, cell.classId.getClassId())) {
                return cell.tagIndex;
            }
        }
        return 0;
    }

    public int getTagIndex(String classId) {
        return getTabIndexByClassId(classId);
    }

    /**
     * Takes the cells of this plug-in off the bar and gives back the tag index of the first; -1
     * when it has none. The tag indexes of the other cells stay as they were.
     */
    public int removeCell(String pluginId) {
        int tagIndex = -1;
        for (HotseatCellInfoHolder cell : mCells) {
            if (TextUtils.equals(pluginId, cell.classId.getPluginId())) {
                removeView(cell.cellView);
                if (tagIndex < 0) {
                    tagIndex = cell.tagIndex;
                }
            }
        }
        return tagIndex;
    }

    /** The tag index of the first cell of this plug-in; -1 when it has none. */
    public int getTabIndexByPluginId(String pluginId) {
        for (HotseatCellInfoHolder cell : mCells) {
            if (TextUtils.equals(pluginId, cell.classId.getPluginId())) {
                return cell.tagIndex;
            }
        }
        return -1;
    }

    /** Focuses the cell of this tag index and gives it back; -1 when there is no such cell. */
    public int getTabIndex(int tagIndex) {
        if (tagIndex < 0 || tagIndex >= mCells.size()) {
            QRomLog.e(TAG, "getTabIndex: no cell " + tagIndex);
            return -1;
        }
        focus(mCells.get(tagIndex));
        return tagIndex;
    }

    public int selectTagIndex(int tagIndex) {
        return getTabIndex(tagIndex);
    }

    public int getFouceTagIndex() {
        return mFocusTagIndex;
    }

    public String getFouceTabClassId() {
        HotseatCellInfoHolder.HotseatCellClassId classId = getClassIdAt(mFocusTagIndex);
        return classId == null ? null : classId.getClassId();
    }

    /** Focuses the cell of this class id and shows its page with the extra. */
    public void switchToCell(String classId, int extra) {
        for (HotseatCellInfoHolder cell : mCells) {
            if (TextUtils.equals(classId, cell.classId.getClassId())) {
                focus(cell);
                if (mClickCallback != null) {
                    mClickCallback.onItemClickWithExtra(cell.tagIndex, extra);
                }
                return;
            }
        }
        QRomLog.e(TAG, "switchToCell: no cell " + classId);
    }

    /** Shows or hides the red point on the cells of this plug-in. */
    public void setCellHighlight(String pluginId, boolean highlight) {
        for (HotseatCellInfoHolder cell : mCells) {
            if (TextUtils.equals(pluginId, cell.classId.getPluginId())) {
                cell.badgeView.setVisibility(highlight ? VISIBLE : GONE);
            }
        }
    }

    public void setHighlightCellItem(String pluginId, boolean highlight) {
        setCellHighlight(pluginId, highlight);
    }

    public void enableCell(String pluginId) {
        setCellEnabled(pluginId, true);
    }

    public void disableCell(String pluginId) {
        setCellEnabled(pluginId, false);
    }

    private void setCellEnabled(String pluginId, boolean enabled) {
        for (HotseatCellInfoHolder cell : mCells) {
            if (TextUtils.equals(pluginId, cell.classId.getPluginId())) {
                cell.enabled = enabled;
                show(cell);
            }
        }
    }
}
