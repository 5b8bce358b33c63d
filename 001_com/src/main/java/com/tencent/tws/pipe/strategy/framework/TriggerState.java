/*
 * Int codes that IStrategy.onTrigger returns to report how a trigger matched, numbered 0 to 3.
 */
package com.tencent.tws.pipe.strategy.framework;

public class TriggerState {
    public static final int TRIGGER_STATE_CREAT = 0;
    public static final int TRIGGER_STATE_INCONFORMITY = 1;
    public static final int TRIGGER_STATE_NEXT = 2;
    public static final int TRIGGER_STATE_TRIGGERED = 3;
}
