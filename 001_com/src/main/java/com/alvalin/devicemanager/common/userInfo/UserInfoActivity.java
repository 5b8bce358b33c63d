/*
 * Shows the signed-in account's profile (avatar, nickname, account type, gender, birthday, height,
 * weight, phone number) and opens a separate edit activity for each row. onCreate fetches the
 * profile from the server only when the locally stored one has an empty nickname. onResume
 * re-reads the local profile, redraws it and hands it to ProfielWupManager, and onPause writes the
 * user data out through the writer that matches the device protocol. A new avatar goes from
 * gallery or camera to startCrop, then onCropResult, then uploadHeadImg on a worker thread, with
 * the two photo paths carried between steps and kept in the saved instance state. Logout can first
 * revoke WeChat Pay authorization, then clears device data and restarts at the login screen.
 */
package com.alvalin.devicemanager.common.userInfo;

import TRom.paceprofile.UserProfile;

import android.app.ActivityManager;
import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalin.devicemanager.common.data.DeviceDataCleaner;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.ProgressDialog;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.OnDeAuthWeChatPayListener;
import com.tencent.tws.phoneside.account.wechat.WeChatPayManager;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.cover.CoverUploadWupManager;
import com.tencent.tws.phoneside.cover.ICoverWupManager;
import com.tencent.tws.phoneside.cover.PhotoInfo;
import com.tencent.tws.phoneside.cover.UriToPath;
import com.tencent.tws.phoneside.wup.IProfileWupManager;
import com.tencent.tws.phoneside.wup.ProfielWupManager;
import com.tencent.tws.util.BitmapUtils;
import com.tencent.tws.util.MonkeyUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.TimeUtils;
import com.tencent.tws.util.UserInfoUtils;
import com.tencent.tws.util.Utils;
import com.tencent.tws.util.WriteDataUtils;

import java.io.File;
import java.io.FileNotFoundException;

import qrom.component.log.QRomLog;

/**
 * 用户个人信息界面
 */
public class UserInfoActivity extends TwsActivity {

    private static final String TAG = "UserInfoActivity";
    private ImageView avatarImageView;
    private TextView nicknameTextView;
    private TextView accountTypeTextView;
    private TextView genderTextView;
    private TextView birthdayTextView;
    private TextView heightTextView;
    private TextView weightTextView;

    /**
     * Message codes for the handler. onCropResult sends them with delays of 100 ms and 5000 ms.
     */
    private static final int UPLOAD_ICON_FILE_WATTING = 1;
    private static final int UPLOAD_ICON_FILE_DIMISS = 8;
    private CoverUploadWupManager coverUploadManager;
    private final int REQUEST_PICK = 0;// 相册选图标记
    private final int REQUEST_CAMERA = 1;// 拍照标记
    private final int REQUEST_CROP = 2;// 结果
    /** 拍照所得原始图片 */
    private String cameraPhotoPath = null;
    /** 剪切后所得图片 */
    private String cropPhotoPath = null;
    /**
     * Built in onCropResult and read by uploadHeadImg on the worker thread, so it must be set
     * before that thread starts.
     */
    private PhotoInfo photoInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set. The overlay lets the
        // transparent action bar sit on top of the layout.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        // The camera or crop activity can outlive this instance, so both paths are restored here
        // for onActivityResult to use.
        if (savedInstanceState != null) {
            cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
            cropPhotoPath = savedInstanceState.getString("cropPhotoPath");
        }

        QRomLog.d(TAG, "onCreate..........");

        initActionBar();
        setContentView(R.layout.activity_user_info);

