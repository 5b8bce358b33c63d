/*
 * Shows the device password guide, either a first-create panel or a list of add, close, edit and
 * forget items, as the presenter chooses through the view contract. onCreateView binds the views
 * and then calls presenter.start(), so setPresenter must have run before the view is created. Each
 * item click first passes isReadyForOperation, which checks the network and then the device link.
 * It then opens the password input activity with a type that is also the request code, or the SMS
 * guide for a forgotten password. Subclasses restyle the screen through setupViews,
 * setupItemTitles and showCloseDialog.
 */
package com.alvalin.devicemanager.lanjing.devicepassword.guide;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TwsLottieDialog;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.common.home.CommonItemView;
import com.alvalin.devicemanager.common.home.HomeFragment;
import com.alvalin.devicemanager.common.home.HomeLifecycle;
import com.alvalin.devicemanager.common.sms.SecurityVerifyPwActivity;
import com.alvalin.devicemanager.common.view.NetworkErrorView;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.NetworkUitls;

import qrom.component.log.QRomLog;

/**
 * 设置密码引导界面
 */
public class DevicePasswordGuideFragment extends HomeFragment implements View.OnClickListener, DevicePasswordGuideContract.DevicePasswordGuideViewContract {
    protected static final String TAG = "DevicePasswordGuideFragment";
    protected View rootView;

    protected ImageView iconView;
    protected TextView middleTitle;
    protected TextView middleDes;
    protected TextView bottomButton;
    protected TextView bottomText;
    protected View spaceView;

    protected CommonItemView addPasswordItem;
    protected CommonItemView closePasswordItem;
    protected CommonItemView editPasswordItem;
    protected CommonItemView forgetPasswordItem;
    protected View firstCreateView;
    protected View passwordEditView;
    protected NetworkErrorView networkErrorView;
    /**
     * Created by the first showProgress and reused afterwards, so later calls only change its
     * message and show it again.
     */
    protected TwsLottieDialog progressDialog;
    protected View loadingView;
    /**
     * Set through setPresenter or bindPresenter and returned by createPresenter; it must be
     * non-null before onCreateView runs.
     */
    protected DevicePasswordGuideContract.DevicePasswordGuidePresenterContract presenter;
    protected String deviceModel;
    /**
     * Request code and EXTRA_TYPE for adding a password. Close uses 11 and edit uses 12, and
     * onActivityResult acts only on this code's result.
     */
    private static final int ADD_PASSWORD_REQUEST_CODE = 10;
    /**
     * Request code for SendSmsGuideActivity; a RESULT_OK from it leads straight into the add flow.
     */
    public static final int REQUEST_SEND_SMS = 123;
    /**
     * Filled from the arguments in onCreate and false when there are none; when true, a successful
     * add also finishes the host activity.
     */
    private boolean needFinish;

    @Override
    public void setPresenter(DevicePasswordGuideContract.DevicePasswordGuidePresenterContract presenter) {
        bindPresenter(presenter);
    }

