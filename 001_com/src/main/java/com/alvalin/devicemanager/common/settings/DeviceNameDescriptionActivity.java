/*
 * Shows the connected device's display name with a short description chosen by device model. For
 * models that isLanjing accepts, it uses a model-specific description and the band logo. Otherwise
 * it uses the generic band description and keeps the layout's own logo. The action bar is hidden,
 * the cancel handler closes the screen, and finish adds a slide-out-to-bottom exit animation.
 */
package com.alvalin.devicemanager.common.settings;

import android.app.TwsActivity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;

public class DeviceNameDescriptionActivity extends TwsActivity {

    private TextView descriptionText, deviceNameText;
    private ImageView logoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
        initViews();
        bindDeviceInfo();
    }

    private void setupActionBar() {
        ActionBar actionBar = getTwsActionBar();
        actionBar.setTitle(getResources().getString(R.string.device_name_description_title));
        // The title is set but the bar is then hidden, so the title does not show on screen.
        actionBar.hide();
    }

    private void initViews() {
        setContentView(R.layout.activity_device_name_description);
        logoImage = (ImageView) findViewById(R.id.iv_logo);
        descriptionText = (TextView) findViewById(R.id.tv_desc);
        deviceNameText = (TextView) findViewById(R.id.tv_device_name);
    }

    private void bindDeviceInfo() {
        deviceNameText.setText(PaceDeviceManager.getInstance().getDisplayName());
        if (DeviceModelHelper.isLanjing(DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext))) {
            // Html.fromHtml renders the markup inside the string resource instead of showing the
            // tags as text.
            descriptionText.setText(Html.fromHtml(getString(R.string.band_s9_name_desc_tip)));
            logoImage.setImageResource(R.drawable.ic_band_id);
        } else {
            descriptionText.setText(Html.fromHtml(getString(R.string.band_name_desc_tip)));
        }
    }

    public void onCancelClick(View v) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so it applies to this exit. Enter animation 0 means none,
        // and the slide-out matches the slide-in that DeviceSettingsActivity uses to open this
        // screen.
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }
}
