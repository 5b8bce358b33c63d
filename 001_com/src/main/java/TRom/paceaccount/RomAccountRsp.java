/*
 * Holds an account reply with three fields: a user id string, a numeric rom id and a new-user
 * flag, encoded for Jce under tags 0, 1 and 2. writeTo and readFrom use the same tag numbers and
 * must stay in step. display and displaySimple format the same three fields for logs.
 */
package TRom.paceaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

@SuppressWarnings("all")
public final class RomAccountRsp extends JceStruct implements Cloneable
{
	public String sUserId = "";
	public long iRomId = 0L;
	public boolean bNewUser = false;

	public RomAccountRsp()
	{
	}

	public RomAccountRsp(String sUserId, long iRomId, boolean bNewUser)
	{
		this.sUserId = sUserId;
		this.iRomId = iRomId;
		this.bNewUser = bNewUser;
	}

	public String className()
	{
		return "paceaccount.RomAccountRsp";
	}

	public String fullClassName()
	{
		return "paceaccount.RomAccountRsp";
	}

	public String getSUserId()
	{
		return sUserId;
	}

	public void setSUserId(String sUserId)
	{
		this.sUserId = sUserId;
	}

	public long getIRomId()
	{
		return iRomId;
	}

	public void setIRomId(long iRomId)
	{
		this.iRomId = iRomId;
	}

	public boolean getBNewUser()
	{
		return bNewUser;
	}

	public void setBNewUser(boolean bNewUser)
	{
		this.bNewUser = bNewUser;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		RomAccountRsp t = (RomAccountRsp) o;
		return (JceUtil.equals(this.sUserId, t.sUserId)) && (JceUtil.equals(this.iRomId, t.iRomId)) && (JceUtil.equals(this.bNewUser, t.bNewUser));

	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			// Makes a shallow copy through Object.clone. The fields are a String and two
			// primitives, so the copy shares no mutable state with the original.
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null sUserId is skipped on the wire, while the two primitives are always written.
		if (null != this.sUserId)
		{
			_os.write(this.sUserId, 0);
		}
		_os.write(this.iRomId, 1);
		_os.write(this.bNewUser, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.sUserId = _is.readString(0, false);
		// Each primitive read passes the field's current value as its fallback, so a missing tag
		// leaves that field unchanged. For example, iRomId stays 0 on a fresh object.
		this.iRomId = _is.read(this.iRomId, 1, false);
		this.bNewUser = _is.read(this.bNewUser, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sUserId, "sUserId");
		_ds.display(this.iRomId, "iRomId");
		_ds.display(this.bNewUser, "bNewUser");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sUserId, true);
		_ds.displaySimple(this.iRomId, true);
		_ds.displaySimple(this.bNewUser, false);
	}

}
