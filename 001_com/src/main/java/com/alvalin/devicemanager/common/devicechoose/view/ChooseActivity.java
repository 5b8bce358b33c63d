/*
 * Lists device names for the user and routes to whichever next screen the presenter picks.
 * onCreate sets up the action bar, layout and row clicks, then calls the presenter's create. The
 * presenter then drives the view through ChooseView: it shows or hides the progress view, fills
 * the list, or shows the network error view. Tapping a row hands its name to the presenter and
 * hides the list until showList is called. Each navigation method starts an activity by intent
 * action and finishes this one only when that start succeeds.
 */
package com.alvalin.devicemanager.common.devicechoose.view;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TwsLottieProgressDialog;

import com.alvalin.devicemanager.band.PlatformIniter;
import com.alvalin.devicemanager.common.devicechoose.presenter.DeviceChoosePresenter;
import com.alvalin.devicemanager.common.devicechoose.presenter.DeviceListAdapter;
import com.alvalin.devicemanager.common.plugindebug.DebugPluginActivity;
import com.alvalin.devicemanager.mobile.activity.SamsungHealthConnectActivity;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.framework.mvp.MVPBaseActivity;
import com.tencent.tws.framework.mvp.MVPBasePresenter;
import com.tencent.tws.gdevicemanager.R;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class ChooseActivity extends MVPBaseActivity implements ChooseView {

    private static final String TAG = ChooseActivity.class.getName();
    private TwsLottieProgressDialog progressDialog;

    /**
     * Put on the home intent when back is pressed. Its value is the string "true", not a boolean.
     */
    public static final String INTENT_EXTRA_BACK_TO_LAUNCHER = "back_to_launcher";

    private ListView listView;
    /**
     * Holds the list last passed to initDevicesList. The click handler indexes it by row position,
     * so it must be the same list the current adapter shows.
     */
    private ArrayList<String> devices = null;

    @Override
    protected MVPBasePresenter createPresenter() {
        return newChoosePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        setContentView(R.layout.activity_choose_devices);
        initViews();
        // These setups come before the presenter's create call because view callbacks such as
        // initDevicesList use listView and the reload view.
        setupListClick();
        ((DeviceChoosePresenter) mPresenter).create();
    }

    @Override
    public void onBackPressed() {

        // Back neither finishes nor pops this activity. It opens the launcher in a new task, and
        // this activity stays underneath.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        home.addCategory(Intent.CATEGORY_HOME);
        home.putExtra(INTENT_EXTRA_BACK_TO_LAUNCHER, "true");
        startActivity(home);
    }

    private void setupListClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes devices directly. That is valid only because the adapter
                // was built from this same list object.
                String deviceName = devices.get(position);
                ((DeviceChoosePresenter) mPresenter).chooseModule(deviceName);
                // The list stays hidden until the presenter calls showList or initDevicesList gets
                // a non-empty list.
                listView.setVisibility(View.GONE);
            }
        });
    }

    private void startTestBandConnectActivity() {
        Intent intent = new Intent("com.alvalin.devicemanager.common.test.TestBandConncetActivity");
        startActivity(intent);
    }

    private void showTypeSelectDialog() {
        final CharSequence[] items = new CharSequence[2];
        items[0] = "PACE";
        items[1] = "Goer";
        new AlertDialog.Builder(this)
                .setTitle("Select Type")
                .setItems(items,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                QRomLog.d(TAG, "showSelectDev which = " + which);
                                // The 'which' argument contains the index position
                                // of the selected item
                                PlatformIniter.isGoerPlatform = which == 1;
                            }
                        }
                ).show();
    }

    private void initViews() {
        progressDialog = new TwsLottieProgressDialog(this);
        listView = (ListView) findViewById(R.id.choose_list);

        // Reload is handed to the presenter; this view only shows or hides the reload control.
        findViewById(R.id.reloadView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DeviceChoosePresenter) mPresenter).reloadDeviceList();
            }
        });
        
    }

    private void initActionBar() {

        ActionBar actionBar = getTwsActionBar();

        actionBar.setTitle(R.string.choose_device_title);
        actionBar.getTitleView(false).getPaint().setFakeBoldText(true);

        // The close view is cast to Button, so the action bar's close view must be a Button.
        Button closeBtn = (Button) actionBar.getCloseView(false);
        closeBtn.setText(android.R.string.cancel);
        closeBtn.setTextSize(14.0f);
        closeBtn.getPaint().setFakeBoldText(true);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Cancel goes to the ready-pair screen. This activity finishes only if that
                    // activity exists.
                    startReadyPairActivity();
            }
        });

    }

    private void startDebugPluginIfAllowed() {
        if (!ActivityManager.isUserAMonkey()) {
            Intent loadDebugPluginIntent = new Intent(this, DebugPluginActivity.class);
            startActivity(loadDebugPluginIntent);
        }
    }

    protected DeviceChoosePresenter newChoosePresenter() {
        return new DeviceChoosePresenter();
    }

    @Override
    public void showLoadDialog(int type) {
        // The type argument is ignored. This shows the inline progress view and hides the network
        // error view; no dialog is opened.
        findViewById(R.id.progressView).setVisibility(View.VISIBLE);
        findViewById(com.tencent.tws.sharelib.R.id.netExceptionView).setVisibility(View.GONE);
    }

    @Override
    public void hideLoadDialog() {
        findViewById(R.id.progressView).setVisibility(View.GONE);
    }

    @Override
    public void initDevicesList(ArrayList<String> deviceList) {
        this.devices = deviceList;

        // An empty list shows the reload view and drops the rows of any earlier list, which no
        // longer match devices. The progress view is left as it was.
        if(deviceList.isEmpty()) {
            QRomLog.d(TAG, "deviceList is null");

            findViewById(R.id.reloadView).setVisibility(View.VISIBLE);
            listView.setAdapter(null);
        }else {
            QRomLog.d(TAG, "deviceList is : " + deviceList.size());

            // A non-empty list hides all three status views, unlike the empty branch.
            findViewById(R.id.reloadView).setVisibility(View.GONE);
            findViewById(R.id.progressView).setVisibility(View.GONE);
            findViewById(com.tencent.tws.sharelib.R.id.netExceptionView).setVisibility(View.GONE);

            listView.setVisibility(View.VISIBLE);

            // A new adapter is built on every call instead of updating the old one. It gets the
            // application context, so rows are inflated with the application's theme rather than
            // this activity's.
            DeviceListAdapter adapter = new DeviceListAdapter(
                            GlobalObj.g_appContext,
                            R.layout.activity_choose_devices_list_item,
                            deviceList);

            listView.setAdapter(adapter);
        }
    }

    @Override
    public void startPairActivity() {
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.PAIR");
        try {
            // finish runs only if startActivity didn't throw. When no activity handles the action,
            // the exception is printed and this screen stays open.
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetError() {
        // A network error takes the same path as a failed list fetch.
        onGetListEception();
    }

    private Intent buildAppSettingsIntent() {

        Intent intent = new Intent();

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }

        return intent;
    }

    /**
     * Public and called from the cancel button. Unlike the home screens, it sets no NEW_TASK flag
     * and no showanimation extra.
     */
    public void startReadyPairActivity() {
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.READY_PAIR");
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startHomeActivity() {
    }

    @Override
    public void gotoMobileHomeActivity() {
        // Each home screen gets NEW_TASK and showanimation set to true. The pair screens get
        // neither.
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.mobile.HOME");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showanimation", true);
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoBandHomeActivity() {

        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.band.HOME");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showanimation", true);
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoLanjingHomeActivity() {

        // Same action and extras as gotoBohaiHomeActivity, so both open the same screen.
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.common.HOME");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showanimation", true);
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoBohaiHomeActivity() {
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.common.HOME");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showanimation", true);
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoNotificationActivity() {
        Intent intent = new Intent();
        // Same flags and extra as the home screens, with a different action.
        intent.setAction("com.tencent.tws.gdevicemanager.action.NOTIFICATION");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showanimation", true);
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetListEception() {

        // The reload control is hidden too, so only the network error view remains visible.
        findViewById(R.id.reloadView).setVisibility(View.GONE);
        findViewById(R.id.progressView).setVisibility(View.GONE);
        findViewById(com.tencent.tws.sharelib.R.id.netExceptionView).setVisibility(View.VISIBLE);

        hideLoadDialog();
    }

    @Override
    public void startSamsungHealthConnectActivity() {
        // Request code 100 must match the check in onActivityResult, which passes only that code
        // to the presenter.
        Intent intent = new Intent(this, SamsungHealthConnectActivity.class);
        intent.putExtra("type_from", 1);
        startActivityForResult(intent, 100);
    }

    @Override
    public void showList() {
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first for every code. Other request codes are not forwarded to the presenter.
        if (requestCode == 100) {
            ((DeviceChoosePresenter)mPresenter).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This only hides the inline progress view; no dialog is dismissed here.
        hideLoadDialog();
    }
}
