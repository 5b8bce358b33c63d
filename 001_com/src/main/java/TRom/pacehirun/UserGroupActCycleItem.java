/*
 * Describes one cycle of an activity within a group: its begin, close and end times, gift and
 * payment state, reached count, round number and rest flag. All ten fields are primitives. writeTo
 * writes them under tags 0 through 9 in declaration order, and readFrom reads them back under the
 * same tags, with each field's current value as the default for a missing tag. Since no field can
 * be null, writeTo emits every tag on each call. display prints each field with its name, and
 * displaySimple prints the values only.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 活动在社群中的周期
 */

public final class UserGroupActCycleItem extends JceStruct implements Cloneable {

    /**
     * Leaves every field at 0, the same values any fresh object has before readFrom.
     */
    public UserGroupActCycleItem() {
    }

    /**
     * Arguments follow the tag order used in writeTo, so the first argument maps to tag 0 and the
     * last to tag 9.
     */
    public UserGroupActCycleItem(long cycle_begin, long cycle_close, long cycle_end, int gift_status, int is_pay, long pay_amount, long pay_count, long reached_num, int order, int is_rest) {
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

    /**
     * 开始时间
     */
    public long cycle_begin = 0;

    /**
     * 关闭时间
     */
    public long cycle_close = 0;

    /**
     * 结束时间
     */
    public long cycle_end = 0;

    /**
     * 领取状态
     */
    public int gift_status = 0;

    /**
     * 是否已付费
     */
    public int is_pay = 0;

    /**
     * 付费金额
     */
    public long pay_amount = 0;

    /**
     * 付费次数
     */
    public long pay_count = 0;

    /**
     * 达到的目标数量
     */
    public long reached_num = 0;

    /**
     * 轮次
     */
    public int order = 0;

    /**
     * 是否是休息周期
     */
    public int is_rest = 0;

    /**
     * Returns the same string as fullClassName, without the TRom prefix of the Java package.
     */
    public String className() {
        return "pacehirun.UserGroupActCycleItem";
    }

    public String fullClassName() {
        return "pacehirun.UserGroupActCycleItem";
    }

    public boolean equals(Object o) {
        if (null == o) return false;
        UserGroupActCycleItem ot = (UserGroupActCycleItem) o;
        // All ten fields must match; a single differing value, such as pay_count 3 against 4,
        // makes the result false.
        return JceUtil.equals(this.cycle_begin, ot.cycle_begin) && JceUtil.equals(this.cycle_close, ot.cycle_close) && JceUtil.equals(this.cycle_end, ot.cycle_end) && JceUtil.equals(this.gift_status, ot.gift_status) && JceUtil.equals(this.is_pay, ot.is_pay) && JceUtil.equals(this.pay_amount, ot.pay_amount) && JceUtil.equals(this.pay_count, ot.pay_count) && JceUtil.equals(this.reached_num, ot.reached_num) && JceUtil.equals(this.order, ot.order) && JceUtil.equals(this.is_rest, ot.is_rest);
    }

    /**
     * Prints a stack trace and returns 0 on every call, so all instances share one hash value.
     */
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
            // Returns null if the superclass throws CloneNotSupportedException; the assert stops
            // execution only when assertions are enabled.
            assert (false);
        }
        return o;
    }

    /**
     * readFrom fixes tags 0 to 9 to these fields, so any new field must take an unused tag in both
     * methods.
     */
    public void writeTo(JceOutputStream _os) {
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
    }

    /**
     * If tag 5 is missing, for instance, pay_amount keeps whatever it held before the call, such
     * as 0 on a fresh object.
     */
    public void readFrom(JceInputStream _is) {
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
    }

    /**
     * Each value is printed beside its field name, in the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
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
    }

    /**
     * Every field but the last passes true, which the displayer uses as its separator flag after
     * that value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(cycle_begin, true);
        _ds.displaySimple(cycle_close, true);
        _ds.displaySimple(cycle_end, true);
        _ds.displaySimple(gift_status, true);
        _ds.displaySimple(is_pay, true);
        _ds.displaySimple(pay_amount, true);
        _ds.displaySimple(pay_count, true);
        _ds.displaySimple(reached_num, true);
        _ds.displaySimple(order, true);
        _ds.displaySimple(is_rest, false);
    }
}
