/*
 * Receives heart-rate training sessions from the watch, stores them and tells the watch the
 * outcome, as one lazily built instance. doCommand queues each message on a two-thread pool. The
 * task decodes a RunHeartrateTrack and uses its start time as the track id. It inserts the track
 * row and then each point, and sends command 9171 with a SuccessStatus or 9172 with an ErrorStatus
 * back to the connected device. Registered listeners are notified after every attempt, on the pool
 * thread.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import TRom.ErrorStatus;
import TRom.RunHeartratePoint;
import TRom.RunHeartrateTrack;
import TRom.SuccessStatus;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.healthkit.entity.HeartRatePoint;
import com.tencent.tws.phoneside.healthkit.entity.HeartRateTrack;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

public class TrainDataHandler implements ICommandHandler {

	public static final String TAG = "HealthHrTrainHandler" + LogConfig.TAG_SUFFIX;

	private ExecutorService executor;
	private LinkedList<TrainListener> listeners;

	public interface TrainListener {
		void onTrainDataSaved();
	}

	private TrainDataHandler() {
		if (listeners == null) {
			listeners = new LinkedList<TrainListener>();
		}
		// At most two sessions are decoded and saved at the same time.
		executor = Executors.newFixedThreadPool(2);
		TwsLog.d(TAG, "HealthHrTrainHandler");
	}

	private static TrainDataHandler instance = null;
	private static Object instanceLock = new Object();

	public static TrainDataHandler getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new TrainDataHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns -1 without sending when no watch is connected; otherwise it returns the message id
	 * from MsgSender.
	 */
	private long sendCmdToWatch(int cmdCode, JceStruct jceStruct) {
		Device dev = DevMgr.getInstance().connectedDev();
		if (dev == null) {
			return -1;
		}
		long msgId = MsgSender.getInstance().sendCmd(dev, cmdCode, jceStruct, null);
		TwsLog.d(TAG, String.format("sendCmd2Watch msgId=%s",msgId));
		return msgId;
	}

	/**
	 * The message is only queued; false is returned in every case.
	 */
	public boolean doCommand(final TwsMsg msg, final Device dev) {
		TwsLog.d(TAG, "HealthHrTrainHandler doCommand");
		saveTrainData(msg);
		return false;
	}

	private void saveTrainData(final TwsMsg msg) {
		TwsLog.d(TAG, "saveHrTrainData2DB");
		executor.execute(new Runnable() {
			@Override
			public void run() {
				TwsLog.d(TAG, "fixedThreadPool.execute saveHrTrainData2DB ");
				RunHeartrateTrack runHeartrateTrack = null;
				runHeartrateTrack = new RunHeartrateTrack();
				// Decoding starts at the content offset within the message's raw bytes.
				runHeartrateTrack.readFrom(new JceInputStream(msg.msgByte(), msg.startPosOfContent()));
				boolean result = false;
				if (runHeartrateTrack != null) {
					// The start time becomes the track id, and points are linked to the track
					// through its string form.
					runHeartrateTrack.setTrackId(runHeartrateTrack.getStartTime());
					result = HealthDBManager.getInstance().insertHeartRateTrack(toTrainRecord(runHeartrateTrack));
					ArrayList<RunHeartratePoint> pointArray = runHeartrateTrack.getVtRunHeartratePoint();
					// Success needs both a stored track row and at least one point; a track stored
					// with no points still gets the 9172 error reply.
					if (result && pointArray != null && pointArray.size() > 0) {
						for (RunHeartratePoint point : pointArray) {
							HealthDBManager.getInstance().insertHeartRatePoint(runHeartrateTrack.getUserId(), String.valueOf(runHeartrateTrack.getTrackId()), toHeartRatePoint(point));
						}
						TwsLog.d(TAG, "saveHrTrainData2DB success");
						SuccessStatus successStatus = new SuccessStatus(runHeartrateTrack.getStartTime(), 0);
						// The status carries the session start time, so the watch can match the
						// reply to its session.
						sendCmdToWatch(9171, successStatus);
					} else {
						TwsLog.d(TAG, "saveHrTrainData2DB fail ret: pointArray:" + pointArray);
						ErrorStatus errorStatus = new ErrorStatus(runHeartrateTrack.getStartTime(), 0);
						sendCmdToWatch(9172, errorStatus);
					}
				}
				// Listeners are called whether the save succeeded or failed.
				notifyTrainListeners();
			}
		});

	}

	private void notifyTrainListeners() {
		if(listeners != null && listeners.size() > 0){
			for(int i = 0; i < listeners.size(); i++){
				listeners.get(i).onTrainDataSaved();
			}
		}
	}

	/**
	 * Copies the decoded session field by field into the database entity, passing null as the last
	 * argument.
	 */
	private HeartRateTrack toTrainRecord(RunHeartrateTrack runHeartrateTrack){
		return new HeartRateTrack(String.valueOf(runHeartrateTrack.getTrackId()), runHeartrateTrack.getUserId(),
				runHeartrateTrack.getTrainType(), runHeartrateTrack.getStartTime(), runHeartrateTrack.getEndTime(),
				runHeartrateTrack.getDuration(), runHeartrateTrack.getMaxHeartrate(), runHeartrateTrack.getMinHeartrate(),
				runHeartrateTrack.getAvgHeartrate(), runHeartrateTrack.getTrainLevel(), runHeartrateTrack.getSectionDuration(),
				runHeartrateTrack.getBirthday(), runHeartrateTrack.getHeight(), runHeartrateTrack.getGender(),
				runHeartrateTrack.getWeight(), null);
	}

	/**
	 * Maps one decoded point to the entity with its time, value, accuracy and pause flag.
	 */
	private HeartRatePoint toHeartRatePoint(RunHeartratePoint point) {
		return new HeartRatePoint(point.getTime(), point.getHeartrateValue(), point.getAccuracy(), point.getIsPause());
	}

	/**
	 * shutdownNow interrupts running saves and drops queued ones; the next getInstance builds a
	 * new pool and an empty listener list.
	 */
	public  void release(){
		TwsLog.d(TAG, "### ### uninit");
		if(executor != null){
			TwsLog.d(TAG, "fixedThreadPool  shutdownNow unInit ");
			executor.shutdownNow();
		}
		instance = null;
	}

}
