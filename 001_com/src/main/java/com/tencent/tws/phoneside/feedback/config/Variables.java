/*
 * Shared constants for the feedback module.
 */
package com.tencent.tws.phoneside.feedback.config;

/**
 * 该类主要为了记录常量变量
 */
public class Variables {

	public static final String LOG_TAG = "feedback";

	public static final String ACTIONBAR_TEXTBUTTONTEXT = "actionbar_textbtn_txt";

	// 开发模式、配置文件目录
	public static final String DEV_AND_CONFIG_ROOT_DIR = "/sdcard/feedback";

	// web参数
	public static final String HAS_SUBMIT_BUTTON_SUFFIX = "?submit";

	/**
	 * Parameter names for web pages, used with HAS_SUBMIT_BUTTON_SUFFIX.
	 */
	public static final String TITME_PARAM_NAME = "title";
	public static final String URL_PARAM_NAME = "url";
	public static final String URL_PARAM_TIMEOUT = "timeout";


	public static final int MAX_SUBMIT_IMAGE_LENGTH = 800;
	public static final int MAX_THUMBNAIL_LENGTH = 400;

}
