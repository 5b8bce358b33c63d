/*
 * Integer result codes 0 to 8 for pipe operations. 0 means failure and 1 success, while the other
 * codes distinguish disconnect kinds, Bluetooth state, a closed pipe, invalid data and a socket
 * connect failure.
 */
package com.tencent.tws.pipe.utils;

public class StatusCode {
	
	public static final int STATUS_FAIL   			      = 0;       // 失败
	public static final int STATUS_SUCESS   		      = 1;       // 成功
	public static final int STATUS_DISCONNECT_ACTIVE      = 2;       // 主动断开
	public static final int STATUS_DISCONNECT_INACTIVE    = 3;       // 被动断开
	public static final int STATUS_FAIL_BLUETOOTH_UNENABLE= 4;       // 手机的蓝牙没有开启
	public static final int STATUS_FAIL_BLUETOOTH_UNCONNECT=5;       // 蓝牙没有连接
	public static final int STATUS_PIPE_CLOSE 		      = 6;       // 管道已经关闭
	public static final int STATUS_DATA_INVALID 		  = 7;       // 数据无效
	public static final int STATUS_SOCKET_CONNECT_FAIL	  = 8;       // 连接通道失败
}
