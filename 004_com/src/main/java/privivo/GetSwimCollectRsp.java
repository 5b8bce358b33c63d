/*
 * Carries the reply to a swim statistics request. Tag 0 holds an int return code and tag 1 an
 * optional SwimCollect struct. writeTo omits the struct when it is null. readFrom decodes tag 1
 * through a static template created on first use, which tells the stream which struct type to
 * build. display and displaySimple print both fields in tag order.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取游泳统计数据回复
 */
public final class GetSwimCollectRsp extends JceStruct implements Cloneable
{

	/**
	 * 返回码
	 */
	public int ret = 0;
	/**
	 * 游泳统计数据
	 */
	public SwimCollect collect = null;

	public String className()
	{
		return "privivo.GetSwimCollectRsp";
	}

	public String fullClassName()
	{
		return "privivo.GetSwimCollectRsp";
	}

	public GetSwimCollectRsp()
	{
	}

	public GetSwimCollectRsp(int ret, SwimCollect collect)
	{
		this.ret = ret;
		this.collect = collect;
	}

	public int getRet()
	{
		return ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public SwimCollect getCollect()
	{
		return collect;
	}

	public void setCollect(SwimCollect collect)
	{
		this.collect = collect;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetSwimCollectRsp t = (GetSwimCollectRsp) o;
		return (JceUtil.equals(this.ret, t.ret)) && (JceUtil.equals(this.collect, t.collect));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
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
		catch (CloneNotSupportedException ex)
		{
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.ret, 0);
		// The nested struct is written only when present, so a null collect leaves tag 1 out of
		// the message.
		if (null != this.collect)
		{
			_os.write(this.collect, 1);
		}
	}

	/**
	 * Class-wide template, created on the first readFrom and reused afterwards. It only tells the
	 * decoder what type to construct for tag 1.
	 */
	static privivo.SwimCollect cache_collect;

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 0, false);

		if (null == cache_collect)
		{
			cache_collect = new SwimCollect();
		}
		// The cast relies on the template being a SwimCollect. Tag 1 is optional because the call
		// passes false.
		this.collect = (SwimCollect) _is.read(cache_collect, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.collect, "collect");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		// The last field passes false, so no separator follows collect.
		_ds.displaySimple(this.collect, false);
	}

}
