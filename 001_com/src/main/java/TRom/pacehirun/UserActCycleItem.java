/*
 * Holds twenty-one primitive fields, twelve longs and nine ints, and maps them one-to-one onto JCE
 * tags 0 to 20 in declaration order. writeTo writes every field on every call, because none of
 * them can be null. readFrom reads each tag as optional, using the field's current value as the
 * fallback. equals, display and displaySimple walk the fields in that same order. Adding a field
 * means extending both constructors, equals, both stream methods and both display methods, using
 * the next free tag.
 */
package TRom.pacehirun;

public final class UserActCycleItem extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable {

    /**
     * These three longs are tags 0, 1 and 2. This order is the one that writeTo, readFrom, both
     * display methods and the full constructor all follow.
     */
    public long cycle_begin;     //周期开始时间
    public long cycle_close;     //截至报名时间
    public long cycle_end;       //截至完成目标时间
    /**
     * This int is tag 3, between the long cycle_end and the int is_pay in both stream methods.
     */
    public int gift_status;
    /**
     * This int is tag 4; pay_amount and pay_count, which follow, are longs at tags 5 and 6.
     */
    public int is_pay;
    /**
     * This long is tag 5, and pay_count below is tag 6.
     */
    public long pay_amount;      //支付奖金
    public long pay_count;       //支付奖金的周数
    /**
     * This long is tag 7, the last field before the int order.
     */
    public long reached_num;     //达成总次数
    /**
     * This int is tag 8, and it is read back through the int overload because its fallback is an
     * int.
     */
    public int order;
    public int is_rest;         //周期休息
    /**
     * This int is tag 10, followed by the long cycle_next at tag 11.
     */
    public int play_next;
    /**
     * This long is tag 11 in both stream methods.
     */
    public long cycle_next;      //下期报名时间
    /**
     * This long is tag 12; readFrom keeps the current value here when the tag is absent.
     */
    public long redpack_amount;  //周期红包
    /**
     * This int is tag 13. The team fields from here on take tags 13 through 19, with cycle_pay_end
     * at 17 in between.
     */
    public int team_up;
    /**
     * This long is tag 14, and it defaults to 0 like every field.
     */
    public long team_member_count;
    /**
     * This long is tag 15, compared and displayed right after team_member_count.
     */
    public long team_score;
    /**
     * This int is tag 16, the last field before cycle_pay_end in every method's order.
     */
    public int team_order;
    /**
     * This long is tag 17, and it sits inside the run of team fields.
     */
    public long cycle_pay_end;   //支付截止时间
    /**
     * This int is tag 18, placed between the two longs cycle_pay_end and team_up_count.
     */
    public int team_gift_status;
    /**
     * This long is tag 19, the last long field.
     */
    public long team_up_count;   //升组人数
    /**
     * This int is tag 20, the highest tag, and the last field everywhere, including the full
     * constructor's parameter list.
     */
    public int run_status;

    public String className() {
        return "pacehirun.UserActCycleItem";
    }

    public String fullClassName() {
        return "pacehirun.UserActCycleItem";
    }

    /**
     * Every field starts at 0. Since readFrom passes current values as fallbacks, a fresh instance
     * read from a stream with missing tags keeps 0 for those fields.
     */
    public UserActCycleItem() {
        cycle_begin = 0;
        cycle_close = 0;
        cycle_end = 0;
        gift_status = 0;
        is_pay = 0;
        pay_amount = 0;
        pay_count = 0;
        reached_num = 0;
        order = 0;
        is_rest = 0;
        play_next = 0;
        cycle_next = 0;
        redpack_amount = 0;
        team_up = 0;
        team_member_count = 0;
        team_score = 0;
        team_order = 0;
        cycle_pay_end = 0;
        team_gift_status = 0;
        team_up_count = 0;
        run_status = 0;
    }

    /**
     * Takes all twenty-one values by position in declaration order. Because neighbouring
     * parameters often share a type, such as cycle_begin, cycle_close and cycle_end, a swapped
     * pair still compiles.
     */
    public UserActCycleItem(long cycle_begin, long cycle_close, long cycle_end, int gift_status, int is_pay, long pay_amount, long pay_count, long reached_num, int order, int is_rest,int play_next,long cycle_next, long redpack_amount, int team_up, long team_member_count, long team_score, int team_order,long cycle_pay_end,int team_gift_status,long team_up_count, int run_status) {
        this.cycle_begin = cycle_begin;
        this.cycle_close = cycle_close;
        this.cycle_end = cycle_end;
        this.gift_status = gift_status;
        this.is_pay = is_pay;
        this.pay_amount = pay_amount;
        this.pay_count = pay_count;
        this.reached_num = reached_num;
        this.order = order;
        this.is_rest = is_rest;
        this.play_next = play_next;
        this.cycle_next = cycle_next;
        this.redpack_amount = redpack_amount;
        this.team_up = team_up;
        this.team_member_count = team_member_count;
        this.team_score = team_score;
        this.team_order = team_order;
        this.cycle_pay_end = cycle_pay_end;
        this.team_gift_status = team_gift_status;
        this.team_up_count = team_up_count;
        this.run_status = run_status;
    }

