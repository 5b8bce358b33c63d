/*
 * Edits the user's height with a NumberPicker limited to 90–220, prefilled from the profile. A
 * stored 0 means unset and gets a per-sex default. Other values are clamped, so 75 shows as 90 and
 * 250 as 220. Picker changes update the label and set heightChanged, and the back key then saves
 * the picker value and sends the profile to the watch.
 */
package com.alvalin.devicemanager.common.userInfo;

import TRom.paceprofile.UserProfile;

import android.app.TwsActivity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.NumberPicker;
import com.tencent.tws.devicemanager.sport.SportSendController;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.UserInfoUtils;

import qrom.component.log.QRomLog;

public class EditHeightActivity extends TwsActivity {
    private NumberPicker heightPicker;
    private boolean heightChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTwsActionBar().setTitle(R.string.profil_height);
        this.setContentView(R.layout.activity_edit_height);

        initViews();
    }


    private void initViews() {
        UserProfile userProfile = UserInfoUtils.getUserProfile(getApplication());

        final TextView heightTextView = (TextView) findViewById(R.id.heightTextView);
        heightPicker = (NumberPicker) findViewById(R.id.numberPicker);
        heightPicker.setMaxValue(220);
        heightPicker.setMinValue(90);

        int userheight = userProfile.getHeight();
        if (userProfile.getHeight() == 0) {
            if (userProfile.getSex() == 0) {
                userheight = 170;   //男默认170
            } else {
                userheight = 160;
            }
        } else {
            // Clamping only changes the shown value; the stored height is rewritten only if the
            // user moves the picker.
            if (userProfile.getHeight() < 90) {
                userheight = 90;
            } else if (userProfile.getHeight() > 220) {
                userheight = 220;
            }
        }


        // Stops scrolling past 220 from wrapping round to 90, and the reverse.
        heightPicker.setWrapSelectorWheel(false);

        heightPicker.setValue(userheight);
        heightTextView.setText(getString(R.string.user_height_text, userheight));


        heightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                QRomLog.i("EditHeightActivity", "oldVal=" + oldVal + ",newVal=" + newVal);
                heightTextView.setText(getString(R.string.user_height_text, newVal));
                // This flag marks a height change and gates the save in
                // onBackPressed.
                heightChanged = true;
            }
        });



    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Fetches the profile again at save time and replaces only its height before saving it and
        // sending it to the watch.
        if (heightChanged) {
            int changedvalue = heightPicker.getValue();
            UserProfile userProfile = UserInfoUtils.getUserProfile(getApplication());
            userProfile.setHeight(changedvalue);
            UserInfoUtils.saveUserProfile(getApplication(), userProfile);
            SportSendController.sendUserInfoToWatch(userProfile);
        }
    }

}
