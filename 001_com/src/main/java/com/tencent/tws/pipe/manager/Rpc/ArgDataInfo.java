/*
 * Jce-serializable record of one call argument: a class name plus two int values, start and end.
 * writeTo and readFrom use tags 0, 1 and 2 in field order, and every read is optional. The int
 * reads pass the current field as the value to keep when a tag is missing. display and
 * displaySimple render the same three fields as text.
 */
package com.tencent.tws.pipe.manager.Rpc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ArgDataInfo extends JceStruct implements Cloneable
{
    public String className()
    {
        return "Rpc.ArgDataInfo";
    }
    public String fullClassName()
    {
        return "com.tencent.tws.pipe.manager.Rpc.ArgDataInfo";
    }
    /**
     * Empty name and zeros; MethodInfo keeps one such default instance as the element sample in
     * its list cache.
     */
    public ArgDataInfo()
    {
        this.className = "";
        this.start = 0;
        this.end = 0;
    }
    public ArgDataInfo(String className, int start, int end)
    {
        this.className = className;
        this.start = start;
        this.end = end;
    }

    public String getClassName()
    {
        return className;
    }

    public void setClassName(String className)
    {
        this.className = className;
    }

    public int getStart()
    {
        return start;
    }

    public void setStart(int start)
    {
        this.start = start;
    }

    public int getEnd()
    {
        return end;
    }

    public void setEnd(int end)
    {
        this.end = end;
    }

    /**
     * Compares all three fields with JceUtil.equals; the argument is cast to ArgDataInfo without a
     * type check.
     */
    public boolean equals(Object o)
    {
        boolean ret = false;
        if(o != null)
        {
            ArgDataInfo obj = (ArgDataInfo) o;
            ret = (
            JceUtil.equals(this.className, obj.className) && 
            JceUtil.equals(this.start, obj.start) && 
            JceUtil.equals(this.end, obj.end));
        }
        return ret;
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances hash alike.
     */
    public int hashCode()
    {
        try
        {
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
            // Field-by-field copy from Object.clone; the class implements Cloneable, so the catch
            // is not reached.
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
        // A null className is left out of the stream; start and end are always written.
        if (null != className) 
		{
            _os.write(className, 0);
        }
        _os.write(start, 1);
        _os.write(end, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        className = _is.readString( 0, false);
        this.start = _is.read(this.start, 1, false);
        this.end = _is.read(this.end, 2, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(className, "className");
        _ds.display(start, "start");
        _ds.display(end, "end");
    }
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(className, true);
        _ds.displaySimple(start, true);
        _ds.displaySimple(end, false);
    }
    public String className;
    public int start;
    public int end;
}
