/*
 * Bundles one RunTrack summary with three lists, two of RunWayPoint and one of RunInSpeed, and
 * moves them through the JCE tagged format under tags 0 to 3. writeTo omits any member that is
 * null. readFrom decodes against four static prototypes, each built on first use, that tell the
 * stream which struct or element type to expect. equals, hashCode, clone and the display methods
 * follow the same pattern as RunTrack.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RunTrackData extends JceStruct implements Cloneable
{

	/**
	 * Prototypes for readFrom; each list holds one default element so the stream can learn the
	 * element type, and once created they are shared by all instances.
	 */
	static RunTrack cache_stRunTrack;
	static ArrayList<RunWayPoint> cache_vRunWayPoint;
	static ArrayList<RunInSpeed> cache_vRunInSpeed;
	static ArrayList<RunWayPoint> cache_vRunWayPointTest;

	public String className()
	{
		return "TRom.RunTrackData";
	}

	public String fullClassName()
	{
		return "TRom.RunTrackData";
	}

	/**
	 * Unlike RunTrack, every member starts null, so a fresh object writes no tags at all.
	 */
	public RunTrackData()
	{
		stRunTrack = null;
		vRunWayPoint = null;
		vRunInSpeed = null;
		vRunWayPointTest = null;
	}

	/**
	 * Stores the given track and lists by reference, without copying them.
	 */
	public RunTrackData(RunTrack stRunTrack, ArrayList<RunWayPoint> vRunWayPoint, ArrayList<RunInSpeed> vRunInSpeed, ArrayList<RunWayPoint> vRunWayPointTest)
	{
		this.stRunTrack = stRunTrack;
		this.vRunWayPoint = vRunWayPoint;
		this.vRunInSpeed = vRunInSpeed;
		this.vRunWayPointTest = vRunWayPointTest;
	}

	public RunTrack getStRunTrack()
	{
		return stRunTrack;
	}

	public void setStRunTrack(RunTrack stRunTrack)
	{
		this.stRunTrack = stRunTrack;
	}

	public ArrayList<RunWayPoint> getVRunWayPoint()
	{
		return vRunWayPoint;
	}

	public void setVRunWayPoint(ArrayList<RunWayPoint> vRunWayPoint)
	{
		this.vRunWayPoint = vRunWayPoint;
	}

	public ArrayList<RunInSpeed> getVRunInSpeed()
	{
		return vRunInSpeed;
	}

	public void setVRunInSpeed(ArrayList<RunInSpeed> vRunInSpeed)
	{
		this.vRunInSpeed = vRunInSpeed;
	}

	public ArrayList<RunWayPoint> getVRunWayPointTest()
	{
		return vRunWayPointTest;
	}

	public void setVRunWayPointTest(ArrayList<RunWayPoint> vRunWayPointTest)
	{
		this.vRunWayPointTest = vRunWayPointTest;
	}

	/**
	 * A null argument gives false, and any other object is cast, so a different class raises
	 * ClassCastException; the four members are compared through JceUtil.equals.
	 */
	public boolean equals(Object o)
	{
		boolean ret = false;
		if(o != null)
		{
			RunTrackData t = (RunTrackData)o;
			ret = JceUtil.equals(stRunTrack, t.stRunTrack) && JceUtil.equals(vRunWayPoint, t.vRunWayPoint) && JceUtil.equals(vRunInSpeed, t.vRunInSpeed) && JceUtil.equals(vRunWayPointTest, t.vRunWayPointTest);
		}
		return ret;
	}

	/**
	 * Returns the same constant-zero hash as RunTrack and prints a stack trace on each call.
	 */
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
	 * Adds no copying of the track or lists beyond what super.clone() does; a
	 * CloneNotSupportedException trips the assertion when assertions are enabled and otherwise
	 * yields null.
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
		if(null != stRunTrack)
			_os.write(stRunTrack, 0);
		if(null != vRunWayPoint)
			_os.write(vRunWayPoint, 1);
		if(null != vRunInSpeed)
			_os.write(vRunInSpeed, 2);
		if(null != vRunWayPointTest)
			_os.write(vRunWayPointTest, 3);
	}

	/**
	 * Reads tags 0 to 3, none of them required; the casts turn the stream's Object result back
	 * into the declared types.
	 */
	public void readFrom(JceInputStream _is)
	{
		if(cache_stRunTrack == null)
		{
			cache_stRunTrack = new RunTrack();
		}
		stRunTrack = (RunTrack)_is.read(cache_stRunTrack, 0, false);
		if(cache_vRunWayPoint == null)
		{
			cache_vRunWayPoint = new ArrayList<RunWayPoint>();
			RunWayPoint wayPoint = new RunWayPoint();
			cache_vRunWayPoint.add(wayPoint);
		}
		vRunWayPoint = (ArrayList<RunWayPoint>)_is.read(cache_vRunWayPoint, 1, false);
		if(cache_vRunInSpeed == null)
		{
			cache_vRunInSpeed = new ArrayList<RunInSpeed>();
			RunInSpeed inSpeed = new RunInSpeed();
			cache_vRunInSpeed.add(inSpeed);
		}
		vRunInSpeed = (ArrayList<RunInSpeed>)_is.read(cache_vRunInSpeed, 2, false);
		if(cache_vRunWayPointTest == null)
		{
			cache_vRunWayPointTest = new ArrayList<RunWayPoint>();
			RunWayPoint testPoint = new RunWayPoint();
			cache_vRunWayPointTest.add(testPoint);
		}
		vRunWayPointTest = (ArrayList<RunWayPoint>)_is.read(cache_vRunWayPointTest, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stRunTrack, "stRunTrack");
		_ds.display(vRunWayPoint, "vRunWayPoint");
		_ds.display(vRunInSpeed, "vRunInSpeed");
		_ds.display(vRunWayPointTest, "vRunWayPointTest");
	}

	/**
	 * The flag is false only for the final list.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stRunTrack, true);
		_ds.displaySimple(vRunWayPoint, true);
		_ds.displaySimple(vRunInSpeed, true);
		_ds.displaySimple(vRunWayPointTest, false);
	}


	public RunTrack stRunTrack;
	public ArrayList<RunWayPoint> vRunWayPoint;
	public ArrayList<RunInSpeed> vRunInSpeed;
	public ArrayList<RunWayPoint> vRunWayPointTest;
}
