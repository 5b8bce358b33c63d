/*
 * Edits the nickname, prefilled from the intent extra named by NICKNAME_EXTRAS. Its length is
 * capped by a weighted count in which characters from the CJK, full-width and general-punctuation
 * blocks count two and all others count one. afterTextChanged enforces the cap by cutting the text
 * at the point where the weight first passes MAX_NICKNAME_LENGTH. The submit click stores the
 * edited text as the profile nickname, saves it and finishes with RESULT_OK.
 */
package com.alvalin.devicemanager.common.userInfo;

import TRom.paceprofile.UserProfile;

import android.app.TwsActivity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TwsEditText;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.UserInfoUtils;

import qrom.component.log.QRomLog;

public class EditNicknameActivity extends TwsActivity {
    public final static String NICKNAME_EXTRAS = "nickname";
    /**
     * This is a weighted limit: 24 ordinary characters or 12 CJK characters fit.
     */
    private static final int MAX_NICKNAME_LENGTH = 24;
    private TwsEditText nicknameEditText;
    private UserProfile userProfile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTwsActionBar().setTitle(R.string.profil_nickname);

        this.setContentView(R.layout.activity_edit_nickname);
        String nickname = getIntent().getStringExtra(NICKNAME_EXTRAS);
        nicknameEditText = (TwsEditText) findViewById(R.id.nicknameEditText);

        nicknameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Text of at most 12 characters weighs at most 24, so it cannot exceed the cap and
                // the scan is skipped.
                if(e.length() > 12){
                    char [] tmpChars = e.toString().toCharArray();
                    //try to limit nickname character count
                    int length = 0;
                    for(int index=0;index<tmpChars.length;++index){
                        ++length;
                        if(isCjkChar(tmpChars[index])){
                            ++length;
                        }
                        if(length > MAX_NICKNAME_LENGTH){
                            // Cuts from the first character that pushes the weight over 24. For
                            // example, 13 CJK characters reach 24 at index 11 and 26 at index 12,
                            // leaving 12 characters. The delete fires this watcher again, and on
                            // that pass the text is within the limit.
                            e.delete(index, e.length());
                            break;
                        }
                    }
                }
            }
        });

        if (nickname != null) {
            nicknameEditText.setText(nickname);
            // Puts the cursor after the prefilled text.
            nicknameEditText.setSelection(nicknameEditText.length());
        }


        userProfile = UserInfoUtils.getUserProfile(getApplication());

    }

    /**
     * Loads a fresh profile and replaces only its nickname; the profile field loaded in onCreate
     * is used just for the log line.
     */
    public void onSubmitClick(View v) {
        QRomLog.i("EditNicknameActivity", "onSubmitClick userinfo " + userProfile.toString());
        UserProfile userProfile = UserInfoUtils.getUserProfile(getApplication());
        userProfile.setNick_name(nicknameEditText.getText().toString());
        UserInfoUtils.saveUserProfile(getApplication(), userProfile);

        setResult(RESULT_OK);
        finish();
    }

    private boolean isCjkChar(char ch){
        //ch is a CJK char??
        Character.UnicodeBlock block = Character.UnicodeBlock.of( ch );
        if(block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B||
                block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION||
                block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS||
                block == Character.UnicodeBlock.GENERAL_PUNCTUATION){
            return true;
        }
        return false;
    }
}
