/*
 * Response message pairing an int result code with a long uin, written to and read from the JCE
 * stream under tags 0 and 1, in that order. Both fields are primitives, so writeTo always emits
 * both tags, unlike the messages here that skip null fields.
 */
package TRom.paceaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUrlParamRsp extends JceStruct implements Cloneable
{
    public int ret = 0;
    public long uin = 0L;
	
	public String className() {
		return "TRom.paceaccount.CheckUrlParamRsp";
	}
	
	public String fullClassName() {
		return "TRom.paceaccount.CheckUrlParamRsp";
	}
	
	public CheckUrlParamRsp(){
	}

	public CheckUrlParamRsp( int ret,  long uin){
		this.ret=ret;
		this.uin=uin;
	}

	public int getRet() {
		return this.ret;
	}	

	public void setRet(int ret) {
		this.ret=ret;
	}

	public long getUin() {
		return this.uin;
	}	

	public void setUin(long uin) {
		this.uin=uin;
	}

	public boolean equals(Object oThat) {
		// Identity short-circuit before the field comparison, which checks ret and then uin
		// through JceUtil.equals.
		if (this == oThat) {
			return true;
		}
		if (null == oThat) {
			return false;
		}
 		CheckUrlParamRsp _r = (CheckUrlParamRsp) oThat;
		return (
		JceUtil.equals(this.ret, _r.ret) &&
		JceUtil.equals(this.uin, _r.uin));

	}

	public int hashCode() {
		try { 
			throw new Exception("Need define key first!"); 
		} catch (Exception ex) { 
			ex.printStackTrace(); 
		} 
		return 0; 
	}
 
	public Object clone(){ 
		Object o = null; 
		try { 
		 
			o = super.clone(); 
		} catch (CloneNotSupportedException ex) { 
			assert false; 
		} 
		return o; 
		 
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(ret, 0);
		_os.write(uin, 1);
	}

	/**
	 * Each tag is read as optional (false), with the current field value passed in beside the tag
	 * number; these tag numbers must stay in step with writeTo.
	 */
	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(ret, 0, false);
		this.uin = _is.read(uin, 1, false);
		 
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(uin, "uin");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(uin, false);
	}

}
