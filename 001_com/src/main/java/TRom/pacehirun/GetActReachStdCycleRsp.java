/*
 * Carries a response record of fifteen fields and converts it to and from the JCE tagged binary
 * format. The fields are counts, amounts and times, an image string, a ranked list, a self-info
 * struct and a detail struct. writeTo emits each field under a fixed numeric tag from 0 to 14, and
 * readFrom reads the same tags back, so the two methods must stay in step. readFrom builds
 * class-wide static prototype objects once and passes them to the stream so it knows what type to
 * decode for the list and struct fields. display and displaySimple render the same fields in the
 * same order for logging.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetActReachStdCycleRsp extends JceStruct implements Cloneable
{
	/**
	 * Fields are declared in tag order: ret goes out as tag 0 and run_status as tag 14 in writeTo
	 * and readFrom. A new field needs an unused tag in both methods, and also a place in display,
	 * displaySimple and equals.
	 */
	public int ret = 0;
	public long cycle_begin = 0;
	public long cycle_end = 0;
	//参与人数
	public long act_member_num = 0;
	//达标人数
	public long reached_num = 0;
	//第一个人的头像
	public String first_cover_image = "";
	//排行榜
	public ArrayList<ActReachStdRankItem> rank_list = null;
	//自己的排名信息
	public ActReachStdSelfInfo self_info = null;
	//周期内打到的金额
	public long total_pay_amount = 0;
	public long rest_count = 0;
	//周期内领取的红包数
	public int redpack_got_count = 0;
	//周期内领取的红包金额
	public long redpack_got_amount = 0;
	//一期人生周期的打款时间
	public long cycle_pay_end = 0;
	//活动详情
	public ActDetail detail = null;
	public int run_status = 0;

	public GetActReachStdCycleRsp()
	{
	}

	/**
	 * Stores every argument as given; rank_list, self_info and detail are kept by reference, so
	 * the caller and this object share them afterwards.
	 */
	public GetActReachStdCycleRsp(int ret, long cycle_begin, long cycle_end, long act_member_num, long reached_num, String first_cover_image, ArrayList<ActReachStdRankItem> rank_list, ActReachStdSelfInfo self_info, long total_pay_amount, long rest_count, int redpack_got_count, long redpack_got_amount, long cycle_pay_end, ActDetail detail, int run_status)
	{
		this.ret = ret;
		this.cycle_begin = cycle_begin;
		this.cycle_end = cycle_end;
		this.act_member_num = act_member_num;
		this.reached_num = reached_num;
		this.first_cover_image = first_cover_image;
		this.rank_list = rank_list;
		this.self_info = self_info;
		this.total_pay_amount = total_pay_amount;
		this.rest_count = rest_count;
		this.redpack_got_count = redpack_got_count;
		this.redpack_got_amount = redpack_got_amount;
		this.cycle_pay_end = cycle_pay_end;
		this.detail = detail;
		this.run_status = run_status;
	}

	/**
	 * A null argument gives false; anything else is cast to this class. The fifteen fields are
	 * then compared in declaration order, and the && chain stops at the first pair that differs.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetActReachStdCycleRsp other = (GetActReachStdCycleRsp) o;
		return (JceUtil.equals(ret, other.ret) && JceUtil.equals(cycle_begin, other.cycle_begin) && JceUtil.equals(cycle_end, other.cycle_end) && JceUtil.equals(act_member_num, other.act_member_num) && JceUtil.equals(reached_num, other.reached_num) && JceUtil.equals(first_cover_image, other.first_cover_image) && JceUtil.equals(rank_list, other.rank_list) && JceUtil.equals(self_info, other.self_info) && JceUtil.equals(total_pay_amount, other.total_pay_amount) && JceUtil.equals(rest_count, other.rest_count) && JceUtil.equals(redpack_got_count, other.redpack_got_count) && JceUtil.equals(redpack_got_amount, other.redpack_got_amount) && JceUtil.equals(cycle_pay_end, other.cycle_pay_end) && JceUtil.equals(detail, other.detail) && JceUtil.equals(run_status, other.run_status));
	}

	/**
	 * Builds an exception only to print its stack trace, then returns 0 for every instance, so any
	 * two objects, equal or not, share one hash code.
	 */
	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a shallow copy, so the list and the two structs are shared with the
	 * original, not duplicated. If super.clone throws, o stays null and null is returned; the
	 * assert only acts when assertions are enabled.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 0);
		_os.write(cycle_begin, 1);
		_os.write(cycle_end, 2);
		_os.write(act_member_num, 3);
		_os.write(reached_num, 4);
		// Reference fields are written only when non-null. A null string, list or struct leaves
		// its tag out of the output, and the reader then keeps whatever value it passed as the
		// fallback.
		if (null != this.first_cover_image)
		{
			_os.write(first_cover_image, 5);
		}
		if (null != this.rank_list)
		{
			_os.write(rank_list, 6);
		}
		if (null != this.self_info)
		{
			_os.write(self_info, 7);
		}
		// Primitive fields are written unconditionally, including when they are 0.
		_os.write(total_pay_amount, 8);
		_os.write(rest_count, 9);
		_os.write(redpack_got_count, 10);
		_os.write(redpack_got_amount, 11);
		_os.write(cycle_pay_end, 12);
		if (null != this.detail)
		{
			_os.write(detail, 13);
		}
		_os.write(run_status, 14);
	}

	/**
	 * The three static fields are shared by every instance and built on the first readFrom. They
	 * serve as type samples handed to the stream.
	 */
	static ArrayList<ActReachStdRankItem> cache_rank_list;

	static ActReachStdSelfInfo cache_self_info;

	static ActDetail cache_detail;

	/**
	 * Each read passes the field's current value and false as the required flag, so a tag missing
	 * from the input leaves that field unchanged. For example, reading data without tag 9 into a
	 * fresh object leaves rest_count at 0. The tags here must match those in writeTo.
	 */
	public void readFrom(JceInputStream _is)
	{
		ret = _is.read(ret, 0, false);
		cycle_begin = _is.read(cycle_begin, 1, false);
		cycle_end = _is.read(cycle_end, 2, false);
		act_member_num = _is.read(act_member_num, 3, false);
		reached_num = _is.read(reached_num, 4, false);
		first_cover_image = _is.readString(5, false);
		// Java erases the list's element type at run time, so the prototype list holds one sample
		// element that shows the stream which struct to decode each entry as.
		if (null == cache_rank_list)
		{
			cache_rank_list = new ArrayList<ActReachStdRankItem>();
			ActReachStdRankItem tmp = new ActReachStdRankItem();
			cache_rank_list.add(tmp);
		}
		rank_list = (ArrayList<ActReachStdRankItem>) _is.read(cache_rank_list, 6, false);
		if (null == cache_self_info)
		{
			cache_self_info = new ActReachStdSelfInfo();
		}
		self_info = (ActReachStdSelfInfo) _is.read(cache_self_info, 7, false);
		total_pay_amount = _is.read(total_pay_amount, 8, false);
		rest_count = _is.read(rest_count, 9, false);
		redpack_got_count = _is.read(redpack_got_count, 10, false);
		redpack_got_amount = _is.read(redpack_got_amount, 11, false);
		cycle_pay_end = _is.read(cycle_pay_end, 12, false);
		if (null == cache_detail)
		{
			cache_detail = new ActDetail();
		}
		detail = (ActDetail) _is.read(cache_detail, 13, false);
		run_status = _is.read(run_status, 14, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(cycle_begin, "cycle_begin");
		_ds.display(cycle_end, "cycle_end");
		_ds.display(act_member_num, "act_member_num");
		_ds.display(reached_num, "reached_num");
		_ds.display(first_cover_image, "first_cover_image");
		_ds.display(rank_list, "rank_list");
		_ds.display(self_info, "self_info");
		_ds.display(total_pay_amount, "total_pay_amount");
		_ds.display(rest_count, "rest_count");
		_ds.display(redpack_got_count, "redpack_got_count");
		_ds.display(redpack_got_amount, "redpack_got_amount");
		_ds.display(cycle_pay_end, "cycle_pay_end");
		_ds.display(detail, "detail");
		_ds.display(run_status, "run_status");
	}

	/**
	 * Writes the values alone, without field names, in the same order as display. Every call
	 * passes true except the last, which keeps a separator from following the final value.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(cycle_begin, true);
		_ds.displaySimple(cycle_end, true);
		_ds.displaySimple(act_member_num, true);
		_ds.displaySimple(reached_num, true);
		_ds.displaySimple(first_cover_image, true);
		_ds.displaySimple(rank_list, true);
		_ds.displaySimple(self_info, true);
		_ds.displaySimple(total_pay_amount, true);
		_ds.displaySimple(rest_count, true);
		_ds.displaySimple(redpack_got_count, true);
		_ds.displaySimple(redpack_got_amount, true);
		_ds.displaySimple(cycle_pay_end, true);
		_ds.displaySimple(detail, true);
		_ds.displaySimple(run_status, false);
	}

	/**
	 * className and fullClassName return the same fixed string, which includes the TRom. package
	 * prefix.
	 */
	public String className()
	{
		return "TRom.pacehirun.GetActReachStdCycleRsp";
	}

	public String fullClassName()
	{
		return "TRom.pacehirun.GetActReachStdCycleRsp";
	}

	/**
	 * Each getter and setter reads or writes one public field directly, with no checks or copies,
	 * so setting a list or struct shares the caller's object.
	 */
	public int getRet()
	{
		return ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public long getCycle_begin()
	{
		return cycle_begin;
	}

	public void setCycle_begin(long cycle_begin)
	{
		this.cycle_begin = cycle_begin;
	}

	public long getCycle_end()
	{
		return cycle_end;
	}

	public void setCycle_end(long cycle_end)
	{
		this.cycle_end = cycle_end;
	}

	public long getAct_member_num()
	{
		return act_member_num;
	}

	public void setAct_member_num(long act_member_num)
	{
		this.act_member_num = act_member_num;
	}

	public long getReached_num()
	{
		return reached_num;
	}

	public void setReached_num(long reached_num)
	{
		this.reached_num = reached_num;
	}

	public String getFirst_cover_image()
	{
		return first_cover_image;
	}

	public void setFirst_cover_image(String first_cover_image)
	{
		this.first_cover_image = first_cover_image;
	}

	public ArrayList<ActReachStdRankItem> getRank_list()
	{
		return rank_list;
	}

	public void setRank_list(ArrayList<ActReachStdRankItem> rank_list)
	{
		this.rank_list = rank_list;
	}

	public ActReachStdSelfInfo getSelf_info()
	{
		return self_info;
	}

	public void setSelf_info(ActReachStdSelfInfo self_info)
	{
		this.self_info = self_info;
	}

	public long getTotal_pay_amount()
	{
		return total_pay_amount;
	}

	public void setTotal_pay_amount(long total_pay_amount)
	{
		this.total_pay_amount = total_pay_amount;
	}

	public long getRest_count()
	{
		return rest_count;
	}

	public void setRest_count(long rest_count)
	{
		this.rest_count = rest_count;
	}

	public int getRedpack_got_count()
	{
		return redpack_got_count;
	}

	public void setRedpack_got_count(int redpack_got_count)
	{
		this.redpack_got_count = redpack_got_count;
	}

	public long getRedpack_got_amount()
	{
		return redpack_got_amount;
	}

	public void setRedpack_got_amount(long redpack_got_amount)
	{
		this.redpack_got_amount = redpack_got_amount;
	}

	public long getCycle_pay_end()
	{
		return cycle_pay_end;
	}

	public void setCycle_pay_end(long cycle_pay_end)
	{
		this.cycle_pay_end = cycle_pay_end;
	}

	public ActDetail getDetail()
	{
		return detail;
	}

	public void setDetail(ActDetail detail)
	{
		this.detail = detail;
	}

	public int getRun_status()
	{
		return run_status;
	}

	/**
	 * run_status is the last tag, 14; a value set here reaches the output only on the next
	 * writeTo.
	 */
	public void setRun_status(int run_status)
	{
		this.run_status = run_status;
	}

}
