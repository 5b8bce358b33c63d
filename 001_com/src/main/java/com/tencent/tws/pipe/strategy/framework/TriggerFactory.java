/*
 * Hands out Triggers with sequential ids under a lock; the counter resets to 0 on reaching
 * Integer.MAX_VALUE.
 */
package com.tencent.tws.pipe.strategy.framework;

public class TriggerFactory {
    private static int id = 0;

    public static synchronized Trigger createTrigger(int type, String msg) {
        Trigger trigger = new Trigger(id, type, msg);
        id++;
        if (id == Integer.MAX_VALUE) {
            id = 0;
        }
        return trigger;
    }
}
