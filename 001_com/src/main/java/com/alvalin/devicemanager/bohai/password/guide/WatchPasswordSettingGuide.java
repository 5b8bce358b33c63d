/*
 * Adapts the device-password guide fragment for a watch. setupViews swaps in the watch image and
 * texts, hides the spacer and the secondary bottom text, and handles the main button's clicks in
 * the fragment itself. setupItemTitles retitles the screen and its add, close, edit and forget
 * password entries. Both call super first, so the parent's views and titles exist before they are
 * changed.
 */
package com.alvalin.devicemanager.bohai.password.guide;

import android.view.View;

import com.alvalin.devicemanager.lanjing.devicepassword.guide.DevicePasswordGuideFragment;
import com.tencent.tws.gdevicemanager.R;

public class WatchPasswordSettingGuide extends DevicePasswordGuideFragment {
    @Override
    protected void setupViews() {
        super.setupViews();
        setActionBarVisible(true);
        spaceView.setVisibility(View.GONE);
        iconView.setImageResource(R.drawable.pic_keynumber_bohai);
        middleTitle.setText(R.string.create_password_for_watch);
        middleDes.setText(R.string.watch_create_password_des);
        bottomButton.setText(R.string.create_now);
        // The text is hidden but still gets its label, so making it visible later shows the "not
        // now" wording.
        bottomText.setVisibility(View.GONE);
        bottomText.setText(R.string.not_create_now);
        // The fragment handles the button's clicks itself, through its onClick.
        bottomButton.setOnClickListener(this);
    }

    @Override
    protected void setupItemTitles() {
        super.setupItemTitles();
        setActionBarVisible(true);
        setTitle(getString(R.string.watch_password_manager));
        addPasswordItem.setTitle(R.string.create_watch_password);
        closePasswordItem.setTitle(R.string.close_watch_password);
        editPasswordItem.setTitle(R.string.edit_watch_password);
        forgetPasswordItem.setTitle(R.string.forget_watch_password);
    }
}
