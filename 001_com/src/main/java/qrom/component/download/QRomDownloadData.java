/*
 * Holds the state of one download task, together with the constants that describe it: task types,
 * status codes, network rules, pause reasons, map keys, temporary-file suffixes, and error and
 * response codes. The fields come from QRomDownloadDataBase. This subclass adds accessors that
 * trim text input, fall back from the title to the file name, and work out the host name from the
 * URL on first request. QRomDownloadProviderManager copies these objects to and from a content
 * provider, and some of the status and task-type numbers below also appear there as literals
 * inside SQL selections.
 */
package qrom.component.download;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import qrom.component.download.core.QRomDownloadDataBase;

/**
 * 下载数据
 */
public class QRomDownloadData extends QRomDownloadDataBase {

    private static final long serialVersionUID = 1L;
    
    // 任务类型
    public static final int TASK_TYPE_NONE = 0; // 无任务
    public static final int TASK_TYPE_YIYA_TTS = 3; 
    public static final int TASK_TYPE_SEARCH = 4;
    /**
     * The value 5 is also written as a literal in
     * QRomDownloadProviderManager.deleteAllDownloadData, where rows of this type are kept, so the
     * number must not change on its own.
     */
    public static final int TASK_TYPE_UPDATE = 5;
    public static final int TASK_TYPE_YIYA_SPEECH = 7;
    public static final int TASK_TYPE_OPERATING_APP_ICON = 8;
    public static final int TASK_TYPE_RECOMMENDED_ICON = 9;
    public static final int TASK_TYPE_QLOCK = 10;
    public static final int TASK_TYPE_CLOUD_THEME = 11;
    public static final int TASK_TYPE_YIYA_WAKE_UP = 12;
    
    // 任务状态
    public static final byte TASK_STATUS_CREATED = 0;
    public static final byte TASK_STATUS_STARTED = 1;
    public static final byte TASK_STATUS_PROGRESS = 2;
    public static final byte TASK_STATUS_COMPLETED = 3;
    public static final byte TASK_STATUS_FAILED = 4;
    public static final byte TASK_STATUS_CANCELED = 5;
    public static final byte TASK_STATUS_DELETED = 6;
    
    
    // 根据网络情况，采取的规则
    public static final int TASK_NET_WORK_RULE_DEFAULT = 0; // 普通下载
    public static final int TASK_NET_WORK_RULE_WIFI_ONLY = 1; // 只有Wifi时，下载
    public static final int TASK_NET_WORK_RULE_MOBILE_REMINDER = 2; // 网络状况改变（wifi切换到移动网络），弹出提醒
    
    // 任务暂停原因
    public static final int TASK_PAUSE_REASON_MANUAL       = 0;    // 手动导致暂停
    public static final int TASK_PAUSE_REASON_NET_AUTO     = 1;    // 根据网络状况，主动暂停
    public static final int TASK_PAUSE_REASON_INTERNAL     = 2;    // 因为内部原因导致的暂停（内存空间满、权限问题导致文件不能写入等）
    
    /**
     * key
     */
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_FILENAME = "KEY_FILENAME";
    public static final String KEY_FILEFOLDER = "KEY_FILEFOLDER";
    public static final String KEY_TOTALSIZE = "KEY_TOTALSIZE";
    public static final String KEY_DOWNLOADSIZE = "KEY_DOWNLOADSIZE";
    public static final String KEY_STATUS = "KEY_STATUS";
    public static final String KEY_TASKTYPE = "KEY_TASKTYPE";
    public static final String KEY_ISPATCH = "KEY_ISPATCH";
    public static final String KEY_MD5 = "KEY_MD5";
    public static final String KEY_EXTRASTR = "KEY_EXTRASTR";
    public static final String KEY_ERRCODE = "KEY_ERRCODE";
    public static final String KEY_ISAUTORENAME = "KEY_ISAUTORENAME";
    public static final String KEY_ISCHECKEXIST = "KEY_ISCHECKEXIST";
    public static final String KEY_ISDELETEFILE = "KEY_ISDELETEFILE";
    
    
    /**
     * 下载文件目录名字缀
     */
    public static final String DOWNLOAD_NAME_SUFFIX = ".qdltmp";
    public static final String SECTION_NAME_SUFFIX = ".qstmp";
    public static final char SECTION_NAME_PREFIX = '.';
    
