/*
 * Queue of Request2 commands written one at a time through BleManager. processNext writes the
 * head's payload and clears ready; SendCompleteHandler sets ready again on completion and calls
 * processNext. A command without removeAfterSend stays in the list after it is written, until
 * removeCommands or reset drops it. When the list grows past 20 entries, callers that pass a
 * callback are refused with onFailed(3). In addCommand, five refusals in a row reset the queue,
 * and in processNext, five calls in a row that cannot send do the same.
 */
package com.jalvero.otasdk.ble;

import com.jalvero.otasdk.api.OtaCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RequestQueue2 {
    /**
     * Iteration works on a snapshot of the list, so removing entries inside the for-each loops
     * below does not throw; writes are also synchronized on the list to keep check-and-change
     * steps together.
     */
    private final CopyOnWriteArrayList commands;
    /**
     * Both counters are static and shared: stallCount counts consecutive processNext calls that
     * could not send, and failCount counts consecutive addCommand refusals.
     */
    private static int stallCount;
    private static int failCount;
    /**
     * Volatile so that processNext sees a write from SendCompleteHandler made on a different
     * thread.
     */
    volatile boolean ready;

    /**
     * Runs once, through the holder, and hooks the queue to send-completion and connection events
     * before any command is added.
     */
    private RequestQueue2() {
        commands = new CopyOnWriteArrayList<>();
        ready = true;
        ReceiveHandlerHolder.instance.setListener(new SendCompleteHandler(this));
        BleManager.getInstance().addListener(new QueueConnectionListener(this));
    }

    public static RequestQueue2 getInstance() { return CommandQueueHolder.INSTANCE; }

    public final OtaCallback findCallback(int commandId) {
        OtaCallback callback = null;
        
        synchronized (commands) {
            if (commands.size() > 0) {
                Request2 currentCommand = (Request2) commands.get(0);
                // The head is checked first; otherwise the scan returns the first match in queue
                // order, and the method returns null when the list is empty or no id matches.
                if (commandId == currentCommand.commandId) {
                    callback = currentCommand.callback;
                } else {

                    for (Object element : commands) {
                        Request2 com = (Request2) element;
                        if (commandId == com.commandId) {
                            callback = com.callback;
                            break;
                        }
                    }
                }

            }
        }

        return callback;
    }


    public final void addCommand(int commandId, byte[] bytes, OtaCallback callback) {
        // The size check is strictly greater than 20, so a list holding 20 entries accepts a 21st,
        // and the next call is refused; a null callback is never refused, whatever the size.
        if ((commands.size() > 20) && (callback != null)) {
            callback.onFailed(3);
            new StringBuilder("current cmds' size > 20, refuse to add a new cmd(").append(commandId).append(").");
            ++failCount;
            // On the fifth refusal in a row the queue resets; any accepted command sets the count
            // back to 0.
            if (failCount >= 5) reset();
        } else {
            failCount = 0;

            synchronized (commands) {
                Request2 cmd = new Request2(this, commandId, bytes, callback);
                commands.add(cmd);
            }
        }

    }

    /**
     * Same size limit as addCommand, but refusals here do not touch failCount.
     */
    public final void addCommandRemoveAfterSend(int commandId, byte[] value, OtaCallback callback, boolean removeAfterSend) {
        if ((commands.size() > 20) && (callback != null)) {
            callback.onFailed(3);
            new StringBuilder("current cmds' size > 20, refuse to add a new cmd(").append(commandId).append(").");
        } else {
            synchronized (commands) {
                Request2 cmd = new Request2(this, commandId, value, callback, removeAfterSend);
                commands.add(cmd);
            }
        }

    }

    /**
     * Returns the live list itself, so callers see later changes and can change it.
     */
    public final List getCommands() { return commands; }

    /**
     * Removes every entry with this id, not just the first.
     */
    public final void removeCommands(int commandId) {
        synchronized (commands) {
            if (commands.size() > 0) {
                for (Object element : commands) {
                    Request2 com = (Request2) element;
                    if (commandId == com.commandId) {
                        commands.remove(com);
                    }
                }
            }

        }
    }

    /**
     * Dropped commands' callbacks are not called; besides the counters, list and ready flag,
     * SendManager's busy and OTA-mode flags are cleared too.
     */
    public final void reset() {
        failCount = 0;
        stallCount = 0;
        commands.clear();
        ready = true;
        SendManager.instance().resetBusy(false);
        SendManager.instance().setOtaMode(false);
    }

    public final void processNext() {
        synchronized (commands) {
            // A send goes ahead when the previous one has completed or SendManager is in OTA mode;
            // otherwise the call counts as a stall.
            if (ready || SendManager.instance().isOtaMode()) {
                if (commands.size() != 0) {
                    Request2 cmd = (Request2) commands.get(0);
                    BleManager.getInstance().send(cmd.payload);
                    // The inner synchronized block reuses the monitor already held, which Java
                    // permits; the command removed is usually the head just written.
                    if (cmd.removeAfterSend) {
                        SendManager.instance().setOtaMode(true);
                        int sentId = cmd.commandId;
                        // only the first queued command with this id is dropped
                        synchronized (commands) {
                            if (commands.size() > 0) {
                                for (Object element : commands) {
                                    Request2 request = (Request2) element;
                                    if (request.commandId == sentId) {
                                        commands.remove(request);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        SendManager.instance().setOtaMode(false);
                    }
                    // Cleared only after an actual write, so an empty queue leaves ready true.
                    ready = false;
                }
                stallCount = 0;
            } else {
                ++stallCount;
            }

            // For example, with ready false and OTA mode off, the fifth consecutive call resets
            // the queue, which sets ready true again.
            if (stallCount >= 5) reset();
        }
    }

    /**
     * Lets CommandQueueHolder create the instance by delegating to the private constructor.
     */
    RequestQueue2(byte unused) { this(); }

}
