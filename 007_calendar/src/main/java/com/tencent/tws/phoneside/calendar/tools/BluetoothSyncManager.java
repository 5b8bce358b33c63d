package com.tencent.tws.phoneside.calendar.tools;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.phoneside.calendar.proto.CalendaInfo;

import java.util.LinkedList;

import qrom.component.log.QRomLog;

/**
 * Queue of calendar requests for the watch. The head is sent with command 9061 and stays at the
 * head until the watch acknowledges it (CalendarInfoManager.removeQueCalendarInfo); only then is
 * the next one sent. A disconnect forgets the request in flight, so the head is sent again on the
 * next connect.
 */
public final class BluetoothSyncManager {
    private static final String TAG = "BluetoothSyncManager";
    public static final int CMD_CALENDAR = 9061;
    private static BluetoothSyncManager instance = null;
    private final LinkedList<CalendaInfo> queue = new LinkedList<CalendaInfo>();
    /** requestId of the head sent and not yet acknowledged, 0 when none */
    private long sendingRequestId = 0;

    public static synchronized BluetoothSyncManager getInstance() {
        if (instance == null) {
            instance = new BluetoothSyncManager();
        }
        return instance;
    }

    public synchronized int size() {
        return queue.size();
    }

    public synchronized void addCalendarInfo(CalendaInfo info) {
        queue.addLast(info);
    }

    public synchronized CalendaInfo peekFirst() {
        return queue.peekFirst();
    }

    public synchronized CalendaInfo pollFirst() {
        sendingRequestId = 0;
        return queue.pollFirst();
    }

    public synchronized void onConnected() {
        sendingRequestId = 0;
    }

    public synchronized void onDisconnected() {
        sendingRequestId = 0;
    }

    /**
     * Sends what is queued; with nothing queued, the pending rows of calendar_dm are queued first
     * (on the worker, which then sends).
     */
    public void startSync() {
        if (size() == 0) {
            CalendarInfoManager.getInstance().requestDataChange();
        } else {
            sendFirst();
        }
    }

    /** Sends the head of the queue unless it waits for its acknowledgement or no watch is connected. */
    synchronized void sendFirst() {
        CalendaInfo head = queue.peekFirst();
        Device device = DevMgr.getInstance().connectedDev();
        if (head == null || sendingRequestId == head.getRequestId() || device == null) {
            return;
        }
        QRomLog.d(TAG, "calendar_phone_plugin send requestId:" + head.getRequestId() + " cmd:" + head.getRequestCmd() + " size:" + queue.size());
        if (MsgSender.getInstance().sendCmd(device, CMD_CALENDAR, head, null) != -1) {
            sendingRequestId = head.getRequestId();
        }
    }
}
