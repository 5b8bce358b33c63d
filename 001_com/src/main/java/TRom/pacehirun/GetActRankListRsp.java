/*
 * Holds a rank-list response, including a list of ActRankItem entries, and moves it to and from
 * JCE tagged binary form. writeTo skips the list when it is null. readFrom decodes the list
 * through a static prototype list in cache_rank_list, which every instance shares and which is
 * built on the first read. Tags run 0 to 4 in field order on both sides, and the display methods
 * print the same five fields.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetActRankListRsp
    extends JceStruct
    implements Cloneable
{

    public String className()
    {
        return "pacehirun.GetActRankListRsp";
    }

    public String fullClassName()
    {
        return "pacehirun.GetActRankListRsp";
    }

    /**
     * rank_list starts as null rather than as an empty list, so callers must check it before
     * iterating.
     */
    public GetActRankListRsp()
    {
        ret = 0;
        rank_timestamp = 0L;
        rank_list = null;
        next_position = 0L;
        total_size = 0L;
    }

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show up
     * here.
     */
    public GetActRankListRsp(int ret, long rank_timestamp, ArrayList<ActRankItem> rank_list, long next_position, long total_size)
    {
        this.ret = ret;
        this.rank_timestamp = rank_timestamp;
        this.rank_list = rank_list;
        this.next_position = next_position;
        this.total_size = total_size;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public long getRank_timestamp()
    {
        return rank_timestamp;
    }

    public void setRank_timestamp(long rank_timestamp)
    {
        this.rank_timestamp = rank_timestamp;
    }

    public ArrayList<ActRankItem> getRank_list()
    {
        return rank_list;
    }

    public void setRank_list(ArrayList<ActRankItem> rank_list)
    {
        this.rank_list = rank_list;
    }

    public long getNext_position()
    {
        return next_position;
    }

    public void setNext_position(long next_position)
    {
        this.next_position = next_position;
    }

    public long getTotal_size()
    {
        return total_size;
    }

    public void setTotal_size(long total_size)
    {
        this.total_size = total_size;
    }

    /**
     * Compares the scalars and the list through JceUtil.equals in field order, stopping at the
     * first mismatch; null input yields false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            GetActRankListRsp getactranklistrsp = (GetActRankListRsp)obj;
            return JceUtil.equals(ret, getactranklistrsp.ret) && JceUtil.equals(rank_timestamp, getactranklistrsp.rank_timestamp) && JceUtil.equals(rank_list, getactranklistrsp.rank_list) && JceUtil.equals(next_position, getactranklistrsp.next_position) && JceUtil.equals(total_size, getactranklistrsp.total_size);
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
     * Object.clone copies fields shallowly, so the clone and the original share the same rank_list
     * object.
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
     * A null rank_list is left out, so the output has no tag 2 while tags 3 and 4 keep their
     * numbers; an empty list is still written.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(ret, 0);
        jceoutputstream.write(rank_timestamp, 1);
        if(rank_list != null)
            jceoutputstream.write(rank_list, 2);
        jceoutputstream.write(next_position, 3);
        jceoutputstream.write(total_size, 4);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        ret = jceinputstream.read(ret, 0, false);
        rank_timestamp = jceinputstream.read(rank_timestamp, 1, false);
        // The stream needs a sample element to know what type to decode list items as, so the
        // prototype holds one fresh ActRankItem. It is made once and reused by every later
        // readFrom.
        if(cache_rank_list == null)
        {
            cache_rank_list = new ArrayList<ActRankItem>();
            ActRankItem actrankitem = new ActRankItem();
            cache_rank_list.add(actrankitem);
        }
        // Tag 2 is optional like every field here; the raw ArrayList the stream returns is cast to
        // the typed field.
        rank_list = (ArrayList)jceinputstream.read(cache_rank_list, 2, false);
        next_position = jceinputstream.read(next_position, 3, false);
        total_size = jceinputstream.read(total_size, 4, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(ret, "ret");
        jcedisplayer.display(rank_timestamp, "rank_timestamp");
        jcedisplayer.display(rank_list, "rank_list");
        jcedisplayer.display(next_position, "next_position");
        jcedisplayer.display(total_size, "total_size");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(ret, true);
        jcedisplayer.displaySimple(rank_timestamp, true);
        jcedisplayer.displaySimple(rank_list, true);
        jcedisplayer.displaySimple(next_position, true);
        jcedisplayer.displaySimple(total_size, false);
    }

    public int ret;
    public long rank_timestamp;
    public ArrayList<ActRankItem> rank_list;
    public long next_position;
    public long total_size;
    /**
     * Static and package-private, shared across all instances. It serves only as the type template
     * for readFrom and is never written out.
     */
    static ArrayList<ActRankItem> cache_rank_list;

}
