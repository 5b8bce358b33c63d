package com.tencent.tws.scensesms;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.com.xy.sms.util.ParseManager;
import cn.com.xy.sms.util.ParseWatchManager;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.privacy.NotificationPrivacyUtil;
import com.tencent.tws.proto.PhoneCallBackReq;
import com.tencent.tws.proto.SmsReceivedInfo;
import com.tencent.tws.proto.SmsReceivedNotify;
import com.tencent.tws.phoneside.utils.ContactUtils;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import qrom.component.log.QRomLog;

public class SmsParseManager {

    private static volatile SmsParseManager INSTANCE = null;
    
    private static Object INSTANCE_LOCK = new Object();

    private static final String TAG = "SmsParseManager";

    private static final int MSG_SMS_RECEIVED = 1;
    
    private static final String LOGO_PREFIX = "TOS_S";
    private static final String LOGO_SUFFIX = "png";
    private static final String LOGO_ASSETS_DIR = "logo";
    private static final int SPECIFIED_PATH = 0;
    private static final int DEFAULT_PATH = 1;
    

    private HandlerThread mHandlerThread;
    private Handler workerHandler = null;
    private AssetManager assetManager;
    /** calls onSmsDataChange when the phone's SMS store changes */
    private ContentObserver mSmsObserver;

    // 已显示的通知短信id
    private List<Integer> ids;
    private boolean mIsInit = false;

    private SmsParseManager() {
        ids = new ArrayList<Integer>();
    }

