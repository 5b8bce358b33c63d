/*
 * JCE struct pairing a package name string with an integer status, under tags 0 and 1. The name is
 * optional on both write and read, while the status is always written. Its methods are not
 * declared final, but the class is final, so none can be overridden.
 */
package TRom;

public final class SettingInfo extends com.qq.taf.jce.JceStruct implements Cloneable
{
    public String sPkgName = "";
    public int iStatus = 0;

    public String className()
    {
        return "TRom.SettingInfo";
    }

    public String fullClassName()
    {
        return "TRom.SettingInfo";
    }

    public SettingInfo()
    {
    }

    public SettingInfo(String sPkgName, int iStatus)
    {
        this.sPkgName = sPkgName;
        this.iStatus = iStatus;
    }

    public String getSPkgName()
    {
        return sPkgName;
    }

    public void setSPkgName(String sPkgName)
    {
        this.sPkgName = sPkgName;
    }

    public int getIStatus()
    {
        return iStatus;
    }

    public void setIStatus(int iStatus)
    {
        this.iStatus = iStatus;
    }

    /**
     * Casts obj and compares name and status through JceUtil.equals; null gives false.
     */
    public boolean equals(Object obj)
    {
        if (null != obj)
        {
            SettingInfo t = (SettingInfo) obj;
            return (com.qq.taf.jce.JceUtil.equals(sPkgName, t.sPkgName) && com.qq.taf.jce.JceUtil
                .equals(iStatus, t.iStatus));
        }

        return false;
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream _os)
    {
        // A null name writes no tag 0, which readFrom accepts because it reads that tag as
        // optional.
        if (null != sPkgName)
        {
            _os.write(sPkgName, 0);
        }
        // Written every time, since an int field cannot be null.
        _os.write(iStatus, 1);
    }

    public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        sPkgName = _is.readString(0, false);
        // The current iStatus is passed as the default. If tag 1 is absent, the field keeps its
        // existing value, which is 0 on a freshly built instance.
        iStatus = _is.read(iStatus, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(sPkgName, "sPkgName");
        _ds.display(iStatus, "iStatus");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(sPkgName, true);
        _ds.displaySimple(iStatus, false);
    }
}