    public long getCycle_begin() {
        return cycle_begin;
    }

    public void setCycle_begin(long cycle_begin) {
        this.cycle_begin = cycle_begin;
    }

    public long getCycle_close() {
        return cycle_close;
    }

    public void setCycle_close(long cycle_close) {
        this.cycle_close = cycle_close;
    }

    public long getCycle_end() {
        return cycle_end;
    }

    public void setCycle_end(long cycle_end) {
        this.cycle_end = cycle_end;
    }

    public int getGift_status() {
        return gift_status;
    }

    public void setGift_status(int gift_status) {
        this.gift_status = gift_status;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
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

    public long getReached_num() {
        return reached_num;
    }

    public void setReached_num(long reached_num) {
        this.reached_num = reached_num;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getIs_rest() {
        return is_rest;
    }

    public void setIs_rest(int is_rest) {
        this.is_rest = is_rest;
    }

    public int getPlay_next() {
        return play_next;
    }

    public void setPlay_next(int play_next) {
        this.play_next = play_next;
    }

    public long getCycle_next() {
        return cycle_next;
    }

    public void setCycle_next(long cycle_next) {
        this.cycle_next = cycle_next;
    }

    public long getRedpack_amount() {
        return redpack_amount;
    }

    public void setRedpack_amount(long redpack_amount) {
        this.redpack_amount = redpack_amount;
    }

    public int getTeam_up() {
        return team_up;
    }

    public void setTeam_up(int team_up) {
        this.team_up = team_up;
    }

    public long getTeam_member_count() {
        return team_member_count;
    }

    public void setTeam_member_count(long team_member_count) {
        this.team_member_count = team_member_count;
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

    public long getCycle_pay_end() {
        return cycle_pay_end;
    }

    public void setCycle_pay_end(long cycle_pay_end) {
        this.cycle_pay_end = cycle_pay_end;
    }

    public int getTeam_gift_status() {
        return team_gift_status;
    }

    public void setTeam_gift_status(int team_gift_status) {
        this.team_gift_status = team_gift_status;
    }

    public long getTeam_up_count() {
        return team_up_count;
    }

    public void setTeam_up_count(long team_up_count) {
        this.team_up_count = team_up_count;
    }

    public int getRun_status() {
        return run_status;
    }

    public void setRun_status(int run_status) {
        this.run_status = run_status;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UserActCycleItem pobj = (UserActCycleItem) o;
        // Compares all twenty-one fields with JceUtil.equals and stops at the first pair that
        // differs; a null argument returns false before the cast.
        return (com.qq.taf.jce.JceUtil.equals(cycle_begin, pobj.cycle_begin))
                && (com.qq.taf.jce.JceUtil.equals(cycle_close, pobj.cycle_close))
                && (com.qq.taf.jce.JceUtil.equals(cycle_end, pobj.cycle_end))
                && (com.qq.taf.jce.JceUtil.equals(gift_status, pobj.gift_status))
                && (com.qq.taf.jce.JceUtil.equals(is_pay, pobj.is_pay))
                && (com.qq.taf.jce.JceUtil.equals(pay_amount, pobj.pay_amount))
                && (com.qq.taf.jce.JceUtil.equals(pay_count, pobj.pay_count))
                && (com.qq.taf.jce.JceUtil.equals(reached_num, pobj.reached_num))
                && (com.qq.taf.jce.JceUtil.equals(order, pobj.order))
                && (com.qq.taf.jce.JceUtil.equals(is_rest, pobj.is_rest))
                && (com.qq.taf.jce.JceUtil.equals(play_next, pobj.play_next))
                && (com.qq.taf.jce.JceUtil.equals(cycle_next, pobj.cycle_next))
                && (com.qq.taf.jce.JceUtil.equals(redpack_amount, pobj.redpack_amount))
                && (com.qq.taf.jce.JceUtil.equals(team_up, pobj.team_up))
                && (com.qq.taf.jce.JceUtil.equals(team_member_count, pobj.team_member_count))
                && (com.qq.taf.jce.JceUtil.equals(team_score, pobj.team_score))
                && (com.qq.taf.jce.JceUtil.equals(team_order, pobj.team_order))
                && (com.qq.taf.jce.JceUtil.equals(cycle_pay_end, pobj.cycle_pay_end))
                && (com.qq.taf.jce.JceUtil.equals(team_gift_status, pobj.team_gift_status))
                && (com.qq.taf.jce.JceUtil.equals(team_up_count, pobj.team_up_count))
                && (com.qq.taf.jce.JceUtil.equals(run_status, pobj.run_status));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Every field is primitive, so each one is written without a check. Tags 0 to 20 follow
     * declaration order and must stay in step with readFrom.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(cycle_begin, 0);
        _os.write(cycle_close, 1);
        _os.write(cycle_end, 2);
        _os.write(gift_status, 3);
        _os.write(is_pay, 4);
        _os.write(pay_amount, 5);
        _os.write(pay_count, 6);
        _os.write(reached_num, 7);
        _os.write(order, 8);
        _os.write(is_rest, 9);
        _os.write(play_next, 10);
        _os.write(cycle_next, 11);
        _os.write(redpack_amount, 12);
        _os.write(team_up, 13);
        _os.write(team_member_count, 14);
        _os.write(team_score, 15);
        _os.write(team_order, 16);
        _os.write(cycle_pay_end, 17);
        _os.write(team_gift_status, 18);
        _os.write(team_up_count, 19);
        _os.write(run_status, 20);
    }

    /**
     * Each read passes the field's current value with the optional flag. The value's Java type
     * selects the int or long overload, and a missing tag keeps the current value.
     */
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        this.cycle_begin = _is.read(cycle_begin, 0, false);
        this.cycle_close = _is.read(cycle_close, 1, false);
        this.cycle_end = _is.read(cycle_end, 2, false);
        this.gift_status = _is.read(gift_status, 3, false);
        this.is_pay = _is.read(is_pay, 4, false);
        this.pay_amount = _is.read(pay_amount, 5, false);
        this.pay_count = _is.read(pay_count, 6, false);
        this.reached_num = _is.read(reached_num, 7, false);
        this.order = _is.read(order, 8, false);
        this.is_rest = _is.read(is_rest, 9, false);
        this.play_next = _is.read(play_next, 10, false);
        this.cycle_next = _is.read(cycle_next, 11, false);
        // For example, if this instance already holds redpack_amount 500 and the stream has no tag
        // 12, the field stays 500 instead of going back to 0.
        this.redpack_amount = _is.read(redpack_amount, 12, false);
        this.team_up = _is.read(team_up, 13, false);
        this.team_member_count = _is.read(team_member_count, 14, false);
        this.team_score = _is.read(team_score, 15, false);
        this.team_order = _is.read(team_order, 16, false);
        this.cycle_pay_end = _is.read(cycle_pay_end, 17, false);
        this.team_gift_status = _is.read(team_gift_status, 18, false);
        this.team_up_count = _is.read(team_up_count, 19, false);
        // Tag 20 is read last, matching the last write in writeTo.
        this.run_status = _is.read(run_status, 20, false);
    }

    /**
     * The labels passed to the displayer are the field names, in the same order as the tags.
     */
    public void display(java.lang.StringBuilder _os, int _level) {
        // A new displayer is built on each call around the caller's builder and indent level.
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(cycle_begin, "cycle_begin");
        _ds.display(cycle_close, "cycle_close");
        _ds.display(cycle_end, "cycle_end");
        _ds.display(gift_status, "gift_status");
        _ds.display(is_pay, "is_pay");
        _ds.display(pay_amount, "pay_amount");
        _ds.display(pay_count, "pay_count");
        _ds.display(reached_num, "reached_num");
        _ds.display(order, "order");
        _ds.display(is_rest, "is_rest");
        _ds.display(play_next, "play_next");
        _ds.display(cycle_next, "cycle_next");
        _ds.display(redpack_amount, "redpack_amount");
        _ds.display(team_up, "team_up");
        _ds.display(team_member_count, "team_member_count");
        _ds.display(team_score, "team_score");
        _ds.display(team_order, "team_order");
        _ds.display(cycle_pay_end, "cycle_pay_end");
        _ds.display(team_gift_status, "team_gift_status");
        _ds.display(team_up_count, "team_up_count");
        _ds.display(run_status, "run_status");
    }

    /**
     * Prints the values without labels, in tag order.
     */
    public void displaySimple(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // The flag is true for the first twenty fields and false only for run_status, the last
        // one.
        _ds.displaySimple(cycle_begin, true);
        _ds.displaySimple(cycle_close, true);
        _ds.displaySimple(cycle_end, true);
        _ds.displaySimple(gift_status, true);
        _ds.displaySimple(is_pay, true);
        _ds.displaySimple(pay_amount, true);
        _ds.displaySimple(pay_count, true);
        _ds.displaySimple(reached_num, true);
        _ds.displaySimple(order, true);
        _ds.displaySimple(is_rest, true);
        _ds.displaySimple(play_next, true);
        _ds.displaySimple(cycle_next, true);
        _ds.displaySimple(redpack_amount, true);
        _ds.displaySimple(team_up, true);
        _ds.displaySimple(team_member_count, true);
        _ds.displaySimple(team_score, true);
        _ds.displaySimple(team_order, true);
        _ds.displaySimple(cycle_pay_end, true);
        _ds.displaySimple(team_gift_status, true);
        _ds.displaySimple(team_up_count, true);
        _ds.displaySimple(run_status, false);
    }
}
