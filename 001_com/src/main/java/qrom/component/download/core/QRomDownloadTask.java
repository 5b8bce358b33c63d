/*
 * Coordinates one download by splitting the file into byte sections, running one QRomDownloader
 * per section, and reporting status to an observer. startTask resets the flags and calls
 * doNetConnect, which checks URL, network, network rule and storage, restores any saved sections
 * and opens the .qdltmp file. It then restarts the saved sections, or starts one detect downloader
 * over 0..UNKNOWN_END and lets onDetectRequestFinished size the slices. Downloaders write through
 * writeDataFromNet and updateProgress and report back through checkFinished, checkFailed and
 * notifyThreadRecycle. Threads beyond the first come from an IDownloadThreadAdapter, and
 * mIsRunningDownloaderList records which downloaders currently hold one. Progress, cancel and
 * failure save the section state so a later startTask can resume, and completion renames the temp
 * file to its final name.
 */
package qrom.component.download.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.tws.util.QRomDownloadUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadTaskObserver;
import qrom.component.download.http.BaseApnInfo;
import qrom.component.download.util.BaseHelper;

import tws.component.log.TwsLog;

/*
 * Download task, core component
 */
public class QRomDownloadTask
{
    /**
     * Section end used before the total size is known; the detect downloader gets the section (0,
     * UNKNOWN_END, 0) until onDetectRequestFinished replaces it.
     */
    public static final int UNKNOWN_END = -1;
    
    /**
     * Minimum gap in milliseconds between progress events; updateProgress drops any call that
     * comes sooner after the last fired event.
     */
    private static final int FIRE_PROGRESS_THREHOLD = 100; //100ms threshold
    private static final long MIN_SIZE_THRESHOLD = 128 * 1024;

    /******data member ********/
    /*
     * Internal data, not affected by cancel/fail/finish
     */
    private QRomDownloadData mDownloadData; // download data
    private Context mContext;  // context
    /**
     * Guards only the throttle timestamp in updateProgress; the speed calculation and the
     * notification run outside it.
     */
    private final Object mLockUpdateProgress = new Object(); // lock to update progress
    /**
     * Serialises seek plus write on mDownloadFile with open and close, so a write that comes after
     * close sees null and returns false.
     */
    private final Object mLockDownloadFile = new Object(); // lock to write data snapshot
    private final Object mLockSectionFile = new Object();  // lock to update section
    /**
     * Every downloader of the current run, in section order; adds, clears and scans go through
     * mLockDownloaders.
     */
    private List<QRomDownloader> mDownloaders = new ArrayList<QRomDownloader>();
    /**
     * Sections keyed by index 0..mDownloaderNum-1; these are what saveSectionData persists and
     * readSectionData restores.
     */
    private SparseArray<QRomDownloadSection> mSectionDatas = new SparseArray<QRomDownloadSection>();
    /**
     * Number of sections; it stays 0 during detection, and while it is 0 saveSectionData writes
     * nothing.
     */
    private int mDownloaderNum = 0;  // parallel download thread number
    private boolean mIsMultiThread = true; // is support multi-threads
    /**
     * Bytes already present when this run started; getSpeed subtracts it so resumed bytes don't
     * inflate the speed.
     */
    private long mStartSize = 0;   // start size
    /**
     * Time of the last fired progress event, compared against FIRE_PROGRESS_THREHOLD.
     */
    private long mLastFireTime;
    /**
     * Start time of this run, the denominator base for getSpeed.
     */
    private long mStartTime = 0; // start time
    private QRomDownloadTaskObserver mObserver;
    private RandomAccessFile mDownloadFile; // RandomAccessFile for downloaded snapshot
    /**
     * Hidden side file holding the resume state written by saveSectionData.
     */
    private RandomAccessFile mSectionFile; // file to save section data
    
    /*
     * internal data, may be changed by cancel/fail
     */
    protected long mDownloadedSize = 0; // has downloaded size
    /**
     * Cached request URL, built lazily by getUrl and cleared by startTask.
     */
    private String mUrl = null;
    private boolean mIsCancelled = false; // is cancelled
    private boolean mIsFinished = false; // is finished
    private boolean mIsFailed = false;  // is failed
    
    /**
     * Source of extra threads and the place they are handed back to.
     */
    private IDownloadThreadAdapter mThreadAdapterCB = null; // thread adapter callback
    /**
     * Downloaders currently holding a thread; they are added when started and removed on recycle,
     * with the list's own monitor guarding add and remove.
     */
    private List<QRomDownloader> mIsRunningDownloaderList = new ArrayList<QRomDownloader>();
    private Object mLockDownloaders = new Object();
    
