package com.tencent.tws.pipe.strategy.framework;

/**
 *                  > NEXT
 * CREATE > triggr  > IN(不符合继续等待)
 *                  >
 *                  > triggered
 */
public interface IStrategy {
    /**
     * 返回值参考TriggerState
     */
    int onTrigger(Trigger trigger);

    /**
     * 满足条件 回调
     */
    void onTriggered();
}
