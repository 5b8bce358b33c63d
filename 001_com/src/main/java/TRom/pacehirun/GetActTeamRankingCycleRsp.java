/*
 * Encodes and decodes a response for one cycle: a result code, cycle bounds, member and team
 * counts, payment and red-packet totals, a list of ranking items, a self-info object and a detail
 * object. The twelve fields map to JCE tags 0 to 11. writeTo emits the primitives unconditionally
 * and the three object fields only when non-null. readFrom reads every tag as optional and relies
 * on static, lazily created template objects to tell the stream which struct or element type to
 * decode for tags 4, 5 and 11. equals compares all twelve fields, and display and displaySimple
 * dump them in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetActTeamRankingCycleRsp extends JceStruct implements Cloneable
{
	public int		ret;
	public long		cycle_begin;
	public long		cycle_end;
	public long		act_member_num;
	/**
	 * Null by default and then left out of writeTo; after readFrom its elements are
	 * ActTeamRankingItem structs decoded under tag 4.
	 */
	public ArrayList<ActTeamRankingItem>	rank_list;
	public ActTeamSelfInfo	self_info;
	public long		team_up_count;
	public long		total_pay_amount;
	public int		redpack_got_count;
	public long		redpack_got_amount;
	public long		cycle_pay_end;
	public ActDetail	detail;

	
    /**
     * Returns the name with the TRom prefix, while the request classes beside it return names
     * starting at pacehirun; code matching on these strings sees that difference.
     */
    public String className() {
        return "TRom.pacehirun.GetActTeamRankingCycleRsp";
    }

    
    public String fullClassName() {
        return "TRom.pacehirun.GetActTeamRankingCycleRsp";
    }

    
    /**
     * Numbers start at 0 and the three object fields at null, so a default instance encodes tags 0
     * to 3 and 6 to 10 only, with tags 4, 5 and 11 skipped.
     */
    public GetActTeamRankingCycleRsp() {
        this.ret = 0;
        this.cycle_begin = 0L;
        this.cycle_end = 0L;
        this.act_member_num = 0L;
        this.rank_list = null;
        this.self_info = null;
        this.team_up_count = 0L;
        this.total_pay_amount = 0L;
        this.redpack_got_count = 0;
        this.redpack_got_amount = 0L;
        this.cycle_pay_end = 0L;
        this.detail = null;
    }

    
    /**
     * Stores the list and object references as given, so later changes to a passed list show
     * through this response.
     */
    public GetActTeamRankingCycleRsp(int ret, long cycle_begin, long cycle_end, long act_member_num, ArrayList<ActTeamRankingItem> rank_list, ActTeamSelfInfo self_info, long team_up_count, long total_pay_amount, int redpack_got_count, long redpack_got_amount, long cycle_pay_end, ActDetail detail) {
        this.ret = ret;
        this.cycle_begin = cycle_begin;
        this.cycle_end = cycle_end;
        this.act_member_num = act_member_num;
        this.rank_list = rank_list;
        this.self_info = self_info;
        this.team_up_count = team_up_count;
        this.total_pay_amount = total_pay_amount;
        this.redpack_got_count = redpack_got_count;
        this.redpack_got_amount = redpack_got_amount;
        this.cycle_pay_end = cycle_pay_end;
        this.detail = detail;
    }

    
    public int getRet() {
        return ret;
    }
    
    public void setRet(int ret) {
        this.ret = ret;
    }

    
    public long getCycle_begin() {
        return cycle_begin;
    }
    
    public void setCycle_begin(long cycle_begin) {
        this.cycle_begin = cycle_begin;
    }

    
    public long getCycle_end() {
        return cycle_end;
    }
    
    public void setCycle_end(long cycle_end) {
        this.cycle_end = cycle_end;
    }

    
    public long getAct_member_num() {
        return act_member_num;
    }
    
    public void setAct_member_num(long act_member_num) {
        this.act_member_num = act_member_num;
    }

    
    public ArrayList<ActTeamRankingItem> getRank_list() {
        return rank_list;
    }
    
    public void setRank_list(ArrayList<ActTeamRankingItem> rank_list) {
        this.rank_list = rank_list;
    }

    
    public ActTeamSelfInfo getSelf_info() {
        return self_info;
    }
    
    public void setSelf_info(ActTeamSelfInfo self_info) {
        this.self_info = self_info;
    }

    
    public long getTeam_up_count() {
        return team_up_count;
    }
    
    public void setTeam_up_count(long team_up_count) {
        this.team_up_count = team_up_count;
    }

    
    public long getTotal_pay_amount() {
        return total_pay_amount;
    }
    
    public void setTotal_pay_amount(long total_pay_amount) {
        this.total_pay_amount = total_pay_amount;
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

    
    public long getCycle_pay_end() {
        return cycle_pay_end;
    }
    
    public void setCycle_pay_end(long cycle_pay_end) {
        this.cycle_pay_end = cycle_pay_end;
    }

    
    public ActDetail getDetail() {
        return detail;
    }
    
    public void setDetail(ActDetail detail) {
        this.detail = detail;
    }


    
    public boolean equals(Object o) {
        if (o == null)
            return false;

        GetActTeamRankingCycleRsp t = (GetActTeamRankingCycleRsp) o;
        return (JceUtil.equals(this.ret, t.ret))
            && (JceUtil.equals(this.cycle_begin, t.cycle_begin))
            && (JceUtil.equals(this.cycle_end, t.cycle_end))
            && (JceUtil.equals(this.act_member_num, t.act_member_num))
            && (JceUtil.equals(this.rank_list, t.rank_list))
            && (JceUtil.equals(this.self_info, t.self_info))
            && (JceUtil.equals(this.team_up_count, t.team_up_count))
            && (JceUtil.equals(this.total_pay_amount, t.total_pay_amount))
            && (JceUtil.equals(this.redpack_got_count, t.redpack_got_count))
            && (JceUtil.equals(this.redpack_got_amount, t.redpack_got_amount))
            && (JceUtil.equals(this.cycle_pay_end, t.cycle_pay_end))
            && (JceUtil.equals(this.detail, t.detail));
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


    
    /**
     * Tag numbers follow field order 0 to 11, and readFrom must use the same number for each
     * field; a new field needs an unused tag, since renumbering would misread data encoded with
     * the old numbers.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        _os.write(this.cycle_begin, 1);
        _os.write(this.cycle_end, 2);
        _os.write(this.act_member_num, 3);
        // The null checks on tags 4, 5 and 11 are the only conditional writes; a response with
        // only rank_list set among the objects encodes tags 0 to 4 and 6 to 10.
        if (null != this.rank_list) {
            _os.write(this.rank_list, 4);
        }
        if (null != this.self_info) {
            _os.write(this.self_info, 5);
        }
        _os.write(this.team_up_count, 6);
        _os.write(this.total_pay_amount, 7);
        _os.write(this.redpack_got_count, 8);
        _os.write(this.redpack_got_amount, 9);
        _os.write(this.cycle_pay_end, 10);
        if (null != this.detail) {
            _os.write(this.detail, 11);
        }
    }
	
    /**
     * Template list holding one ActTeamRankingItem, whose element gives the stream the type to
     * build for each list entry. Being static, one template serves every response object.
     */
    static ArrayList<ActTeamRankingItem> cache_rank_list;
    
    /**
     * Templates for tags 5 and 11, likewise shared by all instances and created on first use in
     * readFrom.
     */
    static ActTeamSelfInfo cache_self_info;
    static ActDetail cache_detail;

    
    public void readFrom(JceInputStream _is) {
        // Primitive reads pass the current field as the default, so a missing tag leaves a
        // constructed value such as 0 unchanged.
        this.ret = _is.read(this.ret, 0, false);
        this.cycle_begin = _is.read(this.cycle_begin, 1, false);
        this.cycle_end = _is.read(this.cycle_end, 2, false);
        this.act_member_num = _is.read(this.act_member_num, 3, false);
        // Built only on the first call, while the cache is still null; later calls reuse the same
        // list.
        if (null == cache_rank_list) {
            cache_rank_list = new ArrayList<ActTeamRankingItem>();
            ActTeamRankingItem tmp_rank_list = new ActTeamRankingItem();
            cache_rank_list.add(tmp_rank_list);
        }
        // The result comes back typed more generally than the field, hence the cast to the list
        // type.
        this.rank_list = (ArrayList<ActTeamRankingItem>)_is.read(cache_rank_list, 4, false);
        if (null == cache_self_info) {
            cache_self_info = new ActTeamSelfInfo();
        }
        // Same template pattern as the list: the cached ActTeamSelfInfo supplies the struct type
        // for tag 5.
        this.self_info = (ActTeamSelfInfo)_is.read(cache_self_info, 5, false);
        this.team_up_count = _is.read(this.team_up_count, 6, false);
        this.total_pay_amount = _is.read(this.total_pay_amount, 7, false);
        this.redpack_got_count = _is.read(this.redpack_got_count, 8, false);
        this.redpack_got_amount = _is.read(this.redpack_got_amount, 9, false);
        this.cycle_pay_end = _is.read(this.cycle_pay_end, 10, false);
        // Last lazily made template, for the ActDetail under tag 11.
        if (null == cache_detail) {
            cache_detail = new ActDetail();
        }
        this.detail = (ActDetail)_is.read(cache_detail, 11, false);
    }

    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.cycle_begin, "cycle_begin");
        _ds.display(this.cycle_end, "cycle_end");
        _ds.display(this.act_member_num, "act_member_num");
        _ds.display(this.rank_list, "rank_list");
        _ds.display(this.self_info, "self_info");
        _ds.display(this.team_up_count, "team_up_count");
        _ds.display(this.total_pay_amount, "total_pay_amount");
        _ds.display(this.redpack_got_count, "redpack_got_count");
        _ds.display(this.redpack_got_amount, "redpack_got_amount");
        _ds.display(this.cycle_pay_end, "cycle_pay_end");
        _ds.display(this.detail, "detail");
    }

    
    /**
     * Only detail, the final field, is passed false; every earlier call passes true.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.cycle_begin, true);
        _ds.displaySimple(this.cycle_end, true);
        _ds.displaySimple(this.act_member_num, true);
        _ds.displaySimple(this.rank_list, true);
        _ds.displaySimple(this.self_info, true);
        _ds.displaySimple(this.team_up_count, true);
        _ds.displaySimple(this.total_pay_amount, true);
        _ds.displaySimple(this.redpack_got_count, true);
        _ds.displaySimple(this.redpack_got_amount, true);
        _ds.displaySimple(this.cycle_pay_end, true);
        _ds.displaySimple(this.detail, false);
    }

	
}