        // API levels 19 to 21 inclusive get the translucent-status handling. Later levels call
        // setupStatusBarLollipop, whose body is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            setupStatusBarKitKat();
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            setupStatusBarLollipop();
        }

        // findViewById needs the content view, so this must follow setContentView.
        bindViews();

        // An empty nickname is taken to mean that no profile is cached locally. loadUserInfo then
        // fetches it asynchronously and redraws the views when it arrives.
        UserProfile userProfile = UserInfoUtils.getUserProfile(getApplication());
        if(TextUtils.isEmpty(userProfile.getNick_name())){
            QRomLog.d(TAG,"profile is empty..........");
            loadUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // The header comes from AccountManager. updateProfileViews, called just below, may then
        // replace the nickname with the profile's own one.
        refreshHeader();

        UserProfile userProfile = UserInfoUtils.getUserProfile(getApplication());
        QRomLog.d(TAG, "onResume..........info.getbirthday = " + userProfile.getBirthday());
        updateProfileViews(userProfile);
        // The local profile is passed on each time the screen resumes, including after returning
        // from any edit activity.
        ProfielWupManager.getInstance().saveProfile(userProfile);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The new device protocol writes through WriteDataUtils. Every other device uses
        // BDeviceManager.
        if(DeviceModelHelper.getInstance().isNewProtocal()) {
            WriteDataUtils.getInstance().writeUserData();
        } else {
            BDeviceManager.getInstance().writeUserData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPhotoPath", cameraPhotoPath);
        outState.putString("cropPhotoPath", cropPhotoPath);
    }

    public void onEditGenderClick(View view) {
        Intent editGender = new Intent(this, EditGenderActivity.class);
        startActivity(editGender);
    }

    public void EditNicknameActivity(View view) {
        Intent edit_nickname = new Intent(this, EditNicknameActivity.class);
        // Passes the nickname as currently shown, as a CharSequence, under the "nickname" extra.
        edit_nickname.putExtra("nickname", nicknameTextView.getText());
        startActivity(edit_nickname);
    }

    public void onEditPhoneNumClick(View view) {
        Intent edit_phonenum = new Intent(this, EditPhoneNumActivity.class);
        startActivity(edit_phonenum);
    }

    public void EditUserIcon(View view) {
        String[] mStrings = {
                getString(R.string.feedback_Gallery), getString(R.string.feedback_photograph),
                getString(android.R.string.cancel)
        };
        // Bottom items are matched by index: 0 is the gallery, 1 is the camera, and anything else
        // only dismisses the dialog.
        new AlertDialog.Builder(this, true)
                .setBottomButtonItems(mStrings, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {// 相册选图
                            // Cleared so that the REQUEST_PICK branch of onActivityResult fills
                            // the path in from the returned URI, since it does so only when the
                            // path is null.
                            cameraPhotoPath = null;

                            QRomLog.d(TAG, "select phone mCamerPhotoPath=" + cameraPhotoPath);
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, REQUEST_PICK);
                        } else if (which == 1) {// 拍照
                            takeCameraPic();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).show(true);
    }

    public void onEditBirthdayClick(View view) {
        Intent editBirthday = new Intent(this, EditBirthdayActivity.class);
        startActivity(editBirthday);
    }

    public void onEditHeightClick(View view) {
        Intent editHeight = new Intent(this, EditHeightActivity.class);
        startActivity(editHeight);
    }

    public void onEditWeightClick(View view) {
        Intent editWeight = new Intent(this, EditWeightActivity.class);
        startActivity(editWeight);
    }

    public void onLogoutClick(View view) {
        // Automated monkey runs get no dialog, so they cannot log the account out.
        if(!ActivityManager.isUserAMonkey()) {
            showLogoutDialog();
        }
    }

    @SuppressWarnings("deprecation")
    private void initActionBar() {
        ActionBar actionBar = getTwsActionBar();
        // ColorDrawable(0) is fully transparent, so the action bar shows only the back icon over
        // the layout.
        actionBar.setBackgroundDrawable(new ColorDrawable(0));
        actionBar.setTitle("");
        ImageView actionbarHome = (ImageView) actionBar.getActionBarHome();
        actionbarHome.setImageResource(R.drawable.action_bar_back_selector);
    }

    private void bindViews() {
        this.avatarImageView = (ImageView) findViewById(R.id.avatarImageView);
        this.nicknameTextView = (TextView) findViewById(R.id.nicknameTextView);
        this.accountTypeTextView = (TextView) findViewById(R.id.accountTypeTextView);
        this.genderTextView = (TextView) findViewById(R.id.genderTextView);
        this.birthdayTextView = (TextView) findViewById(R.id.birthdayTextView);
        this.heightTextView = (TextView) findViewById(R.id.heightTextView);
        this.weightTextView = (TextView) findViewById(R.id.weightTextView);

    }

    /**
     * Falls back to the default settings_avatar when AccountManager holds no head bitmap. Login
     * type 1 shows the WeChat label, and every other value shows the QQ label.
     */
    private void refreshHeader() {
        Bitmap bitmap = AccountManager.getInstance().getHeadImgBitmap();
        if (bitmap != null) {
            avatarImageView.setImageBitmap(bitmap);
        } else {
            avatarImageView.setImageResource(R.drawable.settings_avatar);
        }

        nicknameTextView.setText(AccountManager.getInstance().getNickName());

        if (AccountManager.getInstance().getLoginAccountType() == 1) {
            accountTypeTextView.setText(R.string.notification_wechat_title);
        } else {

            accountTypeTextView.setText(R.string.notification_qq_title);
        }
    }

    /**
     * A null profile marks all four fields unset. Otherwise sex 0 shows male and any other value
     * female, and a height or weight of 0 counts as unset. Non-zero values are formatted into the
     * unit strings, e.g. a height of 175 goes into user_height_text. Phone and nickname are
     * changed only when non-null.
     */
    private void updateProfileViews(UserProfile profile) {
    	if(profile == null) {
    		genderTextView.setText(R.string.user_info_unset);
            birthdayTextView.setText(R.string.user_info_unset);
            heightTextView.setText(R.string.user_info_unset);
            weightTextView.setText(R.string.user_info_unset);
    	} else {
            if (profile.getSex() == 0) {
                genderTextView.setText(R.string.sex_man);
            } else {
                genderTextView.setText(R.string.sex_woman);
            }

            if (profile.getBirthday() != null && !profile.getBirthday().isEmpty()) {
                birthdayTextView.setText(TimeUtils.transform(profile.getBirthday()));
            } else {
                birthdayTextView.setText(R.string.user_info_unset);
            }

            if (profile.getHeight() == 0) {
                heightTextView.setText(R.string.user_info_unset);
            } else {
                heightTextView.setText(getString(R.string.user_height_text, profile.getHeight()));
            }

            if (profile.getWeight() == 0) {
                weightTextView.setText(R.string.user_info_unset);
            } else {
                weightTextView.setText(getString(R.string.user_weight_text, profile.getWeight()));
            }

            if (getPhoneNumberText() != null) {
                ((TextView) findViewById(R.id.phonenumTextView)).setText(getPhoneNumberText());
            }

            if (profile.getNick_name() != null) {
                nicknameTextView.setText(profile.getNick_name());
            }
    	}
    }

    /**
     * Formats the stored phone number with Utils.covertPhone. It is called twice per redraw.
     */
    private String getPhoneNumberText() {
        return Utils.covertPhone(AccountManager.getInstance().getPhoneNumber());
    }

    /**
     * Created with no looper argument, so it runs on the thread that builds the activity (the UI
     * thread), and posted view updates run there too. It is also handed to the upload manager.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Redraws the avatar from the cropped file, decoded at 320x213, and asks
                // AccountManager to refresh using headImgUrl, which the upload callback stores.
                case 0:
                    // 用裁剪后的图片刷新头像
                    int progressd = msg.arg1;
                    Bitmap bitmap = BitmapUtils.getBitmap(cropPhotoPath, 320, 213);
                    avatarImageView.setImageBitmap(bitmap);
                    AccountManager.getInstance().refreshGetHeadImage(headImgUrl);
                    break;
                case UPLOAD_ICON_FILE_DIMISS:
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Only result code 0 changes anything. Any other code leaves the local profile and the views
     * as they are.
     */
    private void loadUserInfo() {
        UserInfoUtils.loadUserInfo(new IProfileWupManager.IProfileWupManagerCallback() {
            @Override
            public boolean onWupResult(int resultCode, final UserProfile profile) {
                if (resultCode == 0) {
                    if(profile != null) {
                        QRomLog.i(TAG, "userinfo " + profile.toString());
                        //保存到本地
                        UserInfoUtils.saveLocalUserProfile(getApplication(), profile);
                        // View updates are posted through the handler so they run on its thread
                        // whatever thread calls back.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateProfileViews(profile);
                            }
                        });
                    } else {
                        // A null profile on success still replaces the local copy with a fresh
                        // UserProfile, and the rows are shown as unset.
                        UserInfoUtils.saveLocalUserProfile(getApplication(), new UserProfile());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateProfileViews(null);
                            }
                        });
                    }
                }
                return true;
            }
        });
    }


    private void showLogoutDialog() {
        // A second monkey guard, using MonkeyUtils rather than ActivityManager.
        if(MonkeyUtils.isMonkey()) {
            QRomLog.e(TAG, "showLogoutDialog, user is a monkey, ignore");
        } else {
            // Item 0 logs out and item 1 cancels.
            String[] mStrings = {getString(R.string.login_quit), getString(android.R.string.cancel)};

            final AlertDialog alertDialog = new AlertDialog.Builder(UserInfoActivity.this, true)
                    .setMessage(getString(getLogoutMessageRes()))
                    .setBottomButtonItems(mStrings, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (which == 0) {
                                // With WeChat Pay opened, the authorization must be revoked over
                                // the network before logout. Without a connection only a notice is
                                // shown, and the account stays logged in.
                                if (WeChatPayManager.getInstance().isWeChatPayOpened()) {
                                    if (NetworkUitls.isNetConnected(UserInfoActivity.this)) {
                                        // Not cancelable, so the user cannot act while revocation
                                        // is pending. Both callbacks dismiss it if it is still
                                        // showing.
                                        final ProgressDialog dialog = new ProgressDialog(UserInfoActivity.this);
                                        dialog.setMessage(getString(R.string.logout_account_watting_dialog_title));
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        WeChatPayManager.getInstance().cancelWeChatPaymentAuthorization(new OnDeAuthWeChatPayListener() {
                                            @Override
                                            public void onSuccess() {

                                                if (dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }

                                                logout();
                                            }

                                            @Override
                                            public void onFail() {
                                                if (dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                // If revocation fails, the account stays logged in
                                                // and only a toast is shown.
                                                Toast.makeText(UserInfoActivity.this, R.string.logout_account_no_network_dialog_title_error, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);
                                        builder.setMessage(R.string.logout_account_no_network_dialog_title);
                                        // The OK button only closes the notice.
                                        builder.setPositiveButton(R.string.logout_account_dialog_title_ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        builder.show();
                                    }

                                } else {
                                    logout();
                                }

                            }

                        }
                    }).show(true);
            // Runs 50 ms later so the dialog has built its bottom buttons, then colors the first
            // one, the logout item, red.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    TextView item1 = (TextView) alertDialog.getBottomButtons().getChildAt(0)
                            .findViewById(R.id.text1);
                    item1.setTextColor(getResources().getColor(R.color.warning_red));
                }
            }, 50);
        }
    }
    /**
     * NORVARIA and PACELANJING get the band message. Every other model, including an unknown or
     * null one, gets the default.
     */
    private int getLogoutMessageRes() {
        // Starts from the default message, so a model that matches no branch keeps it.
        String model = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        int message =  R.string.logout_account_dialog_msg;
        if("ALVALIN_HYPE_1".equals(model)) {
            message =  R.string.logout_account_dialog_msg;
        } else if("PACE_PANGU".equals(model)){
            message =  R.string.logout_account_dialog_msg;
        } else if("PACE_HENGSHAN".equals(model)){
            message =  R.string.logout_account_dialog_msg;
        } else if("PACEBOHAI".equals(model)){
            message =  R.string.logout_account_dialog_msg;
        } else if("NORVARIA".equals(model)){
            message = R.string.logout_account_dialog_msg_for_band;
        } else if("PACELANJING".equals(model)) {
            message = R.string.logout_account_dialog_msg_for_band;
        }
        return message;
    }

    private void logout() {
        // Device data is cleared before the login screen starts. CLEAR_TASK with NEW_TASK removes
        // the current task's activities, and finish closes this one as well.
        DeviceDataCleaner.getInstance().clean(UserInfoActivity.this);
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.LOGIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void setupStatusBarLollipop() {
    }

    /**
     * Makes the status bar translucent, removes a leading child of the content view whose height
     * equals the status bar height, and turns off fitsSystemWindows so the layout draws under the
     * status bar.
     */
    private void setupStatusBarKitKat() {
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        View statusBarView = contentView.getChildAt(0);
        // 移除假的 View
        if (statusBarView != null && statusBarView.getLayoutParams() != null && statusBarView.getLayoutParams().height == getStatusBarHeight()) {
            contentView.removeView(statusBarView);
        }
        // 不预留空间
        if (contentView.getChildAt(0) != null) {
            ViewCompat.setFitsSystemWindows(contentView.getChildAt(0), false);
        }
    }

    /**
     * 拍照
     */
    private void takeCameraPic() {
        // EXTRA_OUTPUT makes the camera write the full image to cameraPhotoPath. The millisecond
        // suffix gives each shot a new file, e.g. Images/cameraImg123456789.jpg.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建文件路径
        String storageDirectory = Environment.getExternalStorageDirectory()
                + "/Images/";
        File file = new File(storageDirectory);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        cameraPhotoPath = Environment.getExternalStorageDirectory()
                + "/Images/cameraImg" + String.valueOf(System.currentTimeMillis())
                + ".jpg";

        QRomLog.d("dickeeli", "takeCameraPic mCamerPhotoPath=" + cameraPhotoPath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPhotoPath)));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Asks the system crop activity for a 3:2 selection scaled to outputX by outputY. 320x213 is
     * 3:2 with 213.33 truncated.
     */
    private void startCrop(Uri uri, int outputX, int outputY) {

        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", outputX);// 输出图片大小
        intent.putExtra("outputY", outputY);
        // mkdir creates only the last directory level.
        File file = new File(Environment.getExternalStorageDirectory()
                + "/Images/");
        if (!file.exists()) {
            if (!file.exists()) {
                file.mkdir();
            }
        }
        // Set before launching so onCropResult and the handler know where the crop result was
        // written.
        cropPhotoPath = Environment.getExternalStorageDirectory()
                + "/Images/newImg"
                + String.valueOf(System.currentTimeMillis())
                + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.parse("file:///" + cropPhotoPath));// 输出路径
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());// 输出格式
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Sizes under 0.01 MB (about 10485 bytes) are shown in KB. Both units are truncated to two
     * decimals: 5000 bytes gives 4.8828 KB, 488 / 100.00, so "4.88KB". 2000000 bytes gives 1.907
     * MB, 190 / 100.00, so "1.9MB".
     */
    public String getFileSize(File file) {
        double temp = (double) file.length();
        double size_slag_MB = temp / (double) (1024 * 1024);
        String result = "";
        if (size_slag_MB < 0.01) {
            size_slag_MB = temp / (double) 1024;
            result = (((double) ((int) (size_slag_MB * 100))) / 100.00) + "KB";
        } else {
            result = (((double) ((int) (size_slag_MB * 100))) / 100.00) + "MB";
        }
        return result;

    }

    private void onCropResult(Intent data) {
        // 图片路径
        Uri resultUri = Uri.parse("file:///" + cropPhotoPath);
        Bitmap bt = null;
        try {
            // A missing crop file is only logged. photoInfo is still built from the path below.
            bt = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bundle extras = data.getExtras();

        // Describes the cropped file by its path, file name and formatted size for the upload
        // manager.
        photoInfo = new PhotoInfo();
        photoInfo.setPhotePath(cropPhotoPath);
        photoInfo.setPhotoName(new File(cropPhotoPath).getName());
        File file = new File(cropPhotoPath);
        photoInfo.setFilesize(getFileSize(file));


        handler.sendEmptyMessageDelayed(UPLOAD_ICON_FILE_WATTING, 100);
        handler.sendEmptyMessageDelayed(UPLOAD_ICON_FILE_DIMISS, 5000);

        // The upload runs on a new thread, off the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                uploadHeadImg();
            }
        }).start();
    }

    private String headImgUrl;

    /**
     * Gets the upload manager singleton once. The handler and photoInfo must be set on it before
     * uploadIconFile starts.
     */
    public void uploadHeadImg() {
        if (coverUploadManager == null) {
            coverUploadManager = CoverUploadWupManager.getInstance();
        }
        coverUploadManager.setHandler(handler);
        coverUploadManager.setmPhotoInfo(photoInfo);
        coverUploadManager.uploadIconFile(new ICoverWupManager.ICoverWupManagerCallback() {
            @Override
            public boolean onWupResult(int resultCode, String photoUrl, String msgTip) {

                // Keeps the returned URL for the handler's avatar refresh.
                headImgUrl = photoUrl;

                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Cancelled picks, shots or crops do nothing.
        if (resultCode == RESULT_OK) {
            QRomLog.d(TAG, "onActivityResult mCamerPhotoPath=" + cameraPhotoPath);
            switch (requestCode) {
                // 如果是直接从相册获取
                case REQUEST_PICK:
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();

                        // After a gallery choice the path is null, so it is resolved from the URI
                        // here. The crop itself still uses the URI.
                        if (cameraPhotoPath == null) {
                            cameraPhotoPath = UriToPath.getPath(UserInfoActivity.this, uri);
                        }

                        QRomLog.d("dickeeli", "onActivityResult mCamerPhotoPath=" + cameraPhotoPath + ", intent = " + data + ", getData = " + data.getData());

                        startCrop(uri, 320, 213);
                    }
                    QRomLog.d("dickeeli", "onActivityResult picturePath=" + cameraPhotoPath);
                    break;
                // 如果是调用相机拍照时
                case REQUEST_CAMERA:
                    // Depends on cameraPhotoPath from takeCameraPic, or restored in onCreate if
                    // the activity was recreated.
                    Uri uri = Uri.fromFile(new File(cameraPhotoPath));
                    startCrop(uri, 320, 213);
                    break;
                case REQUEST_CROP:
                    // A crop result without data starts no upload.
                    if (data != null) {
                        onCropResult(data);
                    }
                    break;
            }
        }
    }

}
