/*
 * Converts download task data to and from Android Bundles, sends it as broadcasts limited to the
 * download provider's package, estimates progress, and percent-encodes Chinese runs in URLs. Both
 * send methods build an Intent whose download extra comes from putDownloadDataToBundle; a receiver
 * rebuilds the data with getDownloadDataFromBundle using the same string keys. The two Bundle
 * methods must stay in step, since a key written under one name and read under another silently
 * falls back to the read-side default.
 */
package com.tencent.tws.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.db.DownloadProvider;

public final class QRomDownloadUtils {
	/**
	 * Matches runs of CJK ideographs in the range U+4E00 to U+9FA5, and the + makes each whole run
	 * one match so it is encoded in a single call.
	 */
	private static final String ZH_PATTERN = "[\u4e00-\u9fa5]+";//中文正则表达式
    /**
     * Both action strings take the provider's package name as a prefix, so they must be built the
     * same way on the sending and receiving sides.
     */
    public static final String ACTION_START_DOWNLOAD = DownloadProvider.getPackageName() + ".engine.action.START_DOWNLOAD";
    public static final String ACTION_DOWNLOAD_STATE = DownloadProvider.getPackageName() + ".engine.action.DOWNLOAD_STATE";
    public static final String KEY_INTENT_FLAG = "KEY_INTENT_FLAG";
    public static final String KEY_PAGE_INDEX = "KEY_EXPAND_INDEX";
    public static final String KEY_DOWNLOAD_DATA = "KEY_DOWNLOAD_DATA";
    public static final String KEY_TASK_ID = "KEY_TASK_ID";

    /**
     * 发送下载广播.
     *
     * @param context 上下文.
     * @param flag    下载操作类型.
     * @param data    下载数据.
     */
    public static void sendDownloadBroadcast(Context context, int flag, QRomDownloadData data) {
        // Null data sends nothing at all rather than an empty broadcast.
        if (data == null) {
            return;
        }
        Intent intent = new Intent(ACTION_START_DOWNLOAD);
        // Setting the package restricts delivery to receivers in the provider's package.
        intent.setPackage(DownloadProvider.getPackageName());
        intent.putExtra(KEY_INTENT_FLAG, flag);
        // The flag travels beside the Bundle, not inside it, so receivers read it from the Intent
        // itself.
        intent.putExtra(KEY_DOWNLOAD_DATA, QRomDownloadUtils.putDownloadDataToBundle(data));
        context.sendBroadcast(intent);
    }

    /**
     * 发送下载状态广播.
     *
     * @param context 上下文.
     * @param data    下载数据.
     */
    public static void sendDownloadStateBroadcast(Context context, QRomDownloadData data) {
        if (data == null) {
            return;
        }
        Intent intent = new Intent(ACTION_DOWNLOAD_STATE);
        // Unlike the start broadcast, no operation flag is sent here, only the data.
        intent.setPackage(DownloadProvider.getPackageName());
        intent.putExtra(KEY_DOWNLOAD_DATA, QRomDownloadUtils.putDownloadDataToBundle(data));
        context.sendBroadcast(intent);
    }

    /**
     * 将下载数据Bundle化.
     *
     * @param data 下载数据.
     * @return bundle数据.
     */
    public static Bundle putDownloadDataToBundle(QRomDownloadData data) {
        Bundle bundle = null;
        if (data != null) {
            bundle = new Bundle();
            bundle.putInt("KEY_ID", data.getId());
            bundle.putString("KEY_URL", data.getUrl());
            bundle.putString("KEY_TITLE", data.getTitle());
            bundle.putString("KEY_FILENAME", data.getFileName());
            bundle.putString("KEY_FILEFOLDER", data.getFileFolder());
            bundle.putLong("KEY_TOTALSIZE", data.getTotalSize());
            bundle.putLong("KEY_DOWNLOADSIZE", data.getDownloadedSize());
            bundle.putInt("KEY_STATUS", data.getStatus());
            bundle.putInt("KEY_TASKTYPE", data.getTaskType());
            bundle.putBoolean("KEY_ISPATCH", data.isPatch());
            bundle.putString("KEY_MD5", data.getMd5());
            bundle.putString("KEY_EXTRASTR", data.getExtraStr());
            bundle.putBoolean("KEY_ISCHECKEXIST", data.isCheckExist());
            bundle.putBoolean("KEY_ISAUTORENAME", data.isAutoRename());
            bundle.putBoolean("KEY_ISDELETEFILE", data.isDeleteFile());
            bundle.putInt("KEY_ERRCODE", data.getErrCode());
        }
        return bundle;
    }

