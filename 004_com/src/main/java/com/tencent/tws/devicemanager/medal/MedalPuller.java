/*
 * Keeps one user's medal table, medal icon and animation files, and run summary on this device in
 * step with the server. Most of the work runs on one background HandlerThread. Public start
 * methods enqueue messages on PullerHandler, and server requests go through MedalWupManager, which
 * is given that same handler. The handler's *_SUCC cases read server responses from msg.obj and
 * turn them into database rows and shared-preference flags. Those flags (init done, list synced,
 * files pulled) decide on each later start call whether to ask the server again, download files,
 * or only check them. Icons and videos are fetched through Volley, checked by MD5, and written
 * only inside their configured folders.
 */
package com.tencent.tws.devicemanager.medal;

import TRom.GetMedalAnimationRsp;
import TRom.GetMedalIconListRsp;
import TRom.GetRunRecordRsp;
import TRom.GetUserMedalListRsp;
import TRom.MedalAnimation;
import TRom.MedalCdnItem;
import TRom.MedalIconItem;
import TRom.MedalIconWithMD5;
import TRom.RunRecord;
import TRom.UserMedalItem;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.alvalin.tws.ble.running.BleRunningDBManager;
import com.alvalin.tws.ble.running.LocalRunningRecord;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.data.Medal;
import com.tencent.running.data.Record;
import com.tencent.running.utils.CollectionUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.running.utils.FileLoader;
import com.tencent.tws.util.FileUtils;
import com.tencent.running.utils.FuncShakeUtils;
import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.running.utils.UIUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.adapter.MedalManager;
import com.tencent.tws.devicemanager.sports.data.DBManager;
import com.tencent.tws.devicemanager.sports.data.MedalImageItem;
import com.tencent.tws.devicemanager.sports.data.MedalVideoItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tws.component.log.TwsLog;

/**
 * Process-wide singleton whose fields are read and written from several threads: the puller
 * thread, Volley callbacks and the single-thread executor. New work is easiest to keep ordered by
 * posting it to mPullerHandler rather than by calling the private steps directly.
 */
public class MedalPuller {


     private static final String TAG = "MedalPuller";
     /**
      * Server gateway; init gives it mPullerHandler, the handler whose *_SUCC cases consume server
      * responses from msg.obj.
      */
     private MedalWupManager mMedalWupManager;
     /**
      * Background thread whose looper drives PullerHandler; release() quits it and clears this
      * field, after which messages sent to the handler are no longer processed.
      */
     private HandlerThread mPullerHandlerThread;
     private Looper mPullerLooper;
     private PullerHandler mPullerHandler;
     /**
      * Set only when init finds an isBohaiDevice or isLanjingDevice device. Every use here sits
      * behind that same check, so on other devices it stays null and must not be touched.
      */
     private BleRunningDBManager mBleRunningDBManager;
     private static MedalPuller sInstance;
     private MedalListener.OnQueryMedalListener mOnQueryMedalDataListener; //查询新的所有勋章数据
     /**
      * Overwritten by each startGetNewMedalList call; the result goes to whichever listener is
      * stored when the message is handled.
      */
     private MedalListener.OnQueryNewMedalListener mOnQueryNewMedalListener; //查询到新的勋章
     /**
      * Single worker that saves each downloaded icon bitmap and then asks for the next one, so
      * icon saves never run alongside each other.
      */
     private ExecutorService mExecutorService;
     /**
      * Pause flags read at the start of each download step; setting one stops a chain at its next
      * step but does not cancel requests Volley already holds.
      */
     private boolean mPauseDownloadMedal;
     private boolean mPauseDownloadMedalVideo;

     public static final int MSG_QUERY_LOCAL_MEDAL = 0; //查询本地勋章数据,运动记录
     public static final int MSG_GET_SERVER_MEDAL_DATA = 1; //查询服务器勋章数据
     public static final int MSG_SYNC_SERVER_DATA_SUCC = 2; //同步服务器勋章数据到本地
     public static final int MSG_GET_SERVER_MEDAL_IMAGE = 3; //获取服务器勋章图标数据
     public static final int MSG_SYNC_SERVER_IMAGE_SUCC = 4; //同步服务器勋章图标到本地
     public static final int MSG_PULL_SERVER_MEDAL_IMAGE = 5;  //下载新的勋章图标
     public static final int MSG_GET_NEW_MEDAL_LIST = 6; //获取新的勋章列表
     public static final int MSG_COMMIT_MEDAL_DATA_SUCC = 7; //上报单独勋章服务器成功
     public static final int MSG_COMMIT_MEDAL_LIST_DATA_SUCC = 18;//上报勋章列表到服务器成功
     public static final int MSG_QUERY_ALL_MEDAL = 8; //查询所有勋章
     public static final int MSG_VERIFY_MEDAL_IMAGE = 9; //校验勋章图标
     public static final int MSG_QUERY_LOCAL_RECORD = 10; //查询本地运动记录
     public static final int MSG_GET_SERVER_RECORD_SUCC = 11; //拉取服务器的运动记录数据
     public static final int MSG_SAVE_MEDAL_IMAGE = 12;  //保存勋章图标到本地
     public static final int MSG_GET_SERVER_MEDAL_VIDEO = 13; //获取服务器勋章视频数据
     public static final int MSG_VERIFY_MEDAL_VIDEO = 14; //校验勋章视频
     /**
      * The handler passes the GetMedalAnimationRsp in msg.obj to syncServerMedalVideoListToLocal.
      */
     public static final int MSG_SYNC_SERVER_VIDEO_SUCC = 15;
     /**
      * Starts downloadMedalVideo, which checks every stored video and fetches only missing or
      * MD5-mismatched files.
      */
     public static final int MSG_PULL_SERVER_MEDAL_VIDEO = 16;
     /**
      * Carries the retry count in arg1; sent, possibly delayed, by sendMsgSyncUnCommitMedal.
      */
     public static final int MSG_COMMIT_UNSYNC_MEDAL = 19;
     /**
      * Suffix that removeImageSuffix cuts at its first occurrence.
      */
     public final String IMAGE_SUFFIX = ".png"; //png文件后缀
     /**
      * A server folder key containing this prefix is split on FOLDER_UNDERLINE by
      * parseMedalSplashIconFolderName into numeric folder levels.
      */
     public final String FOLDER_PREFIX = "medal_static_";
     public final String FOLDER_UNDERLINE = "_";
     /**
      * Passed to ImageRequest as both maximum width and maximum height, so Volley decodes each
      * icon scaled to fit inside this square before it is re-encoded and saved.
      */
     private int mMedalWidth = 492;

     /**
      * Lock used only by the double-checked creation in getInstance.
      */
     private static Object obj = new Object();

     /**
      * The outer null check skips the lock once the instance exists; the inner check under obj
      * stops two threads that both saw null from each building an instance with its own
      * HandlerThread.
      */
     public static MedalPuller getInstance() {
        if (sInstance == null) {
            synchronized (obj) {
                if (sInstance == null) {
                    sInstance = new MedalPuller();
                }
             }
         }
         return sInstance;
     }


     /**
      * Private so instances come only from getInstance; constructing one starts the background
      * thread at once.
      */
     private MedalPuller() {
          init();
     }

     private void init(){
          // start() must come before getLooper(), which waits until the started thread has
          // prepared its looper, so the handler below is bound to a running queue.
          mPullerHandlerThread = new HandlerThread("PullerThread");
          mPullerHandlerThread.start();
          mPullerLooper = mPullerHandlerThread.getLooper();
          mPullerHandler = new PullerHandler(mPullerLooper);
          mMedalWupManager = MedalWupManager.getInstance();
          // Gives the server manager the same handler that consumes its responses, so both classes
          // share this thread's queue.
          mMedalWupManager.setHandler(mPullerHandler);
          if (DeviceTypeController.getInstance().isBohaiDevice() || DeviceTypeController.getInstance().isLanjingDevice()) {
               mBleRunningDBManager = BleRunningDBManager.getInstance();
          }
          mExecutorService = Executors.newSingleThreadExecutor();
     }

     /**
      * Order matters: the thread is quit, pending messages and callbacks are dropped, and the
      * singleton is cleared so the next getInstance builds a new object with a new thread.
      */
     public void unInit(){
          release();
          mPullerHandler.removeCallbacksAndMessages(null);
          sInstance = null;
     }

     /**
      * Calling this twice is harmless because of the null check. The handler field is kept, so
      * anything sent to it afterwards is not processed.
      */
     public void release(){
          if(mPullerHandlerThread != null){
               mPullerHandlerThread.quit();
               mPullerHandlerThread = null;
          }
     }

     public void startGetRecordFromServer(){
          TwsLog.d(TAG,"=========startGetRecordFromServer=========");
          // queryLocalRecord then runs on the puller thread and asks the server only when no local
          // summary exists.
          mPullerHandler.sendEmptyMessage(MSG_QUERY_LOCAL_RECORD);
     }

     private boolean isChineseEnv() {
          // Tests the language code of the app context's locale; a language of zh gives true, en
          // gives false.
          Locale locale = GlobelDef.getInstance().getContext().getResources().getConfiguration().locale;
          return locale.getLanguage().endsWith("zh");
     }

     //判断字符串是否为数字
     public boolean isNumeric(String str){
          // The pattern must match the whole string, so only unbroken ASCII digits pass; a sign,
          // space or decimal point, as in -1 or 1.5, gives false.
          Pattern pattern = Pattern.compile("[0-9]*");
          Matcher isNum = pattern.matcher(str);
          return isNum.matches();
     }

