/*
 * Drives a firmware upload to a BLE device from a process-wide singleton whose package-private
 * fields AckTimeoutTask, BmpRequestCallback and RetrySendTask read and change. loadFile keeps the
 * image and its CRC, start sends the mode command, applyFileState takes the device's resume
 * offset, and startTransfer sends length, info bytes, CRC and resume flag. finishUpdate cuts the
 * image into framed packets and sends from the offset. Each window is confirmed through onAck, or,
 * on a nack or overdue ack, through a bitmap query that onAckReceived turns into resends or the
 * next window. All timers and sends run on one Handler.
 */
package com.jalvero.otasdk.ble;

import android.os.Handler;

import com.jalvero.otasdk.api.OtaCallback;
import com.jalvero.otasdk.api.UpgradeListener;

import java.util.ArrayList;
import java.util.Arrays;

public final class OtaSender {


    /**
     * Misses tolerated before failing with code 2; setMode raises it to 8 for modes 2 and 3.
     */
    int maxNoRspTimes = 4;
    /**
     * Milliseconds onAckReceived waits before AckTimeoutTask runs.
     */
    int ackDelay = 10000;
    BleManager gattWriter = BleManager.getInstance();
    private final ArrayList packets = new ArrayList();
    byte[] fileBytes, fileCrc;
    /**
     * Upper bound checked by sendOne and the denominator of the progress percentage in onAck, so
     * it must be nonzero before the first ack.
     */
    int wholeIndex = 0;
    /**
     * List index of the first packet of the current window; each completed window adds
     * windowCount.
     */
    int lastIndex = 0;
    /**
     * Packet index where the device's reported byte offset falls.
     */
    int offsetIndex = 0;
    boolean resumeMode = false;
    /**
     * Receive bitmap from the device's file state, replayed by resumeSend when the offset lands on
     * a window boundary.
     */
    byte[] offsetBytes = null;
    private int lastProgress = 0;
    boolean sendFinished = false;
    Boolean busy = false;
    /**
     * 固件文件第 75~80 字节, 开始传输时和文件 crc 一起发给设备
     */
    byte[] fileInfo = null;
    /**
     * Both are reset to 0 by start and must be set positive before splitFile, applyFileState or
     * resumeSend, which divide by them.
     */
    int windowCount = 0, packetSize = 0;
    /**
     * Built when getInstance first loads the holder class, so it posts to the Looper of that first
     * calling thread.
     */
    Handler handler = new Handler();
    /**
     * Consecutive misses; onAck sets -1 on a nack so the immediate timeout run brings it to 0 and
     * spends no retry.
     */
    int noRspCount = 0;
    UpgradeListener listener = null;
    /**
     * One shared instance, so removeCallbacks can cancel whichever run is pending.
     */
    final Runnable ackTimeoutTask = new AckTimeoutTask(this);
    private boolean fastMode = false;
    private int mode = 1;

    private OtaSender() {
    }

    private static class OtaManagerHolder {
        private static final OtaSender manager = new OtaSender();
    }

    public static OtaSender getInstance() {
        return OtaManagerHolder.manager;
    }

    /**
     * Posts one window starting at list index index; nothing is posted once sendFinished is set or
     * before packets exist.
     */
    final void sendPackets(int index, int windowCount, int singleDelay) {
        if (packets.size() > 0) {
            new StringBuilder("sendotamsg: index(list)->").append(index).append(", size: ")
                    .append(windowCount).append(", single delay: ").append(singleDelay).
                    append("ms, ota ack delay: ").append(ackDelay).append("ms, mLastIndex: ").
                    append(lastIndex);
            if (!sendFinished) {
                handler.post(new SendWindowRunnable(this, windowCount, index));
            }
        }
    }

    final void queryFileState(OtaCallback callback) {
        SendManager.instance().sendDefault(new UpdateFileCallback(this, callback));
    }

    final void resetSendFinished(boolean finished) {
        sendFinished = false;
    }