    /**
     * 从Bundle中获取下载数据.
     *
     * @param bundle bundle数据.
     * @return 下载数据, bundle为null时返回null.
     */
    public static QRomDownloadData getDownloadDataFromBundle(Bundle bundle) {
        QRomDownloadData data = null;
        if (bundle != null) {
            data = new QRomDownloadData();
            // Missing keys fall back to an id of -1, to true for check-exist and auto-rename, and
            // to zero, false or null for the rest.
            data.setId(bundle.getInt("KEY_ID", -1));
            data.setUrl(bundle.getString("KEY_URL"));
            data.setTitle(bundle.getString("KEY_TITLE"));
            data.setFileName(bundle.getString("KEY_FILENAME"));
            data.setFileFolder(bundle.getString("KEY_FILEFOLDER"));
            data.setTotalSize(bundle.getLong("KEY_TOTALSIZE", 0));
            data.setDownloadedSize(bundle.getLong("KEY_DOWNLOADSIZE", 0));
            data.setStatus(bundle.getInt("KEY_STATUS", 0));
            data.setTaskType(bundle.getInt("KEY_TASKTYPE", 0));
            data.setIsPatch(bundle.getBoolean("KEY_ISPATCH", false));
            data.setMd5(bundle.getString("KEY_MD5"));
            data.setExtraStr(bundle.getString("KEY_EXTRASTR"));
            data.setIsCheckExist(bundle.getBoolean("KEY_ISCHECKEXIST", true));
            data.setIsAutoRename(bundle.getBoolean("KEY_ISAUTORENAME", true));
            data.setIsDeleteFile(bundle.getBoolean("KEY_ISDELETEFILE", false));
            data.setErrCode(bundle.getInt("KEY_ERRCODE", 0));
        }
        return data;
    }

    /**
     * 获取下载进度.
     *
     * @return 返回下载进度.
     */
    public static float getProgress(QRomDownloadData data) {
        if (data == null) {
            return 0.0f;
        }
        float progress;
        final long downloadedSize = data.getDownloadedSize();
        final long totalSize = data.getTotalSize();
        // With no known total, progress is estimated against 3145728 bytes: 1572864 downloaded
        // gives 0.5, and anything from 2988442 bytes upward is capped at 0.95, so the unknown case
        // never reports completion.
        if (totalSize <= 0) {	// 如果没法获得总长度，按3MB估算进度，最多95%
            progress = downloadedSize / 3145728.0f;
            return (progress > 0.95f) ? 0.95f : progress;
        } else {	// 如果能获取下载总长度，则按真实的进度计算
            // The result is a fraction, not a percent: 512 of 1024 bytes gives 0.5.
            return (float) downloadedSize / totalSize;
        }
    }

    /**
     * 转换URL字符串中的所有中文字符串.
     *
     * @param str     被转换的原字符串
     * @param charset 字符串字符编码, 如UTF-8等.
     * @return 转换后的新字符串, 如果发生错误, 则返回原str.
     */
    public static String replaceChinese(String str, String charset) {
        StringBuffer sb = new StringBuffer();
        try {
            Pattern p = Pattern.compile(ZH_PATTERN);
            Matcher m = p.matcher(str);
            // Each Chinese run is replaced by its URLEncoder output in the given charset, while
            // the text between matches is copied unchanged.
            while (m.find()) {
                String temp = m.group(0);
                m.appendReplacement(sb, URLEncoder.encode(temp, charset));
            }
            // This copies the text after the last match; with no match it copies the whole input.
            m.appendTail(sb);
            return sb.toString();
        } catch (Exception ex) {
            return str;
        }
    }
}
