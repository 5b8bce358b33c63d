package com.tencent.tws.phoneside.utils;

/**
 * @Description: 所有丑陋的代码放在这里面
 */
public class UglyCode {
    /**
     * 放置Axon watch 的device model，这个model不能变
     */
    public static final String ZTE_WATCH_MODEL = "ZTE W1010";
    /**
     * This is the display name that goes with the model string above.
     */
    public static final String ZTE_WATCH_NAME = "AXON WATCH";
}
