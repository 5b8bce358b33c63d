/*
 * Describes one HTTP request as a Jce struct: URL and method strings, a nested Headers struct, a
 * nested HttpReqBody struct and a WebSocket flag byte. writeTo emits the fields under tags 0
 * through 4 in field order, skipping any null field; the byte is always written. readFrom reads
 * the same tags, so each tag number in one method must match the other. The nested structs write
 * themselves under tags 2 and 3, and the static cache objects act as type samples when they are
 * read back.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * HTTP 请求的协议结构
 */
public final class HttpReq extends JceStruct implements Cloneable
{

	//请求的url
	public String sUrl = "";

	//请求的方法  GET、POST ......
	public String sMethod = "";

	// 请求的头
	public Headers headers = null;

	// 请求的包体
	public HttpReqBody reqBody = null;

	// 是否为建立websocket链接的请求
	public byte isWebSocket = 0;

	public HttpReq()
	{
	}

	public String className()
	{
		return "HttpData.HttpReq";
	}

	public String fullClassName()
	{
		return "HttpData.HttpReq";
	}

	public String getSUrl()
	{
		return sUrl;
	}

	public void setSUrl(String sUrl)
	{
		this.sUrl = sUrl;
	}

	public String getSMethod()
	{
		return sMethod;
	}

	public void setSMethod(String sMethod)
	{
		this.sMethod = sMethod;
	}

	public Headers getHeaders()
	{
		return headers;
	}

	public void setHeaders(Headers headers)
	{
		this.headers = headers;
	}

	public HttpReqBody getReqBody()
	{
		return reqBody;
	}

	public void setReqBody(HttpReqBody reqBody)
	{
		this.reqBody = reqBody;
	}

	public byte getIsWebSocket()
	{
		return isWebSocket;
	}

	public void setIsWebSocket(byte isWebSocket)
	{
		this.isWebSocket = isWebSocket;
	}

	public HttpReq(String sUrl, String sMethod, Headers headers, HttpReqBody reqBody, byte isWebSocket)
	{
		this.sUrl = sUrl;
		this.sMethod = sMethod;
		this.headers = headers;
		this.reqBody = reqBody;
		this.isWebSocket = isWebSocket;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		// The cast has no type check. The nested headers and body take part in the comparison
		// through JceUtil.equals.
		HttpReq t = (HttpReq) o;
		return (JceUtil.equals(this.sUrl, t.sUrl) && JceUtil.equals(this.sMethod, t.sMethod)
				&& JceUtil.equals(this.headers, t.headers) && JceUtil.equals(this.reqBody, t.reqBody)
				&& JceUtil.equals(this.isWebSocket, t.isWebSocket));
	}

	/**
	 * Always returns 0, printing a stack trace on each call.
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
		if (null != sUrl)
		{
			_os.write(sUrl, 0);
		}
		if (null != sMethod)
		{
			_os.write(sMethod, 1);
		}
		if (null != headers)
		{
			_os.write(headers, 2);
		}
		if (null != reqBody)
		{
			_os.write(reqBody, 3);
		}
		// The flag is a primitive and cannot be null, so tag 4 is written even when its value is
		// 0.
		_os.write(isWebSocket, 4);
	}

	static Headers cache_headers;

	static HttpReqBody cache_reqBody;

	public void readFrom(JceInputStream _is)
	{
		this.sUrl = _is.readString(0, false);
		this.sMethod = _is.readString(1, false);
		// Created on the first read and shared by every instance as the sample object that tells
		// the reader which struct type sits under tag 2.
		if (cache_headers == null)
		{
			cache_headers = new Headers();
		}
		this.headers = (Headers) _is.read(cache_headers, 2, false);

		if (cache_reqBody == null)
		{
			cache_reqBody = new HttpReqBody();
		}
		this.reqBody = (HttpReqBody) _is.read(cache_reqBody, 3, false);

		// The current value is the fallback when tag 4 is absent.
		this.isWebSocket = _is.read(this.isWebSocket, 4, false);
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level)
	{
		JceDisplayer jceDisplayer = new JceDisplayer(_os, _level);
		jceDisplayer.display(this.sUrl, "sUrl");
		jceDisplayer.display(this.sMethod, "sMethod");
		jceDisplayer.display(this.headers, "headers");
		jceDisplayer.display(this.reqBody, "reqBody");
		jceDisplayer.display(this.isWebSocket, "isWebSocket");
	}

	/**
	 * Each field except the last passes true, marking where a separator follows.
	 */
	public void displaySimple(java.lang.StringBuilder _os, int _level)
	{
		JceDisplayer jceDisplayer = new JceDisplayer(_os, _level);
		jceDisplayer.displaySimple(this.sUrl, true);
		jceDisplayer.displaySimple(this.sMethod, true);
		jceDisplayer.displaySimple(this.headers, true);
		jceDisplayer.displaySimple(this.reqBody, true);
		jceDisplayer.displaySimple(this.isWebSocket, false);
	}
}
