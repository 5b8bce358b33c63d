/*
 * Groups a team, one member entry for the current user and a ranked list of member entries into a
 * JCE struct encoded under tags 0, 1 and 2. writeTo omits whichever of the three is null, and
 * readFrom decodes each one as optional. The decode uses static template objects that are built on
 * first use and shared by all instances. ActReportSelf nests one of these structs under its tag
 * 14.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ActReportTeam extends JceStruct
    implements Cloneable
{

    public String className()
    {
        return "TRom.pacehirun.ActReportTeam";
    }

    public String fullClassName()
    {
        return "TRom.pacehirun.ActReportTeam";
    }

    public ActReportTeam()
    {
        team = null;
        self = null;
        rank_list = null;
    }

    /**
     * Stores the three references as given. The list is not copied, so later edits to the caller's
     * ArrayList appear in this object.
     */
    public ActReportTeam(ActTeam actteam, ActReportTeamUser actreportteamuser, ArrayList<ActReportTeamUser> arraylist)
    {
        team = null;
        self = null;
        rank_list = null;
        team = actteam;
        self = actreportteamuser;
        rank_list = arraylist;
    }

    public ActTeam getTeam()
    {
        return team;
    }

    public void setTeam(ActTeam actteam)
    {
        team = actteam;
    }

    public ActReportTeamUser getSelf()
    {
        return self;
    }

    public void setSelf(ActReportTeamUser actreportteamuser)
    {
        self = actreportteamuser;
    }

    public ArrayList<ActReportTeamUser> getRank_list()
    {
        return rank_list;
    }

    public void setRank_list(ArrayList<ActReportTeamUser> arraylist)
    {
        rank_list = arraylist;
    }

    /**
     * Compares team, self and rank_list through JceUtil.equals, stopping at the first mismatch. A
     * null argument returns false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            ActReportTeam actreportteam = (ActReportTeam)obj;
            return JceUtil.equals(team, actreportteam.team) && JceUtil.equals(self, actreportteam.self) && JceUtil.equals(rank_list, actreportteam.rank_list);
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
     * Makes a shallow copy. The copy shares the same team, self and rank_list objects, so adding
     * to the list through one object changes both.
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
     * Only null is checked, so an empty rank_list is still written under tag 2, while a null list
     * leaves tag 2 out entirely.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(team != null)
            jceoutputstream.write(team, 0);
        if(self != null)
            jceoutputstream.write(self, 1);
        if(rank_list != null)
            jceoutputstream.write(rank_list, 2);
    }

    /**
     * Each optional tag uses a lazily built static template. A tag missing from the input does not
     * break the decode of the remaining tags.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_team == null)
            cache_team = new ActTeam();
        team = (ActTeam)jceinputstream.read(cache_team, 0, false);
        if(cache_self == null)
            cache_self = new ActReportTeamUser();
        self = (ActReportTeamUser)jceinputstream.read(cache_self, 1, false);
        if(cache_rank_list == null)
        {
            // a prototype element tells the stream which type to decode the list items as
            cache_rank_list = new ArrayList<>();
            ActReportTeamUser actreportteamuser = new ActReportTeamUser();
            cache_rank_list.add(actreportteamuser);
        }
        // The raw cast restores the list type; the elements come back as ActReportTeamUser
        // objects.
        rank_list = (ArrayList)jceinputstream.read(cache_rank_list, 2, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(team, "team");
        jcedisplayer.display(self, "self");
        jcedisplayer.display(rank_list, "rank_list");
    }

    /**
     * Writes team, self and rank_list without names. Only the last call passes false, which ends
     * the field list.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(team, true);
        jcedisplayer.displaySimple(self, true);
        jcedisplayer.displaySimple(rank_list, false);
    }

    public ActTeam team;
    public ActReportTeamUser self;
    public ArrayList<ActReportTeamUser> rank_list;
    static ActTeam cache_team;
    static ActReportTeamUser cache_self;
    static ArrayList<ActReportTeamUser> cache_rank_list;
}
