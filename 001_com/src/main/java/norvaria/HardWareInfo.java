/*
 * Holds eight int values that travel as one JCE struct. writeTo puts them out under tags 0 to 7 in
 * declaration order, and readFrom pulls the same tags back into the same fields, so the two
 * methods must keep the same tag-to-field mapping. The display methods render the fields for logs,
 * either labelled or as one separator-joined line. All fields start at 0, equals compares all of
 * them, and clone makes a field-by-field copy.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HardWareInfo extends JceStruct implements Cloneable {
    public int year = 0;//Year
    public int month = 0;//Month
    public int day = 0;//day
    public int reserve = 0;//reserve
    public int maxVersion = 0;//maxVersion
    public int minVersion = 0;//minVersion
    public int revisionNumber = 0;//revisionNumber
    public int versionType = 0;

    /**
     * Both names return the same package-qualified literal, so a rename of the class or package
     * has to be mirrored here by hand.
     */
    public String className() {
        return "norvaria.HardWareInfo";
    }

    public String fullClassName() {
        return "norvaria.HardWareInfo";
    }

    public HardWareInfo() {
    }

    /**
     * Sets every field in declaration order, and the argument order matches the wire tags 0 to 7;
     * for example, the fourth argument becomes reserve, which is written under tag 3.
     */
    public HardWareInfo(int year, int month, int day, int reserve, int maxVersion, int minVersion, int revisionNumber, int versionType) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.reserve = reserve;
        this.maxVersion = maxVersion;
        this.minVersion = minVersion;
        this.revisionNumber = revisionNumber;
        this.versionType = versionType;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getReserve() {
        return reserve;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public int getRevisionNumber() {
        return revisionNumber;
    }

    public void setRevisionNumber(int revisionNumber) {
        this.revisionNumber = revisionNumber;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    @Override
    public boolean equals(Object o) {
        // Null yields false; otherwise each of the eight fields must match through JceUtil.equals,
        // and the first mismatch ends the comparison.
        if (o == null) return false;
        HardWareInfo t = (HardWareInfo) o;
        return (JceUtil.equals(this.year, t.year)
                && JceUtil.equals(this.month, t.month)
                && JceUtil.equals(this.day, t.day)
                && JceUtil.equals(this.reserve, t.reserve)
                && JceUtil.equals(this.maxVersion, t.maxVersion)
                && JceUtil.equals(this.minVersion, t.minVersion)
                && JceUtil.equals(this.revisionNumber, t.revisionNumber)
                && JceUtil.equals(this.versionType, t.versionType));
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, which stays consistent with equals, and each call also
        // prints the stack trace of an exception it throws and catches itself.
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
        try {
            // Object.clone gives a shallow copy; since every field is a primitive int, the copy
            // shares no state with the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags must stay unique and stable because a reader maps each value by its tag, so
        // reordering or renumbering these lines breaks data written earlier.
        _os.write(this.year, 0);
        _os.write(this.month, 1);
        _os.write(this.day, 2);
        _os.write(this.reserve, 3);
        _os.write(this.maxVersion, 4);
        _os.write(this.minVersion, 5);
        _os.write(this.revisionNumber, 6);
        _os.write(this.versionType, 7);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the field's current value as the fallback and false as not required, so
        // a missing tag leaves that field unchanged, for example 0 on a freshly built instance.
        this.year = _is.read(this.year, 0, false);
        this.month = _is.read(this.month, 1, false);
        this.day = _is.read(this.day, 2, false);
        this.reserve = _is.read(this.reserve, 3, false);
        this.maxVersion = _is.read(this.maxVersion, 4, false);
        this.minVersion = _is.read(this.minVersion, 5, false);
        this.revisionNumber = _is.read(this.revisionNumber, 6, false);
        this.versionType = _is.read(this.versionType, 7, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.year, "year");
        _ds.display(this.month, "month");
        _ds.display(this.day, "day");
        _ds.display(this.reserve, "reserve");
        _ds.display(this.maxVersion, "maxVersion");
        _ds.display(this.minVersion, "minVersion");
        _ds.display(this.revisionNumber, "revisionNumber");
        _ds.display(this.versionType, "versionType");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true asks for a separator after the value; only the last field passes false, so the line
        // has no trailing separator.
        _ds.displaySimple(this.year, true);
        _ds.displaySimple(this.month, true);
        _ds.displaySimple(this.day, true);
        _ds.displaySimple(this.reserve, true);
        _ds.displaySimple(this.maxVersion, true);
        _ds.displaySimple(this.minVersion, true);
        _ds.displaySimple(this.revisionNumber, true);
        _ds.displaySimple(this.versionType, false);
    }

}
