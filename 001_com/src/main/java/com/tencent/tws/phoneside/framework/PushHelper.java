/*
 * Keeps push registration through TCMManager in line with the last requested operation, and
 * persists the token across restarts. regPush and unRegPush record the wanted final operation
 * under opLock and queue a task. Tasks run one at a time on a dedicated HandlerThread: each calls
 * TCMManager, then blocks until its callback signals through reqLock. Registration state, guarded
 * by stateLock, decides whether a task actually calls the service. As a connectivity receiver, it
 * re-queues the needed task when a network is available and the state does not match the wanted
 * operation. A successful registration with an empty token triggers delayed retries.
 */
package com.tencent.tws.phoneside.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.tencent.tws.framework.global.GlobalObj;

import java.util.LinkedList;

import qrom.component.push.TCMManager;
import qrom.component.push.TCMRegisterCallback;
import qrom.component.push.TCMUnRegisterCallback;
import qrom.component.wup.QRomQuaFactory;

public class PushHelper extends BroadcastReceiver implements Handler.Callback {
	
	private static final String TAG = PushHelper.class.getName();
	
	/**
	 * Volatile so the unlocked read in getInstance sees a fully built instance.
	 */
	private static volatile PushHelper instance =null;
	private static Object instanceLock = new Object ();
	
	private HandlerThread workerThread = null;
	
	private static final int EVENT_PENDING_TASK = 1;
	private static final int EVENT_RETRY_REG = 2;
	
	private static Object stateLock = new Object ();  //used to sync data that protected by stateLock
    /**
     * Holds one of the RegState values. restoreToken sets it at startup from whether a token was
     * saved.
     */
    private int regState = RegState.UNREG;
	
	private static Object reqLock = new Object (); // used to sync reg or un reg push request
	/**
	 * Set by a callback and reset by waitReqDone, so each wait consumes exactly one callback
	 * signal.
	 */
	private boolean reqDone = false; // protected by reqLock
	
	private static Object opLock = new Object (); // sync operation on reg and un reg push
	/**
	 * The operation the user last asked for. The network receiver and the retry logic keep driving
	 * the state toward it.
	 */
	private int finalOp = OpCommand.FINAL_OP_UN_REG_PUSH;
	
	// < Info
	private String token = null;
	private String qua = null;
	// >
	
	//< MsgHandler
	private Handler workerHandler = null;
	/**
	 * Guarded by its own monitor. A nonempty queue means an EVENT_PENDING_TASK message is already
	 * posted or being drained.
	 */
	private LinkedList<PushTask> taskQueue = null;
	//>
	
	// number of re-registrations after an invalid token
	private int retryCount = 0;
	
	/**
	 * The worker thread and queue are created before init, because the receiver that init
	 * registers can call handleNetworkOk, which queues tasks onto them.
	 */
	public PushHelper () {
		workerThread = new HandlerThread("PushHelper_workerThread");
		workerThread.start();
		workerHandler  = new Handler (workerThread.getLooper(), this);
		taskQueue = new LinkedList<PushTask>();
		
		init ();
	}
	
	/**
	 * Double-checked locking: only the first callers take instanceLock, and the second null check
	 * stops two threads from both constructing.
	 */
	public static PushHelper getInstance () {
		if (null != instance) {
			return instance;
		}
		else {
			synchronized (instanceLock) {
				if (null != instance) {
					return instance;
				}
				else {
					instance = new PushHelper ();
					return instance;
				}
			}
		}
	}
	
	/**
	 * A repeat call is ignored while registration is already the wanted operation. Recording the
	 * request and queueing the task both happen under opLock, so a concurrent unRegPush cannot
	 * interleave between them.
	 */
	public void regPush () {
		Log.i (TAG, "enter regPush");
		synchronized (opLock) {
			if (OpCommand.FINAL_OP_REG_PUSH == finalOp) {
				Log.i(TAG,"m_nFinalOp had already " + "FINAL_OP_REG_PUSH" +", no need to regPush again");
				return;
			}
			finalOp = OpCommand.FINAL_OP_REG_PUSH;
			enqueueRegTask();
		}
	}
	