    public void bindPresenter(DevicePasswordGuideContract.DevicePasswordGuidePresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            needFinish = bundle.getBoolean("extra_need_finish", false);
        }
    }

    /**
     * Returns the presenter bound earlier rather than creating one, so this is null until
     * setPresenter has run.
     */
    @Override
    public HomeLifecycle createPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        // Views must be bound before presenter.start(), which at once calls showCreateView or
        // showPasswordItems on them.
        rootView = inflater.inflate(R.layout.fragment_device_password_guide, container, false);
        bindViews();
        // The superclass's returned view is discarded; this fragment returns its own rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        presenter.start();

        return rootView;
    }

    private void bindViews() {
        firstCreateView = rootView.findViewById(R.id.view_first_create_device_password);
        passwordEditView = rootView.findViewById(R.id.view_create_or_edit_device_password);

        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        middleTitle = (TextView) rootView.findViewById(R.id.tv_middle_title);
        middleDes = (TextView) rootView.findViewById(R.id.tv_middle_des);
        bottomButton = (TextView) rootView.findViewById(R.id.tv_bottom_button);
        bottomText = (TextView) rootView.findViewById(R.id.tv_bottom_tv);
        spaceView = rootView.findViewById(R.id.space);
        loadingView = rootView.findViewById(R.id.loadingView);

        // setupViews runs after the first-create panel views are found but before the four item
        // views are bound. An override may touch only the views found above; item titles belong in
        // setupItemTitles, which runs last.
        setupViews();

        addPasswordItem = (CommonItemView) rootView.findViewById(R.id.item_add_password);
        closePasswordItem = (CommonItemView) rootView.findViewById(R.id.item_close_password);
        editPasswordItem = (CommonItemView) rootView.findViewById(R.id.item_edit_password);
        forgetPasswordItem = (CommonItemView) rootView.findViewById(R.id.item_forget_password);


        networkErrorView = (NetworkErrorView) rootView.findViewById(com.tencent.tws.sharelib.R.id.netExceptionView);

        bottomButton.setOnClickListener(this);
        addPasswordItem.setOnClickListener(this);
        closePasswordItem.setOnClickListener(this);
        editPasswordItem.setOnClickListener(this);
        forgetPasswordItem.setOnClickListener(this);
        // Runs after every item is bound and has its listener, so overrides can set a title on
        // each item.
        setupItemTitles();
    }

    @Override
    public void showCreateView() {
        passwordEditView.setVisibility(View.GONE);
        firstCreateView.setVisibility(View.VISIBLE);
    }

    /**
     * Empty hook for subclasses; see the call order in bindViews for which views exist when it
     * runs.
     */
    protected void setupViews() {

    }

    /**
     * Expects the host to be a TwsActivity; with no activity or no action bar it does nothing.
     */
    protected void setTitle(String title) {
        if (getActivity() != null && ((android.app.TwsActivity) getActivity()).getTwsActionBar() != null) {
            ((android.app.TwsActivity) getActivity()).getTwsActionBar().setTitle(title);
        }
    }

    protected void setActionBarVisible(boolean visible) {
        if (getActivity() != null && ((android.app.TwsActivity) getActivity()).getTwsActionBar() != null) {
            if (!visible) {
                ((android.app.TwsActivity) getActivity()).getTwsActionBar().hide();
            } else {
                ((android.app.TwsActivity) getActivity()).getTwsActionBar().show();
            }
        }
    }

    @Override
    public void showPasswordItems(boolean hasPassword) {
        passwordEditView.setVisibility(View.VISIBLE);
        firstCreateView.setVisibility(View.GONE);
        if (hasPassword) {
            addPasswordItem.setVisibility(View.GONE);
            closePasswordItem.setVisibility(View.VISIBLE);
            editPasswordItem.setVisibility(View.VISIBLE);
            forgetPasswordItem.setVisibility(View.VISIBLE);
        } else {
            addPasswordItem.setVisibility(View.VISIBLE);
            closePasswordItem.setVisibility(View.GONE);
            editPasswordItem.setVisibility(View.GONE);
            forgetPasswordItem.setVisibility(View.GONE);
        }
    }

    protected void setupItemTitles() {

    }

    @Override
    public void showNetError() {
        // Hides the loading view first so it does not stay visible under the error view.
        hideLoading();
        networkErrorView.show();
    }

    @Override
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = TwsLottieDialog.show(getActivity(), message, true, null);
        } else {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showPasswordSetItems() {
        addPasswordItem.setVisibility(View.GONE);
        closePasswordItem.setVisibility(View.VISIBLE);
        editPasswordItem.setVisibility(View.VISIBLE);
        forgetPasswordItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPasswordUnsetItems() {
        addPasswordItem.setVisibility(View.VISIBLE);
        closePasswordItem.setVisibility(View.GONE);
        editPasswordItem.setVisibility(View.GONE);
        forgetPasswordItem.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        // Uses the application context, so the toast does not depend on the fragment still having
        // an activity.
        Toast.makeText(GlobalObj.g_appContext, message,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startSecurityVerify() {
        Intent intent = new Intent(getActivity(), SecurityVerifyPwActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The first-create panel's bottom button and the add item both lead to the same add flow.
        switch (view.getId()) {
            case R.id.tv_bottom_button:
                onAddPasswordClick();
                break;
            case R.id.item_add_password:
                onAddPasswordClick();
                break;
            case R.id.item_close_password:
                showCloseDialog();
                break;
            case R.id.item_edit_password:
                onEditPasswordClick();
                break;
            case R.id.item_forget_password:
                onForgetPasswordClick();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the SMS guide only when the network and device are both ready; its result comes back
     * under REQUEST_SEND_SMS.
     */
    private void onForgetPasswordClick() {
        boolean readyForOperation = isReadyForOperation();
        if (readyForOperation) {
            Intent intent = new Intent(getActivity(), SendSmsGuideActivity.class);
            startActivityForResult(intent, REQUEST_SEND_SMS);
        }
    }

    /**
     * Overridable. The button at index 0 confirms and starts the close flow, and index 1 cancels.
     * Colors match buttons by index: red for close, black for cancel.
     */
    protected void showCloseDialog() {
        QRomLog.d(TAG, "showCloseMessageDialog");
        boolean readyForOperation = isReadyForOperation();
        if (readyForOperation) {
            String[] items = new String[]{getString(R.string.close_watch_password), getString(R.string.Cancel)};
            int[] itemColors = new int[]{GlobalObj.g_appContext.getResources().getColor(R.color.pw_error_red),
                    GlobalObj.g_appContext.getResources().getColor(R.color.black)};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), true);
            builder.setMessage(getString(R.string.close_watch_password_message_tip))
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

    private void showSendSecurityCodeDialog() {
        QRomLog.d(TAG, "showMessageDialog");
        String[] items = new String[]{
                getString(R.string.password_send_security_code), getString(R.string.Cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), true);
        builder.setMessage(getString(R.string.password_send_security_code_tip))
                .setBottomButtonItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show(true);
    }

    private void onEditPasswordClick() {
        boolean readyForOperation = isReadyForOperation();
        if (readyForOperation) {
            startPasswordActivity(12);
        }
    }

    /**
     * Does no readiness check itself; showCloseDialog runs one before the dialog opens.
     */
    protected void closePassword() {
        startPasswordActivity(11);
    }

    private void onAddPasswordClick() {
        boolean readyForOperation = isReadyForOperation();
        if (readyForOperation) {
            startPasswordActivity(ADD_PASSWORD_REQUEST_CODE);
        }
    }

    /**
     * Checks the network first and the device link second. Each failure shows its own notice and
     * returns false, so when both fail only the network toast appears.
     */
    protected boolean isReadyForOperation() {
        if (!NetworkUitls.isNetConnected()) {
            Toast.makeText(GlobalObj.g_appContext, getString(R.string.dfu_net_msg),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!PaceDeviceManager.getInstance().isConnected()) {
            PasswordManager.showDeviceDisconnectedTip();
            return false;
        }
        return true;
    }


    private void startAddOrEditActivity(int type) {
        Intent intent = new Intent(getActivity(), PasswordManager.getInputActivity());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any progress dialog still open so it does not outlive the fragment's views.
        hideProgress();
    }

    @Override
    public boolean isDestroy() {
        // Reports detachment from the activity, not whether the view was destroyed.
        return isDetached();
    }

    /**
     * Launches PasswordManager's input activity with EXTRA_TYPE set to the type the caller passes:
     * 10 adds, 11 closes, 12 edits.
     */
    public void startPasswordActivity(int type) {

        final Intent passwordIntent = new Intent(getActivity(),
                PasswordManager.getInputActivity());
        passwordIntent.putExtra("EXTRA_TYPE", type);
        // the type doubles as the request code
        startActivityForResult(passwordIntent, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add (code 10) sets the host's result to OK and finishes the host only when
        // needFinish is true. Results for 11 and 12 get no handling here.
        if (requestCode == ADD_PASSWORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            if (needFinish) {
                getActivity().finish();
            }
        } else if (requestCode == REQUEST_SEND_SMS && resultCode == Activity.RESULT_OK) {
            startPasswordActivity(ADD_PASSWORD_REQUEST_CODE);
        }
    }
}
