/*
 * Holds one activity record as a JCE struct. Public fields carry the data, and the constructors
 * and getter/setter pairs fill and read them. writeTo and readFrom turn the fields into and out of
 * a tagged binary stream, and both must use the same tag number for each field, because the tag
 * (not the position) pairs a written value with its field on the way back. Strings and team_list
 * are written only when non-null, and every read is non-required. readFrom decodes team_list
 * through the static cache_team_list template, and display and displaySimple render the same
 * fields as text.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 活动详情
 */
public final class ActDetail extends JceStruct implements Cloneable {

	/**
	 * Leaves numeric fields at zero, the five strings at the empty string and team_list null.
	 */
	public ActDetail() {
	}

	/**
	 * Assigns each argument straight to its field; team_list keeps the caller's list reference
	 * rather than a copy, so later changes to that list show through this object.
	 */
	public ActDetail(long act_id, long joined_num, int act_type, int act_flag, int cycle, long cycle_close,
			long begin_time, long end_time, long pay_amount, String name, String desc, String logo, long num0, 
			String custom_name, String verify, int is_pay, int redpack_type, int redpack_count, int redpack_got_count, 
			long redpack_got_amount, ArrayList<ActTeam> team_list, long punish_count, long team_min, long team_max, 
			int pay_type, long prepare_time, int punish_type) {
		this.act_id = act_id;
		this.joined_num = joined_num;
		this.act_type = act_type;
		this.act_flag = act_flag;
		this.cycle = cycle;
		this.cycle_close = cycle_close;
		this.begin_time = begin_time;
		this.end_time = end_time;
		this.pay_amount = pay_amount;
		this.name = name;
		this.desc = desc;
		this.logo = logo;
		this.num0 = num0;
		this.custom_name = custom_name;
		this.verify = verify;
		this.is_pay = is_pay;
		this.redpack_type = redpack_type;
		this.redpack_count = redpack_count;
		this.redpack_got_count = redpack_got_count;
		this.redpack_got_amount = redpack_got_amount;
		this.team_list = team_list;
		this.punish_count = punish_count;
		this.team_min = team_min;
		this.team_max = team_max;
		this.pay_type = pay_type;
		this.prepare_time = prepare_time;
		this.punish_type = punish_type;
	}

	/**
	 * Returns the package-qualified struct name; fullClassName below returns the identical string.
	 */
	public String className() {
		return "TRom.pacehirun.ActDetail";
	}

	public String fullClassName() {
		return "TRom.pacehirun.ActDetail";
	}

	public long getAct_id() {
		return act_id;
	}

	public void setAct_id(long act_id) {
		this.act_id = act_id;
	}

	public long getJoined_num() {
		return joined_num;
	}

	public void setJoined_num(long joined_num) {
		this.joined_num = joined_num;
	}

	public int getAct_type() {
		return act_type;
	}

	public void setAct_type(int act_type) {
		this.act_type = act_type;
	}

	public int getAct_flag() {
		return act_flag;
	}

	public void setAct_flag(int act_flag) {
		this.act_flag = act_flag;
	}

	public int getCycle() {
		return cycle;
	}

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	public long getCycle_close() {
		return cycle_close;
	}

	public void setCycle_close(long cycle_close) {
		this.cycle_close = cycle_close;
	}

	public long getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(long begin_time) {
		this.begin_time = begin_time;
	}

