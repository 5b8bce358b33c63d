/*
 * Wraps one message as a JCE struct made of a header struct at tag 0 and an opaque byte body at
 * tag 1. writeTo encodes both fields in tag order, and readFrom decodes them back. The static
 * cache objects tell the input stream which types to build. display and displaySimple render the
 * same two fields as text.
 */
package com.tencent.tws.proto.wallet.WatchNFCManager;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MSG extends JceStruct implements Cloneable
{
    /**
     * Type template passed to the stream in readFrom so that tag 0 is decoded as a MSG_HEADER; it
     * carries no message data of its own.
     */
    static MSG_HEADER cache_stMsgHeader = new MSG_HEADER();
    /**
     * Single-element array used the same way, marking tag 1 as a byte array; only its type matters
     * to the read, not the one zero byte set below.
     */
    static byte[] cache_vByteBody = new byte[1];
    static 
    {
        cache_vByteBody[0] = 0;
    }

    
    public MSG_HEADER stMsgHeader = null;

    public byte[] vByteBody = null;

    public String className()
    {
        return "WatchNFCManager.MSG";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.wallet.WatchNFCManager.MSG";
    }

    public MSG()
    {
    }

    public MSG(MSG_HEADER stMsgHeader, byte[] vByteBody)
    {
        this.stMsgHeader = stMsgHeader;
        this.vByteBody = vByteBody;
    }



    public MSG_HEADER getStMsgHeader()
    {
        return this.stMsgHeader;
    }

    public  void setStMsgHeader(MSG_HEADER stMsgHeader)
    {
        this.stMsgHeader = stMsgHeader;
    }

    public byte[] getVByteBody()
    {
        return this.vByteBody;
    }

    public  void setVByteBody(byte[] vByteBody)
    {
        this.vByteBody = vByteBody;
    }



    @Override
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        }
        MSG t = (MSG) o;
        return 
                JceUtil.equals(this.stMsgHeader, t.stMsgHeader) && 
                JceUtil.equals(this.vByteBody, t.vByteBody) ;
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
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
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    
    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tags 0 and 1 must stay in step with readFrom and with whatever peer decodes this
        // message; renumbering either one changes the wire format.
        _os.write(this.stMsgHeader, 0);
        _os.write(this.vByteBody, 1);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Both reads pass true, so a message lacking either tag fails to decode rather than
        // leaving that field at its old value.
        this.stMsgHeader = (MSG_HEADER) _is.read(cache_stMsgHeader, 0, true);
        this.vByteBody = _is.read(cache_vByteBody, 1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stMsgHeader, "stMsgHeader");
        _ds.display(this.vByteBody, "vByteBody");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field but the last, so a separator follows the header value
        // and none follows the body.
        _ds.displaySimple(this.stMsgHeader, true);
        _ds.displaySimple(this.vByteBody, false);
    }

}
