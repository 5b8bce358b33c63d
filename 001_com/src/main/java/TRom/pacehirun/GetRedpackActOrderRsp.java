/*
 * Models a reply with a result code, an order number string and a nested WXAppPayParam struct,
 * encoded as JCE tags 0, 1 and 2. writeTo always emits ret and emits the string and the nested
 * struct only when they are non-null. readFrom decodes the nested struct using a static
 * WXAppPayParam instance as its type sample, made on the first read.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRedpackActOrderRsp extends JceStruct implements Cloneable
{
	public int ret = 0;
	public String order_no = "";
	/**
	 * Null until it is set or decoded, and a null value means tag 2 is not written.
	 */
	public WXAppPayParam pay_param = null;

	public String className()
	{
		return "TRom.pacehirun.GetRedpackActOrderRsp";
	}

	public String fullClassName()
	{
		return "TRom.pacehirun.GetRedpackActOrderRsp";
	}

	public GetRedpackActOrderRsp()
	{
	}

	public GetRedpackActOrderRsp(int ret, String order_no, WXAppPayParam pay_param)
	{
		this.ret = ret;
		this.order_no = order_no;
		this.pay_param = pay_param;
	}

	public int getRet()
	{
		return this.ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public String getOrder_no()
	{
		return this.order_no;
	}

	public void setOrder_no(String order_no)
	{
		this.order_no = order_no;
	}

	public WXAppPayParam getPay_param()
	{
		return this.pay_param;
	}

	public void setPay_param(WXAppPayParam pay_param)
	{
		this.pay_param = pay_param;
	}

	public boolean equals(Object o)
	{
		if (null == o) {
			return false;
		}
		GetRedpackActOrderRsp t = (GetRedpackActOrderRsp)o;
		return (JceUtil.equals(this.ret, t.ret)) && (JceUtil.equals(this.order_no, t.order_no)) && (JceUtil.equals(this.pay_param, t.pay_param));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.ret, 0);
		// A null order_no is left out, so tag 1 is simply absent from the output.
		if (null != this.order_no) {
			_os.write(this.order_no, 1);
		}
		if (null != this.pay_param)
			_os.write(this.pay_param, 2);
	}

	/**
	 * Shared sample struct that tells the JCE reader which class to decode tag 2 into. It is
	 * created lazily and reused by all instances.
	 */
	static WXAppPayParam cache_pay_param = null;

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 0, false);

		this.order_no = _is.readString(1, false);
		// The sample is allocated only on the first readFrom, and every later read uses that same
		// object.
		if (cache_pay_param == null) {
			cache_pay_param = new WXAppPayParam();
		}
		// The decoded struct is cast back to WXAppPayParam and replaces the current pay_param.
		this.pay_param = ((WXAppPayParam)_is.read(cache_pay_param, 2, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.order_no, "order_no");
		_ds.display(this.pay_param, "pay_param");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.order_no, true);
		_ds.displaySimple(this.pay_param, false);
	}
}
