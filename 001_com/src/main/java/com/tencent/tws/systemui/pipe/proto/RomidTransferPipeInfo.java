/*
 * Defines a JCE-serializable message holding one long, romid. writeTo encodes it as tag 0 and
 * readFrom decodes it; display and displaySimple print it through JceDisplayer, and equals
 * compares only that value.
 */
package com.tencent.tws.systemui.pipe.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomidTransferPipeInfo extends JceStruct implements Cloneable
{

	public RomidTransferPipeInfo()
	{
	}

	public String className()
	{
		return "pipe.RomidTransferPipeInfo";
	}

	public String fullClassName()
	{
		return "pipe.RomidTransferPipeInfo";
	}

	public RomidTransferPipeInfo(long romid)
	{
		this.romid = romid;
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.romid, "romid");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.romid, false);
	}

	@Override
	public boolean equals(Object _o)
	{
		if (_o == null)
		{
			return false;
		}
		// Equality depends on romid alone.
		RomidTransferPipeInfo _t = (RomidTransferPipeInfo) _o;
		return JceUtil.equals(this.romid, _t.romid);
	}

	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception(
				"Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone()
	{
		Object _o = null;
		try
		{
			// Object.clone copies the single primitive field, so the copy is independent of the
			// original.
			_o = super.clone();
		} catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return _o;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// Tag 0 must match the tag used in readFrom, or a written value would not be read back.
		_os.write(this.romid, 0);
	}

	public long romid = 0L;

	@Override
	public void readFrom(JceInputStream _is)
	{
		// false marks the field as optional: when tag 0 is absent, the current value (0L for a new
		// instance) is kept.
		this.romid = _is.read(this.romid, 0, false);
	}

	public long getRomid()
	{
		return this.romid;
	}

	public void setRomid(long romid)
	{
		this.romid = romid;
	}
}