    /**
     * Last codes passed to checkFailed; notifyThreadRecycle re-runs the failure check with them.
     */
    private int mErrCode = 0; // set by checkFailed
    private int mRspCode = 0; // set by checkFailed
    
    
    /*******constructor ********/
    public QRomDownloadTask(Context context, QRomDownloadData download) {
        mDownloadData = download;
        mContext = context;
    }
    
    /************public method********************/
    public void setDownloadData(QRomDownloadData data) {
        mDownloadData = data;
    }
    
    public QRomDownloadData getDownloadData() {
        return mDownloadData;
    }
    
    public void setUrl(String url) {
    	mUrl = url;
    }
    
    /**
     * Builds the URL from the download data with replaceChinese using utf-8, then keeps it until
     * startTask clears it or setUrl replaces it.
     */
    public String getUrl() { 
    	if(TextUtils.isEmpty(mUrl)){
    		mUrl = QRomDownloadUtils.replaceChinese(mDownloadData.getUrl(), "utf-8");
    	}
    	return mUrl;
    }
    public void setMultiThread(boolean ismulti) {
        mIsMultiThread = ismulti;
    }
    
    public boolean isMultiThread() {
        return mIsMultiThread;
    }
    
    public boolean isCancelled() {
        return mIsCancelled;
    }
    
    public boolean isFailed() {
    	return mIsFailed;
    }
    
    public boolean isFinished() {
    	return mIsFinished;
    }

    /**
     * Clearing the three flags lets a cancelled or failed task be started again, and clearing mUrl
     * makes getUrl rebuild it from the current data.
     */
    public void startTask() {
    	TwsLog.i(TAG, "-- startTask taskid=" + mDownloadData.getId() + " -- apn name: " + BaseApnInfo.getCurApnDetailName());
    	mUrl=null;
    	mIsCancelled = false;
        mIsFinished = false;
        mIsFailed = false;
        doNetConnect();
    }
    
    /**
     * The flag is set before the downloaders are told to stop, so that writeDataFromNet and
     * updateProgress already refuse work. Downloaders that already failed or finished are left
     * alone. The CANCELED notification reopens the section file through saveSectionData to persist
     * progress.
     */
    public void cancelTask() {
        if (mIsFinished) { // already finished
            TwsLog.i(TAG, "-- cancelTask -- task is finished: url=" + mDownloadData.getUrl());
            return;
        }
        
        TwsLog.i(TAG, "-- cancelTask -- taskid=" + mDownloadData.getId());

        mIsCancelled = true;

        synchronized (mLockDownloaders) {
            for (QRomDownloader downloader : mDownloaders) {
            	if(!downloader.isFailed() && !downloader.isFinished())
            		downloader.reqTemporaryCancel(true);
            }
        }
        
    	closeSectionFile();
    	closeDownloadedFile();
    	notifyDownloadTaskStatusChanged(QRomDownloadData.TASK_STATUS_CANCELED); // canceled
    }
    
    /**
     * Frees a thread by stopping the most recently added running downloader, but keeps at least
     * one running; returns false when one or none is running.
     */
    public boolean setTemporaryCancelOneThread(){
    	//保证始终有一个下载者
    	if(mIsRunningDownloaderList.size() > 1){
    		QRomDownloader temp = mIsRunningDownloaderList.get(mIsRunningDownloaderList.size()-1);
    		temp.reqTemporaryCancel(true);
    		removeFromIsRunningDownloaderList(temp);
    		TwsLog.d(TAG,"kytag taskid=" + getDownloadData().getId() + "setTemporaryCancelOneThread removeFromIsRunningDownloaderList...");
    		return true;
    	}else{
    		return false;
    	}
    }
    
    public void setThreadAdapterCB(IDownloadThreadAdapter adapter){
    	mThreadAdapterCB = adapter;
    }
    
    public int getTaskThreadCnt(){
    	return mIsRunningDownloaderList.size();
    }
    
    /**
     * Asks the adapter only for downloaders that do not already hold a thread. The result is the
     * adapter's grant, or 0 when there is no adapter or the caller is already running. Callers
     * treat exactly 1 as success.
     */
    public int reqGetThreads(QRomDownloader caller, int needThreadCnt){
    	int ret = 0;
    	if(! mIsRunningDownloaderList.contains(caller)){
    		//not running downloader, request for free thread!
	    	if(mThreadAdapterCB != null){
	    		ret = mThreadAdapterCB.requestThread(needThreadCnt);
	    		if(ret == 0 && getTaskThreadCnt() == 0){
	    			TwsLog.i("kytag","kytag reqGetThreads no any one thread, please optimize");
	    		}
	    	}
    	}
    	return ret;
    }
    
