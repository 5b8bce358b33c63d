/*
 * Wraps a single byte return code at tag 0 as the response to the download-and-install result
 * report. writeTo always writes the code, and readFrom reads it back, keeping the current value
 * when the tag is absent.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * @brief 下载安装结果上报响应
 */
public final class ReportRsp extends JceStruct implements
        Cloneable {

    /**
     * 返回码
     */
    public byte cRet = 0;

    public ReportRsp() {

    }

    public ReportRsp(byte cRet) {
        this.cRet = cRet;
    }

    /**
     * This method returns the nominal value of 返回码.
     * 
     * @return 返回码
     */
    public byte getCRet() {
        return cRet;
    }

    /**
     * This method sets the value to the member attribute 返回码 .
     * 
     * 
     * @param cRet
     *            返回码
     */
    public void setCRet(byte cRet) {
        this.cRet = cRet;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ReportRsp t = (ReportRsp) o;
        // Equality rests on the single cRet byte.
        return (JceUtil.equals(this.cRet, t.cRet));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * A shallow copy is complete here because the only field is a primitive byte.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // The byte is primitive, so tag 0 is written even while it still holds the default 0.
        _os.write(this.cRet, 0);
    }

    public void readFrom(JceInputStream _is) {
        // Passing the current cRet with required set to false means a stream without tag 0 leaves
        // the field unchanged.
        this.cRet = _is.read(this.cRet, 0, false);

    }

    public String className() {
        return "TRom.ReportRsp";
    }

    public String fullClassName() {
        return "TRom.ReportRsp";
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.cRet, "cRet");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // As the only field, cRet is also the last one and so passes false.
        _ds.displaySimple(this.cRet, false);
    }

}
