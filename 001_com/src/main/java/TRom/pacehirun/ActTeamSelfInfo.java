/*
 * Holds the caller's own entry in a team: an ActTeamRankingUser record plus a role and the team
 * id, encoded with JCE tags 0 to 2. The nested record is optional when writing. It is decoded
 * through a lazily built static template, the same pattern its own fields use one level down for
 * ActMember.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActTeamSelfInfo extends JceStruct implements Cloneable{
	
	/**
	 * Shared across instances and created on the first readFrom; it gives the decoder the struct
	 * type for tag 0.
	 */
	static ActTeamRankingUser cache_info;
	public ActTeamSelfInfo()
	{
		this.info = null;
		this.role = 0;
		this.team_id = 0L;
	}
	
	public ActTeamSelfInfo(ActTeamRankingUser info, int role, long team_id) {
		super();
		this.info = info;
		this.role = role;
		this.team_id = team_id;
	}
	
	public ActTeamRankingUser getInfo() {
		return info;
	}

	public void setInfo(ActTeamRankingUser info) {
		this.info = info;
	}
	
	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}
	
	public long getTeam_id() {
		return team_id;
	}

	public void setTeam_id(long team_id) {
		this.team_id = team_id;
	}
	
	public boolean equals(Object o) {
		if (o == null) return false;
			ActTeamSelfInfo objAct = (ActTeamSelfInfo)o;
		return (JceUtil.equals(this.info, objAct.info))
				&& (JceUtil.equals(this.role, objAct.role))
				&& (JceUtil.equals(this.team_id, objAct.team_id));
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
		// A null info leaves tag 0 out, so only role and team_id reach the stream.
		if(null != info) {
			_os.write(info, 0);
		}
		_os.write(role, 1);
		_os.write(team_id, 2);
	}
	
	public void readFrom(JceInputStream _is) {
		if(null == cache_info) {
			cache_info = new ActTeamRankingUser();
		}
		// Decoding info also decodes its nested member_info through ActTeamRankingUser.readFrom.
		this.info = (ActTeamRankingUser) _is.read(cache_info, 0, false);
		this.role = _is.read(role, 1, false);
		// A missing tag 2 keeps the current team_id, for example 0 on a default-built object.
		this.team_id = _is.read(team_id, 2, false);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.info, "info");
		_ds.display(this.role, "role");
		_ds.display(this.team_id, "team_id");
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.info, true);
		_ds.displaySimple(this.role, true);
		_ds.displaySimple(this.team_id, false);
	}
	
	public String className() {
		return "TRom.pacehirun.ActTeamSelfInfo";
	}

	public String fullClassName() {
		return "TRom.pacehirun.ActTeamSelfInfo";
	}
	
	//成员变量
	public ActTeamRankingUser info; //自己的团队信息
	public int role;
	public long team_id; //teamid
}
