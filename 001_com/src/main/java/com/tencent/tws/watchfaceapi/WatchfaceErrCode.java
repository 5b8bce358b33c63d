/*
 * Integer error codes from watchface install operations, 0 for success and 1 to 13 for specific
 * failures.
 */
package com.tencent.tws.watchfaceapi;

/**
 * 
 * 结果错误码
 *
 */
public class WatchfaceErrCode {
	
	/**
	 * Shares the value 0 with WatchfaceApiResult.SUC, but codes 1 and 2 mean different things in
	 * the two classes, so a code must be read against the class it came from.
	 */
	public static final int SUCCESS = 0;    //成功

	//手机安装表盘错误码
	public static final int FAIL_WITH_NOT_EXIST_WATCHFACE_IN_WATCH = 1;    //DM安装表盘过程中，手表上不存在此安装包
	public static final int FAIL_WITH_FILE_NOT_EXIST_IN_SDCARD = 2;	//表盘文件在sdcard卡上不存在
	public static final int FAIL_WITH_PKGINFO_NOT_GETED = 3;	//表盘包名信息无法获取
	public static final int FAIL_WITH_CP_SDCARD_TO_DATA = 4;	//表盘从sdcard->data 拷贝失败
	public static final int FAIL_WITH_UNZIP_APK = 5;	//手表解压apk失败
	public static final int FAIL_WITH_PARSE_CONFIG_XML = 6;	//手表解析config.xml文件失败
	public static final int FAIL_WITH_WATCHFACE_IMPL_ERR = 7;	//表盘不满足TWS普通表盘实现
	public static final int FAIL_WITH_WATCHFACE_VERSION_DOWNGRADE = 8;	//该包名的表盘有更新版本已安装到手表，不可降级
	public static final int FAIL_WITH_WATCHFACE_INVALID_APK = 9;	//安装的表盘不是apk
	public static final int FAIL_WITH_WATCHFACE_ALREADY_EXISTS = 10;	//不能重复安装已经存在的表盘
	public static final int FAIL_WITH_WATCHFACE_INSUFFICIENT_STORAGE = 11;	//可用存储空间不足
	public static final int FAIL_WITH_WATCHFACE_INCONSISTENT_CERTIFICATES = 12;	//表盘证书跟之前的证书不一致
	/**
	 * The highest code here, used for any failure not covered by 1 to 12.
	 */
	public static final int FAIL_WITH_WATCHFACE_OTHERS = 13;	//其他原因
	

}
