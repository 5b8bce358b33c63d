/*
 * Jce record naming a remote target by package name and action, plus the MethodInfo to run there;
 * ProxyBinder reads it from a Bundle and sends it to the connected device. It is also Parcelable:
 * writeToParcel stores the Jce bytes from toByteArray as one byte array, and CREATOR decodes that
 * array back through readFrom. Both forms therefore carry the same fields. Tags 0, 1 and 2 hold
 * pkgName, action and methodInfo, and a null field is not written.
 */
package com.tencent.tws.pipe.manager.Rpc;

import android.os.Parcel;
import android.os.Parcelable;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RemoteInfo extends JceStruct implements Cloneable, Parcelable
{
    public String className()
    {
        return "Rpc.RemoteInfo";
    }
    public String fullClassName()
    {
        return "com.tencent.tws.pipe.manager.Rpc.RemoteInfo";
    }
    public RemoteInfo()
    {
        // Strings start empty and methodInfo null; CREATOR fills such a default instance through
        // readFrom.
        this.pkgName = "";
        this.action = "";
        this.methodInfo = null;
    }
    public RemoteInfo(String pkgName, String action, MethodInfo methodInfo)
    {
        this.pkgName = pkgName;
        this.action = action;
        this.methodInfo = methodInfo;
    }

    public String getPkgName()
    {
        return pkgName;
    }

    public void setPkgName(String pkgName)
    {
        this.pkgName = pkgName;
    }

    public String getAction()
    {
        return action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public MethodInfo getMethodInfo()
    {
        return methodInfo;
    }

    public void setMethodInfo(MethodInfo methodInfo)
    {
        this.methodInfo = methodInfo;
    }

    public boolean equals(Object o)
    {
        boolean ret = false;
        if(o != null)
        {
            // The argument is cast without a type check; both strings and methodInfo are compared
            // with JceUtil.equals.
            RemoteInfo obj = (RemoteInfo) o;
            ret = (
            JceUtil.equals(this.pkgName, obj.pkgName) && 
            JceUtil.equals(this.action, obj.action) && 
            JceUtil.equals(this.methodInfo, obj.methodInfo));
        }
        return ret;
    }

    public int hashCode()
    {
        try
        {
            // Every call prints a stack trace and returns 0, so all instances hash alike.
            throw new Exception("Need define key first!");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // Copy from Object.clone shares the same MethodInfo object with the original.
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != pkgName) 
		{
            _os.write(pkgName, 0);
        }
        if (null != action) 
		{
            _os.write(action, 1);
        }
        // When methodInfo is null only the two strings are written, so the receiver decodes no
        // call details.
        if (null != methodInfo) 
		{
            _os.write(methodInfo, 2);
        }
    }

    static MethodInfo cache_methodInfo;

    static 
    {
        // Sample MethodInfo that tells the decoder which struct type tag 2 holds.
        cache_methodInfo = new MethodInfo();
    }

    public void readFrom(JceInputStream _is)
    {
        // All three tags are optional, so a stream that carries only tag 0 still decodes without
        // error.
        pkgName = _is.readString(0, false);

        action = _is.readString(1, false);

        this.methodInfo = (MethodInfo) _is.read(cache_methodInfo, 2, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(pkgName, "pkgName");
        _ds.display(action, "action");
        _ds.display(methodInfo, "methodInfo");
    }
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(pkgName, true);
        _ds.displaySimple(action, true);
        _ds.displaySimple(methodInfo, false);
    }
    public String pkgName;
    public String action;
    public MethodInfo methodInfo;

    /** As a Parcelable (PipeIpcData) it travels as its Jce bytes. */
    public int describeContents()
    {
        // Returns 0 because the parcel form writes only a byte array and no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // The whole struct goes as one length-prefixed byte array, so createFromParcel must read
        // back exactly one array.
        dest.writeByteArray(toByteArray());
    }

    public static final Parcelable.Creator<RemoteInfo> CREATOR = new Parcelable.Creator<RemoteInfo>()
    {
        public RemoteInfo createFromParcel(Parcel in)
        {
            RemoteInfo info = new RemoteInfo();
            // createByteArray reads what writeByteArray wrote, and the bytes are decoded into a
            // fresh default instance.
            info.readFrom(new JceInputStream(in.createByteArray()));
            return info;
        }

        public RemoteInfo[] newArray(int size)
        {
            return new RemoteInfo[size];
        }
    };
}
