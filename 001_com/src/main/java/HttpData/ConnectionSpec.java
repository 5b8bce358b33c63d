/*
 * Describes a connection's TLS settings as a Jce struct: two byte flags plus lists of cipher suite
 * names and TLS version names. writeTo emits the flags under tags 0 and 1, and writes each list
 * under tag 2 or 3 only when it is not null. readFrom reads the same tags back, so the tag numbers
 * in the two methods must stay paired. The static cache lists are built on the first read and then
 * shared by every instance.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ConnectionSpec extends JceStruct implements Cloneable
{

	public byte isTls = 0;

	public byte supportsTlsExtensions = 0;

	/**
	 * Null until it is set or read; writeTo skips a null list.
	 */
	public ArrayList<String> cipherSuites = null;

	public ArrayList<String> tlsVersions = null;

	public ConnectionSpec()
	{
	}

	public String className()
	{
		return "HttpData.ConnectionSpec";
	}

	public String fullClassName()
	{
		return "HttpData.ConnectionSpec";
	}

	public byte getIsTls()
	{
		return isTls;
	}

	public void setIsTls(byte isTls)
	{
		this.isTls = isTls;
	}

	public byte getSupportsTlsExtensions()
	{
		return supportsTlsExtensions;
	}

	public void setSupportsTlsExtensions(byte supportsTlsExtensions)
	{
		this.supportsTlsExtensions = supportsTlsExtensions;
	}

	public ArrayList<String> getCipherSuites()
	{
		return cipherSuites;
	}

	public void setCipherSuites(ArrayList<String> cipherSuites)
	{
		this.cipherSuites = cipherSuites;
	}

	public ArrayList<String> getTlsVersions()
	{
		return tlsVersions;
	}

	public void setTlsVersions(ArrayList<String> tlsVersions)
	{
		this.tlsVersions = tlsVersions;
	}

	public ConnectionSpec(byte isTls, byte supportsTlsExtensions, ArrayList<String> cipherSuites,
			ArrayList<String> tlsVersions)
	{
		this.isTls = isTls;
		this.supportsTlsExtensions = supportsTlsExtensions;
		this.cipherSuites = cipherSuites;
		this.tlsVersions = tlsVersions;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		// The cast has no type check, so a non-null argument of another type throws
		// ClassCastException.
		ConnectionSpec t = (ConnectionSpec) o;
		return (JceUtil.equals(this.isTls, t.isTls)
				&& JceUtil.equals(this.supportsTlsExtensions, t.supportsTlsExtensions)
				&& JceUtil.equals(this.cipherSuites, t.cipherSuites)
				&& JceUtil.equals(this.tlsVersions, t.tlsVersions));
	}

	/**
	 * Always returns 0 after printing a stack trace, so equal and unequal instances hash alike.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone()
	{
		Object o;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException ex)
		{
			assert false;
			o = null;
		}

		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(isTls, 0);
		_os.write(supportsTlsExtensions, 1);
		if (null != cipherSuites)
		{
			_os.write(cipherSuites, 2);
		}
		if (null != tlsVersions)
		{
			_os.write(tlsVersions, 3);
		}
	}

	static ArrayList<String> cache_cipherSuites;

	static ArrayList<String> cache_tlsVersions;

	public void readFrom(JceInputStream _is)
	{
		this.isTls = _is.read(this.isTls, 0, false);
		this.supportsTlsExtensions = _is.read(this.supportsTlsExtensions, 1, false);

		// The one-element list gives the reader a sample of the element type, String. It is built
		// on the first call and reused by every later call.
		if (cache_cipherSuites == null)
		{
			cache_cipherSuites = new ArrayList<String>();
			cache_cipherSuites.add("");
		}
		this.cipherSuites = (ArrayList<String>) _is.read(cache_cipherSuites, 2, false);

		if (cache_tlsVersions == null)
		{
			cache_tlsVersions = new ArrayList<String>();
			cache_tlsVersions.add("");
		}
		// Tag 3 uses the same sample pattern as tag 2. Both samples hold a String, so changing a
		// list's element type needs a matching sample.
		this.tlsVersions = (ArrayList<String>) _is.read(cache_tlsVersions, 3, false);
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level)
	{
		JceDisplayer jceDisplayer = new JceDisplayer(_os, _level);
		jceDisplayer.display(this.isTls, "isTls");
		jceDisplayer.display(this.supportsTlsExtensions, "supportsTlsExtensions");
		jceDisplayer.display(this.cipherSuites, "cipherSuites");
		jceDisplayer.display(this.tlsVersions, "tlsVersions");
	}

	/**
	 * The flag is true for each field except the last, marking where a separator follows in the
	 * single-line form.
	 */
	public void displaySimple(java.lang.StringBuilder _os, int _level)
	{
		JceDisplayer jceDisplayer = new JceDisplayer(_os, _level);
		jceDisplayer.displaySimple(this.isTls, true);
		jceDisplayer.displaySimple(this.supportsTlsExtensions, true);
		jceDisplayer.displaySimple(this.cipherSuites, true);
		jceDisplayer.displaySimple(this.tlsVersions, false);
	}
}
