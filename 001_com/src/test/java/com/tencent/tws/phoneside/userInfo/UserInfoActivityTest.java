package com.tencent.tws.phoneside.userInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.alvalin.devicemanager.common.userInfo.EditGenderActivity;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;

import TRom.RomAccountInfo;
import TRom.paceprofile.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The profile screen (opened as the settings manager opens it) shows the stored profile and opens its editors. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Test
    public void showsTheStoredProfileAndOpensTheGenderEditor() {
        GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
        // a signed-in WeChat account (the sign-in stand-in answers only what the screen reads)
        ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
            @Override
            public RomAccountInfo getLoginAccountIdInfo() {
                return new RomAccountInfo("10001", "token", 1, 0, 0, "");
            }

            @Override
            public int getLoginAccountType() {
                return 1;
            }

            @Override
            public String getNickName() {
                return "Ann";
            }

            @Override
            public Bitmap getHeadImgBitmap() {
                return null;
            }

            @Override
            public String getLastHeadImgUrl() {
                return "";
            }
        });
        UserInfoUtils.saveUserProfile(GlobalObj.g_appContext,
                new UserProfile(1L, "Ann", "", 1, "1990-01-02", 0, 0, "", ""));

        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(GlobalObj.g_appContext, UserInfoActivity.class)).setup().get();

        assertEquals("Ann", text(activity, R.id.nicknameTextView));
        assertEquals(activity.getString(R.string.notification_wechat_title), text(activity, R.id.accountTypeTextView));
        assertEquals(activity.getString(R.string.sex_woman), text(activity, R.id.genderTextView));
        assertEquals("1990-01-02", text(activity, R.id.birthdayTextView));
        assertEquals(activity.getString(R.string.user_info_unset), text(activity, R.id.heightTextView));
        activity.findViewById(R.id.genderTextView).performClick();
        assertEquals(EditGenderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(UserInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
