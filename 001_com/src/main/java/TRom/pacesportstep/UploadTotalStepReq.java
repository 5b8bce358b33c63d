/*
 * Carries a step-upload request as a tagged JCE struct: a base info block, an account info block,
 * a timestamp and two step counts. writeTo emits the fields under tags 0 to 4, and readFrom reads
 * them back under the same tags, so the field tags in the two methods must change together. The
 * two nested info objects are skipped on write when null, while the three numbers are always
 * written. display and displaySimple print the same fields in the same order.
 */
package TRom.pacesportstep;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UploadTotalStepReq extends JceStruct implements Cloneable
{
	/**
	 * Goes out under tag 0; it stays null until set, and writeTo then omits it.
	 */
	public RomBaseInfo stRomBaseInfo = null;
	public RomAccountInfo stRomAccountInfo = null;
	public long timeStamp = 0;
	public int BJTZStep = 0;
	public int OtherTZStep = 0;

	public UploadTotalStepReq()
	{
		
	}

	public UploadTotalStepReq(RomBaseInfo stRomBaseInfo,RomAccountInfo stRomAccountInfo,long timeStamp,int BJTZStep,int OtherTZStep)
	{
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.timeStamp = timeStamp;
		this.BJTZStep = BJTZStep;
		this.OtherTZStep = OtherTZStep;
	}

	public String className()
	{
		return "TRom.UploadTotalStepReq";
	}

	public String fullClassName()
	{
		return "TRom.UploadTotalStepReq";
	}

	public RomBaseInfo getStRomBaseInfo()
	{
		return stRomBaseInfo;
	}

	public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
	{
		this.stRomBaseInfo = stRomBaseInfo;
	}

	public RomAccountInfo getStRomAccountInfo()
	{
		return stRomAccountInfo;
	}

	public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo)
	{
		this.stRomAccountInfo = stRomAccountInfo;
	}

	public long getTimeStamp()
	{
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp)
	{
		this.timeStamp = timeStamp;
	}

	public int getBJTZStep()
	{
		return BJTZStep;
	}

	public void setBJTZStep(int BJTZStep)
	{
		this.BJTZStep = BJTZStep;
	}

	public int getOtherTZStep()
	{
		return OtherTZStep;
	}

	public void setOtherTZStep(int OtherTZStep)
	{
		this.OtherTZStep = OtherTZStep;
	}

	public boolean equals(Object o)
	{
		if(null == o)
			return false;

		UploadTotalStepReq t = (UploadTotalStepReq) o;
		// Two requests are equal only when all five fields match, with the nested structs also
		// compared through JceUtil.equals.
		return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo)
			&& JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo)
			&& JceUtil.equals(this.timeStamp, t.timeStamp)
			&& JceUtil.equals(this.BJTZStep, t.BJTZStep)
			&& JceUtil.equals(this.OtherTZStep, t.OtherTZStep));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a shallow copy, so the copy shares the same RomBaseInfo and
	 * RomAccountInfo objects with the original.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if(null != this.stRomBaseInfo)
		{
		    _os.write(this.stRomBaseInfo, 0);
		}
		if(null != this.stRomAccountInfo)
		{
		    _os.write(this.stRomAccountInfo, 1);
		}
		// Primitives have no null state, so these three are written on every call, zeros included.
		_os.write(this.timeStamp, 2);
		_os.write(this.BJTZStep, 3);
		_os.write(this.OtherTZStep, 4);
	}

	/**
	 * Shared by every instance: each is created on the first readFrom and then passed to the
	 * stream as the type template for its nested struct read.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static RomAccountInfo cache_stRomAccountInfo;
	public void readFrom(JceInputStream _is)
	{
		if(null == cache_stRomBaseInfo)
		{
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		// The false argument marks the tag optional; tags 0 to 4 here must equal the ones used in
		// writeTo.
		this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);

		if(null == cache_stRomAccountInfo)
		{
			cache_stRomAccountInfo = new RomAccountInfo();
		}
		this.stRomAccountInfo = (RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);
		// Each primitive read passes the field's current value along with its tag, which on a new
		// instance is 0.
		this.timeStamp = _is.read(this.timeStamp, 2, false);
		this.BJTZStep = _is.read(this.BJTZStep, 3, false);
		this.OtherTZStep = _is.read(this.OtherTZStep, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stRomAccountInfo, "stRomAccountInfo");
		_ds.display(this.timeStamp, "timeStamp");
		_ds.display(this.BJTZStep, "BJTZStep");
		_ds.display(this.OtherTZStep, "OtherTZStep");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field except the last one, OtherTZStep.
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stRomAccountInfo, true);
		_ds.displaySimple(this.timeStamp, true);
		_ds.displaySimple(this.BJTZStep, true);
		_ds.displaySimple(this.OtherTZStep, false);
	}
}