    final void startTransfer(boolean ignoredFlag, OtaCallback callback) {
        if (fileBytes == null) {
            callback.onFailed(10);
        } else {
            // Resume is sent as 1 only when the device reported a nonzero offset; a missing image
            // fails with code 10 before anything is sent.
            int resume = resumeMode ? 1 : 0;
            gattWriter.longTimeoutMode = true;
            SendManager.instance().sendCommandData(fileBytes.length, fileInfo, fileCrc, resume, new ResetFlagCallback(this, callback));
        }
    }

    //*********************** packaging methods ***************************

    /**
     * @param payloads original payload list
     */
    private void buildPackets(ArrayList payloads) {
        packets.clear();
        int index = 1;
        for (byte[] payload : (ArrayList<byte[]>) payloads) {
            // Frame: 0xa5, big-endian length of payload plus 2, big-endian packet number from 1,
            // payload, then CRC16 of everything before it; a 128-byte payload gives a 135-byte
            // frame with length 130.
            byte[] pkt = new byte[payload.length + 7];
            pkt[0] = (byte) 0xa5;
            int size = payload.length + 2;
            pkt[1] = (byte) (size >>> 8);
            pkt[2] = (byte) size;
            // Only the low 16 bits of the packet number are kept.
            pkt[3] = (byte) (index >>> 8);
            pkt[4] = (byte) index;
            System.arraycopy(payload, 0, pkt, 5, payload.length);
            short crc = ByteUtils2.crc16(Arrays.copyOfRange(pkt, 0, pkt.length - 2));
            pkt[pkt.length - 2] = (byte) (crc >>> 8);
            pkt[pkt.length - 1] = (byte) crc;
            packets.add(pkt);
            index++;
        }
        new StringBuilder("mOtaFileTransferList: ").append(packets.size());
    }

    /**
     * Takes the resume offset and receive bitmap reported by the device.
     */
    final boolean applyFileState(UpdateFileStatus status) {
        int offset = status.getOffset();
        byte[] bmp = status.getReceiveBmp();
        // Integer division: offset 2600 with packetSize 128 gives index 20.
        offsetIndex = offset / packetSize;
        new StringBuilder("mOffsetIndex: ").append(offsetIndex);
        // Any nonzero offset switches to resume mode; the method always returns true.
        resumeMode = offset > 0;
        offsetBytes = bmp;
        return true;
    }

    /**
     * send one
     *
     * @param index actual index, including the offset
     */
    void sendOne(int index) {
        // An index out of range, or lastIndex past wholeIndex, sends nothing and sets
        // sendFinished, which stops sendPackets until resetSendFinished clears it.
        if (index + 1 > packets.size()
                || index < 0
                || lastIndex > wholeIndex) {
            new StringBuilder("sendOneOtaMsg: index finish, index: ").
                    append(index)
                    .append(", list size: ")
                    .append(packets.size()).append(", or");
            new StringBuilder("mLastIndex: ")
                    .append(lastIndex)
                    .append(", mWholeIndex: ")
                    .append(wholeIndex)
                    .append(", return");
            sendFinished = true;
        } else {
            gattWriter.send((byte[]) packets.get(index));
        }
    }

    final void setAckDelay(int delay) {
        ackDelay = 10000;
    }

    /**
     * Splits the firmware into packetSize chunks and builds the transfer packets.
     */
    final void splitFile(byte[] bytes) {
        // Example: 1000 bytes with packetSize 128 gives 7 full chunks covering 896 bytes plus a
        // 104-byte tail, 8 packets in all; an exact multiple adds no tail.
        int count = bytes.length / packetSize;
        ArrayList rawList = new ArrayList();
        for (int n = 0; n < count; n++) {
            rawList.add(Arrays.copyOfRange(bytes, packetSize * n, packetSize * (n + 1)));
        }
        int rest = bytes.length - packetSize * count;
        if (rest > 0) {
            rawList.add(Arrays.copyOfRange(bytes, packetSize * count, bytes.length));
        }
        new StringBuilder("fileLen: ").append(count).append(", fileBytesLen: ").append(bytes.length)
                .append(", rawListSize: ").append(rawList.size()).append(", lastStart: ").append(rest);
        buildPackets(rawList);
    }

