package com.alvalin.blecore.listener;

/**
 * Anything SmartBle.registerListener takes; SmartBle dispatches by the listener's kind.
 */
public interface IBaseListener {
}
