/*
 * Carries the reply to an account query: a RespondHead, an integer error code and the account
 * string, encoded at JCE tags 0, 1 and 2. The head and the code are required on decode, while the
 * account string is optional, matching writeTo, which skips tag 2 when the string is null.
 * Decoding reuses a static RespondHead prototype that is created on first use.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 *获取双设备当前ID返回的结构体
 */
public final class GetCurrentAccountResult extends JceStruct implements Cloneable
{
    public GetCurrentAccountResult()
    {
        oRespondHead = null;
        enumErrCode = 0;
        strCurrentAccount = "";
    }

    /**
     * The field defaults are set first and then overwritten, so each field ends with the passed
     * value, null included.
     */
    public GetCurrentAccountResult(RespondHead respondhead, int errCode, String currentAccount)
    {
        oRespondHead = null;
        enumErrCode = 0;
        strCurrentAccount = "";
        oRespondHead = respondhead;
        enumErrCode = errCode;
        strCurrentAccount = currentAccount;
    }

    public RespondHead getORespondHead()
    {
        return oRespondHead;
    }

    public void setORespondHead(RespondHead respondhead)
    {
        oRespondHead = respondhead;
    }

    public int getEnumErrCode()
    {
        return enumErrCode;
    }

    /**
     * Stores any int without a check; GetCurrentAccountErrCode.convert can map 0 or 1 back to a
     * constant.
     */
    public void setEnumErrCode(int errCode)
    {
        enumErrCode = errCode;
    }

    public String getStrCurrentAccount()
    {
        return strCurrentAccount;
    }

    public void setStrCurrentAccount(String currentAccount)
    {
        strCurrentAccount = currentAccount;
    }

    /**
     * Compares head, code and account field by field through JceUtil.equals; a null argument
     * returns false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            GetCurrentAccountResult getcurrentaccountresult = (GetCurrentAccountResult)o;
            return JceUtil.equals(oRespondHead, getcurrentaccountresult.oRespondHead) && JceUtil.equals(enumErrCode, getcurrentaccountresult.enumErrCode) && JceUtil.equals(strCurrentAccount, getcurrentaccountresult.strCurrentAccount);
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
     * Shallow copy: the clone shares the RespondHead object with the original.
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
        jceoutputstream.write(enumErrCode, 1);
        // Skipping a null string leaves tag 2 out entirely, which readFrom tolerates because it
        // reads that tag as optional.
        if(strCurrentAccount != null)
            jceoutputstream.write(strCurrentAccount, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_oRespondHead == null)
            cache_oRespondHead = new RespondHead();
        oRespondHead = (RespondHead)jceinputstream.read(cache_oRespondHead, 0, true);
        // The current enumErrCode serves as the typed fallback; because the tag is required, a
        // missing code fails decoding.
        enumErrCode = jceinputstream.read(enumErrCode, 1, true);
        // The field is overwritten with whatever readString returns for a missing optional tag, so
        // the empty-string default is not kept.
        strCurrentAccount = jceinputstream.readString(2, false);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(oRespondHead, "oRespondHead");
        jcedisplayer.display(enumErrCode, "enumErrCode");
        jcedisplayer.display(strCurrentAccount, "strCurrentAccount");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(oRespondHead, true);
        // Every field but the last passes true, so each one is followed by a separator.
        jcedisplayer.displaySimple(enumErrCode, true);
        jcedisplayer.displaySimple(strCurrentAccount, false);
    }

    public String className()
    {
        return "proto.GetCurrentAccountResult";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.GetCurrentAccountResult";
    }

    public RespondHead oRespondHead;
    public int enumErrCode;
    public String strCurrentAccount;
    static int cache_enumErrCode;
    static RespondHead cache_oRespondHead;
}
