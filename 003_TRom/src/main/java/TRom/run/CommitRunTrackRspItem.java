/*
 * Describes the result for one submitted track: a return code at tag 0, the server-side track id
 * at tag 1, and the client's local id at tag 2. Carrying both ids lets a caller pair each result
 * with the record it sent. writeTo and readFrom use the same tags; the strings are skipped on
 * write when null and are optional on read.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommitRunTrackRspItem extends JceStruct implements Cloneable {

    /**
     * 返回(参考 公共包返回码 RetCode)
     */
    public int iRetCode = 0;

    /**
     * 服务端本条Track信息的存储唯一id
     */
    public String sTrackId = "";

    /**
     * 客户端上报对应的本地id
     */
    public String sClientTrackId = "";

    public String className() {
        return "TRom.run.CommitRunTrackRspItem";
    }

    public String fullClassName() {
        return "TRom.run.CommitRunTrackRspItem";
    }

    public CommitRunTrackRspItem() {
    }

    /**
     * Stores the three values without checking them; null ids are accepted and simply omitted by
     * writeTo.
     */
    public CommitRunTrackRspItem(int iRetCode, String sTrackId, String sClientTrackId) {
        this.iRetCode = iRetCode;
        this.sTrackId = sTrackId;
        this.sClientTrackId = sClientTrackId;
    }

    public int getIRetCode() {
        return iRetCode;
    }

    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public String getSTrackId() {
        return sTrackId;
    }

    public void setSTrackId(String sTrackId) {
        this.sTrackId = sTrackId;
    }

    public String getSClientTrackId() {
        return sClientTrackId;
    }

    public void setSClientTrackId(String sClientTrackId) {
        this.sClientTrackId = sClientTrackId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // A null argument returns false; otherwise the code and both ids are compared with
        // JceUtil.equals.
        CommitRunTrackRspItem t = (CommitRunTrackRspItem) o;
        return (JceUtil.equals(this.iRetCode, t.iRetCode) && JceUtil.equals(this.sTrackId, t.sTrackId) && JceUtil.equals(this.sClientTrackId, t.sClientTrackId));
    }

    /**
     * Prints the stack trace of a self-thrown exception and returns 0 for every instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone copies the int and the two string references. Strings are immutable, so the
     * clone is independent of the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * The code is always written, but a null id drops its tag. Example: with sTrackId null, the
     * stream carries only tags 0 and 2.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRetCode, 0);
        if (null != this.sTrackId) {
            _os.write(this.sTrackId, 1);
        }
        if (null != this.sClientTrackId) {
            _os.write(this.sClientTrackId, 2);
        }
    }

    /**
     * Needs no static templates, because every field is a string or an int that the stream reads
     * directly.
     */
    public void readFrom(JceInputStream _is) {
        this.iRetCode = _is.read(this.iRetCode, 0, false);
        this.sTrackId = _is.readString(1, false);
        this.sClientTrackId = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRetCode, "iRetCode");
        _ds.display(this.sTrackId, "sTrackId");
        _ds.display(this.sClientTrackId, "sClientTrackId");
    }

    /**
     * The trailing boolean is false only for sClientTrackId, the last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRetCode, true);
        _ds.displaySimple(this.sTrackId, true);
        _ds.displaySimple(this.sClientTrackId, false);
    }
}
