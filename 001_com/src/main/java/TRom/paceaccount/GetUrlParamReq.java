/*
 * Request message holding one long uin under JCE tag 0. The field is a primitive, so writeTo
 * always writes it, and readFrom reads it back as an optional tag. equals checks identity first
 * and then compares uin.
 */
package TRom.paceaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUrlParamReq extends JceStruct implements Cloneable
{
    /**
     * Zero by default, so a request built with the no-argument constructor still writes tag 0 with
     * value 0.
     */
    public long uin = 0L;
	
	public String className() {
		return "TRom.paceaccount.GetUrlParamReq";
	}
	
	public String fullClassName() {
		return "TRom.paceaccount.GetUrlParamReq";
	}
	
	public GetUrlParamReq(){
	}

	public GetUrlParamReq( long uin){
		this.uin=uin;
	}

	public long getUin() {
		return this.uin;
	}	

	public void setUin(long uin) {
		this.uin=uin;
	}

	public boolean equals(Object oThat) {
		if (this == oThat) {
			return true;
		}
		if (null == oThat) {
			return false;
		}
 		GetUrlParamReq _r = (GetUrlParamReq) oThat;
		return (JceUtil.equals(this.uin, _r.uin));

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
		_os.write(uin, 0);
		 
	}
	 

	/**
	 * The current uin is passed with the tag, and false marks the tag as optional. The tag number
	 * must match the one used in writeTo.
	 */
	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(uin, 0, false);
		 
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(uin, "uin");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(uin, false);
	}

}
