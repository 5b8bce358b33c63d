/*
 * Mutable value object holding eight update parameters, from the version string to the module
 * count. Every field has a setter, but only sendNum and sendSize can be read back; toString
 * reports all of them.
 */
package com.jalvero.otasdk.ble;

/** 
 * ota version information
 */
public final class OtaInfo {
    /**
     * Null until setVersion is called, in which case toString prints null.
     */
    private String version;
    private int updateType;
    private int transportType;
    private boolean breakpointEnabled;
    private int sendNum;
    private int sendSize;
    private int timeout;
    private int moduleNum;

    /**
     * Leaves the int fields at zero, the flag false and the version null.
     */
    public OtaInfo() { super();}

    public final int getSendNum() { return sendNum; }

    public final void setUpdateType(int updateType) { this.updateType = updateType; }

    public final void setVersion(String version) { this.version = version; }

    public final void setBreakpointEnabled(boolean breakpointEnabled) { this.breakpointEnabled = breakpointEnabled; }

    public final int getSendSize() { return sendSize; }

    public final void setTransportType(int transportType) { this.transportType = transportType; }

    public final void setSendNum(int sendNum) { this.sendNum = sendNum; }

    public final void setSendSize(int sendSize) { this.sendSize = sendSize; }

    public final void setTimeout(int timeout) { this.timeout = timeout; }

    public final void setModuleNum(int moduleNum) { this.moduleNum = moduleNum; }

    @Override
    public final String toString() { return "version: " + version + ", update type: " + updateType + ", transport type: " + 
      transportType + ", breakpoint enable: " + breakpointEnabled + ", send num: " + sendNum + ", send size: " + 
      sendSize + ", timeout: " + timeout + ", module num: " + moduleNum; }
}
