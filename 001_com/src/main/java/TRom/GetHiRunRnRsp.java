/*
 * Holds a reply made of a result code, an update flag, a version number, a URL and an md5 string
 * at tags 0 to 4. The three numbers are always written and the two strings only when non-null, and
 * readFrom reads every tag as optional in the same order. Numeric fields keep their current values
 * when their tags are missing from the stream.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetHiRunRnRsp extends JceStruct implements Cloneable
{
    public int ret = 0;
    /**
     * Stored and encoded as an int at tag 1; this class attaches no meaning to particular values.
     */
    public int has_updated = 0;
    public long version = 0;
    public String url = "";
    public String md5 = "";

    public String className()
    {
        return "TRom.GetHiRunRnRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetHiRunRnRsp";
    }

    public GetHiRunRnRsp()
    {
    }

    public GetHiRunRnRsp(int ret, int has_updated, long version, String url, String md5)
    {
        this.ret = ret;
        this.has_updated = has_updated;
        this.version = version;
        this.url = url;
        this.md5 = md5;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public int getHas_updated()
    {
        return has_updated;
    }

    public void setHas_updated(int has_updated)
    {
        this.has_updated = has_updated;
    }

    public long getVersion()
    {
        return version;
    }

    public void setVersion(long version)
    {
        this.version = version;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getMd5()
    {
        return md5;
    }

    public void setMd5(String md5)
    {
        this.md5 = md5;
    }

    @Override
    public boolean equals(Object o)
    {
        if (null == o)
        {
            return false;
        }
        GetHiRunRnRsp tmp = (GetHiRunRnRsp) o;
        // Compares all five fields in tag order and stops at the first mismatch; o must be this
        // class.
        return (JceUtil.equals(ret, tmp.ret) && JceUtil.equals(has_updated, tmp.has_updated)
                && JceUtil.equals(version, tmp.version) && JceUtil.equals(url, tmp.url) && JceUtil.equals(md5, tmp.md5));
    }

    @Override
    public int hashCode()
    {
        try
        {
            // Prints a trace on every call, so every instance hashes to 0.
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
            // Shallow copy; with only primitives and strings, nothing changeable is shared.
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
        // The three numeric tags are written unconditionally, zero included.
        _os.write(ret, 0);
        _os.write(has_updated, 1);
        _os.write(version, 2);
        // A null url or md5 drops that tag, while "" is still encoded.
        if (null != url)
        {
            _os.write(url, 3);
        }
        if (null != md5)
        {
            _os.write(md5, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each primitive read passes the field's current value as the default, so a missing tag
        // leaves it unchanged.
        this.ret = _is.read(ret, 0, false);
        this.has_updated = _is.read(has_updated, 1, false);
        this.version = _is.read(version, 2, false);
        this.url = _is.readString(3, false);
        this.md5 = _is.readString(4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(has_updated, "has_updated");
        _ds.display(version, "version");
        _ds.display(url, "url");
        _ds.display(md5, "md5");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Separators follow the first four fields; md5 is last and passes false.
        _ds.displaySimple(ret, true);
        _ds.displaySimple(has_updated, true);
        _ds.displaySimple(version, true);
        _ds.displaySimple(url, true);
        _ds.displaySimple(md5, false);
    }

}
