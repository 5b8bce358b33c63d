/*
 * Shows a React Native screen in a fragment. Each time the fragment gains focus inside a
 * TwsActivity, it sets the action bar title and makes the bar's right and home buttons into
 * shortcuts that onClick handles. Permission queries made through the fragment are always answered
 * as granted.
 */
package com.alvalin.devicemanager.band.activity;

import android.app.Activity;
import android.app.TwsActivity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alvalin.devicemanager.rn.host.BaseReactFragment;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.sharelib.util.ActivityPluginFuncProxy;

import tws.component.log.TwsLog;

public class ActivityHomeFragment extends BaseReactFragment implements View.OnClickListener {

    private static final String TAG = "ActivityHomeFragment";
    private ImageView rightButton;
    private ImageView homeButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected String getMainComponentName() {
        return "PaceHiRunReactNative";
    }

    /**
     * Both permission checks report granted for any permission, pid and uid, and the rationale
     * check below always returns false, so callers of these methods never see a denial or a
     * rationale prompt.
     */
    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int checkSelfPermission(String perm) {
        return PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFocus(Activity container) {
        super.onFocus(container);
        Activity activity = getActivity();
        TwsLog.d(TAG, "[onFocus] container=" + container + "activity=" + activity);
        // When the fragment is not attached, the container passed in stands in for the activity.
        // With neither, or with a host that is not a TwsActivity, the action bar is left
        // untouched.
        if (activity == null)
            activity = container;
        if (activity != null && activity instanceof TwsActivity) {
            setupTitle((TwsActivity) activity);
            setupRightButton((TwsActivity) activity);
            setupHomeButton((TwsActivity) activity);
        }
    }

    @Override
    public void onClick(View v){
        // Compares by reference against the views saved at the last onFocus; clicks from any other
        // view fall through and do nothing.
        if(v == rightButton){
            ActivityPluginFuncProxy.getInstance().openQCodeActivity();
        }else if(v == homeButton){
            ActivityPluginFuncProxy.getInstance().openHistoryActivity();
        }
    }

    private void setupTitle(TwsActivity home) {
        home.getTwsActionBar().setDisplayOptions(8);
        home.getTwsActionBar().setTitle(R.string.activity_plugin_title);
    }

    private void setupRightButton(TwsActivity home) {
        // Kept in a field so onClick can recognise it; each focus overwrites it with the current
        // host's view.
        rightButton = home.getTwsActionBar().getRightButtonView();
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.activity_fragment_right_btn_selector);
        rightButton.setOnClickListener(this);
    }

    private void setupHomeButton(TwsActivity home) {
        homeButton = home.getTwsActionBar().getActionBarHome();
        homeButton.setVisibility(View.VISIBLE);
        homeButton.setImageResource(R.drawable.activity_fragment_left_btn_selector);
        homeButton.setOnClickListener(this);
    }
}
