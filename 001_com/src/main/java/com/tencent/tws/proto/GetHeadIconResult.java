/*
 * Describes the head icon reply as a JCE struct: a RespondHead, the caller's own open id and a
 * list of HeadIconInfo entries at tags 0, 1 and 2. The head and the open id are required on
 * decode; the list is optional, and writeTo leaves tag 2 out when the list is null. Static
 * prototypes for the head and for a one-element HeadIconInfo list are created on the first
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
 *获取头像的返回结构体
 */
public final class GetHeadIconResult extends JceStruct implements Cloneable
{
    public GetHeadIconResult()
    {
        oRespondHead = null;
        strSelfOpenId = "";
        vecHeadIconInfo = null;
    }

    /**
     * The defaults are assigned and then overwritten by the arguments; the list is kept by
     * reference, not copied.
     */
    public GetHeadIconResult(RespondHead respondhead, String selfOpenId, ArrayList<HeadIconInfo> headIconInfos)
    {
        oRespondHead = null;
        strSelfOpenId = "";
        vecHeadIconInfo = null;
        oRespondHead = respondhead;
        strSelfOpenId = selfOpenId;
        vecHeadIconInfo = headIconInfos;
    }

    public RespondHead getORespondHead()
    {
        return oRespondHead;
    }

    public void setORespondHead(RespondHead respondhead)
    {
        oRespondHead = respondhead;
    }

    public String getStrSelfOpenId()
    {
        return strSelfOpenId;
    }

    public void setStrSelfOpenId(String selfOpenId)
    {
        strSelfOpenId = selfOpenId;
    }

    public ArrayList<HeadIconInfo> getVecHeadIconInfo()
    {
        return vecHeadIconInfo;
    }

    public void setVecHeadIconInfo(ArrayList<HeadIconInfo> headIconInfos)
    {
        vecHeadIconInfo = headIconInfos;
    }

    /**
     * Compares head, own open id and list in order via JceUtil.equals; a null argument returns
     * false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            GetHeadIconResult getheadiconresult = (GetHeadIconResult)o;
            return JceUtil.equals(oRespondHead, getheadiconresult.oRespondHead) && JceUtil.equals(strSelfOpenId, getheadiconresult.strSelfOpenId) && JceUtil.equals(vecHeadIconInfo, getheadiconresult.vecHeadIconInfo);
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
     * Shallow copy: the clone shares the RespondHead and the HeadIconInfo list with the original.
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
        jceoutputstream.write(oRespondHead, 0);
        jceoutputstream.write(strSelfOpenId, 1);
        // This null check pairs with the optional read of tag 2, so a reply without icons still
        // encodes and decodes.
        if(vecHeadIconInfo != null)
            jceoutputstream.write(vecHeadIconInfo, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_oRespondHead == null)
            cache_oRespondHead = new RespondHead();
        oRespondHead = (RespondHead)jceinputstream.read(cache_oRespondHead, 0, true);
        strSelfOpenId = jceinputstream.readString(1, true);
        // The one default HeadIconInfo in the prototype list tells the stream which struct type
        // each list element has.
        if(cache_vecHeadIconInfo == null)
        {
            cache_vecHeadIconInfo = new ArrayList<HeadIconInfo>();
            HeadIconInfo headiconinfo = new HeadIconInfo();
            cache_vecHeadIconInfo.add(headiconinfo);
        }
        // Optional tag: when tag 2 is missing, the field takes whatever the stream returns for an
        // absent list rather than keeping its old value.
        vecHeadIconInfo = (ArrayList<HeadIconInfo>)jceinputstream.read(cache_vecHeadIconInfo, 2, false);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(oRespondHead, "oRespondHead");
        jcedisplayer.display(strSelfOpenId, "strSelfOpenId");
        jcedisplayer.display(vecHeadIconInfo, "vecHeadIconInfo");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(oRespondHead, true);
        jcedisplayer.displaySimple(strSelfOpenId, true);
        // Only the list, as the last field, passes false, so no separator trails the output.
        jcedisplayer.displaySimple(vecHeadIconInfo, false);
    }

    public String className()
    {
        return "proto.GetHeadIconResult";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.GetHeadIconResult";
    }

    public RespondHead oRespondHead;
    public String strSelfOpenId;
    public ArrayList<HeadIconInfo> vecHeadIconInfo;
    static RespondHead cache_oRespondHead;
    static ArrayList<HeadIconInfo> cache_vecHeadIconInfo;
}
