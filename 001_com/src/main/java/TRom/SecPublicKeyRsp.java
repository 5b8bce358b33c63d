/*
 * Carries a public key response as a JCE struct, under stream tags 1, 2 and 3. It holds the key
 * text, its version number and a byte-array signature. readFrom treats all three fields as
 * required. The setters store the given references, and the getters return them without copying.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SecPublicKeyRsp extends JceStruct implements Cloneable
{
	static byte[] cache_vtMd5Signature;
	public String sPublicKey;
	public int iPubKeyVer;
	public byte[] vtMd5Signature;

	public final String className()
	{
		return "TRom.SecPublicKeyRsp";
	}

	public final String fullClassName()
	{
		return "TRom.SecPublicKeyRsp";
	}

	public SecPublicKeyRsp()
	{
		this.sPublicKey = "";

		this.iPubKeyVer = 0;

		this.vtMd5Signature = null;

		setSPublicKey(this.sPublicKey);
		setIPubKeyVer(this.iPubKeyVer);
		setVtMd5Signature(this.vtMd5Signature);
	}

	public SecPublicKeyRsp(String sPublicKey, int iPubKeyVer, byte[] vtMd5Signature)
	{
		this.sPublicKey = "";

		this.iPubKeyVer = 0;

		this.vtMd5Signature = null;

		setSPublicKey(sPublicKey);
		setIPubKeyVer(iPubKeyVer);
		setVtMd5Signature(vtMd5Signature);
	}

	public final String getSPublicKey()
	{
		return this.sPublicKey;
	}

	public final void setSPublicKey(String sPublicKey)
	{
		this.sPublicKey = sPublicKey;
	}

	public final int getIPubKeyVer()
	{
		return this.iPubKeyVer;
	}

	public final void setIPubKeyVer(int iPubKeyVer)
	{
		this.iPubKeyVer = iPubKeyVer;
	}

	public final byte[] getVtMd5Signature()
	{
		return this.vtMd5Signature;
	}

	public final void setVtMd5Signature(byte[] vtMd5Signature)
	{
		this.vtMd5Signature = vtMd5Signature;
	}

	public final boolean equals(Object o)
	{
		if (o == null) {
			return false;
		}
		SecPublicKeyRsp rsp = (SecPublicKeyRsp)o;

		return (JceUtil.equals(this.sPublicKey, rsp.sPublicKey)) && (JceUtil.equals(this.iPubKeyVer, rsp.iPubKeyVer)) && (JceUtil.equals(this.vtMd5Signature, rsp.vtMd5Signature));
	}

	public final int hashCode()
	{
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy: the clone shares the same vtMd5Signature array, so changing its bytes through
	 * one object shows in the other.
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
		stream.write(this.sPublicKey, 1);
		stream.write(this.iPubKeyVer, 2);
		stream.write(this.vtMd5Signature, 3);
	}

	/**
	 * Reads the tags in the same order writeTo writes them and marks each one required; the key
	 * version is read with its current value as the fallback.
	 */
	public final void readFrom(JceInputStream stream)
	{
		this.sPublicKey = stream.readString(1, true);

		this.iPubKeyVer = stream.read(this.iPubKeyVer, 2, true);

		// Created once and shared by all instances; the one-byte array only tells the stream to
		// decode tag 3 as a byte array.
		if (cache_vtMd5Signature == null) {
			cache_vtMd5Signature = new byte[1];
			cache_vtMd5Signature[0] = 0;
		}
		this.vtMd5Signature = stream.read(cache_vtMd5Signature, 3, true);
	}

	/**
	 * Writes each field with its name at the given indent, in tag order, as debug text.
	 */
	public final void display(StringBuilder builder, int indent)
	{
		JceDisplayer displayer = new JceDisplayer(builder, indent);
		displayer.display(this.sPublicKey, "sPublicKey");
		displayer.display(this.iPubKeyVer, "iPubKeyVer");
		displayer.display(this.vtMd5Signature, "vtMd5Signature");
	}
}
