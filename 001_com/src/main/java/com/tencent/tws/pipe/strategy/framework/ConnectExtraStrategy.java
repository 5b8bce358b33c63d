/*
 * Process-wide registry mapping trigger type codes to lists of IStrategy classes. getInstance
 * lazily creates the single instance, whose constructor registers ListenBtRestartStrategy for
 * TRIGGER_TYPE_CLOSE_BT; registeStrategy adds further classes.
 */
package com.tencent.tws.pipe.strategy.framework;

import android.util.SparseArray;

import com.tencent.tws.pipe.strategy.btrestart.ListenBtRestartStrategy;

import java.util.ArrayList;
import java.util.LinkedList;

public class ConnectExtraStrategy {
    private static final String TAG = ConnectExtraStrategy.class.getSimpleName();
    private static ConnectExtraStrategy connectFailStrategy;
    /** 按触发类型注册的策略 */
    private SparseArray<ArrayList<Class>> registeTriggers = new SparseArray<>();
    /** 当前执行的策略 */
    private LinkedList<IStrategy> onRunningStrategy = new LinkedList<>();

    private ConnectExtraStrategy() {
        registeStrategy(TriggerType.TRIGGER_TYPE_CLOSE_BT, ListenBtRestartStrategy.class);
    }

    /**
     * The lock is taken only while the instance is still null, and the inner check stops two
     * threads from both constructing it.
     */
    public static ConnectExtraStrategy getInstance() {
        if (connectFailStrategy == null) {
            synchronized (ConnectExtraStrategy.class) {
                if (connectFailStrategy == null) {
                    connectFailStrategy = new ConnectExtraStrategy();
                }
            }
        }
        return connectFailStrategy;
    }

    /**
     * Creates the list for a type on first use; the same class can be added twice under one type.
     */
    public void registeStrategy(int type, Class<? extends IStrategy> cls) {
        ArrayList<Class> list = registeTriggers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            registeTriggers.put(type, list);
        }
        list.add(cls);
    }

    public void handleTrigger(final Trigger trigger) {
    }
}
