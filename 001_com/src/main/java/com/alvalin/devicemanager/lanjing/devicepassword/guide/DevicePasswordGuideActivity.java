/*
 * Opens the device password guide. It shows one guide fragment in the shared container and binds a
 * fresh presenter to it. The guide fragment's class depends on the device model: the Bohai and
 * Lanjing models each get their own fragment, and any other model gets the base fragment. The
 * caller's "extra_need_finish" flag is passed on as a fragment argument. It decides whether a
 * successful password add also closes this activity.
 */
package com.alvalin.devicemanager.lanjing.devicepassword.guide;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alvalin.devicemanager.bohai.password.guide.WatchPasswordSettingGuide;
import com.tencent.tws.assistant.support.v4.app.FragmentManager;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

public class DevicePasswordGuideActivity extends TwsFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        setContentView(R.layout.activity_content);
        FragmentManager manager = getSupportFragmentManager();
        // Read on every creation, but it only reaches a fragment created here; a fragment restored
        // by the FragmentManager keeps the arguments it was first given.
        boolean needFinish = getIntent().getBooleanExtra("extra_need_finish", false);
        DevicePasswordGuideFragment passwordFragment =
                (DevicePasswordGuideFragment) manager.findFragmentById(com.tencent.tws.sharelib.R.id.fragment_container);
        // A fragment already in the container, for example one restored after recreation, is
        // reused rather than added a second time.
        if (passwordFragment == null) {
            passwordFragment = createDevicePasswordGuideFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_need_finish", needFinish);
            passwordFragment.setArguments(bundle);
            manager.beginTransaction().add(com.tencent.tws.sharelib.R.id.fragment_container, passwordFragment).commit();
        }
        // Runs on every onCreate, new or restored fragment alike. The presenter's constructor
        // calls setPresenter on the fragment, and the fragment's onCreateView needs that presenter
        // to call start().
        new DevicePasswordGuidePresenter(this, passwordFragment);
    }

    @NonNull
    private DevicePasswordGuideFragment createDevicePasswordGuideFragment() {
        DevicePasswordGuideFragment passwordFragment;
        final String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        // Bohai is checked before Lanjing. The assignment compiles only because
        // WatchPasswordSettingGuide is a DevicePasswordGuideFragment.
        if (DeviceModelHelper.isBohai(deviceModel)) {
            passwordFragment = new WatchPasswordSettingGuide();
        } else if (DeviceModelHelper.isLanjing(deviceModel)) {
            passwordFragment = new LanjingDevicePasswordGuideFragment();
        } else {
            passwordFragment = new DevicePasswordGuideFragment();
        }
        return passwordFragment;
    }


}
