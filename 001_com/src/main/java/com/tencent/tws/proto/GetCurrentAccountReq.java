/*
 * Wraps a single TwsCallerToken struct for JCE transport at tag 0, read back as required. The
 * shared static cache_oToken is created on the first decode and passed to the stream as the struct
 * prototype.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 *获取双设备当前ID的结构体
 */
public final class GetCurrentAccountReq extends JceStruct implements Cloneable
{
    public GetCurrentAccountReq()
    {
        oToken = null;
    }

    /**
     * Assigns the token reference directly, so a caller that later mutates that TwsCallerToken
     * also changes this request.
     */
    public GetCurrentAccountReq(TwsCallerToken twscallertoken)
    {
        oToken = null;
        oToken = twscallertoken;
    }

    public TwsCallerToken getOToken()
    {
        return oToken;
    }

    public void setOToken(TwsCallerToken twscallertoken)
    {
        oToken = twscallertoken;
    }

    /**
     * Compares only the token, through JceUtil.equals; a null argument returns false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            GetCurrentAccountReq getcurrentaccountreq = (GetCurrentAccountReq)o;
            return JceUtil.equals(oToken, getcurrentaccountreq.oToken);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy: the clone shares the same TwsCallerToken instance with the original.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(oToken, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Builds the prototype once for all instances; the stream uses it to learn which struct
        // type to decode, and the decoded value replaces oToken.
        if(cache_oToken == null)
            cache_oToken = new TwsCallerToken();
        oToken = (TwsCallerToken)jceinputstream.read(cache_oToken, 0, true);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(oToken, "oToken");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(oToken, false);
    }

    public String className()
    {
        return "proto.GetCurrentAccountReq";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.GetCurrentAccountReq";
    }

    public TwsCallerToken oToken;
    /**
     * Static and shared by every instance, populated on the first readFrom call.
     */
    static TwsCallerToken cache_oToken;
}
