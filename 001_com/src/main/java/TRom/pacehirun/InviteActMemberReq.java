/*
 * Carries an act_id, two strings custom_name and verify, and an invite_act_id as a JCE struct
 * under tags 0 to 3. writeTo always emits the longs and skips a string when it is null. readFrom
 * reads the four tags back in the same order, using the current long values as fallbacks. The
 * display methods print all four fields for logging.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InviteActMemberReq extends JceStruct implements Cloneable{
	public String className()
	{
		return "pacehirun.InviteActMemberReq";
	}
	public String fullClassName()
	{
		return "pacehirun.InviteActMemberReq";
	}

	public long act_id = 0L;
	/**
	 * Both strings start as empty rather than null, so a freshly built request writes tags 1 and 2
	 * even if they are never set.
	 */
	public String custom_name = "";
	public String verify = "";
	public long invite_act_id = 0L;

	public InviteActMemberReq()
	{
	}

	public InviteActMemberReq(long act_id, String custom_name, String verify, long invite_act_id)
	{
		this.act_id = act_id;
		this.custom_name = custom_name;
		this.verify = verify;
		this.invite_act_id = invite_act_id;
	}

	public long getAct_id() {
		return act_id;
	}
	public void setAct_id(long act_id) {
		this.act_id = act_id;
	}
	public String getCustom_name() {
		return custom_name;
	}
	public void setCustom_name(String custom_name) {
		this.custom_name = custom_name;
	}
	public String getVerify() {
		return verify;
	}
	public void setVerify(String verify) {
		this.verify = verify;
	}
	public long getInvite_act_id() {
		return invite_act_id;
	}
	public void setInvite_act_id(long invite_act_id) {
		this.invite_act_id = invite_act_id;
	}
	public boolean equals(Object o)
	{
		if (o == null) 
			return false;
        		
		InviteActMemberReq other = (InviteActMemberReq) o;
		return JceUtil.equals(this.act_id, other.act_id) && JceUtil.equals(this.custom_name, other.custom_name) && JceUtil.equals(this.verify, other.verify) && JceUtil.equals(this.invite_act_id, other.invite_act_id); 
	}
	public int hashCode()
	{
		try
		{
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
		_os.write(this.act_id, 0);
		// Null strings are skipped instead of written, so a request built with a null verify
		// produces a stream with only tags 0, 1 and 3.
		if (this.custom_name != null)
		{
			_os.write(this.custom_name, 1);
		}
		if (this.verify != null)
		{
			_os.write(this.verify, 2);
		}
		_os.write(this.invite_act_id, 3);
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.act_id = _is.read(this.act_id, 0, false);
		// Strings are read by tag alone with no fallback argument, unlike the longs, so whatever
		// readString returns for an absent tag replaces the default here.
		this.custom_name = _is.readString(1, false);
		this.verify = _is.readString(2, false);
		this.invite_act_id = _is.read(this.invite_act_id, 3, false);
	}
        		        
	public void display(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.display(this.act_id, "act_id");
		_ds.display(this.custom_name, "custom_name");
		_ds.display(this.verify, "verify");
		_ds.display(this.invite_act_id, "invite_act_id");
	} 
	
	public void displaySimple(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.displaySimple(this.act_id, true);
		_ds.displaySimple(this.custom_name, true);
		// Every field but the last passes true to displaySimple; only invite_act_id passes false,
		// as the final entry.
		_ds.displaySimple(this.verify, true);
		_ds.displaySimple(this.invite_act_id, false);
	}
	
}
