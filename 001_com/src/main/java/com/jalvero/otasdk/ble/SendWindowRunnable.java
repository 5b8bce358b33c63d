/*
 * Sends one window of consecutive packets starting at startIndex, stopping early once the sender
 * reports the transfer finished. After a full window it posts the sender's ack timeout task with
 * the current ack delay. An early stop returns before posting it.
 */
package com.jalvero.otasdk.ble;

final class SendWindowRunnable implements Runnable {
    private OtaSender manager;
    SendWindowRunnable(OtaSender sender, int num, int start)
    {
        manager = sender;
        count = num;
        startIndex = start;
    }
    @Override public final void run()
    {
        for (int i = 0; i < count; i++)
        {
            if (manager.sendFinished)
            {
                return;
            }

            manager.sendOne(startIndex + i);
        }
        manager.handler.postDelayed(manager.ackTimeoutTask, manager.ackDelay);
        new StringBuilder().append("mHandler.postDelayed(mAckRunnable, mDelay): ").append(manager.ackDelay);
    }
    private final int count;
    private final int startIndex;

}
