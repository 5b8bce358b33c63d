/*
 * Result of one command: a code where 0 means success, a message, and an optional body.
 */
package com.alvalin.http.cmdproxy.internal;

public class CmdResponse {

    private int iCode;
    private String sMsg;
    private byte[] bsBody;

    /**
     * Leaves the body null; RealCallIntercept builds its responses this way.
     */
    public CmdResponse(int iCode, String sMsg) {
        super();
        this.iCode = iCode;
        this.sMsg = sMsg;
    }
    
    public CmdResponse(int iCode, String sMsg, byte[] bsBody) {
        this(iCode, sMsg);
        this.bsBody = bsBody;
    }

    public int getCode() {
        return iCode;
    }
    
    public String getMsg() {
        return sMsg;
    }

    public boolean isSuc() {
        return iCode == 0;
    }
    
    public byte[] getBody() {
        return bsBody;
    }
}
