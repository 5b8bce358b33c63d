/*
 * Carries a single integer return code as a JCE struct; writeTo encodes it under tag 0, readFrom
 * decodes it from tag 0, and the display methods print it.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateUserInfoRsp extends JceStruct implements Cloneable {
    public int iRetCode;

    /**
     * The code starts at 0, which is also the value readFrom keeps on a new instance if tag 0 is
     * missing.
     */
    public UpdateUserInfoRsp() {
        this.iRetCode = 0;
    }

    public UpdateUserInfoRsp(int iRetCode) {
        this.iRetCode = 0;
        this.iRetCode = iRetCode;
    }

    public String className() {
        return "TRom.run.UpdateUserInfoRsp";
    }

    public String fullClassName() {
        return "TRom.run.UpdateUserInfoRsp";
    }

    public int getIRetCode() {
        return this.iRetCode;
    }

    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    /**
     * Two responses are equal exactly when their return codes match; null gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UpdateUserInfoRsp t = (UpdateUserInfoRsp) o;
        if (JceUtil.equals(this.iRetCode, t.iRetCode)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRetCode, 0);
    }

    /**
     * The read is optional, with the current iRetCode as the fallback when tag 0 is absent.
     */
    public void readFrom(JceInputStream _is) {
        this.iRetCode = _is.read(this.iRetCode, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRetCode, "iRetCode");
    }

    /**
     * There is only one field, so the separator flag is false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRetCode, false);
    }
}
