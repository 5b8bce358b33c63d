/*
 * Carries a six-field response record to and from the JCE tagged binary format. writeTo emits each
 * field under a fixed tag from 0 to 5, and readFrom reads the same tags back in the same order, so
 * the two methods must stay in step with each other and with any peer that uses this struct. The
 * display methods render the same fields for logs, one labelled and one compact.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActPayOrderRsp
    extends JceStruct
    implements Cloneable
{

    public String className()
    {
        // Same string as fullClassName; it carries the pacehirun prefix but not the TRom Java
        // package.
        return "pacehirun.GetActPayOrderRsp";
    }

    public String fullClassName()
    {
        return "pacehirun.GetActPayOrderRsp";
    }

    /**
     * Zeroes every field; readFrom builds on these values, because each read passes the current
     * field as its fallback.
     */
    public GetActPayOrderRsp()
    {
        ret = 0;
        pay_amount = 0L;
        cycle_begin = 0L;
        cycle_close = 0L;
        cycle_end = 0L;
        gift_status = 0;
    }

    /**
     * Stores the arguments as given; no range checks are made, so negative amounts or times pass
     * through.
     */
    public GetActPayOrderRsp(int ret, long pay_amount, long cycle_begin, long cycle_close, long cycle_end, int gift_status)
    {
        this.ret = ret;
        this.pay_amount = pay_amount;
        this.cycle_begin = cycle_begin;
        this.cycle_close = cycle_close;
        this.cycle_end = cycle_end;
        this.gift_status = gift_status;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public long getPay_amount()
    {
        return pay_amount;
    }

    public void setPay_amount(long pay_amount)
    {
        this.pay_amount = pay_amount;
    }

    public long getCycle_begin()
    {
        return cycle_begin;
    }

    public void setCycle_begin(long cycle_begin)
    {
        this.cycle_begin = cycle_begin;
    }

    public long getCycle_close()
    {
        return cycle_close;
    }

    public void setCycle_close(long cycle_close)
    {
        this.cycle_close = cycle_close;
    }

    public long getCycle_end()
    {
        return cycle_end;
    }

    public void setCycle_end(long cycle_end)
    {
        this.cycle_end = cycle_end;
    }

    public int getGift_status()
    {
        return gift_status;
    }

    public void setGift_status(int gift_status)
    {
        this.gift_status = gift_status;
    }

    /**
     * Compares the six fields in declaration order through JceUtil.equals and stops at the first
     * mismatch; a null argument gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            GetActPayOrderRsp getactpayorderrsp = (GetActPayOrderRsp)obj;
            return JceUtil.equals(ret, getactpayorderrsp.ret) && JceUtil.equals(pay_amount, getactpayorderrsp.pay_amount) && JceUtil.equals(cycle_begin, getactpayorderrsp.cycle_begin) && JceUtil.equals(cycle_close, getactpayorderrsp.cycle_close) && JceUtil.equals(cycle_end, getactpayorderrsp.cycle_end) && JceUtil.equals(gift_status, getactpayorderrsp.gift_status);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone makes a shallow field copy; since all six fields are primitives, the copy
     * shares no state with the original.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    /**
     * Each tag is the wire identity of its field. Renumbering or reusing one breaks decoding of
     * data exchanged with the other side, so a new field needs a fresh tag above 5.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(ret, 0);
        jceoutputstream.write(pay_amount, 1);
        jceoutputstream.write(cycle_begin, 2);
        jceoutputstream.write(cycle_close, 3);
        jceoutputstream.write(cycle_end, 4);
        jceoutputstream.write(gift_status, 5);
    }

    /**
     * Each read is optional (false) and takes the current value as its fallback. For example, a
     * stream that omits tag 4 leaves cycle_end as it was, which is 0 on a new instance.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        ret = jceinputstream.read(ret, 0, false);
        pay_amount = jceinputstream.read(pay_amount, 1, false);
        cycle_begin = jceinputstream.read(cycle_begin, 2, false);
        cycle_close = jceinputstream.read(cycle_close, 3, false);
        cycle_end = jceinputstream.read(cycle_end, 4, false);
        gift_status = jceinputstream.read(gift_status, 5, false);
    }

    /**
     * Writes each field with its name label at indent level i into the given builder.
     */
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(ret, "ret");
        jcedisplayer.display(pay_amount, "pay_amount");
        jcedisplayer.display(cycle_begin, "cycle_begin");
        jcedisplayer.display(cycle_close, "cycle_close");
        jcedisplayer.display(cycle_end, "cycle_end");
        jcedisplayer.display(gift_status, "gift_status");
    }

    /**
     * Emits values without names; the flag is true for every field but gift_status, the last one,
     * which ends the separated list.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(ret, true);
        jcedisplayer.displaySimple(pay_amount, true);
        jcedisplayer.displaySimple(cycle_begin, true);
        jcedisplayer.displaySimple(cycle_close, true);
        jcedisplayer.displaySimple(cycle_end, true);
        jcedisplayer.displaySimple(gift_status, false);
    }

    public int ret;
    public long pay_amount;
    public long cycle_begin;
    public long cycle_close;
    public long cycle_end;
    public int gift_status;
}
