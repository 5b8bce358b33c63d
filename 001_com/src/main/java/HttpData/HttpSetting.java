/*
 * Bundles client connection settings as a JCE struct: three timeouts, SSL parameters, a list of
 * connection specs, a proxy URL with a port, and client information. writeTo and readFrom map
 * these eight fields to tags 0 to 7 in declaration order. readFrom decodes nested values using
 * static templates that every HttpSetting shares. Timeouts and port are primitives and are always
 * encoded; object fields are encoded only when non-null.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class HttpSetting extends JceStruct implements Cloneable {
	/**
	 * Templates used only by readFrom to tell the stream which types sit at tags 4, 3 and 7. Each
	 * is created the first time it is needed and is not replaced afterward.
	 */
	static ArrayList<ConnectionSpec> cache_vConnectionSpecs;
	static SSLParcelParam cache_sslParcelParam;
	static ClientInfo cache_clientInf;
	/**
	 * The three timeouts are written at tags 0, 1 and 2 respectively. The code here attaches no
	 * unit to them.
	 */
	public long readTimeOut = 0L;
	public long writeTimeOut = 0L;
	public long connTimeOut = 0L;
	public SSLParcelParam sslParcelParam = null;
	public ArrayList<ConnectionSpec> vConnectionSpecs = null;

	/**
	 * Starts as an empty string, so tag 5 is written even when no proxy is set. The port sits
	 * beside it at tag 6.
	 */
	public String proxy_url = "";
	public int port = 0;
	public ClientInfo clientInf = null;

	public HttpSetting() {
	}

	/**
	 * Keeps every argument as passed, so the list and the nested structs stay shared with the
	 * caller. Changing that list later also changes this setting.
	 */
	public HttpSetting(long readTimeOut, long writeTimeOut, long connTimeOut,
			SSLParcelParam sslParcelParam,
			ArrayList<ConnectionSpec> vConnectionSpecs, String proxy_url,
			int port, ClientInfo clientInf) {
		this.readTimeOut = readTimeOut;
		this.writeTimeOut = writeTimeOut;
		this.connTimeOut = connTimeOut;
		this.sslParcelParam = sslParcelParam;
		this.vConnectionSpecs = vConnectionSpecs;
		this.proxy_url = proxy_url;
		this.port = port;
		this.clientInf = clientInf;
	}

	public long getReadTimeOut() {
		return readTimeOut;
	}

	public void setReadTimeOut(long readTimeOut) {
		this.readTimeOut = readTimeOut;
	}

	public long getWriteTimeOut() {
		return writeTimeOut;
	}

	public void setWriteTimeOut(long writeTimeOut) {
		this.writeTimeOut = writeTimeOut;
	}

	public long getConnTimeOut() {
		return connTimeOut;
	}

	public void setConnTimeOut(long connTimeOut) {
		this.connTimeOut = connTimeOut;
	}

	public SSLParcelParam getSslParcelParam() {
		return sslParcelParam;
	}

	public void setSslParcelParam(SSLParcelParam sslParcelParam) {
		this.sslParcelParam = sslParcelParam;
	}

	public ArrayList<ConnectionSpec> getVConnectionSpecs() {
		return vConnectionSpecs;
	}

	public void setVConnectionSpecs(ArrayList<ConnectionSpec> vConnectionSpecs) {
		this.vConnectionSpecs = vConnectionSpecs;
	}

	public String getProxy_url() {
		return proxy_url;
	}

	public void setProxy_url(String proxy_url) {
		this.proxy_url = proxy_url;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public ClientInfo getClientInf() {
		return clientInf;
	}

	public void setClientInf(ClientInfo clientInf) {
		this.clientInf = clientInf;
	}

	/**
	 * Returns false for null. Otherwise all eight fields must match under JceUtil.equals; the spec
	 * list is compared through its own equals, which for ArrayList checks the elements in order.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		HttpSetting stuSet = (HttpSetting) o;
		return JceUtil.equals(this.readTimeOut, stuSet.readTimeOut)
				&& JceUtil.equals(this.writeTimeOut, stuSet.writeTimeOut)
				&& JceUtil.equals(this.connTimeOut, stuSet.connTimeOut)
				&& JceUtil.equals(this.sslParcelParam, stuSet.sslParcelParam)
				&& JceUtil.equals(this.vConnectionSpecs,
						stuSet.vConnectionSpecs)
				&& JceUtil.equals(this.proxy_url, stuSet.proxy_url)
				&& JceUtil.equals(this.port, stuSet.port)
				&& JceUtil.equals(this.clientInf, stuSet.clientInf);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	/**
	 * Tag numbers must stay in step with readFrom. A default instance writes tags 0, 1, 2, 5 and
	 * 6: the three zero timeouts, the empty proxy URL and port 0. The null SSL parameters, spec
	 * list and client info are skipped.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.readTimeOut, 0);
		_os.write(this.writeTimeOut, 1);
		_os.write(this.connTimeOut, 2);
		if (this.sslParcelParam != null) {
			_os.write(this.sslParcelParam, 3);
		}
		if (this.vConnectionSpecs != null) {
			_os.write(this.vConnectionSpecs, 4);
		}
		if (this.proxy_url != null) {
			_os.write(this.proxy_url, 5);
		}
		_os.write(this.port, 6);
		if (this.clientInf != null) {
			_os.write(this.clientInf, 7);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The current values act as fallbacks, so a stream without tag 0, 1 or 2 leaves the
		// matching timeout unchanged.
		this.readTimeOut = _is.read(this.readTimeOut, 0, false);
		this.writeTimeOut = _is.read(this.writeTimeOut, 1, false);
		this.connTimeOut = _is.read(this.connTimeOut, 2, false);
		if (cache_sslParcelParam == null) {
			cache_sslParcelParam = new SSLParcelParam();
		}
		this.sslParcelParam = ((SSLParcelParam) _is.read(cache_sslParcelParam,
				3, false));
		// The single ConnectionSpec in the template list serves as the element type for the list
		// decoded at tag 4.
		if (cache_vConnectionSpecs == null) {
			cache_vConnectionSpecs = new ArrayList<>();
			ConnectionSpec _vConnectionSpecs = new ConnectionSpec();
			cache_vConnectionSpecs.add(_vConnectionSpecs);
		}
		this.vConnectionSpecs = ((ArrayList) _is.read(cache_vConnectionSpecs, 4, false));
		this.proxy_url = _is.readString(5, false);
		this.port = _is.read(this.port, 6, false);
		if (cache_clientInf == null) {
			cache_clientInf = new ClientInfo();
		}
		this.clientInf = ((ClientInfo) _is.read(cache_clientInf, 7, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.readTimeOut, "readTimeOut");
		_ds.display(this.writeTimeOut, "writeTimeOut");
		_ds.display(this.connTimeOut, "connTimeOut");
		_ds.display(this.sslParcelParam, "sslParcelParam");
		_ds.display(this.vConnectionSpecs, "vConnectionSpecs");
		_ds.display(this.proxy_url, "proxy_url");
		_ds.display(this.port, "port");
		_ds.display(this.clientInf, "clientInf");
	}

	/**
	 * Values come out in tag order without names. Only clientInf, the last value, is passed false,
	 * so nothing trails it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.readTimeOut, true);
		_ds.displaySimple(this.writeTimeOut, true);
		_ds.displaySimple(this.connTimeOut, true);
		_ds.displaySimple(this.sslParcelParam, true);
		_ds.displaySimple(this.vConnectionSpecs, true);
		_ds.displaySimple(this.proxy_url, true);
		_ds.displaySimple(this.port, true);
		_ds.displaySimple(this.clientInf, false);
	}

	public String className() {
		return "HttpData.HttpSetting";
	}

	public String fullClassName() {
		return "HttpData.HttpSetting";
	}
}
