/*
 * Encodes one member's entry in a team report as a JCE struct: a nested member under tag 0, plus a
 * choice count, a total score and a rank under tags 1 to 3. ActReportTeam uses this type for its
 * self field and as the element of rank_list, so changing these tags changes how both of those
 * decode.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActReportTeamUser extends JceStruct
    implements Cloneable
{

    public String className()
    {
        return "TRom.pacehirun.ActReportTeamUser";
    }

    public String fullClassName()
    {
        return "TRom.pacehirun.ActReportTeamUser";
    }

    public ActReportTeamUser()
    {
        member = null;
        chose_count = 0L;
        total_score = 0L;
        rank = 0;
    }

    /**
     * Stores the arguments as given, and actmember is kept by reference. The zero assignments at
     * the top are replaced immediately afterwards.
     */
    public ActReportTeamUser(ActMember actmember, long chose_count, long total_score, int rank)
    {
        member = null;
        this.chose_count = 0L;
        this.total_score = 0L;
        this.rank = 0;
        member = actmember;
        this.chose_count = chose_count;
        this.total_score = total_score;
        this.rank = rank;
    }

    public ActMember getMember()
    {
        return member;
    }

    public void setMember(ActMember actmember)
    {
        member = actmember;
    }

    public long getChose_count()
    {
        return chose_count;
    }

    public void setChose_count(long chose_count)
    {
        this.chose_count = chose_count;
    }

    public long getTotal_score()
    {
        return total_score;
    }

    public void setTotal_score(long total_score)
    {
        this.total_score = total_score;
    }

    public int getRank()
    {
        return rank;
    }

    public void setRank(int rank)
    {
        this.rank = rank;
    }

    /**
     * Compares member, chose_count, total_score and rank in that order through JceUtil.equals. A
     * null argument returns false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        ActReportTeamUser actreportteamuser = (ActReportTeamUser)obj;
        return JceUtil.equals(member, actreportteamuser.member) && JceUtil.equals(chose_count, actreportteamuser.chose_count) && JceUtil.equals(total_score, actreportteamuser.total_score) && JceUtil.equals(rank, actreportteamuser.rank);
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
     * The shallow copy shares the same member object with the original, while the three numbers
     * are copied.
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
     * member is skipped when null, but the three numbers are always written, including zeros.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(member != null)
            jceoutputstream.write(member, 0);
        jceoutputstream.write(chose_count, 1);
        jceoutputstream.write(total_score, 2);
        jceoutputstream.write(rank, 3);
    }

    /**
     * Reads are optional and use each field's current value as the fallback. For example, a stream
     * without tag 3 leaves rank at whatever it was, which is 0 on a freshly built instance.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_member == null)
            cache_member = new ActMember();
        member = (ActMember)jceinputstream.read(cache_member, 0, false);
        chose_count = jceinputstream.read(chose_count, 1, false);
        total_score = jceinputstream.read(total_score, 2, false);
        rank = jceinputstream.read(rank, 3, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(member, "member");
        jcedisplayer.display(chose_count, "chose_count");
        jcedisplayer.display(total_score, "total_score");
        jcedisplayer.display(rank, "rank");
    }

    /**
     * The three earlier fields pass true and rank passes false, so no separator follows the final
     * value.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(member, true);
        jcedisplayer.displaySimple(chose_count, true);
        jcedisplayer.displaySimple(total_score, true);
        jcedisplayer.displaySimple(rank, false);
    }

    public ActMember member;
    public long chose_count;
    public long total_score;
    public int rank;
    /**
     * This static template for tag 0 is created on the first readFrom call and shared by every
     * instance afterwards.
     */
    static ActMember cache_member;
}
