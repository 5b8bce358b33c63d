/*
 * Carries a response made of an int ret and one nested ActReport struct, and converts it to and
 * from the JCE tagged format under tags 0 and 1, with display helpers for logging.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActReportRsp extends JceStruct implements Cloneable
{
	public int ret = 0;
	public ActReport report = null;

	public GetActReportRsp()
	{
	}

	public GetActReportRsp(int ret, ActReport report)
	{
		this.ret = ret;
		this.report = report;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetActReportRsp other = (GetActReportRsp) o;
		return (JceUtil.equals(ret, other.ret) && JceUtil.equals(report, other.report));
	}

	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy: the clone shares the same report object as the original.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 0);
		// The report is written only when non-null, so a response without one holds tag 0 alone.
		if (null != this.report)
		{
			_os.write(report, 1);
		}
	}

	/**
	 * Static prototype shared by every instance and built on the first readFrom; it is passed to
	 * the stream to indicate which struct type to decode at tag 1.
	 */
	static ActReport cache_report;

	public void readFrom(JceInputStream _is)
	{
		// The current ret is the fallback, so a missing tag 0 leaves ret as it was, which is 0 on
		// a new object.
		ret = _is.read(ret, 0, false);
		if (null == cache_report)
		{
			cache_report = new ActReport();
		}
		report = (ActReport) _is.read(cache_report, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(report, "report");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(report, false);
	}

	public String className()
	{
		return "TRom.pacehirun.GetActReportRsp";
	}

	public String fullClassName()
	{
		return "TRom.pacehirun.GetActReportRsp";
	}

	public int getRet()
	{
		return ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public ActReport getReport()
	{
		return report;
	}

	public void setReport(ActReport report)
	{
		this.report = report;
	}

}
