package com.tencent.tws.filetransfermanager.model;

import android.os.Environment;

import java.io.File;

/**
 * Shared constants for file transfer: status, result and error codes, message types and ids, keys
 * and storage paths.
 */
public class Contant {

    /**
     * Status has only two values, idle or busy.
     */
    public static final int CURRENT_STATUS_IDLE = 0;
    public static final int CURRENT_STATUS_BUSY = 1;

    //create FileSender successfully
    public static final int CONTRUCT_REQUEST_OK = 0;

    /**The operation is successful.*/
    public static final int RESULT_SUCCESS = 0;
    /**Unknown I/O error while sending data.*/
    public static final int ERROR_CHANNEL_IO = 1;
    /**Unknown I/O error while sending file.*/
    public static final int ERROR_FILE_IO = 2;
    /**The command is releved on peer agent or GM, the peer agent is down*/
    public static final int ERROR_CMD_DROPPED = 3;
    /**The peer agent is timeout*/
    public static final int ERROR_ACTION_TIMEOUT = 4;
    /**The service connection is failed*/
    public static final int ERROR_SERVICE_CONN_FAILED = 5;
    /**The file is not found on path*/
    public static final int ERROR_FILE_NOT_FOUND = 6;
    /**The requested service is busy with other service*/
    public static final int ERROR_PROVIDER_BUSY = 7;
    /**The peer agent is busy with other peer agent*/
    public static final int ERROR_PEER_AGENT_BUSY = 8;
    /**The user is cancel the operation*/
    public static final int ERROR_USER_CANCELLED = 9;

    /** the tws FT service is busy */
    public static final int ERROR_FT_SERVICE_BUSY = 10;
    /** the tws FT service dont has enough space to storage file*/
    public static final int ERROR_FT_SPACE_NOT_AVAILABLE = 11;
    /** file transfer receive error*/
    public static final int ERROR_RECV = 12;

    /**pause by user*/
    public static final int ERROR_USER_PAUSE = 16;
    /**the app certificate is not matched*/
    public static final int ERROR_APP_CERT_NOT_MATCHED = 15;
    /** the app version is lower than the target's */
    public static final int ERROR_APP_VERSION_LOWER = 14;
    /**the file size is not matched*/
    public static final int ERROR_FILE_SIZE_NOTMATCHED = 17;
    /** the file transfer operation is timeout */
    public static final int ERROR_FT_TIMEOUT = 18;
    /** no data received on the channel in time*/
    public static final int ERROR_CHANNEL_TIMEOUT = 19;
    /** permission denied*/
    public static final int ERROR_PERMISSION_DENIED = 20;



    /**
     * SPACE_RESERVE below is 10*1024*1024 = 10,485,760 bytes (10 MiB), which fits easily in an
     * int.
     */
    public static final int SPACE_COEFFICIENT = 5;
    /** reserve the space, use it for other operations*/
    public static final int SPACE_RESERVE = 10*1024*1024;

    //file transfer msg
    public static final int TWM_FT_TYPE_INVALID_TYPE = -1;
    /**
     * Type codes run 0x01 to 0x07, then chunk data jumps to 12; 8 to 11 are not defined here.
     */
    public static final int TWM_FT_TYPE_FILEDATA = 0x01;
    public static final int TWM_FT_TYPE_PPROGRESS_RESPONSE = 0x02;
    public static final int TWM_FT_TYPE_REQUEST = 0x03;
    public static final int TWM_FT_TYPE_RESPONSE = 0x04;
    public static final int TWM_FT_TYPE_SETUPREQUEST = 0x05;
    public static final int TWM_FT_TYPE_STATUS = 0x06;
    public static final int TWM_FT_TYPE_SETUP_RESPONSE = 0x07;
    /**
     * 12 is also the value of TWM_FT_MSG_CANCEL_REQ, so a type code and a message code cannot be
     * told apart by number alone.
     */
    public static final int TWM_FT_TYPE_FILE_CHUCK_DATA = 12;  //new file chuck transfer data

    /**
     * Message codes run 10 to 17, one for each setup, cancel, complete, progress and error id
     * below; the pause, chunk-data and app-alive ids have no numeric code here.
     */
    public static final int TWM_FT_MSG_SETUP_REQ = 10;
    public static final int TWM_FT_MSG_SETUP_RSP = 11;
    public static final int TWM_FT_MSG_CANCEL_REQ = 12;
    public static final int TWM_FT_MSG_CANCEL_RSP = 13;
    public static final int TWM_FT_MSG_COMPLETE_REQ = 14;
    public static final int TWM_FT_MSG_COMPLETE_RSP = 15;
    public static final int TWM_FT_MSG_RECEIVE_PROGRESS = 16;
    public static final int TWM_FT_MSG_TRANSFER_ERR = 17;

    /**
     * Result codes for responses: 0 means success, 1 means failure.
     */
    public static final int TWM_FT_RSP_RESULT_SUCCESS = 0;
    public static final int TWM_FT_RSP_RESULT_FAILED = 1;

    /**
     * String message ids; each request id has a matching response id with the same prefix.
     */
    public static final String TWM_FT_MSGID_SETUP_REQ = "filetransfer-setup-req";
    public static final String TWM_FT_MSGID_SETUP_RSP = "filetransfer-setup-rsp";
    public static final String TWM_FT_MSGID_CANCEL_REQ = "filetransfer-cancel-req";
    public static final String TWM_FT_MSGID_CANCEL_RSP = "filetransfer-cancel-rsp";
    public static final String TWM_FT_MSGID_COMPLETE_REQ = "filetransfer-complete-req";
    public static final String TWM_FT_MSGID_COMPLETE_RSP = "filetransfer-complete-rsp";
    public static final String TWM_FT_MSGID_RECEIVE_PROGRESS = "filetransfer-receive-progress";
    /**
     * FTChunkRequest repeats this literal as its default msgId instead of using this constant, so
     * change both together.
     */
    public static final String TWM_FT_MSGID_FILE_CHUCK_DATA = "file-chunk-data"; //new file chuck transfer msgId
    public static final String TWM_FT_MSGID_FILE_TRANS_ERR = "file-transfer-error";
    public static final String TWM_FT_MSGID_PAUSE_REQ = "filetransfer-pause-req";
    public static final String TWM_FT_MSGID_PAUSE_RSP = "filetransfer-pause-rsp";

    public static final String TWM_FT_MSGID_APPALIVE_REQ = "filetransfer-appalive-req";
    public static final String TWM_FT_MSGID_APPALIVE_RSP = "filetransfer-appalive-rsp";

    public static final String KEY_TASK_ID = "task_id";
    public static final String KEY_FILE_PATH = "file_path";
    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_OFFSET = "offset";
    public static final String KEY_FILE_NAME = "file_name";

    public static final int INVALID_FILE_PATH = -1;

    /**
     * Evaluated once when the class loads, so a later change of the external storage path is not
     * seen. Both paths end with File.separator so a file name can be appended directly.
     */
    public final static String SDCARD_DIR = Environment.getExternalStorageDirectory().getPath().toString() + File.separator;
    public final static String SAVE_DIR = "twsReceived";
    /**
     * Example: with external storage at /sdcard this is /sdcard/twsReceived/.
     */
    public final static String SAVE_PATH = Environment.getExternalStorageDirectory().getPath().toString() + File.separator + SAVE_DIR + File.separator;



}
