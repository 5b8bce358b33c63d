/*
 * Describes one app entry in an app list, exchanged as a JCE struct. readFrom and writeTo cover
 * the same ten tags, 0 to 9, in the same order; tags 0 to 7 are required on read and tags 8 and 9
 * are optional. The sync-command and platform-type constants are the values held in
 * mSyncCommandType and mAppPlatformType.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public class NotifyItem extends JceStruct {

	private static final long serialVersionUID = -5283553513198269288L;

	/**
	 * 应用的包名
	 */
	public String mPackageName = "";

	/**
	 * 应用标签
	 */
	public String mLabel = "";

	public String mSignature = "";

	/**
	 * 开关状态
	 */
	public int mSwitchStatus = 1;

	public String mMappingPhoneAppPackageName = "";
	public String mUin = "";

	public boolean mIsTwsWatchApp = false;
	public boolean hasTwsNotificationPermission = false;

	public static final int SYNC_COMMAND_NORMAL = 0;
	public static final int SYNC_COMMAND_NEW_APP = 1;// 发现有新安装的应用程序
	public static final int SYNC_COMMAND_DELETE_APP = 2;// 有应用程序删除

	public int getSyncCommandType() {
		return mSyncCommandType;
	}

	public void setSyncCommandType(int mSyncCommandType) {
		this.mSyncCommandType = mSyncCommandType;
	}

	public static final int PLATFORM_TYPE_WATCH = 11;// 应用为运行在手表上；
	public static final int PLATFORM_TYPE_PHONE = 12;// 应用为运行在手机上；
	public static final int PLATFORM_TYPE_BOTH = 13;// 应用为跨平台应用；

	/**
	 * These defaults stay in place when an incoming stream has no tag 9 or tag 8, because both are
	 * read as optional.
	 */
	public int mAppPlatformType = PLATFORM_TYPE_WATCH;
	public int mSyncCommandType = SYNC_COMMAND_NORMAL;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[ ");

		sb.append("packageName = ").append(mPackageName);
		sb.append(", label = ").append(mLabel);
		sb.append(", isWatchApp = ").append(mIsTwsWatchApp);
		sb.append(", hasTwsNotificationPermission = ").append(
				hasTwsNotificationPermission);
		sb.append(", map_app = ").append(mMappingPhoneAppPackageName);
		sb.append(", signature = ").append(mSignature);
		sb.append(", status = ").append(mSwitchStatus).append("(").append(
                mSwitchStatus == 1 ? "GRANTED" : "DENIED").append(")");
		sb.append(", mAppPlatformType = ").append(mAppPlatformType);
		sb.append(", mSyncCommandType = ").append(mSyncCommandType);
		sb.append(" ]");

		return sb.toString();
	}

	@Override
	public void readFrom(JceInputStream is) {
		// The label is at tag 0 and the package name at tag 1, the reverse of the order the fields
		// are declared in; writeTo uses the same mapping.
		mLabel = is.read(mLabel, 0, true);
		mPackageName = is.read(mPackageName, 1, true);
		mIsTwsWatchApp = is.read(mIsTwsWatchApp, 2, true);
		hasTwsNotificationPermission = is.read(hasTwsNotificationPermission, 3,
				true);
		mMappingPhoneAppPackageName = is.read(mMappingPhoneAppPackageName, 4,
				true);
		mSignature = is.read(mSignature, 5, true);
		mUin = is.read(mUin, 6, true);
		mSwitchStatus = is.read(mSwitchStatus, 7, true);
        // Optional tags, so a stream that ends after tag 7 still decodes and these two fields keep
        // their current values.
        mSyncCommandType = is.read(mSyncCommandType, 8, false);
		mAppPlatformType = is.read(mAppPlatformType, 9, false);
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.write(mLabel, 0);
		os.write(mPackageName, 1);
		os.write(mIsTwsWatchApp, 2);
		os.write(hasTwsNotificationPermission, 3);
		os.write(mMappingPhoneAppPackageName, 4);
		os.write(mSignature, 5);
		os.write(mUin, 6);
		os.write(mSwitchStatus, 7);
		os.write(mSyncCommandType, 8);
		os.write(mAppPlatformType, 9);
	}

}
