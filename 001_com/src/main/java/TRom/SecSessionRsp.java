/*
 * Carries a session id string as a JCE struct under tag 1, optional in both directions: writeTo
 * skips a null id and readFrom does not require the tag.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SecSessionRsp extends JceStruct implements Cloneable
{
	public String sSessionId;

	public final String className()
	{
		return "TRom.SecSessionRsp";
	}

	public final String fullClassName()
	{
		return "TRom.SecSessionRsp";
	}

	/**
	 * Starts with an empty id rather than null, so a default object still writes tag 1, holding an
	 * empty string.
	 */
	public SecSessionRsp()
	{
		this.sSessionId = "";

		setSSessionId(this.sSessionId);
	}

	public SecSessionRsp(String sSessionId)
	{
		this.sSessionId = "";

		setSSessionId(sSessionId);
	}

	public final String getSSessionId()
	{
		return this.sSessionId;
	}

	public final void setSSessionId(String sSessionId)
	{
		this.sSessionId = sSessionId;
	}

	public final boolean equals(Object o)
	{
		if (o == null) {
			return false;
		}
		SecSessionRsp rsp = (SecSessionRsp)o;

		return JceUtil.equals(this.sSessionId, rsp.sSessionId);
	}

	public final int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy via Object.clone; the shared id is a String, which cannot be altered in place.
	 */
	public final Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public final void writeTo(JceOutputStream stream)
	{
		if (this.sSessionId != null) {
			stream.write(this.sSessionId, 1);
		}
	}

	public final void readFrom(JceInputStream stream)
	{
		this.sSessionId = stream.readString(1, false);
	}

	public final void display(StringBuilder builder, int indent)
	{
		new JceDisplayer(builder, indent).display(this.sSessionId, "sSessionId");
	}
}
