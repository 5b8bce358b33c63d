/*
 * Carries a response of four numeric fields and two lists of structs, and converts it to and from
 * the JCE tagged format. writeTo emits tags 0 to 5 in declaration order and skips any list that is
 * null. readFrom reads the same tags, using static prototype lists built on first use to tell the
 * stream the element type of each list. equals compares all six fields, and the display methods
 * print them in the same order for logging.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetActReachStdStatRsp extends JceStruct implements Cloneable
{
	public int ret = 0;
	public long reached_num = 0;
	public long total_score = 0;
	public long total_pay_amount = 0;
	public ArrayList<ActReachStdStatCycle> cycle_list = null;
	public ArrayList<ActReachStdStatRank> rank_list = null;

	public GetActReachStdStatRsp()
	{
	}

	/**
	 * Keeps both lists by reference, so later changes the caller makes to them appear here too.
	 */
	public GetActReachStdStatRsp(int ret, long reached_num, long total_score, long total_pay_amount, ArrayList<ActReachStdStatCycle> cycle_list, ArrayList<ActReachStdStatRank> rank_list)
	{
		this.ret = ret;
		this.reached_num = reached_num;
		this.total_score = total_score;
		this.total_pay_amount = total_pay_amount;
		this.cycle_list = cycle_list;
		this.rank_list = rank_list;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetActReachStdStatRsp other = (GetActReachStdStatRsp) o;
		return (JceUtil.equals(ret, other.ret) && JceUtil.equals(reached_num, other.reached_num) && JceUtil.equals(total_score, other.total_score) && JceUtil.equals(total_pay_amount, other.total_pay_amount) && JceUtil.equals(cycle_list, other.cycle_list) && JceUtil.equals(rank_list, other.rank_list));
	}

	/**
	 * Returns 0 for every instance after printing a stack trace, which still keeps equal objects
	 * at equal hash codes.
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
	 * Shallow copy: the clone and the original share cycle_list and rank_list.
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
		_os.write(reached_num, 1);
		_os.write(total_score, 2);
		_os.write(total_pay_amount, 3);
		// A null list is left out of the output entirely, so a reader keeps its own fallback for
		// tag 4 or 5. An empty list passes the null check and is still written.
		if (null != this.cycle_list)
		{
			_os.write(cycle_list, 4);
		}
		if (null != this.rank_list)
		{
			_os.write(rank_list, 5);
		}
	}

	/**
	 * Shared by every instance and created on the first readFrom. Each holds one sample element,
	 * because erased generics give the stream no other way to learn the element type.
	 */
	static ArrayList<ActReachStdStatCycle> cache_cycle_list;

	static ArrayList<ActReachStdStatRank> cache_rank_list;

	/**
	 * Scalars keep their current values when their tags are missing. For example, input holding
	 * only tags 0 and 1 leaves total_score and total_pay_amount as they were, which is 0 on a new
	 * object.
	 */
	public void readFrom(JceInputStream _is)
	{
		ret = _is.read(ret, 0, false);
		reached_num = _is.read(reached_num, 1, false);
		total_score = _is.read(total_score, 2, false);
		total_pay_amount = _is.read(total_pay_amount, 3, false);
		if (null == cache_cycle_list)
		{
			cache_cycle_list = new ArrayList<ActReachStdStatCycle>();
			ActReachStdStatCycle tmp = new ActReachStdStatCycle();
			cache_cycle_list.add(tmp);
		}
		cycle_list = (ArrayList<ActReachStdStatCycle>) _is.read(cache_cycle_list, 4, false);
		if (null == cache_rank_list)
		{
			cache_rank_list = new ArrayList<ActReachStdStatRank>();
			ActReachStdStatRank tmp = new ActReachStdStatRank();
			cache_rank_list.add(tmp);
		}
		rank_list = (ArrayList<ActReachStdStatRank>) _is.read(cache_rank_list, 5, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(reached_num, "reached_num");
		_ds.display(total_score, "total_score");
		_ds.display(total_pay_amount, "total_pay_amount");
		_ds.display(cycle_list, "cycle_list");
		_ds.display(rank_list, "rank_list");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(reached_num, true);
		_ds.displaySimple(total_score, true);
		_ds.displaySimple(total_pay_amount, true);
		_ds.displaySimple(cycle_list, true);
		// Passing false on the last field keeps a separator from trailing the final value.
		_ds.displaySimple(rank_list, false);
	}

	public String className()
	{
		return "TRom.pacehirun.GetActReachStdStatRsp";
	}

	public String fullClassName()
	{
		return "TRom.pacehirun.GetActReachStdStatRsp";
	}

	public int getRet()
	{
		return ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public long getReached_num()
	{
		return reached_num;
	}

	public void setReached_num(long reached_num)
	{
		this.reached_num = reached_num;
	}

	public long getTotal_score()
	{
		return total_score;
	}

	public void setTotal_score(long total_score)
	{
		this.total_score = total_score;
	}

	public long getTotal_pay_amount()
	{
		return total_pay_amount;
	}

	public void setTotal_pay_amount(long total_pay_amount)
	{
		this.total_pay_amount = total_pay_amount;
	}

	public ArrayList<ActReachStdStatCycle> getCycle_list()
	{
		return cycle_list;
	}

	public void setCycle_list(ArrayList<ActReachStdStatCycle> cycle_list)
	{
		this.cycle_list = cycle_list;
	}

	public ArrayList<ActReachStdStatRank> getRank_list()
	{
		return rank_list;
	}

	public void setRank_list(ArrayList<ActReachStdStatRank> rank_list)
	{
		this.rank_list = rank_list;
	}

}
