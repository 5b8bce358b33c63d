/*
 * JCE-serialized message holding one integer animation type under tag 0, which readFrom requires.
 * equals compares that field, and the display methods print it.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AnimationPost extends JceStruct implements Cloneable
{
	public AnimationPost()
	{
	}

	public AnimationPost(int iAnimaType)
	{
		this.iAnimaType = iAnimaType;
	}

	public String className()
	{
		return "proto.AnimationPost";
	}

	public String fullClassName()
	{
		return "com.tencent.tws.proto.AnimationPost";
	}

	public int getIAnimaType()
	{
		return this.iAnimaType;
	}

	public void setIAnimaType(int iAnimaType)
	{
		this.iAnimaType = iAnimaType;
	}

	public boolean equals(Object o)
	{
		if ( o == null )
			return false;

		AnimationPost t = (AnimationPost) o;
		return  ( JceUtil.equals(this.iAnimaType, t.iAnimaType) );
	}

	public int hashCode()
	{
		try
		{
			// Each call prints the trace of an exception thrown and caught right here, then
			// returns 0.
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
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
			// With one primitive field, Object.clone gives an independent copy.
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Tag 0 must match the tag read in readFrom.
		_os.write(this.iAnimaType, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// Tag 0 is read as required, mirroring the single write in writeTo.
		this.iAnimaType = _is.read(this.iAnimaType, 0, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iAnimaType, "iAnimaType");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// As the only field, it gets false, as the last field does in the other records.
		_ds.displaySimple(this.iAnimaType, false);
	}

	public int iAnimaType = 0;
}
