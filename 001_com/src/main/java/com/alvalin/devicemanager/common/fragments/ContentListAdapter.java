package com.alvalin.devicemanager.common.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.common.fragments.adapter.ContentGroupItem;
import com.alvalin.devicemanager.common.fragments.adapter.ContentItem;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * The watch page's list of entries: one row each (icon, text, description, red point), a group
 * row followed by its enabled entries. Clicking a row tells its cell click listener, if any; a row of
 * view type 2 then opens its activity.
 */
public class ContentListAdapter extends LinearLayout {

    private static final String TAG = "ContentListAdapter";

    private final ArrayList<ContentItem> mItems = new ArrayList<ContentItem>();

    public ContentListAdapter(Context context, List<ContentItem> items) {
        super(context);
        setOrientation(VERTICAL);
        setData(items);
    }

    public void setData(List<ContentItem> items) {
        mItems.clear();
        mItems.addAll(items);
        refresh();
    }

    /** Builds the rows again from the entries' current state. */
    public void refresh() {
        removeAllViews();
        for (ContentItem item : mItems) {
            addRow(item);
            if (item instanceof ContentGroupItem) {
                for (ContentItem child : ((ContentGroupItem) item).getEnabledChildren()) {
                    addRow(child);
                }
            }
        }
    }

    private void addRow(final ContentItem item) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        row.setMinimumHeight((int) (48 * density));
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(item.getIcon());
        row.addView(icon);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView text = new TextView(context);
        text.setText(item.getText());
        texts.addView(text);
        if (!TextUtils.isEmpty(item.getDescription())) {
            TextView description = new TextView(context);
            description.setText(item.getDescription());
            texts.addView(description);
        }
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (item.isNotify()) {
            int dot = (int) (8 * getResources().getDisplayMetrics().density);
            ShapeDrawable red = new ShapeDrawable(new OvalShape());
            red.getPaint().setColor(Color.RED);
            View redPoint = new View(context);
            redPoint.setBackground(red);
            row.addView(redPoint, new LayoutParams(dot, dot));
        }
        row.setEnabled(item.isEnabled());
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getOnCellClickListener() != null) {
                    item.getOnCellClickListener().onCellClick(item.getText());
                }
                if (item.getViewType() != 2 || TextUtils.isEmpty(item.getClassName())) {
                    return;
                }
                try {
                    getContext().startActivity(new Intent().setClassName(getContext(), item.getClassName()));
                } catch (ActivityNotFoundException e) {
                    QRomLog.e(TAG, "no activity " + item.getClassName() + ": " + e);
                }
            }
        });
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
