/*
 * Serializable field store for a download task: identity, source URL, target file and folder,
 * sizes, timestamps, status, flags and owning process. QRomDownloadData adds the public constants
 * and most getters on top of these protected fields. QRomDownloadProviderManager copies only part
 * of the fields to and from provider columns. Speed, remaining size, host name, error and response
 * codes, the must-save flag, and the exist, rename and delete flags are never written by it, so
 * they live only in the object. Every setter stores its value as given, except setStatus, which
 * also writes log lines.
 */
package qrom.component.download.core;

import java.io.Serializable;

import qrom.component.download.QRomDownloadData;
import tws.component.log.TwsLog;

/**
 * 下载任务的基本类
 */
public class QRomDownloadDataBase implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stays -1 until a provider row id is assigned; the provider manager's update methods refuse
     * ids of 0 or less.
     */
    protected int mId = -1; // 下载的任务ID
    protected String mUrl = null; // 下载的源文件Url
    protected String mTitle = null; // 下载文件的中文命名
    protected String mFileName = null; // 下载文件的命名
    protected String mFileFolder = null; // 文件存放目录(除去downloaddata)
    protected long mTotalSize = 0; // 文件总长度
    protected long mDownloadedSize = 0; // 已下载长度
    protected long mCreateTime = 0; // 任务创建时间
    protected long mLastModifyTime = 0; // 任务修改时间
    /**
     * One of the TASK_STATUS_* values in QRomDownloadData; 0 means created.
     */
    protected int mStatus = 0;
    protected int mTaskType = 0; // 任务类型
    protected boolean mIsPatch = false; // 是否补丁
    protected String mMd5 = null; // Md5值
    protected String mExtraStr = null; // 额外信息
    /**
     * Filled lazily from mUrl by QRomDownloadData.getHostName.
     */
    protected String mHostName = null;
    protected int mErrCode = 0;
    protected int mRspCode = 0;
    protected float mSpeed = 0.0f;
    protected long mRemainSize = 0;
    protected boolean mMustSave = true;//true:任务记录必须有效保存，false:即使无效保存对业务影响也不大 

    protected boolean mIsCheckExist = true; // 是否检查文件存在
    protected boolean mIsAutoRename = true; // 是否自动改名
    protected boolean mIsDeleteFile = false; // 是否删除文件
    /**
     * Set by QRomDownloadProviderManager to the calling process's name on insert and update; its
     * queries and deletes select rows by this value.
     */
    protected String mProcessName = null; // 任务进程
    /**
     * One of QRomDownloadData's TASK_NET_WORK_RULE_* values; 0 is the default rule.
     */
    protected int mNetWorkRule = 0; // 任务的网络规则
    /**
     * One of QRomDownloadData's TASK_PAUSE_REASON_* values; 0 is manual.
     */
    protected int mPauseReason = 0; // 暂停原因
    
    public QRomDownloadDataBase() {
        super();
    }

    public void setProcessName(String vProcessName) {
        this.mProcessName = vProcessName;
    }

    public String getProcessName() {
        return mProcessName;
    }

    public void setId(int vId) {
        mId = vId;
    }

    public void setTotalSize(long vTotalSize) {
        mTotalSize = vTotalSize;
    }

    public long getDownloadedSize() {
        return mDownloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        mDownloadedSize = downloadedSize;
    }

    /**
     * Logs every status change at debug level. When the new status is TASK_STATUS_PROGRESS (2), it
     * also builds a string of the current call stack, with frames joined and no separator, and
     * logs it at warning level with the status. For any other status the warning line carries an
     * empty stack string. Rows loaded from the provider pass through here too, so reading a stored
     * status of 2 also logs a stack.
     */
    public void setStatus(int vStatus) {
        TwsLog.d("QRomDownloadDataBase.BugID:777888", "setStatus status: " + vStatus);
        StringBuffer sb = new StringBuffer();
        // 进入下载中状态时记录调用栈
        if(vStatus == QRomDownloadData.TASK_STATUS_PROGRESS){
            StackTraceElement[] trace = (new Throwable()).getStackTrace();  
            for(int i=0;i<trace.length;i++){  
                sb.append(trace[i].toString());  
            }  
        }
        
        TwsLog.w("QRomDownloadDataBase.BugID:777888", "setStatus status: " + vStatus + ", sb: " + sb.toString());
        mStatus = vStatus;
    }

    public void setCreateTime(long vCreateTime) {
        mCreateTime = vCreateTime;
    }

    public long getCreateTime() {
    	return mCreateTime;
    }
    
    public void setLastModifyTime(long vLastModifyTime) {
        mLastModifyTime = vLastModifyTime;

    }

    public boolean isPatch() {
        return mIsPatch;
    }

    public void setIsPatch(boolean vIsPatch) {
        mIsPatch = vIsPatch;
    }

    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String vMd5) {
        mMd5 = vMd5;
    }

    public boolean isCheckExist() {
        return mIsCheckExist;
    }

    public void setIsCheckExist(boolean vIsCheckExist) {
        mIsCheckExist = vIsCheckExist;
    }

    public boolean isAutoRename() {
        return mIsAutoRename;
    }

    public void setIsAutoRename(boolean vIsAutoRename) {
        mIsAutoRename = vIsAutoRename;
    }

    public boolean isDeleteFile() {
        return mIsDeleteFile;
    }

    public void setIsDeleteFile(boolean vIsDeleteFile) {
        mIsDeleteFile = vIsDeleteFile;
    }
    
    public float getSpeed() {
    	return mSpeed;
    }
    public void setSpeed(float vSpeed) {
    	mSpeed = vSpeed;
    }
    public long getRemainSize() {
    	return mRemainSize;
    }
    public void setRemainSize(long vSize) {
    	mRemainSize = vSize;
    }
    
    public void setRspCode(int vCode) {
		mRspCode = vCode;
	}
    
    /**
     * 设置下载的网络规则
     * @param vRule
     */
    public void setNetWorkRule(int vRule) {
        mNetWorkRule = vRule;
    }
    
    public int getNetWorkRule() {
        return mNetWorkRule;
    }
    
    /**
     * 设置下载的暂停原因
     * @param vReason
     */
    public void setPauseReason(int vReason) {
        mPauseReason = vReason;
    }
    
    public int getPauseReason() {
        return mPauseReason;
    }
    
}
