package com.alvalin.devicemanager.bohai.password.exception;

/**
 * A password request the server answered with a non-zero return code.
 */
public class WupCodeExecetion extends RuntimeException {
    private final int retCode;

    public WupCodeExecetion(int retCode) {
        super("server ret code " + retCode);
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }
}
