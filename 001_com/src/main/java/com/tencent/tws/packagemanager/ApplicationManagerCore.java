/*
 * Runs both sides of a package-management exchange with a connected device over command ids 3000
 * to 3005. As sender it builds JCE requests through AppMgrCommandManager: install query 3000,
 * install or delete execution 3002, and app-list fetch 3004. As receiver, doCommand decodes each
 * incoming message by id and acts on local packages through ApplicationManagerExecutor and
 * ApplicationUtils, answering with the paired id (3000 to 3001, 3002 to 3003, 3004 to 3005).
 * Replies 3001, 3003 and 3005 go to the single AppEventListener. App-list replies are built on an
 * AsyncTask and posted to a private HandlerThread for sending.
 */
package com.tencent.tws.packagemanager;

import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.packagemanager.module.AppInstallRequest;
import com.tencent.tws.packagemanager.module.AppInstallResponse;
import com.tencent.tws.packagemanager.module.AppItemInfo;
import com.tencent.tws.packagemanager.module.AppMgrRequest;
import com.tencent.tws.packagemanager.module.AppMgrResponse;
import com.tencent.tws.packagemanager.module.FetchAppInfoRequest;
import com.tencent.tws.packagemanager.module.FetchAppInfoResponse;
import com.tencent.tws.pipe.android.ReceiverPack;
import com.tencent.tws.util.ApplicationUtils;
import com.tencent.tws.util.ByteUtils;
import com.tencent.tws.util.PackageParserUtils;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.log.QRomLog;

/**
 * Application manager class, implement the authentic functions of apk management,
 * and do the real data communications with the connected device. <br/>
 */
public class ApplicationManagerCore implements ICommandHandler {
    /**
     * Also used as the name of the work HandlerThread.
     */
    private final String TAG = ApplicationManagerCore.class.getSimpleName();

    private final int MAX_COUNT = 10;

    private static ApplicationManagerCore INSTANCE = null;

    private static Object INSTANCE_LOCK = new Object();

    /**
     * Work thread and its handler; sendAppInfoResponse posts outgoing app-list replies to mHandler
     * so they are sent from this thread.
     */
    HandlerThread mWorkThread;
    Handler mHandler;

    /**
     * Only one listener is held: each setAppEventListener call replaces the previous one. Every
     * reply handler skips the callback while this is null.
     */
    private AppEventListener appEventListener;

    ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Values of a fetch request's flag: 0 asks for all installed apps and 1 for the named
     * packages. fetchAppInfoByPkgNames passes these same numbers as literals.
     */
    public static final int FLAG_ALL_APPS = 0;
    public static final int FLAG_PARTICAL_APPS = 1;

    /**
     * Values of iconFlag; doInBackground sends one unsplit reply without icons, chunks of ten with
     * icons, and nothing for any other value.
     */
    public static final int FLAG_WITHOUT_ICON = 0;
    public static final int FLAG_WITH_ICON = 1;

    /**
     * Private, so instances come only from getInstance; construction starts the work thread.
     */
    private ApplicationManagerCore() {
        initCompotents();
    }

