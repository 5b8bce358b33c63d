/*
 * Draws a thin horizontal divider under list rows in a RecyclerView. getItemOffsets reserves
 * dividerHeight pixels of empty space below every row. onDraw then paints a filled rectangle into
 * that gap for each attached child except the one at the last index. Each rectangle is inset on
 * both sides by the parent's padding plus the padding field, using one shared Paint set up in the
 * constructor.
 */
package com.alvalin.devicemanager.lanjing.notification.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

public class NormalItemDecoration extends RecyclerView.ItemDecoration {
    private final static String TAG = "NormalItemDecoration";
    /**
     * Field initializers run before the constructor body, which assigns both fields again, so the
     * constructor's pixel values are the ones getItemOffsets and onDraw use.
     */
    private int dividerHeight = dpToPx(GlobalObj.g_appContext, GlobalObj.g_appContext.getResources().
            getDimension(R.dimen.item_divider_height));
    private int padding = dpToPx(GlobalObj.g_appContext, GlobalObj.g_appContext.getResources().
            getDimension(R.dimen.item_padding));

    private final Paint paint;

    public NormalItemDecoration() {
        this.dividerHeight = (int) GlobalObj.g_appContext.getResources().
                getDimension(R.dimen.item_divider_height);
        this.padding = (int) GlobalObj.g_appContext.getResources().
                getDimension(R.dimen.item_padding);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dividerHeight);
        paint.setColor(GlobalObj.g_appContext.getResources().getColor(R.color.divider_common_bg_color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 保存在矩形对象中的itemRect以像素为单位，底部设置dividerHeight的偏移
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();


        // The loop stops one short of childCount, so the child at the last index keeps its
        // reserved gap but gets no line; with 5 attached children, 4 dividers are drawn.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final float top = child.getBottom();
            final float bottom = child.getBottom() + dividerHeight;
            // Each divider runs from the child's bottom edge to bottom plus dividerHeight. For
            // example, with parent width 1080, no parent padding and padding 32, it spans x = 32
            // to x = 1048.
            c.drawRect(left + padding, top, right - padding, bottom, paint);
        }
    }

    private int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
