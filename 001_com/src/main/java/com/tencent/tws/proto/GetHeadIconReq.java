/*
 * Describes a head icon request as a JCE struct: a TwsCallerToken, a list of open ids, the
 * caller's own open id and three integer size values, at tags 0 through 5. Tags 0 to 2 are
 * required on decode and tags 3 to 5 are optional, though writeTo always emits all six. Decoding
 * relies on two static prototypes, a token and a one-element string list, built on the first
 * readFrom and shared by every instance.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 *获取头像的请求结构体
 */
public final class GetHeadIconReq extends JceStruct implements Cloneable
{
    public GetHeadIconReq()
    {
        oToken = null;
        vecOpenIds = null;
        strSelfOpenId = "";
        nIconSize = 0;
        nIconHeight = 0;
        nIconWidth = 0;
    }

    public GetHeadIconReq(TwsCallerToken twscallertoken, ArrayList<String> openIds, String selfOpenId, int iconSize, int iconHeight, int iconWidth)
    {
        oToken = null;
        vecOpenIds = null;
        strSelfOpenId = "";
        nIconSize = 0;
        nIconHeight = 0;
        nIconWidth = 0;
        oToken = twscallertoken;
        vecOpenIds = openIds;
        strSelfOpenId = selfOpenId;
        nIconSize = iconSize;
        nIconHeight = iconHeight;
        nIconWidth = iconWidth;
    }

    public TwsCallerToken getOToken()
    {
        return oToken;
    }

    public void setOToken(TwsCallerToken twscallertoken)
    {
        oToken = twscallertoken;
    }

    public ArrayList<String> getVecOpenIds()
    {
        return vecOpenIds;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * request and in its encoding.
     */
    public void setVecOpenIds(ArrayList<String> openIds)
    {
        vecOpenIds = openIds;
    }

    public String getStrSelfOpenId()
    {
        return strSelfOpenId;
    }

    public void setStrSelfOpenId(String selfOpenId)
    {
        strSelfOpenId = selfOpenId;
    }

    public int getNIconSize()
    {
        return nIconSize;
    }

    public void setNIconSize(int iconSize)
    {
        nIconSize = iconSize;
    }

    public int getNIconHeight()
    {
        return nIconHeight;
    }

    public void setNIconHeight(int iconHeight)
    {
        nIconHeight = iconHeight;
    }

    public int getNIconWidth()
    {
        return nIconWidth;
    }

    public void setNIconWidth(int iconWidth)
    {
        nIconWidth = iconWidth;
    }

    /**
     * Compares all six fields in tag order through JceUtil.equals, stopping at the first mismatch;
     * a null argument gives false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            GetHeadIconReq getheadiconreq = (GetHeadIconReq)o;
            return JceUtil.equals(oToken, getheadiconreq.oToken) && JceUtil.equals(vecOpenIds, getheadiconreq.vecOpenIds) && JceUtil.equals(strSelfOpenId, getheadiconreq.strSelfOpenId) && JceUtil.equals(nIconSize, getheadiconreq.nIconSize) && JceUtil.equals(nIconHeight, getheadiconreq.nIconHeight) && JceUtil.equals(nIconWidth, getheadiconreq.nIconWidth);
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
     * Shallow copy: the clone shares the token and the open id list with the original, so editing
     * the list through either one affects both.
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

    /**
     * The tag order here must match readFrom; the three size fields are written even when they are
     * zero.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(oToken, 0);
        jceoutputstream.write(vecOpenIds, 1);
        jceoutputstream.write(strSelfOpenId, 2);
        jceoutputstream.write(nIconSize, 3);
        jceoutputstream.write(nIconHeight, 4);
        jceoutputstream.write(nIconWidth, 5);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_oToken == null)
            cache_oToken = new TwsCallerToken();
        oToken = (TwsCallerToken)jceinputstream.read(cache_oToken, 0, true);
        // The single empty-string placeholder serves as the element prototype the stream uses to
        // decode tag 1 as a list of strings.
        if(cache_vecOpenIds == null)
        {
            cache_vecOpenIds = new ArrayList<String>();
            cache_vecOpenIds.add("");
        }
        // Required tag: a stream without the open id list fails to decode.
        vecOpenIds = (ArrayList<String>)jceinputstream.read(cache_vecOpenIds, 1, true);
        strSelfOpenId = jceinputstream.readString(2, true);
        // Optional tags pass the current value as the fallback, so if tags 3 to 5 are absent each
        // size keeps its prior value, e.g. 0 from the no-argument constructor or whatever an
        // earlier readFrom left.
        nIconSize = jceinputstream.read(nIconSize, 3, false);
        nIconHeight = jceinputstream.read(nIconHeight, 4, false);
        nIconWidth = jceinputstream.read(nIconWidth, 5, false);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(oToken, "oToken");
        jcedisplayer.display(vecOpenIds, "vecOpenIds");
        jcedisplayer.display(strSelfOpenId, "strSelfOpenId");
        jcedisplayer.display(nIconSize, "nIconSize");
        jcedisplayer.display(nIconHeight, "nIconHeight");
        jcedisplayer.display(nIconWidth, "nIconWidth");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(oToken, true);
        // Passes true after every field but nIconWidth, so separators fall between values and none
        // trails.
        jcedisplayer.displaySimple(vecOpenIds, true);
        jcedisplayer.displaySimple(strSelfOpenId, true);
        jcedisplayer.displaySimple(nIconSize, true);
        jcedisplayer.displaySimple(nIconHeight, true);
        jcedisplayer.displaySimple(nIconWidth, false);
    }

    public String className()
    {
        return "proto.GetHeadIconReq";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.GetHeadIconReq";
    }

    public TwsCallerToken oToken;
    public ArrayList<String> vecOpenIds;
    public String strSelfOpenId;
    public int nIconSize;
    public int nIconHeight;
    public int nIconWidth;
    /**
     * Both static prototypes are shared by all instances and created only once, on the first
     * readFrom call.
     */
    static TwsCallerToken cache_oToken;
    static ArrayList<String> cache_vecOpenIds;
}
