/*
 * A JCE struct describing one match: an int id, an int status, a long start time, two TeamInfo
 * values for the home and away sides, and a MatchTime for the game clock. writeTo always emits the
 * three primitives under tags 0 to 2. It emits each nested value under tags 3 to 5 only when it is
 * non-null. readFrom decodes the same tags, handing the stream static template objects so it knows
 * which type to decode for each nested tag. The templates are built on first use and shared by all
 * instances. GetNBAMatchListRsp carries lists of these records under its tag 1.
 */
package TRom.pacenba;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NBAMatchInfo extends JceStruct implements Cloneable
{

    /**
     * 比赛ID 编号
     */
    public int iMatchId;
    /**
     * 比赛状态
     */
    public int eStatus;
    /**
     * 开赛时间
     */
    public long lStartTime;
    /**
     * 主队信息
     */
    public TeamInfo stHome;
    /**
     * 客队信息
     */
    public TeamInfo stAway;
    /**
     * 赛程时间
     */
    public MatchTime stMatchTime;

    public String className()
    {
        return "TRom.pacenba.NBAMatchInfo";
    }

    public String fullClassName()
    {
        return "TRom.pacenba.NBAMatchInfo";
    }

    /**
     * Constructor.
     */
    public NBAMatchInfo()
    {
        // Nested values start null, so a default instance writes only tags 0 to 2.
        this.iMatchId = 0;
        this.eStatus = 0;
        this.lStartTime = 0L;
        this.stHome = null;
        this.stAway = null;
        this.stMatchTime = null;
    }

    public NBAMatchInfo(int iMatchId, int eStatus, long lStartTime, TeamInfo stHome, TeamInfo stAway, MatchTime stMatchTime)
    {
        // References are stored directly, so the TeamInfo and MatchTime objects passed in stay
        // shared with the caller.
        this.iMatchId = iMatchId;
        this.eStatus = eStatus;
        this.lStartTime = lStartTime;
        this.stHome = stHome;
        this.stAway = stAway;
        this.stMatchTime = stMatchTime;
    }

    public int getIMatchId()
    {
        return iMatchId;
    }

    public void setIMatchId(int iMatchId)
    {
        this.iMatchId = iMatchId;
    }

    public int getEStatus()
    {
        return eStatus;
    }

    public void setEStatus(int eStatus)
    {
        this.eStatus = eStatus;
    }

    public long getLStartTime()
    {
        return lStartTime;
    }

    public void setLStartTime(long lStartTime)
    {
        this.lStartTime = lStartTime;
    }

    public TeamInfo getStHome()
    {
        return stHome;
    }

    public void setStHome(TeamInfo stHome)
    {
        this.stHome = stHome;
    }

    public TeamInfo getStAway()
    {
        return stAway;
    }

    public void setStAway(TeamInfo stAway)
    {
        this.stAway = stAway;
    }

    public MatchTime getStMatchTime()
    {
        return stMatchTime;
    }

    public void setStMatchTime(MatchTime stMatchTime)
    {
        this.stMatchTime = stMatchTime;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        NBAMatchInfo t = (NBAMatchInfo) o;
        // Compares all six fields, including the nested objects, through JceUtil.equals. Two
        // records are equal only when every one of them matches.
        return (JceUtil.equals(this.iMatchId, t.iMatchId)) && (JceUtil.equals(this.eStatus, t.eStatus)) && (JceUtil.equals(this.lStartTime, t.lStartTime)) && (JceUtil.equals(this.stHome, t.stHome)) && (JceUtil.equals(this.stAway, t.stAway)) && (JceUtil.equals(this.stMatchTime, t.stMatchTime));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // Shallow copy: the clone shares stHome, stAway and stMatchTime with the original, so
            // a change to a nested object through one shows in both.
            o = super.clone();
        } catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // The primitives have no null state and are always written. A default instance, for
        // example, writes 0, 0 and 0L here and nothing for tags 3 to 5.
        _os.write(this.iMatchId, 0);
        _os.write(this.eStatus, 1);
        _os.write(this.lStartTime, 2);
        if (null != this.stHome)
        {
            _os.write(this.stHome, 3);
        }
        if (null != this.stAway)
        {
            _os.write(this.stAway, 4);
        }
        if (null != this.stMatchTime)
        {
            _os.write(this.stMatchTime, 5);
        }
    }

    static int cache_eStatus;
    static TeamInfo cache_stHome;
    static TeamInfo cache_stAway;
    static MatchTime cache_stMatchTime;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.iMatchId = _is.read(this.iMatchId, 0, false);
        this.eStatus = _is.read(this.eStatus, 1, false);
        this.lStartTime = _is.read(this.lStartTime, 2, false);
        // Each template is created once, on the first readFrom call of any instance, and then
        // reused. It only tells the stream what type tag 3 holds, and the result of the read is
        // what gets stored in stHome.
        if (cache_stHome == null)
        {
            cache_stHome = new TeamInfo();
        }
        this.stHome = (TeamInfo) _is.read(cache_stHome, 3, false);
        if (cache_stAway == null)
        {
            cache_stAway = new TeamInfo();
        }
        this.stAway = (TeamInfo) _is.read(cache_stAway, 4, false);
        if (cache_stMatchTime == null)
        {
            cache_stMatchTime = new MatchTime();
        }
        // The nested tags must stay 3, 4 and 5 to match writeTo, or a decoded value would land in
        // the wrong field. The false argument marks each tag as optional.
        this.stMatchTime = (MatchTime) _is.read(cache_stMatchTime, 5, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Field order matches the tag order used by writeTo and readFrom.
        _ds.display(this.iMatchId, "iMatchId");
        _ds.display(this.eStatus, "eStatus");
        _ds.display(this.lStartTime, "lStartTime");
        _ds.display(this.stHome, "stHome");
        _ds.display(this.stAway, "stAway");
        _ds.display(this.stMatchTime, "stMatchTime");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iMatchId, true);
        _ds.displaySimple(this.eStatus, true);
        _ds.displaySimple(this.lStartTime, true);
        _ds.displaySimple(this.stHome, true);
        _ds.displaySimple(this.stAway, true);
        // Only stMatchTime, the last value, is printed without a trailing separator.
        _ds.displaySimple(this.stMatchTime, false);
    }

}
