/*
 * Shows the account's phone number, passed through Utils.covertPhone, and offers a button that
 * hands off to the login screen to rebind the number. The number comes from AccountManager, not
 * from the user profile.
 */
package com.alvalin.devicemanager.common.userInfo;

import TRom.paceprofile.UserProfile;

import android.app.TwsActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.Utils;

import qrom.component.log.QRomLog;

public class EditPhoneNumActivity extends TwsActivity {
    private UserProfile userProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getTwsActionBar().setTitle(R.string.profile_phonenum);
        this.setContentView(R.layout.activity_edit_phonenum);

        String phonenum = AccountManager.getInstance().getPhoneNumber();
        TextView phoneTextView = (TextView) findViewById(R.id.phonenumText);
        // With no number, the text view keeps its layout default.
        if (phonenum != null) {
            phoneTextView.setText(Utils.covertPhone(phonenum));
        }

    }

    public void onBindPhoneNumberClick(View v) {
        QRomLog.i("onBindPhoneNumberClick", "onSubmitClick userinfo ");

        // An implicit intent for the login action, with logintype set to rebindphonenum. If no
        // activity handles it, the exception is only printed, and this screen finishes either way.
        Intent intent = new Intent("com.tencent.tws.gdevicemanager.action.MSG_LOGIN");
        intent.putExtra("logintype", "rebindphonenum");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        finish();

    }

}
