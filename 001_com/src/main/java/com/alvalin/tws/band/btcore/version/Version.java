/*
 * Holds version details as a flat int array and reads them back from fixed positions: date parts
 * in slots 0 to 2, a reserved slot 3, then major version, minor version, revision and type in
 * slots 4 to 7. toString joins the eight values into one line of text.
 */
package com.alvalin.tws.band.btcore.version;

public class Version {
    int maxLen = 0x37;
    int [] versionData = new int[maxLen];
    public String toString() {
        // Month is printed exactly as stored, with no offset added.
        return "Time: " + getYear() + "-" + (getMonth()) + "-" + getDay()
                + ", majVer " + getMajVersion() + ", minVer " +getMinVersion()+ ", revision "
                + getRevisionNumber() + ", ver type: " + getVersionType();
    }

    public int getYear() {
        return versionData[0];
    }
    public int getMonth() {
        return versionData[1];
    }

    public int getDay() {
        return versionData[2];
    }

    public int getReserve() {
        return versionData[3];
    }

    public int getMajVersion() {
        return versionData[4];
    }

    public int getMinVersion() {
        return versionData[5];
    }

    public int getRevisionNumber() {
        return versionData[6];
    }

    public int getVersionType() {
        return versionData[7];
    }
}
