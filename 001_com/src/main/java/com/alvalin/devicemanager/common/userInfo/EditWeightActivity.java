/*
 * Edits the user's weight with a NumberPicker limited to 20–200, prefilled from the profile using
 * the same default-and-clamp scheme as the height editor. Picker changes update the label and set
 * weightChanged. The back key then saves the picker value into a freshly loaded profile and sends
 * it to the watch.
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

public class EditWeightActivity extends TwsActivity {
    private NumberPicker weightPicker;
    private boolean weightChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTwsActionBar().setTitle(R.string.profil_weight);
        this.setContentView(R.layout.activity_edit_weight);

        initViews();
    }

    private void initViews() {
        UserProfile userProfile = UserInfoUtils.getUserProfile(getApplication());

        final TextView weightTextView = (TextView) findViewById(R.id.weightTextView);
        weightPicker = (NumberPicker) findViewById(R.id.numberPicker);
        weightPicker.setMaxValue(200);
        weightPicker.setMinValue(20);


        int userweight = userProfile.getWeight();
        // A stored 0 means unset and gets a per-sex default. Other values are clamped for display,
        // so 15 shows 20 and 230 shows 200, and the stored weight changes only if the user moves
        // the picker.
        if (userProfile.getWeight() == 0) {
            if (userProfile.getSex() == 0) {
                userweight = 60;   //男默认60
            } else {
                userweight = 50;
            }
        } else {
            if (userProfile.getWeight() < 20) {
                userweight = 20;
            } else if (userProfile.getWeight() > 200) {
                userweight = 200;
            }
        }


        weightPicker.setValue(userweight);
        // Without wrapping, scrolling stops at 20 and 200 instead of cycling round.
        weightPicker.setWrapSelectorWheel(false);
        weightTextView.setText(getString(R.string.user_weight_text, userweight));


        weightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                QRomLog.i("EditHeightActivity", "oldVal=" + oldVal + ",newVal=" + newVal);
                weightTextView.setText(getString(R.string.user_weight_text, newVal));
                weightChanged = true;
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only a moved picker triggers the save and the watch update.
        if (weightChanged) {
            int changedvalue = weightPicker.getValue();
            UserProfile userProfile = UserInfoUtils.getUserProfile(getApplication());
            userProfile.setWeight(changedvalue);
            UserInfoUtils.saveUserProfile(getApplication(), userProfile);
            SportSendController.sendUserInfoToWatch(userProfile);
        }
    }
}
