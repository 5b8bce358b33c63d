/*
 * Keeps in-memory lists of not-completed and completed download records, a map of running download
 * tasks and observer lists per task, and schedules downloads against them. Most public calls post
 * a message to a worker HandlerThread that is created on first use, and handleMessage passes each
 * message to a matching ...FromWorker method. UI refresh messages go to a main-looper handler,
 * which fires the observers registered under KEY_UI_OBSERVER. After each change the manager calls
 * startTaskAsNeed, which posts a start message. startTaskFromWorker then takes a waiting record,
 * asks the inner DownloadThreadController for a thread and starts a QRomDownloadTask. Tasks report
 * back through onTaskStateChanged, which saves the state, moves completed records between lists
 * and notifies observers; the worker thread quits 30 seconds after its last pending message is
 * handled.
 */
package qrom.component.download;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.tws.util.QRomDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import qrom.component.download.core.IDownloadThreadAdapter;
import qrom.component.download.core.QRomDownloadProviderManager;
import qrom.component.download.core.QRomDownloadTask;
import qrom.component.download.util.BaseHelper;

import tws.component.log.TwsLog;

public abstract class QRomDownloadManagerBase implements Handler.Callback, QRomDownloadTaskObserver {

    public static final String TAG = "QRomDownloadManagerBase";

    public static final String PACKAGE_NAME_QUALIFY ="";

    /**
     * Returned by addNewTask and startDownloadAtOnce when no id could be given; haveTaskObserver
     * treats it as having no observers.
     */
    public static final int QROM_TASK_ID_INVALID = -1;

    /**
     * Next temporary id for records that are not stored. It is static, so all instances share the
     * sequence starting at 10000.
     */
    private static int gTaskId = 10000;


    /**
     * Handled on the main looper: fires the observers registered under KEY_UI_OBSERVER with the
     * record in obj, which may be null.
     */
    private static final int MSG_UPDATE_UI = 2;


    /**
     * Worker message codes: each is posted through sendMsgToWorker and handled in handleMessage on
     * the worker thread, which first decrements mWorkerMsgCount.
     */
    private static final int MSG_ADD_NEW_TASK_WORKER = 12;

    private static final int MSG_START_TASK_WORKER = 13;

    private static final int MSG_CANCEL_TASK_WORKER = 14;

    private static final int MSG_RESTART_TASK_WORKER = 15;

    private static final int MSG_RESUME_TASK_WORKER = 16;

    private static final int MSG_DELETE_TASK_WORKER = 17;

    private static final int MSG_DELETE_ALL_TASK_WORKER = 18;

    /**
     * Posted by the thread controller when a thread is given back; the worker then offers it to
     * one running task.
     */
    private static final int MSG_HAS_FREE_THREAD = 19;

    /**
     * Toast requests sent to the UI handler; handleMessage passes the code and the record's error
     * code to notifyGlobalToast, but only for records that must be saved.
     */
    protected static final int MSG_SHOW_TOAST_REDOWNLOAD = 101;
    protected static final int MSG_SHOW_TOAST_START_DOWNLOAD = 102;
    protected static final int MSG_SHOW_TOAST_ERR_DOWNLOAD = 103;

    /**
     * Observer-map key for UI-wide listeners; MSG_UPDATE_UI fires it and removeAllExtraObserver
     * keeps it.
     */
    public static final int KEY_UI_OBSERVER = -100;


    /**
     * Set only through registerSubclsInstance and read by getSubCls; the constructor does not set
     * it.
     */
    private static QRomDownloadManagerBase gInstance = null;

    /**
     * Cap on entries in mOngoingTaskMap, checked by addOngoingTask, startTaskAsNeed and
     * startDownloadAtOnce.
     */
    private static final int MAX_ONGOING_TASK_COUNT = 4;


    protected HandlerThread mWorkerThread;

    /**
     * Null until the first sendMsgToWorker, and set back to null when MSG_QUIT_WORKER quits its
     * looper, so the next post creates a fresh thread.
     */
    protected Handler mWorkerHandler;

    /**
     * Worker messages posted but not yet handled: sendMsgToWorker adds one, each worker case in
     * handleMessage removes one, and reaching 0 schedules a delayed quit.
     */
    protected int mWorkerMsgCount = 0;

    /**
     * Idle time in milliseconds, 30 000, between the last handled worker message and the worker
     * thread quitting.
     */
    protected final int QUIT_WORKER_DELAY = 30 * 1000;

    /**
     * Posted with a delay by handleMessage itself rather than through sendMsgToWorker, so it does
     * not change mWorkerMsgCount.
     */
    protected static final int MSG_QUIT_WORKER = 11; //  退出工作

    /**
     * Bound to the main looper with this class as callback, so UI and toast messages are handled
     * on the main thread.
     */
    private Handler mUIHandler;



    /**
     * Running tasks keyed by task id. Insertion order is kept, so the first key is the task added
     * earliest, which startDownloadAtOnce evicts when the map is full.
     */
    private LinkedHashMap<Integer, QRomDownloadTask> mOngoingTaskMap = new LinkedHashMap<Integer, QRomDownloadTask>();

    /**
     * Completed records, newest first, because addCompletedDownloadData inserts at index 0.
     */
    private List<QRomDownloadData> mCompletedTaskDataList;

    //  未下载完成的下载任务数据列表
    private List<QRomDownloadData> mNotCompletedTaskDataList;

    /**
     * Observer lists keyed by task id or KEY_UI_OBSERVER; code that changes or copies a list
     * synchronizes on this map.
     */
    private SparseArray<List<QRomDownloadTaskObserver>> mObserverMap = new SparseArray<List<QRomDownloadTaskObserver>>();

    /**
     * Shared thread budget for all running tasks; it is handed to each task as its thread adapter.
     */
    private DownloadThreadController mThreadController = null;

    protected Context mContext = null;


