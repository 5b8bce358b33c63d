/*
 * Sends the media files of QQ messages over FileTransferManager and, when a transfer completes,
 * releases the matching waiting messages from QQMsgManager.pendingMessages to be posted to the
 * watch. sendMediaMsgFile loads the message from QQMsgDao, stores any new path, decodes a .slk
 * file to a .pcm stream via MobileQQApi, records the request id in mediaItemMap and starts the
 * transfer with this object as listener. Callbacks are matched by request id: onTransferComplete
 * marks the item ready and runs checkWaitMsgPostToWatchSide, while onTransferError schedules an
 * empty "qq_fake" transfer and possibly a resend 500 ms later. The map and the two sets belong to
 * the single instance built by getInstance and tie these paths together.
 */
package com.tencent.tws.phoneside.qq;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Pair;

import com.tencent.mobileqq.openapi.sdk.MobileQQApi;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.proto.QQMessageItem;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import qrom.component.log.QRomLog;

/**
 * 语音消息
 */

public class QQMediaMsgManager implements FileTransferListener {

    private static final String                  TAG         = "QQ.PHONE_DM.QQMediaMsgManager";
    /**
     * Appended to the external storage root by buildStreamPath to place decoded .pcm files.
     */
    public static final String TWS_DIR_PATH = "/tencent/tws/";
    private MobileQQApi                          mobileQQApi;
    private static QQMediaMsgManager             instance    = null;
    /**
     * Overwritten on every getInstance call and used later when posting messages to the watch.
     */
    private static Context                       appContext  = null;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates the manager, so the
     * delayed resend and empty-file runnables run on that thread.
     */
    private Handler                              handler     = new Handler() {
                                                             };

    private QQMsgDao                             messageDao;
    /**
     * Maps transfer request id to the message being sent. It is created on the first send, and
     * entries are removed in onTransferComplete and onTransferError.
     */
    private HashMap<Long, QQMessageItem> mediaItemMap;

    /** Request ids of empty "qq_fake" files still in transfer. */
    private final HashSet<Long> emptyFileReqIds = new HashSet<Long>();

    /** Message ids that have already been resent once after a transfer error. */
    private final HashSet<String> retriedMsgIds = new HashSet<String>();



