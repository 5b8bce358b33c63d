/*
 * A base screen for typing a password into a SecurityCodeView. onCreate inflates the layout, calls
 * the prepareContent hook and then initView. initView hides both tip texts, wires the forget link
 * and registers this activity as the input view's listener. The base inputComplete and
 * deleteContent only log, so subclasses override them together with the hooks to add behaviour.
 */
package com.alvalin.devicemanager.bohai.password.activity;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvalin.devicemanager.bohai.password.lock.SecurityCodeView;
import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

public class BaseInputPwActivity extends TwsActivity implements SecurityCodeView.InputCompleteListener {
    private static final String TAG = "BaseInputPwActivity";
    private TextView mTipText1;
    private TextView mTipText2;
    private TextView mForgetText;
    private SecurityCodeView mInputView;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_pw_input);
        QRomLog.d(TAG, "onCreate");
        // prepareContent runs before initView, so a subclass can prepare data that its own
        // initView will need; the base hook does nothing.
        prepareContent();
        initView();
    }

    protected void prepareContent() {
    }

    protected void setActionBarTitle(String title) {
        getTwsActionBar().setTitle(title);
    }

    protected void initView() {
        QRomLog.d(TAG, "initView");
        mTipText1 = (TextView) findViewById(R.id.gesture_text_1);
        mTipText2 = (TextView) findViewById(R.id.gesture_text_2);
        mForgetText = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
        // INVISIBLE rather than GONE keeps the tips' layout space, so showing them later does not
        // shift the input view.
        mTipText1.setVisibility(View.INVISIBLE);
        mTipText2.setVisibility(View.INVISIBLE);

        mForgetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent forgetIntent = new Intent();
                // Result code 11 with an empty Intent is the only signal the caller gets for this
                // path; finishing right after hands control back to the caller.
                setResult(11, forgetIntent);
                finish();
            }
        });
        mInputView = (SecurityCodeView) findViewById(R.id.scv_edittext);
        // After this call, inputComplete and deleteContent below receive the input view's events.
        mInputView.setInputCompleteListener(this);
    }

    @Override
    public void inputComplete() {
        QRomLog.d(TAG, "inputComplete");
    }

    @Override
    public void deleteContent(boolean isDelete) {
        QRomLog.d(TAG, "deleteContent:" + isDelete);
    }

}
