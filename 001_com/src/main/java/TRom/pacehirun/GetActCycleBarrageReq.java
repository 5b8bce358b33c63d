/*
 * Describes a paged query as a JCE struct with five fields, act_id, cycle_time, order, position
 * and page_size, under tags 0 to 4. writeTo emits them in tag order and can skip only position,
 * since it is the one field that can be null; the other four are primitives. readFrom takes each
 * field back from the same tag. The default constructor sets page_size to 10, every other number
 * to 0 and position to an empty string.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActCycleBarrageReq extends JceStruct implements Cloneable {
	public long act_id;
	public long cycle_time;
	public int order;
	public String position;
	public long page_size;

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

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public long getPage_size() {
		return page_size;
	}

	public void setPage_size(long page_size) {
		this.page_size = page_size;
	}

	public GetActCycleBarrageReq() {
		this.act_id = 0L;
		this.cycle_time = 0L;
		this.order = 0;
		this.position = "";
		// A request built with the default constructor sends a page size of 10 unless setPage_size
		// changes it.
		this.page_size = 10L;

	}

	public GetActCycleBarrageReq(long act_id, long cycle_time, int order, String position, long page_size) {
		this.act_id = act_id;
		this.cycle_time = cycle_time;
		this.order = order;
		// The full constructor stores position as given; a null position means tag 3 is left out
		// on write.
		this.position = position;
		this.page_size = page_size;

	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		GetActCycleBarrageReq t = (GetActCycleBarrageReq) o;
		return (JceUtil.equals(this.act_id, t.act_id) && JceUtil.equals(this.cycle_time, t.cycle_time)
				&& JceUtil.equals(this.order, t.order) && JceUtil.equals(this.position, t.position)
				&& JceUtil.equals(this.page_size, t.page_size));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // should not happen
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.act_id, 0);

		_os.write(this.cycle_time, 1);

		_os.write(this.order, 2);

		// Only position is a reference, so it alone is guarded; the numeric fields are always
		// written.
		if (null != this.position) {
			_os.write(this.position, 3);
		}

		_os.write(this.page_size, 4);

	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.act_id = _is.read(this.act_id, 0, false);

		this.cycle_time = _is.read(this.cycle_time, 1, false);

		this.order = _is.read(this.order, 2, false);

		// position is read with readString under optional tag 3, rather than through the
		// fallback-value form used for the numeric fields.
		this.position = _is.readString(3, false);

		// page_size falls back to its current value, so a default instance keeps 10 when tag 4 is
		// absent.
		this.page_size = _is.read(this.page_size, 4, false);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.act_id, "act_id");
		_ds.display(this.cycle_time, "cycle_time");
		_ds.display(this.order, "order");
		_ds.display(this.position, "position");
		_ds.display(this.page_size, "page_size");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.act_id, true);
		_ds.displaySimple(this.cycle_time, true);
		_ds.displaySimple(this.order, true);
		_ds.displaySimple(this.position, true);
		// Every field but the last passes true, so separators go only between the five values.
		_ds.displaySimple(this.page_size, false);

	}

	public String className() {

		return "pacehirun.GetActCycleBarrageReq";
	}

	public String fullClassName() {
		return "pacehirun.GetActCycleBarrageReq";
	}

}
