/*
 * Lets an app send data to other packages and receive data through a pass-through service it binds
 * to. Public calls on the singleton wrap each request in a Task and hand it to one shared
 * TaskChannelManager, which does all its work on its own HandlerThread: for each task it
 * re-queries the services answering PASSTHROUGH_SERVICE_ACTION, queues the task for every match,
 * binds, and sends queued tasks once a binder arrives, retrying with doubling delays. Replies come
 * back as broadcasts: incoming data goes to the static receive listeners, and send results go to
 * listeners kept in a static map keyed by request id.
 */
package com.tencent.tws.api;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tws.gdevicemanager.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PassThroughManager
{
    private static final String TAG = "PassThroughManager";

    public static final String PASSTHROUGH_SERVICE_ACTION = "com.tencent.tws.commonbusiness.PassThroughService";

    /**
     * Gets incoming data decoded as UTF-8, or null when the broadcast carried none or registration
     * failed; errCode is SUC on delivery.
     */
    public interface PassThroughReceiveDataListener
    {
        void onReceivePassThroughResult(int errCode, String strData);
    }

    public interface PassThroughReceiveByteArrayListener
    {
        void onReceivePassThroughResult(int errCode, byte[] arrData);
    }

    /**
     * Called once per send: with FAIL_WITH_NETWORK right away when the service rejects the data,
     * or with the code from the matching result broadcast.
     */
    public interface PassThroughSendDataResultListener
    {
        void onReceiveSendDataResult(int errCode);
    }

    /**
     * Builds the single instance on the first call and keeps the context given then; later calls
     * return that instance and ignore their argument, though both null checks still run each time.
     */
    public static synchronized PassThroughManager getInstance(Context context)
    {
        if (context == null)
        {
            throw new NullPointerException("context is null");
        }
        if (context.getApplicationContext() == null)
        {
            throw new NullPointerException("application context is null");
        }
        if (null == mInstance)
        {
            mInstance = new PassThroughManager(context);
        }
        return mInstance;
    }

    private PassThroughManager(Context context)
    {
        // Stored as given; only the task channel switches to the application context.
        mContext = context;
        mUiHandler = new Handler(mContext.getMainLooper());
    }

    public void sendData(byte[] oData, String targetPackageName, PassThroughSendDataResultListener listener)
    {
        // Tags the task with this app's own package name as sender; the work happens later on the
        // channel thread.
        pushTaskChannelQueue(new SendDataTask(mContext.getPackageName(), oData, targetPackageName, listener));
    }

    public void sendData(String strData, String targetPackageName, PassThroughSendDataResultListener listener)
    {
        // Uses String.getBytes() with the default charset; a null strData throws
        // NullPointerException before any task is queued.
        sendData(strData.getBytes(), targetPackageName, listener);
    }

    public void regDataRecver(PassThroughReceiveDataListener listener)
    {
        // The listener is a static field, so a second registration replaces the first; the
        // registration task is queued on every call.
        mReceiveDataListener = listener;
        pushTaskChannelQueue(new ReceiveDataTask(mContext.getPackageName()));
    }

    /**
     * Queues the same ReceiveDataTask as regDataRecver, so registering both listener kinds
     * registers this package twice with the service.
     */
    public void regByteArrayRecver(PassThroughReceiveByteArrayListener listener)
    {
        mReceiveByteArrayListener = listener;
        pushTaskChannelQueue(new ReceiveDataTask(mContext.getPackageName()));
    }

    public void unRegDataRecver()
    {
        // Listeners are cleared at once, before the service hears of the cancel, so data
        // broadcasts arriving in between reach no one.
        mReceiveDataListener = null;
        mReceiveByteArrayListener = null;
        pushTaskChannelQueue(new CancelReceiveDataTask(mContext.getPackageName()));
    }

    /**
     * One unit of work run on the channel's handler thread against a bound service; a
     * RemoteException leaves the task at the head of its queue for a later retry.
     */
    private interface Task
    {
        void send(IPassThroughService service) throws RemoteException;
    }

    private static class ReceiveDataTask implements Task
    {
        final String packageName;

        public ReceiveDataTask(String packageName)
        {
            this.packageName = packageName;
        }

        @Override
        public void send(IPassThroughService service) throws RemoteException {
            // A false return reports FAIL_WITH_REG_APP_NOT_INSTALLED with null data to each
            // listener that is set, on the channel thread rather than the main thread.
            boolean bSuc = service.regDataRecver(packageName);
            if (!bSuc)
            {
                if (null != mReceiveDataListener)
                {
                    mReceiveDataListener.onReceivePassThroughResult(PassThroughDataResultInfo.FAIL_WITH_REG_APP_NOT_INSTALLED, null);
                }

                if (null != mReceiveByteArrayListener)
                {
                    mReceiveByteArrayListener.onReceivePassThroughResult(PassThroughDataResultInfo.FAIL_WITH_REG_APP_NOT_INSTALLED, null);
                }
            }
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ReceiveDataTask[");
            sb.append("packageName:").append(packageName);
            sb.append("]");
            return sb.toString();
        }
    }

    private static class CancelReceiveDataTask implements Task
    {
        final String packageName;

        public CancelReceiveDataTask(String packageName)
        {
            this.packageName = packageName;
        }

        @Override
        public void send(IPassThroughService service) throws RemoteException {
            service.unRegDataRecver(packageName);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("CancelReceiveDataTask[");
            sb.append("packageName:").append(packageName);
            sb.append("]");
            return sb.toString();
        }
    }

    private static class SendDataTask implements Task
    {
        final String packageName;
        final byte[] oData;
        final String strTargetPkgName;
        final PassThroughSendDataResultListener listener;

        public SendDataTask(String packageName, byte[] oData, String strTargetPkgName, PassThroughSendDataResultListener listener)
        {
            this.packageName = packageName;
            this.oData = oData;
            this.strTargetPkgName = strTargetPkgName;
            this.listener = listener;
        }

        @Override
        public void send(IPassThroughService service) throws RemoteException
        {
            // A positive id means the service took the data and will broadcast its result later;
            // zero or less is reported at once as a network failure.
            long lRequestId = service.sendData(packageName, oData, strTargetPkgName);
            if (lRequestId > 0)
            {
                // Locked because the result receiver reads and removes entries of the same map on
                // the thread its broadcasts arrive on.
                synchronized (mSendDataListenerMaps)
                {
                    mSendDataListenerMaps.put(new Long(lRequestId), listener);
                    Log.v(TAG, "add PassThroughSendDataResultListener into mSendDataListenerMaps, request id : " + lRequestId);
                }
            }
            else
            {
                if (null != listener)
                {
                    listener.onReceiveSendDataResult(PassThroughDataResultInfo.FAIL_WITH_NETWORK);
                }
            }
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SendDataTask[");
            sb.append("packageName:").append(packageName);
            sb.append("]");
            return sb.toString();
        }
    }

    /**
     * Manages connections and communication for sending messages on different Threads from the exposed API.
     */
    private static class TaskChannelManager
            implements ServiceConnection,
            Handler.Callback
    {
        /**
         * Message codes for mHandler; every handler runs on mHandlerThread, so mRecordMap and
         * record state are touched only from that thread.
         */
        private static final int MSG_QUEUE_TASK = 0;
        private static final int MSG_SERVICE_CONNECTED = 1;
        private static final int MSG_SERVICE_DISCONNECTED = 2;
        private static final int MSG_RETRY_LISTENER_QUEUE = 3;
        private static final String KEY_BINDER = "binder";

        private final Context mContext;
        private final HandlerThread mHandlerThread;
        private final Handler mHandler;
        /**
         * One record per discovered service component, keyed by its name and re-synced with the
         * package manager on every queued task.
         */
        private final Map<ComponentName, ListenerServiceRecord> mRecordMap =
                new HashMap<ComponentName, ListenerServiceRecord>();

        public TaskChannelManager(Context context)
        {
            mContext = context;
            mHandlerThread = new HandlerThread("HealthKitManager");
            // Started before the Handler is built, because the Handler needs the thread's looper.
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper(), this);
        }

        public void queueTask(Task task)
        {
            // Only posts the task, so callers never wait on binding or IPC.
            mHandler.obtainMessage(MSG_QUEUE_TASK, task).sendToTarget();
        }

        @Override
        public boolean handleMessage(final Message msg)
        {
            switch (msg.what)
            {
                case MSG_QUEUE_TASK:
                    handleQueueTask((Task)msg.obj);
                    return true;
                case MSG_SERVICE_CONNECTED:
                    ServiceConnectedEvent event = (ServiceConnectedEvent)msg.obj;
                    handleServiceConnected(event.componentName, event.iBinder);
                    return true;
                case MSG_SERVICE_DISCONNECTED:
                    handleServiceDisconnected((ComponentName) msg.obj);
                    return true;
                case MSG_RETRY_LISTENER_QUEUE:
                    handleRetryListenerQueue((ComponentName) msg.obj);
                    return true;
            }
            return false;
        }

        private void handleQueueTask(Task task)
        {
            // Refreshes the records first, so a task goes only to services installed right now;
            // the same task object joins every record's queue and is therefore sent once per
            // matching service.
            updateListenerMap();

            for (ListenerServiceRecord record : mRecordMap.values())
            {
                record.taskQueue.add(task);
                processListenerQueue(record);
            }
        }

        private void handleServiceConnected(ComponentName componentName, IBinder iBinder)
        {
            ListenerServiceRecord record = mRecordMap.get(componentName);
            // A null record means updateListenerMap already dropped this component, so a late
            // connect is ignored.
            if (record != null)
            {
                // Clears the retry count and drains the queue before registering the two broadcast
                // receivers; handleServiceDisconnected unregisters that same pair.
                record.service = IPassThroughService.Stub.asInterface(iBinder);
                record.retryCount = 0;
                processListenerQueue(record);
                regToRecvSendDataResult();
                regDataReceiver();
            }
        }

        private void handleServiceDisconnected(ComponentName componentName)
        {
            ListenerServiceRecord record = mRecordMap.get(componentName);
            if (record != null)
            {
                // Unbinds and drops the stale service but keeps queued tasks, which are resent
                // after a rebind triggered by the next task or a pending retry.
                ensureServiceUnbound(record);

                unRegToRecvSendDataResult();
                unRegDataReceiver();
            }
        }

        private void handleRetryListenerQueue(ComponentName componentName)
        {
            ListenerServiceRecord record = mRecordMap.get(componentName);
            if (record != null)
            {
                processListenerQueue(record);
            }
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder)
        {
            Log.d(TAG, "Connected to service " + componentName);
            // The framework calls this on the main thread; posting the event keeps all record
            // changes on the handler thread.
            mHandler.obtainMessage(MSG_SERVICE_CONNECTED, new ServiceConnectedEvent(componentName, iBinder))
                    .sendToTarget();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName)
        {
            Log.d(TAG, "Disconnected from service " + componentName);
            mHandler.obtainMessage(MSG_SERVICE_DISCONNECTED, componentName).sendToTarget();
        }

        private void updateListenerMap()
        {
            PackageManager packageManager = mContext.getPackageManager();

            // The action is the only match criterion, so any installed package declaring a service
            // for it qualifies.
            List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(
                    new Intent().setAction(PASSTHROUGH_SERVICE_ACTION),
                    PackageManager.GET_SERVICES);

            Set<ComponentName> toAddSet = new HashSet<ComponentName>();
            for (ResolveInfo resolveInfo : resolveInfos)
            {
                ComponentName componentName = new ComponentName(resolveInfo.serviceInfo.packageName,
                        resolveInfo.serviceInfo.name);

                // A component that declares a permission gets no record and so receives no tasks.
                if (resolveInfo.serviceInfo.permission != null)
                {
                    Log.w(TAG, "Permission present on component " + componentName
                            + ", not adding listener record.");
                    continue;
                }

                toAddSet.add(componentName);
            }

            for (ComponentName componentName : toAddSet)
            {
                if (!mRecordMap.containsKey(componentName))
                {
                    Log.d(TAG, "Adding listener record for " + componentName);
                    mRecordMap.put(componentName, new ListenerServiceRecord(componentName));
                }
            }

            // Removal goes through the iterator to avoid ConcurrentModificationException; a
            // dropped record's queued tasks go with it.
            Iterator<Map.Entry<ComponentName, ListenerServiceRecord>> it =
                    mRecordMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<ComponentName, ListenerServiceRecord> entry = it.next();
                if (!toAddSet.contains(entry.getKey())) {
                    Log.d(TAG, "Removing listener record for " + entry.getKey());
                    ensureServiceUnbound(entry.getValue());
                    it.remove();
                }
            }
        }

        private boolean ensureServiceBound(ListenerServiceRecord record)
        {
            // Bound means a bind has either completed or is still pending, and record.service
            // tells the two apart.
            if (record.bound) return true;

            final Intent serviceIntent = new Intent(PASSTHROUGH_SERVICE_ACTION).setComponent(record.componentName);
            // BIND_AUTO_CREATE starts the service if needed; the binder arrives later through
            // onServiceConnected, so true here does not mean service is set yet.
            record.bound = mContext.bindService(serviceIntent, this, PASSTHROUGH_SERVICE_BIND_FLAGS);

            if (record.bound)
            {
                record.retryCount = 0;
            }
            else
            {
                Log.w(TAG, "Unable to bind to listener " + record.componentName);
                mContext.unbindService(this);
            }

            return record.bound;
        }

        private void ensureServiceUnbound(ListenerServiceRecord record) {
            if (record.bound) {
                mContext.unbindService(this);
                record.bound = false;
            }
            // Null-out the binder so it can be GC'd, since the service can be killed at any time
            // after unbinding.
            record.service = null;
        }

        private void scheduleListenerRetry(ListenerServiceRecord record)
        {
            // At most one retry per component waits at a time; a second request while one is
            // pending neither posts again nor raises the count.
            if (mHandler.hasMessages(MSG_RETRY_LISTENER_QUEUE, record.componentName))
            {
                return;
            }

            ++record.retryCount;

            // Retries one to six are scheduled, and the seventh request discards the whole queue,
            // so those tasks' listeners are never called.
            if (record.retryCount > TASK_CHANNEL_RETRY_MAX_COUNT)
            {
                Log.w(TAG, "Giving up on delivering " + record.taskQueue.size() + " tasks to "
                        + record.componentName + " after " + record.retryCount + " retries");
                record.taskQueue.clear();
                return;
            }

            // Delay doubles from the base: retry 1 waits 1000 ms, retry 3 waits 1000 * 4 = 4000 ms
            // and retry 6 waits 32000 ms.
            final int delayMillis = TASK_CHANNEL_RETRY_BASE_INTERVAL_MS * (1 << (record.retryCount - 1));
            Log.d(TAG, "Scheduling retry for " + delayMillis + " ms");

            Message msg = mHandler.obtainMessage(MSG_RETRY_LISTENER_QUEUE, record.componentName);
            mHandler.sendMessageDelayed(msg, delayMillis);
        }

        private void processListenerQueue(ListenerServiceRecord record)
        {
            Log.d(TAG, "Processing component " + record.componentName + ", " + record.taskQueue.size() + " queued tasks");
            if (record.taskQueue.isEmpty())
            {
                return;
            }

            // Covers both a failed bind and a bind still waiting for its binder.
            if (!ensureServiceBound(record) || record.service == null)
            {
                // Ensure bound fired off a connection attempt and returned false, wait for that to
                // succeed or fail.
                scheduleListenerRetry(record);
                return;
            }

            while (true)
            {
                // Peeks and removes only after a successful send, so a failing task stays first
                // and order is kept for the retry.
                Task task = record.taskQueue.peek();
                if (task == null)
                {
                    break;
                }

                try
                {
                    Log.d(TAG, "Sending task " + task);
                    task.send(record.service);
                    record.taskQueue.remove();
                }
                catch (DeadObjectException exception)
                {
                    // Stale connection, we'll get a new onServiceConnect very soon, retry later.
                    Log.d(TAG, "Remote service has died: " + record.componentName);
                    break;
                }
                catch (RemoteException exception)
                {
                    Log.w(TAG, "RemoteException communicating with " + record.componentName, exception);
                    // Any other remote failure also stops the loop and leaves this and later tasks
                    // queued.
                    break;
                }
            }

            // An emptied queue schedules nothing; only a reconnect or a fresh bind resets
            // retryCount.
            if (!record.taskQueue.isEmpty())
            {
                scheduleListenerRetry(record);
            }
        }

        private void regDataReceiver()
        {
            // Only senders holding the TWS broadcast permission are delivered; with a null
            // scheduler Handler, onReceive runs on the main thread.
            IntentFilter intentFilter = new IntentFilter("Action.Tws.PassThroughData.Recv");
            mContext.registerReceiver(mReceiveDataReceiver, intentFilter, AppConstants.Permissions.TWS_BROADCAST, null);
        }

        private void unRegDataReceiver()
        {
            mContext.unregisterReceiver(mReceiveDataReceiver);
        }

        private BroadcastReceiver mReceiveDataReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // A null or empty "Data" array leaves strData null, while the byte listener still
                // gets the array exactly as sent.
                byte[] oData = intent.getByteArrayExtra("Data");
                String strData = null;
                if (oData != null)
                {
                    if (oData.length > 0)
                    {
                        try
                        {
                            strData = new String(oData, "UTF-8");
                        }
                        catch (UnsupportedEncodingException e)
                        {
                            // Java guarantees UTF-8 support, so this default-charset fallback is
                            // not expected to run.
                            strData = new String(oData);
                        }
                    }
                }

                if (null != mReceiveDataListener)
                {
                    mReceiveDataListener.onReceivePassThroughResult(PassThroughDataResultInfo.SUC, strData);
                }
                if (null != mReceiveByteArrayListener)
                {
                    mReceiveByteArrayListener.onReceivePassThroughResult(PassThroughDataResultInfo.SUC, oData);
                }
            }
        };

        private void regToRecvSendDataResult()
        {
            IntentFilter intentFilter = new IntentFilter("Action.Tws.PassThroughData.SendResult");
            mContext.registerReceiver(mSendDataResultReceiver, intentFilter, AppConstants.Permissions.TWS_BROADCAST, null);
        }

        private void unRegToRecvSendDataResult()
        {
            mContext.unregisterReceiver(mSendDataResultReceiver);
        }

        private BroadcastReceiver mSendDataResultReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                synchronized (mSendDataListenerMaps)
                {
                    // The "Result" extra carries the request id; a listener is called only if
                    // SendDataTask stored one under that id, and its removal after the call means
                    // each id reports at most once.
                    PassThroughDataResultInfo infRet = intent.getParcelableExtra("Result");
                    long lRequestId = infRet.reqIdRespondTo();
                    PassThroughSendDataResultListener listener = mSendDataListenerMaps.get(new Long(lRequestId));
                    if (listener != null)
                    {
                        listener.onReceiveSendDataResult(infRet.errCode());
                        mSendDataListenerMaps.remove(new Long(lRequestId));

                        Log.v(TAG, "remove PassThroughSendDataResultListener from mSendDataListenerMaps, request id : " + lRequestId);
                    }
                }
            }
        };

        /**
         * Per-component state: bound tracks the bindService call, service is set only between
         * connect and unbind, and taskQueue holds unsent tasks in arrival order.
         */
        private static class ListenerServiceRecord
        {
            public final ComponentName componentName;
            public IPassThroughService service;
            public boolean bound = false;
            public LinkedList<Task> taskQueue = new LinkedList<Task>();
            public int retryCount = 0;

            public ListenerServiceRecord(ComponentName componentName)
            {
                this.componentName = componentName;
            }
        }

        /**
         * Packs both onServiceConnected arguments into one Message object.
         */
        private static class ServiceConnectedEvent
        {
            final ComponentName componentName;
            final IBinder iBinder;

            public ServiceConnectedEvent(ComponentName componentName, IBinder iBinder)
            {
                this.componentName = componentName;
                this.iBinder = iBinder;
            }
        }
    }

    private boolean isApiCompatible()
    {
        final String protocol = "tws_passthrough_api";
        long lDmApiVersion = TwsApiVersion.getApiVersion(protocol);
        Log.v(TAG, "dmApiVersion = " + lDmApiVersion + " , localApiVersion = 1");
        // Any reported version of 1 or higher for this protocol counts as compatible.
        return (lDmApiVersion >= 1L);
    }

    private void pushTaskChannelQueue(Task task)
    {
        // Creates the shared channel once under sLock on the application context; every instance
        // then shares it.
        synchronized (sLock)
        {
            if (sTaskChannelManager == null)
            {
                sTaskChannelManager = new TaskChannelManager(mContext.getApplicationContext());
            }
        }

        // The field is written once and never reset, so the channel seen under the lock is still
        // there here.
        sTaskChannelManager.queueTask(task);
    }

    /**
     * Static so the static task classes and the channel's broadcast receivers can reach them; at
     * most one listener of each kind exists per process.
     */
    static PassThroughReceiveDataListener mReceiveDataListener = null;
    static PassThroughReceiveByteArrayListener mReceiveByteArrayListener = null;
    /**
     * Pending send results keyed by request id; guarded by locking the map itself, since it is
     * written on the channel thread and read on the receiver's thread.
     */
    private static Map<Long, PassThroughSendDataResultListener> mSendDataListenerMaps = new HashMap<Long, PassThroughSendDataResultListener>();

    private final Context mContext;
    private Handler mUiHandler;
    private static PassThroughManager mInstance = null;
    private static TaskChannelManager sTaskChannelManager;
    private static final Object sLock = new Object();

    /**
     * With six retries and a 1000 ms base, the delays add to 1+2+4+8+16+32 = 63 seconds before a
     * queue is dropped.
     */
    private static final int TASK_CHANNEL_RETRY_MAX_COUNT = 6;
    private static final int TASK_CHANNEL_RETRY_BASE_INTERVAL_MS = 1000;
    private static final int PASSTHROUGH_SERVICE_BIND_FLAGS = Context.BIND_AUTO_CREATE;
}
