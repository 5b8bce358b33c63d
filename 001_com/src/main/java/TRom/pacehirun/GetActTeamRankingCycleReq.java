/*
 * Carries an activity id and a cycle time as two longs in a JCE struct. writeTo encodes them under
 * tags 0 and 1, and readFrom decodes the same tags as optional, keeping each field's existing
 * value when its tag is absent. equals compares both fields, and the display methods render them
 * as labelled or bare text.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActTeamRankingCycleReq extends JceStruct implements Cloneable
{
	public long	act_id;
	/**
	 * Starts at 0 and is sent as tag 1 even when 0, since writeTo has no condition on it.
	 */
	public long	cycle_time;

	
    public String className() {
        return "pacehirun.GetActTeamRankingCycleReq";
    }

    
    public String fullClassName() {
        return "pacehirun.GetActTeamRankingCycleReq";
    }

    
    public GetActTeamRankingCycleReq() {
        this.act_id = 0L;
        this.cycle_time = 0L;
    }

    
    public GetActTeamRankingCycleReq(long act_id, long cycle_time) {
        this.act_id = act_id;
        this.cycle_time = cycle_time;
    }

    
    public long getAct_id() {
        return act_id;
    }
    
    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }

    
    public long getCycle_time() {
        return cycle_time;
    }
    
    public void setCycle_time(long cycle_time) {
        this.cycle_time = cycle_time;
    }


    
    public boolean equals(Object o) {
        if (o == null)
            return false;

        GetActTeamRankingCycleReq t = (GetActTeamRankingCycleReq) o;
        return (JceUtil.equals(this.act_id, t.act_id))
            && (JceUtil.equals(this.cycle_time, t.cycle_time));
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
            assert false;
        }
        return o;
    }


    
    public void writeTo(JceOutputStream _os) {
        // Both longs are written without a zero check, so tags 0 and 1 appear in every encoding.
        _os.write(this.act_id, 0);
        _os.write(this.cycle_time, 1);
    }

    
    public void readFrom(JceInputStream _is) {
        // The read order follows the write order, and each tag must stay paired with the same
        // field in both methods or values land in the wrong field.
        this.act_id = _is.read(this.act_id, 0, false);
        this.cycle_time = _is.read(this.cycle_time, 1, false);
    }

    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.act_id, "act_id");
        _ds.display(this.cycle_time, "cycle_time");
    }

    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true is passed after act_id and false after cycle_time, the last field.
        _ds.displaySimple(this.act_id, true);
        _ds.displaySimple(this.cycle_time, false);
    }

	
}