    /**
     * Creates the instance lazily on first use. The null check is repeated inside INSTANCE_LOCK
     * before constructing.
     */
    public static ApplicationManagerCore getInstance() {
        if (INSTANCE == null) {
            synchronized (INSTANCE_LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new ApplicationManagerCore();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * The HandlerThread is started before its looper is requested, since getLooper waits for a
     * started thread to prepare one and returns null for a thread that is not alive; mHandler
     * stays null in that case. If building ApplicationManagerExecutor throws SecurityException or
     * NoSuchMethodException, the trace is printed and mApplicationManagerExecutor is left null.
     */
    protected void initCompotents() {
        mWorkThread = new HandlerThread(TAG);
        mWorkThread.start();
        if (mWorkThread.getLooper() != null) {
            mHandler = new Handler(mWorkThread.getLooper());
        }

        try {
            mApplicationManagerExecutor = new ApplicationManagerExecutor(GlobalObj.g_appContext);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binder that hands this instance to a caller bound in the same process.
     */
    public class ApplicationManagerBinder extends Binder {
        public ApplicationManagerCore getService() {
            return ApplicationManagerCore.this;

        }
    }

    /**
     * Created once per instance and shared by every binding.
     */
    ApplicationManagerBinder mBinder = new ApplicationManagerBinder();

    public class PipeEventHandler extends Handler {

        public PipeEventHandler(Looper looper) {
            super(looper);
        }

        /**
         * Handles message code 1 by taking the ReceiverPack in msg.obj and forwarding its bytes to
         * onDataReceived. Null packs, empty arrays and other message codes are ignored.
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    QRomLog.d(TAG, "=====================> MESSAGE_RECEIVER");
                    ReceiverPack rPack = (ReceiverPack) msg.obj;
                    if (rPack != null) {
                        byte buffer[] = rPack.getArray();
                        QRomLog.d(TAG, String.format("got %d byte data", buffer.length));
                        if (buffer.length > 0) {
                            QRomLog.d(TAG, "get data from sender");
                            onDataReceived(buffer);
                        }
                    }
                    break;
            }
        }
    }

    /* Header: 4 bytes command type, 4 bytes length, then the payload. */
    protected void onDataReceived(byte[] bs) {
        // Reads the header's type and length, and skips everything when the type is 0, which
        // includes any buffer of 4 bytes or fewer. The declared length must be between 1 and the
        // whole buffer size: for a 20-byte buffer, a length of 12 passes and 30 fails.
        int len = bs.length;
        QRomLog.d(TAG, "onDataReceived()");
        QRomLog.d(TAG, "get buffer lenght = " + len);
        int cmdType = getCmdType(bs);
        if (cmdType != 0) {
            int cmdLen = getCmdLenght(bs);
            // Buffers of 5 to 8 bytes reach this point with a type but get length 0 from
            // getCmdLenght, so they are rejected here.
            if (cmdLen <= 0) {
                QRomLog.e(TAG, "parse package lenght failed: lenght = 0;");
            } else if (cmdLen > len) {
                QRomLog.e(TAG, "parse package lenght failed: wrong lenght;");
            } else {
                ByteUtils.readBytes(bs, 8, cmdLen);
                QRomLog
                        .d(TAG, "get cmd type = " + cmdType + " and len = "
                                + cmdLen);
                // Each recognised type (1, 2, 4, 5, 6) is only logged; no handler is called from
                // this path.
                switch (cmdType) {
                    case 5:
                        QRomLog.d(TAG, "File transfer request.");
                        break;
                    case 6:
                        QRomLog.d(TAG, "File transfer reponse.");
                        break;
                    case 1:
                        QRomLog.d(TAG, "TWM_FT_TYPE_APK_INSTALL_REQUEST");
                        break;
                    case 2:
                        QRomLog.d(TAG, "TWM_FT_TYPE_APK_INSTALL_RESPONSE");
                        break;
                    case 4:
                        QRomLog.d(TAG, "TWM_FT_TYPE_FETCH_APP_INFO_RESPONSE");
                        break;
                    default:
                        QRomLog.e(TAG, "unkown app command type");
                        break;
                }
            }
        }

    }


    /**
     * l must not be null, because its toString is called for the log line.
     */
    public void setAppEventListener(AppEventListener l) {
        QRomLog.d(TAG, "adding AppEventListener listener: " + l.toString()
                + ", this = " + this);
        appEventListener = l;
    }



    /**
     * Query package information.
     *
     * @param packagePath the package path you want to query. <br/>
     */
    public void queryPackageByPath(String packagePath) {
    }

    /**
     * Query package information.
     *
     * @param packageName
     */
    public void queryPackageByPackgeName(String packageName) {

    }

    /**
     * Install package.
     *
     * @param packapgePath    the package path should be installed. <br/>
     * @param isDirectInstall true, first send the package info so the device can check whether it is installed.
     *                        false, ask the device to install the package directly.<br/>
     * @return the request result, -1 if no device is connected,
     * {@link AppInstallError#ERROR_GET_PKGINFO} if the package info can not be read.
     * <br/>
     */
    public long installPackage(String packapgePath, boolean isDirectInstall) {
        // true sends an install query (cmd 3000) with the package name, version code and
        // certificate read from the file, and the device answers via 3001 with its install status.
        // false asks the device to install the file directly (cmd 3002), and the outcome comes
        // back via 3003.
        if (isDirectInstall) {
            return sendInstallPackageRequest(packapgePath);
        } else {
            return sendExeInstallRequest(packapgePath);
        }
    }

    public void deletePackage(String packageName) {
        QRomLog.d(TAG, "installPackage():" + packageName);
        // Sent as cmd 3002; the device's 3003 answer reaches onPackageDeleted. The send result is
        // discarded.
        AppMgrCommandManager.sendDeletePackageRequest(packageName);
    }

    public long fetchAppInfo(int iconFlag) {
        // A null name list selects the all-apps form of the request.
        return fetchAppInfoByPkgNames(null, iconFlag);
    }

    public long fetchAppInfoByPkgNames(List<String> packageNames, int iconFlag) {
        // Chooses flag 0 for a null list and flag 1 for any non-null list, including an empty one.
        // On the receiving side, doInBackground treats flag 1 with an empty list as a request for
        // all apps.
        return (packageNames == null) ? fetchAppInfoByPkgNames(packageNames,
                0, iconFlag) : fetchAppInfoByPkgNames(packageNames,
                1, iconFlag);

    }

    private long fetchAppInfoByPkgNames(List<String> packageNames, int flag,
                                        int iconFlag) {
        // A fresh sequence number becomes the request's reqId. The device echoes it in every 3005
        // reply chunk, so callers can match onFetchAppInfoReceived calls to this request. The
        // method returns -1 when no device is connected; otherwise it returns the sequence number,
        // not the message id.
        long seq = SeqGeneratorUtils.getInstance().genSeq();
        long ret = AppMgrCommandManager.sendCmd(
                3004,
                new FetchAppInfoRequest(
                        "fetch-appinfo-req", seq, flag,
                        packageNames, iconFlag), null);
        if (ret == -1) {
            return -1;
        }

        return seq;
    }

    private long sendExeInstallRequest(String filePath) {
        // Direct install: cmd 3002 with id execute-installapp-req, handled on the device by
        // handleAppMgrRequest.
        return AppMgrCommandManager.sendRequest(new AppMgrRequest(
                "execute-installapp-req", filePath));
    }

    private long sendInstallPackageRequest(String filePath) {
        QRomLog.d(TAG, "sendInstallPackageRequest: " + filePath
                + ", TheadId = " + Thread.currentThread().getId());
        // Reads the package name, version code and certificate from the local file. If these
        // cannot be read, nothing is sent and ERROR_GET_PKGINFO (-701) is returned in place of a
        // message id.
        PackageParserUtils.PackageInfoLite pkgInto = PackageParserUtils
                .getPackageInfoLite(GlobalObj.g_appContext, filePath);
        if (pkgInto == null) {
            return AppInstallError.ERROR_GET_PKGINFO;
        }
        AppInstallRequest req = new AppInstallRequest(
                "appmgr-queryapp-req", filePath, pkgInto.getPackageName(),
                pkgInto.getVersionCode(), pkgInto.getCertification());

        // Sent as cmd 3000, handled on the device by handleApkInstallRequest.
        return AppMgrCommandManager.sendInstallPackageRequest(req);
    }

    private int getCmdType(byte[] buffer) {
        int len = buffer.length;
        // The buffer must be longer than 4 bytes. Bytes 0 to 3 are decoded by ByteUtils.getInt;
        // otherwise 0 is returned, which onDataReceived treats as no command.
        if (len > 4) {
            byte[] tmp = ByteUtils.readBytes(buffer, 0, 4);
            int ret = ByteUtils.getInt(tmp);
            return ret;
        }
        return 0;
    }

    private int getCmdLenght(byte[] buffer) {
        int len = buffer.length;
        // The buffer must be longer than 8 bytes; bytes 4 to 7 give the payload length, otherwise
        // 0 is returned, which onDataReceived rejects.
        if (len > 8) {
            byte[] tmp = ByteUtils.readBytes(buffer,
                    4, 4);
            int ret = ByteUtils.getInt(tmp);
            return ret;
        }
        return 0;
    }


    /**
     * Performs local install and uninstall; set in initCompotents and null if its construction
     * threw.
     */
    ApplicationManagerExecutor mApplicationManagerExecutor;

    /**
     * Decodes a 3003 reply and routes it by message id: delete results go to onPackageDeleted and
     * install results to onPackageInstalled; any other id is dropped.
     */
    private void handleMgrResponse(JceInputStream inputStream) {
        AppMgrResponse obj = new AppMgrResponse();
        obj.readFrom(inputStream);
        QRomLog.d(TAG, String.format("got %s response.", obj.getMsgId()));

        String msgId = obj.getMsgId();
        QRomLog.d(TAG, "handleFTResponse() " + obj.getMsgId());
        if (msgId.equals("execute-deleteapp-rsp")) {
            handleApkDeleteReponse(obj);
        } else if (msgId.equals("execute-installapp-rsp")) {
            handleApkInstallResponse(obj);
        }
    }

    /**
     * Decodes a 3002 request and acts locally by installing or deleting the named target, each
     * answered with 3003. The fetch id is only logged here, because fetch requests arrive as cmd
     * 3004.
     */
    private void handleAppMgrRequest(JceInputStream inputStream) {
        AppMgrRequest obj = new AppMgrRequest();
        obj.readFrom(inputStream);
        QRomLog.d(TAG, String.format("got %s request.", obj.getMsgId()));

        String msgId = obj.getMsgId();
        if (msgId
                .equals("execute-installapp-req")) {
            QRomLog.d(TAG, String.format("Going to install %s", obj.getFileName()));
            handleInstallPackageRequest(obj.getFileName());
        } else if (msgId
                .equals("execute-deleteapp-req")) {
            handleDeletePackageRequest(obj.getFileName());
        } else if (msgId
                .equals("fetch-appinfo-req")) {
            QRomLog.d(TAG,
                    "msgId.equals(AppMgrContant.TWM_FT_MSGID_FETCH_APP_REQ)");
        }
    }

    /**
     * Decodes a 3004 request and hands it to a FetchInstalledAppTask, so app data is gathered on
     * the AsyncTask's background thread; replies go out as 3005.
     */
    private void handleFetchAppInfoRequest(JceInputStream inputStream) {
        FetchAppInfoRequest obj = new FetchAppInfoRequest();
        obj.readFrom(inputStream);

        FetchInstalledAppTask task = new FetchInstalledAppTask();
        task.execute(obj);
    }

    private void handleInstallPackageRequest(String filePath) {
        assert mApplicationManagerExecutor != null;

        // result starts at -1, so an empty path or any reflection exception caught below yields a
        // failure reply.
        int result = -1;

        if (!TextUtils.isEmpty(filePath)) {
            try {
                result = mApplicationManagerExecutor
                        .install(filePath);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                QRomLog.e(TAG, "IllegalArgumentException:" + e);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                QRomLog.e(TAG, "IllegalAccessException:" + e);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                QRomLog.e(TAG, "InvocationTargetException:" + e);
            }
        } else {
            QRomLog.e(TAG,
                    "Illegal path or already exist exactly the same size file.");
        }

        AppMgrResponse response = null;
        // A negative result gives status 1, otherwise 0, and the raw result travels as the reason
        // in both cases; for example, -1 becomes status 1 with reason -1. The reply is always sent
        // as cmd 3003.
        if (result < 0) {
            response = new AppMgrResponse(
                    "execute-installapp-rsp", filePath, 1, result);
        } else {
            response = new AppMgrResponse(
                    "execute-installapp-rsp", filePath, 0, result);
        }

        AppMgrCommandManager.sendCmd(3003, response, null);
    }

    /**
     * Answers an install query (cmd 3000) with cmd 3001, reporting whether the package is
     * installed here, how its version compares and whether certificates match. For a package that
     * is not installed, versionMatchInfo stays 0 and isCertMatched stays true.
     */
    private void handleApkInstallRequest(JceInputStream inputStream) {
        QRomLog.d(TAG, "handleApkInstallRequest()");
        final AppInstallRequest obj = new AppInstallRequest();
        obj.readFrom(inputStream);
        QRomLog
                .d(TAG,
                        String
                                .format(
                                        "Get AppInstallRequest filepath = %s packageName = %s versionCode = %d, certification = %s",
                                        obj.getFilePath(), obj.getPackageName(), obj
                                                .getVersionCode(), obj.getCertification()));
        String packageName = obj.getPackageName();
        int version = obj.getVersionCode();
        boolean isPackageAlreadyInstalled = ApplicationUtils
                .isPackageAlreadyInstalled(GlobalObj.g_appContext,
                        packageName);

        boolean isCertMatched = true;
        int versionMatchInfo = 0;

        if (isPackageAlreadyInstalled) {
            int oldVersion = ApplicationUtils.getVersionCodeByPackageName(GlobalObj.g_appContext, packageName);
            QRomLog.d(TAG,
                    String.format("get installed app version code: %d",
                            oldVersion));
            // Incoming version is compared against the installed one, so 0 means equal, 2 means
            // the sender's is newer and 1 means older.
            versionMatchInfo = getVersionCodeMatchInfo(version, oldVersion);

            String localSig = ApplicationUtils
                    .getCertificationInfoByPackageName(GlobalObj.g_appContext,
                            packageName);
            QRomLog.d(TAG, "certification  ---> = " + localSig);
            // Certificates are compared only when a local signature was found and the incoming
            // certification differs, ignoring case, from the literal checked here. In every other
            // case the match is reported as true.
            if (!TextUtils.isEmpty(localSig)
                    && !"Alice&Bob"
                    .equalsIgnoreCase(obj.getCertification())) {
                isCertMatched = localSig.equals(obj.getCertification());
            }else{
                isCertMatched = true;
                QRomLog.d(TAG, "not installed");
            }
        }

        QRomLog.d(TAG, String
                .format(
                        "packageName = %s, isIntalled = %b, isCertificationMatched = %b, versionCodeMatched = %d",
                        packageName, isPackageAlreadyInstalled, isCertMatched,
                        versionMatchInfo));
        // The file path from the query is echoed back so the sender can tell which queried file
        // this answer belongs to.
        AppInstallResponse response = new AppInstallResponse(
                "appmgr-queryapp-rsp",
                obj.getFilePath(), packageName, isPackageAlreadyInstalled,
                isCertMatched, versionMatchInfo);

        Log.d(TAG, "------------------->" + Thread.currentThread().getId());
        Log.d(TAG,TAG + " handleApkInstallRequest  " + toString());
        // Sent as cmd 3001, handled on the sender by handleApkInstallQueryResponse.
        AppMgrCommandManager.sendCmd(3001, response, null);
        Log.d(TAG, "this is a test");
    }

    /**
     * Called for execute-installapp-rsp; passes the echoed file name and the reason value to the
     * listener.
     */
    private void handleApkInstallResponse(AppMgrResponse obj) {
        if (appEventListener != null) {
            QRomLog.d(TAG, "handleApkInstallResponse");
            appEventListener.onPackageInstalled(obj.getFileName(), obj.getReason());
        }

    }

    private void handleApkDeleteReponse(AppMgrResponse obj) {
        if (appEventListener != null) {
            QRomLog.d(TAG, "handleApkDeleteReponse()");
            appEventListener.onPackageDeleted(obj.getFileName(), obj.getReason());
        }

    }

    private void handleApkInstallQueryResponse(JceInputStream inputStream) {
        QRomLog.d(TAG, "handleApkInstallQueryResponse()");
        final AppInstallResponse obj = new AppInstallResponse();
        obj.readFrom(inputStream);
        String packageName = obj.getPackageName();
        boolean isInstalled = obj.getIsInstalled();
        int versionMatched = obj.getVersion();
        boolean isCertMatched = obj.getIsCertMatched();
        QRomLog
                .d(
                        TAG,
                        String
                                .format(
                                        "packageName = %s, isInstalled = %b, versionMatched = %d, certificationMatched = %b",
                                        packageName, isInstalled, versionMatched,
                                        isCertMatched));
        // The echoed file path is what the listener receives as its packageName argument.
        if (appEventListener != null) {
            appEventListener.onPackageInfoQuery(obj.getFilePath(), isInstalled,
                    versionMatched,isCertMatched);
        } else {
            Log.e(TAG, "appEventListener is null");
        }

    }

    /**
     * Handles one 3005 reply; with icons, the device may split one request into several replies,
     * so the listener can be called more than once for the same reqId.
     */
    private void handlleFetchAppInfoResponse(JceInputStream inputStream) {
        QRomLog.d(TAG, "handlleFetchAppInfoResponse()");
        final FetchAppInfoResponse obj = new FetchAppInfoResponse();
        obj.readFrom(inputStream);
        QRomLog.d(TAG, "handlleFetchAppInfoResponse appEventListener this = "
                + this);
        if (appEventListener == null) {
            QRomLog.d(TAG, "handlleFetchAppInfoResponse appEventListener");
        } else {
            appEventListener.onFetchAppInfoReceived(obj.getReqId(), obj.getFlag(),
                    obj.getIconFlag(), obj.getDeviceAppInfoList());
        }

    }


    /**
     * Returns 0 when equal, 2 when version1 is greater and 1 otherwise; for example, 5 against 3
     * gives 2, and 3 against 5 gives 1.
     */
    private int getVersionCodeMatchInfo(int version1, int version2) {
        return version1 == version2 ? 0 : (version1 > version2 ? 2 : 1);
    }

    private void handleDeletePackageRequest(String fileName) {
        assert mApplicationManagerExecutor != null;
        int ret = mApplicationManagerExecutor.uninstall(fileName);
        // Only an uninstall result of exactly 1 is reported as status 0. Every other value gives
        // status 1, and the raw result is sent as the reason in a cmd 3003 reply.
        int rsp = 1;
        if (ret == 1) {
            rsp = 0;
        }
        AppMgrResponse response = new AppMgrResponse(
                "execute-deleteapp-rsp", fileName, rsp,
                ret);
        AppMgrCommandManager.sendCmd(3003, response,
                null);
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        int cmdID = msg.cmd();
        Log.d(TAG,TAG + " doCommand :" + cmdID);
        // The payload is read as a UTF-8 JCE stream, and each handler decodes its own struct from
        // it.
        JceInputStream is = msg.getInputStreamUTF8();

        // 3000, 3002 and 3004 are requests to act on locally; 3001, 3003 and 3005 are replies for
        // the listener. Unknown ids are ignored, and false is returned for every id, handled or
        // not.
        switch (cmdID) {
            case 3000:
                handleApkInstallRequest(is);
                break;
            case 3001:
                handleApkInstallQueryResponse(is);
                break;
            case 3002:
                handleAppMgrRequest(is);
                break;
            case 3003:
                handleMgrResponse(is);
                break;
            case 3004:
                handleFetchAppInfoRequest(is);
                break;
            case 3005:
                handlleFetchAppInfoResponse(is);
                break;
            default:
                break;

        }
        return false;
    }

    /**
     * Gathers app data in doInBackground and sends it back as one or more 3005 replies, all
     * carrying the request's reqId, flag and iconFlag.
     */
    public class FetchInstalledAppTask extends
            AsyncTask<FetchAppInfoRequest, Void, Void> {

        private void sendAppInfoResponseBySpliting(long reqId,
                                                   List<AppItemInfo> appInfoList, int flag, int iconFlag) {
            if (appInfoList.size() < 0) {
                QRomLog.e(TAG, "invalid result data. abort!!!");
            } else {

                int size = appInfoList.size();
                QRomLog.d(TAG, "app count = " + size);
                // Lists over 10 items go out in chunks of 10: partCount is size / 10, and k runs
                // from 0 to partCount, with the last pass taking the remainder. For example, 25
                // items give [0,10), [10,20) and [20,25), while exactly 20 give two full chunks
                // plus subList(20, 20), an empty chunk. 10 or fewer items go out in a single
                // reply.
                if (size > 10) {
                    int partCount = size / 10;
                    for (int k = 0; k <= partCount; k++) {
                        List<AppItemInfo> subList;
                        if (k < partCount)
                            subList = appInfoList.subList(k * 10, k * 10 + 10);

                        else
                            subList = appInfoList.subList(k * 10, size);
                        QRomLog.d(TAG, "subList.size is : " + subList.size());
                        sendAppInfoResponse(reqId, subList, flag, iconFlag);
                    }
                } else {
                    sendAppInfoResponse(reqId, appInfoList, flag, iconFlag);
                }
            }
        }

        private void sendAppInfoResponse(long reqId,
                                         List<AppItemInfo> appInfoList, int flag, int iconFlag) {
            final FetchAppInfoResponse response = new FetchAppInfoResponse(
                    "fetch-appinfo-rsp", reqId,
                    appInfoList, "", flag, iconFlag);
            if (response != null) {
                QRomLog.d(TAG, "after package FetchAppInfoResponse ： "
                        + response.toByteArray().length);

                // Sending is posted to mHandler, so it runs on the work thread rather than the
                // AsyncTask thread, and chunks posted in order are sent in that order.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        AppMgrCommandManager.sendCmd(
                                3005, response,
                                null);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(FetchAppInfoRequest... params) {
            // Only the first request passed to execute is used.
            FetchAppInfoRequest obj = params[0];
            long reqId = obj.getReqId();
            List<String> pkgNames = obj.getPkgName();
            int flag = obj.getFlag();
            int iconFlag = obj.getIconFlag();

            List<AppItemInfo> appInfoList = new ArrayList<AppItemInfo>();
            // The named-package lookup runs only for flag 1 with a non-empty name list. Every
            // other case, including flag 1 with a null or empty list, returns all installed apps.
            if (flag == 1 && pkgNames != null && pkgNames.size() > 0) {
                // special.
                appInfoList = ApplicationUtils.getAppInfoByPackageNames(
                        GlobalObj.g_appContext, pkgNames, iconFlag);
            } else {
                appInfoList = ApplicationUtils.getInstallAppListInfo(
                        GlobalObj.g_appContext, iconFlag);
            }

            // Without icons, the whole list goes in one reply; with icons, it is split into chunks
            // of ten, which keeps each message smaller. Any other iconFlag sends nothing.
            if (iconFlag == ApplicationManagerCore.FLAG_WITHOUT_ICON)
                sendAppInfoResponse(reqId, appInfoList, flag, iconFlag);

            else if (iconFlag == ApplicationManagerCore.FLAG_WITH_ICON) {
                sendAppInfoResponseBySpliting(reqId, appInfoList, flag, iconFlag);
            }

            return null;
        }

    }
}
