/*
 * Holds one user's profile as a Jce struct: an id string, gender, birthday, height and weight. It
 * can be serialized, parsed back, compared and printed. writeTo and readFrom are the two halves of
 * one wire layout, where each field owns a fixed tag from 0 to 4. Both methods must keep the same
 * tag for each field, or data written by one side lands in the wrong field on the other. display
 * and displaySimple walk the same five fields in the same order to produce text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 用户信息
 */
public final class RunUserInfo extends JceStruct implements Cloneable
{
    /**
     * 用户id
     */
    public String sUserId = "";
    /**
     * 性别
     */
    public int iGender = 0;
    /**
     * 生日
     */
    public long lBirthday = 0;
    /**
     * 身高
     */
    public int iHeight = 0;
    /**
     * 体重
     */
    public int iWeight = 0;

    public String className()
    {
        return "TRom.RunUserInfo";
    }

    public String fullClassName()
    {
        return "TRom.RunUserInfo";
    }

    public RunUserInfo()
    {
    }

    /**
     * Stores the arguments as given. A null sUserId is accepted here, and writeTo later leaves tag
     * 0 out of its output.
     */
    public RunUserInfo(String sUserId, int iGender, long lBirthday, int iHeight, int iWeight)
    {
        this.sUserId = sUserId;
        this.iGender = iGender;
        this.lBirthday = lBirthday;
        this.iHeight = iHeight;
        this.iWeight = iWeight;
    }

    public String getSUserId()
    {
        return sUserId;
    }

    public void setSUserId(String sUserId)
    {
        this.sUserId = sUserId;
    }

    public int getIGender()
    {
        return iGender;
    }

    public void setIGender(int iGender)
    {
        this.iGender = iGender;
    }

    public long getLBirthday()
    {
        return lBirthday;
    }

    public void setLBirthday(long lBirthday)
    {
        this.lBirthday = lBirthday;
    }

    public int getIHeight()
    {
        return iHeight;
    }

    public void setIHeight(int iHeight)
    {
        this.iHeight = iHeight;
    }

    public int getIWeight()
    {
        return iWeight;
    }

    public void setIWeight(int iWeight)
    {
        this.iWeight = iWeight;
    }

    /**
     * Compares all five fields pairwise through JceUtil.equals and returns false for a null
     * argument. Any other argument is cast to RunUserInfo before the comparison.
     */
    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        RunUserInfo t = (RunUserInfo) o;
        return (JceUtil.equals(sUserId, t.sUserId))
            && (JceUtil.equals(iGender, t.iGender))
            && (JceUtil.equals(lBirthday, t.lBirthday))
            && (JceUtil.equals(iHeight, t.iHeight))
            && (JceUtil.equals(iWeight, t.iWeight));
        }

    /**
     * Returns 0 for every instance, which keeps equal objects' hashes equal. Before returning, it
     * prints the stack trace of an exception it throws and catches itself.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // Object.clone copies the fields one to one, so the copy refers to the same sUserId
            // string.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // sUserId is the only reference field, so it alone is null-checked. When it is null, tag 0
        // is missing from the output rather than written as an empty string.
        if (null != this.sUserId) {
            _os.write(this.sUserId, 0);
        }
        _os.write(this.iGender, 1);
        _os.write(this.lBirthday, 2);
        _os.write(this.iHeight, 3);
        _os.write(this.iWeight, 4);
    }

    public void readFrom(JceInputStream _is)
    {
        // Every field is read with the required flag false, in the same tag order, 0 to 4, that
        // writeTo uses.
        this.sUserId = _is.readString(0, false);
        this.iGender = _is.read(this.iGender, 1, false);
        this.lBirthday = _is.read(this.lBirthday, 2, false);
        this.iHeight = _is.read(this.iHeight, 3, false);
        this.iWeight = _is.read(this.iWeight, 4, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUserId, "sUserId");
        _ds.display(this.iGender, "iGender");
        _ds.display(this.lBirthday, "lBirthday");
        _ds.display(this.iHeight, "iHeight");
        _ds.display(this.iWeight, "iWeight");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sUserId, true);
        _ds.displaySimple(this.iGender, true);
        _ds.displaySimple(this.lBirthday, true);
        _ds.displaySimple(this.iHeight, true);
        // The last field gets false and the others get true. A field appended after iWeight must
        // take the false, and iWeight must then switch to true.
        _ds.displaySimple(this.iWeight, false);
    }

}
