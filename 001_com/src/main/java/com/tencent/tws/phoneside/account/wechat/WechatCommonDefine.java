/*
 * Collects the string codes that report the outcome of sending a WeChat message: one success value
 * and a set of failure values. Failure values start with WMS_F_, and those tied to the upload
 * stage start with WMS_F_U_, so the stage can be read from the prefix.
 */
package com.tencent.tws.phoneside.account.wechat;

public class WechatCommonDefine {
    /**
     * The single success value; every other constant here marks a failure.
     */
    public static final String WECHAT_MSG_SEND_SUCCES_CODE = "WECHAT_MSG_SEND_SUCCES";

    public static final String WECHAT_MSG_SEND_FAIL_WITH_CHANGING_ACCOUNT       = "WMS_F_CHANGING_ACCOUNT";

    public static final String WECHAT_MSG_SEND_FAIL_WITH_NETWORK_ERROR          = "WMS_F_NETWORK_ERROR";

    /**
     * Access-token and caller failures at the send stage. The upload stage has its own expire and
     * invalid variants below, so the two sets must not be interchanged.
     */
    public static final String WECHAT_MSG_SEND_FAIL_WITH_ATOKEN_EXPIRE          = "WMS_F_ATOKEN_EXPIRE";
    public static final String WECHAT_MSG_SEND_FAIL_WITH_ATOKEN_INVALID         = "WMS_F_ATOKEN_INVALID";
    public static final String WECHAT_MSG_SEND_FAIL_WITH_ATOKEN_CREDENTIAL      = "WMS_F_ATOKEN_CREDENTIAL";
    public static final String WECHAT_MSG_SEND_FAIL_WITH_CALLER_INVALID         = "WMS_F_CALLER_INVALID";
    public static final String WECHAT_MSG_SEND_FAIL_WITH_NOTIFIER_CLOSE         = "WMS_F_NOTIFIER_CLOSE";
    public static final String WECHAT_MSG_SEND_FAIL_WITH_OTHER_RESON            = "WMS_F_OTHER_RESON";
    public static final String WECHAT_MSG_SEND_FAIL_WITH_SAVE_MEDIAFILE_ERROR   = "WMS_F_SAVE_MEDIAFILE_ERROR";

    /**
     * Upload-stage failures; several mirror send-stage names and differ only in the U_ segment of
     * the value.
     */
    public static final String WECHAT_MSG_SEND_FAIL_WITH_UPLOAD_FILE_ERROR              = "WMS_F_U_FILE_ERROR";
    public static final String WECHAT_MSG_SEND_FAIL_WITH_UPLOAD_NETWORK_ERROR           = "WMS_F_U_NETWORK_ERROR";
    public static final String WECHAT_MSG_SEND_FAIL_WITH_UPLOAD_ATOKEN_EXPIRE           = "WMS_F_U_ATOKEN_EXPIRE";
    public static final String WECHAT_MSG_SEND_FAIL_WITH_UPLOAD_ATOKEN_INVALID          = "WMS_F_U_ATOKEN_INVALID";

    public static final String WECHAT_MSG_SEND_FAIL_WITH_UPLOAD_MEDIAFILE_INTERNAL_ERROR = "WMS_F_U_MEDIAFILE_INTERNAL_ERROR";
    public static final String WECHAT_MSG_SEND_FAIL_WITH_UPLOAD_URL_ERROR                = "WMS_F_U_URL_ERROR";

    public static final String WECHAT_MSG_SEND_FAIL_WITH_UPLOAD_OTHER_ERROR = "WMS_F_U_OTHER_ERROR";
    public static final String WECHAT_MSG_SEND_FAIL_WITH_UPLOAD_ATOKEN_UNKNOW = "WMS_F_U_ATOKEN_UNKNOW";

    /**
     * Covers an upload reply that was not JSON, and an access-token fetch that failed either over
     * the network or for security reasons.
     */
    public static final String WECHAT_MSG_SEND_FAIL_WITH_UPLOAD_NOTJSONRESP_ERROR    = "WMS_F_U_NOTJSONRESP_ERROR";
    public static final String WECHAT_MSG_SEND_FAIL_WITH_UPLOAD_GET_ATOKEN_NETWORK_ERROR = "WMS_F_U_GET_ATOKEN_NETWORK_ERROR";

    public static final String WECHAT_MSG_SEND_FAIL_WITH_UPLOAD_GET_ATOKEN_SECURITYREASON = "WMS_F_U_GET_ATOKEN_SECURITYREASON";
}