    //有空余线程通知任务查询其可否下载
    public boolean notifyHasFreeThread(){
    	boolean ret = false;
    	if(!mIsCancelled){
    		ret = checkHasNotCompletedDownloaderWithSnatch();
    	}
    	return  ret;
    }
    
    /**
     * Scans for the first downloader that is not failed, finished or running and asks the adapter
     * for a new thread for it. reqTemporaryCancel(false) clears its earlier stop request before
     * start. It returns after starting at most one.
     */
    private boolean checkHasNotCompletedDownloaderWithSnatch(){
    	boolean ret = false;
    	synchronized (mLockDownloaders) {
	    	for(QRomDownloader downloader : mDownloaders){
	        	if(mIsCancelled || downloader.isFailed() || downloader.isFinished() || downloader.isThreadRunning()) continue;
	        	if(1 == reqGetThreads(downloader,1)){
	        		TwsLog.d(TAG,"kytag taskid=" + getDownloadData().getId() + "checkHasNotCompletedDownloaderWithSnatch...");
	        		downloader.reqTemporaryCancel(false);
	        		downloader.start();
	        		addToIsRunningDownloaderList(downloader);
	        		return true;
	        	}
	        }
		}
    	
    	return ret;
    }
    
    /**
     * Same scan as above but it picks failed downloaders, so checkFinished can retry a failed
     * section before deciding whether the task is done.
     */
    private boolean checkHasFailedDownloaderWithSnatch(){
    	boolean ret = false;
    	synchronized (mLockDownloaders) {
	    	for(QRomDownloader downloader : mDownloaders){
	        	if(mIsCancelled || ! downloader.isFailed() || downloader.isFinished() || downloader.isThreadRunning()) continue;
	        	if(1 == reqGetThreads(downloader,1)){
	        		TwsLog.d(TAG,"kytag taskid=" + getDownloadData().getId() + "checkHasFailedDownloaderWithSnatch...");
	        		downloader.reqTemporaryCancel(false);
	        		downloader.start();
	        		addToIsRunningDownloaderList(downloader);
	        		return true;
	        	}
	        }
		}
    	
    	return ret;
    }
    
    //通知任务查询到停的线程再启动
    private boolean checkHasNotCompletedDownloaderWithNoSnatch(){
    	boolean ret = false;
    	synchronized (mLockDownloaders) {
	    	for(QRomDownloader downloader : mDownloaders){
	        	if(mIsCancelled || downloader.isFailed() || downloader.isFinished() || downloader.isThreadRunning()) continue;
        		TwsLog.d(TAG,"kytag taskid=" + getDownloadData().getId() + "checkHasNotCompletedDownloaderWithNoSnatch...");
        		downloader.reqTemporaryCancel(false);
        		downloader.start();
        		addToIsRunningDownloaderList(downloader);
        		return true;
	        }
		}
    	
    	return ret;
    }
    
    //以下为DownLoader和下载任务在线程管理上的交互接口
    private int slicesPolicy(long totalSize){
    	int ret = 4;
    	int max = 4;
    	if(mThreadAdapterCB != null){
    		max = mThreadAdapterCB.getTotalThreadNums();
    	}
    	
    	if(totalSize < 128*1024){
    		ret = 1;
    	}else if(totalSize <= 1280*1024){
    		ret = 2;
    	}else if(totalSize <=  5*1024*1024){
    		ret = 3;
    	}else if(totalSize <= 10*1024*1024){
    		// keep the default of 4
    	}else if(totalSize <= 15*1024*1024){
    		ret = 5;
    	}else if(totalSize <= 20*1024*1024){
    		ret = 6;
    	}else{
    		ret = max;
    	}
    	
    	return ret;
    }
    
    private void addToIsRunningDownloaderList(QRomDownloader caller){
    	if(caller != null){
    		synchronized (mIsRunningDownloaderList) {
    			mIsRunningDownloaderList.add(caller);
    		}
    	}
    }
    