     public void startSyncMedalData(){
          // Runs on the puller thread. Without a device id nothing happens. An empty medal table
          // first clears the init and sync flags and seeds the default rows with initMedalDB;
          // then, only while the sync flag is false, it stores through setRomLanguage whether the
          // locale is Chinese and requests the user's medals, which syncServerMedalDataToLocal
          // applies.
          mPullerHandler.post(new Runnable() {
               @Override
               public void run() {
                    TwsLog.d(TAG,"=========startSyncMedalData=========");
                    // An empty user id is not checked here; initMedalDB returns early in that
                    // case, while the server request below is still sent.
                    String userId = DeviceTypeController.getInstance().getUserId();
                    String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                    if(TextUtils.isEmpty(deviceId)){
                         TwsLog.d(TAG,"startSyncMedalData failed. deviceId is empty");
                    }else{
                         boolean isTableEmpty = MedalDBManager.getInstance().isMedalDataTableEmpty(userId,deviceId);
                         TwsLog.d(TAG,"medal data table is empty:" + isTableEmpty);
                         // Clearing both flags makes a wiped table lead to a fresh server sync
                         // even when an earlier run had marked it done.
                         if(isTableEmpty){
                              MedalSharePrefUtils.saveInitMedalData(GlobelDef.getInstance().getContext(),false);
                              MedalSharePrefUtils.saveSyncMedalData(GlobelDef.getInstance().getContext(),false);
                              initMedalDB();
                         }
                         boolean getSyncMedalData = MedalSharePrefUtils.getSyncMedalData(GlobelDef.getInstance().getContext());
                         TwsLog.d(TAG,"SP getSyncMedalData:" + getSyncMedalData);
                         if(!getSyncMedalData){
                              if(isChineseEnv()){
                                   SharePreferenceUtils.setRomLanguage(GlobelDef.getInstance().getContext(), true);
                              }else{
                                   SharePreferenceUtils.setRomLanguage(GlobelDef.getInstance().getContext(), false);
                              }
                              mPullerHandler.sendEmptyMessage(MSG_GET_SERVER_MEDAL_DATA);
                         }
                    }
               }
          });
     }

     public void startSyncMedalImage(){
          // Unlike the other start methods this runs on the calling thread. The sync flag is set
          // once the server icon list is stored, and the pull flag once no undownloaded icon row
          // remains. No list yet: request it. List stored and all pulled: check one downloaded
          // file. List stored but not all pulled: continue downloading at once.
          TwsLog.d(TAG,"=========startSyncMedalImage=========");
          boolean isMedalImageTableEmpty = MedalDBManager.getInstance().isMedalImageTableEmpty();
          TwsLog.d(TAG,"startSyncMedalImage table is:" + isMedalImageTableEmpty);
          // An empty image table means any stored flags no longer match it, so both are cleared
          // and the branch below starts from the server request.
          if(isMedalImageTableEmpty){
               MedalSharePrefUtils.saveSyncMedalImage(GlobelDef.getInstance().getContext(),false);
               MedalSharePrefUtils.savePullMedalImage(GlobelDef.getInstance().getContext(),false);
          }
          boolean syncMedalImage = MedalSharePrefUtils.getSyncMedalImage(GlobelDef.getInstance().getContext());
          if(!syncMedalImage){
               mPullerHandler.sendEmptyMessage(MSG_GET_SERVER_MEDAL_IMAGE);
          }else{
               boolean pullMedalImage = MedalSharePrefUtils.getPullMedalImage(GlobelDef.getInstance().getContext());
               if(pullMedalImage){
                    mPullerHandler.sendEmptyMessage(MSG_VERIFY_MEDAL_IMAGE);
               }else{
                    downloadMedalIconList();
               }
          }
     }

     public void startSyncMedalVideo(){
          // Posted to the puller thread and skipped entirely when FuncShakeUtils.isFrequency
          // returns true for this key. Once the list is synced it always goes to
          // downloadMedalVideo, which re-checks every file by MD5 rather than relying on the pull
          // flag.
          mPullerHandler.post(new Runnable() {
               @Override
               public void run() {
                    if(!FuncShakeUtils.isFrequency("startSyncMedalVideo")) {
                         TwsLog.d(TAG, "=========startSyncMedalVideo=========");
                         boolean isMedalVideoTableEmpty = MedalDBManager.getInstance().isMedalVideoTableEmpty();
                         TwsLog.d(TAG, "isMedalVideoTableEmpty:" + isMedalVideoTableEmpty);
                         if (isMedalVideoTableEmpty) {
                              MedalSharePrefUtils.saveSyncMedalVideo(GlobelDef.getInstance().getContext(), false);
                              MedalSharePrefUtils.savePullMedalVideo(GlobelDef.getInstance().getContext(), false);
                         }
                         boolean syncMedalVideo = MedalSharePrefUtils.getSyncMedalVideo(GlobelDef.getInstance().getContext());
                         TwsLog.d(TAG, "Sp getSyncMedalVideo: " + syncMedalVideo);
                         if (!syncMedalVideo) {
                              mPullerHandler.sendEmptyMessage(MSG_GET_SERVER_MEDAL_VIDEO);
                         } else {
                              mPullerHandler.sendEmptyMessage(MSG_PULL_SERVER_MEDAL_VIDEO);
                         }
                    }
               }
          });
     }



     /**
      * Brings each stored video's isDownload value in line with its file: a valid file flagged 0
      * is set to 1, an invalid one flagged 1 is set to 0, and rows that already match are not
      * written. Rows come from getAllMedalVideos for the current device id.
      */
     @Deprecated
     @WorkerThread
     private void checkAllVideo(){
          TwsLog.d(TAG,"=========checkAllVideo=========");
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
          List<MedalVideoItem> medalVideoItemList =  MedalDBManager.getInstance().getAllMedalVideos(deviceId);
          if(CollectionUtils.isEmpty(medalVideoItemList)){
               TwsLog.d(TAG,"database medal video is empty");
          }else{
               for(MedalVideoItem medalVideoItem : medalVideoItemList){
                    boolean valid = checkMedalVideo(medalVideoItem);
                    if(valid && (medalVideoItem.getIsDownload() == 0)){
                         int res = MedalDBManager.getInstance().updateMedalVideoDownload(
                                 medalVideoItem.getFileName(),deviceId,1);
                         TwsLog.d(TAG,"update medal video download status .res:" + res + " , fileName:" +
                                 medalVideoItem.getFileName() + " , download:" + 1);
                    }else if(!valid && (medalVideoItem.getIsDownload() == 1)){
                         int res = MedalDBManager.getInstance().updateMedalVideoDownload(
                                 medalVideoItem.getFileName(),deviceId,0);
                         TwsLog.d(TAG,"update medal video download status .res:" + res + " , fileName:" +
                                 medalVideoItem.getFileName() + " , download:" + 0);
                    }
               }
          }
     }

     //配合checkAllVideo使用
     private boolean checkMedalVideo(MedalVideoItem medalVideoItem){
          // Read-only check, unlike verifyMedalVideo, which also writes the row. True only when
          // the URL is non-empty, the file exists under the item's folder, and its MD5 is non-null
          // and equal to the stored value.
          boolean result = false;

          if(TextUtils.isEmpty(medalVideoItem.getUrl())){
               TwsLog.d(TAG,"medal video item url is empty");
          }else{
               File file = new File(medalVideoItem.getFolder(),medalVideoItem.getFileName());
               if(!file.exists()){
                    TwsLog.d(TAG,"===verify local medal video not exist===");
               }else{
                    String fileMd5 = MedalUtils.getMD5ForFile(file.getAbsolutePath());
                    if(fileMd5 == null || !fileMd5.equals(medalVideoItem.getMD5())){
                         TwsLog.d(TAG,"===verify local medal video MD5 is wrong===");
                    }else{
                         result = true;
                    }
               }
          }
          return result;
     }

