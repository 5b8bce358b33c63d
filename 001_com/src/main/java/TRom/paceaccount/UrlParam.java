/*
 * Groups three string parameters as a JCE struct. writeTo puts them under tags 1, 2 and 3,
 * omitting any that are null, and readFrom reads the same three tags back as optional strings. The
 * remaining methods compare, copy and print those three fields in that same order.
 */
package TRom.paceaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UrlParam extends JceStruct implements Cloneable {
    /**
     * All three start as empty strings, so a default instance writes all three tags. Setting one
     * to null drops it from the output.
     */
    public String uin = "";
    public String sign = "";
    public String pass_ticket = "";

    public String className() {
        return "TRom.paceaccount.UrlParam";
    }

    public String fullClassName() {
        return "TRom.paceaccount.UrlParam";
    }

    public UrlParam() {
    }

    public UrlParam(String uin, String sign, String pass_ticket) {
        this.uin = uin;
        this.sign = sign;
        this.pass_ticket = pass_ticket;
    }

    public String getUin() {
        return this.uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPass_ticket() {
        return this.pass_ticket;
    }

    public void setPass_ticket(String pass_ticket) {
        this.pass_ticket = pass_ticket;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            UrlParam other = (UrlParam)o;
            return JceUtil.equals(this.uin, other.uin) && JceUtil.equals(this.sign, other.sign) && JceUtil.equals(this.pass_ticket, other.pass_ticket);
        }
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns super.clone() without a cast. The copy shares the three String objects, which cannot
     * be modified.
     */
    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.uin) {
            _os.write(this.uin, 1);
        }

        if (null != this.sign) {
            _os.write(this.sign, 2);
        }

        if (null != this.pass_ticket) {
            _os.write(this.pass_ticket, 3);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.uin = _is.readString(1, false);
        this.sign = _is.readString(2, false);
        this.pass_ticket = _is.readString(3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uin, "uin");
        _ds.display(this.sign, "sign");
        _ds.display(this.pass_ticket, "pass_ticket");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.uin, true);
        _ds.displaySimple(this.sign, true);
        _ds.displaySimple(this.pass_ticket, false);
    }
}