    /**
     * Returns true only if the caller was present; notifyThreadRecycle reads false as the thread
     * having already been recycled elsewhere.
     */
    private boolean removeFromIsRunningDownloaderList(QRomDownloader caller){
    	if(caller != null){
    		synchronized (mIsRunningDownloaderList) {
    			if(mIsRunningDownloaderList.contains(caller)){
        			mIsRunningDownloaderList.remove(caller);
        			return true;
        		}
			}
    	}
    	return false;
    }
    
    /**
     * Each running downloader is force-recycled, so its thread goes back to the adapter before
     * startDownloaders builds a new set.
     */
    private void clearIsRunningDownloaderList(){
    	// iterate over a copy, notifyThreadRecycle removes entries from the list
    	for (QRomDownloader downloader : new ArrayList<QRomDownloader>(mIsRunningDownloaderList)) {
    		if(downloader != null){
    			TwsLog.i(TAG, "clearIsRunningDownloaderList downloader=" + downloader);
    			this.notifyThreadRecycle(downloader,true);
    		}
		}
    }
    
    /**
     * Hands one thread back to the adapter when a start path ends without starting a downloader.
     */
    private void notifyTaskThreadStartFailed(){
    	if(mThreadAdapterCB != null){
    		mThreadAdapterCB.notifyRecycleOneThread();
    	}
    }
    
    /**
     * Called when a downloader gives up its thread. If it was running and the recycle is neither
     * forced nor after cancel, its thread is passed to an idle section instead of being returned.
     * A downloader that was not in the running list returns early, so the adapter gets at most one
     * return per thread.
     */
    public void notifyThreadRecycle(QRomDownloader caller,boolean force){
    	TwsLog.d(TAG,"kytag taskid=" + getDownloadData().getId() + "entry notifyThreadRecycle 0...");
    	synchronized(this){
    		// Runs before the removal, so a running count of 1 in checkFailed means the caller is
    		// the last running downloader.
    		checkFailed(mErrCode,mRspCode);
    		if(removeFromIsRunningDownloaderList(caller)){//注意,回收线程从IsRunningdownloader来的,更新线程时记得先添加
    			TwsLog.d(TAG,"kytag taskid=" + getDownloadData().getId() + "entry notifyThreadRecycle 1...");
    			if(! force && ! mIsCancelled && this.checkHasNotCompletedDownloaderWithNoSnatch()){
    				//有停的线程不立马回收
    				TwsLog.d(TAG,"kytag taskid=" + getDownloadData().getId() + "entry notifyThreadRecycle 2...");
    				return;
    			}
    		}else{
    			//移除未成功一定具有竞争性回收
    			TwsLog.d(TAG,"kytag taskid=" + getDownloadData().getId() + "notifyThreadRecycle removeFromIsRunningDownloaderList return false...");
    			return;
    		}
    	}
    	
    	// The thread was not reused by another section, so it goes back to the adapter.
    	TwsLog.d(TAG,"kytag taskid=" + getDownloadData().getId() + "entry notifyThreadRecycle 3...");
    	if(mThreadAdapterCB != null){
    		mThreadAdapterCB.notifyRecycleOneThread();
    	}
    }
    
    public int getDownloaderNum(){
    	return mDownloaderNum;
    }
    
    /*
     * Task finish, called when one downloader finished initiatively.
     */
    protected void finishedTask() {
        if (mIsCancelled) { // finish, but already cancelled
            TwsLog.i(TAG, "-- finishedTask -- task is cancelled: url=" + mDownloadData.getUrl());
            return;
        }
        TwsLog.i(TAG, "taskid=" + getDownloadData().getId() + "-- finishedTask --");
         
        synchronized (this) {
            if (mIsFinished) { // another downloader already finished the task
                return;
            }
            mIsFinished = true;
        }
        deleteSectionFile();
        closeDownloadedFile();
        
        if(! renameDownloadFileWhenFinish()){
        	failedTask(QRomDownloadData.ERROR_CODE_RENAME, 0);
        }else{
	        notifyDownloadTaskStatusChanged(QRomDownloadData.TASK_STATUS_COMPLETED); // finished
        }
    }
    
    /*
     * Task failed, called when download failed
     */
    private void failedTask(int errCode, int rspCode) {
        if (mIsCancelled || mIsFailed) { // failed, but already cancelled
            TwsLog.i(TAG, "taskid=" + getDownloadData().getId() + "-- failedTask -- task is cancelled or already failed: url=" + mDownloadData.getUrl());
            return;
        }
        TwsLog.e(TAG,"taskid=" + getDownloadData().getId() + "-- failedTask -- error code: " + errCode + ", rspCode: "  + rspCode + " status=" + getDownloadData().getStatus());
        
        mIsFailed = true;
        closeSectionFile();
        closeDownloadedFile();
        mDownloadData.setErrCode(errCode);
        mDownloadData.setRspCode(rspCode);
        notifyDownloadTaskStatusChanged(QRomDownloadData.TASK_STATUS_FAILED); // failed
    }
    