     private void downloadMedalVideo(){
          // Runs only on WiFi and while video download is not paused. It first moves or removes
          // the older video directory, then walks every stored video for the device and starts a
          // download for each one that fails checkMedalVideo. Downloads are started in the loop,
          // not chained, so several can be in flight at once; each success writes its file and
          // flag in saveMedalVideoToLocal.
          TwsLog.d(TAG,"=========downloadMedalVideo=========");
          final int network = NetworkUitls.getNetworkType();
          if(network != ConnectivityManager.TYPE_WIFI){
               TwsLog.d(TAG,"current network is not WIFI");
               return;
          }else{
               if(mPauseDownloadMedalVideo){
                    TwsLog.d(TAG, "download medal video task is paused");
                    return;
               }
          }
          File oldDir = new File(MedalManager.MEDAL_VIDEO_DIR_DEPRECATED);
          // When both directories exist the old one is deleted; otherwise it is renamed to the new
          // path, which is the folder saveMedalVideoToDB stores on each video row and
          // checkMedalVideo reads.
          if(oldDir.exists()) {
               File newDir = new File(MedalManager.MEDAL_VIDEO_DIR);
               if(newDir.exists()){
                    TwsLog.d(TAG,"delete " + MedalManager.MEDAL_VIDEO_DIR_DEPRECATED);
                    FileUtils.deleteFile(MedalManager.MEDAL_VIDEO_DIR_DEPRECATED);
               }else{
                    TwsLog.d(TAG,"rename " + MedalManager.MEDAL_VIDEO_DIR_DEPRECATED
                            + " to " + MedalManager.MEDAL_VIDEO_DIR);
                    FileUtils.fileRename(MedalManager.MEDAL_VIDEO_DIR_DEPRECATED,
                            MedalManager.MEDAL_VIDEO_DIR);
               }
          }
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
          List<MedalVideoItem> medalVideoItemList =  MedalDBManager.getInstance().queryAllMedalVideos(deviceId);
          TwsLog.d(TAG,"MedalVideo size:" + CollectionUtils.getSize(medalVideoItemList));
          if(CollectionUtils.isEmpty(medalVideoItemList)){
               return;
          }else{
               for (final MedalVideoItem medalVideoItem : medalVideoItemList){
                    boolean valid = checkMedalVideo(medalVideoItem);
                    // Files that already match their MD5 are not fetched again, and their
                    // isDownload value is left unchanged.
                    if(valid){
                         TwsLog.d(TAG, "current video is valid :" + medalVideoItem);
                         continue;
                    }
                    TwsLog.d(TAG, ">>> start download video :" + medalVideoItem);
                    VolleyController.getInstance().download(medalVideoItem.getUrl(),new FileLoader.FileListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failures are only logged; the file stays missing or wrong on disk,
                            // so the next downloadMedalVideo run tries it again.
                            TwsLog.d(TAG,"download medal video failed:"+medalVideoItem.getUrl()+" ,error:"+error);
                        }

                        @Override
                        public void onResponse(FileLoader.FileContainer response, boolean isImmediate) {
                            byte[] videoData = response.getData();
                            // A response with no bytes is dropped without touching disk or
                            // database, so that video is tried again on the next run.
                            if(videoData == null){
                                TwsLog.d(TAG,"download data is null");
                                return;
                            }else {
                                TwsLog.d(TAG, "<<< download medal video success: size="+videoData.length+" " + medalVideoItem.getUrl());
                                saveMedalVideoToLocal(medalVideoItem, videoData);
                            }
                        }
                    });
               }
          }
     }

     public void startGetNewMedalList(int trackId,MedalListener.OnQueryNewMedalListener listener){
        // The track id travels in arg1 to the MSG_GET_NEW_MEDAL_LIST case, which picks a
        // calculator by device type and reports its list, on the puller thread, to the listener
        // stored here.
        TwsLog.d(TAG,"=========startGetNewMedalList=========");
        Message msg = Message.obtain();
        msg.what = MSG_GET_NEW_MEDAL_LIST;
        msg.arg1 = trackId;
        mPullerHandler.sendMessage(msg);
        mOnQueryNewMedalListener = listener;
     }

     //暂停下载勋章图标
     public void pauseDownloadMedalImage(){
          mPauseDownloadMedal = true;
     }
     //暂停下载勋章视频
     public void pauseDownloadMedalVideo(){
          mPauseDownloadMedalVideo = true;
     }

     //继续下载勋章
     public void resumeDownloadMedalImage(){
          mPauseDownloadMedal = false;
     }

     //继续下载勋章视频
     public void resumeDownloadMedalVideo(){
          mPauseDownloadMedalVideo = false;
     }

    public void queryLocalRecord(){
        // Returns early with no network or an empty user or device id. Otherwise it checks
        // mBleRunningDBManager for isBohaiDevice/isLanjingDevice devices and DBManager for the
        // rest, and requests the server summary only when no local record is found; the reply is
        // handled in the MSG_GET_SERVER_RECORD_SUCC case.
        TwsLog.d(TAG,"=========queryLocalRecord=========");
        boolean isConnected = NetworkUitls.isNetworkConnected();
        if(!isConnected){
             TwsLog.d(TAG,"queryLocalRecord network is not use.");
             return;
        }
        String userID = DeviceTypeController.getInstance().getUserId();
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(deviceId)) {
            TwsLog.d(TAG, "queryLocalRecord userID or deviceId empty");
            return;
        }
        // This device check must match the one in init, because mBleRunningDBManager exists only
        // for these devices.
        if(DeviceTypeController.getInstance().isBohaiDevice() || DeviceTypeController.getInstance().isLanjingDevice()){
             LocalRunningRecord record = mBleRunningDBManager.queryRunningRecord(userID,DeviceModelHelper.getInstance().getCurrentDeviceId());
             if(record == null){
                  queryRecordFormServer();
             }
        }else{
             Record record = DBManager.getInstance().queryRecord(userID);
             if(record == null){
                  queryRecordFormServer();
             }
        }

    }

    private void queryRecordFormServer(){
        TwsLog.d(TAG,"=========queryRecordFormServer=========");
        mMedalWupManager.getRecordDataFromServer();
    }

    public void saveRecordToLocal(RunRecord runRecord){
        // Stores a server summary in DBManager. A null record is ignored; the pull-record
        // preference is set only when the insert reports success, so a failed insert leaves it
        // unset.
        TwsLog.d(TAG,"=========saveRecordToLocal=========");
        if(runRecord == null) {
            TwsLog.d(TAG,"saveRecordToLocal r");
            return;
        }
        TwsLog.d(TAG,"saveRecordToLocal record not null");
        Record record = convertRecord(runRecord);
        TwsLog.d(TAG,"record data:TotalDistance:" + record.getTotalDistance() + ",totalCostTime:"
            + record.getTotalCostTime() + ",delDistance:" + record.getfDelTotalDistance() + ",delTime:"
            + record.getlDelDuration() + ",totalCalories:" + record.getTotalCalories());
        boolean isInsertOK = DBManager.getInstance().insertRecordValues(record);
        if(isInsertOK){
             SharePreferenceUtils.setPullRecord(GlobelDef.getInstance().getContext(),true);
        }
    }

     public void saveBleRecordToLocal(RunRecord runRecord){
          // Counterpart of saveRecordToLocal that writes through mBleRunningDBManager, so it must
          // only run on isBohaiDevice/isLanjingDevice devices, where that manager is set.
          TwsLog.d(TAG,"=========saveRecordToLocal=========");
          if(runRecord == null) {
               TwsLog.d(TAG,"saveRecordToLocal r");
               return;
          }
          TwsLog.d(TAG,"saveRecordToLocal record not null");
          LocalRunningRecord record = convertBleRecord(runRecord);
          TwsLog.d(TAG,"record data:TotalDistance:" + record.getTotalDistance() + ",totalCostTime:"
                  + record.getTotalCostTime() + ",delDistance:" + record.getfDelTotalDistance() + ",delTime:"
                  + record.getlDelDuration() + ",totalCalories:" + record.getTotalCalories());
          boolean isInsertOK = mBleRunningDBManager.insertRunningRecordValues(record);
          if(isInsertOK){
               SharePreferenceUtils.setPullRecord(GlobelDef.getInstance().getContext(),true);
          }
     }
     private LocalRunningRecord convertBleRecord(RunRecord runRecord){
          // Copies totals and per-category bests from the server record. Each best carries a
          // server track id that getTrackIDAccordingServerID turns into the local track id for the
          // current user. Distances and speed are cast to long, dropping the fraction, so 1234.9
          // becomes 1234. Unlike convertRecord it sets the device id and no last distance.
          LocalRunningRecord rd = new LocalRunningRecord();
          rd.setCounts(runRecord.getIRunCount());
          rd.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
          String serverID = runRecord.getStLastTrackRecord().getSTrackId();
          String userID = DeviceTypeController.getInstance().getUserId();
          int trackId = mBleRunningDBManager.getTrackIDAccordingServerID(userID, serverID);
          rd.setLastTrackid(trackId);
          rd.setMaxCalories(runRecord.getStMaxCaloryOnceRecord().getIMaxCaloryOnce());
          String maxCaloryServerID = runRecord.getStMaxCaloryOnceRecord().getSTrackId();
          int MaxtrackId = mBleRunningDBManager.getTrackIDAccordingServerID(userID, maxCaloryServerID);
          rd.setMaxCaloriesTrackid(MaxtrackId);
          rd.setMaxSpeed((long) runRecord.getStMaxSpeedRecord().getFMaxSpeed());
          String maxSpeed = runRecord.getStMaxSpeedRecord().getSTrackId();
          int MaxSpeed = mBleRunningDBManager.getTrackIDAccordingServerID(userID, maxSpeed);
          rd.setMaxSpeedTrackid(MaxSpeed);
          rd.setMaxTime(runRecord.getStMaxDurationRecord().getLMaxDuration());
          String maxTime = runRecord.getStMaxDurationRecord().getSTrackId();
          int MaxTime = mBleRunningDBManager.getTrackIDAccordingServerID(userID, maxTime);
          rd.setMaxTime_trackId(MaxTime);
          rd.setTotalCalories(runRecord.iTotalCalories);
          rd.setTotalCostTime(runRecord.getLDuration());
          rd.setUserid(userID);
          rd.setTotalDistance((long)runRecord.ftotalDistance);
          rd.setMaxDistance((long) runRecord.getStMaxDistanceRecord().getFMaxDistance());
          String maxDistance = runRecord.getStMaxDistanceRecord().getSTrackId();
          int MaxDistance = mBleRunningDBManager.getTrackIDAccordingServerID(userID, maxDistance);
          rd.setMaxDistanceTrackid(MaxDistance);
          rd.setfDelTotalDistance((long)runRecord.fDelTotalDistance);
          rd.setiDelRunCount(runRecord.iDelRunCount);
          rd.setiDelTotalCalories(runRecord.iDelTotalCalories);
          rd.setlDelDuration(runRecord.lDelDuration);
          return rd;
     }
     private Record convertRecord(RunRecord runRecord){
        // Same mapping for DBManager, but distances and speed stay as floats and the last track's
        // distance is added. No device id is set; queryLocalRecord reads this table by user id
        // alone.
        Record rd = new Record();
        rd.setCounts(runRecord.getIRunCount());
        rd.setLastDistance(runRecord.getStLastTrackRecord().getFLastDistance());
        String serverID = runRecord.getStLastTrackRecord().getSTrackId();
        String userID = DeviceTypeController.getInstance().getUserId();
        int trackId = DBManager.getInstance().getTrackIDAccordingServerID(userID,serverID);
        rd.setLastTrackid(trackId);
        rd.setMaxCalories(runRecord.getStMaxCaloryOnceRecord().getIMaxCaloryOnce());
        String maxCaloryServerID = runRecord.getStMaxCaloryOnceRecord().getSTrackId();
        int MaxtrackId = DBManager.getInstance().getTrackIDAccordingServerID(userID,maxCaloryServerID);
        rd.setMaxCaloriesTrackid(MaxtrackId);
        rd.setMaxSpeed(runRecord.getStMaxSpeedRecord().getFMaxSpeed());
        String maxSpeed = runRecord.getStMaxSpeedRecord().getSTrackId();
        int MaxSpeed = DBManager.getInstance().getTrackIDAccordingServerID(userID,maxSpeed);
        rd.setMaxSpeedTrackid(MaxSpeed);
        rd.setMaxTime(runRecord.getStMaxDurationRecord().getLMaxDuration());
        String maxTime = runRecord.getStMaxDurationRecord().getSTrackId();
        int MaxTime = DBManager.getInstance().getTrackIDAccordingServerID(userID,maxTime);
        rd.setMaxTime_trackId(MaxTime);
        rd.setTotalCalories(runRecord.iTotalCalories);
        rd.setTotalCostTime(runRecord.getLDuration());
        rd.setUserid(userID);
        rd.setTotalDistance(runRecord.ftotalDistance);
        rd.setMaxDistance(runRecord.getStMaxDistanceRecord().getFMaxDistance());
        String maxDistance = runRecord.getStMaxDistanceRecord().getSTrackId();
        int MaxDistance = DBManager.getInstance().getTrackIDAccordingServerID(userID,maxDistance);
        rd.setMaxDistanceTrackid(MaxDistance);
        rd.setfDelTotalDistance(runRecord.fDelTotalDistance);
        rd.setiDelRunCount(runRecord.iDelRunCount);
        rd.setiDelTotalCalories(runRecord.iDelTotalCalories);
        rd.setlDelDuration(runRecord.lDelDuration);
        return rd;
    }

     //查询所以勋章数据
     public void queryAllMedalData(){
          TwsLog.d(TAG,"=========queryAllMedalData=========");
          // The result reaches the listener set with setQueryMedalDataListener, on the puller
          // thread.
          mPullerHandler.sendEmptyMessage(MSG_QUERY_ALL_MEDAL);
     }

     private void onQueryMedalDataCallback(){
          // No callback is made for an empty user or device id, a null or empty result, or a
          // missing listener; a waiting caller then gets nothing rather than an empty list.
          String userID = DeviceTypeController.getInstance().getUserId();
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
          if(TextUtils.isEmpty(userID) || TextUtils.isEmpty(deviceId)){
               TwsLog.d(TAG,"param invalid userId:" + userID + " deviceId:" + deviceId);
          }else {
               ArrayList<Medal> medalList = MedalDBManager.getInstance().queryAllMedalData(userID, deviceId);
               if (medalList != null && medalList.size() != 0 && mOnQueryMedalDataListener != null) {
                    mOnQueryMedalDataListener.onQueryMedal(medalList);
               }
          }
     }

     private void updateCurrentTrackMedalCount(int trackId){
          // Only devices that fail the isBohaiDevice/isLanjingDevice check are updated: the track
          // row gets the size of MedalCaculator's current-track list, or 0 when that list is null.
          // For the other devices the handler still calls this, and it does nothing.
          String userID = DeviceTypeController.getInstance().getUserId();
          if(!DeviceTypeController.getInstance().isBohaiDevice() && !DeviceTypeController.getInstance().isLanjingDevice()){
               ArrayList<Medal> medalList = MedalCaculator.getInstance().getCurrentTrackMedalList();
               DBManager.getInstance().updateTrackWithLocalCount(userID,trackId,medalList == null ? 0 : medalList.size());
          }
     }

    private void getMedalImageFromServer(){
        // Only sends the request; the returned icon list is applied in the
        // MSG_SYNC_SERVER_IMAGE_SUCC case.
        TwsLog.d(TAG,"=========getMedalImageFromServer=========");
        mMedalWupManager.getMedalImageList();
    }

     private void getMedalVideoFromServer(){
          // Only sends the request; the returned animation list is applied in the
          // MSG_SYNC_SERVER_VIDEO_SUCC case.
          TwsLog.d(TAG,"=========getMedalVideoFromServer=========");
          mMedalWupManager.GetMedalAnimation();
     }

     private void downloadMedalIconList(){
          // Downloads icons as a chain, one per step. Each step needs WiFi and no pause, then
          // takes one row for the device; a null row ends the chain and sets the pull flag. A row
          // whose file already matches is marked downloaded by verifyMedalImage and the method
          // recurses at once; otherwise a Volley request is queued whose success handler saves the
          // icon and calls this method again. A failed request ends the chain until the next
          // startSyncMedalImage.
          int network = NetworkUitls.getNetworkType();
          if(network != ConnectivityManager.TYPE_WIFI){
               TwsLog.d(TAG,"===current network is not WIFI===");
               return;
          }else{
               if(mPauseDownloadMedal){
                    TwsLog.d(TAG, "===download medal task is paused===");
                    return;
               }
          }
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
          MedalImageItem medalImageItem = MedalDBManager.getInstance().queryAllUnDownloadMedalImages(deviceId);
          if(medalImageItem == null){
               TwsLog.d(TAG,"===downloadMedalIconList===there is not un-download medal icon");
               MedalSharePrefUtils.savePullMedalImage(GlobelDef.getInstance().getContext(),true);
               return;
          }
          boolean check = verifyMedalImage(medalImageItem);
          if(check){
               // Each consecutive row that is already valid on disk adds one level of recursion.
               downloadMedalIconList();
          }else{
               ImageRequest imageRequest = getImageByVolley(medalImageItem);
               // Without a request queue the request is dropped and the chain stops; the pull flag
               // stays unset, so a later start tries again.
               if(VolleyController.getInstance().getRequestQueue() != null){
                    VolleyController.getInstance().getRequestQueue().add(imageRequest);
               }
          }
     }

     private void downloadMedalVideoList() {
          // Sequential chain like downloadMedalIconList, but it fetches raw bytes through a
          // FileLoader and does not check existing files first. Each success saves the bytes and
          // calls itself for the next row; a null row sets the pull-video flag, while an error or
          // a missing request queue ends the chain.
          TwsLog.d(TAG, "start download video");
          final int network = NetworkUitls.getNetworkType();
          if(network != ConnectivityManager.TYPE_WIFI){
               TwsLog.d(TAG,"===current network is not WIFI===");
               return;
          }else{
               if(mPauseDownloadMedalVideo){
                    TwsLog.d(TAG, "===download medalVideo task is paused===");
                    return;
               }
          }
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
          final MedalVideoItem medalVideoItem = MedalDBManager.getInstance().queryAllUnDownloadMedalVideos(deviceId);
          if(medalVideoItem == null){
               TwsLog.d(TAG,"===downloadMedalVideoList===there is not un-download medal video");
               MedalSharePrefUtils.savePullMedalVideo(GlobelDef.getInstance().getContext(),true);
          } else {
               if(VolleyController.getInstance().getRequestQueue() == null){
                  TwsLog.d(TAG,"RequestQueue  is null ");
               }else{
                  // The FileCache given here stores nothing and returns null for every URL, and
                  // caching is also switched off on the loader.
                  FileLoader fileLoader_video = new FileLoader(VolleyController.getInstance().getRequestQueue(), new FileLoader.FileCache() {
                     @Override
                     public void putData(String url, byte[] data) {

                     }

                     @Override
                     public byte[] getData(String url) {
                          return null;
                     }
                  });
                  fileLoader_video.setUseCache(false);
                  fileLoader_video.setmMastRunMainThread(false);
                  TwsLog.d(TAG,"fileLoader start:" + medalVideoItem.getUrl());
                  fileLoader_video.get(medalVideoItem.getUrl(), new FileLoader.FileListener() {
                     @Override
                     public void onErrorResponse(VolleyError error) {
                        TwsLog.d(TAG,"down load false:"+error);
                     }

                     @Override
                     public void onResponse(FileLoader.FileContainer response, boolean isImmediate) {
                        byte[] mp4 = response.getData();
                        TwsLog.d(TAG,"download mp4");
                        saveMedalVideoToLocal(medalVideoItem,mp4);
                        downloadMedalVideoList();
                     }
                  });
               }
          }
     }

     //在数据库中查询数据，验证每项勋章数据
     public void verifyMedalIconList(){
          TwsLog.d(TAG,"=========verifyMedalIconList=========");
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();

          // Checks a single downloaded row per call, not the whole list. A match returns; a
          // mismatch resets that row to not downloaded and clears the pull flag, so the next
          // startSyncMedalImage takes the download branch and fetches it again.
          MedalImageItem medalImageItem = MedalDBManager.getInstance().queryAllDownloadedMedalImages(deviceId);
          if(medalImageItem == null){
               TwsLog.d(TAG,"===downloadMedalIconList===every medal icon is verify succ");
               return;
          }
          boolean check = verifyMedalImage(medalImageItem);
          if(check){
               TwsLog.d(TAG,"===verifyMedalIconList===medal icon is verify succ");
               return;
          }else{
               medalImageItem.setIsDownload(0);
               String whereClause = "medal_image_filename=? AND device_id=?";
               String [] whereArgs = new String[] {medalImageItem.getFileName() , deviceId};
               MedalDBManager.getInstance().updateMedalImage(whereClause,whereArgs,medalImageItem);
               MedalSharePrefUtils.savePullMedalImage(GlobelDef.getInstance().getContext(),false);
               return;
          }
     }

     public void verifyMedalVideoIconList(){
          // Checks one downloaded video row. If it is valid, it goes on to check one icon through
          // verifyMedalIconList; if not, it resets that row to not downloaded and clears the
          // pull-video flag. With no downloaded video at all, no icon is checked either.
          TwsLog.d(TAG,"=========verifyMedalVideoIconList=========");
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();

          MedalVideoItem medalVideoItem = MedalDBManager.getInstance().queryAllDownloadedMedalVideos(deviceId);
          if(medalVideoItem == null){
               TwsLog.d(TAG,"===downloadMedalVideoIconList===every medal icon is verify succ");
               return;
          }
          boolean check = verifyMedalVideo(medalVideoItem);
          if(check){
               verifyMedalIconList();
          }else{
               medalVideoItem.setIsDownload(0);
               String whereClause = "medal_video_filename=? AND device_id=?";
               String [] whereArgs = new String[] {medalVideoItem.getFileName() , deviceId};
               MedalDBManager.getInstance().updateMedalVideo(whereClause,whereArgs,medalVideoItem);
               MedalSharePrefUtils.savePullMedalVideo(GlobelDef.getInstance().getContext(),false);
               return;
          }
     }
    //配合verifyMedalIconList使用
     private boolean verifyMedalImage(MedalImageItem medalImageItem){
          // On a match this also writes the row back with isDownload 1. A missing file and an MD5
          // mismatch both return false and leave the row unchanged. The file is looked up as
          // folder plus file name, the same place saveMedalIconToLocal writes.
          boolean result = false;
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
          File file = new File(medalImageItem.getFolder(),medalImageItem.getFileName());
          if(!file.exists()){
               TwsLog.d(TAG,"===verify local medal image MD5 is wrong===");
          }else{
               String fileMd5 = MedalUtils.getMD5ForFile(file.getAbsolutePath());
               if(!fileMd5.equals(medalImageItem.getMD5())){
                    TwsLog.d(TAG,"===verify local medal image MD5 is wrong===");
               }else{
                    TwsLog.d(TAG,"===verify local medal image MD5 is right===");
                    medalImageItem.setIsDownload(1);
                    String whereClause = "medal_image_filename=? AND device_id=?";
                    String [] whereArgs = new String[] {medalImageItem.getFileName() , deviceId};
                    MedalDBManager.getInstance().updateMedalImage(whereClause,whereArgs,medalImageItem);
                    result = true;
             }
          }
          return result;
     }

     private boolean verifyMedalVideo(MedalVideoItem medalVideoItem){
          // Video form of verifyMedalImage, with the same side effect of marking the row
          // downloaded on a match, keyed by file name and device id.
          boolean result = false;
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
          File file = new File(medalVideoItem.getFolder(),medalVideoItem.getFileName());
          if(!file.exists()){
               TwsLog.d(TAG,"===verify local medal video MD5 is wrong===");
          }else{
               String fileMd5 = MedalUtils.getMD5ForFile(file.getAbsolutePath());
               if(!fileMd5.equals(medalVideoItem.getMD5())){
                    TwsLog.d(TAG,"===verify local medal video MD5 is wrong===");
               }else{
                    TwsLog.d(TAG,"===verify local medal video MD5 is right===");
                    medalVideoItem.setIsDownload(1);
                    String whereClause = "medal_video_filename=? AND device_id=?";
                    String [] whereArgs = new String[] {medalVideoItem.getFileName() , deviceId};
                    MedalDBManager.getInstance().updateMedalVideo(whereClause,whereArgs,medalVideoItem);
                    result = true;
               }
          }
          return result;
     }

     //配合downloadMedalIconList使用
     private ImageRequest getImageByVolley(final MedalImageItem item){
          // Builds, but does not queue, a request decoded as RGB_565 and scaled to fit mMedalWidth
          // on both sides. Errors are only logged, which ends the download chain.
          String itemUrl = item.getUrl();
          ImageRequest imageRequest = new ImageRequest (itemUrl,
                  new Response.Listener<Bitmap>() {
                       @Override
                       public void onResponse(final Bitmap bitmap) {
                            // The bitmap is handed to mExecutorService, which saves it and then
                            // continues downloadMedalIconList, so saving and the next step run off
                            // the response thread and one at a time.
                            mExecutorService.submit(new Runnable() {
                                 @Override
                                 public void run() {
                                      saveMedalIconToLocal(item, bitmap);
                                      downloadMedalIconList();
                                 }
                            });
                       }
                  }, mMedalWidth, mMedalWidth,
                  Bitmap.Config.RGB_565,
                  new Response.ErrorListener() {
                       @Override
                       public void onErrorResponse(VolleyError error) {
                            TwsLog.d(TAG,"ImageRequest itemUrl" + item.getUrl() + " onErrorResponse :" + error.getMessage());
                       }
                  });
          return imageRequest;
     }

    private void saveMedalIconToLocal(final MedalImageItem item, Bitmap bitmap){
          // Writes only when folder and file name are set and the canonical file path lies inside
          // the folder, so a name such as ../x, which resolves to the parent, is refused. The
          // bitmap is re-encoded as PNG, where the quality value has no effect, and saved through
          // FileUtils.getFile with a trailing separator on the folder. Only a reported success
          // marks the row downloaded.
          TwsLog.d(TAG,"===saveMedalIconToLocal===" + item.getFolder() + "," + item.getFileName());
          String fileName = item.getFileName();
          if(item.getFolder() == null || fileName == null
                  || !isInsideFolder(new File(item.getFolder()), new File(item.getFolder(), fileName))){
               TwsLog.d(TAG,"medal image path is outside its folder:" + item.getFolder() + "," + fileName);
               return;
          }
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
          byte[] data = baos.toByteArray();
          String filePath = item.getFolder() + File.separator;
          boolean saveResult = FileUtils.getFile(data, filePath, fileName);
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
          if(saveResult){
               item.setIsDownload(1);
               // update medal image download status
               String whereClause = "medal_image_filename=? AND device_id=?";
               String [] whereArgs = new String[] {fileName , deviceId};
               MedalDBManager.getInstance().updateMedalImage(whereClause,whereArgs,item);
          }
          if(baos != null){
               try {
                    baos.close();
               } catch (IOException e) {
                    e.printStackTrace();
               }
          }
    }

     private void saveMedalVideoToLocal(final MedalVideoItem item, byte[] videoData){
        // Same folder check and flag update as saveMedalIconToLocal, but the downloaded bytes are
        // written unchanged. A failed write leaves isDownload as it was, so the file is fetched
        // again on a later run.
        TwsLog.d(TAG,"===saveMedalVideoToLocal===" + item.getFolder() + "," + item.getFileName());
        String fileName = item.getFileName();
        if(item.getFolder() == null || fileName == null
                || !isInsideFolder(new File(item.getFolder()), new File(item.getFolder(), fileName))){
            TwsLog.d(TAG,"medal video path is outside its folder:" + item.getFolder() + "," + fileName);
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] data = videoData;
        String filePath = item.getFolder() + File.separator;
        boolean saveResult = FileUtils.getFile(data, filePath, fileName);
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if(saveResult){
            item.setIsDownload(1);
            // update medal video download status
            String whereClause = "medal_video_filename=? AND device_id=?";
            String [] whereArgs = new String[] {fileName , deviceId};
            MedalDBManager.getInstance().updateMedalVideo(whereClause,whereArgs,item);
        }
        if(baos != null){
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

     private void syncServerMedalIconListToLocal(GetMedalIconListRsp response){
          // Each map key names a medal folder. The key itself becomes the file name of the large
          // icon under MEDAL_DIR, and the nested URL map supplies splash icons stored under the
          // folder parsed from the key. The sync flag is set only after every entry is processed,
          // then MSG_PULL_SERVER_MEDAL_IMAGE starts the download chain.
          TwsLog.d(TAG,"=========syncServerMedalIconListToLocal=========");
          Map<String, MedalIconItem> mIcon = response.getMIcon();
          for(Map.Entry<String,MedalIconItem> entry : mIcon.entrySet()){
               String folder = entry.getKey();
               MedalIconItem item = entry.getValue();
               saveMedalBgIconToDB(folder,item);
               saveMedalSplashIconToDB(folder,item);
          }
          MedalSharePrefUtils.saveSyncMedalImage(GlobelDef.getInstance().getContext(),true);
          mPullerHandler.sendEmptyMessage(MSG_PULL_SERVER_MEDAL_IMAGE);
     }

     private void syncServerMedalVideoListToLocal(GetMedalAnimationRsp response){
          // The list index is passed as a fallback file name, but saveMedalVideoToDB stores only
          // non-empty URLs and replaces it with a name cut from the URL. After the loop the sync
          // flag is set and MSG_PULL_SERVER_MEDAL_VIDEO starts downloadMedalVideo.
          TwsLog.d(TAG,"=========syncServerMedalVideoListToLocal=========");
          ArrayList<MedalAnimation> mIcon = response.getMedal_list();
          TwsLog.d(TAG, "MedalAnimation size:" + mIcon.size());

          for (int i = 0; i < mIcon.size(); i++) {
               String folder =  String.valueOf(i);
               MedalAnimation item = mIcon.get(i);
               saveMedalVideoToDB(folder, item);
          }
          MedalSharePrefUtils.saveSyncMedalVideo(GlobelDef.getInstance().getContext(), true);
          TwsLog.d(TAG, "Sp saveSyncMedalVideo true");
          mPullerHandler.sendEmptyMessage(MSG_PULL_SERVER_MEDAL_VIDEO);
     }

     private void saveMedalSplashIconToDB(String folder,MedalIconItem item){
          // Each entry maps a file name to a URL and MD5. The parsed folder must resolve inside
          // MEDAL_DIR and the file inside that folder; a null folder, a null name, or a path
          // escaping either level skips the entry. Stored rows start with isDownload 0 for the
          // current device.
          Map<String, MedalIconWithMD5> mUrl = item.getMUrl();
          for(Map.Entry<String,MedalIconWithMD5> entry : mUrl.entrySet()){
               String fileName  = entry.getKey();
               MedalIconWithMD5 value = entry.getValue();
               String sUrl = value.getSUrl();
               String sMd5 = value.getSMd5();
               // A non-numeric part in a prefixed key makes the parser throw
               // NumberFormatException, which is not caught in this method.
               String parsedFolder = parseMedalSplashIconFolderName(folder);
               TwsLog.d(TAG,"parsedFolder:" + parsedFolder + ",fileName:" + fileName
                       + ",sUrl:" + sUrl + ",sMd5:" + sMd5);
               if(parsedFolder == null || fileName == null
                       || !isInsideFolder(new File(MedalManager.MEDAL_DIR), new File(parsedFolder))
                       || !isInsideFolder(new File(parsedFolder), new File(parsedFolder, fileName))){
                    TwsLog.d(TAG,"skip medal image outside medal folder:" + parsedFolder + "," + fileName);
                    continue;
               }
               MedalImageItem medalImageItem = new MedalImageItem();
               medalImageItem.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
               medalImageItem.setFolder(parsedFolder);
               medalImageItem.setFileName(fileName);
               medalImageItem.setUrl(sUrl);
               medalImageItem.setMD5(sMd5);
               medalImageItem.setIsDownload(0);
               MedalDBManager.getInstance().insertMedalImage(medalImageItem);
          }
     }

     private void saveMedalBgIconToDB(String fileName,MedalIconItem item){
          // The value passed is the server's folder key, and it becomes the file name of the large
          // icon directly under MEDAL_DIR. Entries whose URL equals the marker breakinglight are
          // not stored.
          MedalIconWithMD5 stBig = item.getStBig();
          String sUrl = stBig.getSUrl();
          String sMd5 = stBig.getSMd5();
          if(!sUrl.equals("breakinglight")){
               MedalImageItem medalImageItem = new MedalImageItem();
               medalImageItem.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
               medalImageItem.setFolder(MedalManager.MEDAL_DIR);
               medalImageItem.setFileName(fileName);
               medalImageItem.setUrl(sUrl);
               medalImageItem.setMD5(sMd5);
               medalImageItem.setIsDownload(0);
               MedalDBManager.getInstance().insertMedalImage(medalImageItem);
          }
     }

     private void saveMedalVideoToDB(String fileName,MedalAnimation item){
          // Skips the breakinglight marker and empty URLs. The file name is the URL from the first
          // medal_ onward, so a URL ending in /v/medal_a.mp4 gives medal_a.mp4. The row is
          // inserted into MEDAL_VIDEO_DIR with isDownload 0 only when isMedalVideoExist reports no
          // matching row, so repeated syncs do not add copies.
          MedalCdnItem medalCdnItem = item.getMedal_animation();
          String sUrl = medalCdnItem.getUrl();
          String sMd5 = medalCdnItem.getMd5();
          if(!sUrl.equals("breakinglight") && !TextUtils.isEmpty(sUrl)){
              if(sUrl.length() != 0){
                  int index = sUrl.indexOf("medal_");
                  fileName = sUrl.substring(index,sUrl.length());
              }
              TwsLog.d(TAG, "fileName1:" + fileName
                      + ",sUrl1:" + sUrl + ",sMd51:" + sMd5);
              MedalVideoItem medalVideoItem = new MedalVideoItem();
              medalVideoItem.setDeviceID(DeviceModelHelper.getInstance().getCurrentDeviceId());
              medalVideoItem.setFolder(MedalManager.MEDAL_VIDEO_DIR);
              medalVideoItem.setFileName(fileName);
              medalVideoItem.setUrl(sUrl);
              medalVideoItem.setMD5(sMd5);
              medalVideoItem.setIsDownload(0);
              if(!MedalDBManager.getInstance().isMedalVideoExist(medalVideoItem)) {
                   boolean result = MedalDBManager.getInstance().insertMedalVideo(medalVideoItem);
                   TwsLog.d(TAG, "medal video insert " + result);
              }else{
                   TwsLog.d(TAG, "medal video is exist");
              }
          }
     }

     private boolean isInsideFolder(File base, File target){
          // Compares canonical paths, which resolve .. and symbolic links, and requires the target
          // to start with the base plus a separator. With base /m, /m/a.png passes, /m2/a.png
          // fails though it shares the text prefix, and /m itself fails. Any IOException while
          // resolving counts as outside.
          try {
               String basePath = base.getCanonicalPath();
               String targetPath = target.getCanonicalPath();
               return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
          } catch (IOException e) {
               return false;
          }
     }

     private String removeImageSuffix(String fileName){
          // Cuts at the first .png anywhere in the name, not only at the end: a.png gives a, and
          // a.png.bak also gives a.
          int indexOfSuffix = fileName.indexOf(IMAGE_SUFFIX);
          if(indexOfSuffix != -1){
               fileName = fileName.substring(0,indexOfSuffix);
          }
          return fileName;
     }

     // medal_static_1 => MEDAL_DIR/1
     // medal_static_1_1 => MEDAL_DIR/1/1
     // medal_static_1_2_<threshold> => MEDAL_DIR/1/2/50 below 1000, otherwise MEDAL_DIR/1/2/1000
     // other names with two underlines drop the threshold; more underlines return null
     // names without the prefix are returned unchanged
     private String parseMedalSplashIconFolderName(String folder) throws NumberFormatException{
          // Trace medal_static_1_2_1500: the rest is 1_2_1500, which has two underlines; standard
          // 1 and category 2 match, and 1500 is not below 1000, so the folder ends in /1/2/1000.
          // Each numeric part goes through Integer.parseInt, so a non-numeric part throws
          // NumberFormatException to the caller.
          String newFolderName = MedalManager.MEDAL_DIR;
          if(folder.indexOf(FOLDER_PREFIX) == -1){
               return folder;
          }
          String tempFolder = folder.substring(FOLDER_PREFIX.length());
          int indexOfFirstUnderline = tempFolder.indexOf(FOLDER_UNDERLINE);
          if(indexOfFirstUnderline == -1){
               int standard = Integer.parseInt(tempFolder);
               newFolderName = newFolderName + File.separator + standard;
          }else{
               int totalUnderLine = getUnderLineCount(tempFolder);
               if(totalUnderLine == 1){
                    String standardStr = tempFolder.substring(0,indexOfFirstUnderline);
                    String category = tempFolder.substring(indexOfFirstUnderline + 1);
                    int standard = Integer.parseInt(standardStr);
                    int categoryInt = Integer.parseInt(category);
                    newFolderName = newFolderName + File.separator + standard + File.separator + categoryInt;
               }else if(totalUnderLine == 2){
                    int indexOfSecondUnderline = tempFolder.lastIndexOf(FOLDER_UNDERLINE);
                    String standardStr = tempFolder.substring(0,indexOfFirstUnderline);
                    String categoryStr = tempFolder.substring(indexOfFirstUnderline + 1,indexOfSecondUnderline);
                    String thresholdStr = tempFolder.substring(indexOfSecondUnderline + 1);
                    int standard = Integer.parseInt(standardStr);
                    int category = Integer.parseInt(categoryStr);
                    int threshold = Integer.parseInt(thresholdStr);
                    if(standard == 1 && category==2){
                         if(threshold < 1000){
                              newFolderName = newFolderName + File.separator + standardStr + File.separator + categoryStr + File.separator
                                      + 50;
                         }else{
                              newFolderName = newFolderName + File.separator + standardStr + File.separator + categoryStr + File.separator
                                      + 1000;
                         }
                    }else{
                         newFolderName = newFolderName + File.separator + standard + File.separator + category;
                    }
               }else {
                    return null;
               }
          }

          return newFolderName;
     }

     private int getUnderLineCount(String srcStr){
          // Counts underlines as the length lost when all are removed: 1_2_500 has length 7 and
          // 12500 has length 5, so the count is 2.
          int beforeCount = srcStr.length();
          srcStr = srcStr.replaceAll("[_]","");
          int afterCount = srcStr.length();
          int totalUnderLine = beforeCount - afterCount;
          return totalUnderLine;
     }

     private void syncServerMedalDataToLocal(GetUserMedalListRsp response){
          // A null or empty server list marks the sync done at once. Otherwise only earned items
          // are applied, and the sync flag is set only when the last item in the list is earned
          // and applied successfully. For example, three items whose last one is not earned leave
          // the flag unset, so the next startSyncMedalData asks the server again.
          TwsLog.d(TAG,"=========syncServerMedalDataToLocal=========");
          ArrayList<UserMedalItem> serverMedalList =  response.getVMedals();
          if(serverMedalList == null || serverMedalList.size() == 0){
               MedalSharePrefUtils.saveSyncMedalData(GlobelDef.getInstance().getContext(),true);
               return;
          }else{
               int serverMedalSize = CollectionUtils.getSize(serverMedalList);
               TwsLog.d(TAG,"server medal size:" + serverMedalSize);
               int lastIndex = serverMedalSize - 1;
               for(int i = 0;i < serverMedalSize;i++){
                    UserMedalItem serverMedal = serverMedalList.get(i);
                    if(serverMedal != null && serverMedal.getIsGet()){
                         boolean isSuccess = syncServerToLocalEachMedal(serverMedal);
                         if(i == lastIndex && isSuccess){
                              TwsLog.d(TAG,"saveSyncMedalData status setting.");
                              MedalSharePrefUtils.saveSyncMedalData(GlobelDef.getInstance().getContext(),true);
                         }
                    }
               }
          }
     }

     private boolean syncServerToLocalEachMedal(UserMedalItem serverMedal){
          // Standard 4 is the standard insertMedalToDB gives its two break medals, which are
          // seeded with threshold 0, so they are matched without a threshold and take the
          // server's. A result of 0 or less counts as failure: -1 means no local row, 2 means
          // already earned and synced, and other values come from updateMedal.
          int eStandard = serverMedal.getEStandard();
          boolean result = true;
          int i = 0;
          if(eStandard == 4){
               i = syncServerBreakMedal(serverMedal);
               TwsLog.d(TAG,"syncServerBreakMedal result:" + i);
               if(i<=0){
                    result = false;
               }
          }else{
               i = syncServerNormalMedal(serverMedal);
               TwsLog.d(TAG,"syncServerNormalMedal result:" + i);
               if(i<=0){
                    result = false;
               }
          }
          return result;
     }

     private int syncServerNormalMedal(UserMedalItem serverMedal){
          // Finds the local row by user, standard, category, threshold and device, then marks it
          // earned and synced with the server's track id and time. The threshold key is the string
          // form of the server float, so a limit of 5 becomes 5.0. Returns -1 without a row, 2
          // when nothing needs changing, otherwise the result of updateMedal.
          TwsLog.d(TAG,"=========syncServerNormalMedal=========");
          int result = 0;
          String userID = DeviceTypeController.getInstance().getUserId();
          String standardStr = String.valueOf(serverMedal.getEStandard());
          String categoryStr = String.valueOf(serverMedal.getECategory());
          long insertTime = serverMedal.getLTime();
          String thresholdStr = String.valueOf(serverMedal.getFLimit());
          TwsLog.d(TAG,"NormalMedal STrackId:"+serverMedal.getSTrackId()+ " standard:" + standardStr + ",category:" + categoryStr + ","
                  + "insertTime:" + insertTime + ",threshold:" + thresholdStr);

          String strTrackId = serverMedal.getSTrackId();
          int trackId = 0;
          // The track id is trimmed and parsed; an empty or non-numeric value such as abc leaves
          // it at 0, while a space-padded 12 gives 12.
          if(!TextUtils.isEmpty(strTrackId)){
               try {
                    int temp = Integer.parseInt(strTrackId.trim());
                    trackId = temp;
               }catch (NumberFormatException e){
                    trackId = 0;
                    e.printStackTrace();
               }
          }
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
          String selection = "userid=? AND standard=? AND category=? AND threshold=? AND device_id=?";
          String[] selectionArgs = {userID,standardStr,categoryStr,thresholdStr,deviceId};
          Medal medal = MedalDBManager.getInstance().queryMedalBySelection(userID, selection, selectionArgs, true);
          if(medal == null){
               TwsLog.d(TAG,"database not contain this NormalMedal");
               result = -1;
          }else{
               if(medal.getIsGet() == 1 && medal.getIsSync() == 1){
                    TwsLog.d(TAG,"medal is already get and sync");
                    result = 2;
               }else{
                    medal.setIsGet(1);
                    medal.setIsSync(1);
                    medal.setTrackId(trackId);
                    medal.setInsertTime(insertTime);
                    TwsLog.d(TAG,"update normal medal :" + medal.toString());
                    result = MedalDBManager.getInstance().updateMedal(userID,selection,selectionArgs,medal);
               }
          }
          return result;
     }

     private int syncServerBreakMedal(UserMedalItem serverMedal){
          // Same flow as syncServerNormalMedal, but the row is matched without a threshold, and
          // the server threshold is written into it along with the earned and synced marks, track
          // id and time.
          TwsLog.d(TAG,"=========syncServerBreakMedal=========");
          int result = 0;
          String userID = DeviceTypeController.getInstance().getUserId();
          String standardStr = String.valueOf(serverMedal.getEStandard());
          String categoryStr = String.valueOf(serverMedal.getECategory());
          long insertTime = serverMedal.getLTime();
          float threshold = serverMedal.getFLimit();
          TwsLog.d(TAG,"BreakMedal STrackId:"+serverMedal.getSTrackId() + " standard:" + standardStr + ",category:" + categoryStr + ","
                  + "insertTime:" + insertTime + ",threshold:" + threshold);

          String strTrackId = serverMedal.getSTrackId();
          int trackId = 0;
          if(!TextUtils.isEmpty(strTrackId)){
               try {
                    int temp = Integer.parseInt(strTrackId.trim());
                    trackId = temp;
               }catch (NumberFormatException e){
                    trackId = 0;
                    e.printStackTrace();
               }
          }
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
          String selection = "userid=? AND standard=? AND category=? AND device_id=?";
          String[] selectionArgs = {userID,standardStr,categoryStr,deviceId};
          Medal medal = MedalDBManager.getInstance().queryMedalBySelection(userID, selection, selectionArgs, true);
          if(medal == null){
               TwsLog.d(TAG,"the database is not contain this BreakMedal");
               result = -1;
          }else{
               if(medal.getIsGet() == 1 && medal.getIsSync() == 1){
                    TwsLog.d(TAG,"medal is already get and sync");
                    result =  2;
               }else{
                    medal.setIsGet(1);
                    medal.setIsSync(1);
                    medal.setThreshold(threshold);
                    medal.setTrackId(trackId);
                    medal.setInsertTime(insertTime);
                    TwsLog.d(TAG,"update break medal :" + medal.toString());
                    result = MedalDBManager.getInstance().updateMedal(userID,selection,selectionArgs,medal);
               }
          }
          return result;
     }

    private void getMedalDataFromServer(){
        TwsLog.d(TAG,"=========getMedalDataFromServer=========");
        mMedalWupManager.getMedalDataFromServer();
    }


     public void commitMedalToServerSucc(Medal medal){
          // Handles MSG_COMMIT_MEDAL_DATA_SUCC: marks the given medal synced in memory and writes
          // it back, matched by user, standard, category, threshold and current device.
          medal.setIsSync(1);
          String userID = DeviceTypeController.getInstance().getUserId();
          String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
          String selection = "userid=? AND standard=? AND category=? AND threshold=? AND device_id=?";
          String[] selectionArgs = {userID,String.valueOf(medal.getStandard()),String.valueOf(medal.getCategory()),String.valueOf(medal.getThreshold()),deviceId};
          MedalDBManager.getInstance().updateMedal(userID,selection,selectionArgs,medal);
     }

     public void commitMedalToServerSucc(List<Medal> medalList){
          // List form of the above; a list that CollectionUtils.isEmpty reports as empty writes
          // nothing, and each medal is written in its own update.
          if(!CollectionUtils.isEmpty(medalList)){
               for(Medal medal : medalList){
                    medal.setIsSync(1);
                    String userID = DeviceTypeController.getInstance().getUserId();
                    String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                    String selection = "userid=? AND standard=? AND category=? AND threshold=? AND device_id=?";
                    String[] selectionArgs = {userID,String.valueOf(medal.getStandard()),String.valueOf(medal.getCategory()),String.valueOf(medal.getThreshold()),deviceId};
                    MedalDBManager.getInstance().updateMedal(userID,selection,selectionArgs,medal);
               }
          }
     }

     public void initMedalDB(){
          // Seeds the default medal rows for the current user and device. It needs both ids and
          // returns early when isCurrentMedalExist already reports rows. Every insert is attempted
          // and counted, and the init flag is set after the loop even when some inserts fail.
          TwsLog.d(TAG,"=========initMedalDB=========");
          String userID = DeviceTypeController.getInstance().getUserId();
          if(TextUtils.isEmpty(userID)){
               TwsLog.e(TAG,"initMedalDB userId is empty");
               return;
          }
          String deviceID = DeviceModelHelper.getInstance().getCurrentDeviceId();
          if(TextUtils.isEmpty(deviceID)){
              TwsLog.e(TAG,"initMedalDB deviceId is empty");
              return;
          }
          boolean isExist = MedalDBManager.getInstance().isCurrentMedalExist(userID,DeviceModelHelper.getInstance().getCurrentDeviceId());
          if(isExist){
               TwsLog.d(TAG,"Current Medal is Exist");
               return;
          }
          ArrayList<Medal> insertMedalList = insertMedalToDB(GlobelDef.getInstance().getContext(), userID);
          int total = 0;
          int size = insertMedalList.size();
          for(int i = 0;i < size ;i++){
               Medal medal = insertMedalList.get(i);
               boolean insertResult = MedalDBManager.getInstance().insertMedal(medal);
               if(insertResult){
                    total++;
                    TwsLog.d(TAG,"insert success. " + medal.toString());
               }else{
                    TwsLog.d(TAG,"insert failed. " + medal.toString());
               }
          }
          MedalSharePrefUtils.saveInitMedalData(GlobelDef.getInstance().getContext(),true);
          TwsLog.d(TAG,"initMedalDB total init medal data " + total + " row");
     }

     private ArrayList<Medal> insertMedalToDB(Context mContext,String userID){
          // Builds, without writing, one Medal per entry of five threshold arrays plus two break
          // medals. Standard/category pairs are 1/1 single distance, 1/2 total distance, 2/6
          // persist days, 2/7 total days, 3/8 calories, and 4/9 and 4/10 for the break medals,
          // which start at threshold 0. Thresholds go through Integer.parseInt, so a non-integer
          // array entry throws.
          TwsLog.d(TAG,"=========insertMedalToDB=========");
          ArrayList<Medal> medalList = new ArrayList<Medal>();
          String userId = DeviceTypeController.getInstance().getUserId();
          Resources res = GlobelDef.getInstance().getContext().getResources();
          String[] singleDistanceMedal = res.getStringArray(R.array.medal_single_distance);
          for (int i = 0; i < singleDistanceMedal.length; i++) {
               Medal singleDistanceMedalItem = new Medal();
               singleDistanceMedalItem.setUserId(userId);
               singleDistanceMedalItem.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
                    singleDistanceMedalItem.setStandard(1);
                    singleDistanceMedalItem.setCategory(1);
                    singleDistanceMedalItem.setThreshold(Integer.parseInt(singleDistanceMedal[i]));
                    singleDistanceMedalItem.setIcon("R.drawable.ic_launcher");
                    singleDistanceMedalItem.setTrackId(0);
                    // Positions 6 and 7 of the single-distance array get their own text resources;
                    // every other position shares one.
                    if (i == 6) {
                        singleDistanceMedalItem.setText(res.getString(R.string.medal_single_distance_21));
                    } else if (i == 7) {
                        singleDistanceMedalItem.setText(res.getString(R.string.medal_single_distance_42));
                    } else {
                        singleDistanceMedalItem.setText(res.getString(R.string.medal_single_distance));
                    }
                    medalList.add(singleDistanceMedalItem);
          }

          String[] totalDistanceMedal = res.getStringArray(R.array.medal_total_distance);
          for (int i = 0; i < totalDistanceMedal.length; i++) {
               Medal totalDistanceMedalItem = new Medal();
               totalDistanceMedalItem.setUserId(userId);
               totalDistanceMedalItem.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
                    totalDistanceMedalItem.setStandard(1);
                    totalDistanceMedalItem.setCategory(2);
                    totalDistanceMedalItem.setThreshold(Integer.parseInt(totalDistanceMedal[i]));
                    totalDistanceMedalItem.setIcon("R.drawable.ic_launcher");
                    totalDistanceMedalItem.setTrackId(0);
                    totalDistanceMedalItem.setText(res.getString(R.string.medal_total_distance));
                    medalList.add(totalDistanceMedalItem);
          }

          String[] persistDaysMedal = res.getStringArray(R.array.medal_persist_days);
          for (int i = 0; i < persistDaysMedal.length; i++) {
               Medal persistDaysMedalItem = new Medal();
               persistDaysMedalItem.setUserId(userId);
               persistDaysMedalItem.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
                    persistDaysMedalItem.setStandard(2);
                    persistDaysMedalItem.setCategory(6);
                    persistDaysMedalItem.setThreshold(Integer.parseInt(persistDaysMedal[i]));
                    persistDaysMedalItem.setIcon("R.drawable.ic_launcher");
                    persistDaysMedalItem.setTrackId(0);
                    persistDaysMedalItem.setText(res.getString(R.string.medal_persist_days));
                    medalList.add(persistDaysMedalItem);
          }

          String[] totalDaysMedal = res.getStringArray(R.array.medal_total_days);
          for (int i = 0; i < totalDaysMedal.length; i++) {
               Medal totalDaysMedalItem = new Medal();
               totalDaysMedalItem.setUserId(userId);
               totalDaysMedalItem.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
                    totalDaysMedalItem.setStandard(2);
                    totalDaysMedalItem.setCategory(7);
                    totalDaysMedalItem.setThreshold(Integer.parseInt(totalDaysMedal[i]));
                    totalDaysMedalItem.setIcon("R.drawable.ic_launcher");
                    totalDaysMedalItem.setTrackId(0);
                    totalDaysMedalItem.setText(res.getString(R.string.medal_total_days));
                    medalList.add(totalDaysMedalItem);
          }

          String[] caloriesMedal = res.getStringArray(R.array.medal_calories);
          for (int i = 0; i < caloriesMedal.length; i++) {
               Medal caloriesMedalItem = new Medal();
               caloriesMedalItem.setUserId(userId);
               caloriesMedalItem.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
                    caloriesMedalItem.setStandard(3);
                    caloriesMedalItem.setCategory(8);
                    caloriesMedalItem.setThreshold(Integer.parseInt(caloriesMedal[i]));
                    caloriesMedalItem.setIcon("R.drawable.ic_launcher");
                    caloriesMedalItem.setTrackId(0);
                    caloriesMedalItem.setText(res.getString(R.string.medal_calory));
                    medalList.add(caloriesMedalItem);
          }

          Medal breakDistanceMedal = new Medal();
          breakDistanceMedal.setUserId(userId);
          breakDistanceMedal.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
          breakDistanceMedal.setStandard(4);
          breakDistanceMedal.setCategory(9);
          breakDistanceMedal.setThreshold(0);
          breakDistanceMedal.setIcon("R.drawable.ic_launcher");
          breakDistanceMedal.setTrackId(0);
          breakDistanceMedal.setIsGet(0);
          breakDistanceMedal.setText(res.getString(R.string.medal_break_distance));
          medalList.add(breakDistanceMedal);

          Medal breakSpeedMedal = new Medal();
          breakSpeedMedal.setUserId(userId);
          breakSpeedMedal.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
          breakSpeedMedal.setStandard(4);
          breakSpeedMedal.setCategory(10);
          breakSpeedMedal.setThreshold(0);
          breakSpeedMedal.setIcon("R.drawable.ic_launcher");
          breakSpeedMedal.setTrackId(0);
          breakSpeedMedal.setIsGet(0);
          breakSpeedMedal.setText(res.getString(R.string.medal_break_speed));
          medalList.add(breakSpeedMedal);
          return medalList;
     }

     public void setQueryMedalDataListener(MedalListener.OnQueryMedalListener listener){
          // Replaces any previous listener; onQueryMedalDataCallback invokes it on the puller
          // thread.
          mOnQueryMedalDataListener = listener;
     }

     public void sendMsgSyncUnCommitMedal(long delayTime,int retryCount){
          // Does nothing until the medal sync flag is set, so local medals are pushed only after
          // the server list has been applied. A negative delay or retry count is clamped to 0, so
          // a delay of -5 sends at once.
          boolean getSyncMedalData = MedalSharePrefUtils.getSyncMedalData(UIUtils.getContext());
          if(!getSyncMedalData){
               TwsLog.d(TAG,"SP getSyncMedalData is false. no need SyncUnCommitMedal");
               return;
          }
          TwsLog.d(TAG,"===sendMsgSyncUnCommitMedal=== delayTime:" + delayTime + ",retryCount:" + retryCount);
          long delay = delayTime < 0 ? 0 : delayTime;
          Message msg = Message.obtain();
          msg.what = MSG_COMMIT_UNSYNC_MEDAL;
          msg.arg1 = retryCount < 0 ? 0 : retryCount;
          mPullerHandler.sendMessageDelayed(msg,delay);
     }

     private void startSyncUnCommitMedal(int retryCount){
          // Queries medals not yet committed for the user and device and, if any, hands them with
          // the retry count to MedalWupManager. The MSG_COMMIT_MEDAL_DATA_SUCC and
          // MSG_COMMIT_MEDAL_LIST_DATA_SUCC cases are the ones that mark medals synced.
          TwsLog.d(TAG,"===startSyncUnCommitMedal=== retryCount:" + retryCount);
          String userID = DeviceTypeController.getInstance().getUserId();
          String deviceId =  DeviceModelHelper.getInstance().getCurrentDeviceId();
          ArrayList<Medal> unCommitMedal = MedalDBManager.getInstance().queryUnCommitMedal(userID,deviceId);
          TwsLog.d(TAG,"query not sync medals size:" + CollectionUtils.getSize(unCommitMedal));
          if(unCommitMedal == null || unCommitMedal.size() == 0){
               return;
          }
          mMedalWupManager.commitMedalToServer(unCommitMedal,retryCount);
     }

    /**
     * Handles every message on the puller thread one at a time, so the steps it calls never
     * overlap with each other; Volley callbacks and executor tasks still run on their own threads.
     */
    class PullerHandler extends Handler{
         public PullerHandler(Looper looper){
              super(looper);
         }

         @Override
         public void handleMessage(Message msg) {
              switch (msg.what){
                   case MSG_GET_SERVER_MEDAL_DATA:
                        getMedalDataFromServer();
                        break;
                   case MSG_SYNC_SERVER_DATA_SUCC:
                        // The *_SUCC cases cast msg.obj to the matching response type; a different
                        // object would fail the cast on this thread.
                        GetUserMedalListRsp getUserMedalListRsp = (GetUserMedalListRsp)msg.obj;
                        syncServerMedalDataToLocal(getUserMedalListRsp);
                        break;
                   case MSG_GET_SERVER_MEDAL_IMAGE:
                        getMedalImageFromServer();
                        break;
                   case MSG_SYNC_SERVER_IMAGE_SUCC:
                        GetMedalIconListRsp getMedalIconListRsp =(GetMedalIconListRsp) msg.obj;
                        syncServerMedalIconListToLocal(getMedalIconListRsp);
                        break;
                   case MSG_GET_SERVER_MEDAL_VIDEO:
                        getMedalVideoFromServer();
                        break;
                   case MSG_SYNC_SERVER_VIDEO_SUCC:
                        GetMedalAnimationRsp getMedalAnimationRsp =(GetMedalAnimationRsp) msg.obj;
                        syncServerMedalVideoListToLocal(getMedalAnimationRsp);
                        break;
                   // Video pulls go to downloadMedalVideo, which starts one download per invalid
                   // file, rather than to the one-at-a-time downloadMedalVideoList chain.
                   case MSG_PULL_SERVER_MEDAL_VIDEO:
                       downloadMedalVideo();
                       break;
                   // Starts the icon chain on the puller thread; after the first icon arrives, the
                   // chain continues on mExecutorService.
                   case MSG_PULL_SERVER_MEDAL_IMAGE:
                        downloadMedalIconList();
                        break;
                   case MSG_GET_NEW_MEDAL_LIST:
                        int trackId = msg.arg1;
                        // isBohaiDevice/isLanjingDevice devices use BleMedalCaculator and the rest
                        // use MedalCaculator. Both branches compute the new medals for the track,
                        // update the track's count, which does nothing for the first group, and
                        // send the calculator's per-category list to the listener if one is set.
                        if(DeviceTypeController.getInstance().isBohaiDevice() || DeviceTypeController.getInstance().isLanjingDevice()){
                             BleMedalCaculator.getInstance().obtainNewMedalList(trackId);
                             updateCurrentTrackMedalCount(trackId);
                             if(mOnQueryNewMedalListener != null){
                                  mOnQueryNewMedalListener.onQueryNewMedal(BleMedalCaculator.getInstance().getMaxInCatoryMedalList());
                             }
                        }else{
                             MedalCaculator.getInstance().obtainNewMedalList(trackId);
                             updateCurrentTrackMedalCount(trackId);
                             if(mOnQueryNewMedalListener != null){
                                  mOnQueryNewMedalListener.onQueryNewMedal(MedalCaculator.getInstance().getMaxInCatoryMedalList());
                             }
                        }
                        break;
                   case MSG_COMMIT_MEDAL_DATA_SUCC:
                        Medal medal = (Medal) msg.obj;
                        commitMedalToServerSucc(medal);
                        break;
                   case MSG_COMMIT_MEDAL_LIST_DATA_SUCC:
                        List<Medal> medalList = (List<Medal>)msg.obj;
                        commitMedalToServerSucc(medalList);
                        break;
                   case MSG_QUERY_ALL_MEDAL:
                        onQueryMedalDataCallback();
                        break;
                   case MSG_QUERY_LOCAL_RECORD:
                        queryLocalRecord();
                        break;
                   case MSG_GET_SERVER_RECORD_SUCC:
                        GetRunRecordRsp rsp = (GetRunRecordRsp)msg.obj;
                        // The record may be null; both save methods then return without writing.
                        RunRecord record = rsp.getStRunRecord();
                       if (DeviceTypeController.getInstance().isBohaiDevice() || DeviceTypeController.getInstance().isLanjingDevice()) {
                           saveBleRecordToLocal(record);
                       } else {
                           saveRecordToLocal(record);
                       }
                        break;
                   case MSG_VERIFY_MEDAL_IMAGE:
                        verifyMedalIconList();
                        break;
                   case MSG_VERIFY_MEDAL_VIDEO:
                       verifyMedalVideoIconList();
                       break;
                   case MSG_COMMIT_UNSYNC_MEDAL:
                       // arg1 was already clamped to at least 0 in sendMsgSyncUnCommitMedal.
                       int retryCount = msg.arg1;
                       startSyncUnCommitMedal(retryCount);
                       break;
                   default:
                        break;
              }
         }
    }
}
