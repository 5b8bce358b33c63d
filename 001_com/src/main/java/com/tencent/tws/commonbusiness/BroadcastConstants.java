/*
 * String constants shared by the senders and receivers of broadcasts: action names, each paired
 * with the extra keys that carry its payload. They cover received messages, shortcut text,
 * watchface listing, replacing, deleting, per-package listing and installing, menu and time
 * changes, a handshake, and send failures.
 */
package com.tencent.tws.commonbusiness;

public class BroadcastConstants {
    
    //Key for message received
    public static final String KEY_MSG_RECEIVED_CONTENT_TYPE = "msg_receiverd_content_type";
    
    //Key for message received content position of the list
    public static final String KEY_MSG_RECEIVED_LIST_POSITION = "msg_receiverd_content_list_position";
    
    public static final String ACTION_SHORTCUT_TEXT_RECEIVED = "Action.Tws.ShortcutTextReceived";
    public static final String KEY_SHORTCUT_TEXT = "key_shortcut_text";
    
    public static final String ACTION_GET_ALL_WATCHFACES = "Action.Tws.GetAllWatchfaces";
    public static final String KEY_REQ_ID = "key_req_id";
    public static final String KEY_REQ_TYPE = "key_req_type";
    
    public static final String ACTION_REPLACE_WATCHFACE = "Action.Tws.ReplaceWatchface";
    public static final String KEY_REPLACE_WATCHFACE = "key_replace_watchface";
    
    public static final String ACTION_DELETE_WATCHFACES = "Action.Tws.DeleteWatchfaces";
    public static final String KEY_DELETE_WATCHFACES = "key_delete_watchfaces";
    
    public static final String ACTION_GET_SPECIFIED_PKG_WATCHFACES = "Action.Tws.GetSpecifiedPkgWatchfaces";
    public static final String KEY_GET_SPECIFIED_PKG_WATCHFACES = "key_getSpecifiedPkgWatchfaces";
    
    public static final String ACTION_INSTALL_WATCHFACE = "Action.Tws.InstallWatchface";
    public static final String KEY_INSTALL_WATCHFACE = "key_install_watchface";

    /**
     * ACTION_MENU_CONTENT_CHANGED has no matching extra key defined here.
     */
    public static final String ACTION_MENU_CONTENT_CHANGED = "Action.Tws.MenuContentChanged";
    
    public static final String ACTION_WATCH_TIME_CHANGED = "Action.Tws.WatchTimeChanged";
    public static final String KEY_TIME_24_HOUR_FORMAT = "time_24_hour_format";
    
    /**
     * This action uses a reverse-domain string, unlike the Action.Tws. prefix of the other
     * actions, so intent filters must use it verbatim.
     */
    public static final String ACTION_SHAKE_HAND = "com.tencent.tws.action.ACTION_SHAKE_HAND";
    
    //WeChat message send failure
    public static final String ACTION_WECHAT_MSG_SEND_FAILURE = "Action.Tws.WechatMsgSendFailure";
    /**
     * Holds the same string as KEY_REQ_ID, so a receiver reading either name gets the same extra;
     * KEY_MSG_TYPE is a separate key.
     */
    public static final String KEY_MSG_REQ_ID = "key_req_id";
    public static final String KEY_MSG_TYPE = "key_msg_type";
    
    public static final String ACTION_WATCHFACE_MSG_SEND_FAILURE = "Action.Tws.WatchfaceMsgSendFailure";
    
}