	public long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public long getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(long pay_amount) {
		this.pay_amount = pay_amount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public long getNum0() {
		return num0;
	}

	public void setNum0(long num0) {
		this.num0 = num0;
	}

	public String getCustom_name() {
		return custom_name;
	}

	public void setCustom_name(String custom_name) {
		this.custom_name = custom_name;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public int getIs_pay() {
		return is_pay;
	}

	public void setIs_pay(int is_pay) {
		this.is_pay = is_pay;
	}

	public int getRedpack_type() {
		return redpack_type;
	}

	public void setRedpack_type(int redpack_type) {
		this.redpack_type = redpack_type;
	}

	public int getRedpack_count() {
		return redpack_count;
	}

	public void setRedpack_count(int redpack_count) {
		this.redpack_count = redpack_count;
	}

	public int getRedpack_got_count() {
		return redpack_got_count;
	}

	public void setRedpack_got_count(int redpack_got_count) {
		this.redpack_got_count = redpack_got_count;
	}

	public long getRedpack_got_amount() {
		return redpack_got_amount;
	}

	public void setRedpack_got_amount(long redpack_got_amount) {
		this.redpack_got_amount = redpack_got_amount;
	}

	/**
	 * Returns the stored list itself, not a copy; it is null unless a constructor, setter or
	 * readFrom supplied one.
	 */
	public ArrayList<ActTeam> getTeam_list() {
		return team_list;
	}

	public void setTeam_list(ArrayList<ActTeam> team_list) {
		this.team_list = team_list;
	}

	public long getPunish_count() {
		return punish_count;
	}

	public void setPunish_count(long punish_count) {
		this.punish_count = punish_count;
	}

	public long getTeam_min() {
		return team_min;
	}

	public void setTeam_min(long team_min) {
		this.team_min = team_min;
	}

	public long getTeam_max() {
		return team_max;
	}

	public void setTeam_max(long team_max) {
		this.team_max = team_max;
	}

	public int getPay_type() {
		return pay_type;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public long getPrepare_time() {
		return prepare_time;
	}

	public void setPrepare_time(long prepare_time) {
		this.prepare_time = prepare_time;
	}

	public int getPunish_type() {
		return punish_type;
	}

	public void setPunish_type(int punish_type) {
		this.punish_type = punish_type;
	}
	/**
	 * Compares all 27 fields one by one through JceUtil.equals, team_list included; a null
	 * argument gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		ActDetail other = (ActDetail) o;
		return (JceUtil.equals(this.act_id, other.act_id)
				&& JceUtil.equals(this.joined_num, other.joined_num)
				&& JceUtil.equals(this.act_type, other.act_type)
				&& JceUtil.equals(this.act_flag, other.act_flag) && JceUtil.equals(this.cycle, other.cycle)
				&& JceUtil.equals(this.cycle_close, other.cycle_close)
				&& JceUtil.equals(this.begin_time, other.begin_time)
				&& JceUtil.equals(this.end_time, other.end_time) && JceUtil.equals(this.pay_amount, other.pay_amount)
				&& JceUtil.equals(this.name, other.name) && JceUtil.equals(this.desc, other.desc)
				&& JceUtil.equals(this.logo, other.logo) && JceUtil.equals(this.num0, other.num0)
				&& JceUtil.equals(this.custom_name, other.custom_name)
				&& JceUtil.equals(this.verify, other.verify) && JceUtil.equals(this.is_pay, other.is_pay)
				&& JceUtil.equals(this.redpack_type, other.redpack_type)
				&& JceUtil.equals(this.redpack_count, other.redpack_count)
				&& JceUtil.equals(this.redpack_got_count, other.redpack_got_count)
				&& JceUtil.equals(this.redpack_got_amount, other.redpack_got_amount)
				&& JceUtil.equals(this.team_list, other.team_list)
				&& JceUtil.equals(this.punish_count, other.punish_count)
				&& JceUtil.equals(this.team_min, other.team_min)
				&& JceUtil.equals(this.team_max, other.team_max)
				&& JceUtil.equals(this.pay_type, other.pay_type)
				&& JceUtil.equals(this.prepare_time, other.prepare_time)
				&& JceUtil.equals(this.punish_type, other.punish_type));
	}

	/**
	 * Returns 0 for every instance, after printing the stack trace of an exception it throws and
	 * catches itself.
	 */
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
	 * Shallow copy through Object.clone: primitives and string references are duplicated, but the
	 * copy shares the same team_list object with the original. The catch branch is not reached
	 * because the class implements Cloneable.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Writes each field under a fixed numeric tag in ascending order, with tags 3 and 14 unused.
	 * readFrom relies on the same numbers: act_flag goes out under tag 4 and is read back from tag
	 * 4, so renumbering one side alone would drop or misplace the value.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(act_id, 0);
		_os.write(joined_num, 1);
		_os.write(act_type, 2);
		_os.write(act_flag, 4);
		_os.write(cycle, 5);
		_os.write(cycle_close, 6);
		_os.write(begin_time, 7);
		_os.write(end_time, 8);
		_os.write(pay_amount, 9);
		// A null string is skipped rather than written, so a null name produces no tag 10 entry at
		// all; the primitive fields are always written.
		if (null != name) {
			_os.write(name, 10);
		}
		if (null != desc) {
			_os.write(desc, 11);
		}
		if (null != logo) {
			_os.write(logo, 12);
		}
		_os.write(num0, 13);
		if (null != custom_name) {
			_os.write(custom_name, 15);
		}
		if (null != verify) {
			_os.write(verify, 16);
		}
		_os.write(is_pay, 17);
		_os.write(redpack_type, 18);
		_os.write(redpack_count, 19);
		_os.write(redpack_got_count, 20);
		_os.write(redpack_got_amount, 21);
		// team_list starts null, so it is omitted unless something assigned a list.
		if (null != team_list) {
			_os.write(team_list, 22);
		}
		_os.write(punish_count, 23);
		_os.write(team_min, 24);
		_os.write(team_max, 25);
		_os.write(pay_type, 26);
		_os.write(prepare_time, 27);
		_os.write(punish_type, 28);
	}

	/**
	 * Reads every tag that writeTo emits, none of them required. Each primitive read receives the
	 * field's current value as its default, so a missing tag leaves that field unchanged. For
	 * example, a stream lacking tag 9 keeps whatever pay_amount already held.
	 */
	public void readFrom(JceInputStream _is) {
		this.act_id = _is.read(act_id, 0, false);
		this.joined_num = _is.read(joined_num, 1, false);
		this.act_type = _is.read(act_type, 2, false);
		this.act_flag = _is.read(act_flag, 4, false);
		this.cycle = _is.read(cycle, 5, false);
		this.cycle_close = _is.read(cycle_close, 6, false);
		this.begin_time = _is.read(begin_time, 7, false);
		this.end_time = _is.read(end_time, 8, false);
		this.pay_amount = _is.read(pay_amount, 9, false);
		this.name = _is.readString(10, false);
		this.desc = _is.readString(11, false);
		this.logo = _is.readString(12, false);
		this.num0 = _is.read(num0, 13, false);
		this.custom_name = _is.readString(15, false);
		this.verify = _is.readString(16, false);
		this.is_pay = _is.read(is_pay, 17, false);
		this.redpack_type = _is.read(redpack_type, 18, false);
		this.redpack_count = _is.read(redpack_count, 19, false);
		this.redpack_got_count = _is.read(redpack_got_count, 20, false);
		this.redpack_got_amount = _is.read(redpack_got_amount, 21, false);
		// The list decoder is handed a sample list holding one blank ActTeam so it knows which
		// element type to build. The static cache is created on the first read that finds it null
		// and is then reused by every ActDetail instance.
		if (null == cache_team_list) {
			cache_team_list = new ArrayList<ActTeam>();
			ActTeam _tmp_cache_team_list_0 = new ActTeam();
			cache_team_list.add(_tmp_cache_team_list_0);
		}
		// The stream returns a plain Object, hence the cast back to the list type.
		this.team_list = (ArrayList<ActTeam>)_is.read(cache_team_list, 22, false);
		this.punish_count = _is.read(punish_count, 23, false);
		this.team_min = _is.read(team_min, 24, false);
		this.team_max = _is.read(team_max, 25, false);
		this.pay_type = _is.read(pay_type, 26, false);
		this.prepare_time = _is.read(prepare_time, 27, false);
		this.punish_type = _is.read(punish_type, 28, false);
	}

	/**
	 * Writes each field with its name label at indentation level _level, in the same order as
	 * writeTo.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(act_id, "act_id");
		_ds.display(joined_num, "joined_num");
		_ds.display(act_type, "act_type");
		_ds.display(act_flag, "act_flag");
		_ds.display(cycle, "cycle");
		_ds.display(cycle_close, "cycle_close");
		_ds.display(begin_time, "begin_time");
		_ds.display(end_time, "end_time");
		_ds.display(pay_amount, "pay_amount");
		_ds.display(name, "name");
		_ds.display(desc, "desc");
		_ds.display(logo, "logo");
		_ds.display(num0, "num0");
		_ds.display(custom_name, "custom_name");
		_ds.display(verify, "verify");
		_ds.display(is_pay, "is_pay");
		_ds.display(redpack_type, "redpack_type");
		_ds.display(redpack_count, "redpack_count");
		_ds.display(redpack_got_count, "redpack_got_count");
		_ds.display(redpack_got_amount, "redpack_got_amount");
		_ds.display(team_list, "team_list");
		_ds.display(punish_count, "punish_count");
		_ds.display(team_min, "team_min");
		_ds.display(team_max, "team_max");
		_ds.display(pay_type, "pay_type");
		_ds.display(prepare_time, "prepare_time");
		_ds.display(punish_type, "punish_type");
	}

	/**
	 * Writes values only, without labels; every call passes true except the final one for
	 * punish_type.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(act_id, true);
		_ds.displaySimple(joined_num, true);
		_ds.displaySimple(act_type, true);
		_ds.displaySimple(act_flag, true);
		_ds.displaySimple(cycle, true);
		_ds.displaySimple(cycle_close, true);
		_ds.displaySimple(begin_time, true);
		_ds.displaySimple(end_time, true);
		_ds.displaySimple(pay_amount, true);
		_ds.displaySimple(name, true);
		_ds.displaySimple(desc, true);
		_ds.displaySimple(logo, true);
		_ds.displaySimple(num0, true);
		_ds.displaySimple(custom_name, true);
		_ds.displaySimple(verify, true);
		_ds.displaySimple(is_pay, true);
		_ds.displaySimple(redpack_type, true);
		_ds.displaySimple(redpack_count, true);
		_ds.displaySimple(redpack_got_count, true);
		_ds.displaySimple(redpack_got_amount, true);
		_ds.displaySimple(team_list, true);
		_ds.displaySimple(punish_count, true);
		_ds.displaySimple(team_min, true);
		_ds.displaySimple(team_max, true);
		_ds.displaySimple(pay_type, true);
		_ds.displaySimple(prepare_time, true);
		_ds.displaySimple(punish_type, false);
	}

	public long act_id;
	public long joined_num;
	public int act_type;
	public int act_flag;
	public int cycle;
	public long cycle_close;
	public long begin_time;
	public long end_time;
	public long pay_amount;
	/**
	 * Because the strings default to empty rather than null, a freshly constructed object still
	 * writes tags 10, 11, 12, 15 and 16.
	 */
	public String name = "";
	public String desc = "";
	public String logo = "";
	public long num0;
	public String custom_name = "";
	public String verify = "";
	public int is_pay;
	public int redpack_type;
	public int redpack_count;
	public int redpack_got_count;
	public long redpack_got_amount;
	public ArrayList<ActTeam> team_list;
	public long punish_count;
	public long team_min;
	public long team_max;
	public int pay_type;
	public long prepare_time;
	public int punish_type;

	/**
	 * Class-wide decoding template for team_list, shared by all instances and filled lazily in
	 * readFrom.
	 */
	static ArrayList<ActTeam> cache_team_list;

}
