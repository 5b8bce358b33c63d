package com.alvalin.protocal.model;

/**
 * The band's identity as read_devinfos returns it.
 */
public class DeviceInfos {
    private String machineType;
    private String sn;
    private String brandName;

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    @Override
    public String toString() {
        return "DeviceInfos{machineType=" + machineType + ", sn=" + sn + ", brandName=" + brandName + "}";
    }
}
