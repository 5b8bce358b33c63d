/*
 * Carries a result code and a token string through JCE serialization. writeTo encodes ret under
 * tag 0 and the token under tag 1 only when the token is not null, and readFrom reads both tags
 * back as optional. equals compares both fields, and display and displaySimple print them.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActTokenRsp extends JceStruct implements Cloneable
{
	public int		ret;
	/**
	 * Empty after the default constructor; a null set through the setter or the constructor drops
	 * tag 1 from the encoding.
	 */
	public String	token;

	
    public String className() {
        return "pacehirun.GetActTokenRsp";
    }

    
    public String fullClassName() {
        return "pacehirun.GetActTokenRsp";
    }

    
    public GetActTokenRsp() {
        this.ret = 0;
        this.token = "";
    }

    
    public GetActTokenRsp(int ret, String token) {
        this.ret = ret;
        this.token = token;
    }

    
    public int getRet() {
        return ret;
    }
    
    public void setRet(int ret) {
        this.ret = ret;
    }

    
    public String getToken() {
        return token;
    }
    
    public void setToken(String token) {
        this.token = token;
    }


    
    public boolean equals(Object o) {
        if (o == null)
            return false;

        GetActTokenRsp t = (GetActTokenRsp) o;
        return (JceUtil.equals(this.ret, t.ret))
            && (JceUtil.equals(this.token, t.token));
    }

    
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }


    
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        // With token null only tag 0 is written; with token "abc" both tags 0 and 1 are written.
        if (null != this.token) {
            _os.write(this.token, 1);
        }
    }

    
    public void readFrom(JceInputStream _is) {
        this.ret = _is.read(this.ret, 0, false);
        // No fallback is passed to readString, so after a message lacking tag 1 the field holds
        // whatever readString yields, not the previous token.
        this.token = _is.readString(1, false);
    }

    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.token, "token");
    }

    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.token, false);
    }

	
}