    /*
     * Block task by network rule
     */
    private void blockTaskByNetWorkRule() {
        if (mIsCancelled || mIsFailed) { // failed, but already cancelled
            return;
        }
        mIsCancelled = true;
        closeSectionFile();
        closeDownloadedFile();
        mDownloadData.setPauseReason(QRomDownloadData.TASK_PAUSE_REASON_NET_AUTO);
        notifyDownloadTaskStatusChanged(QRomDownloadData.TASK_STATUS_CANCELED); // canceled
    }
    
    /*
     * Check if all downloaders are finished, if so, fire finished event.
     * Called by one of downloaders to detect whether to fire finish.
     */
    public void checkFinished() {
    	if(!mIsCancelled && checkHasFailedDownloaderWithSnatch()){
    		// a failed downloader was restarted
    		return ;
    	}
    	else {
    		boolean isAllFinished = true;
	    	synchronized (mLockDownloaders) {
	    		
		    	for(QRomDownloader downloader : mDownloaders){
		    		if(!downloader.isFinished()){
		    			isAllFinished = false;
		    			break;
		    		}
				}
			}
	    	
	    	if(isAllFinished)
	    		finishedTask();
    	}
    }
    
    /*
     * Task failed, called when one downloader failed
     * Called by one of downloaders to detect whether to fire failed.
     */
    public void checkFailed(int errCode, int rspCode) {
    	mErrCode = errCode;
    	mRspCode = rspCode;
		TwsLog.e(TAG,"-- checkFailed -- taskid=" + getDownloadData().getId()+" thead id="+Thread.currentThread().getId());
		//确保首个线程开始前不触发回落
    	synchronized (mLockDownloaders) {
    		for (QRomDownloader downloader : mDownloaders) {
            	if(!downloader.isStartedOnce()) return;
            }
        }
    	
    	int taskTheadCnt = this.getTaskThreadCnt();
    	TwsLog.e(TAG,"taskid=" + getDownloadData().getId()+"-- checkFailed -- taskTheadCnt="+taskTheadCnt);
    	//只剩一个线程时才检查是否有失败的下载者
		if(taskTheadCnt == 1){
	    	boolean isHasFailed = false;
	    	synchronized (mLockDownloaders) {
		    	for (QRomDownloader downloader : mDownloaders) {
	                if (downloader.isFailed() && !downloader.isFinished()) {
	                    isHasFailed = true;
	                    break;
	                }
		    	}
	    	}
	    	
	    	if(isHasFailed)
	    		failedTask(errCode, rspCode);
		}
    }
    
    /**
     * Any existing file with the final name is deleted first so the finished temp file takes its
     * place; returns false if the temp file is missing or renameTo fails.
     */
    private boolean renameDownloadFileWhenFinish(){
    	File downloadedFile = getDownloadedFile();
    	if(downloadedFile.exists()){
    		File realFile = new File(mDownloadData.getFileFolder(),mDownloadData.getFileName());
    		if(realFile.exists())
    			realFile.delete();
    		
    		return downloadedFile.renameTo(realFile);
    	}
    	
    	return false;
    }
    
    /**
     * The checks run in a fixed order: a deleted task never changes status, and completion does
     * not override a cancel. Progress, cancel and failure persist the sections before the
     * stale-progress check, so a late progress call still saves its bytes even though its event is
     * dropped.
     */
    private void notifyDownloadTaskStatusChanged(byte status){
    	// if the task is already deleted, the status will not change
		if (mDownloadData.getStatus() == QRomDownloadData.TASK_STATUS_DELETED) {
			TwsLog.e(TAG, "taskid=" + getDownloadData().getId() + "-- notifyDownloadTaskStatusChanged return by QRomDownloadData.TASK_STATUS_DELETED--");
			return;
		} 
		
		if (status == QRomDownloadData.TASK_STATUS_COMPLETED && mDownloadData.getStatus() == QRomDownloadData.TASK_STATUS_CANCELED) {
			TwsLog.e(TAG, "taskid=" + getDownloadData().getId() + "-- notifyDownloadTaskStatusChanged return by QRomDownloadData.TASK_STATUS_CANCELED--");
			return;
		}
		
    	// save data on running, canceled or failed
    	if(status == QRomDownloadData.TASK_STATUS_PROGRESS || status == QRomDownloadData.TASK_STATUS_CANCELED || status == QRomDownloadData.TASK_STATUS_FAILED){
    		saveSectionData();
    	}
    	
    	//if the task is already cancel, a task running event is later than a task cancel event
    	if(status == QRomDownloadData.TASK_STATUS_PROGRESS && mDownloadData.getStatus() == QRomDownloadData.TASK_STATUS_CANCELED){
    		TwsLog.e(TAG, "taskid=" + getDownloadData().getId() + ", status: " + status + " -- notifyDownloadTaskStatusChanged return by QRomDownloadData.TASK_STATUS_CANCELED--");    		
    		return;
    	}

        // set status
    	mDownloadData.setStatus(status);  
        // fire event
        fireObserverEvent();  
    }
    