    /**
     * @param initiative receive bitmap reported by the device; missing packets are resent,
     *                   otherwise the next window is sent
     */
    void onAckReceived(byte[] initiative) {
        ArrayList errs = ByteUtils2.findClearBits(initiative);
        new StringBuilder("band recv failed size: ").append(errs.size());
        if (errs.isEmpty()) {
            // No gaps, so the window is done: advance one window and send the next.
            lastIndex = lastIndex + windowCount;
            sendPackets(lastIndex, windowCount, 60);
        } else {
            for (int errIndex : (ArrayList<Integer>) errs) {
                // Position p maps to list index lastIndex + p - 1, so with lastIndex 20 position 1
                // resends packet 20; lastIndex stays put until a gap-free bitmap arrives.
                sendOne(lastIndex + errIndex - 1);
                new StringBuilder("resend: ").append(lastIndex + errIndex);
            }
        }
        // Re-armed in both branches; if no ack comes, AckTimeoutTask queries the bitmap again.
        handler.postDelayed(ackTimeoutTask, ackDelay);
        new StringBuilder("mHandler.postDelayed(mAckRunnable, mDelay): ")
                .append(ackDelay);
    }

    /**
     * Continues from the offset reported by the device, or starts from the current index.
     */
    final void resumeSend() {
        if (resumeMode) {
            // On a window boundary, step back one window and replay the stored bitmap: windowCount
            // 10 and offsetIndex 20 give lastIndex 10, and a gap-free bitmap advances it to 20 and
            // sends 20 to 29.
            if (offsetIndex % windowCount == 0) {
                lastIndex = offsetIndex - windowCount;
                onAckReceived(offsetBytes);
            } else {
                // Mid-window, send only the rest of the window: offsetIndex 23 gives lastIndex 20
                // and 7 packets from 23, so the next successful onAck lands on 30.
                lastIndex = offsetIndex / windowCount * windowCount;
                int size = windowCount - offsetIndex % windowCount;
                new StringBuilder("mLastIndex: ").append(lastIndex).append(", mOffsetIndex: ").append(offsetIndex)
                        .append(", send size: ").append(size);
                new StringBuilder("send: ").append(lastIndex + offsetIndex % windowCount + 1).append(" - ")
                        .append(lastIndex + offsetIndex % windowCount + size);
                sendPackets(lastIndex + offsetIndex % windowCount, size, 60);
            }
        } else {
            sendPackets(lastIndex, windowCount, 60);
        }
    }

    /**
     * Runs once the band accepted the start command: cuts the file into packets and sends from the
     * offset the band reported.
     */
    final void finishUpdate() {
        splitFile(fileBytes);
        resumeSend();
    }

    public final UpgradeListener getListener() {
        return listener;
    }

    public final void setMode(int mode) {
        // Mode 1 turns splitting and extended MTU off; 2 and 3 turn extended MTU on and set the
        // shared PacketCodec.maxPayload to 39 or 20, and only 3 enables split writes. Other values
        // change nothing.
        switch (mode) {
            case 1:
                this.mode = 1;
                gattWriter.setSplitEnabled(false);
                SendManager.instance().setExtendedMtu(false);
                break;
            case 2:
                this.mode = 2;
                fastMode = true;
                PacketCodec.maxPayload = 39;
                SendManager.instance().setExtendedMtu(true);
                gattWriter.setSplitEnabled(false);
                break;
            case 3:
                this.mode = 3;
                SendManager.instance().setExtendedMtu(true);
                fastMode = true;
                PacketCodec.maxPayload = 20;
                gattWriter.setSplitEnabled(true);
                break;
            default:
        }
        // fastMode is only ever set to true, so once mode 2 or 3 has been chosen the limit stays
        // 8.
        if (fastMode) {
            maxNoRspTimes = 8;
        }
    }

