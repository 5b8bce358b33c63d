/*
 * Status codes: 0 means success, -1 means failure.
 */
package com.tencent.running.utils;

public class TransferCode {
    public static int TRANSFER_OK = 0;
    public static int TRANSFER_FAIL = -1;
}
