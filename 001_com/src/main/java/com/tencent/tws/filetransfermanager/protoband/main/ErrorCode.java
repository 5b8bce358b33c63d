/*
 * Defines integer result codes for file transfer to the watch and helpers that classify them.
 * Codes in the 1000 range belong to this module, while WIFI and BLE hold raw status values
 * reported by the device. handleWifiErrorCode and handleBleErrorCode translate a few of those raw
 * values into module codes and pass the rest through unchanged. The check methods then take a code
 * and decide whether a failure may be retried, whether it ends the transfer, or whether it was a
 * cancel. Raw device values and the small DM and watch codes share one numeric range, so a caller
 * must know which set a value came from.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

public class ErrorCode {
    public static final int ERROR_UNKNOW = 1000;//未知错误
    public static final int ERROR_FILE_NOT_EXIST = 1001;//文件不存在
    public static final int ERROR_FILE_SIZE = 1002;//文件太大
    public static final int ERROR_WRITE_DATA = 1003;//发送数据错误
    public static final int ERROR_WRITE_TIME_OUT = 1004;//写入超时
    public static final int ERROR_CONNECTION_DISCONNECT = 1005;//连接断了
    public static final int ERROR_CMD_UNKNOW = 1006;//未知错误--不会出现的错误
    public static final int ERROR_CMD_RESPONSE = 1007;//命令回复错误或失败
    public static final int ERROR_CMD_STOP = 1008;//命令stop回复
    public static final int ERROR_CMD_STOP_RESPONSE_SUCCESS = 1009;//命令stop成功回复
    public static final int ERROR_CMD_STOP_RESPONSE_ERROR = 1010;//命令stop 失败回复
    public static final int ERROR_CRC_ERROR = 1011;//crc校验错误
    public static final int ERROR_WATCH_SPACE_MAX = 1012;// 手表存储空间不足
    public static final int ERROR_SERVICE_NOT_FOUND = 1013;//找不到手表上的服务

    /**
     * A state rather than an error, yet checkNotTransferOrOver excludes it together with the end
     * codes.
     */
    public static final int STATE_RETRY = 1014;//重试

    public static final int ERROR_TRANSFER_TIME_OUT = 1015;//传输超时
    public static final int ERROR_WIFI_CLOSE = 1016; //WiFi 中断

    //用户手动行为导致的结束
    public static final int DM_CLICK_EXIT = 3;
    //关闭digitalmuseum的socket
    public static final int WATCH_DISCONNECT_SOCKET = 4;
    //关闭Wi-Fi
    public static final int DM_CLOSE_WIFI = 11;
    // 断掉socket
    public static final int DM_DISCONNECT_SOCKET = 12;

    /**
     * Raw status values from the Wi-Fi path; handleWifiErrorCode rewrites only 23, into
     * ERROR_WATCH_SPACE_MAX.
     */
    public interface WIFI {
        public static final int FR_DISK_ERR = 1;// 低级磁盘IO错误
        public static final int FR_INT_ERR = 2;// 内部出错
        public static final int FR_NOT_READY = 3;// 物理驱动器不能工作
        public static final int FR_NO_FILE = 4;// 不能找到文件
        public static final int FR_NO_PATH = 5;// 不能找到路径
        public static final int FR_INVALID_NAME = 6;// 非法文件（目录）名字
        public static final int FR_DENIED = 7;// 权限不够，或达到目录的最大项
        public static final int FR_EXIST = 8;// 存在路径之内
        public static final int FR_INVALID_OBJECT = 9;// 无效的路径
        public static final int FR_WRITE_PROTECTED = 10;// 逻辑驱动器已写保护
        public static final int FR_INVALID_DRIVE = 11;// 本驱动号无效
        public static final int FR_NOT_ENABLED = 12;// 该卷不存在: f_mount()无效
        public static final int FR_NO_FILESYSTEM = 13;// 没有合法的FAT卷
        public static final int FR_MKFS_ABORTED = 14;// 函数f_mkfs()因一个原由已中止
        public static final int FR_TIMEOUT = 15;// 函数在指定超时时间内无法获取存取控制，引起该错误
        public static final int FR_LOCKED = 16;// 由于文件共享策略，操作被拒绝
        public static final int FR_NOT_ENOUGH_CORE = 17;// 不能分派长文件名工作区
        public static final int FR_TOO_MANY_OPEN_FILES = 18;// 已经打开太多的文件
        public static final int FR_INVALID_PARAMETER = 19;// 参数无效
        public static final int DOWNLOAD_RESULT_UNPACK_FAIL = 20;
        public static final int DOWNLOAD_CRC_PACKET_FAIL = 21;
        public static final int DOWNLOAD_CRC_FILE_FAIL = 22;
        public static final int DOWNLOAD_RESULT_MAX = 23;
    }

    /**
     * Raw status values from the BLE path; handleBleErrorCode rewrites only 20 and 24.
     */
    public interface BLE {
        public static final int PACE_STATUS_FILE_DISK_ERR = 1;// 低级磁盘IO错误
        public static final int PACE_STATUS_FILE_INT_ERR = 2;// 内部出错
        public static final int PACE_STATUS_FILE_NOT_READY = 3;// 物理驱动器不能工作
        public static final int PACE_STATUS_FILE_NO_FILE = 4;// 不能找到文件
        public static final int PACE_STATUS_FILE_NO_PATH = 5;// 不能找到路径
        public static final int PACE_STATUS_FILE_INVALID_NAME = 6;// 非法文件（目录）名字
        public static final int PACE_STATUS_FILE_DENIED = 7;// 权限不够，或达到目录的最大项
        public static final int PACE_STATUS_FILE_EXIST = 8;// 存在路径之内
        public static final int PACE_STATUS_FILE_INVALID_OBJECT = 9;// 无效的路径
        public static final int PACE_STATUS_FILE_WRITE_PROTECTED = 10;// 逻辑驱动器已写保护
        public static final int PACE_STATUS_FILE_INVALID_DRIVE = 11;// 本驱动号无效
        public static final int PACE_STATUS_FILE_NOT_ENABLED = 12;// 该卷不存在: f_mount()无效
        public static final int PACE_STATUS_FILE_NO_FILESYSTEM = 13;// 没有合法的FAT卷
        public static final int PACE_STATUS_FILE_MKFS_ABORTED = 14;// 函数f_mkfs()因一个原由已中止
        public static final int PACE_STATUS_FILE_TIMEOUT = 15;// 函数在指定超时时间内无法获取存取控制，引起该错误
        public static final int PACE_STATUS_FILE_LOCKED = 16;// 由于文件共享策略，操作被拒绝
        public static final int PACE_STATUS_FILE_NOT_ENOUGH_CORE = 17;// 不能分派长文件名工作区
        public static final int PACE_STATUS_FILE_TOO_MANY_OPEN_FILES = 18;// 已经打开太多的文件
        public static final int PACE_STATUS_FILE_INVALID_PARAMETER = 19;// 参数无效
        public static final int PACE_STATUS_CRC_ERROR = 20;
        public static final int PACE_STATUS_INVALID_HEADER_INFO = 21;
        public static final int PACE_STATUS_INVALID_PKT_LENGTH = 22;
        public static final int PACE_STATUS_INSUFFICIENT_BUFFER = 23;
        public static final int PACE_STATUS_INSUFFICIENT_FLASH = 24;
        public static final int PACE_STATUS_UNKNOWN_ERROR = 25;
        public static final int PACE_STATUS_MAX = 26;
    }

    /**
     * Only DOWNLOAD_RESULT_MAX (23) is rewritten, to 1012; every other value, for example 21,
     * comes back as given.
     */
    public static int handleWifiErrorCode(int errorCode) {
        int errorCodeResponse = errorCode;
        switch(errorCode) {
            case WIFI.DOWNLOAD_RESULT_MAX:
                errorCodeResponse = ERROR_WATCH_SPACE_MAX;
                break;
            default:
                break;
        }
        return errorCodeResponse;
    }

    /**
     * Maps PACE_STATUS_CRC_ERROR (20) to 1011 and PACE_STATUS_INSUFFICIENT_FLASH (24) to 1012; any
     * other value, for example 25, is returned unchanged.
     */
    public static int handleBleErrorCode(int errorCode) {
        int errorCodeResponse = errorCode;
        switch(errorCode) {
            case BLE.PACE_STATUS_CRC_ERROR:
                errorCodeResponse = ERROR_CRC_ERROR;
                break;
            case BLE.PACE_STATUS_INSUFFICIENT_FLASH:
                errorCodeResponse = ERROR_WATCH_SPACE_MAX;
                break;
            default:
                break;
        }
        return errorCodeResponse;
    }

    /**
     * True for every code except DM_CLICK_EXIT (3), so only a user exit blocks a retry here.
     */
    public static boolean checkNeedReTry(int errorCode) {
        return (errorCode != ErrorCode.DM_CLICK_EXIT);
    }

    /**
     * Like checkNeedReTry, but also refuses a retry for DM_CLOSE_WIFI (11).
     */
    public static boolean checkMusicNeedReTry(int errorCodeResponse) {
        return (errorCodeResponse != DM_CLICK_EXIT)
                && (errorCodeResponse != DM_CLOSE_WIFI);
    }

    /**
     * False for 3, 11, the literal 8, 4, 1014, 1015 and 1016, and true for every other value; for
     * example, 1003 gives true and 1015 gives false.
     */
    public static boolean checkNotTransferOrOver(int errorCodeResponse) {
        return (errorCodeResponse != DM_CLICK_EXIT)
                && (errorCodeResponse != DM_CLOSE_WIFI)
                && (errorCodeResponse != 8)
                && (errorCodeResponse != WATCH_DISCONNECT_SOCKET)
                && (errorCodeResponse != ErrorCode.STATE_RETRY)
                && (errorCodeResponse != ErrorCode.ERROR_TRANSFER_TIME_OUT)
                && (errorCodeResponse != ErrorCode.ERROR_WIFI_CLOSE);
    }

    /**
     * True only for the three stop codes 1008, 1009 and 1010, whether the stop reply succeeded or
     * failed.
     */
    public static boolean checkCancelCode(int errorCodeResponse) {
        return (errorCodeResponse == ErrorCode.ERROR_CMD_STOP)
                || (errorCodeResponse == ErrorCode.ERROR_CMD_STOP_RESPONSE_ERROR)
                || (errorCodeResponse == ErrorCode.ERROR_CMD_STOP_RESPONSE_SUCCESS);

    }
}
