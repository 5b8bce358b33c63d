package com.tencent.tws.pipe.strategy.framework;

/**
 * An event handed to the strategies: its id, its TriggerType and a message.
 */
public class Trigger {
    public int id;
    public int type;
    public String msg;

    public Trigger(int id, int type, String msg) {
        this.id = id;
        this.type = type;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Trigger{id=" + id + ", type=" + type + ", msg=" + msg + "}";
    }
}