	/**
	 * Start all the downloaders, called only first.
	 */
	private void startDownloaders() {
		clearIsRunningDownloaderList();
		
		boolean hasThread = false;
		boolean isStartFailed = true;
		synchronized (mLockDownloaders) {
			mDownloaders.clear();
		}
		
		for (int i = 0; i < mDownloaderNum; i++) {
			QRomDownloadSection data = mSectionDatas.get(i);
			if (data != null) {
				if(data.mEndPos + 1 - data.mCurrentPos > 0){
					QRomDownloader downloader = new QRomDownloader(mContext,this, data);
					synchronized (mLockDownloaders) {
						mDownloaders.add(downloader); // add decreaser after
														// created
					}
					if(!hasThread){
						downloader.start();
						addToIsRunningDownloaderList(downloader);
						hasThread = true;
						isStartFailed = false;
					}else{
						if(1 == reqGetThreads(downloader,1)){
							downloader.start();
							addToIsRunningDownloaderList(downloader);
							isStartFailed = false;
						}
					}
				}
			}
		}
		
		if(isStartFailed){
			notifyTaskThreadStartFailed();
			finishedTask();
		}
	}
    
    /*
     *  Write data to the downloaded file while downloading.
     *  Returns true if write ok.
     */
    public boolean writeDataFromNet(long start, byte[] data, int size) throws IOException {
        synchronized (mLockDownloadFile) {
            if (mIsCancelled || mIsFailed || mDownloadFile == null) {
                return false;
            }
                    
            // different downloader will access different block of the file,
            // for the read/write operations with different (disjoint) offsets are 
            // logically independent, no additional sync logic is needed here.
            mDownloadFile.seek(start);         
            mDownloadFile.write(data, 0, size);        
            
            // The shared byte count is only changed here, under the file lock, so concurrent
            // downloaders don't lose updates.
            mDownloadedSize += size;
            mDownloadData.setDownloadedSize(mDownloadedSize);
            
            return true;
        }
    }
    
    /*
     * Update progress after writeDataFromNet to update progress
     */
    public void updateProgress() {
		synchronized (mLockUpdateProgress) {// synchronized

			if (mIsCancelled || mIsFailed) {
				return;
			}

			// simulate information and fire task-running message
			long now = System.currentTimeMillis();
			long elapsed = now - mLastFireTime;
			if (elapsed < FIRE_PROGRESS_THREHOLD) {
				return;
			}

			mLastFireTime = now;
		}

		float speed = getSpeed();
		mDownloadData.setSpeed(speed);
		mDownloadData.setRemainSize(mDownloadData.getTotalSize() - mDownloadedSize);
		notifyDownloadTaskStatusChanged(QRomDownloadData.TASK_STATUS_PROGRESS); // running
	}
    
