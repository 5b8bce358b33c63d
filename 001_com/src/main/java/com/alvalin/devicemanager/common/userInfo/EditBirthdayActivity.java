/*
 * Lets the user pick a birthday with a DatePicker bounded by 1 January 1950 and the current
 * moment, starting from the stored profile birthday, or from 1 January 1990 when none is stored.
 * Each picker change reformats the label and sets dateChanged. Leaving with the back key then
 * writes the picker date into the profile as a yyyy-MM-dd string, saves the profile and sends it
 * to the watch.
 */
package com.alvalin.devicemanager.common.userInfo;

import TRom.paceprofile.UserProfile;

import android.app.TwsActivity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.DatePicker;
import com.tencent.tws.devicemanager.sport.SportSendController;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.UserInfoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EditBirthdayActivity extends TwsActivity {
    /**
     * This one pattern formats both the label shown after a picker change and the saved string, so
     * the two always agree.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private boolean dateChanged = false;
    private DatePicker birthdayPicker ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTwsActionBar().setTitle(R.string.profil_birthday);
        this.setContentView(R.layout.activity_edit_birthday);

        initViews();
    }

    private void initViews() {
        final TextView birthdayText = (TextView) findViewById(R.id.dateTextView);
        birthdayPicker = (DatePicker) findViewById(com.tencent.tws.sharelib.R.id.datePicker);


        final UserProfile userProfile = UserInfoUtils.getUserProfile(getApplication());

        final Calendar calendar = Calendar.getInstance();

        String birthdayString = userProfile.getBirthday();
        if (birthdayString == null || birthdayString.isEmpty()) {
            // Calendar months are zero-based, so (1990, 0, 1) is 1 January 1990; the time-of-day
            // fields keep the current time.
            calendar.set(1990, 0, 1);
        } else {
            long time = UserInfoUtils.timeStrToLong(birthdayString);
            calendar.setTimeInMillis(time);
        }
        birthdayText.setText(birthdayString);

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1950, 0, 1);

        birthdayPicker.setMaxDate(System.currentTimeMillis());
        birthdayPicker.setMinDate(startCalendar.getTimeInMillis());
        birthdayPicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Reads the date back from the picker, not from the callback arguments. Only year,
                // month and day are replaced, and the date-only format drops the time of day.
                calendar.set(birthdayPicker.getYear(),birthdayPicker.getMonth(), birthdayPicker.getDayOfMonth());
                birthdayText.setText(dateFormat.format(calendar.getTime()));
                dateChanged = true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only a date the user actually moved is saved; otherwise the stored birthday string is
        // left as it was.
        if (dateChanged) {
            final Calendar calendar = Calendar.getInstance();
            calendar.set(birthdayPicker.getYear(),birthdayPicker.getMonth(), birthdayPicker.getDayOfMonth());
            UserProfile userProfile = UserInfoUtils.getUserProfile(getApplication());
            userProfile.setBirthday(dateFormat.format(calendar.getTime()));
            UserInfoUtils.saveUserProfile(getApplication(), userProfile);
            SportSendController.sendUserInfoToWatch(userProfile);
        }
    }
}
