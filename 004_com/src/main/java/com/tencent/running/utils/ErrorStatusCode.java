/*
 * Holds integer status codes: a fixed network error code of -1000 and running-related error codes
 * numbered one to four.
 */
package com.tencent.running.utils;

public class ErrorStatusCode {

    public final static int NETWORK_ERROR_CODE = -1000;         //网络错误

    public static int ERROR_RUNNING_APP_NOT_ACTIVE = 1;

    public static int ERROR_RUNNING_BROADCAST_FAIL = 2;


    public static int ERROR_RUNNING_DM_RUNNING_NOT_BINDER = 3;


    public static int ERROR_RUNNING_INSERT_DB_FAIL = 4;
}
