/*
 * Restyles the base password guide for a band. It shows the action bar, switches to the band icon
 * and texts, and hides the spacer and the secondary bottom text. It also titles the screen and the
 * four items. Its close dialog differs from the base one only in the band-specific message;
 * confirming still calls closePassword.
 */
package com.alvalin.devicemanager.lanjing.devicepassword.guide;

import android.content.DialogInterface;
import android.view.View;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

public class LanjingDevicePasswordGuideFragment extends DevicePasswordGuideFragment {

    @Override
    protected void setupViews() {
        super.setupViews();
        setActionBarVisible(true);
        spaceView.setVisibility(View.GONE);
        iconView.setImageResource(R.drawable.ic_bandpassword);
        middleTitle.setText(R.string.create_password_for_band);
        middleDes.setText(R.string.watch_create_password_des);
        bottomButton.setText(R.string.create_now);
        bottomText.setVisibility(View.GONE);
        bottomText.setText(R.string.not_create_now);
        bottomButton.setOnClickListener(this);
    }

    @Override
    protected void setupItemTitles() {
        super.setupItemTitles();
        setTitle(getString(R.string.watch_password_manager));
        addPasswordItem.setTitle(R.string.create_watch_password);
        closePasswordItem.setTitle(R.string.close_watch_password);
        editPasswordItem.setTitle(R.string.edit_watch_password);
        forgetPasswordItem.setTitle(R.string.forget_watch_password);
    }

    @Override
    protected void showCloseDialog() {
        QRomLog.d(TAG, "showCloseMessageDialog lanjing");
        boolean readyForOperation = isReadyForOperation();
        if (readyForOperation) {
            String[] items = new String[]{getString(R.string.close_watch_password), getString(R.string.Cancel)};
            int[] itemColors = new int[]{GlobalObj.g_appContext.getResources().getColor(R.color.pw_error_red),
                    GlobalObj.g_appContext.getResources().getColor(R.color.black)};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), true);
            builder.setMessage(getString(R.string.close_band_password_message_tip))
                    .setBottomButtonColorItems(itemColors)
                    .setBottomButtonItems(items, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                closePassword();
                            }
                        }
                    }).show(true);
        }
    }
}