    /**
     * ERROR_CODE_UNKNOWN: 正常完成任务
     * ERROR_CODE_SDCARD: 非可用SD
     * ERROR_CODE_SDCARD_NO_SPACE: 空间不足
     * ERROR_CODE_CREATE_FILE: 文件创建/分块失败
     * ERROR_CODE_NETWORK: 网络连接错误
     * ERROR_CODE_WAP: wap IP 代理设置异常
     * ERROR_CODE_RENAME: 改名失败
     * ERROR_CODE_MD5: MD5校验失败
     * ERROR_CODE_127: network error
     */
    public static final int ERROR_CODE_UNKNOWN = 0;
    public static final int ERROR_CODE_SDCARD = 1;
    public static final int ERROR_CODE_SDCARD_NO_SPACE = 2;
    public static final int ERROR_CODE_CREATE_FILE = 3;
    public static final int ERROR_CODE_NETWORK = 4;
    public static final int ERROR_CODE_WAP = 5;
    public static final int ERROR_CODE_RENAME = 6;
    public static final int ERROR_CODE_MD5 = 7;
    public static final int ERROR_CODE_127 = 8;
    
    
    /**
     * Values for mRspCode: the two negatives are socket error and socket timeout, and 0 matches
     * the field's initial value.
     */
    public static final int RESPONSE_CODE_SOCKET_ERROR  = -1;
    public static final int RESPONSE_CODE_SOCKET_TIMEOUT = -2;
    public static final int RESPONSE_CODE_NORMAL = 0;

    public QRomDownloadData() {
        super();
    }

    /**
     * Only update tasks (type 5) count as hidden; every other type, including TASK_TYPE_NONE, is
     * visible.
     */
    public boolean isHidden() {
    	if(mTaskType == TASK_TYPE_UPDATE)
    		return true;
    	else
    		return false;
    }
    /**
     * Marks whether the saved record of this task must stay valid; the base class default is true.
     */
    public void setMustSaveRec(boolean mustSave) {
    	mMustSave = mustSave;
    }
    
    public boolean isMustSaveRec() {
        return mMustSave;
    }

    public int getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String vUrl) {
        if (vUrl != null) {
            mUrl = vUrl.trim();
        }
    }

    /**
     * Falls back to the file name when the title is null or empty, so a task with title "" and
     * file name "a.apk" reports "a.apk". Because the provider manager saves getTitle(), that
     * fallback is what lands in the title column.
     */
    public String getTitle() {
    	if(TextUtils.isEmpty(mTitle)) {
    		return mFileName;
    	}
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getFileName() {
        return mFileName;
    }

    /**
     * Null is ignored; any other name is stored trimmed.
     */
    public void setFileName(String vFileName) {
        if (vFileName != null) {
            mFileName = vFileName.trim();
        }
    }

    public String getFileFolder() {
        return mFileFolder;
    }

    public void setFileFolder(String vFileFolder) {
        if (vFileFolder != null) {
            mFileFolder = vFileFolder.trim();
        }
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public long getLastModifyTime() {
        return mLastModifyTime;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getTaskType() {
        return mTaskType;
    }

    public void setTaskType(int nTaskType) {
        mTaskType = nTaskType;
    }

    public String getExtraStr() {
        return mExtraStr;
    }

    public void setExtraStr(String vExtraStr) {
        mExtraStr = vExtraStr;
    }

	public String getHostName() {
		if(TextUtils.isEmpty(mHostName)){
			try {
				mHostName = new URL(mUrl).getHost();
            } catch (MalformedURLException e) {
	            e.printStackTrace();
            }
		}
		return mHostName;
	}

	public int getErrCode() {
		return mErrCode;
	}
	public void setErrCode(int errCode) {
		mErrCode = errCode;
	}
	/**
	 * Read-only here; the value is set through setRspCode in the base class.
	 */
	public int getRspCode(){
		return mRspCode;
	}
    
}
