/*
 * Holds one HTTP response as a JCE struct so it can pass through JceOutputStream and
 * JceInputStream. It carries the request it answers, a status code, headers, a body, a message,
 * send and receive timestamps, a protocol and an error record. writeTo and readFrom pair each
 * field with a fixed tag from 0 to 8. readFrom builds nested structs from static template
 * instances that every HttpRsp shares. Getters, setters, equals, clone and the display methods all
 * work on the same public fields, which callers may also use directly.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * HTTP响应
 */
public final class HttpRsp extends JceStruct implements Cloneable {

	/**
	 * These static templates only tell readFrom which struct type to decode at tags 8, 2, 0, 3 and
	 * 7. Each is created the first time it is needed and is then shared by all instances.
	 */
	static JceException cache_exception;
	static Headers cache_headers;
	static HttpReq cache_request;
	static HttpRspBody cache_rspBody;
	static Protocol cache_protocol;
	public HttpReq request = null;
	public int code = 0;
	public Headers headers = null;
	public HttpRspBody rspBody = null;
	/**
	 * Defaults to an empty string rather than null, so a newly built response still writes tag 4.
	 */
	public String msg = "";
	public long sentRequestAtMillis = 0L;
	public long receivedResponseAtMillis = 0L;
	public Protocol protocol = null;
	public JceException exception = null;

	public HttpRsp() {
	}

	/**
	 * Stores every argument as given, references included, so the caller's request, headers and
	 * body objects are shared with this response.
	 */
	public HttpRsp(HttpReq httpReq, int code, Headers headers,
			HttpRspBody httpRspBody, String msg, long sentRequestAtMillis,
			long receivedResponseAtMillis, Protocol protocol,
			JceException exception) {
		this.request = httpReq;
		this.code = code;
		this.headers = headers;
		this.rspBody = httpRspBody;
		this.msg = msg;
		this.sentRequestAtMillis = sentRequestAtMillis;
		this.receivedResponseAtMillis = receivedResponseAtMillis;
		this.protocol = protocol;
		this.exception = exception;
	}

	public HttpReq getRequest() {
		return request;
	}

	public void setRequest(HttpReq request) {
		this.request = request;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Headers getHeaders() {
		return headers;
	}

	public void setHeaders(Headers headers) {
		this.headers = headers;
	}

	public HttpRspBody getRspBody() {
		return rspBody;
	}

	public void setRspBody(HttpRspBody rspBody) {
		this.rspBody = rspBody;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public long getSentRequestAtMillis() {
		return sentRequestAtMillis;
	}

	public void setSentRequestAtMillis(long sentRequestAtMillis) {
		this.sentRequestAtMillis = sentRequestAtMillis;
	}

	public long getReceivedResponseAtMillis() {
		return receivedResponseAtMillis;
	}

	public void setReceivedResponseAtMillis(long receivedResponseAtMillis) {
		this.receivedResponseAtMillis = receivedResponseAtMillis;
	}

	public Protocol getProtocol() {
		return protocol;
	}

	public void setProtocol(Protocol protocol) {
		this.protocol = protocol;
	}

	public JceException getException() {
		return exception;
	}

	public void setException(JceException exception) {
		this.exception = exception;
	}

	/**
	 * Returns false for null. Otherwise it returns true only when all nine fields match under
	 * JceUtil.equals, including the nested structs and both timestamps.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		HttpRsp stuSet = (HttpRsp) o;
		return JceUtil.equals(this.request, stuSet.request)
				&& JceUtil.equals(this.code, stuSet.code)
				&& JceUtil.equals(this.headers, stuSet.headers)
				&& JceUtil.equals(this.rspBody, stuSet.rspBody)
				&& JceUtil.equals(this.msg, stuSet.msg)
				&& JceUtil.equals(this.sentRequestAtMillis,
						stuSet.sentRequestAtMillis)
				&& JceUtil.equals(this.receivedResponseAtMillis,
						stuSet.receivedResponseAtMillis)
				&& JceUtil.equals(this.protocol, stuSet.protocol)
				&& JceUtil.equals(this.exception, stuSet.exception);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Copies through super.clone. The class implements Cloneable, so the catch branch is not
	 * expected to run; if it did, null would be returned.
	 */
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
	 * The tags 0 to 8 here must match readFrom and any peer that decodes this struct, or data
	 * written one way cannot be read the other. Null object fields are left out, while code and
	 * both timestamps are always written. A default instance therefore emits only tags 1, 4, 5 and
	 * 6.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.request != null) {
			_os.write(this.request, 0);
		}
		_os.write(this.code, 1);
		if (this.headers != null) {
			_os.write(this.headers, 2);
		}
		if (this.rspBody != null) {
			_os.write(this.rspBody, 3);
		}
		if (this.msg != null) {
			_os.write(this.msg, 4);
		}
		_os.write(this.sentRequestAtMillis, 5);
		_os.write(this.receivedResponseAtMillis, 6);
		if (this.protocol != null) {
			_os.write(this.protocol, 7);
		}
		if (this.exception != null) {
			_os.write(this.exception, 8);
		}
	}

	/**
	 * Every tag is read as optional. For primitives, the current field value is passed in as the
	 * fallback that is kept when the tag is absent. Each template is created before its first use
	 * because the stream needs an instance to know which type to decode.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_request == null) {
			cache_request = new HttpReq();
		}
		this.request = ((HttpReq) _is.read(cache_request, 0, false));
		this.code = _is.read(this.code, 1, false);
		if (cache_headers == null) {
			cache_headers = new Headers();
		}
		this.headers = ((Headers) _is.read(cache_headers, 2, false));
		if (cache_rspBody == null) {
			cache_rspBody = new HttpRspBody();
		}
		this.rspBody = ((HttpRspBody) _is.read(cache_rspBody, 3, false));
		this.msg = _is.readString(4, false);
		this.sentRequestAtMillis = _is.read(this.sentRequestAtMillis, 5, false);
		this.receivedResponseAtMillis = _is.read(
				this.receivedResponseAtMillis, 6, false);
		if (cache_protocol == null) {
			cache_protocol = new Protocol();
		}
		this.protocol = ((Protocol) _is.read(cache_protocol, 7, false));
		if (cache_exception == null) {
			cache_exception = new JceException();
		}
		this.exception = ((JceException) _is.read(cache_exception, 8, false));
	}

	/**
	 * Writes each field with its name at the given indent level, in tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.request, "request");
		_ds.display(this.code, "code");
		_ds.display(this.headers, "headers");
		_ds.display(this.rspBody, "rspBody");
		_ds.display(this.msg, "msg");
		_ds.display(this.sentRequestAtMillis, "sentRequestAtMillis");
		_ds.display(this.receivedResponseAtMillis, "receivedResponseAtMillis");
		_ds.display(this.protocol, "protocol");
		_ds.display(this.exception, "exception");
	}

	/**
	 * Writes the values without names. The flag requests a separator after a value and is false
	 * only for exception, the last value, so no separator trails the line.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.request, true);
		_ds.displaySimple(this.code, true);
		_ds.displaySimple(this.headers, true);
		_ds.displaySimple(this.rspBody, true);
		_ds.displaySimple(this.msg, true);
		_ds.displaySimple(this.sentRequestAtMillis, true);
		_ds.displaySimple(this.receivedResponseAtMillis, true);
		_ds.displaySimple(this.protocol, true);
		_ds.displaySimple(this.exception, false);
	}

	/**
	 * Both methods return the same package-qualified string that identifies this struct type.
	 */
	public String className() {
		return "HttpData.HttpRsp";
	}

	public String fullClassName() {
		return "HttpData.HttpRsp";
	}
}
