/*
 * Builds a settings row by inflating view_common_item into this FrameLayout. The title and
 * separator are configurable from XML attributes or at runtime. All constructors chain to the
 * three-argument one, which stores the context and calls initView.
 */
package com.alvalin.devicemanager.common.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.TextUtils;

public class CommonItemView extends FrameLayout {
    private TextView titleView;
    private View itemView;
    private View separatorView;
    private Context context;

    public CommonItemView(@NonNull Context context) {
        this(context, null);
    }

    public CommonItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout to this view, so the call returns
        // this view and the lookups below search it.
        itemView = View.inflate(context, R.layout.view_common_item, this);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        separatorView = itemView.findViewById(R.id.v_separate);

        // Attributes are read by index from the CommonItemView styleable.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.tencent.tws.gdevicemanager.AppResources.styleable.CommonItemView);
        // index 0: title text, index 1: whether the separator is shown
        String title = ta.getString(0);
        // A missing or empty title leaves whatever text the inflated layout already has.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The separator is shown when the attribute is absent.
        boolean visible = ta.getBoolean(1, true);
        separatorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The TypedArray must be recycled once the values are read.
        ta.recycle();
    }


    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void showSeparator() {
        separatorView.setVisibility(View.VISIBLE);
    }

    public void hideSeparator() {
        separatorView.setVisibility(View.GONE);
    }

}
