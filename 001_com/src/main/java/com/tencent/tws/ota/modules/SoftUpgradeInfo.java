/*
 * Carries the description of one software package upgrade as a Jce struct with sixteen public
 * fields, each bound to a fixed tag from 0 to 15. writeTo emits them in ascending tag order,
 * readFrom reads the same tags back, and display and displaySimple print them in that order, so
 * these lists and the field declarations must stay aligned. Strings start empty and numbers start
 * at zero. A string set to null is left out of the encoded form, while numeric fields are always
 * written.
 */
package com.tencent.tws.ota.modules;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SoftUpgradeInfo
        extends JceStruct
        implements Cloneable {
    /**
     * Declaration order follows tags 0 to 6, and sUpgradeInfo sits at tag 4 between the patch URL
     * and the patch size, so the patch fields are not contiguous on the wire.
     */
    public String sPkgName = "";
    public String sVer = "";
    public String sPatchPackageMd5 = "";
    public String sPatchPackageUrl = "";
    public String sUpgradeInfo = "";
    public long iPatchPackageSize = 0L;
    public byte cUpgradeType = 0;

    /**
     * Tags 7 to 10; the long size at tag 8 is written even when it is zero.
     */
    public String sFullPackageUrl = "";
    public long iFullPackageSize = 0L;
    public String sFullPackageMd5 = "";
    public String sUpdateDocUrl = "";

    /**
     * Tags 11 and 12; writeTo skips both when they are null.
     */
    public String sVersionType = "";
    public String sCompileTime = "";

    /**
     * Tags 13 to 15; fPercent is a float and iNewPackage an int, so neither can be null and both
     * are always encoded.
     */
    public float fPercent = 0.0F;
    public String sBuildNo = "";
    public int iNewPackage = 0;

    public SoftUpgradeInfo() {
    }

    /**
     * Copies every argument in as given, with no checks; passing null for a string leaves that tag
     * out of writeTo's output rather than encoding an empty string.
     */
    public SoftUpgradeInfo(String sPkgName, String sVer, String sPatchPackageMd5, String sPatchPackageUrl, String sUpgradeInfo, long iPatchPackageSize, byte cUpgradeType, String sFullPackageUrl, long iFullPackageSize, String sFullPackageMd5, String sUpdateDocUrl, String sVersionType, String sCompileTime, float fPercent, String sBuildNo, int iNewPackage) {
        this.sPkgName = sPkgName;
        this.sVer = sVer;
        this.sPatchPackageMd5 = sPatchPackageMd5;
        this.sPatchPackageUrl = sPatchPackageUrl;
        this.sUpgradeInfo = sUpgradeInfo;
        this.iPatchPackageSize = iPatchPackageSize;
        this.cUpgradeType = cUpgradeType;
        this.sFullPackageUrl = sFullPackageUrl;
        this.iFullPackageSize = iFullPackageSize;
        this.sFullPackageMd5 = sFullPackageMd5;
        this.sUpdateDocUrl = sUpdateDocUrl;
        this.sVersionType = sVersionType;
        this.sCompileTime = sCompileTime;
        this.fPercent = fPercent;
        this.sBuildNo = sBuildNo;
        this.iNewPackage = iNewPackage;
    }

    /**
     * The accessors read and write the public fields directly and add no validation; the fields
     * can equally be set without them.
     */
    public String getSPkgName() {
        return this.sPkgName;
    }

    public void setSPkgName(String sPkgName) {
        this.sPkgName = sPkgName;
    }

    public String getSVer() {
        return this.sVer;
    }

    public void setSVer(String sVer) {
        this.sVer = sVer;
    }

    public String getSPatchPackageMd5() {
        return this.sPatchPackageMd5;
    }

    public void setSPatchPackageMd5(String sPatchPackageMd5) {
        this.sPatchPackageMd5 = sPatchPackageMd5;
    }

    public String getSPatchPackageUrl() {
        return this.sPatchPackageUrl;
    }

    public void setSPatchPackageUrl(String sPatchPackageUrl) {
        this.sPatchPackageUrl = sPatchPackageUrl;
    }

    public String getSUpgradeInfo() {
        return this.sUpgradeInfo;
    }

    public void setSUpgradeInfo(String sUpgradeInfo) {
        this.sUpgradeInfo = sUpgradeInfo;
    }

    public long getIPatchPackageSize() {
        return this.iPatchPackageSize;
    }

    public void setIPatchPackageSize(long iPatchPackageSize) {
        this.iPatchPackageSize = iPatchPackageSize;
    }

    public byte getCUpgradeType() {
        return this.cUpgradeType;
    }

    public void setCUpgradeType(byte cUpgradeType) {
        this.cUpgradeType = cUpgradeType;
    }

    public String getSFullPackageUrl() {
        return this.sFullPackageUrl;
    }

    public void setSFullPackageUrl(String sFullPackageUrl) {
        this.sFullPackageUrl = sFullPackageUrl;
    }

    public long getIFullPackageSize() {
        return this.iFullPackageSize;
    }

    public void setIFullPackageSize(long iFullPackageSize) {
        this.iFullPackageSize = iFullPackageSize;
    }

    public String getSFullPackageMd5() {
        return this.sFullPackageMd5;
    }

    public void setSFullPackageMd5(String sFullPackageMd5) {
        this.sFullPackageMd5 = sFullPackageMd5;
    }

    public String getSUpdateDocUrl() {
        return this.sUpdateDocUrl;
    }

    public void setSUpdateDocUrl(String sUpdateDocUrl) {
        this.sUpdateDocUrl = sUpdateDocUrl;
    }

    public String getSVersionType() {
        return this.sVersionType;
    }

    public void setSVersionType(String sVersionType) {
        this.sVersionType = sVersionType;
    }

    public String getSCompileTime() {
        return this.sCompileTime;
    }

    public void setSCompileTime(String sCompileTime) {
        this.sCompileTime = sCompileTime;
    }

    public float getFPercent() {
        return this.fPercent;
    }

    public void setFPercent(float fPercent) {
        this.fPercent = fPercent;
    }

    public String getSBuildNo() {
        return this.sBuildNo;
    }

    public void setSBuildNo(String sBuildNo) {
        this.sBuildNo = sBuildNo;
    }

    public int getINewPackage() {
        return this.iNewPackage;
    }

    public void setINewPackage(int iNewPackage) {
        this.iNewPackage = iNewPackage;
    }

    /**
     * Returns the same name as fullClassName, so the two must be changed together if the struct is
     * renamed.
     */
    public String className() {
        return "TRom.SoftUpgradeInfo";
    }

    public String fullClassName() {
        return "TRom.SoftUpgradeInfo";
    }

    @Override
    public boolean equals(Object o) {
        // A null argument is unequal; any other argument is cast straight to SoftUpgradeInfo, so
        // it must be of that type.
        if (o == null) {
            return false;
        }

        SoftUpgradeInfo info = (SoftUpgradeInfo) o;
        // All sixteen fields must match through JceUtil.equals; for example, sVer "1.0" against
        // "1.1" makes the whole result false even if every other field agrees.
        return (JceUtil.equals(this.sPkgName, info.sPkgName)) && (JceUtil.equals(this.sVer, info.sVer)) && (JceUtil.equals(this.sPatchPackageMd5, info.sPatchPackageMd5)) && (JceUtil.equals(this.sPatchPackageUrl, info.sPatchPackageUrl)) && (JceUtil.equals(this.sUpgradeInfo, info.sUpgradeInfo)) && (JceUtil.equals(this.iPatchPackageSize, info.iPatchPackageSize)) && (JceUtil.equals(this.cUpgradeType, info.cUpgradeType)) && (JceUtil.equals(this.sFullPackageUrl, info.sFullPackageUrl)) && (JceUtil.equals(this.iFullPackageSize, info.iFullPackageSize)) && (JceUtil.equals(this.sFullPackageMd5, info.sFullPackageMd5)) && (JceUtil.equals(this.sUpdateDocUrl, info.sUpdateDocUrl)) && (JceUtil.equals(this.sVersionType, info.sVersionType)) && (JceUtil.equals(this.sCompileTime, info.sCompileTime)) && (JceUtil.equals(this.fPercent, info.fPercent)) && (JceUtil.equals(this.sBuildNo, info.sBuildNo)) && (JceUtil.equals(this.iNewPackage, info.iNewPackage));
    }

    @Override
    public int hashCode() {
        // Every call builds, catches and prints an exception and then returns 0, so all instances
        // share one hash value, which still agrees with equals.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        // The class implements Cloneable, so the catch branch is not expected to run; if it did,
        // the method would return null.
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // A null string is skipped, so its tag is absent from the output; an empty string is still
        // written under its tag.
        if (this.sPkgName != null) {
            stream.write(this.sPkgName, 0);
        }
        if (this.sVer != null) {
            stream.write(this.sVer, 1);
        }
        if (this.sPatchPackageMd5 != null) {
            stream.write(this.sPatchPackageMd5, 2);
        }
        if (this.sPatchPackageUrl != null) {
            stream.write(this.sPatchPackageUrl, 3);
        }
        if (this.sUpgradeInfo != null) {
            stream.write(this.sUpgradeInfo, 4);
        }
        // Primitive fields have no null state and are written on every call, zero values included.
        stream.write(this.iPatchPackageSize, 5);
        stream.write(this.cUpgradeType, 6);
        if (this.sFullPackageUrl != null) {
            stream.write(this.sFullPackageUrl, 7);
        }
        stream.write(this.iFullPackageSize, 8);
        if (this.sFullPackageMd5 != null) {
            stream.write(this.sFullPackageMd5, 9);
        }
        if (this.sUpdateDocUrl != null) {
            stream.write(this.sUpdateDocUrl, 10);
        }
        if (this.sVersionType != null) {
            stream.write(this.sVersionType, 11);
        }
        if (this.sCompileTime != null) {
            stream.write(this.sCompileTime, 12);
        }
        stream.write(this.fPercent, 13);
        if (this.sBuildNo != null) {
            stream.write(this.sBuildNo, 14);
        }
        stream.write(this.iNewPackage, 15);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Every tag is read with required set to false, which matches writeTo because writeTo may
        // leave string tags out.
        this.sPkgName = stream.readString(0, false);
        this.sVer = stream.readString(1, false);
        this.sPatchPackageMd5 = stream.readString(2, false);
        this.sPatchPackageUrl = stream.readString(3, false);
        this.sUpgradeInfo = stream.readString(4, false);
        // For numeric fields the current value is passed to the stream along with the tag; writeTo
        // always emits these tags, so input produced by writeTo supplies each of them.
        this.iPatchPackageSize = stream.read(this.iPatchPackageSize, 5, false);
        this.cUpgradeType = stream.read(this.cUpgradeType, 6, false);
        this.sFullPackageUrl = stream.readString(7, false);
        this.iFullPackageSize = stream.read(this.iFullPackageSize, 8, false);
        this.sFullPackageMd5 = stream.readString(9, false);
        this.sUpdateDocUrl = stream.readString(10, false);
        this.sVersionType = stream.readString(11, false);
        this.sCompileTime = stream.readString(12, false);
        this.fPercent = stream.read(this.fPercent, 13, false);
        this.sBuildNo = stream.readString(14, false);
        this.iNewPackage = stream.read(this.iNewPackage, 15, false);
    }

    @Override
    public void display(StringBuilder builder, int i) {
        // Prints each field under its own name, in the same order as the tags.
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.sPkgName, "sPkgName");
        displayer.display(this.sVer, "sVer");
        displayer.display(this.sPatchPackageMd5, "sPatchPackageMd5");
        displayer.display(this.sPatchPackageUrl, "sPatchPackageUrl");
        displayer.display(this.sUpgradeInfo, "sUpgradeInfo");
        displayer.display(this.iPatchPackageSize, "iPatchPackageSize");
        displayer.display(this.cUpgradeType, "cUpgradeType");
        displayer.display(this.sFullPackageUrl, "sFullPackageUrl");
        displayer.display(this.iFullPackageSize, "iFullPackageSize");
        displayer.display(this.sFullPackageMd5, "sFullPackageMd5");
        displayer.display(this.sUpdateDocUrl, "sUpdateDocUrl");
        displayer.display(this.sVersionType, "sVersionType");
        displayer.display(this.sCompileTime, "sCompileTime");
        displayer.display(this.fPercent, "fPercent");
        displayer.display(this.sBuildNo, "sBuildNo");
        displayer.display(this.iNewPackage, "iNewPackage");
    }

    @Override
    public void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        // Every field except the last passes true, and iNewPackage passes false; a field appended
        // later must take false and switch the previous one to true.
        displayer.displaySimple(this.sPkgName, true);
        displayer.displaySimple(this.sVer, true);
        displayer.displaySimple(this.sPatchPackageMd5, true);
        displayer.displaySimple(this.sPatchPackageUrl, true);
        displayer.displaySimple(this.sUpgradeInfo, true);
        displayer.displaySimple(this.iPatchPackageSize, true);
        displayer.displaySimple(this.cUpgradeType, true);
        displayer.displaySimple(this.sFullPackageUrl, true);
        displayer.displaySimple(this.iFullPackageSize, true);
        displayer.displaySimple(this.sFullPackageMd5, true);
        displayer.displaySimple(this.sUpdateDocUrl, true);
        displayer.displaySimple(this.sVersionType, true);
        displayer.displaySimple(this.sCompileTime, true);
        displayer.displaySimple(this.fPercent, true);
        displayer.displaySimple(this.sBuildNo, true);
        displayer.displaySimple(this.iNewPackage, false);
    }
}