	public void unRegPush () {
		synchronized (opLock) {
			if (OpCommand.FINAL_OP_UN_REG_PUSH == finalOp) {
				return;
			}
			finalOp = OpCommand.FINAL_OP_UN_REG_PUSH;
			enqueueUnRegTask();
		}
	}
	
	/**
	 * Only the connectivity action is handled; any other action is ignored.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i (TAG, "enter, onReceive, action is "+ action);
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
        {
        	handleNetworkOk (context);
        }
	}
	
	private abstract class PushTask {
		public abstract void run () ; 
	}
	
	private class RegisterTask extends PushTask {
		
		private RegisterTask () {}

		@Override
		public void run() {
			register ();
		}
		
		private void register () {
			if (!canRegister()) {//avoid registering many times
				return;
			}
			
			// The state is set before calling the service, so duplicate register tasks still in
			// the queue skip in canRegister.
			setRegState(RegState.REGING);
			
			Log.i ( TAG, "regPushImpl, qua is "+ getQua ());
			
	        // The worker then blocks in waitReqDone until a CallBackOfRegPush method calls
	        // notifyReqDone, so service calls never overlap.
	        TCMManager.initInstance(GlobalObj.g_appContext, getQua()).register((new CallBackOfRegPush())); 
	
			//wait callback push token
			waitReqDone ();
		}
		
		/**
		 * Registration proceeds only from UNREG, UNREGING or FAIL_TO_REG. FAIL_TO_UNREG blocks it
		 * until an unregister task succeeds.
		 */
		private boolean canRegister () {
			if (getRegState() == RegState.REGED
					|| getRegState() == RegState.REGING
					|| getRegState() == RegState.FAIL_TO_UNREG) {
				return false;
			}
			return true;
		}
	}
	
	private class UnRegisterTask extends PushTask {
		private UnRegisterTask () {}

		@Override
		public void run() {
			unRegister ();
		}
		
		private void unRegister () {
			if (!canUnRegister()) {
				return;
			}
			
			setRegState(RegState.UNREGING);//set unreg state immediately to avoid unreging many times

	        TCMManager.initInstance(GlobalObj.g_appContext, getQua()).unRegister(token, new CallBackOfUnRegPush());
	        //wait unreg push callback push
	        waitReqDone ();
		}
		
		/**
		 * Unregistration proceeds only from REGED, REGING or FAIL_TO_UNREG.
		 */
		private boolean canUnRegister () {
			if (getRegState() == RegState.UNREG
					|| getRegState() == RegState.UNREGING
					|| getRegState() == RegState.FAIL_TO_REG) {
				return false;
			}
			return true;
		}
		
	}
	private void init () {
		restoreToken ();
		registerNetReceiver ();
	}
	
	/**
	 * A stored empty string means no token. A saved token restores the state as REGED with
	 * registration wanted, so no register call is made at startup.
	 */
	private void restoreToken () {
		SharedPreferences sp = GlobalObj.g_appContext.getSharedPreferences("InfoRelatedWithPush",  Context.MODE_PRIVATE);
		String tokenStore = sp.getString("Token", "");
		if(tokenStore.isEmpty()) {
			token = null;
		} else {
			token = tokenStore;
		}
		if (null == token ) {
			finalOp = OpCommand.FINAL_OP_UN_REG_PUSH;
			regState = RegState.UNREG;
		}
		else {
			finalOp = OpCommand.FINAL_OP_REG_PUSH;
			regState = RegState.REGED;
		}
		
	}
	
	/**
	 * A null token is stored as "", which restoreToken reads back as null. commit writes
	 * synchronously on the calling thread.
	 */
	private void saveToken () {
		String tokenStore = (token == null) ? "" : token;
		SharedPreferences sp = GlobalObj.g_appContext.getSharedPreferences("InfoRelatedWithPush",  Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("Token", tokenStore);
		editor.commit();
	}
	
	/**
	 * Example: with registration wanted and the state FAIL_TO_REG, a RegisterTask is queued. With
	 * the state REGING, a task is also queued, but canRegister then skips it.
	 */
	private void handleNetworkOk (Context context) {
		if (!isNetworkAvailable(context)) {
			Log.i (TAG, "handleLogicWhenNetworkOk, network is not connected");
			return ;
		}
		
		synchronized (opLock) {
			  if (finalOp == OpCommand.FINAL_OP_REG_PUSH && getRegState() != RegState.REGED) {
				      enqueueRegTask ();
			  }
			  else if (finalOp == OpCommand.FINAL_OP_UN_REG_PUSH && getRegState() != RegState.UNREG) {
				       enqueueUnRegTask ();
			  }
		}
	}
	
	/**
	 * Returns false for a null context or when there is no active network.
	 */
	private boolean isNetworkAvailable(Context context) {
		if (null != context) {
			ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
			if (null != activeNetInfo) {
				return activeNetInfo.isAvailable();
			} 
		}
		return false;
		
	}
	
	private void registerNetReceiver () {
		IntentFilter filter = new IntentFilter ();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		GlobalObj.g_appContext.registerReceiver(PushHelper.this, filter);
	}
	
	private void enqueueRegTask () {
		synchronized (taskQueue) {
			taskQueue.add(new RegisterTask() );
			scheduleTasks ();
		}
	}
	
	private void enqueueUnRegTask () {
		synchronized (taskQueue) {
			taskQueue.add(new UnRegisterTask());
			scheduleTasks ();
		}
	}
	
	/**
	 * Callers hold the taskQueue lock. A message is posted, delayed 500 ms, only when this add
	 * made the size one; tasks added while the queue is nonempty are taken by the drain already
	 * scheduled.
	 */
	private void scheduleTasks () {
		if (taskQueue.size() == 1) {
		   workerHandler.sendEmptyMessageDelayed(EVENT_PENDING_TASK, 500);
		}
	}
	
	private PushTask pollTask () {
		synchronized (taskQueue) {
			return taskQueue.pollFirst();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case EVENT_PENDING_TASK: {
			runPendingTasks();
			break;
		}
		case EVENT_RETRY_REG:
			retryReg ();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * A retry fires 5 s after an empty token, but is dropped if unregistration was requested in
	 * the meantime.
	 */
	private void retryReg () {
		Log.i(TAG, "enter retryRegImpl");
		synchronized (opLock) {
		  if (finalOp != OpCommand.FINAL_OP_REG_PUSH) {
			  Log.i(TAG,"retryRegImpl, m_nFinalOp is not " + "FINAL_OP_REG_PUSH"  + ", no need to retry reg");
			  return;
		  }
		  enqueueRegTask();
		}
		Log.i(TAG, "out retryRegImpl");
	}
	
	/**
	 * Drains until the queue is empty. Each run blocks on its callback, so tasks finish strictly
	 * in queue order.
	 */
	private void runPendingTasks () {
		PushTask task = pollTask();
		while(task != null) {
			task.run();
			task = pollTask();
		}
	}
	
	private void setRegState (int regState) {
		synchronized (stateLock) {
			this.regState = regState;
		}
	}

	private int getRegState () {
		synchronized (stateLock) {
			return regState;
		}
	}
	
	/**
	 * The loop re-checks the flag after every wakeup. If the callback already fired, the method
	 * returns at once; either way it resets the flag for the next task. An exception such as
	 * interruption is logged, and the task ends.
	 */
	private void waitReqDone () {
        try {
              synchronized (reqLock) {
                    while (!reqDone) {
                          reqLock.wait();
                    }
                    reqDone = false;
              }
        } catch (Exception e) {
        	Log.e(TAG,"waitReqDone, exception: " + e.toString());
        }
  }
    	
	/**
	 * notify wakes a single waiter, which is enough since only the worker thread waits here.
	 */
	private void notifyReqDone () {
		synchronized (reqLock) {
			reqDone = true;
			reqLock.notify();
		}
	}	
	
	/**
	 * The QUA string is built once on first use and then reused.
	 */
	private String getQua () {
		if (null == qua) {
			qua = QRomQuaFactory.buildQua(GlobalObj.g_appContext);
		}
		return qua;
	}

	/**
	 * Values for finalOp.
	 */
	private static class OpCommand {
		public static final int FINAL_OP_UN_REG_PUSH = 1;
		public static final int FINAL_OP_REG_PUSH = 0;
	}
	
	/**
	 * Values for regState. The FAIL_ states block the opposite operation's task in canRegister and
	 * canUnRegister.
	 */
	private static class RegState {
		public static final int UNREG = 1;
		public static final int REGED = 0;
		public static final int REGING = 2;
		public static final int UNREGING = 3;
		public static final int FAIL_TO_UNREG = 5;
		public static final int FAIL_TO_REG = 4;
	}
	
	//< handle push callback
	//unreg----callback
	private class CallBackOfUnRegPush implements TCMUnRegisterCallback {

		@Override
		public void onSuccess() {
			// State and token are updated before notifyReqDone, so the next queued task sees them.
			setRegState(RegState.UNREG);
			token = null;
			saveToken();
			notifyReqDone();
			Log.i (TAG, "CallBackOfUnRegPush, onSuccess");
		}

		@Override
		public void onFailed(int e_Code) {
			// The token is kept after a failed unregistration; a later unregister task passes it
			// again.
			setRegState(RegState.FAIL_TO_UNREG);
			if (e_Code != 103 && e_Code !=104) {
				Log.e(TAG, "unReg push onFailed, un cover err code: " + e_Code);
			}
			notifyReqDone();
			Log.i (TAG, "CallBackOfUnRegPush, onFailed");//可能反注册又失败了
			
		}
	}
	
	//reg----callback
	private class CallBackOfRegPush implements TCMRegisterCallback {

		@Override
		public void onSuccess(String regToken) {
			// An empty token counts as a failure. The waiter is still released, so the worker
			// moves on while a delayed retry may be pending.
			if (!isTokenValid (regToken)) {
				setRegState(RegState.FAIL_TO_REG);
				Log.e(TAG, "reg push, onScuccess, but the tokenId is invalid, may retry");
				reRegIfNeed();
				notifyReqDone();
				return ;
			}
			//反注册完成才会允许注册，应该不会出现注册成功但是前面一次反注册失败的情况
			setRegState(RegState.REGED);
			token = regToken;
			resetRegRetryTime();
			saveToken();
			notifyReqDone();
			Log.i (TAG, "CallBackOfRegPush, onSuccess, tokenid is "+ token);
		}

		@Override
		public void onFailed(int e_Code) {
			setRegState(RegState.FAIL_TO_REG);
			if (e_Code != 103 && e_Code !=104) {
				Log.e(TAG, "reg push onFailed, un cover err code: " + e_Code);
			}
			// A failure callback clears the retry count and schedules no retry. The next
			// connectivity change can queue a new attempt.
			resetRegRetryTime();
			notifyReqDone();
			Log.i (TAG, "CallBackOfRegPush, onFailed");
		}
		//< reg retry mechanism
		private final int retryDelayMs = 5000;
		private final int maxRetryCount = 3;
		
		private void reRegIfNeed () {
			++retryCount;
			if (retryCount>= maxRetryCount) {
				Log.i(TAG, "reRegIfNeed, retry time reach max limit");
				resetRegRetryTime ();
			}
			else {
				workerHandler.sendEmptyMessageDelayed(EVENT_RETRY_REG, retryDelayMs);
			}
 		}
		
		private void resetRegRetryTime () {
			retryCount = 0;
		}
		
		//>
		protected boolean isTokenValid (String token) {
			boolean valid = true;
			if (token.isEmpty()) {
				valid = false;
			}
			return valid;
		}
	}
	//>
}
