/*
 * Shared protocol constants: result codes placed in the result field of responses, command codes
 * carried as the first element of every message array, the chunk size, and the save directory on
 * external storage.
 */
package com.tencent.tws.filetransfermanager.protoband;

import android.os.Environment;

import java.io.File;

public class FtV2Constant {

    public static final int FT_SETUP_RESULT_SUCCESS = 0;

    /**
     * Failure results run from 1 to 23; the shown manager only ever sends FT_SETUP_RESULT_SUCCESS.
     */
    public static final int FR_DISK_ERR = 1;//硬件级别错乱

    public static final int FR_INT_ERR = 2;//断言错乱

    public static final int FR_NOT_READY = 3;//物理层无法初始化

    public static final int FR_NO_FILE = 4;//文件不存在

    public static final int FR_NO_PATH = 5;//路径不存在

    public static final int FR_INVALID_NAME = 6;//路径的姓名包含非法字符

    public static final int FR_DENIED = 7;//文件访问被拒绝或禁用

    public static final int FR_EXIST = 8;//文件或目录已经存在

    public static final int FR_INVALID_OBJECT = 9;//文件或目录已经死亡

    public static final int FR_WRITE_PROTECTED = 10;//物理介质已被写保护

    public static final int FR_INVALID_DRIVE = 11;//逻辑驱动器号无效

    public static final int FR_NOT_ENABLED = 12;//卷没有工作区

    public static final int FR_NO_FILESYSTEM = 13;//在卷上没有有效的fat

    public static final int FR_MKFS_ABORTED = 14; //f_mkfs（）因某些问题而中止

    public static final int FR_TIMEOUT = 15;//无法获得因超时访问卷

    public static final int FR_LOCKED = 16;//由于文件共享策略，操作被拒绝

    public static final int FR_NOT_ENOUGH_CORE = 17;//无法分配长文件名工作区

    public static final int FR_TOO_MANY_OPEN_FILES = 18;//当前打开的文件数已经到达_FS_LOCK

    public static final int FR_INVALID_PARAMETER = 19;//给定的参数无效

    public static final int DOWNLOAD_RESULT_UNPACK_FAIL = 20;//解压失败

    public static final int DOWNLOAD_RESULT_INTEGRITY_DATA_FAIL = 21;//数据完整性校验失败

    public static final int DOWNLOAD_RESULT_INTEGRITY_FILE_FAIL = 22;//文件完整性校验失败

    public static final int DOWNLOAD_RESULT_NO_SPACE = 23;//无可用空间

    /**
     * Command codes 11 to 16 share numbers with FR_INVALID_DRIVE through FR_LOCKED; they never mix
     * because commands travel in cmdType and results in result.
     */
    public static final int FT_SETUP_REQUEST = 11;

    public static final int FT_SETUP_RESPONSE = 12;

    public static final int FT_SEND_REQUEST = 13;

    public static final int FT_SEND_RESPONSE = 14;

    public static final int FT_END_REQUEST = 15;

    public static final int FT_END_RESPONSE = 16;

    /**
     * 4000 bytes, not 4096; FtV2MasterManager sizes its send buffer with it.
     */
    public static final int PACKET_LENGTH = 4000;//4k

    public static final String SAVE_DIR = "twsReceived";

    /**
     * Read once, when the class is first loaded; ends with a separator.
     */
    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getPath().toString() + File.separator;

    /**
     * External storage root plus twsReceived and a separator; received files must resolve inside
     * it.
     */
    public static final String SAVE_PATH = Environment.getExternalStorageDirectory().getPath().toString() + File.separator
            + SAVE_DIR + File.separator;

    /**
     * One-byte markers: 0x02 for normal data and 0x01 for private commands.
     */
    public static final byte[] NORMALDATA_TYPE = new byte[]{0x02};

    public static final byte[] PRIVATECOMMAND_TYPE = new byte[]{0x01};

}
