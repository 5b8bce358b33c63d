/*
 * Holds result codes 1 and 2, and bind-failure code 100 with its message.
 */
package com.tencent.tws.pipe.manager;

public class RpcConstant {
    public  static final int RESULT_SUCCESS=1;
    public  static final int RESULT_FAILED=2;
    public static final String MSG_BIND_FAIL="remote service bind failed";
    public static final int CODE_BIND_FAIL=100;

}
