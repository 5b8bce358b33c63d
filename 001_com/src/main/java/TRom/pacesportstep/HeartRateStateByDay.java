/*
 * Carries one day's heart-rate summary as a JCE struct: the minimum, maximum, average and static
 * rates, plus a list of sampled points. writeTo puts the four ints under tags 0 to 3 and the point
 * list under tag 4, and readFrom reads the same tags back, so the tag numbers in both methods must
 * stay in step. The static prototype list is built on the first readFrom and then shared by every
 * instance. display and displaySimple print the fields in the same tag order.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class HeartRateStateByDay extends JceStruct implements Cloneable{
	public HeartRateStateByDay() {

	}
	
	public String className() {
		return "TRom.HeartRateStateByDay";
	}
	public String fullClassName() {
		return "TRom.HeartRateStateByDay";
	}
	/**
	 * Stores the list reference as given, so later changes to the caller's list show through this
	 * object and go out on the next writeTo.
	 */
	public HeartRateStateByDay(int iMinRate, int iMaxRate, int iAvgRate, int iStaticRate, ArrayList<Integer>  vHeartRatePoints) {
		this.iMinRate = iMinRate;
		this.iMaxRate = iMaxRate;
		this.iAvgRate = iAvgRate;
		this.iStaticRate = iStaticRate;
		this.vHeartRatePoints = vHeartRatePoints;
	}
	public int iMinRate = 0;
	public int getIMinRate() {
		return iMinRate;
	}
	public void setIMinRate(int iMinRate) {	
		this.iMinRate = iMinRate;
	}
	public int iMaxRate = 0;
	public int getIMaxRate() {
		return iMaxRate;
	}
	public void setIMaxRate(int iMaxRate) {	
		this.iMaxRate = iMaxRate;
	}
	public int iAvgRate = 0;
	public int getIAvgRate() {
		return iAvgRate;
	}
	public void setIAvgRate(int iAvgRate) {	
		this.iAvgRate = iAvgRate;
	}
	public int iStaticRate = 0;
	public int getIStaticRate() {
		return iStaticRate;
	}
	public void setIStaticRate(int iStaticRate) {	
		this.iStaticRate = iStaticRate;
	}
	/**
	 * Null by default, and writeTo leaves tag 4 out while it stays null.
	 */
	public ArrayList<Integer>  vHeartRatePoints = null;
	public ArrayList<Integer>  getVHeartRatePoints() {
		return vHeartRatePoints;
	}
	public void setVHeartRatePoints(ArrayList<Integer>  vHeartRatePoints) {	
		this.vHeartRatePoints = vHeartRatePoints;
	}
	@Override
	public boolean equals(Object o) {
		if(o == null) {
            return false;
        }
		HeartRateStateByDay other = (HeartRateStateByDay)o;
		
		return (JceUtil.equals(this.iMinRate, other.iMinRate))
		  && (JceUtil.equals(this.iMaxRate, other.iMaxRate))
		  && (JceUtil.equals(this.iAvgRate, other.iAvgRate))
		  && (JceUtil.equals(this.iStaticRate, other.iStaticRate))
		  && (JceUtil.equals(this.vHeartRatePoints, other.vHeartRatePoints))
;
	}
	
	@Override
	public int hashCode() {
		try {
            throw new Exception("Need define key first!");
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        return 0;
	}
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch(CloneNotSupportedException ex) {
			assert false; 
		}
		return o;
	}
		
	public void writeTo(JceOutputStream _os) {
		_os.write(iMinRate, 0);		
		_os.write(iMaxRate, 1);		
		_os.write(iAvgRate, 2);		
		_os.write(iStaticRate, 3);
		// Only the list can be null, so only it is guarded; the four ints are always written, zero
		// included.
		if (null != this.vHeartRatePoints) {
			_os.write(vHeartRatePoints, 4);		
		}}
	
	/**
	 * Shared prototype whose only job is to tell the stream what type to decode tag 4 into.
	 */
	static ArrayList<Integer> cache_vHeartRatePoints;
		
    
    public void readFrom(JceInputStream _is) {
			// Each read is optional (false), and the field's current value is passed in as the
			// fallback for an absent tag.
			this.iMinRate = _is.read(iMinRate, 0, false);				
			this.iMaxRate = _is.read(iMaxRate, 1, false);				
			this.iAvgRate = _is.read(iAvgRate, 2, false);				
			this.iStaticRate = _is.read(iStaticRate, 3, false);			
			// Built once: a list holding a single Integer 0 gives the stream the element type for
			// the point list.
			if (null == cache_vHeartRatePoints) {
				cache_vHeartRatePoints = new ArrayList<Integer>();
				Integer _cache_element0 = 0;
				cache_vHeartRatePoints.add( _cache_element0 );
			}
			this.vHeartRatePoints = (ArrayList<Integer> ) _is.read(cache_vHeartRatePoints, 4, false);			
}
    
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iMinRate, "iMinRate");
		_ds.display(iMaxRate, "iMaxRate");
		_ds.display(iAvgRate, "iAvgRate");
		_ds.display(iStaticRate, "iStaticRate");
		_ds.display(vHeartRatePoints, "vHeartRatePoints");
;
		return;
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iMinRate, true);
		_ds.displaySimple(iMaxRate, true);
		_ds.displaySimple(iAvgRate, true);
		_ds.displaySimple(iStaticRate, true);
		_ds.displaySimple(vHeartRatePoints, false);
;
		return;
	}
	
}
