package com.tencent.tws.framework.mvp;

import android.app.TwsActivity;
import android.os.Bundle;

/**
 * Base of the screens with a presenter: creates it, attaches this screen as its view and passes on
 * resume and stop.
 */
public abstract class MVPBaseActivity<V, P extends MVPBasePresenter<V>> extends TwsActivity {

    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
