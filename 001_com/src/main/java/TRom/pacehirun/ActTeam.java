/*
 * Holds a team's id and name, encoded under JCE tag 0 for the id and tag 1 for the name; writeTo
 * and readFrom use the same tag numbers, and equals compares both fields.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActTeam extends JceStruct implements Cloneable{
	public long team_id;
	public String team_name;
	
	public String className() {
		return "pacehirun.ActTeam";
	}

	public String fullClassName() {
		return "pacehirun.ActTeam";
	}
	
	public ActTeam() {
		this.team_id = 0L;
		// The empty-string default means writeTo emits tag 1 for a default-built team; only an
		// explicit null name is left out.
		this.team_name = "";
	}

	public ActTeam(long team_id, String team_name) {
		super();
		this.team_id = team_id;
		this.team_name = team_name;
	}
	
	public long getTeam_id() {
		return team_id;
	}

	public void setTeam_id(long team_id) {
		this.team_id = team_id;
	}
	
	public String getTeam_name() {
		return team_name;
	}

	public void setTeam_name(String team_name) {
		this.team_name = team_name;
	}
	
	public boolean equals(Object o) {
		if (o == null) return false;
			ActTeam objAct = (ActTeam)o;
		return (JceUtil.equals(this.team_id, objAct.team_id))
				&& (JceUtil.equals(this.team_name, objAct.team_name));
	}
	
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		}catch(CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	} 
	
	public void writeTo(JceOutputStream _os) {
		_os.write(team_id, 0);
		// Skipping a null name keeps writeTo from passing null to the stream; tag 1 is then simply
		// absent.
		if (null != team_name) {
			_os.write(team_name, 1);
		}
	}
	
	public void readFrom(JceInputStream _is) {
		// The current team_id is the fallback value, so a stream without tag 0 leaves the id
		// unchanged.
		this.team_id = _is.read(team_id, 0, false);
		this.team_name = _is.readString(1, false);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.team_id, "team_id");
		_ds.display(this.team_name, "team_name");
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.team_id, true);
		// Passing false on the final field suppresses the trailing separator in the compact form.
		_ds.displaySimple(this.team_name, false);
	}
}
