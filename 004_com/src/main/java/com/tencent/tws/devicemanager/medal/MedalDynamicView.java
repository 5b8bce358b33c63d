/*
 * Plays a medal reveal by redrawing itself on every frame. Each onDraw draws the medal bitmap with
 * an alpha that starts rising at frame 12, then a splash frame tinted with the medal colour from a
 * three-slot bitmap pool. After that it either recycles the slot it just drew and asks the Handler
 * to refill it, or, once near the end, recycles the whole pool and notifies the finish listener.
 * The pool, counts, type and handler must be set before the first draw; destory and release both
 * recycle every bitmap the view holds.
 */
package com.tencent.tws.devicemanager.medal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.devicemanager.sports.adapter.MedalManager;

import java.util.ArrayList;

import tws.component.log.TwsLog;

public class MedalDynamicView extends View {
    private final String TAG = "MedalDynamicView";

    private Paint mPaint;
    /**
     * Total number of splash frames; the last 3 frames come from slots that are not refilled.
     */
    private int mTotalCount;
    private Bitmap mCurrBmp;
    private int mCurrColor;
    private float mX, mY;
    /**
     * Frame counter that selects the slot (mIndex % 3) and gates the medal fade-in; it starts at 0
     * and is never reset.
     */
    private int mIndex;
    private int mAlpha = 0;
    private ArrayList<Bitmap> mBmpGroup;
    private int mLoadCount;
    private int mType;

    private Handler mHandler;
    private MedalManager.OnShowFinshListener mOnShowFinshListener;

    public MedalDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mX = 0;
        mY = 0;
    }

    public MedalDynamicView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMedalImage(canvas);
        drawMedalSplash(canvas);


        // With mTotalCount 20, the frames for mIndex 0 to 16 recycle slot mIndex % 3 and request a
        // refill. At mIndex 17 the whole pool is recycled and the listener is called. Each
        // refilled slot must be ready before it is drawn again three frames later.
        if (mIndex < mTotalCount - 3) {//分情况加载与mType相关，TYPE_LOCAL，TYPE_NETWORK
            TwsLog.d(TAG, "load next:mLoadCount:" + mLoadCount);
            int index = mIndex % 3;
            Bitmap bmp = mBmpGroup.get(index);
            recycleDrawedSplashBg(bmp);
            Message msg = Message.obtain();
            if (mType == 1) {
                msg.what = MedalConst.MSG_POOL_LOCAL_NEXT;
            } else {
                msg.what = MedalConst.MSG_POOL_NETWORK_NEXT;
            }
            msg.arg1 = index;
            mHandler.sendMessage(msg);

        } else {
            recycleDrawedSplashBgGroup();
        }
        mIndex++;
        invalidate();
    }

    /**
     * Runs its body only while the pool is non-empty and then sets it to null, so the finish
     * listener fires at most once.
     */
    private void recycleDrawedSplashBgGroup() {
        if (mBmpGroup != null && mBmpGroup.size() != 0) {
            for (int i = 0; i < mBmpGroup.size(); i++) {
                Bitmap bitmap = mBmpGroup.get(i);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            mBmpGroup = null;
            System.gc();
            if (mOnShowFinshListener != null) {
                mOnShowFinshListener.onShowFinsh();
            }
        }
    }

    private void recycleDrawedSplashBg(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    private void drawMedalImage(Canvas canvas) {
        if (mCurrBmp == null)
            return;

        mPaint.setColorFilter(null);
        mPaint.setAlpha(mAlpha);

        // Alpha is applied before it is raised, so a change shows on the next frame. Frames up to
        // mIndex 12 draw at 0, mIndex 13 draws at 19, and the value climbs by 19 until 247, after
        // which it is set to 255.
        if (mIndex >= 12) {
            //再画勋章
            if (mAlpha < 247) {
                mAlpha = mAlpha + 19;
            } else {
                mAlpha = 255;
            }
        }
        canvas.drawBitmap(mCurrBmp, mX, mY, mPaint);
    }

    private void drawMedalSplash(Canvas canvas) {
        if (mBmpGroup == null || mBmpGroup.size() == 0)
            return;

        if (mType == MedalConst.TYPE_LOCAL) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        mPaint.setAlpha(255);
        // The filter multiplies by white, which leaves pixels unchanged, and adds mCurrColor,
        // shifting the splash toward the medal colour; black areas take that colour exactly.
        mPaint.setColorFilter(new LightingColorFilter(0xFFFFFFFF, mCurrColor));

        int index = mIndex % 3;
        Bitmap bmp = mBmpGroup.get(index);
        // A slot that was recycled and not yet refilled is skipped for that frame and only logged.
        if (bmp != null && !bmp.isRecycled()) {
            TwsLog.d(TAG, "index:" + index + ",mIndex:" + mIndex);
            canvas.drawBitmap(bmp, mX, mY, mPaint);
        } else {
            TwsLog.d(TAG, "bmp == null || bmp.isRecycled");
        }

    }

    /**
     * Unlike recycleDrawedSplashBgGroup, this does not call the finish listener.
     */
    private void recycleMedalSplashGroup() {
        if (mBmpGroup != null) {
            for (int i = 0; i < mBmpGroup.size(); i++) {
                Bitmap bitmap = mBmpGroup.get(i);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            mBmpGroup = null;
            System.gc();
        }
    }

    private void recycleCurrentBg() {
        if (mCurrBmp != null) {
            if (!mCurrBmp.isRecycled()) {
                mCurrBmp.recycle();
            }
            mCurrBmp = null;
        }
    }

    //回收所有bmp
    public void destory() {
        recycleCurrentBg();
        recycleMedalSplashGroup();
    }


    public void setOnShowFinshListener(MedalManager.OnShowFinshListener onShowFinshListener) {
        mOnShowFinshListener = onShowFinshListener;
    }

    public void setColor(String color) {
        mCurrColor = Color.parseColor(color);
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setDetailBmp(Bitmap bitmap) {
        mCurrBmp = bitmap;
    }

    /**
     * loadCount is only written to the log; totalCount sets when the refill requests stop.
     */
    public void setSplashBgGroup(ArrayList<Bitmap> bmpGroup, int loadCount, int totalCount) {
        mBmpGroup = bmpGroup;
        mLoadCount = loadCount;
        mTotalCount = totalCount;
    }

    //分情况加载与mType相关，TYPE_LOCAL，TYPE_NETWORK
    public void setType(int type) {
        mType = type;
    }

    /**
     * Does the same work as destory.
     */
    public void release() {
        recycleCurrentBg();
        recycleMedalSplashGroup();
    }
}