    /**
     * The first call creates the instance with its context, and later calls reuse it but still
     * replace appContext.
     */
    public static QQMediaMsgManager getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new QQMediaMsgManager(context);
        }
        return instance;
    }

    private QQMediaMsgManager(Context context) {
        mobileQQApi = MobileQQApi.getInstance(context);
        messageDao = QQMsgDao.getInstance(context);
    }

    /** 发送媒体消息文件 */
    public void sendMediaMsgFile(String msgId, int mediaStatus, String mediaPath) {

        QRomLog.d(TAG + ".sendMediaMsgFile()", "msgId:" + msgId + "|mediaStatus:" + mediaStatus
                + "|mediaPath:" + mediaPath);
        // An unknown msgId ends the method with no transfer and no listener registration.
        QQMessageItem item = messageDao.getMessageItem(msgId);

        if (null != item) {
            
            // A fresh id is drawn on each call, even when the item has no path and nothing is
            // sent.
            long reqId = SeqGeneratorUtils.getInstance().genSeq();

            if (null == mediaItemMap) {

                mediaItemMap = new HashMap<Long, QQMessageItem>();
            }

            // A non-null path that differs from the stored one replaces it both in memory and in
            // QQMsgDao. A null path keeps whatever path the database holds.
            if (null != mediaPath) {
                if (!mediaPath.equals(item.mediaPath)) {

                    QRomLog.d(TAG + ".sendMediaMsgFile()", "item.mediaPath:" + item.mediaPath
                            + "|mediaPath:" + mediaPath);
                    item.mediaPath = mediaPath;
                    messageDao.updateMediaPath(msgId, mediaPath);

                } else {

                    QRomLog.d(TAG + ".sendMediaMsgFile()", "mediaPath equal item.mediaPath");
                }

            } else {

                QRomLog.e(TAG + ".sendMediaMsgFile()", "mediaPath is null");
            }

            if (null != item.mediaPath && !item.mediaPath.isEmpty()) {

                // For a .slk file the decoded stream is sent instead. msgId "m1" is written to <sd
                // root>/tencent/tws/stream_m1.pcm, and the sample rate comes from the second
                // element of the decode result. If storage is not mounted, streamPath is "" and
                // that empty path is what gets sent.
                if (isSilkFile(item.mediaPath)) {

                    String streamPath = buildStreamPath(item.msgId);
                    Pair<String, Integer> decodeSilkRet = mobileQQApi.decodeSilk(item.uin,
                            item.uinType, item.msgId, item.mediaPath, streamPath);

                    item.mediaPath = streamPath;
                    item.sampleRate = decodeSilkRet.second;

                    QRomLog.d(TAG + ".sendMediaMsgFile()", "sampleRate is " + item.sampleRate);

                } else {

                    QRomLog.d(TAG + ".sendMediaMsgFile()", "msgId:" + msgId + " not silk");
                }

                QRomLog.d(TAG + ".sendMediaMsgFile()", "reqId:" + reqId);
                QRomLog.d(TAG + ".sendMediaMsgFile()", "item.mediaPath:" + item.mediaPath);
                
                // The entry is stored before the transfer starts so that the callback for reqId
                // can find the item.
                mediaItemMap.put(reqId, item);
                
                FileTransferManager.getInstance().sendFile(reqId, item.mediaPath,
                        "qq_media");

            }

            QRomLog.d(TAG + ".sendMediaMsgFile()", "all media send ok");

             // The listener is set again on each call that found an item, even when no file was
             // sent.
             FileTransferManager.getInstance().setFileTransferListener(this);
            
        }

    }

    /** 返回是否是silk文件 */
    public boolean isSilkFile(String mediaPath) {
        // The suffix check is case-sensitive, so a path ending in ".SLK" is treated as not silk.
        return mediaPath.endsWith(".slk");
    }

    /**
     * 生成pcm文件的绝对路径，sd卡不可用时返回空串
     */
    public String buildStreamPath(String msgId) {
        String ret = "";
        String sdCardPath = getSdCardPath();
        if (sdCardPath != null) {
            ret = sdCardPath + TWS_DIR_PATH+ "stream_" + msgId + ".pcm";
        }
        return ret;
    }

    /**
     * sd card 存储绝对路径，未挂载时返回null
     */
    private static String getSdCardPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else
            return null;
    }

    @Override
    public void onTransferError(long requestId, String path, int errorCode) {

        QRomLog.d(TAG + ".onTransferError()", "fileName:" + path
                + "|requestId:" + requestId + "|errorCode:" + errorCode);

        // After 500 ms an empty "qq_fake" file goes first, and then a failed message of ours is
        // resent. That resend reloads the item from QQMsgDao and passes the in-memory path. After
        // a silk decode that path is the .pcm file, so the database path is overwritten with it
        // and no second decode happens. The failed request id is removed from mediaItemMap, and
        // each message is resent only once; errors of empty files are not followed up.
        if (emptyFileReqIds.remove(requestId)) {
            QRomLog.d(TAG + ".onTransferError()", "empty file mission , ingore");
            return;
        }
        // Ids that sendMediaMsgFile did not start give null here and fall to the branch that only
        // sends an empty file.
        final QQMessageItem item = mediaItemMap.remove(requestId);

        // add() returns false if the message was already resent. For example, if m1 fails, it is
        // resent; if that resend fails too, m1 is not resent but is dropped from the set, so a
        // later failure of m1 is resent again.
        if(item != null && retriedMsgIds.add(item.msgId)) {
            QRomLog.d(TAG + ".onTransferError()", "send mission , ingore");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendEmptyFile();
                    sendMediaMsgFile(item.msgId, item.mediaStatus, item.mediaPath);
                }
            }, 500);
        } else {
            if (item != null) {
                retriedMsgIds.remove(item.msgId);
            }
            QRomLog.d(TAG + ".onTransferError()", "other mission , ingore");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendEmptyFile();
                }
            }, 500);
        }

        
    }

    /**
     * Each call uses a fresh request id that is never put in mediaItemMap. Its completion is
     * therefore only logged, and its error is ignored.
     */
    public void sendEmptyFile() {
        String fileName = makeEmptyFile();
        long reqId = SeqGeneratorUtils.getInstance().genSeq();

        QRomLog.d(TAG + ".translateEmpty()", "reqId is :" + reqId + "|emptyFile:" + fileName);

        // Recording the id lets onTransferError drop this transfer's error at its first check, and
        // lets onTransferComplete clear it.
        emptyFileReqIds.add(reqId);

        FileTransferManager.getInstance().sendFile(reqId, fileName, "qq_fake");

        FileTransferManager.getInstance().setFileTransferListener(this);
    }

    /**
     * Builds <external storage>/tws/<yyyyMMddHHmmss>.amr, creating the folder if needed, and
     * writes a short fixed text into it. Two calls within the same second reuse the same file
     * name.
     */
    private String makeEmptyFile() {
        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "tws";

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String noeTime = simpleDateFormat.format(date);

        String fileName = noeTime + ".amr";

        String filePath = basePath + File.separator + fileName;

        File folder = new File(basePath);
        File file = new File(filePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // A failure to create the file is only printed; the write below is still attempted.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        FileUtils.writeFile(filePath, "just for test");
        QRomLog.d(TAG + ".makeEmptyFile()", "make file ok");
        return filePath;
    }

    @Override
    public void onTransferCancel(long requestId, int reason) {
        QRomLog.d(TAG + "onTransferCancel", "reason:" + reason);
    }

    @Override
    public void onTransferProgress(long requestId, String path, long totalTransSize) {
        QRomLog.d(TAG + "onTransferProgress", "fileName:" + path + "|progress:"
                + totalTransSize + "|requestId:" + requestId);
    }

    @Override
    public void onTransferComplete(long requestId, String path) {
        QRomLog.d(TAG + ".onTransferComplete()", "requestId:" + requestId + "|filePath:" + path);

        // Removing an id that is not in the set does nothing, so this is harmless for media
        // requests.
        emptyFileReqIds.remove(requestId);

        QQMessageItem item = mediaItemMap.get(requestId);

        if (null != item) {

            QRomLog.d(TAG + ".onTransferComplete()", "item is not null filePath：" + path);
            // The path reported by the transfer replaces the item's path, and status 1003 is what
            // checkWaitMsgPostToWatchSide also copies onto the cached message.
            item.mediaPath = path;
            // 媒体已就绪
            item.mediaStatus = 1003;
            mediaItemMap.remove(requestId);
            retriedMsgIds.remove(item.msgId);
            this.checkWaitMsgPostToWatchSide(item);
        } else {

            QRomLog.d(TAG + ".onTransferComplete()", "item is null ");
        }

    }

    /**
     * 文件传输完成后，用完成的音频消息补齐缓存中等待的消息，然后通过通道传输消息到watchSide
     * 
     * @param transferCompletedMessageItem 本次传输完成的消息
     */
    public void checkWaitMsgPostToWatchSide(QQMessageItem transferCompletedMessageItem) {

        QRomLog.d(TAG + ".checkWaitMsgPostToWatchSide()", "into checkWaitMsgPostToWatchSide");

        // The same Vector is held by QQMsgManager. Entries are taken out through the iterator so
        // the loop can keep going after a removal.
        Vector<QQMessageItem> cache = QQMsgManager.pendingMessages;
        ArrayList<QQMessageItem> postList = new ArrayList<QQMessageItem>();

        if (cache != null) {
            // 使用迭代器来循环,可以在循环中删除
            Iterator<QQMessageItem> iterator = cache.iterator();

            // Non-voice messages and the completed voice message are posted, while other voice
            // messages stay cached. A cache [text t1, voice m1, voice m2] with m1 completed posts
            // [t1, m1] and keeps [m2].
            while (iterator.hasNext()) {
                QQMessageItem qqMessageItem = iterator.next();
                Boolean isDelete = false;
                if (null != qqMessageItem) {
                    QRomLog.d(TAG + ".checkWaitMsgPostToWatchSide()",
                            "sampleRate:" + transferCompletedMessageItem.sampleRate + "|mediaPath:"
                                    + transferCompletedMessageItem.mediaPath);
                    // 2 为语音消息
                    if (qqMessageItem.msgType == 2) {

                        // 判断是否为本次完成的音频消息
                        if (qqMessageItem.msgId.equals(transferCompletedMessageItem.msgId)) {
                            // 取出本次完成的音频消息中的mediaPath和sampleRate，并置为已就绪
                            qqMessageItem.mediaPath = transferCompletedMessageItem.mediaPath;
                            qqMessageItem.mediaStatus = 1003;
                            qqMessageItem.sampleRate = transferCompletedMessageItem.sampleRate;
                            QRomLog.d(TAG + ".checkWaitMsgPostToWatchSide()", "match cache msgid:"
                                    + qqMessageItem.msgId);
                        } else {
                            isDelete = true;
                            QRomLog.d(TAG + ".checkWaitMsgPostToWatchSide()", "msgId not equal");
                        }
                    } else {
                        QRomLog.e(TAG + ".checkWaitMsgPostToWatchSide()", "msgType is not ptt");
                    }

                    if (!isDelete) {
                        postList.add(qqMessageItem);
                        iterator.remove();
                    } else {
                        QRomLog.e(TAG + ".checkWaitMsgPostToWatchSide()",
                                "other media task wait ");
                    }

                    QRomLog.d(TAG + ".checkWaitMsgPostToWatchSide()",
                            "postList.add qqMessageItem.msgId:" + qqMessageItem.msgId);
                } else {
                    // Null entries are logged and left in the cache.
                    QRomLog.e(TAG + ".checkWaitMsgPostToWatchSide()", "qqMessageItem is null");
                }
            }
        } else {

            QRomLog.e(TAG + ".checkWaitMsgPostToWatchSide()", "cache is null");
        }
        // 处理后的消息传输到watchSide
        QQMsgManager.getInstance(appContext).postNewMsgToWatch(postList);
    }
}
