/*
 * Carries the reply to a phone-number lookup as a JCE struct, with the int result under tag 0 and
 * the phone string under tag 1. writeTo and readFrom must use the same tags in the same order. The
 * default instance holds ret 0 and an empty string, so it encodes both tags.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 获取用户手机号
public final class GetAccountPhoneRsp extends JceStruct implements Cloneable
{
    // 返回定义, <0 为错误
    public int ret;
    // 手机号
    public String phone_num;
	    
    public String className()
    {
        return "paceunifyaccount.GetAccountPhoneRsp";
    }

    public String fullClassName()
    {
        return "paceunifyaccount.GetAccountPhoneRsp";
    }

    public GetAccountPhoneRsp()
    {
    	ret = 0;
    	phone_num = "";
    }

    public GetAccountPhoneRsp(int ret, String phone_num)
    {
    	this.ret = ret;
    	this.phone_num = phone_num;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public String getPhone_num()
    {
        return phone_num;
    }

    public void setPhone_num(String phone_num)
    {
        this.phone_num = phone_num;
    }

    /**
     * The cast happens before the null test, which Java allows for null, so a null argument still
     * returns false. A non-null argument of another type would fail the cast. Both fields must
     * match for the result to be true.
     */
    public boolean equals(Object obj)
    {
    	GetAccountPhoneRsp rhs = (GetAccountPhoneRsp)obj;
    	
        if(obj != null && 
        	JceUtil.equals(ret, rhs.ret) && 
        	JceUtil.equals(phone_num, rhs.phone_num))
        {
        	return true;
        }
        
        return false;
    }

    /**
     * Always prints a stack trace and returns 0, so these objects all hash alike.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception _e)
        {
            _e.printStackTrace();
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
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(ret, 0);

        // A null phone_num is left out of the stream entirely instead of being written.
        if(phone_num != null)
        {
            _os.write(phone_num, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        ret = _is.read(ret, 0, false);
        phone_num = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(phone_num, "phone_num");
    }

    /**
     * The trailing flag is true for every field except the last.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(ret, true);
        _ds.displaySimple(phone_num, false);
    }
}