    /**
     * Loads both record lists from the provider once, so later lookups by id or url use these
     * in-memory copies. The public getNotCompletedTaskDataList and getCompletedTaskDataList query
     * the provider again instead.
     */
    public QRomDownloadManagerBase(Context context) {
        mContext = context;

        mThreadController = new DownloadThreadController();

        mNotCompletedTaskDataList = QRomDownloadProviderManager.getNotCompletedTaskDataList(mContext);
        mCompletedTaskDataList = QRomDownloadProviderManager.getCompletedTaskDataList(mContext);

        mUIHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Returns the instance last passed to registerSubclsInstance, or null.
     */
    public static QRomDownloadManagerBase getSubCls() {
        return gInstance;
    }


    /**
     * Posts to the main-looper handler; handleMessage runs later on the main thread, so obj is
     * read after this call returns.
     */
    private void sendMsgToUI(int msg, int arg1, Object obj) {
        Message outMsg = mUIHandler.obtainMessage(msg);
        outMsg.arg1 = arg1;
        outMsg.obj = obj;
        outMsg.sendToTarget();
    }

    /**
     * Starts the worker thread on first use or after it quit; otherwise cancels a pending
     * MSG_QUIT_WORKER so the thread stays alive while work arrives. Each post increments
     * mWorkerMsgCount, and any exception is caught without posting anything.
     */
    protected void sendMsgToWorker(int msg, int arg1, Object obj) {
        try {
            if (mWorkerHandler == null) {
                mWorkerThread = new HandlerThread("DownloadManagerBase_WorkerThread");
                mWorkerThread.start();

                mWorkerHandler = new Handler(mWorkerThread.getLooper(), this);
            }
            else {
                // New work restarts the idle countdown.
                mWorkerHandler.removeMessages(MSG_QUIT_WORKER);
            }

            Message outMsg = mWorkerHandler.obtainMessage(msg);
            outMsg.arg1 = arg1;
            outMsg.obj = obj;
            outMsg.sendToTarget();
            mWorkerMsgCount++;
        }
        catch (Exception e) {

        }
    }

    //  生成不入库任务使用的临时id
    private int generateFakeId() {
        // Post-increment: the first call returns 10000 and leaves 10001 for the next.
        int taskId = gTaskId++;
        return taskId;
    }

    /**
     * Same as addNewTask(task, null), so no observer is registered.
     */
    @Deprecated
    public int addNewTask(QRomDownloadData task) {
        return addNewTask(task, null);
    }

    /**
     * Resolves the record's id on the caller thread, then queues the list work to the worker. With
     * isCheckExist the id of a stored record with the same url is reused; a record that need not
     * be saved gets a temporary id instead; otherwise the record is inserted, but only if the
     * network rule allows. With no usable id the method returns QROM_TASK_ID_INVALID and queues
     * nothing.
     */
    public int addNewTask(QRomDownloadData task, QRomDownloadTaskObserver observer) {
        int taskId = QROM_TASK_ID_INVALID;

        if (task != null) {
            //  如已有相同url的下载记录, 沿用其id
            int existId = QROM_TASK_ID_INVALID;
            if (task.isCheckExist()) {
                QRomDownloadData data = QRomDownloadProviderManager.getDownloadDataByUrl(mContext, task.getUrl());
                existId = (data != null ? data.getId() : QROM_TASK_ID_INVALID);
            }

            // Replaces any id found by url, so unsaved downloads never reuse a database id.
            if (! task.isMustSaveRec()) {   //  如果此下载无须入库保存, 使用临时id
                existId = generateFakeId();
            }

            //  网络规则不允许下载时, 不添加到DB
            boolean isNetAllow = BaseHelper.isNetWorkRuleAllow(mContext, task);
            // Example: a new saved record with no match has existId -1; if the network rule
            // allows, the insert supplies the id, otherwise it stays -1 and the call returns -1.
            if (existId < 0 && isNetAllow) {
                existId = QRomDownloadProviderManager.insertDownloadData(mContext, task);
            }

            // The id is written even when it is -1, so the caller's record shows the outcome.
            task.setId(existId);

            if (existId >= 0) {
                if (observer !=  null) {
                    // Registered before posting, so the observer gets the worker's first
                    // fireObserverEvent for this task.
                    addTaskObserver(existId, observer);
                }

                sendMsgToWorker(MSG_ADD_NEW_TASK_WORKER, 0, task);

                taskId = existId;
            }
        }

        return taskId;
    }

    /**
     * Runs on the worker. It puts the record into the not-completed list, through the url check if
     * requested, then notifies the record's observers and asks for a start.
     */
    private void addNewTaskFromWorker(QRomDownloadData data) {
        if (data != null) {
            if (data.isCheckExist()) {
                addTaskWithCheck(data);
            }
            else {
                addTaskNoCheck(data);
            }

            fireObserverEvent(data.getId(), data);

            startTaskAsNeed();
        }
    }

    /**
     * Cancels with cause 0; the cause becomes the record's pause reason.
     */
    public void cancelTask(int taskId) {
        cancelTask(taskId, 0);
    }

    /**
     * The cause travels in obj as an Integer and is unboxed in handleMessage.
     */
    protected void cancelTask(int taskId, int cancelCause) {
        sendMsgToWorker(MSG_CANCEL_TASK_WORKER, taskId, cancelCause);
    }

    //  用户取消下载
    private void cancelTaskFromWorker(int taskId, int cancelCause) {
        // Only a not-completed record whose status is not completed is marked canceled, saved and
        // reported to the UI and task observers. The running task, if any, is stopped even when no
        // record was found.
        QRomDownloadData data = getNotCompletedTaskDataById(taskId);
        if (data != null && data.getStatus() != QRomDownloadData.TASK_STATUS_COMPLETED) {
            data.setStatus(QRomDownloadData.TASK_STATUS_CANCELED);
            data.setPauseReason(cancelCause);

            updateDownloadDataToDB(data);

            sendMsgToUI(MSG_UPDATE_UI, 0, data);

            fireObserverEvent(taskId, data);
        }

        // Removes the map entry before cancelling, so the startTaskAsNeed that handleMessage runs
        // next sees a free slot.
        cancelRunningTask(taskId);
    }

    /**
     * Resumes by id; the worker looks the record up in the not-completed list.
     */
    public void resumeTask(int taskId) {
        sendMsgToWorker(MSG_RESUME_TASK_WORKER, taskId, null);
    }

    /**
     * Resumes a record supplied by the caller; an id below 0 is replaced by a temporary one so the
     * record can be tracked in the lists and observer map. The record travels in obj and arg1 is
     * 0.
     */
    public void resumeTask(QRomDownloadData task) {
        if (task.getId() < 0) {
            task.setId(generateFakeId());
        }

        sendMsgToWorker(MSG_RESUME_TASK_WORKER, 0, task);
    }

    /**
     * A record whose downloaded size has reached a positive total, and whose file exists, is
     * reported as completed through onTaskStateChanged. Otherwise only canceled or failed records
     * are resumed; any other status is left alone.
     */
    private void resumeTaskFromWorker(int taskId, QRomDownloadData data) {
        if (data == null) {
            data = getNotCompletedTaskDataById(taskId);
        }

        if (data != null) {
            //  如果记录已完成且文件仍存在, 直接通知完成; 否则按状态恢复下载
            if (data.getTotalSize() > 0 && data.getDownloadedSize() >= data.getTotalSize()
                    && new File(data.getFileFolder(), data.getFileName()).exists()) {
                // Example: total 1000, downloaded 1000 and the file present takes this branch; a
                // total of 0 never does, so such a record falls through to the status check.
                data.setStatus(QRomDownloadData.TASK_STATUS_COMPLETED);
                onTaskStateChanged(data);
            }
            else if (data.getStatus() == QRomDownloadData.TASK_STATUS_CANCELED || data.getStatus() == QRomDownloadData.TASK_STATUS_FAILED) {
                // addResumeTaskInfo sets the status to created, and resets the size to 0 if the
                // temp file is gone; startTaskAsNeed then lets the worker pick the record up.
                addResumeTaskInfo(data);

                sendMsgToUI(MSG_UPDATE_UI, 0, data);

                fireObserverEvent(taskId, data);

                startTaskAsNeed();
            }
        }
    }

    /**
     * Restarts from zero; as in resumeTask, a negative id is replaced by a temporary one before
     * posting.
     */
    public void restartTask(QRomDownloadData task) {
        if (task.getId() < 0) {
            task.setId(generateFakeId());
        }

        sendMsgToWorker(MSG_RESTART_TASK_WORKER, 0, task);
    }

    private void restartTaskFromWorker(QRomDownloadData data) {
        if (data != null) {
            addRestartTaskInfo(data);

            // UI observers are fired with a null record here, so they must handle null.
            sendMsgToUI(MSG_UPDATE_UI, 0, null);

            fireObserverEvent(data.getId(), data);

            startTaskAsNeed();
        }
    }

    /**
     * The deleteFile flag travels boxed in obj.
     */
    public void deleteTask(int taskId, boolean deleteFile) {
        sendMsgToWorker(MSG_DELETE_TASK_WORKER, taskId, deleteFile);
    }

    /**
     * Removes the record from whichever list holds it and asks the provider to delete it,
     * optionally deleting its files. Records not yet completed are reported as DELETED, with a
     * broadcast only when the record has a task type. The task's observers are then dropped, the
     * notification updated, the running task stopped and the next waiting one started; exceptions
     * are printed.
     */
    private void deleteTaskFromWorker(int taskId, boolean deleteFile) {
        try {
            QRomDownloadData data = removeTaskDataById(taskId);

            QRomDownloadProviderManager.deleteDownloadData(mContext, taskId);

            if (deleteFile) {
                deleteDownloadFile(data);
            }

            sendMsgToUI(MSG_UPDATE_UI, 0, null);

            // Observers are fired before removeTaskObserver below, so they still receive the
            // DELETED state; completed records are removed without an event.
            if (data != null && data.getStatus() != QRomDownloadData.TASK_STATUS_COMPLETED) {
                data.setStatus(QRomDownloadData.TASK_STATUS_DELETED);
                if(data.getTaskType() != QRomDownloadData.TASK_TYPE_NONE) {
                    QRomDownloadUtils.sendDownloadStateBroadcast(mContext, data);
                }

                fireObserverEvent(taskId, data);
            }

            removeTaskObserver(taskId);

            if (data != null) {
                notifyNotificationBar(data);
            }

            // cancelRunningTask drops the map entry before cancelling, so startTaskAsNeed below
            // sees a free slot.
            cancelRunningTask(taskId);

            startTaskAsNeed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void deleteAllTask(boolean deleteFile) {
        sendMsgToWorker(MSG_DELETE_ALL_TASK_WORKER, 0, deleteFile);
    }

    /**
     * Removes visible saved records from both lists, leaving hidden or unsaved ones, and calls
     * deleteAllDownloadData on the provider. It then refreshes the UI and notifications, cancels
     * visible saved running tasks with cause 2 and drops extra observers.
     */
    private void deleteAllTaskFromWorker(boolean deleteFile) {
        try {
            // 删除notCompletedTaskList里面的Task
            synchronized (mNotCompletedTaskDataList) {
                deleteListData(mNotCompletedTaskDataList, deleteFile);
            }

            // 删除CompletedTaskList里面的Task
            synchronized (mCompletedTaskDataList) {
                deleteListData(mCompletedTaskDataList, deleteFile);
            }

            QRomDownloadProviderManager.deleteAllDownloadData(mContext);

            sendMsgToUI(MSG_UPDATE_UI, 0, null);

            notifyRemoveAllDownloadNotification();

            // Runs after the lists were cleared, so cancelTaskFromWorker finds no record for these
            // ids and only stops the tasks.
            cancelAllRunningTask();
            // Keeps KEY_UI_OBSERVER and the observers of hidden unsaved tasks.
            removeAllExtraObserver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the caller thread, not the worker, and puts the record at the front of the
     * not-completed list. If the running map is full, the task added earliest is cancelled and set
     * back to created to free a slot. A record that is already started or in progress returns
     * early with its id.
     */
    public int startDownloadAtOnce(QRomDownloadData singleQRomDownloadData, boolean isCheckExist, QRomDownloadTaskObserver observer) {
        int taskId = QROM_TASK_ID_INVALID;

        if (singleQRomDownloadData != null) {

            if (isCheckExist) {
                // May return the stored record with the same url instead of the argument, so later
                // steps work on that object.
                singleQRomDownloadData = addTaskWithCheck(singleQRomDownloadData);
            }
            else {
                singleQRomDownloadData = addTaskNoCheck(singleQRomDownloadData);
            }

            taskId = singleQRomDownloadData.getId();

            // Ids above 0 are kept; an id of 0 or below is replaced by a provider insert.
            if (taskId > 0) {
                //  如果该任务已在下载中
                if (singleQRomDownloadData.getStatus() == QRomDownloadData.TASK_STATUS_STARTED || singleQRomDownloadData.getStatus() == QRomDownloadData.TASK_STATUS_PROGRESS) {
                    return taskId;
                }
            }
            else {
                taskId = QRomDownloadProviderManager.insertDownloadData(mContext, singleQRomDownloadData);
                singleQRomDownloadData.setId(taskId);
            }

            addNotCompletedDownloadData(singleQRomDownloadData, true);

            // addTaskObserver ignores a null observer.
            addTaskObserver(taskId, observer);

            //  取得ongoingList头部元素(即最早加入的一个)
            QRomDownloadTask lowestPriorityOne = null;
            synchronized (mOngoingTaskMap) {
                if (mOngoingTaskMap.size() >= MAX_ONGOING_TASK_COUNT) {
                    // First key in insertion order, which is the task that has been in the map
                    // longest.
                    Integer key = mOngoingTaskMap.keySet().iterator().next();
                    lowestPriorityOne = mOngoingTaskMap.get(key);
                }
            }

            if (lowestPriorityOne != null) {
                // Removed from the map before cancelTask, so the slot is free when startTaskAsNeed
                // runs below.
                removeOngoingTaskById(lowestPriorityOne.getDownloadData().getId());

                lowestPriorityOne.cancelTask();

                QRomDownloadData data = getNotCompletedTaskDataById(lowestPriorityOne.getDownloadData().getId());
                if (data != null) {
                    // Set back to created and saved, so the evicted download is shown as waiting
                    // instead of running.
                    data.setStatus(QRomDownloadData.TASK_STATUS_CREATED);
                    updateDownloadDataToDB(data);

                    sendMsgToUI(MSG_UPDATE_UI, 0, data);
                }
            }

            startTaskAsNeed();
        }
        return taskId;
    }

    /**
     * Searches the in-memory lists, not the database, for a record with the same url. If one is
     * found it is handled by its status and returned; otherwise any leftover file for the new name
     * is deleted unless auto-rename is on, and the new record is added.
     */
    private QRomDownloadData addTaskWithCheck(QRomDownloadData task) {
        if (task == null) {
            return null;
        }

        QRomDownloadData data = getTaskDataByUrl(task.getUrl());
        if (data != null) {
            return processExistDownloadData(data);
        }
        else {
            if (!task.isAutoRename()) {
                // Without auto-rename the name is reused, so stale files of that name are removed
                // before createDownloadFile runs.
                deleteDownloadFile(task);
            }

            return addTaskNoCheck(task);
        }
    }

    //  不检查是否已经有该任务记录(下载数据库中)
    private QRomDownloadData addTaskNoCheck(QRomDownloadData task) {
        if (task == null) {
            return null;
        }

        // Sets the folder and file name and creates the .qdltmp marker before the save below, so
        // the database gets the final file name.
        createDownloadFile(task);

        // Only ids above 0 are saved here; unsaved records are also filtered out by
        // updateDownloadDataToDB.
        if (task.getId() > 0) {
            updateDownloadDataToDB(task);
        }
        // A new id is appended; an id already listed goes back to its old index.
        addNotCompletedDownloadData(task, false);

        return task;
    }

    /**
     * Reads from the provider on each call, not from the in-memory lists.
     */
    public List<QRomDownloadData> getNotCompletedTaskDataList() {
        return QRomDownloadProviderManager.getNotCompletedTaskDataList(mContext);
    }

    public List<QRomDownloadData> getCompletedTaskDataList() {
        return QRomDownloadProviderManager.getCompletedTaskDataList(mContext);
    }

    /**
     * Searches not-completed records first, so a not-completed record wins if an id is in both
     * lists.
     */
    public QRomDownloadData getTaskDataById(int taskid) {
        QRomDownloadData data = getNotCompletedTaskDataById(taskid);
        if (data == null) {
            data = getCompletedTaskDataById(taskid);
        }

        return data;
    }

    public QRomDownloadData getNotCompletedTaskDataById(int taskid) {
        synchronized (mNotCompletedTaskDataList) {
            for (QRomDownloadData data : mNotCompletedTaskDataList) {
                if (data.getId() == taskid) {
                    return data;
                }
            }
        }
        return null;
    }

    public QRomDownloadData getCompletedTaskDataById(int taskid) {
        synchronized (mCompletedTaskDataList) {
            for (QRomDownloadData data : mCompletedTaskDataList) {
                if (data.getId() == taskid) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the id has no running task.
     */
    private QRomDownloadTask getOngoingTaskById(int taskid) {
        synchronized (mOngoingTaskMap) {
            return mOngoingTaskMap.get(taskid);
        }
    }


    //  如果列表内已存在, 删除后(重新)添加
    private void addNotCompletedDownloadData(QRomDownloadData data, boolean isInsertFront) {
        if (data != null) {
            synchronized (mNotCompletedTaskDataList) {
                int findIndex;
                int listSize = mNotCompletedTaskDataList.size();
                for (findIndex = 0; findIndex < listSize; findIndex++) {
                    if (mNotCompletedTaskDataList.get(findIndex).getId() == data.getId()) {
                        mNotCompletedTaskDataList.remove(findIndex);
                        break;
                    }
                }

                TwsLog.d(TAG, "addNotCompletedDownloadData, taskid=" + data.getId() + " isFront=" + isInsertFront);

                if (isInsertFront) {
                    mNotCompletedTaskDataList.add(0, data);
                }
                else {
                    mNotCompletedTaskDataList.add(findIndex, data);
                }
            }
        }
    }


    /**
     * Drops any earlier completed record with the same id, then keeps the new one at the front
     * only if it must be saved. The nested synchronized in removeCompletedTaskDataById re-enters
     * the same monitor.
     */
    private void addCompletedDownloadData(QRomDownloadData data) {
        if (data != null) {
            synchronized (mCompletedTaskDataList) {
                removeCompletedTaskDataById(data.getId());	// 移除重复任务

                if (data.isMustSaveRec()) {
                    mCompletedTaskDataList.add(0, data);
                }
            }
        }
    }

    /**
     * Returns false when the map already holds MAX_ONGOING_TASK_COUNT tasks, and the caller then
     * does not start the task. Otherwise an older entry for the same id is replaced, and the task
     * moves to the end of the insertion order.
     */
    private boolean addOngoingTask(QRomDownloadTask task) {
        boolean result = false;

        if (task != null) {
            synchronized (mOngoingTaskMap) {
                if (mOngoingTaskMap.size() < MAX_ONGOING_TASK_COUNT) {
                    removeOngoingTaskById(task.getDownloadData().getId());
                    TwsLog.d(TAG, "addOngoingTask, taskid=" + task.getDownloadData().getId() + "mOngoingTaskMap.size=" +mOngoingTaskMap.size());
                    mOngoingTaskMap.put(task.getDownloadData().getId(), task);

                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Tries the not-completed list first, then the completed one; returns null when neither holds
     * the id.
     */
    private QRomDownloadData removeTaskDataById(int taskid) {
        QRomDownloadData data = removeNotCompletedTaskDataById(taskid);
        if (data == null) {
            data = removeCompletedTaskDataById(taskid);
        }

        return data;
    }

    private QRomDownloadData removeNotCompletedTaskDataById(int taskid) {
        synchronized (mNotCompletedTaskDataList) {
            int size = mNotCompletedTaskDataList.size();
            for (int i = 0; i < size; i++) {
                if (mNotCompletedTaskDataList.get(i).getId() == taskid) {
                    // Returns right after removing, so the cached size is not used after the list
                    // shrinks.
                    return mNotCompletedTaskDataList.remove(i);
                }
            }
        }

        return null;
    }

    private QRomDownloadData removeCompletedTaskDataById(int taskid) {
        synchronized (mCompletedTaskDataList) {
            int size = mCompletedTaskDataList.size();
            for (int i = 0; i < size; i++) {
                if (mCompletedTaskDataList.get(i).getId() == taskid) {
                    return mCompletedTaskDataList.remove(i);
                }
            }
        }

        return null;
    }

    /**
     * Removing an id that is not in the map does nothing.
     */
    private void removeOngoingTaskById(int taskid) {
        synchronized (mOngoingTaskMap) {
            if (mOngoingTaskMap.remove(taskid) != null) {
                TwsLog.d(TAG, "removeOngoingTaskById, taskid=" + taskid + "mOngoingTaskMap.size=" +mOngoingTaskMap.size());
            }
        }
    }

    /**
     * The map lock is held only for lookup and removal; cancelTask runs after it is released.
     */
    private void cancelRunningTask(int taskid) {
        QRomDownloadTask task = null;
        synchronized (mOngoingTaskMap) {
            task = mOngoingTaskMap.get(taskid);
            if (task != null) {
                removeOngoingTaskById(taskid);
            }
        }

        if (task != null) {
            task.cancelTask();
        }
    }

    /**
     * Copies the running tasks under the lock, then cancels with cause 2 only those that are
     * visible and must be saved; hidden or unsaved tasks keep running. The copy is needed because
     * cancelTaskFromWorker removes entries from mOngoingTaskMap while the loop runs.
     */
    private void cancelAllRunningTask() {
        List<QRomDownloadTask> ongoingList = null;
        synchronized (mOngoingTaskMap) {
            int size = mOngoingTaskMap.size();
            if (size > 0) {
                ongoingList = new ArrayList<QRomDownloadTask>(mOngoingTaskMap.values());
            }
        }

        if (ongoingList != null) {
            Iterator<QRomDownloadTask> itr = ongoingList.iterator();
            while (itr.hasNext()) {
                QRomDownloadTask task = itr.next();
                if (task.getDownloadData().isHidden() == false && task.getDownloadData().isMustSaveRec()) {
                    cancelTaskFromWorker(task.getDownloadData().getId(), 2);
                }
            }
        }
    }

    /**
     * Walks backwards, so removing index j leaves the indexes below j unchanged. Only visible
     * saved records are removed. Each removed record that is not completed becomes DELETED, gets a
     * broadcast if it has a task type, and has its observers notified; the caller holds the list
     * lock.
     */
    private void deleteListData(List<QRomDownloadData> qRomDownloadDataList, boolean deleteFile) {
        QRomDownloadData data = null;
        for (int j = qRomDownloadDataList.size() - 1; j > -1; j--) {
            if (qRomDownloadDataList.get(j).isHidden() == false && qRomDownloadDataList.get(j).isMustSaveRec()) {
                data = qRomDownloadDataList.remove(j);

                if (deleteFile) {
                    deleteDownloadFile(data);
                }

                if (data != null && data.getStatus() != QRomDownloadData.TASK_STATUS_COMPLETED) {
                    data.setStatus(QRomDownloadData.TASK_STATUS_DELETED);
                    if(data.getTaskType() != QRomDownloadData.TASK_TYPE_NONE) {
                      QRomDownloadUtils.sendDownloadStateBroadcast(mContext, data);
                    }

                    fireObserverEvent(data.getId(), data);
                }
            }
        }
    }

    /**
     * Removes the record from both lists, deletes its files, and briefly shows it as canceled in
     * the notification. It then resets the record to created with sizes 0, saves it and re-adds it
     * through addTaskNoCheck, which creates a new .qdltmp marker and appends the record.
     */
    private void addRestartTaskInfo(QRomDownloadData data) {
        if (data != null) {
            removeTaskDataById(data.getId());

            //  删除已下载文件
            deleteDownloadFile(data);

            // The canceled status is set only for this notification update and is overwritten
            // right after.
            data.setStatus(QRomDownloadData.TASK_STATUS_CANCELED);
            notifyNotificationBar(data);

            data.setStatus(QRomDownloadData.TASK_STATUS_CREATED);
            data.setDownloadedSize(0);
            data.setTotalSize(0);


            updateDownloadDataToDB(data);

            addTaskNoCheck(data);
        }
    }

    /**
     * Notifications are sent only for records that must be saved.
     */
    private void notifyNotificationBar(QRomDownloadData data) {
        if (data.isMustSaveRec()) {
            notifyUpdateNotification(data);
        }
    }

    /**
     * Unsaved records never reach the database; progress updates go through updateProcessToDB
     * instead.
     */
    private void updateDownloadDataToDB(QRomDownloadData data) {
        if (data.isMustSaveRec()) {
            QRomDownloadProviderManager.updateDownloadData(mContext, data);
        }
    }

    private void updateProcessToDB(QRomDownloadData data) {
        if (data.isMustSaveRec()) {
            QRomDownloadProviderManager.updateProgress(mContext, data);
        }
    }

    /**
     * If some bytes were recorded but the .qdltmp marker is missing, the UI is told the download
     * starts over and the size goes back to 0; with the marker present the size is kept so the
     * task can continue. The record is then set to created, saved and put back at its old list
     * index.
     */
    private void addResumeTaskInfo(QRomDownloadData data) {
        if (data != null) {
            if (data.getDownloadedSize() > 0) {
                File idfile = new File(data.getFileFolder(), data.getFileName() + ".qdltmp");
                if (idfile.exists() == false) {
                    //  临时文件已不存在, 通知UI将重新下载
                    sendMsgToUI(MSG_SHOW_TOAST_REDOWNLOAD, 0, data);

                    data.setDownloadedSize(0);
                }
            }

            data.setStatus(QRomDownloadData.TASK_STATUS_CREATED);

            updateDownloadDataToDB(data);

            addNotCompletedDownloadData(data, false);
        }
    }

    /**
     * Handles a record found by url: created, started or in-progress only shows a toast, completed
     * restarts from scratch, failed or canceled resumes, and any other status is left unchanged.
     * The same object is returned in every case.
     */
    private QRomDownloadData processExistDownloadData(QRomDownloadData data) {
        if (data == null) {
            return null;
        }

        int state = data.getStatus();
        switch (state) {
            case QRomDownloadData.TASK_STATUS_CREATED:
            case QRomDownloadData.TASK_STATUS_STARTED:
            case QRomDownloadData.TASK_STATUS_PROGRESS: {
                sendMsgToUI(MSG_SHOW_TOAST_START_DOWNLOAD, 0, data);
            }
            break;

            case QRomDownloadData.TASK_STATUS_COMPLETED: {
                addRestartTaskInfo(data);
            }
            break;

            case QRomDownloadData.TASK_STATUS_FAILED:
            case QRomDownloadData.TASK_STATUS_CANCELED: {
                addResumeTaskInfo(data);
            }
            break;

            default: {

            }

            break;
        }
        return data;
    }

    /**
     * Compares urls with equals, searching not-completed records first, and returns the first
     * match or null.
     */
    public QRomDownloadData getTaskDataByUrl(String url) {
        synchronized (mNotCompletedTaskDataList) {
            Iterator<QRomDownloadData> itr = mNotCompletedTaskDataList.iterator();
            while (itr.hasNext()) {
                QRomDownloadData data = itr.next();
                if (data.getUrl().equals(url)) {
                    return data;
                }
            }
        }

        synchronized (mCompletedTaskDataList) {
            Iterator<QRomDownloadData> itr = mCompletedTaskDataList.iterator();
            while (itr.hasNext()) {
                QRomDownloadData data = itr.next();
                if (data.getUrl().equals(url)) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Collects matches from both lists into a new list, not-completed records first; the entries
     * are the same record objects the manager holds.
     */
    public List<QRomDownloadData> getTaskDataByTaskType(int taskType) {
      List<QRomDownloadData> ret = new ArrayList<QRomDownloadData>();
      synchronized (mNotCompletedTaskDataList) {
          Iterator<QRomDownloadData> itr = mNotCompletedTaskDataList.iterator();
          QRomDownloadData data = null;
          while (itr.hasNext()) {
              data = itr.next();
              if (data.getTaskType() == taskType) {
                  ret.add(data);
              }
          }
      }

      synchronized (mCompletedTaskDataList) {
          Iterator<QRomDownloadData> itr = mCompletedTaskDataList.iterator();
          QRomDownloadData data = null;
          while (itr.hasNext()) {
              data = itr.next();
              if (data.getTaskType() == taskType) {
                  ret.add(data);
              }
          }
      }

      return ret;
    }

    /**
     * Registers this manager as the task's observer, so the task's state changes arrive in
     * onTaskStateChanged.
     */
    private QRomDownloadTask createDownloadTask(QRomDownloadData data) {
        QRomDownloadTask task = new QRomDownloadTask(mContext, data);
        task.setObserver(this);
        return task;
    }

    /**
     * Posts a start message only when the running map has room and the not-completed list is not
     * empty; the record is chosen later on the worker. Each lock is taken separately, so it can be
     * called from the worker, the caller thread or the thread controller.
     */
    private void startTaskAsNeed() {
        boolean needStart = false;

        synchronized (mOngoingTaskMap) {
            if (mOngoingTaskMap.size() >= MAX_ONGOING_TASK_COUNT) {
                needStart = false;
                return;
            }
        }

        synchronized (mNotCompletedTaskDataList) {
            if (mNotCompletedTaskDataList.size() > 0) {
                needStart = true;
            }
        }

        if (needStart) {
            sendMsgToWorker(MSG_START_TASK_WORKER, 0, null);
        }
    }

    /**
     * Takes the first record in list order whose status is 0 and for which the thread controller
     * grants a thread. A task is created only for that record and started only if addOngoingTask
     * accepts it, so one message starts one task at most.
     */
    private void startTaskFromWorker() {
        QRomDownloadTask task = null;
        synchronized (mNotCompletedTaskDataList) {
            Iterator<QRomDownloadData> itr = mNotCompletedTaskDataList.iterator();
            while (itr.hasNext()) {
                QRomDownloadData data = itr.next();
                int state = data.getStatus();
                if (state == 0) {
                    TwsLog.d(TAG, "startTaskFromWorker requestOneTaskThread, taskid="+data.getId());
                    if (mThreadController.requestOneTaskThread()) {
                        task = createDownloadTask(data);
                        task.setThreadAdapterCB(mThreadController);

                        break;
                    }
                }
            }
        }

        if (task != null) {
            if (addOngoingTask(task)) {
                task.startTask();
            }
        }
    }

    /**
     * Called by each running task and by resumeTaskFromWorker. Progress saves only progress; other
     * states save the whole record. Completed moves the record from the running map and
     * not-completed list to the completed list. Failed frees the slot and drops unsaved records.
     * Visible saved records refresh the notification and UI, the task's observers are always
     * notified, and after completion its observers are removed.
     */
    @Override
    public void onTaskStateChanged(QRomDownloadData data) {
        if (data != null) {
            if (data.getStatus() == QRomDownloadData.TASK_STATUS_PROGRESS) {
                updateProcessToDB(data);
            }
            else {
                updateDownloadDataToDB(data);
            }

            if (data.getStatus() == QRomDownloadData.TASK_STATUS_COMPLETED) {

                TwsLog.d(TAG, "onTaskStateChanged TASK_STATUS_COMPLETED, taskid="+data.getId());

                removeOngoingTaskById(data.getId());
                removeNotCompletedTaskDataById(data.getId());

                addCompletedDownloadData(data);

                // A finished task frees a slot, so the next waiting record can start.
                startTaskAsNeed();
            }
            else if (data.getStatus() == QRomDownloadData.TASK_STATUS_FAILED) {


                TwsLog.d(TAG, "onTaskStateChanged TASK_STATUS_FAILED, taskid="+data.getId());

                sendMsgToUI(MSG_SHOW_TOAST_ERR_DOWNLOAD, 0, data);

                notifyDownloadErrStatistic(data.getRspCode());

                removeOngoingTaskById(data.getId());
                // Saved failed records stay in the not-completed list so they can be resumed.
                if (data.isMustSaveRec() == false) {
                    removeNotCompletedTaskDataById(data.getId());
                }

                startTaskAsNeed();
            }
            else if (data.getStatus() == QRomDownloadData.TASK_STATUS_STARTED) {
                TwsLog.d(TAG, "onTaskStateChanged TASK_STATUS_STARTED, taskid="+data.getId());
            }
            else if (data.getStatus() == QRomDownloadData.TASK_STATUS_CANCELED) {
                TwsLog.d(TAG, "onTaskStateChanged TASK_STATUS_CANCELED, taskid="+data.getId());
            }

            if (data.isHidden() == false && data.isMustSaveRec()) {
                notifyNotificationBar(data);

                sendMsgToUI(MSG_UPDATE_UI, 0, data);
            }

            fireObserverEvent(data.getId(), data);

            // Removed after being fired, so observers still see the completed state.
            if (data.getStatus() == QRomDownloadData.TASK_STATUS_COMPLETED) {
                removeTaskObserver(data.getId());
            }
        }
    }

    /**
     * Logs each observer of each key next to the given record's id and file name; data is read in
     * every branch, so it must not be null.
     */
    private void checkObserverCounts(String tag, QRomDownloadData data) {
        if (mObserverMap == null) {
            Log.i(TAG, tag + " completed taskId = " + data.getId() + ", completed fileName = " + data.getFileName()
                    + ", Observer is null");
        } else if (mObserverMap.size() == 0) {
            Log.i(TAG, tag + " completed taskId = " + data.getId() + ", completed fileName = " + data.getFileName()
                    + ", Observer is empty");
        } else {
            synchronized (mObserverMap) {
                int size = mObserverMap.size();
                for (int i = 0; i < size; i++) {
                    int key = mObserverMap.keyAt(i);
                    List<QRomDownloadTaskObserver> observerList = mObserverMap.get(key);
                    if (observerList != null) {
                        for (int j = 0; j < observerList.size(); j++) {
                            Log.i(TAG, tag + " completed taskId = " + data.getId() + ", completed fileName = " + data.getFileName()
                                    + ", key[ " + i + "] = " + key + " - observer[" + j + "], observer = " + observerList.get(j));
                        }
                    }
                }
            }
        }
    }



    /**
     * Serves both handlers: UI and toast codes arrive on the main looper, worker codes on the
     * worker thread. When a worker case brings mWorkerMsgCount to 0, MSG_QUIT_WORKER is scheduled
     * after QUIT_WORKER_DELAY, and any later sendMsgToWorker cancels it. Always returns true, so
     * the Handler does no further handling.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_UI: {
                fireObserverEvent(KEY_UI_OBSERVER, (QRomDownloadData)msg.obj);
            }
            break;

            case MSG_ADD_NEW_TASK_WORKER: {
                mWorkerMsgCount--;
                if (mWorkerMsgCount == 0) {
                    mWorkerHandler.sendEmptyMessageDelayed(MSG_QUIT_WORKER, QUIT_WORKER_DELAY);
                }

                addNewTaskFromWorker((QRomDownloadData)msg.obj);
            }
            break;

            case MSG_START_TASK_WORKER: {
                mWorkerMsgCount--;
                if (mWorkerMsgCount == 0) {
                    mWorkerHandler.sendEmptyMessageDelayed(MSG_QUIT_WORKER, QUIT_WORKER_DELAY);
                }

                startTaskFromWorker();
            }
            break;

            case MSG_CANCEL_TASK_WORKER: {
                mWorkerMsgCount--;
                if (mWorkerMsgCount == 0) {
                    mWorkerHandler.sendEmptyMessageDelayed(MSG_QUIT_WORKER, QUIT_WORKER_DELAY);
                }

                // Unboxes the Integer cause that cancelTask put in obj.
                int cancelCause = (Integer)msg.obj;
                cancelTaskFromWorker(msg.arg1, cancelCause);

                // The cancel freed a running slot, so another waiting record may start.
                startTaskAsNeed();
            }
            break;

            case MSG_RESTART_TASK_WORKER: {
                mWorkerMsgCount--;
                if (mWorkerMsgCount == 0) {
                    mWorkerHandler.sendEmptyMessageDelayed(MSG_QUIT_WORKER, QUIT_WORKER_DELAY);
                }

                restartTaskFromWorker((QRomDownloadData)msg.obj);
            }
            break;

            case MSG_RESUME_TASK_WORKER: {
                mWorkerMsgCount--;
                if (mWorkerMsgCount == 0) {
                    mWorkerHandler.sendEmptyMessageDelayed(MSG_QUIT_WORKER, QUIT_WORKER_DELAY);
                }

                resumeTaskFromWorker(msg.arg1, (QRomDownloadData)msg.obj);
            }
            break;

            case MSG_DELETE_TASK_WORKER: {
                mWorkerMsgCount--;
                if (mWorkerMsgCount == 0) {
                    mWorkerHandler.sendEmptyMessageDelayed(MSG_QUIT_WORKER, QUIT_WORKER_DELAY);
                }

                deleteTaskFromWorker(msg.arg1, (Boolean)msg.obj);
            }
            break;

            case MSG_DELETE_ALL_TASK_WORKER: {
                mWorkerMsgCount--;
                if (mWorkerMsgCount == 0) {
                    mWorkerHandler.sendEmptyMessageDelayed(MSG_QUIT_WORKER, QUIT_WORKER_DELAY);
                }

                deleteAllTaskFromWorker((Boolean)msg.obj);
            }
            break;

            case MSG_HAS_FREE_THREAD: {
                mWorkerMsgCount--;
                if (mWorkerMsgCount == 0) {
                    mWorkerHandler.sendEmptyMessageDelayed(MSG_QUIT_WORKER, QUIT_WORKER_DELAY);
                }

                mThreadController.notifyNotCompletedTaskInOngoingTaskList();
            }
            break;

            // Quits the looper and clears the handler so the next sendMsgToWorker builds a new
            // thread; this runs only if no worker message was posted during the delay.
            case MSG_QUIT_WORKER: {
                if (mWorkerHandler != null) {
                    mWorkerHandler.getLooper().quit();//退出循环
                    mWorkerHandler = null;
                }
            }
            break;

            // obj must be a non-null record; only records that must be saved lead to a toast.
            case MSG_SHOW_TOAST_REDOWNLOAD:
            case MSG_SHOW_TOAST_START_DOWNLOAD:
            case MSG_SHOW_TOAST_ERR_DOWNLOAD: {
                QRomDownloadData data = (QRomDownloadData)msg.obj;
                if (data.isMustSaveRec()) {
                    notifyGlobalToast(msg.what, data.getErrCode());
                }
            }
            break;

            default: {
            }
            break;
        }

        return true;
    }

    /**
     * When the folder is empty it uses getDownloadDir, and when the name is empty it guesses one
     * from the url. It creates the folder, passes the name through renameFileIfExist, stores the
     * result on the record and creates an empty <name>.qdltmp marker; a failure there is only
     * printed.
     */
    private void createDownloadFile(QRomDownloadData data) {
        if (data != null) {
            String folderPath = data.getFileFolder();
            //  if folder is empty, create default
            if (BaseHelper.isEmpty(folderPath)) {
                folderPath = getDownloadDir().getAbsolutePath();
                data.setFileFolder(folderPath);
            }

            File fileFolder = new File(folderPath);
            if (!fileFolder.exists()) {
                fileFolder.mkdirs();
            }

            String fileName = data.getFileName();
            if (BaseHelper.isEmpty(fileName)) {
                fileName = BaseHelper.guessFileName(data.getUrl(), null, null);
            }

            //  rename file if exist
            fileName = BaseHelper.renameFileIfExist(data.getFileFolder(), fileName);
            data.setFileName(fileName);

            try {
                // addResumeTaskInfo and deleteDownloadFile later look for this marker.
                new File(fileFolder, fileName + ".qdltmp").createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the finished file if present, otherwise the <name>.qdltmp marker, and in both cases
     * the hidden .<name>.qstmp file.
     */
    private void deleteDownloadFile(QRomDownloadData data) {
        if (data != null) {
            String path = data.getFileFolder();
            String name = data.getFileName();
            File file = new File(path, name);
            if (file.exists()) {
                file.delete();
            }
            else {
                // The marker is checked only when the finished file is absent, so one call deletes
                // at most one of the two.
                file = new File(path, name + ".qdltmp");
                if (file.exists()) {
                    file.delete();
                }
            }

            file = new File(path, "." + name + ".qstmp");
            if (file.exists()) {
                file.delete();
            }
        }
    }



    //================================= 观察者模式相关 ===============================

    /**
     * 判断指定任务是否有外部监听
     */
    protected boolean haveTaskObserver(int taskId) {
        // The invalid id never has observers; an empty list counts as none.
        if (taskId == QROM_TASK_ID_INVALID) {
            return false;
        }
        synchronized (mObserverMap) {
            List<QRomDownloadTaskObserver> taskObserverList = mObserverMap.get(taskId);
            if (taskObserverList != null && !taskObserverList.isEmpty()) {
                return true;
            }
            return false;
        }
    }

    /**
     * 同一任务下同一个Observer只添加一次
     */
    public void addTaskObserver(int taskId, QRomDownloadTaskObserver observer) {
        // A null observer is ignored. Lists are created on first use, and duplicates are found
        // with contains, so the observer's equals decides what counts as the same.
        if (observer == null) {
            return;
        }

        synchronized (mObserverMap) {
            List<QRomDownloadTaskObserver> taskObserverList = mObserverMap.get(taskId);
            if (taskObserverList == null) {
                taskObserverList = new ArrayList<QRomDownloadTaskObserver>();
                mObserverMap.put(taskId, taskObserverList);
            }

            if (!taskObserverList.contains(observer)) {
                taskObserverList.add(observer);
            }
        }
    }

    /**
     * An empty list is removed from the map, so haveTaskObserver and fireObserverEvent then find
     * no entry.
     */
    public void removeTaskObserver(int taskId, QRomDownloadTaskObserver observer) {
        synchronized (mObserverMap) {
            List<QRomDownloadTaskObserver> taskObserverList = mObserverMap.get(taskId);
            if (taskObserverList != null) {
                taskObserverList.remove(observer);

                if (taskObserverList.isEmpty()) {
                    mObserverMap.remove(taskId);
                }
            }
        }
    }

    /**
     * Drops all observers of the task at once.
     */
    public void removeTaskObserver(int taskId) {
        synchronized (mObserverMap) {
            mObserverMap.remove(taskId);
        }
    }

    private void removeAllExtraObserver() {
        synchronized (mObserverMap) {
            int size = mObserverMap.size();
            //  倒序遍历, 删除元素后不影响尚未访问的下标
            for (int i = size - 1; i >= 0; i--) {
                int key = mObserverMap.keyAt(i);

                // UI observers stay. A task's observers are removed when its record is gone or the
                // record is visible or saved, so only hidden unsaved tasks keep theirs.
                if (key != KEY_UI_OBSERVER) {
                    QRomDownloadData data = getTaskDataById(key);
                    if (data == null || (data.isHidden() == false || data.isMustSaveRec())) {
                        mObserverMap.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Calls each observer of the key in registration order, on the calling thread and outside the
     * map lock, so an observer may add or remove observers during its callback. A key with no list
     * does nothing.
     */
    public void fireObserverEvent(int taskId, QRomDownloadData data) {
        //  必须copy一份, 避免回调过程中其他线程修改监听列表
        List<QRomDownloadTaskObserver> taskObserverList = new ArrayList<QRomDownloadTaskObserver>();
        synchronized (mObserverMap) {
            List<QRomDownloadTaskObserver> tmpList = mObserverMap.get(taskId);
            if (tmpList != null) {
                taskObserverList.addAll(tmpList);
            }
        }

        if (taskObserverList != null && taskObserverList.size() != 0) {
            Iterator<QRomDownloadTaskObserver> iterator = taskObserverList.iterator();
            while (iterator.hasNext()) {
                QRomDownloadTaskObserver taskObserver = iterator.next();
                taskObserver.onTaskStateChanged(data);
            }
        }
    }

    /**
     * Logging hooks with empty bodies; subclasses may override them.
     */
    public void logv(String tag, String msg) {
    }

    public void logd(String tag, String msg) {
    }

    public void logi(String tag, String msg) {
    }

    public void logw(String tag, String msg) {
    }

    public void loge(String tag, String msg) {
    }

    /**
     * Hooks with empty bodies that the manager calls for toasts, notification updates, clearing
     * all notifications and failure statistics; a subclass overrides them to act.
     */
    public void notifyGlobalToast(int type, int errCode) {}

    public void notifyUpdateNotification(QRomDownloadData data) {}

    public void notifyRemoveAllDownloadNotification() {}

    public void notifyDownloadErrStatistic(int rspCode) {}

    /**
     * Stores the instance later returned by getSubCls; each call replaces the previous one.
     */
    public static void registerSubclsInstance(QRomDownloadManagerBase manager) {
        gInstance = manager;
    }

    /**
     * Used by createDownloadFile when a record has no folder.
     */
    public abstract File getDownloadDir();

    //下载线程个数控制
    class DownloadThreadController implements IDownloadThreadAdapter {
      /**
       * Splits a shared budget of download threads among running tasks. DOWNLOAD_THREAD_TOTAL_SIZE
       * comes from the processor count: 1 gives 4, 2 gives 6, 4 gives 8, 8 gives 10, and other
       * counts leave it at 0. mUsedThreadCnt counts threads handed out, mAvailableTaskCnt is total
       * minus used, and tasks ask for extra threads through requestThread and return them through
       * notifyRecycleOneThread.
       */
      private static final int DOWNLOAD_TASK_TOTAL_SIZE   = 4;// 同时允许下载的任务个数
      private int DOWNLOAD_THREAD_TOTAL_SIZE = 0;// 所有任务共用的下载线程总数
      private int mUsedThreadCnt = 0;
      private int mAvailableTaskCnt = 0;

        /**
         * Guards the two counters only.
         */
        private final Object mLock = new Object();
        public DownloadThreadController() {
            init();
            resetCounter();
        }

        /**
         * Gives back the whole budget; requestOneTaskThread calls it when no task is running,
         * which brings the counters back in line.
         */
        private void resetCounter() {
          synchronized (mLock) {
            mAvailableTaskCnt = DOWNLOAD_THREAD_TOTAL_SIZE;
            mUsedThreadCnt = 0;
            TwsLog.d(TAG, "kytag resetCounter,  mAvailableTaskCnt=" + mAvailableTaskCnt);
          }
        }

        private void init() {
            switch (Runtime.getRuntime().availableProcessors()) {
                case 1:
                  DOWNLOAD_THREAD_TOTAL_SIZE = DOWNLOAD_TASK_TOTAL_SIZE;
                    break;
                case 2:
                  DOWNLOAD_THREAD_TOTAL_SIZE = 6;
                    break;
                case 4:
                  DOWNLOAD_THREAD_TOTAL_SIZE = 8;
                    break;
                case 8:
                  DOWNLOAD_THREAD_TOTAL_SIZE = 10;
                    break;
            }
        }

        /**
         * Grants a thread for a new task unless the running map already has
         * DOWNLOAD_TASK_TOTAL_SIZE tasks, which is the only refusal. With no running task the
         * counters are reset first. A free thread is taken directly. Otherwise the running task
         * holding the most threads gives one up if it holds more than one and agrees. Failing
         * both, the available count is rebuilt and one thread is taken anyway.
         */
        public boolean requestOneTaskThread() {
          boolean result = false;

          do {
          if (mOngoingTaskMap.size() >= DOWNLOAD_TASK_TOTAL_SIZE) {
            result = false;
            break;
          }

          if (mOngoingTaskMap.size() == 0) {
            resetCounter();
          }

          if (mAvailableTaskCnt > 0) {
            decreastCounter(1);
            TwsLog.d(TAG,  "kytag requestOneTaskThread ok 0,  mAvailableTaskCnt=" + mAvailableTaskCnt);
            result = true;
            break;
          }

            QRomDownloadTask task = getTaskWithOwnMaxThread2();
            if (task != null && task.setTemporaryCancelOneThread()) {
              TwsLog.d(TAG,  "kytag requestOneTaskThread ok 1,  mAvailableTaskCnt=" + mAvailableTaskCnt);
              result = true;
              break;
            }
          //容错处理：如果发生不正常的任务个数增减情况，强制恢复mAvailableTaskCnt值为正常情况。
          mAvailableTaskCnt = DOWNLOAD_THREAD_TOTAL_SIZE - mOngoingTaskMap.size();

          TwsLog.d(TAG, "kytag requestOneTaskThread restore mAvailableTaskCnt=" + mAvailableTaskCnt + " mOngoingTaskList.size=" + mOngoingTaskMap.size());

          // decreastCounter recomputes mAvailableTaskCnt from mUsedThreadCnt, so the value set
          // just above is replaced: with total 8 and used 8, used becomes 9, available -1, then it
          // is clamped to available 0 and used 8.
          decreastCounter(1);
          TwsLog.d(TAG,  "kytag requestOneTaskThread ok 2,  mAvailableTaskCnt=" + mAvailableTaskCnt);

          result = true;
          break;
        } while(true);

        return result;
      }

      @Override
        public int requestThread(int expectNum) {
          int realNum = 0;
          int k = expectNum;

          if (k > 0) {
            int ongoingTaskLeftCnt = DOWNLOAD_TASK_TOTAL_SIZE - mOngoingTaskMap.size();
            int waitingTaskCnt = getWaitingListCnt();
            if (ongoingTaskLeftCnt > waitingTaskCnt) {
              ongoingTaskLeftCnt = waitingTaskCnt;
            }

            if ((mAvailableTaskCnt - ongoingTaskLeftCnt) >= k) {
              decreastCounter(k);
              realNum = k;
            } else {
              realNum = requestThread(k - 1);
            }

            if (realNum == 1) {
              TwsLog.d(TAG,  "kytag requestThread ok,  mAvailableTaskCnt=" + mAvailableTaskCnt);
            } else {
              TwsLog.d(TAG,  "kytag requestThread failed, mAvailableTaskCnt=" +
                      mAvailableTaskCnt + " mNotCompletedTaskDataList.size=" + mNotCompletedTaskDataList.size() + " mOngoingTaskMap.size="
                      + mOngoingTaskMap.size());
            }
          }
          return realNum;            
        }

      @Override
      public void notifyRecycleOneThread() {
        increastCounter(1);

        startTaskAsNeed();

        sendMsgToWorker(MSG_HAS_FREE_THREAD, 0, null);
      }

      @Override
      public int getTotalThreadNums() {
        return DOWNLOAD_THREAD_TOTAL_SIZE;
      }

      //下载线程个数控制相关方法封装：

      private void decreastCounter(int decNum) {
        // Takes decNum threads and clamps at 0. Example: total 6, used 5, taking 2 gives used 7
        // and available -1, which is clamped to available 0 and used 6.
        synchronized (mLock) {
        mUsedThreadCnt += decNum;
        mAvailableTaskCnt = DOWNLOAD_THREAD_TOTAL_SIZE - mUsedThreadCnt;
        TwsLog.d(TAG,  "kytag decreastCounter, mAvailableTaskCnt=" + mAvailableTaskCnt);

        //容错处理：如果发生不正常的任务个数增减情况，强制恢复mAvailableTaskCnt值为正常情况。
        if (mAvailableTaskCnt < 0) {
          mAvailableTaskCnt = 0;
          mUsedThreadCnt = DOWNLOAD_THREAD_TOTAL_SIZE - mAvailableTaskCnt;  

          TwsLog.d(TAG,  "kytag decreastCounter, limit to mAvailableTaskCnt=" + mAvailableTaskCnt);  
        }
        }
      } 

      /**
       * Gives back inNum threads and caps available at the total.
       */
      private void increastCounter(int inNum) {
        synchronized (mLock) {
        mUsedThreadCnt -= inNum;
        mAvailableTaskCnt = DOWNLOAD_THREAD_TOTAL_SIZE - mUsedThreadCnt;
        TwsLog.d(TAG,  "kytag notifyRecycleOneThread, mAvailableTaskCnt=" + mAvailableTaskCnt);

        //容错处理：如果发生不正常的任务个数增减情况，强制恢复mAvailableTaskCnt值为正常情况。
        if (mAvailableTaskCnt > DOWNLOAD_THREAD_TOTAL_SIZE) {
          mAvailableTaskCnt = DOWNLOAD_THREAD_TOTAL_SIZE;

          TwsLog.d(TAG,  "kytag notifyRecycleOneThread, limit to mAvailableTaskCnt=" + mAvailableTaskCnt);  
        }
        }
      }

      /**
       * Copies each running task's thread count under the map lock, sorts the tasks by count in
       * descending order, and returns the first whose current count is above 1, or null. The count
       * is read again after sorting, so a task whose count has dropped is skipped.
       */
      private QRomDownloadTask getTaskWithOwnMaxThread2() {
                HashMap<QRomDownloadTask, Integer> ongoingTaskHashMap = new HashMap<QRomDownloadTask, Integer>();
                synchronized (mOngoingTaskMap) {
                    for (Iterator<Integer> iterator = mOngoingTaskMap.keySet().iterator(); iterator.hasNext(); ) {
                        Integer taskId = iterator.next();
                        QRomDownloadTask task = mOngoingTaskMap.get(taskId);
                        ongoingTaskHashMap.put(task, task.getTaskThreadCnt());
                    }
                }

                List<Map.Entry<QRomDownloadTask, Integer>> list = new ArrayList<Map.Entry<QRomDownloadTask, Integer>>(ongoingTaskHashMap.entrySet());

                Collections.sort(list, new Comparator<Map.Entry<QRomDownloadTask, Integer>>() {
                    @Override
                    public int compare(Map.Entry<QRomDownloadTask, Integer> o1, Map.Entry<QRomDownloadTask, Integer> o2) {
                        /*降序排序*/
                        return o2.getValue() - o1.getValue();
                    }
                });

                for (int i = 0; i < list.size(); i++) {
                    QRomDownloadTask maxTask = list.get(i).getKey();
                    if (maxTask.getTaskThreadCnt() > 1) {
                        return maxTask;
                    }
                }

                return null;
            }

        /**
         * Offers the freed thread to running tasks in insertion order and stops at the first whose
         * notifyHasFreeThread returns true.
         */
        private void notifyNotCompletedTaskInOngoingTaskList() {
            synchronized (mOngoingTaskMap) {
                for (Iterator<Integer> iterator = mOngoingTaskMap.keySet().iterator(); iterator.hasNext();) {
                    Integer taskid = iterator.next();
                    QRomDownloadTask task = mOngoingTaskMap.get(taskid);
                    if (task.notifyHasFreeThread()) {
                        break;
                    }
                }
            }
        }

        /**
         * Counts not-completed records with created status; requestThread keeps this many threads
         * in reserve for tasks that may still start.
         */
        private int getWaitingListCnt() {
            int waitingTaskCnt = 0;
            synchronized (mNotCompletedTaskDataList) {
                for(Iterator<QRomDownloadData> iterator = mNotCompletedTaskDataList.iterator(); iterator.hasNext();) {
                    QRomDownloadData qRomDownloadData = iterator.next();
                    if (qRomDownloadData.getStatus() == QRomDownloadData.TASK_STATUS_CREATED) {
                        waitingTaskCnt++;
                    }
                }
            }
            return waitingTaskCnt;
        }
    }
}
