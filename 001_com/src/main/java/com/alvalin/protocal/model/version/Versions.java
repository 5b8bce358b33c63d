/*
 * Holds the version strings a device reports, filled by position from an ordered list, plus an OTA
 * status code. from assigns the fields in a fixed order, and a short list leaves the later fields
 * as they were. getOtaState returns the raw code, and getOtaStateEx maps it to the OTAState enum.
 * toString always prints the first five versions and prints the MCU and OTA entries only when they
 * are non-null.
 */
package com.alvalin.protocal.model.version;

import java.util.List;

public class Versions {
    /**
     * Each constant carries the string code that otaState is compared against in getOtaStateEx.
     */
    public enum OTAState
    {
        OTA_UPDATE_UNKNOWN("-1"),
        OTA_UPDATE_SUCCESS("0"),
        OTA_UPDATE_FAILED("1"),
        OTA_UPDATE_UPDATING("2"),
        OTA_UPDATE_NONE("3");
        String data;
        OTAState(String data)
        {
            this.data = data;
        }
        public String getData()
        {
            return data;
        }
    }

    private String romVersion;
    private String hardwareVersion;
    private String channelNumber;
    private String algoVersion;
    private String protocolVersion;

    private String mcuRomVersion;
    private String mcuAlgoVersion;
    private String mcuHardwareVersion;
    /**
     * Starts at the unknown code "-1" and changes only when from receives a ninth element.
     */
    private String otaState = OTAState.OTA_UPDATE_UNKNOWN.getData();


    /**
     * Positions 0 to 7 map to the eight version fields in declaration order. If the list is
     * shorter, the failing get throws and is swallowed. For example, a five-element list sets
     * romVersion through protocolVersion and leaves the MCU fields unchanged. A null list changes
     * nothing.
     */
    public void from(List<String> rawVersions) {
        if (null != rawVersions) {
            try {
                int index = 0;
                romVersion = rawVersions.get(index++);
                hardwareVersion = rawVersions.get(index++);
                channelNumber = rawVersions.get(index++);
                algoVersion = rawVersions.get(index++);
                protocolVersion = rawVersions.get(index++);
                mcuRomVersion = rawVersions.get(index++);
                mcuAlgoVersion = rawVersions.get(index++);
                mcuHardwareVersion = rawVersions.get(index++);
                // The OTA code is optional, so an eight-element list keeps the previous otaState.
                if (rawVersions.size() > index) {
                    otaState = rawVersions.get(index++);
                }
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public String getAlgoVersion() {
        return algoVersion;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getMcuRomVersion() {
        return mcuRomVersion;
    }

    public String getMcuAlgoVersion() {
        return mcuAlgoVersion;
    }

    public String getMcuHardwareVersion() {
        return mcuHardwareVersion;
    }

    public String getOtaState() {
        // A null code, which happens when the ninth list element is null, is reported as "-1".
        return otaState == null ? OTAState.OTA_UPDATE_UNKNOWN.getData():otaState;
    }

    public OTAState getOtaStateEx() {
        // The code is compared only against the string constants, so null or any unmatched text,
        // such as "4" or " 0", maps to OTA_UPDATE_UNKNOWN.
        if (OTAState.OTA_UPDATE_SUCCESS.getData().equals(otaState)) {
            return OTAState.OTA_UPDATE_SUCCESS;
        } else if (OTAState.OTA_UPDATE_FAILED.getData().equals(otaState)) {
            return OTAState.OTA_UPDATE_FAILED;
        } else if (OTAState.OTA_UPDATE_UPDATING.getData().equals(otaState)) {
            return OTAState.OTA_UPDATE_UPDATING;
        } else if (OTAState.OTA_UPDATE_NONE.getData().equals(otaState)) {
            return OTAState.OTA_UPDATE_NONE;
        } else {
            return OTAState.OTA_UPDATE_UNKNOWN;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The first five fields are appended even when null, in which case StringBuilder writes
        // the text "null".
        builder.append("rom版本号:");        builder.append(romVersion);        builder.append("; ");
        builder.append("硬件版本号:");        builder.append(hardwareVersion);        builder.append("; ");
        builder.append("渠道号:");        builder.append(channelNumber);        builder.append("; ");
        builder.append("算法版本号:");        builder.append(algoVersion);        builder.append("; ");
        builder.append("协议版本号:");        builder.append(protocolVersion);        builder.append("; ");

        // MCU entries are printed only when present, so a device that does not report them gets a
        // shorter string.
        if (null != mcuRomVersion) {
            builder.append("MCU rom版本号:");
            builder.append(mcuRomVersion);        builder.append("; ");
        }

        if (null != mcuAlgoVersion) {
            builder.append("MCU算法版本号:");
            builder.append(mcuAlgoVersion);        builder.append("; ");
        }

        if (null != mcuHardwareVersion) {
            builder.append("MCU硬件版本号:");
            builder.append(mcuHardwareVersion);        builder.append("; ");
        }

        if (null != otaState) {
            builder.append("OTA状态:");
            builder.append(otaState);        builder.append("; ");
        }

        return builder.toString();
    }

}
