/*
 * Holds pending setup requests in two FIFO lists and picks the list from the file extension and a
 * one-line key=value asset config. With zip=high, zip files go to the high queue; otherwise
 * non-zip files do. add drops duplicates and notifies the listener when a high-priority request
 * arrives while isHighPriTaskRuning is false. get only peeks: high queue first, then normal,
 * recording which queue it used, and callers remove finished requests with remove.
 * CopyOnWriteArrayList lets the loops iterate while other threads add or remove.
 */
package com.tencent.tws.filetransfermanager;

import com.tencent.tws.filetransfermanager.listener.onHighPriorityTaskReceivedListener;
import com.tencent.tws.filetransfermanager.model.FTSetupRequest;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.StringUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import qrom.component.log.QRomLog;

public class RequestQueueManager {

	private static final String TAG = "RequestQueueManager";
	private final String ASSET_FILE_NAME = "ftConfig.ini";
	onHighPriorityTaskReceivedListener listener;
	/**
	 * Only initPriorityInfoFromConfig sets this, and only ever to true.
	 */
	boolean isZipHighPriority = false;
	private final String HIGH_PRI_FILE_TYPE = "zip";
	private final String HIGH_PRI_FLAG = "high";
	
	private final int mPipeType;
	
	private List<FTSetupRequest> normalPriorityQueue = null; // 低优先级队列FIFO
	private List<FTSetupRequest> highPriorityQueue = null; // 高优先级队列FIFO
	
	/**
	 * Written by get and read by add to suppress the notification while a high-priority task is
	 * being served.
	 */
	boolean isHighPriTaskRuning = false;

	public RequestQueueManager(onHighPriorityTaskReceivedListener listener, int pipeType) {
		QRomLog.v(TAG, "RequestQueueManager pipeType = " + pipeType);
		this.listener = listener;
		this.mPipeType = pipeType;
		// The config is parsed before the queues exist; parsing never touches them.
		initEnv();
		normalPriorityQueue = new CopyOnWriteArrayList<FTSetupRequest>();
		highPriorityQueue = new CopyOnWriteArrayList<FTSetupRequest>();
	}

	public void initEnv() {
		QRomLog.v(TAG, "initEnv mPipeType = " + mPipeType);
		initPriorityInfoFromConfig();
	}

	/**
	 * 解析优先级的配置文件
	 * 
	 * @return
	 */
	public boolean initPriorityInfoFromConfig() {
		boolean config = false;
		QRomLog.v(TAG, "initPriorityInfoFromConfig mPipeType = " + mPipeType);
		String configString = FileUtils.getConfigFromAsserts(
				GlobalObj.g_appContext, ASSET_FILE_NAME);

		// Empty or missing config leaves the non-zip-first ordering and returns false.
		if (StringUtils.isEmpty(configString)) {
			config = false;
			QRomLog.e(TAG, "initPriorityInfoFromConfig configString is null. mPipeType = " + mPipeType);
		} else {
			// The split is at the first '='. A non-empty config without '=' gives indexOf -1, and
			// substring then throws StringIndexOutOfBoundsException.
			String key = configString.substring(0, configString.indexOf("="));

			String value = configString.substring(
					configString.indexOf("=") + 1, configString.length());
			QRomLog.i(TAG, "initPriorityInfoFromConfig mPipeType = " + mPipeType + ", key = " + key + ", value = " + value + ", configString = " + configString);
			// Both sides are trimmed and compared ignoring case, so " ZIP = High " counts as
			// zip-first.
			if (key.trim().equalsIgnoreCase(HIGH_PRI_FILE_TYPE.trim())
					&& value.trim().equalsIgnoreCase(HIGH_PRI_FLAG.trim())) {
				QRomLog.d(TAG, "initPriorityInfoFromConfig ZIP优先 mPipeType = " + mPipeType);
				isZipHighPriority = true;
			}
			if (!isZipHighPriority)
				QRomLog.d(TAG, "initPriorityInfoFromConfig other优先 mPipeType = " + mPipeType);
			// Returns true whenever the config was parsed, even if it did not select zip-first.
			config = true;
		}
		return config;
	}

	private boolean contain(FTSetupRequest request) {
		QRomLog.d(TAG, "contain");
		// Two requests are duplicates when both checksum and source path match ignoring case; the
		// file name is not compared.
		return isNormalQueueContain(request) || isHighQueueContain(request);
	}

