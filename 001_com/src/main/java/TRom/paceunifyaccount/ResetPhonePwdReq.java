/*
 * Holds a phone-number password reset request as a JCE struct of four strings: phone number, old
 * password, new password and a code. writeTo writes them at tags 0 to 3 and skips any that are
 * null, and readFrom reads each of the four tags as an optional string. Unlike the sibling
 * requests here it has no int field, so every tag it sends depends on a non-null value.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ResetPhonePwdReq extends JceStruct implements Cloneable
{

    public String className() {
        return "paceunifyaccount.ResetPhonePwdReq";
    }
    public String fullClassName() {
        return "paceunifyaccount.ResetPhonePwdReq";
    }
    /**
     * All four strings start empty rather than null, so a default-built request still writes every
     * tag.
     */
    public ResetPhonePwdReq()
    {
        this.sPhoneNumber = "";
        this.sOldPwd = "";
        this.sNewPwd = "";
        this.sCode = "";
    }
    public ResetPhonePwdReq(String sPhoneNumber, String sOldPwd, String sNewPwd, String sCode)
    {
        this.sPhoneNumber = sPhoneNumber;
        this.sOldPwd = sOldPwd;
        this.sNewPwd = sNewPwd;
        this.sCode = sCode;
    }
    public String getSPhoneNumber()
    {
        return sPhoneNumber;
    }
    public void setSPhoneNumber(String sPhoneNumber)
    {
        this.sPhoneNumber = sPhoneNumber;
    }
    public String getSOldPwd()
    {
        return sOldPwd;
    }
    public void setSOldPwd(String sOldPwd)
    {
        this.sOldPwd = sOldPwd;
    }
    public String getSNewPwd()
    {
        return sNewPwd;
    }
    public void setSNewPwd(String sNewPwd)
    {
        this.sNewPwd = sNewPwd;
    }
    public String getSCode()
    {
        return sCode;
    }
    public void setSCode(String sCode)
    {
        this.sCode = sCode;
    }
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        ResetPhonePwdReq t = (ResetPhonePwdReq) o;
        return (
                (JceUtil.equals(this.sPhoneNumber, t.sPhoneNumber))
                        && (JceUtil.equals(this.sOldPwd, t.sOldPwd))
                        && (JceUtil.equals(this.sNewPwd, t.sNewPwd))
                        && (JceUtil.equals(this.sCode, t.sCode))
        );
    }
    public int hashCode()
    {
        try{
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }
    public Object clone()
    {
        Object o = null;
        try{
            o = super.clone();
        }catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }
    /**
     * With all four fields null, nothing is written and the struct body is empty. The tag order 0
     * to 3 must match readFrom.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.sPhoneNumber) {
            _os.write(this.sPhoneNumber, 0);
        }
        if (null != this.sOldPwd) {
            _os.write(this.sOldPwd, 1);
        }
        if (null != this.sNewPwd) {
            _os.write(this.sNewPwd, 2);
        }
        if (null != this.sCode) {
            _os.write(this.sCode, 3);
        }
    }
    /**
     * Each call asks for its tag as not required, so a stream lacking a tag does not fail here. No
     * current value is passed in as a fallback.
     */
    public void readFrom(JceInputStream _is)
    {
        this.sPhoneNumber = _is.readString(0, false);
        this.sOldPwd = _is.readString(1, false);
        this.sNewPwd = _is.readString(2, false);
        this.sCode = _is.readString(3, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sPhoneNumber, "sPhoneNumber");
        _ds.display(this.sOldPwd, "sOldPwd");
        _ds.display(this.sNewPwd, "sNewPwd");
        _ds.display(this.sCode, "sCode");
    }
    /**
     * Fields print in tag order. sCode is last and so is the only call passing false.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sPhoneNumber, true);
        _ds.displaySimple(this.sOldPwd, true);
        _ds.displaySimple(this.sNewPwd, true);
        _ds.displaySimple(this.sCode, false);
    }

    public String sPhoneNumber;
    public String sOldPwd;
    public String sNewPwd;
    public String sCode;
}