    public final void clearListener(UpgradeListener listeners) {
        this.listener = null;
    }

    public final void setBusy(boolean busy) {
        synchronized (this.busy) {
            this.busy = busy;
        }
    }

    public final boolean loadFile(byte[] bytes) {
        boolean noEmpty = false;
        fileBytes = bytes;
        // Images of 80 bytes or less are rejected and fileBytes cleared, so start and
        // startTransfer then fail with code 10.
        if (fileBytes.length <= 80) {
            new StringBuilder("mFileBytes too short: ").append(fileBytes.length);
            fileBytes = null;
        } else {
            // Five bytes, indexes 75 through 79.
            fileInfo = Arrays.copyOfRange(fileBytes, 75, 80);
            short crc = ByteUtils2.crc16(fileBytes);
            // CRC16 of the whole image, high byte first.
            fileCrc = new byte[]{(byte) (crc >>> 8), (byte) crc};
            noEmpty = true;
        }
        return noEmpty;
    }

    public final void stopAckTimeout() {
        noRspCount = 0;
        // Clears every pending Handler task, queued windows and resends included, not just the ack
        // timeout.
        handler.removeCallbacksAndMessages(null);
    }

    public final void start(UpgradeListener listener) {
        ackDelay = 10000;
        packetSize = 0;
        windowCount = 0;
        lastIndex = 0;
        offsetIndex = 0;
        resumeMode = false;
        offsetBytes = null;
        lastProgress = 0;
        noRspCount = 0;
        this.listener = listener;
        if (this.listener != null) {
            this.listener.onUpgradeProgress(0);
        }
        int mode = this.mode;
        if (fileBytes == null) {
            listener.onFailed(10);
        } else {
            // The mode chosen by setMode goes out with the first command, and the reply reaches
            // OtaInfoCallback together with the listener.
            SendManager.instance().sendCommand(mode, new OtaInfoCallback(this, listener));
        }
    }

    public final void finish(boolean success) {
        cancelAckTimeout();
        if (listener != null) {
            if (success) {
                listener.onUpgradeProgress(100);
                // Set before onSuccess, so a dropped link seen afterwards by AckTimeoutTask raises
                // no failure code 2.
                setBusy(true);
                listener.onSuccess(0);
            } else {
                listener.onFailed(9);
            }
        }
        // Runs after success and failure alike, resetting the shared senders and queues for the
        // next upload.
        BleManager.getInstance().unregister();
        SendManager.instance().resetBusy(false);
        RequestQueue2.getInstance().reset();
        ReceiveHandlerHolder.instance.reset();
    }

    public final void onAck(boolean success) {
        int current;
        cancelAckTimeout();
        if (success) {
            lastIndex = lastIndex + windowCount;
            // Percentage of packets confirmed, capped at 100: lastIndex 30 of wholeIndex 120 gives
            // 25; the listener hears only changes.
            current = lastIndex * 100 / wholeIndex;
            if (current > 100) {
                current = 100;
            }
            if (lastProgress != current) {
                lastProgress = current;
                if (listener != null) {
                    listener.onUpgradeProgress(lastProgress);
                }
            }
            // Posted rather than sent inline, and RetrySendTask reads lastIndex when it runs.
            handler.post(new RetrySendTask(this));
        } else {
            // A nack asks for the bitmap at once instead of waiting ackDelay.
            noRspCount = -1;
            handler.post(ackTimeoutTask);
        }
    }

    /**
     * Removes only the ack timeout, leaving queued sends in place, and restarts the miss count.
     */
    public final void cancelAckTimeout() {
        noRspCount = 0;
        handler.removeCallbacks(ackTimeoutTask);
    }
}
