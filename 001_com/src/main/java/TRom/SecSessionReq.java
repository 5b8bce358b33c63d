/*
 * Carries a session request as a JCE struct, under tags 0 to 4. It holds a nested RomBaseInfo, an
 * app string, a byte-array guid, a public key version and an encrypted key blob. Tag 0 is
 * optional: writeTo skips a null RomBaseInfo and readFrom accepts its absence. Tags 1 to 4 are
 * always written, and readFrom reads them as required. Three static caches hold decode templates;
 * readFrom makes them on first use and all instances then share them.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SecSessionReq extends JceStruct implements Cloneable
{
	static RomBaseInfo cache_stRomBaseInfo;
	static byte[] cache_vtGuid;
	static byte[] cache_vtEncryptedActiveKey;
	public RomBaseInfo stRomBaseInfo;
	public String sApp;
	public byte[] vtGuid;
	public int iAppPubKeyVer;
	public byte[] vtEncryptedActiveKey;

	public final String className()
	{
		return "TRom.SecSessionReq";
	}

	public final String fullClassName()
	{
		return "TRom.SecSessionReq";
	}

	/**
	 * Starts with iAppPubKeyVer at 1 rather than 0; readFrom passes that value as the default when
	 * it decodes tag 3.
	 */
	public SecSessionReq()
	{
		this.stRomBaseInfo = null;

		this.sApp = "";

		this.vtGuid = null;

		this.iAppPubKeyVer = 1;

		this.vtEncryptedActiveKey = null;

		setStRomBaseInfo(this.stRomBaseInfo);
		setSApp(this.sApp);
		setVtGuid(this.vtGuid);
		setIAppPubKeyVer(this.iAppPubKeyVer);
		setVtEncryptedActiveKey(this.vtEncryptedActiveKey);
	}

	public SecSessionReq(RomBaseInfo stRomBaseInfo, String sApp, byte[] vtGuid, int iAppPubKeyVer, byte[] vtEncryptedActiveKey)
	{
		this.stRomBaseInfo = null;

		this.sApp = "";

		this.vtGuid = null;

		this.iAppPubKeyVer = 1;

		this.vtEncryptedActiveKey = null;

		setStRomBaseInfo(stRomBaseInfo);
		setSApp(sApp);
		setVtGuid(vtGuid);
		setIAppPubKeyVer(iAppPubKeyVer);
		setVtEncryptedActiveKey(vtEncryptedActiveKey);
	}

	public final RomBaseInfo getStRomBaseInfo()
	{
		return this.stRomBaseInfo;
	}

	public final void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
	{
		this.stRomBaseInfo = stRomBaseInfo;
	}

	public final String getSApp()
	{
		return this.sApp;
	}

	public final void setSApp(String sApp)
	{
		this.sApp = sApp;
	}

	public final byte[] getVtGuid()
	{
		return this.vtGuid;
	}

	public final void setVtGuid(byte[] vtGuid)
	{
		this.vtGuid = vtGuid;
	}

	public final int getIAppPubKeyVer()
	{
		return this.iAppPubKeyVer;
	}

	public final void setIAppPubKeyVer(int iAppPubKeyVer)
	{
		this.iAppPubKeyVer = iAppPubKeyVer;
	}

	public final byte[] getVtEncryptedActiveKey()
	{
		return this.vtEncryptedActiveKey;
	}

	public final void setVtEncryptedActiveKey(byte[] vtEncryptedActiveKey)
	{
		this.vtEncryptedActiveKey = vtEncryptedActiveKey;
	}

	public final boolean equals(Object o)
	{
		if (o == null) {
			return false;
		}
		SecSessionReq req = (SecSessionReq)o;

		return (JceUtil.equals(this.stRomBaseInfo, req.stRomBaseInfo)) && (JceUtil.equals(this.sApp, req.sApp)) && (JceUtil.equals(this.vtGuid, req.vtGuid)) && (JceUtil.equals(this.iAppPubKeyVer, req.iAppPubKeyVer)) && (JceUtil.equals(this.vtEncryptedActiveKey, req.vtEncryptedActiveKey));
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
	 * Shallow copy: the clone and the original share the nested RomBaseInfo and both byte arrays.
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
		// A null nested struct is left out instead of written, which matches the optional read of
		// tag 0 in readFrom.
		if (this.stRomBaseInfo != null) {
			stream.write(this.stRomBaseInfo, 0);
		}
		stream.write(this.sApp, 1);
		stream.write(this.vtGuid, 2);
		stream.write(this.iAppPubKeyVer, 3);
		stream.write(this.vtEncryptedActiveKey, 4);
	}

	public final void readFrom(JceInputStream stream)
	{
		// The cached RomBaseInfo is only a template telling the stream which struct type to
		// decode; it is built on the first read and reused after that.
		if (cache_stRomBaseInfo == null) {
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		this.stRomBaseInfo = ((RomBaseInfo)stream.read(cache_stRomBaseInfo, 0, false));

		this.sApp = stream.readString(1, true);

		// One-byte template arrays tell the stream to decode tags 2 and 4 as byte arrays; each is
		// created once and reused on later calls.
		if (cache_vtGuid == null) {
			cache_vtGuid = new byte[1];
			cache_vtGuid[0] = 0;
		}
		this.vtGuid = stream.read(cache_vtGuid, 2, true);

		this.iAppPubKeyVer = stream.read(this.iAppPubKeyVer, 3, true);

		if (cache_vtEncryptedActiveKey == null) {
			cache_vtEncryptedActiveKey = new byte[1];
			cache_vtEncryptedActiveKey[0] = 0;
		}
		this.vtEncryptedActiveKey = stream.read(cache_vtEncryptedActiveKey, 4, true);
	}

	/**
	 * Renders the nested struct and each field under its own name, in tag order, at the given
	 * indent.
	 */
	public final void display(StringBuilder builder, int indent)
	{
		JceDisplayer displayer = new JceDisplayer(builder, indent);
		displayer.display(this.stRomBaseInfo, "stRomBaseInfo");
		displayer.display(this.sApp, "sApp");
		displayer.display(this.vtGuid, "vtGuid");
		displayer.display(this.iAppPubKeyVer, "iAppPubKeyVer");
		displayer.display(this.vtEncryptedActiveKey, "vtEncryptedActiveKey");
	}
}