    public static SmsParseManager getInstance() {
        if (INSTANCE == null) {
            synchronized (INSTANCE_LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new SmsParseManager();
                }
            }
        }
        return INSTANCE;
    }

    public void init() {
        QRomLog.d(TAG, "SmsParseManager init mIsInit = " + mIsInit);
        if (!mIsInit) {
            initWorkerHandler();
            initScenseSmsSdk();
            assetManager = GlobalObj.g_appContext.getAssets();
            mSmsObserver = new ContentObserver(workerHandler) {
                @Override
                public void onChange(boolean selfChange) {
                    onSmsDataChange();
                }
            };
            GlobalObj.g_appContext.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, mSmsObserver);
            mIsInit = true;
        }
    }

    public void unInit() {
        QRomLog.d(TAG, "SmsParseManager unInit mIsInit = " + mIsInit);
        if (mIsInit) {
            if (mHandlerThread != null) {
                mHandlerThread.quit();
                mHandlerThread = null;
            }

            ParseManager.unRegisterReceiver(GlobalObj.g_appContext);
            GlobalObj.g_appContext.getContentResolver().unregisterContentObserver(mSmsObserver);
            assetManager = null;
            mIsInit = false;
        }
    }

    private void initWorkerHandler() {
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        if (mHandlerThread.getLooper() != null) {
            workerHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MSG_SMS_RECEIVED:
                            handleReceivedSms();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }
    
    private void handleReceivedSms() {
        getUnreadSms();
        getReadSms();
    }

    private void initScenseSmsSdk() {
        try {
            HashMap<String, String> devInfoMap = new HashMap<String, String>();
            devInfoMap.put("ONLINE_UPDATE_SDK", "1");
            devInfoMap.put("SUPPORT_NETWORK_TYPE", "2");
            devInfoMap.put("SECRETKEY", "YOUR_SECRET_KEY");

            try {
                ParseManager.initSdk(GlobalObj.g_appContext, "YOUR_APP_CHANNEL", "", true, true, devInfoMap);
            } catch (java.lang.NoClassDefFoundError e) {
                QRomLog.e("SmsParseManager.initScenseSmsSdk()", "ScenseSms dex not load ");
            }
        } catch (Exception e) {
            Log.e(TAG, "ParseManager init sdk failed: nothing we can do: " + e.toString());
            e.printStackTrace();
        }
    }

    private void initDexLoader() {
        Log.i(TAG, "init dex loader");
        try {
            loadMutiDex();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void onSmsDataChange() {
        if (workerHandler != null) {
            workerHandler.sendEmptyMessage(MSG_SMS_RECEIVED);
        } else {
            handleReceivedSms();
        }
    }

    // 判断最新未读消息是否已经发送给手表
    private void getUnreadSms() {
        Log.v("SmsObserver", "---- getNewSmsFromPhone ----");

        Cursor cursor = null;
        try {
            final long lastSmsReceivedTime = SharedPreferencesUtils.getLatestSmsReceivedTime(GlobalObj.g_appContext);

            // address - 发件人
            // _id - 信息序列号
            // date - 日期
            // read - 是否阅读0未读，1已读
            // body - 短信具内容

            cursor = GlobalObj.g_appContext.getContentResolver().query(Uri.parse("content://sms"),
                new String[] {
                        "_id", "address", "read", "body", "date"
                }, "read = ? ", new String[] {
                    "0"
                }, "date desc");

            if (null == cursor) {
                Log.d(TAG, "null == cursor");
                return;
            }

            ArrayList<SmsReceivedInfo> smsList = new ArrayList<SmsReceivedInfo>();
            ArrayList<SmsReceivedInfo> vecSmsReceivedInfoList = new ArrayList<SmsReceivedInfo>();

            if (cursor.moveToFirst()) {
                int indexId = cursor.getColumnIndex("_id");
                int indexAddress = cursor.getColumnIndex("address");
                int indexBody = cursor.getColumnIndex("body");
                int indexDate = cursor.getColumnIndex("date");

                final long currentSmsReceivedTime = cursor.getLong(indexDate);
                // 取最新消息与上次发送的最新消息对比
                if (currentSmsReceivedTime > lastSmsReceivedTime) {
                    int intSmsId = cursor.getInt(indexId);
                    String strSmsAddress = cursor.getString(indexAddress);
                    String strSmsBody = cursor.getString(indexBody);
                    String strSmsDate = TimeUtils.getDateFormatFromLong2String(Long.parseLong(cursor
                            .getString(indexDate)));

                    Log.d(TAG, "regular sms:" + strSmsBody);

                    String strSmsName = ContactUtils.getContactName(GlobalObj.g_appContext, strSmsAddress);
                    if (TextUtils.isEmpty(strSmsName)) {
                        strSmsName = strSmsAddress;
                    }

                    SmsReceivedInfo smsReceivedInfo = new SmsReceivedInfo(intSmsId, strSmsAddress, strSmsName,
                            strSmsBody, strSmsDate);
                    smsList.add(smsReceivedInfo);

                    QRomLog.v("SmsObserver", "strSmsName ::: " + strSmsName + " ,strSmsBody ::: " + strSmsBody
                            + " ,strSmsDate ::: " + strSmsDate);

                    if (smsList.size() > 0) {
                        vecSmsReceivedInfoList.add(smsList.get(0));

                        SmsReceivedNotify smsReceivedNotify = new SmsReceivedNotify();
                        smsReceivedNotify.setIntNewSmsCount(smsList.size());
                        Log.d(TAG, "---------------- smsList.size() = " + smsList.size());
                        smsReceivedNotify.setVecSmsReceivedList(vecSmsReceivedInfoList);
                        smsReceivedNotify.setIntAlarmType(SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
                        smsReceivedNotify.setPrivateMode(NotificationPrivacyUtil.isPrivateMode());
                        Log.d(TAG, "-----------> isPrivateMode = " + smsReceivedNotify.getPrivateMode());
                        postUnreadSmsInfoToWearable(smsReceivedNotify);

                        // 更新最新短信接收时间
                        SharedPreferencesUtils.setLatestSmsReceivedTime(GlobalObj.g_appContext,
                                currentSmsReceivedTime);

                        // 记录ID
                        ids.add(cursor.getInt(indexId));
                    }
                } else {
                    Log.d(TAG, "currentSmsReceivedTime <<<<< lastSmsReceivedTime");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception : " + e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    private void getReadSms() {
        Log.v("SmsParseManager", "---- getReadedSmsFromPhone ---- : " + ids.size());

        Cursor cursor = null;
        try {
            // address - 发件人
            // _id - 信息序列号
            // date - 日期
            // read读取状态-是否阅读0未读，1已读
            String[] params = new String[ids.size()];

            StringBuilder sb = new StringBuilder(ids.size() * 2);
            for (int i = 0; i < ids.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append("?");
                params[i] = "" + ids.get(i);
            }

            cursor = GlobalObj.g_appContext.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[] {
                    "_id", "address", "read", "date"
            }, "_id IN (" + sb.toString() + ")", params, "date desc");

            if (null != cursor) {
                while (cursor.moveToNext()) {
                    int indexId = cursor.getColumnIndex("_id");
                    int indexAddress = cursor.getColumnIndex("address");
                    int indexDate = cursor.getColumnIndex("date");
                    int indexRead = cursor.getColumnIndex("read");
                    String strSmsAddress = cursor.getString(indexAddress);

                    int readFlag = cursor.getInt(indexRead);
                    if (readFlag == 1) // 表示已读
                    {
                        Log.v("SmsParseManager", "indexId = " + cursor.getInt(indexId) + " , indexAddress = "
                                + cursor.getString(indexAddress) + " , indexRead = " + cursor.getInt(indexRead)
                                + " , indexDate = "
                                + TimeUtils.getDateFormatFromLong2String(Long.parseLong(cursor.getString(indexDate))));

                        postCancleUnreadSmsToWearable(strSmsAddress);

                        ids.remove(Integer.valueOf(cursor.getInt(indexId)));
                    }
                }
            } else {
                Log.i(TAG, "no unread sms.");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SmsParseManager", "Exception : " + e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    protected long postCmdToWearable(int cmdId, JceStruct jceStruct) {
        Device device = DevMgr.getInstance().lastConnectedDev();
        if (device != null) {
            return MsgSender.getInstance().sendCmd(device, cmdId, jceStruct, null);
        }
        Log.v(TAG, "------ ConnectedDev is null and return now ------");
        return -1;
    }

    protected long postUnreadSmsInfoToWearable(SmsReceivedNotify smsReceivedNotify) {
        Log.v(TAG, "---- onSmsReceievedShowReq ----");

        return postCmdToWearable(10, smsReceivedNotify);
    }

    private void postCancleUnreadSmsToWearable(String strSmsAddress) {
        Log.v(TAG, "---- onSmsCancelReq ---- : " + strSmsAddress);

        postCmdToWearable(200, new PhoneCallBackReq(strSmsAddress));
    }

    public void callApiToParse(final String number, final String name, final String content) {
        if (workerHandler != null) {
            workerHandler.post(new Runnable() {

                @Override
                public void run() {
                    callApiToParseScenseSms(number, name, content);
                }
            });
        }
    }

    private boolean callApiToParseScenseSms(String number, String name, String content) {
        JSONObject result = null;

        try {
            HashMap ext = null;
            result = ParseWatchManager.parseMsgForWatch(GlobalObj.g_appContext, number, name, content, ext);

            if (result != null) {
                Log.i(TAG, "got scense sms");
                ScenseSms sms = new ScenseSmsBuilder(result).getScenseSms();
                sms.setSmsNumber(number);
                sms.setOrgSmsContent(content);
                sms.setPrivateMode(NotificationPrivacyUtil.isPrivateMode());
                postCmdToWearable(210, sms);
            } else {
                Log.e(TAG, "parseMsgForWatch failed.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result != null;
    }

    // 根据分类id和企业id拼接文件路径
    private Bitmap getLogoIconBitmap(String number) {
        Log.d(TAG, "getLogoIconBitmap of :" + number);
        Bitmap b = null;
        String filePath = spliceFilePathFromScenseNumber(number, SPECIFIED_PATH);
        if (!TextUtils.isEmpty(filePath)) {
            b = getBitmapFromAssets(filePath);
            if (null == b) {
                filePath = spliceFilePathFromScenseNumber(number, DEFAULT_PATH);
                if (!TextUtils.isEmpty(filePath)) {
                    b = getBitmapFromAssets(filePath);
                }
            }
        }
        return b;
    }

    private String spliceFilePathFromScenseNumber(String number, int pathType) {
        String filePath = null;
        if (!TextUtils.isEmpty(number) && number.length() >= 8) {
            // 解析出分类id和企业id：1-2位表示分类id，第6位起表示企业id
            String categoriesID = number.substring(0, 2);
            String enterpriseID = number.substring(5);
            Log.d(TAG, "categoriesID = " + categoriesID + " enterpriseID = " + enterpriseID);
            switch (pathType) {
                case SPECIFIED_PATH:
                    filePath = String.format(Locale.getDefault(), "%s/%s_%s_%s.%s", LOGO_ASSETS_DIR, LOGO_PREFIX, categoriesID,
                             enterpriseID, LOGO_SUFFIX);
                    break;
                default:
                    filePath = String.format(Locale.getDefault(), "%s/%s_%s.%s", LOGO_ASSETS_DIR, LOGO_PREFIX, categoriesID,
                            LOGO_SUFFIX);
                    break;
            }
            
            Log.d(TAG, "spliceFilePathFromScenseNumber filePath = " + filePath);
        } else {
            Log.d(TAG, "spliceFileNameFromScenseNumber()： Illegal scenseNumber");
        }
        return filePath;
    }

    private Bitmap getBitmapFromAssets(String filePath) {
        Bitmap b = null;
        if (TextUtils.isEmpty(filePath)) {
            Log.e(TAG, "invalid path.");
            return b;
        }

        InputStream is = null;
        try {
            is = assetManager.open(filePath);
            b = BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return b;
    }
    
    private void printResult(JSONObject result) {
        if(result != null){
            StringBuffer sb = new StringBuffer();
            sb.append(result.toString());
            try {
                Iterator<String> it = result.keys();
                while(it.hasNext()){
                    String key = it.next();
                    Log.d(TAG, " key = " + key + ", value = " + result.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "\n\n" + sb.toString());
        }
    }

    private void copyDex(Context context, File f, String name) {
        if (!f.exists() || !f.isFile()) {
            Log.d(TAG, name + " not exists, copy...");
        } else {
            Log.d(TAG, name + " exists");
        }
    }

    private void loadMutiDex() throws NoSuchFieldException, IllegalAccessException, IllegalArgumentException, NoSuchMethodException, InvocationTargetException, IOException 
    {
        Log.d(TAG, "loadMutiDex begin...");
    }
}
