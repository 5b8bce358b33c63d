/*
 * Carries phone type, OS version, a numeric version and an rn_version string as a request through
 * the JCE streams. Fields go out in tag order 0, 1, 2 and 4; tag 3 is never used, so writer and
 * reader must both keep rn_version at tag 4. Strings are written only when non-null, while version
 * is always written. readFrom reads the same tags as optional and keeps the current version when
 * tag 2 is absent.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetHiRunRnReq extends JceStruct implements Cloneable
{
    public String phone_type = "";
    public String os_version = "";
    /**
     * A long, so it has no null case and is always encoded at tag 2.
     */
    public long version = 0;
    public String rn_version = "";

    public String className()
    {
        return "TRom.GetHiRunRnReq";
    }

    public String fullClassName()
    {
        return "TRom.GetHiRunRnReq";
    }

    public GetHiRunRnReq()
    {
    }

    public GetHiRunRnReq(String phone_type, String os_version, long version, String rn_version)
    {
        this.phone_type = phone_type;
        this.os_version = os_version;
        this.version = version;
        this.rn_version = rn_version;
    }

    public String getPhone_type()
    {
        return phone_type;
    }

    public void setPhone_type(String phone_type)
    {
        this.phone_type = phone_type;
    }

    public String getOs_version()
    {
        return os_version;
    }

    public void setOs_version(String os_version)
    {
        this.os_version = os_version;
    }

    public long getVersion()
    {
        return version;
    }

    public void setVersion(long version)
    {
        this.version = version;
    }

    public String getRn_version()
    {
        return rn_version;
    }

    public void setRn_version(String rn_version)
    {
        this.rn_version = rn_version;
    }

    @Override
    public boolean equals(Object o)
    {
        if (null == o)
        {
            return false;
        }
        GetHiRunRnReq tmp = (GetHiRunRnReq) o;
        // All four fields must match, compared in tag order; o is cast without a type check.
        return (JceUtil.equals(phone_type, tmp.phone_type) && JceUtil.equals(os_version, tmp.os_version) && JceUtil
                .equals(version, tmp.version) && JceUtil.equals(rn_version, tmp.rn_version));
    }

    @Override
    public int hashCode()
    {
        try
        {
            // Prints a stack trace on each call and returns 0.
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // Shallow copy; the fields are strings and a long, so nothing changeable is shared
            // with the original.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != phone_type)
        {
            _os.write(phone_type, 0);
        }
        if (null != os_version)
        {
            _os.write(os_version, 1);
        }
        // Written even when 0, since a primitive cannot be null.
        _os.write(version, 2);
        if (null != rn_version)
        {
            // Tag 4, not 3; readFrom below reads tag 4 as well, so both must change together.
            _os.write(rn_version, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.phone_type = _is.readString(0, false);
        this.os_version = _is.readString(1, false);
        // The current version is passed as the default, so it survives when tag 2 is missing.
        this.version = _is.read(version, 2, false);
        this.rn_version = _is.readString(4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(phone_type, "phone_type");
        _ds.display(os_version, "os_version");
        _ds.display(version, "version");
        _ds.display(rn_version, "rn_version");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true after each of the first three fields adds separators; rn_version is last and passes
        // false.
        _ds.displaySimple(phone_type, true);
        _ds.displaySimple(os_version, true);
        _ds.displaySimple(version, true);
        _ds.displaySimple(rn_version, false);
    }

}