    /**
     * Checks run in order, and the first problem stops the task. A network-rule refusal becomes a
     * cancel, while the other problems become failures. The free-space test is skipped while the
     * total size is 0 or less, as it is for a new task before detection.
     */
    private boolean isReadyForDownload() {
        if (TextUtils.isEmpty(mDownloadData.getUrl())) { // url is empty
            TwsLog.e(TAG, "url is empty");
            failedTask(QRomDownloadData.ERROR_CODE_UNKNOWN, 0);
            return false;
        } else {
            TwsLog.i(TAG, "url is: " + mDownloadData.getUrl());
        }
        
        if (!BaseHelper.isNetWorkConnected(mContext)) { // network not available
            TwsLog.e(TAG, "network is not available");
            failedTask(QRomDownloadData.ERROR_CODE_NETWORK, 0);
            return false;
        }
        
        if (! BaseHelper.isNetWorkRuleAllow(mContext,mDownloadData)) { // network rule not allowed
            TwsLog.e(TAG, "network rule is not allow to download");
            blockTaskByNetWorkRule();
            return false;
        }
        
        long fileSize = mDownloadData.getTotalSize();
        if (!BaseHelper.isExternalStorageAvailable()) { // sdcard not available
            TwsLog.e(TAG, "sdcard is not available");
            failedTask(QRomDownloadData.ERROR_CODE_SDCARD, 0);
            return false;
        }
        
        if (fileSize > 0 && BaseHelper.getSdcardFreeSpace() < fileSize) { // sdcard not enough space
            TwsLog.e(TAG, "sdcard is no space, fileSize is: " + fileSize);
            failedTask(QRomDownloadData.ERROR_CODE_SDCARD_NO_SPACE, 0);
            return false;
        }

        return true;
    }
    
    /**
     * readSectionData runs first so mDownloadedSize holds the resumed bytes before mStartSize
     * copies it. STARTED is not one of the statuses that save sections. Restored sections mean a
     * resume; no sections means a fresh download that needs detection.
     */
    private void doNetConnect() {
        if (!isReadyForDownload()) {
	        notifyTaskThreadStartFailed();
        	return;
        }

        readSectionData();
        mDownloadData.setSpeed(0);
        mDownloadData.setRemainSize(0);
        notifyDownloadTaskStatusChanged(QRomDownloadData.TASK_STATUS_STARTED); // connecting
        
        // init statistics
        mStartSize = mDownloadedSize;
        mStartTime = System.currentTimeMillis();
        mLastFireTime = mStartTime;
		if (!openDownloadedFile()) {
			notifyTaskThreadStartFailed();
			return;
		}

		if (mSectionDatas.size() > 0) { // download with section... start
										// multi-downloaders
			startDownloaders();
		} else {// brand new download, first start detect downloader to get
				// total size.
			startDetectDownloader();
		}
    }
    
    /*
     * first start detect downloader
     */
    private void startDetectDownloader() {
        QRomDownloadSection section = new QRomDownloadSection(0, UNKNOWN_END, 0);
        QRomDownloader detector = new QRomDownloader(mContext, this, section);
        synchronized (mLockDownloaders) {
            mDownloaders.clear();
            mDownloaders.add(0, detector);
        }
        detector.start();
        addToIsRunningDownloaderList(detector);
    }

	/**
	 * when detect request finished, set totalsize and start proper number
	 * downloaders, called only first
	 */
	public void onDetectRequestFinished(long totalSize,
			boolean isSupportMultiDownload) {
		mDownloadData.setTotalSize(totalSize);
		if (isSupportMultiDownload) {
			mDownloaderNum = slicesPolicy(totalSize);
		} else {
			mDownloaderNum = 1;
		}

		setSectionsAndStartDownload();
	}
    
	/**
	 * set section prepare and start download
	 */
	private void setSectionsAndStartDownload() {
		mSectionDatas.clear();
		long blockSize = mDownloadData.getTotalSize() / mDownloaderNum;
		TwsLog.i(TAG, "download num is: " + mDownloaderNum + ", block size is: " + blockSize);
		for (int i = 0; i < mDownloaderNum; i++) {
			long start = i * blockSize;
			long end = 0;
			if (i == mDownloaderNum - 1) {
				end = mDownloadData.getTotalSize() - 1; // last section takes the remainder
			} else
				end = (i + 1) * blockSize - 1;

			if (i == 0) { // the first section is handed to the detect downloader
				QRomDownloadSection data = new QRomDownloadSection(start, end,
						start);
				mSectionDatas.put(i, data);
				mDownloaders.get(0).setSection(data);

			} else {

				QRomDownloadSection data = new QRomDownloadSection(start, end,
						start);
				mSectionDatas.put(i, data);

				QRomDownloader downloader = new QRomDownloader(mContext, this,
						data);
				synchronized (mLockDownloaders) {
					mDownloaders.add(downloader);
				}
				if(1 == reqGetThreads(downloader,1)){
					downloader.start();
					addToIsRunningDownloaderList(downloader);
				}
			}
		}
	}
    
    /*****Observer related methods *******/
    public void setObserver(QRomDownloadTaskObserver observer) {
        mObserver = observer;
    }
    
