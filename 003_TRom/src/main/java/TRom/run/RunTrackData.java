/*
 * Bundles one RunTrack with three lists, two of RunWayPoint and one of RunInSpeed, and moves them
 * through the JCE tagged format at tags 0 to 3. writeTo skips any null member. readFrom reads each
 * tag as optional, using static prototype objects that it creates on first use and then shares
 * across all instances. equals, clone and the display methods walk the same four members in the
 * same order.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RunTrackData extends JceStruct implements Cloneable {

	public RunTrack getStRunTrack() {
		return stRunTrack;
	}

	public void setStRunTrack(RunTrack stRunTrack) {
		this.stRunTrack = stRunTrack;
	}

	public ArrayList<RunWayPoint> getVRunWayPoint() {
		return vRunWayPoint;
	}

	public void setVRunWayPoint(ArrayList<RunWayPoint> vRunWayPoint) {
		this.vRunWayPoint = vRunWayPoint;
	}

	public ArrayList<RunInSpeed> getVRunInSpeed() {
		return vRunInSpeed;
	}

	public void setVRunInSpeed(ArrayList<RunInSpeed> vRunInSpeed) {
		this.vRunInSpeed = vRunInSpeed;
	}

	public ArrayList<RunWayPoint> getVRunWayPointTest() {
		return vRunWayPointTest;
	}

	public void setVRunWayPointTest(ArrayList<RunWayPoint> vRunWayPointTest) {
		this.vRunWayPointTest = vRunWayPointTest;
	}

	/**
	 * All members start null, so writing a fresh instance emits no tags at all until they are set.
	 */
	public RunTrackData() {
		this.stRunTrack = null;
		this.vRunWayPoint = null;
		this.vRunInSpeed = null;
		this.vRunWayPointTest = null;
	}

	public RunTrackData(RunTrack stRunTrack, ArrayList<RunWayPoint> vRunWayPoint, ArrayList<RunInSpeed> vRunInSpeed,
			ArrayList<RunWayPoint> vRunWayPointTest) {
		this.stRunTrack = stRunTrack;
		this.vRunWayPoint = vRunWayPoint;
		this.vRunInSpeed = vRunInSpeed;
		this.vRunWayPointTest = vRunWayPointTest;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		RunTrackData t = (RunTrackData) o;
		return (JceUtil.equals(this.stRunTrack, t.stRunTrack)) 
				&& (JceUtil.equals(this.vRunWayPoint, t.vRunWayPoint))
				&& (JceUtil.equals(this.vRunInSpeed, t.vRunInSpeed))
				&& (JceUtil.equals(this.vRunWayPointTest, t.vRunWayPointTest));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy from Object.clone: the clone shares the same RunTrack and list objects, so
	 * changing a list through one object is seen through the other.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // should not happen
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.stRunTrack) {
			_os.write(this.stRunTrack, 0);
		}
		if (null != this.vRunWayPoint) {
			_os.write(this.vRunWayPoint, 1);
		}
		if (null != this.vRunInSpeed) {
			_os.write(this.vRunInSpeed, 2);
		}
		if (null != this.vRunWayPointTest) {
			_os.write(this.vRunWayPointTest, 3);
		}
	}

	/**
	 * Each prototype list holds one element because generic types are erased at run time. An empty
	 * list could not show which element type to build, while the single RunWayPoint or RunInSpeed
	 * does.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		// The RunTrack prototype tells the stream which struct type to decode at tag 0.
		if (null == cache_stRunTrack) {
			cache_stRunTrack = new RunTrack();
		}
		this.stRunTrack = (RunTrack) _is.read(cache_stRunTrack, 0, false);
		if (null == cache_vRunWayPoint) {
			cache_vRunWayPoint = new ArrayList<RunWayPoint>();
			RunWayPoint wayPoint = new RunWayPoint();
			((ArrayList) cache_vRunWayPoint).add(wayPoint);
		}
		this.vRunWayPoint = (ArrayList) _is.read(cache_vRunWayPoint, 1, false);
		
		if (null == cache_vRunInSpeed) {
			cache_vRunInSpeed = new ArrayList<RunInSpeed>();
			RunInSpeed inSpeed = new RunInSpeed();
			((ArrayList) cache_vRunInSpeed).add(inSpeed);
		}
		this.vRunInSpeed = (ArrayList) _is.read(cache_vRunInSpeed, 2, false);
		
		// The test list reuses the RunWayPoint element type but has its own prototype and reads
		// tag 3.
		if (null == cache_vRunWayPointTest) {
			cache_vRunWayPointTest = new ArrayList<RunWayPoint>();
			RunWayPoint testWayPoint = new RunWayPoint();
			((ArrayList) cache_vRunWayPointTest).add(testWayPoint);
		}
		this.vRunWayPointTest = (ArrayList) _is.read(cache_vRunWayPointTest, 3, false);
		
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRunTrack, "stRunTrack");
		_ds.display(this.vRunWayPoint, "vRunWayPoint");
		_ds.display(this.vRunInSpeed, "vRunInSpeed");
		_ds.display(this.vRunWayPointTest, "vRunWayPointTest");
	}

	/**
	 * Only the last member passes false to displaySimple; the other three pass true.
	 */
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stRunTrack, true);
		_ds.displaySimple(this.vRunWayPoint, true);
		_ds.displaySimple(this.vRunInSpeed, true);
		_ds.displaySimple(this.vRunWayPointTest, false);
	}

	public RunTrack stRunTrack;

	public ArrayList<RunWayPoint> vRunWayPoint;

	public ArrayList<RunInSpeed> vRunInSpeed;

	public ArrayList<RunWayPoint> vRunWayPointTest;

	public String className() {
		return "TRom.run.RunTrackData";
	}

	public String fullClassName() {
		return "TRom.run.RunTrackData";
	}

	static RunTrack cache_stRunTrack;
	
	static ArrayList<RunWayPoint> cache_vRunWayPoint;
	
	static ArrayList<RunInSpeed> cache_vRunInSpeed;
	
	static ArrayList<RunWayPoint> cache_vRunWayPointTest;
}
