/*
 * Holds one team's row in a ranking: the team totals plus a list of ActTeamRankingUser entries,
 * encoded with JCE tags 0 to 9 in declaration order. writeTo and readFrom must use identical tag
 * numbers. team_name and user_rank are the only fields writeTo may leave out, and readFrom accepts
 * any tag being absent. The nested users are decoded through the shared cache_user_rank template,
 * and display and displaySimple walk the same ten fields.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ActTeamRankingItem extends JceStruct implements Cloneable{
	
	/**
	 * A static template list shared by all instances; it is built on the first readFrom with one
	 * default ActTeamRankingUser, so the decoder knows the element type of tag 7.
	 */
	static ArrayList<ActTeamRankingUser> cache_user_rank;
	public ActTeamRankingItem()
	{
		team_id = 0L;
		team_name = "";
		member_count = 0L;
		team_score = 0L;
		team_order = 0;
		team_up = 0;
		team_gift_status = 0;
		// user_rank starts as null rather than as an empty list, so a default item writes no tag 7
		// at all.
		user_rank = null;
		pay_amount = 0L;
		pay_count = 0L;
	}
	
	/**
	 * The list is stored by reference, so changes the caller later makes to it show up in this
	 * item and in what writeTo emits.
	 */
	public ActTeamRankingItem(
			long team_id, String team_name, long member_count, 
			long team_score, int team_order, int team_up, int team_gift_status,
			ArrayList<ActTeamRankingUser> user_rank, long pay_amount, long pay_count) {
		super();
		this.team_id = team_id;
		this.team_name = team_name;
		this.member_count = member_count;
		this.team_score = team_score;
		this.team_order = team_order;
		this.team_up = team_up;
		this.team_gift_status = team_gift_status;
		this.user_rank = user_rank;
		this.pay_amount = pay_amount;
		this.pay_count = pay_count;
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
	
	public long getMember_count() {
		return member_count;
	}

	public void setMember_count(long member_count) {
		this.member_count = member_count;
	}
	
	public long getTeam_score() {
		return team_score;
	}

	public void setTeam_score(long team_score) {
		this.team_score = team_score;
	}
	
	public int getTeam_order() {
		return team_order;
	}

	public void setTeam_order(int team_order) {
		this.team_order = team_order;
	}
	
	public int getTeam_up() {
		return team_up;
	}

	public void setTeam_up(int team_up) {
		this.team_up = team_up;
	}
	
	public int getTeam_gift_status() {
		return team_gift_status;
	}

	public void setTeam_gift_status(int team_gift_status) {
		this.team_gift_status = team_gift_status;
	}
	
	public ArrayList<ActTeamRankingUser> getUser_rank() {
		return user_rank;
	}

	public void setUser_rank(ArrayList<ActTeamRankingUser> user_rank) {
		this.user_rank = user_rank;
	}
	
	public long getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(long pay_amount) {
		this.pay_amount = pay_amount;
	}
	
	public long getPay_count() {
		return pay_count;
	}

	public void setPay_count(long pay_count) {
		this.pay_count = pay_count;
	}
	
	/**
	 * user_rank is compared as a whole through JceUtil, so two items with the same totals but
	 * different member lists are not equal.
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
			ActTeamRankingItem objAct = (ActTeamRankingItem)o;
		return (JceUtil.equals(this.team_id, objAct.team_id))
				&& (JceUtil.equals(this.team_name, objAct.team_name))
				&& (JceUtil.equals(this.member_count, objAct.member_count))
				&& (JceUtil.equals(this.team_score, objAct.team_score))
				&& (JceUtil.equals(this.team_order, objAct.team_order))
				&& (JceUtil.equals(this.team_up, objAct.team_up))
				&& (JceUtil.equals(this.team_gift_status, objAct.team_gift_status))
				&& (JceUtil.equals(this.user_rank, objAct.user_rank))
				&& (JceUtil.equals(this.pay_amount, objAct.pay_amount))
				&& (JceUtil.equals(this.pay_count, objAct.pay_count));
	}
	
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * The shallow copy shares the user_rank list with the original, so adding to one list changes
	 * both.
	 */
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
		// Null reference fields are skipped instead of written, which leaves their tags absent in
		// the encoded output.
		if (null != team_name) {
			_os.write(team_name, 1);
		}
		_os.write(member_count, 2);
		_os.write(team_score, 3);
		_os.write(team_order, 4);
		_os.write(team_up, 5);
		_os.write(team_gift_status, 6);
		if (null != user_rank) {
			_os.write(user_rank, 7);
		}
		// Here pay_amount is tag 8 and pay_count is tag 9, the opposite of ActReportUser, so these
		// two fields do not share tag numbers across the two structs.
		_os.write(pay_amount, 8);
		_os.write(pay_count, 9);
	}
	
	public void readFrom(JceInputStream _is) {
		this.team_id = _is.read(team_id, 0, false);
		this.team_name = _is.readString(1, false);
		this.member_count = _is.read(member_count, 2, false);
		this.team_score = _is.read(team_score, 3, false);
		this.team_order = _is.read(team_order, 4, false);
		this.team_up = _is.read(team_up, 5, false);
		this.team_gift_status = _is.read(team_gift_status, 6, false);
		// The template list is created once and then reused by every later call and every
		// instance; its single element supplies the type for the decoded list entries.
		if (null == cache_user_rank) {
			cache_user_rank = new ArrayList<ActTeamRankingUser>();
			ActTeamRankingUser user = new ActTeamRankingUser();
			cache_user_rank.add(user);
		}
		// The cast is unchecked; the list the decoder returns for tag 7 replaces user_rank.
		this.user_rank = (ArrayList<ActTeamRankingUser>) _is.read(cache_user_rank, 7, false);
		this.pay_amount = _is.read(pay_amount, 8, false);
		// As with the other numeric tags, a missing tag 9 leaves pay_count at the value it had
		// before the call.
		this.pay_count = _is.read(pay_count, 9, false);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.team_id, "team_id");
		_ds.display(this.team_name, "team_name");
		_ds.display(this.member_count, "member_count");
		_ds.display(this.team_score, "team_score");
		_ds.display(this.team_order, "team_order");
		_ds.display(this.team_up, "team_up");
		_ds.display(this.team_gift_status, "team_gift_status");
		_ds.display(this.user_rank, "user_rank");
		_ds.display(this.pay_amount, "pay_amount");
		_ds.display(this.pay_count, "pay_count");
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.team_id, true);
		_ds.displaySimple(this.team_name, true);
		_ds.displaySimple(this.member_count, true);
		_ds.displaySimple(this.team_score, true);
		_ds.displaySimple(this.team_order, true);
		_ds.displaySimple(this.team_up, true);
		_ds.displaySimple(this.team_gift_status, true);
		// The list goes through displaySimple like the numeric fields and is followed by a
		// separator, since only pay_count passes false.
		_ds.displaySimple(this.user_rank, true);
		_ds.displaySimple(this.pay_amount, true);
		_ds.displaySimple(this.pay_count, false);
	}
	
	public String className() {
		return "TRom.pacehirun.ActTeamRankingItem";
	}

	public String fullClassName() {
		return "TRom.pacehirun.ActTeamRankingItem";
	}
	
	//成员变量
	public long team_id;
	public String team_name;
	public long member_count;
	public long team_score; //团队总得分
	public int team_order; //团队排名
	public int team_up;
	public int team_gift_status; //团队礼包状态
	public ArrayList<ActTeamRankingUser> user_rank; //队员排名
	public long pay_amount; //充值总金额
	public long pay_count; //充值总次数
}
