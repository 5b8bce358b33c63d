/*
 * Reassembles multi-frame replies from the device and dispatches each completed reply to the
 * waiting request's callback. Packet decodes each incoming frame. In OTA mode a special frame only
 * advances the request queue. A frame with a bad length or an unexpected index fails every pending
 * request and clears state. Accepted payloads collect as hex until the frame whose index equals
 * its count arrives; ResponseParser then decodes the whole reply. The buffer and the expected
 * index persist between calls, so receive is synchronized and resets them after each completed or
 * failed reply.
 */
package com.jalvero.otasdk.ble;

import com.jalvero.otasdk.api.OtaCallback;
import java.util.List;

public final class ReceiveHandler {
    ReceiveHandler() {
    }

    public final void reset() {
        buffer.setLength(0);
        frameCount = 0;
    }

    public final void setListener(CompletionListener listener) {
        this.listener = listener;
    }
    public final synchronized void receive(byte[] data)
    {
        Packet p = new Packet(data);
        if (p.isSpecial())
        {

            if (SendManager.instance().isOtaMode())
            {
                RequestQueue2.getInstance().processNext();
            }
            return;
        }
        if (!p.isLengthOk())
        {
            handleUnhandledData(data);
            timer.setAckMode(false);
            return;
        }
        int count = p.getCount();
        int index = p.getIndex();
        final byte[] payload = p.getPayload();
        if (-1 == count || -1 == index || payload == null)
        {
            return;
        }
        // A frameCount of 0 means nothing is buffered, so the first frame's index becomes the
        // expected one. Example with count 3: indexes 1, 2 and 3 arrive, frameCount becomes 2, 3,
        // 4, and index 3 completes the reply.
        if (0 == frameCount)
        {
            frameCount = index;
        }
        else if (frameCount != index)
        {
            handleUnhandledData(data);
            return;
        }
        frameCount++;
        timer.setAckMode(true);
        buffer.append(ByteUtils2.toHex(payload));
        boolean complete = (count == index);
        // An index past the count asks BleManager to schedule its timeout. That frame is still
        // buffered, but it does not complete the reply.
        if (count < index)
        {
            BleManager.getInstance().scheduleTimeout();
        }

        if (complete)
        {
            ResponseParser responseParser;
            try
            {
                responseParser = new ResponseParser(ByteUtils2.hexToBytes(buffer.toString()));
            }
            catch (IndexOutOfBoundsException ignored)
            {
                return;
            }
            finally {
                SendManager.instance().resetBusy(false);
                reset();
            }
            if (!responseParser.isValid())
            {
                handleUnhandledData(data);
                return;
            }
            // Notifications get no callback and do not notify the listener.
            if (!responseParser.isNotification())
            {
                int msgType = responseParser.getMsgType();
                // The queue is searched by the reply's first byte, the position where
                // SendManager's sendFrames places its sequence byte.
                OtaCallback callback = RequestQueue2.getInstance().findCallback(msgType);
                RequestQueue2.getInstance().removeCommands(msgType);
                Object result = responseParser.getResult();
                if (callback != null)
                {
                    // Common-code results are mapped statuses where 0 means success; any other
                    // value is passed on as the failure code.
                    if (responseParser.isCommonCode() && Integer.parseInt(result.toString()) != 0)
                    {
                        callback.onFailed(Integer.parseInt(result.toString()));
                    } else
                    {
                        callback.onSuccess(result);
                    }
                }
                else
                {
                    // With no matching request, the oldest pending callback receives the result.
                    // An exception it throws is reported as code 7, and the queue is cleared.
                    final List<Request2> pending = RequestQueue2.getInstance().getCommands();
                    if (pending.size() > 0 && pending.get(0).callback != null)
                    {
                        final OtaCallback pendingCallback = pending.get(0).callback;
                        try
                        {
                            pendingCallback.onSuccess(result);
                        }
                        catch (Exception ignore)
                        {
                            pendingCallback.onFailed(7);
                        }
                    }
                    RequestQueue2.getInstance().reset();
                }
                if (listener != null)
                {
                    listener.onComplete();
                }
            }
        }
    }

    /**
     * Fails every pending request with code 4, then clears the busy flag, the queue and the frame
     * buffer before notifying the listener.
     */
    private void handleUnhandledData(byte[] data)
    {
        new StringBuilder().append("unhandleDataRelease").append(ByteUtils2.toHex(data));
        final List<Request2> pending = RequestQueue2.getInstance().getCommands();
        if (pending.size() > 0)
        {
            for (Request2 request : pending)
            {
                if (request.callback != null)
                {
                    request.callback.onFailed(4);
                }
            }
        }
        SendManager.instance().resetBusy(false);
        RequestQueue2.getInstance().reset();
        reset();
        if (listener != null)
        {
            listener.onComplete();
        }
    }

    private final StringBuilder buffer = new StringBuilder();;
    private int frameCount = 0;;
    private BleManager timer = BleManager.getInstance();;
    private CompletionListener listener = null;
}