    private void fireObserverEvent() {
        if(mObserver != null)
            mObserver.onTaskStateChanged(mDownloadData);
    }
        
    /******statistics related methods ********/
    // get speed
    private float getSpeed(){
        long now = System.currentTimeMillis();
        long elapsed = now - mStartTime;
        float speed = 0;
        if (elapsed > 0) {
            speed = (mDownloadedSize - mStartSize) / (elapsed / 1000.0f); // per sec
        }
        return speed;
    }

    /************data snapshot related methods **************/
    //get downloaded file path
    private File getDownloadedFile(){
    	String folder = mDownloadData.getFileFolder();
        File filefold = new File(folder);
        if(!filefold.exists()) {
        	filefold.mkdirs();
        }
        
        String filename = mDownloadData.getFileName();
        File file = new File(filefold,filename + ".qdltmp"); 
        return file;
    }
    // open downloaded file 
    private boolean openDownloadedFile() {
        synchronized (mLockDownloadFile) {
			if (mDownloadFile == null) {
				try {
					File file = getDownloadedFile();
					if (!file.exists())
						file.createNewFile();
					mDownloadFile = new RandomAccessFile(file, "rw");
				} catch (Exception e) {
					e.printStackTrace();
					failedTask(QRomDownloadData.ERROR_CODE_CREATE_FILE, 0);
					return false;
				}
			}
			return true;
		}
    }
    
    // close downloaded file
    private void closeDownloadedFile() {
        synchronized (mLockDownloadFile) {
            if (mDownloadFile != null) {
                try {
                    mDownloadFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mDownloadFile = null;
            }
        }
    }
    
    // get section file
    private File getSectionFile(){
    	String folder = mDownloadData.getFileFolder();
        File filefold = new File(folder);
        if(!filefold.exists()) {
        	filefold.mkdirs();
        }
        
        String filename = mDownloadData.getFileName();
        File file = new File(filefold,"." + filename + ".qstmp");
        return file;
    }
    
    //open section file
    protected boolean openSectionFile() {
        synchronized (mLockSectionFile) {
            if(mSectionFile == null) {
                try {
                    File file = getSectionFile();
                    if (!file.exists()) 
                        file.createNewFile();
                    mSectionFile = new RandomAccessFile(file, "rw");
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }
    }
    
    // close section file
    private void closeSectionFile() {
        synchronized (mLockSectionFile) {
            if(mSectionFile != null) {
                try {
                    mSectionFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mSectionFile = null;
            }
        }
    }
    
    // save section data, section data format: mDownloadedSize(long) + mDownloaderNum(int) + sections
    private void saveSectionData() {
        synchronized (mLockSectionFile) {
            // don't change below order because that's the way to read/write file
            if (mDownloaderNum != 0) {
	            if(openSectionFile() && mSectionFile != null) {
	                try {
	                    // write downloaded size
	                    mSectionFile.seek(0);                
	                    mSectionFile.writeLong(mDownloadedSize);
	                    
	                    // write downloader number
	                    mSectionFile.writeInt(mDownloaderNum);
	                    
	                    // write sections
	                    for (int i = 0; i < mDownloaderNum; i++) {
	                    	QRomDownloadSection data = mSectionDatas.get(i);
	                    	if(data != null)
	                    		data.write(mSectionFile);
	                    }
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
            }        
        }
    }
    
    // read section data, called when starting task
    private void readSectionData() {
        synchronized (mLockSectionFile) {
                    
            // clear current sections
            mDownloadedSize = 0;
            mDownloaderNum = 0;
            mSectionDatas.clear();
            
            File file = getDownloadedFile();
            if (!file.exists()) { // downloaded file not exists
                return ;
            }

            if (openSectionFile() && mSectionFile!= null) { 
                try {
                    long len = mSectionFile.length();                
                    if (len > 0) { // have data, read them 
                        mSectionFile.seek(0);
                        // read downloaded size
                        mDownloadedSize = mSectionFile.readLong();
                        
                        // read down loader number
                        mDownloaderNum = mSectionFile.readInt();
                        
                        // read sections
                        for (int i = 0; i < mDownloaderNum; i++) {
                        	QRomDownloadSection data = new QRomDownloadSection();
                            data.read(mSectionFile);
                            mSectionDatas.put(i, data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }        
        }
    }
    
    // delete section file after download finished
    private void deleteSectionFile() { 
    	closeSectionFile();
    	File file = getSectionFile();
        if(file.exists())
            file.delete();
    }
    
    private static final String TAG = "QRomDownloadTask";
}