	private boolean isHighQueueContain(FTSetupRequest request) {
		boolean flag = false;
		for (int i = 0; i < highPriorityQueue.size(); i++) {
			FTSetupRequest ftSetupRequest = highPriorityQueue.get(i);
			if (request.getChecksum().equalsIgnoreCase(
					ftSetupRequest.getChecksum())
					&& request
							.getSrcFilePath()
							.equalsIgnoreCase(ftSetupRequest.getSrcFilePath())) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	private boolean isNormalQueueContain(FTSetupRequest request) {
		boolean flag = false;
		for (int i = 0; i < normalPriorityQueue.size(); i++) {
			FTSetupRequest ftSetupRequest = normalPriorityQueue.get(i);
			
			if (request.getChecksum().equalsIgnoreCase(
					ftSetupRequest.getChecksum())
					&& request
							.getSrcFilePath()
							.equalsIgnoreCase(ftSetupRequest.getSrcFilePath())) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * Adds the request to the high or normal priority queue depending on its
	 * file extension and the configured priority, unless it is already queued.
	 * 
	 * @param request
	 */
	public void add(FTSetupRequest request) {
		QRomLog.v(TAG, "add mPipeType = " + mPipeType + ", request = " + request.toString());
		// For example, with zip-first off, a.zip goes to the normal queue, while a.txt goes to the
		// high queue and fires the listener unless get last served the high queue.
		if(!contain(request)) {
			String fileName = request.getFileName();
			String extension = FileUtils.getFileExtension(fileName);
			if (isZipHighPriority) {
				QRomLog.d(TAG, "add zip high priority. mPipeType = " + mPipeType);
				if (extension.equalsIgnoreCase(HIGH_PRI_FILE_TYPE)) {
					highPriorityQueue.add(request); // 加入到高优先级队列
					if (!isHighPriTaskRuning) {
						listener.onHighPriorityTaskReceived();
					}
				} else {
					normalPriorityQueue.add(request); // 加入到低优先级队列
				}
			} else {
				if (extension.equalsIgnoreCase(HIGH_PRI_FILE_TYPE)) {
					normalPriorityQueue.add(request); // 加入到低优先级队列
				} else {
					highPriorityQueue.add(request); // 加入到高优先级队列
					if (!isHighPriTaskRuning) {
						listener.onHighPriorityTaskReceived();
					}
				}
			}
		} else {
			QRomLog.d(TAG, "mPipeType = " + mPipeType + ", the requset is already in the task queue. request = " + request.toString());
		}
	}

	/**
	 * Nothing is removed. The result is null when both queues are empty, and the flag then keeps
	 * its last value.
	 */
	public FTSetupRequest get() {
		QRomLog.v(TAG, "get mPipeType = " + mPipeType);
		FTSetupRequest request = null;
		if (!highPriorityQueue.isEmpty()) {
			isHighPriTaskRuning = true;
			request = highPriorityQueue.get(0);
		} else if (!normalPriorityQueue.isEmpty()) {
			isHighPriTaskRuning = false;
			request = normalPriorityQueue.get(0);
		}
		return request;
	}
	
	public boolean isEmpty() {
		QRomLog.d(TAG, "isEmpty mPipeType = " + mPipeType);
		return (normalPriorityQueue.isEmpty() && highPriorityQueue.isEmpty());
	}
	
	public int size() {
		int size = normalPriorityQueue.size() + highPriorityQueue.size();
		return size;
	}
	
	/**
	 * The membership checks match by checksum and path, while List.remove itself removes by
	 * FTSetupRequest.equals.
	 */
	public void remove(FTSetupRequest request){
		QRomLog.v(TAG, "remove request = " + request);
		if(request != null) {
			if (isNormalQueueContain(request)) {
				normalPriorityQueue.remove(request);
			}
			if (isHighQueueContain(request)) {
				highPriorityQueue.remove(request);
			}
		}
	}
	
	/**
	 * Each non-empty queue is cleared and its field set to null; an empty queue is kept as is.
	 */
	public void release() {
		if (!normalPriorityQueue.isEmpty()) {
			normalPriorityQueue.clear();
			normalPriorityQueue = null;
		}
		if (!highPriorityQueue.isEmpty()) {
			highPriorityQueue.clear();
			highPriorityQueue = null;
		}
	}

	/**
	 * Returns the live list, so changes made through it change the queue.
	 */
	public List<FTSetupRequest> getNormalPriorityQueue() {
		return normalPriorityQueue;
	}

	public List<FTSetupRequest> getHighPriorityQueue() {
		return highPriorityQueue;
	}

}
