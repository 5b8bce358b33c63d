/*
 * Shows two checkable rows for sex and saves a choice as soon as it is clicked. A stored 0 checks
 * the male row, and any other value checks the female row. The profile is loaded once in onCreate,
 * and each click changes and saves that same instance. Unlike the height, weight and birthday
 * editors, nothing is sent to the watch.
 */
package com.alvalin.devicemanager.common.userInfo;

import TRom.paceprofile.UserProfile;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;

import com.tencent.tws.assistant.widget.CheckedTextView;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.UserInfoUtils;

public class EditGenderActivity extends TwsActivity {
    private CheckedTextView maleTextView;
    private CheckedTextView femaleTextView;

    /**
     * Set in onCreate; both click handlers depend on it being loaded before any click.
     */
    private UserProfile userProfile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTwsActionBar().setTitle(R.string.profil_sex);
        this.setContentView(R.layout.activity_edit_gender);

        maleTextView = (CheckedTextView) findViewById(R.id.maleTextView);
        femaleTextView = (CheckedTextView) findViewById(R.id.femaleTextView);

        userProfile = UserInfoUtils.getUserProfile(getApplication());

        if (userProfile.getSex() == 0) {
            maleTextView.setChecked(true);
            femaleTextView.setChecked(false);
        } else {
            maleTextView.setChecked(false);
            femaleTextView.setChecked(true);
        }
    }

    public void onCheckedMaleClick(View v) {
        maleTextView.setChecked(true);
        femaleTextView.setChecked(false);
        userProfile.setSex(0);
        UserInfoUtils.saveUserProfile(getApplication(),userProfile);
    }

    public void onCheckedFemaleClick(View v) {
        maleTextView.setChecked(false);
        femaleTextView.setChecked(true);
        userProfile.setSex(1);
        UserInfoUtils.saveUserProfile(getApplication(),userProfile);
    }

}
