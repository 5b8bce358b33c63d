/*
 * Guides the user through binding a QQ sport account: the bind button asks HealthKitQQManager to
 * log in with this activity, and onActivityResult passes the result back to the manager. If the
 * manager then reports a login with an unexpired token, and the request code is not 100, the
 * activity opens HealthQQSportBindedActivity and finishes itself. The guide text changes with the
 * connected device model.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitQQManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.healthkit.R;

import tws.component.log.TwsLog;

public class HealthQQSportUnboundedActivity extends TwsActivity implements View.OnClickListener {
    private static final String TAG = HealthQQSportUnboundedActivity.class.getSimpleName();
    private Button mBindBtn;
    private TextView mQQMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_sports_unboundedbind_guide);
        initActionBar();
        initView();
    }

    private void initView() {
        mBindBtn = (Button) findViewById(R.id.btn_bind_qq_sports);
        mBindBtn.setOnClickListener(this);

        mQQMsg = (TextView) findViewById(R.id.bind_wechat_msg);
        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);

        // Bohai models get the watch text and Lanjing models the band text; any other model keeps
        // the layout's own text.
        if (DeviceModelHelper.isBohai(deviceModel)) {
            mQQMsg.setText(R.string.watch_bind_qq_msg);
        } else if (DeviceModelHelper.isLanjing(deviceModel)) {
            mQQMsg.setText(R.string.band_bind_qq_msg);
        }
    }

    private void initActionBar() {
        final ActionBar actionBar = getTwsActionBar();
        actionBar.setTitle(getString(R.string.qq_sport));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TwsLog.d(TAG, "[onActivityResult] requestCode=" + requestCode + " resultCode=" + resultCode);
        HealthKitQQManager.getInstance().loginQQResultData(requestCode, resultCode, data);

        // All three conditions must hold before this screen is replaced by the bound screen, and
        // request code 100 never triggers the switch.
        if (HealthKitQQManager.getInstance().isQQLogin() && !HealthKitQQManager.getInstance().isQQTokenExpired() && requestCode != 100) {
            Intent intent = new Intent(this, HealthQQSportBindedActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind_qq_sports:
                handleBindQQSports();
                break;
        }
    }

    private void handleBindQQSports() {
        // Passes this activity to the manager's login call.
        HealthKitQQManager.getInstance().logintQQ(this);
    }
}
