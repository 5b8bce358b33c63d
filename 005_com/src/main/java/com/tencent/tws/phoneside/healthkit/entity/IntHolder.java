/*
 * Boxes one int that any holder of the reference can read and overwrite; it starts at 0.
 */
package com.tencent.tws.phoneside.healthkit.entity;

public class IntHolder {
    private int value;

    public IntHolder() {
    }

    public IntHolder(int value) {
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
