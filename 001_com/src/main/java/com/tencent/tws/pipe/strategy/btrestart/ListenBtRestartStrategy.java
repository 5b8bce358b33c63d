/*
 * Strategy that reacts to Bluetooth triggers: onTrigger maps each trigger type to a TriggerState
 * code, and onTriggered does nothing.
 */
package com.tencent.tws.pipe.strategy.btrestart;

import com.tencent.tws.pipe.strategy.framework.IStrategy;
import com.tencent.tws.pipe.strategy.framework.Trigger;
import com.tencent.tws.pipe.strategy.framework.TriggerState;
import com.tencent.tws.pipe.strategy.framework.TriggerType;

import qrom.component.log.QRomLog;

public class ListenBtRestartStrategy implements IStrategy {

    public static final String TAG = ListenBtRestartStrategy.class.getSimpleName();

    @Override
    public int onTrigger(Trigger trigger) {
        QRomLog.d(TAG, "onTrigger:" + trigger.toString());
        // Bluetooth being opened yields NEXT; a classic or a BLE connect failure yields TRIGGERED.
        switch (trigger.type) {
            case TriggerType.TRIGGER_TYPE_OPEN_BT:
                return TriggerState.TRIGGER_STATE_NEXT;
            case TriggerType.TRIGGER_TYPE_BT_CONNECT_FAIL:
                return TriggerState.TRIGGER_STATE_TRIGGERED;
            case TriggerType.TRIGGER_TYPE_BLE_CONNECT_FAIL:
                return TriggerState.TRIGGER_STATE_TRIGGERED;
        }
        // Any other type, including TRIGGER_TYPE_CLOSE_BT, returns 0, which equals
        // TRIGGER_STATE_CREAT.
        return 0;
    }

    @Override
    public void onTriggered() {

    }


}
