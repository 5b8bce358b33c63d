/*
 * Holds an act_id and a team_id, both longs, encoded under tags 0 and 1 by writeTo and decoded
 * from the same tags by readFrom. Here act_id takes tag 0, whereas the user-keyed requests put
 * act_id under tag 1 after uin, so the two kinds of struct cannot be decoded as one another.
 * equals compares both fields, and display and displaySimple print them in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ChoseActTeamReq extends JceStruct implements Cloneable
{

    /**
     * Encoded under tag 0, the first field of this struct.
     */
    public long act_id;
    /**
     * Encoded under tag 1.
     */
    public long team_id;

    public String className()
    {
        return "pacehirun.ChoseActTeamReq";
    }

    public String fullClassName()
    {
        return "pacehirun.ChoseActTeamReq";
    }

    public ChoseActTeamReq()
    {
        act_id = 0L;
        team_id = 0L;
    }

    /**
     * The parameter order act_id, team_id matches tag order 0, 1.
     */
    public ChoseActTeamReq(long act_id, long team_id)
    {
        this.act_id = 0L;
        this.team_id = 0L;
        this.act_id = act_id;
        this.team_id = team_id;
    }

    public long getAct_id()
    {
        return act_id;
    }

    public void setAct_id(long act_id)
    {
        this.act_id = act_id;
    }

    public long getTeam_id()
    {
        return team_id;
    }

    public void setTeam_id(long team_id)
    {
        this.team_id = team_id;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            ChoseActTeamReq choseactteamreq = (ChoseActTeamReq)o;
            return JceUtil.equals(act_id, choseactteamreq.act_id) && JceUtil.equals(team_id, choseactteamreq.team_id);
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

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(act_id, 0);
        // Both fields are always written, so a team_id of 0 is still sent under tag 1.
        jceoutputstream.write(team_id, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        act_id = jceinputstream.read(act_id, 0, false);
        // Each read passes the current value as its default and is not required. A stream that
        // holds only tag 0 updates act_id and leaves team_id unchanged.
        team_id = jceinputstream.read(team_id, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(act_id, "act_id");
        jcedisplayer.display(team_id, "team_id");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(act_id, true);
        // act_id gets true because team_id follows it, and team_id, the last field, gets false.
        jcedisplayer.displaySimple(team_id, false);
    }
}
