/*
 * Wraps a single RomBaseInfo as a Jce struct at tag 0. writeTo omits the tag when the field is
 * null. readFrom treats the tag as optional and decodes it through a shared static RomBaseInfo
 * template that tells the stream which struct type to build.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Tips请求
 */
public final class TOSTipsReq extends JceStruct implements Cloneable
{
    public RomBaseInfo stUserInfo = null;

    public String className()
    {
        return "TRom.TOSTipsReq";
    }

    public String fullClassName()
    {
        return "TRom.TOSTipsReq";
    }

    public TOSTipsReq()
    {
    }

    public TOSTipsReq(RomBaseInfo stUserInfo)
    {
        this.stUserInfo = stUserInfo;
    }

    public RomBaseInfo getStUserInfo()
    {
        return this.stUserInfo;
    }

    public void setStUserInfo(RomBaseInfo stUserInfo)
    {
        this.stUserInfo = stUserInfo;
    }

    /**
     * Equality rests on stUserInfo alone, compared through JceUtil. The argument is cast without a
     * type check.
     */
    public boolean equals(Object o) {
        if (null == o)
            return false;
        TOSTipsReq other = (TOSTipsReq)o;
        return JceUtil.equals(this.stUserInfo, other.stUserInfo);
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception that it throws
     * and catches itself.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }return 0;
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.stUserInfo)
            _os.write(this.stUserInfo, 0);
    }

    /**
     * Built once in the static block below and shared by every readFrom call, which passes it to
     * the stream as the type template for tag 0.
     */
    static RomBaseInfo cache_stUserInfo;
    static {
        cache_stUserInfo = new RomBaseInfo();
    }

    public void readFrom(JceInputStream _is) {
        RomBaseInfo _tmp = cache_stUserInfo;
        this.stUserInfo = (RomBaseInfo)_is.read(_tmp, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stUserInfo, "stUserInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stUserInfo, false);
    }
}
