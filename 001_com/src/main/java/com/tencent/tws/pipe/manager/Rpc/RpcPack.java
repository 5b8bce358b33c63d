/*
 * Jce record of one call's reply: the call id it answers, a class name with a byte buffer, and two
 * ints, type and result. RpcBackModule decodes it from a command 91 message. ProxyBinder compares
 * callId with the id of the call it sent before it puts the pack into the reply Bundle under
 * result. Tags run 0 to 4 in field order: callId, type and result are always written, and a null
 * className or classBuffer is left out.
 */
package com.tencent.tws.pipe.manager.Rpc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RpcPack extends JceStruct implements Cloneable
{
    public String className()
    {
        return "Rpc.RpcPack";
    }
    public String fullClassName()
    {
        return "com.tencent.tws.pipe.manager.Rpc.RpcPack";
    }
    public RpcPack()
    {
        // callId starts at 0, and a pack decoded without tag 0 keeps that 0.
        this.callId = 0;
        this.className = "";
        this.classBuffer = null;
        this.type = 0;
        this.result = 0;
    }
    public RpcPack(long callId, String className, byte[] classBuffer, int type, int result)
    {
        this.callId = callId;
        this.className = className;
        this.classBuffer = classBuffer;
        this.type = type;
        this.result = result;
    }

    public long getCallId()
    {
        return callId;
    }

    public void setCallId(long callId)
    {
        this.callId = callId;
    }

    public String getClassName()
    {
        return className;
    }

    public void setClassName(String className)
    {
        this.className = className;
    }

    public byte[] getClassBuffer()
    {
        return classBuffer;
    }

    public void setClassBuffer(byte[] classBuffer)
    {
        this.classBuffer = classBuffer;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getResult()
    {
        return result;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public boolean equals(Object o)
    {
        boolean ret = false;
        if(o != null)
        {
            // The argument is cast without a type check; all five fields are compared with
            // JceUtil.equals.
            RpcPack obj = (RpcPack) o;
            ret = (
            JceUtil.equals(this.callId, obj.callId) && 
            JceUtil.equals(this.className, obj.className) && 
            JceUtil.equals(this.classBuffer, obj.classBuffer) && 
            JceUtil.equals(this.type, obj.type) && 
            JceUtil.equals(this.result, obj.result));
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
            // Copy from Object.clone shares the same classBuffer array with the original.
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
        // The long callId goes first as tag 0, because every reply must say which call it answers.
        _os.write(callId, 0);
        if (null != className) 
		{
            _os.write(className, 1);
        }
        if (null != classBuffer) 
		{
            _os.write(classBuffer, 2);
        }
        _os.write(type, 3);
        _os.write(result, 4);
    }
    static byte[] cache_classBuffer;

    static 
    {
        // One-byte sample that marks tag 2 as a byte array for the decoder.
        cache_classBuffer = new byte[1];
        cache_classBuffer[0] = (byte) 0;
    }

    public void readFrom(JceInputStream _is)
    {
        // Each numeric read passes the current field as the value to keep when its tag is missing,
        // so decoding into a fresh pack leaves such fields at 0.
        this.callId = _is.read(this.callId, 0, false);

        className = _is.readString(1, false);

        this.classBuffer = _is.read(cache_classBuffer, 2, false);

        this.type = _is.read(this.type, 3, false);

        this.result = _is.read(this.result, 4, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(callId, "callId");
        _ds.display(className, "className");
        _ds.display(classBuffer, "classBuffer");
        _ds.display(type, "type");
        _ds.display(result, "result");
    }
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(callId, true);
        _ds.displaySimple(className, true);
        _ds.displaySimple(classBuffer, true);
        _ds.displaySimple(type, true);
        _ds.displaySimple(result, false);
    }
    /**
     * ProxyBinder compares this value with the id MsgSender.sendCmd returned; the match decides
     * which waiting call gets the pack.
     */
    public long callId;
    public String className;
    public byte[] classBuffer;
    public int type;
    public int result;
}
