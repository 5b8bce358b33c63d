/*
 * Jce record describing one method call: its name, a list of ArgDataInfo entries and a raw byte
 * buffer. Each field goes out under tags 0, 1 and 2 only when it is non-null, and readFrom reads
 * all three as optional. The static cache_argDataInfo and cache_paramBuffer objects are samples
 * passed to JceInputStream.read, which tell it to decode tag 1 as a list of ArgDataInfo and tag 2
 * as a byte array.
 */
package com.tencent.tws.pipe.manager.Rpc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class MethodInfo extends JceStruct implements Cloneable
{
    public String className()
    {
        return "Rpc.MethodInfo";
    }
    public String fullClassName()
    {
        return "com.tencent.tws.pipe.manager.Rpc.MethodInfo";
    }
    public MethodInfo()
    {
        // argDataInfo and paramBuffer start null, so writeTo emits only tag 0 for a default
        // instance.
        this.methodName = "";
        this.argDataInfo = null;
        this.paramBuffer = null;
    }
    public MethodInfo(String methodName, ArrayList<ArgDataInfo> argDataInfo, byte[] paramBuffer)
    {
        this.methodName = methodName;
        this.argDataInfo = argDataInfo;
        this.paramBuffer = paramBuffer;
    }

    public String getMethodName()
    {
        return methodName;
    }

    public void setMethodName(String methodName)
    {
        this.methodName = methodName;
    }

    public ArrayList<ArgDataInfo> getArgDataInfo()
    {
        return argDataInfo;
    }

    public void setArgDataInfo(ArrayList<ArgDataInfo> argDataInfo)
    {
        this.argDataInfo = argDataInfo;
    }

    public byte[] getParamBuffer()
    {
        return paramBuffer;
    }

    public void setParamBuffer(byte[] paramBuffer)
    {
        this.paramBuffer = paramBuffer;
    }

    public boolean equals(Object o)
    {
        boolean ret = false;
        if(o != null)
        {
            // The argument is cast without a type check; all three fields, the list and byte array
            // included, go through JceUtil.equals.
            MethodInfo obj = (MethodInfo) o;
            ret = (
            JceUtil.equals(this.methodName, obj.methodName) && 
            JceUtil.equals(this.argDataInfo, obj.argDataInfo) && 
            JceUtil.equals(this.paramBuffer, obj.paramBuffer));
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
            // Copy from Object.clone shares the same list and byte array with the original.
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
        if (null != methodName) 
		{
            _os.write(methodName, 0);
        }
        // A null list or buffer is omitted, which the optional reads in readFrom accept.
        if (null != argDataInfo) 
		{
            _os.write(argDataInfo, 1);
        }
        if (null != paramBuffer) 
		{
            _os.write(paramBuffer, 2);
        }
    }
    static ArrayList<ArgDataInfo> cache_argDataInfo;

    static 
    {
        // The single default ArgDataInfo gives the decoder the element type for tag 1.
        cache_argDataInfo = new ArrayList<ArgDataInfo>();
        ArgDataInfo vi = new ArgDataInfo();
        cache_argDataInfo.add(vi);
    }
    static byte[] cache_paramBuffer;

    static 
    {
        // One-byte sample that marks tag 2 as a byte array for the decoder.
        cache_paramBuffer = new byte[1];
        cache_paramBuffer[0] = (byte) 0;
    }

    public void readFrom(JceInputStream _is)
    {
        methodName = _is.readString( 0, false);
        // The cast is unchecked; the decoder builds the list from the sample's element type.
        this.argDataInfo = (ArrayList<ArgDataInfo>) _is.read(cache_argDataInfo, 1, false);

        this.paramBuffer = _is.read(cache_paramBuffer, 2, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(methodName, "methodName");
        _ds.display(argDataInfo, "argDataInfo");
        _ds.display(paramBuffer, "paramBuffer");
    }
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(methodName, true);
        _ds.displaySimple(argDataInfo, true);
        _ds.displaySimple(paramBuffer, false);
    }
    public String methodName;
    public ArrayList<ArgDataInfo> argDataInfo;
    public byte[] paramBuffer;
}
