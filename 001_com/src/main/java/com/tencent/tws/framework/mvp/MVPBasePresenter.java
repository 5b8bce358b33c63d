package com.tencent.tws.framework.mvp;

import java.lang.ref.WeakReference;

/**
 * Base of the screens' presenters: holds its view weakly while the screen is alive.
 */
public abstract class MVPBasePresenter<V> {

    protected WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /** Called by the screen once its views are bound. */
    public abstract void create();

    /** The screen is in front again. */
    public void resume() {
    }

    /** The screen is no longer visible. */
    public void stop() {
    }

    /** Called by the screen when it is destroyed. */
    public abstract void destroy();
}
