/*
 * Holds a general account password reset request as a JCE struct with an account string, old and
 * new passwords, a code and an int account type. writeTo puts the strings at tags 0 to 3, each
 * only when non-null, and always puts eAccountType at tag 4. readFrom reads the same tags back.
 * The layout matches ResetPhonePwdReq at tags 0 to 3, with sAccount in place of the phone number,
 * plus the extra int at tag 4.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ResetPwdReq extends JceStruct implements Cloneable
{

    public String className() {
        return "paceunifyaccount.ResetPwdReq";
    }
    public String fullClassName() {
        return "paceunifyaccount.ResetPwdReq";
    }
    public ResetPwdReq()
    {
        this.sAccount = "";
        this.sOldPwd = "";
        this.sNewPwd = "";
        this.sCode = "";
        // eAccountType defaults to 0. readFrom keeps whatever value is current when tag 4 is
        // absent, so a fresh object reads 0 in that case.
        this.eAccountType = 0;
    }
    public ResetPwdReq(String sAccount, String sOldPwd, String sNewPwd, String sCode, int eAccountType)
    {
        this.sAccount = sAccount;
        this.sOldPwd = sOldPwd;
        this.sNewPwd = sNewPwd;
        this.sCode = sCode;
        this.eAccountType = eAccountType;
    }
    public String getSAccount()
    {
        return sAccount;
    }
    public void setSAccount(String sAccount)
    {
        this.sAccount = sAccount;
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
    public int getEAccountType()
    {
        return eAccountType;
    }
    public void setEAccountType(int eAccountType)
    {
        this.eAccountType = eAccountType;
    }
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        ResetPwdReq t = (ResetPwdReq) o;
        return (
                (JceUtil.equals(this.sAccount, t.sAccount))
                        && (JceUtil.equals(this.sOldPwd, t.sOldPwd))
                        && (JceUtil.equals(this.sNewPwd, t.sNewPwd))
                        && (JceUtil.equals(this.sCode, t.sCode))
                        && (JceUtil.equals(this.eAccountType, t.eAccountType))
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
     * For example, a request with sOldPwd null and eAccountType 2 writes tags 0, 2, 3 and 4. The
     * reader then finds no tag 1 and, since that tag is not required, reads on.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.sAccount) {
            _os.write(this.sAccount, 0);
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
        _os.write(eAccountType, 4);
    }
    /**
     * Strings are read with readString, which takes no fallback, while the int uses read with its
     * current value as fallback. All five tags are optional.
     */
    public void readFrom(JceInputStream _is)
    {
        this.sAccount = _is.readString(0, false);
        this.sOldPwd = _is.readString(1, false);
        this.sNewPwd = _is.readString(2, false);
        this.sCode = _is.readString(3, false);
        this.eAccountType = _is.read(this.eAccountType, 4, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sAccount, "sAccount");
        _ds.display(this.sOldPwd, "sOldPwd");
        _ds.display(this.sNewPwd, "sNewPwd");
        _ds.display(this.sCode, "sCode");
        _ds.display(this.eAccountType, "eAccountType");
    }
    /**
     * eAccountType comes last, so it alone passes false.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sAccount, true);
        _ds.displaySimple(this.sOldPwd, true);
        _ds.displaySimple(this.sNewPwd, true);
        _ds.displaySimple(this.sCode, true);
        _ds.displaySimple(this.eAccountType, false);
    }

    public String sAccount;
    public String sOldPwd;
    public String sNewPwd;
    public String sCode;
    public int eAccountType;
}
