/*
 * Holds a per-user report record as a JCE struct of twenty fields: two nested structs, user and
 * favorite_team, plus eighteen numbers, each under a fixed tag from 0 to 19. writeTo and readFrom
 * walk the same tags in the same order, so the encoder and decoder stay aligned only while both
 * lists match. display and displaySimple render the same fields in that order as text for
 * debugging. readFrom depends on two static template objects, cache_user and cache_favorite_team.
 * Each is created on first use and then shared by all instances to tell the stream which struct
 * type to decode.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Extends JceStruct so a JCE stream can encode and decode it through writeTo and readFrom.
 * Cloneable backs the shallow copy made in clone.
 */
public final class ActReportSelf extends JceStruct implements Cloneable
{

    /**
     * className and fullClassName both return the same fully qualified name, and it must match the
     * package line above. If the class moves or is renamed, both strings need to change with it.
     */
    public String className()
    {
        return "TRom.pacehirun.ActReportSelf";
    }

    public String fullClassName()
    {
        return "TRom.pacehirun.ActReportSelf";
    }

    /**
     * A fresh instance has null struct fields and zero numbers. These values also matter when
     * decoding, because readFrom keeps a field's current value when its tag is absent. For
     * example, a new object reading a stream without tag 1 ends with barrage_cnt 0.
     */
    public ActReportSelf()
    {
        user = null;
        barrage_cnt = 0L;
        joined_cycle_cnt = 0L;
        rest_cycle_cnt = 0L;
        rank_best = 0;
        rank_best_score = 0L;
        rank_best_cycle = 0L;
        rank_worst = 0;
        rank_worst_score = 0L;
        rank_worst_cycle = 0L;
        keep_reached_count = 0L;
        fastest_reached_cycle = 0L;
        fastest_reached_time = 0L;
        fastest_reached_score = 0L;
        favorite_team = null;
        redpack_max_amount = 0L;
        redpack_max_cycle = 0L;
        redpack_min_amount = 0L;
        redpack_min_cycle = 0L;
        redpack_best_count = 0L;
    }

    /**
     * Each argument is stored as given, with no range or null checks. user and favorite_team are
     * kept by reference, so later changes to those objects show through this one. The zero and
     * null assignments at the top are overwritten by the argument assignments that follow them.
     */
    public ActReportSelf(ActReportUser user, long barrage_cnt, long joined_cycle_cnt, long rest_cycle_cnt, int rank_best, long rank_best_score, long rank_best_cycle, int rank_worst, 
            long rank_worst_score, long rank_worst_cycle, long keep_reached_count, long fastest_reached_cycle, long fastest_reached_time, long fastest_reached_score, ActReportTeam favorite_team, 
            long redpack_max_amount, long redpack_max_cycle, long redpack_min_amount, long redpack_min_cycle, long redpack_best_count)
    {
        this.user = null;
        this.barrage_cnt = 0L;
        this.joined_cycle_cnt = 0L;
        this.rest_cycle_cnt = 0L;
        this.rank_best = 0;
        this.rank_best_score = 0L;
        this.rank_best_cycle = 0L;
        this.rank_worst = 0;
        this.rank_worst_score = 0L;
        this.rank_worst_cycle = 0L;
        this.keep_reached_count = 0L;
        this.fastest_reached_cycle = 0L;
        this.fastest_reached_time = 0L;
        this.fastest_reached_score = 0L;
        this.favorite_team = null;
        this.redpack_max_amount = 0L;
        this.redpack_max_cycle = 0L;
        this.redpack_min_amount = 0L;
        this.redpack_min_cycle = 0L;
        this.redpack_best_count = 0L;
        this.user = user;
        this.barrage_cnt = barrage_cnt;
        this.joined_cycle_cnt = joined_cycle_cnt;
        this.rest_cycle_cnt = rest_cycle_cnt;
        this.rank_best = rank_best;
        this.rank_best_score = rank_best_score;
        this.rank_best_cycle = rank_best_cycle;
        this.rank_worst = rank_worst;
        this.rank_worst_score = rank_worst_score;
        this.rank_worst_cycle = rank_worst_cycle;
        this.keep_reached_count = keep_reached_count;
        this.fastest_reached_cycle = fastest_reached_cycle;
        this.fastest_reached_time = fastest_reached_time;
        this.fastest_reached_score = fastest_reached_score;
        this.favorite_team = favorite_team;
        this.redpack_max_amount = redpack_max_amount;
        this.redpack_max_cycle = redpack_max_cycle;
        this.redpack_min_amount = redpack_min_amount;
        this.redpack_min_cycle = redpack_min_cycle;
        this.redpack_best_count = redpack_best_count;
    }

    /**
     * The getters and setters below read and write the public fields directly and accept any
     * value, including null for the two struct fields and negative numbers. The fields are public,
     * so code can also bypass these accessors entirely.
     */
    public ActReportUser getUser()
    {
        return user;
    }

    public void setUser(ActReportUser user)
    {
        this.user = user;
    }

    public long getBarrage_cnt()
    {
        return barrage_cnt;
    }

    public void setBarrage_cnt(long barrage_cnt)
    {
        this.barrage_cnt = barrage_cnt;
    }

    public long getJoined_cycle_cnt()
    {
        return joined_cycle_cnt;
    }

    public void setJoined_cycle_cnt(long joined_cycle_cnt)
    {
        this.joined_cycle_cnt = joined_cycle_cnt;
    }

    public long getRest_cycle_cnt()
    {
        return rest_cycle_cnt;
    }

    public void setRest_cycle_cnt(long rest_cycle_cnt)
    {
        this.rest_cycle_cnt = rest_cycle_cnt;
    }

    /**
     * rank_best and rank_worst are int while every other numeric field is long. readFrom passes
     * each field as its own fallback, so the int fields go through the stream's int read and the
     * long fields through its long read.
     */
    public int getRank_best()
    {
        return rank_best;
    }

    public void setRank_best(int rank_best)
    {
        this.rank_best = rank_best;
    }

    public long getRank_best_score()
    {
        return rank_best_score;
    }

    public void setRank_best_score(long rank_best_score)
    {
        this.rank_best_score = rank_best_score;
    }

    public long getRank_best_cycle()
    {
        return rank_best_cycle;
    }

    public void setRank_best_cycle(long rank_best_cycle)
    {
        this.rank_best_cycle = rank_best_cycle;
    }

    public int getRank_worst()
    {
        return rank_worst;
    }

    public void setRank_worst(int rank_worst)
    {
        this.rank_worst = rank_worst;
    }

    public long getRank_worst_score()
    {
        return rank_worst_score;
    }

    public void setRank_worst_score(long rank_worst_score)
    {
        this.rank_worst_score = rank_worst_score;
    }

    public long getRank_worst_cycle()
    {
        return rank_worst_cycle;
    }

    public void setRank_worst_cycle(long rank_worst_cycle)
    {
        this.rank_worst_cycle = rank_worst_cycle;
    }

    public long getKeep_reached_count()
    {
        return keep_reached_count;
    }

    public void setKeep_reached_count(long keep_reached_count)
    {
        this.keep_reached_count = keep_reached_count;
    }

    public long getFastest_reached_cycle()
    {
        return fastest_reached_cycle;
    }

    public void setFastest_reached_cycle(long fastest_reached_cycle)
    {
        this.fastest_reached_cycle = fastest_reached_cycle;
    }

    public long getFastest_reached_time()
    {
        return fastest_reached_time;
    }

    public void setFastest_reached_time(long fastest_reached_time)
    {
        this.fastest_reached_time = fastest_reached_time;
    }

    public long getFastest_reached_score()
    {
        return fastest_reached_score;
    }

    public void setFastest_reached_score(long fastest_reached_score)
    {
        this.fastest_reached_score = fastest_reached_score;
    }

    public ActReportTeam getFavorite_team()
    {
        return favorite_team;
    }

    public void setFavorite_team(ActReportTeam favorite_team)
    {
        this.favorite_team = favorite_team;
    }

    public long getRedpack_max_amount()
    {
        return redpack_max_amount;
    }

    public void setRedpack_max_amount(long redpack_max_amount)
    {
        this.redpack_max_amount = redpack_max_amount;
    }

    public long getRedpack_max_cycle()
    {
        return redpack_max_cycle;
    }

    public void setRedpack_max_cycle(long redpack_max_cycle)
    {
        this.redpack_max_cycle = redpack_max_cycle;
    }

    public long getRedpack_min_amount()
    {
        return redpack_min_amount;
    }

    public void setRedpack_min_amount(long redpack_min_amount)
    {
        this.redpack_min_amount = redpack_min_amount;
    }

    public long getRedpack_min_cycle()
    {
        return redpack_min_cycle;
    }

    public void setRedpack_min_cycle(long redpack_min_cycle)
    {
        this.redpack_min_cycle = redpack_min_cycle;
    }

    public long getRedpack_best_count()
    {
        return redpack_best_count;
    }

    public void setRedpack_best_count(long redpack_best_count)
    {
        this.redpack_best_count = redpack_best_count;
    }

    /**
     * Compares all twenty fields through JceUtil.equals in tag order and stops at the first
     * mismatch. A null argument returns false before the cast is reached.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        ActReportSelf actreportself = (ActReportSelf)o;
        return JceUtil.equals(user, actreportself.user) && JceUtil.equals(barrage_cnt, actreportself.barrage_cnt) && JceUtil.equals(joined_cycle_cnt, actreportself.joined_cycle_cnt) && JceUtil.equals(rest_cycle_cnt, actreportself.rest_cycle_cnt) && JceUtil.equals(rank_best, actreportself.rank_best) && JceUtil.equals(rank_best_score, actreportself.rank_best_score) && JceUtil.equals(rank_best_cycle, actreportself.rank_best_cycle) && JceUtil.equals(rank_worst, actreportself.rank_worst) && JceUtil.equals(rank_worst_score, actreportself.rank_worst_score) && JceUtil.equals(rank_worst_cycle, actreportself.rank_worst_cycle) && JceUtil.equals(keep_reached_count, actreportself.keep_reached_count) && JceUtil.equals(fastest_reached_cycle, actreportself.fastest_reached_cycle) && JceUtil.equals(fastest_reached_time, actreportself.fastest_reached_time) && JceUtil.equals(fastest_reached_score, actreportself.fastest_reached_score) && JceUtil.equals(favorite_team, actreportself.favorite_team) && JceUtil.equals(redpack_max_amount, actreportself.redpack_max_amount) && JceUtil.equals(redpack_max_cycle, actreportself.redpack_max_cycle) && JceUtil.equals(redpack_min_amount, actreportself.redpack_min_amount) && JceUtil.equals(redpack_min_cycle, actreportself.redpack_min_cycle) && JceUtil.equals(redpack_best_count, actreportself.redpack_best_count);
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
     * Object.clone makes a shallow copy. The numbers are copied, but the copy shares the same user
     * and favorite_team instances, so editing a nested struct through one object changes both. The
     * catch branch cannot be reached because the class implements Cloneable, which is why it only
     * asserts.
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
     * Writes the fields in ascending tag order, matching readFrom. The two struct fields are
     * skipped when null, so their tags are missing from the output. Every numeric field is written
     * even when it is zero.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(user != null)
            jceoutputstream.write(user, 0);
        jceoutputstream.write(barrage_cnt, 1);
        jceoutputstream.write(joined_cycle_cnt, 2);
        jceoutputstream.write(rest_cycle_cnt, 3);
        jceoutputstream.write(rank_best, 4);
        jceoutputstream.write(rank_best_score, 5);
        jceoutputstream.write(rank_best_cycle, 6);
        jceoutputstream.write(rank_worst, 7);
        jceoutputstream.write(rank_worst_score, 8);
        jceoutputstream.write(rank_worst_cycle, 9);
        jceoutputstream.write(keep_reached_count, 10);
        jceoutputstream.write(fastest_reached_cycle, 11);
        jceoutputstream.write(fastest_reached_time, 12);
        jceoutputstream.write(fastest_reached_score, 13);
        // If favorite_team is null, tag 14 is left out and the numeric tags 15 to 19 follow tag 13
        // directly.
        if(favorite_team != null)
            jceoutputstream.write(favorite_team, 14);
        jceoutputstream.write(redpack_max_amount, 15);
        jceoutputstream.write(redpack_max_cycle, 16);
        jceoutputstream.write(redpack_min_amount, 17);
        jceoutputstream.write(redpack_min_cycle, 18);
        jceoutputstream.write(redpack_best_count, 19);
    }

    /**
     * Every tag is read as optional, which is what the false argument means. Each numeric read
     * passes the field's current value as its fallback, so a tag missing from the input leaves
     * that field unchanged. For example, decoding a stream that lacks tag 5 into an object whose
     * rank_best_score is 42 keeps 42.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        // cache_user is static, so it is built once on the first decode by any instance. It is
        // then reused as the tag-0 type template by every later readFrom call.
        if(cache_user == null)
            cache_user = new ActReportUser();
        // The stream decodes tag 0 as the type of the template it is given, and the cast restores
        // the concrete type for the field.
        user = (ActReportUser)jceinputstream.read(cache_user, 0, false);
        barrage_cnt = jceinputstream.read(barrage_cnt, 1, false);
        joined_cycle_cnt = jceinputstream.read(joined_cycle_cnt, 2, false);
        rest_cycle_cnt = jceinputstream.read(rest_cycle_cnt, 3, false);
        rank_best = jceinputstream.read(rank_best, 4, false);
        rank_best_score = jceinputstream.read(rank_best_score, 5, false);
        rank_best_cycle = jceinputstream.read(rank_best_cycle, 6, false);
        rank_worst = jceinputstream.read(rank_worst, 7, false);
        rank_worst_score = jceinputstream.read(rank_worst_score, 8, false);
        rank_worst_cycle = jceinputstream.read(rank_worst_cycle, 9, false);
        keep_reached_count = jceinputstream.read(keep_reached_count, 10, false);
        fastest_reached_cycle = jceinputstream.read(fastest_reached_cycle, 11, false);
        fastest_reached_time = jceinputstream.read(fastest_reached_time, 12, false);
        fastest_reached_score = jceinputstream.read(fastest_reached_score, 13, false);
        // Works the same way as cache_user, but as the template for tag 14, which holds the nested
        // team report.
        if(cache_favorite_team == null)
            cache_favorite_team = new ActReportTeam();
        favorite_team = (ActReportTeam)jceinputstream.read(cache_favorite_team, 14, false);
        redpack_max_amount = jceinputstream.read(redpack_max_amount, 15, false);
        redpack_max_cycle = jceinputstream.read(redpack_max_cycle, 16, false);
        redpack_min_amount = jceinputstream.read(redpack_min_amount, 17, false);
        redpack_min_cycle = jceinputstream.read(redpack_min_cycle, 18, false);
        redpack_best_count = jceinputstream.read(redpack_best_count, 19, false);
    }

    /**
     * Adds each field to the builder under its field name, at indent level i, in tag order. The
     * labels are plain strings, so renaming a field does not update them automatically.
     */
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(user, "user");
        jcedisplayer.display(barrage_cnt, "barrage_cnt");
        jcedisplayer.display(joined_cycle_cnt, "joined_cycle_cnt");
        jcedisplayer.display(rest_cycle_cnt, "rest_cycle_cnt");
        jcedisplayer.display(rank_best, "rank_best");
        jcedisplayer.display(rank_best_score, "rank_best_score");
        jcedisplayer.display(rank_best_cycle, "rank_best_cycle");
        jcedisplayer.display(rank_worst, "rank_worst");
        jcedisplayer.display(rank_worst_score, "rank_worst_score");
        jcedisplayer.display(rank_worst_cycle, "rank_worst_cycle");
        jcedisplayer.display(keep_reached_count, "keep_reached_count");
        jcedisplayer.display(fastest_reached_cycle, "fastest_reached_cycle");
        jcedisplayer.display(fastest_reached_time, "fastest_reached_time");
        jcedisplayer.display(fastest_reached_score, "fastest_reached_score");
        jcedisplayer.display(favorite_team, "favorite_team");
        jcedisplayer.display(redpack_max_amount, "redpack_max_amount");
        jcedisplayer.display(redpack_max_cycle, "redpack_max_cycle");
        jcedisplayer.display(redpack_min_amount, "redpack_min_amount");
        jcedisplayer.display(redpack_min_cycle, "redpack_min_cycle");
        jcedisplayer.display(redpack_best_count, "redpack_best_count");
    }

    /**
     * Writes the values without names, in tag order. Every call except the last passes true. The
     * last passes false, which tells JceDisplayer the field list ends there so no separator
     * follows redpack_best_count.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(user, true);
        jcedisplayer.displaySimple(barrage_cnt, true);
        jcedisplayer.displaySimple(joined_cycle_cnt, true);
        jcedisplayer.displaySimple(rest_cycle_cnt, true);
        jcedisplayer.displaySimple(rank_best, true);
        jcedisplayer.displaySimple(rank_best_score, true);
        jcedisplayer.displaySimple(rank_best_cycle, true);
        jcedisplayer.displaySimple(rank_worst, true);
        jcedisplayer.displaySimple(rank_worst_score, true);
        jcedisplayer.displaySimple(rank_worst_cycle, true);
        jcedisplayer.displaySimple(keep_reached_count, true);
        jcedisplayer.displaySimple(fastest_reached_cycle, true);
        jcedisplayer.displaySimple(fastest_reached_time, true);
        jcedisplayer.displaySimple(fastest_reached_score, true);
        jcedisplayer.displaySimple(favorite_team, true);
        jcedisplayer.displaySimple(redpack_max_amount, true);
        jcedisplayer.displaySimple(redpack_max_cycle, true);
        jcedisplayer.displaySimple(redpack_min_amount, true);
        jcedisplayer.displaySimple(redpack_min_cycle, true);
        jcedisplayer.displaySimple(redpack_best_count, false);
    }

    /**
     * The public fields below map one-to-one to tags: user is tag 0 and redpack_best_count is tag
     * 19, the same numbering used in writeTo, readFrom and both display methods.
     */
    public ActReportUser user;
    public long barrage_cnt;
    public long joined_cycle_cnt;
    public long rest_cycle_cnt;
    public int rank_best;
    public long rank_best_score;
    public long rank_best_cycle;
    public int rank_worst;
    public long rank_worst_score;
    public long rank_worst_cycle;
    public long keep_reached_count;
    public long fastest_reached_cycle;
    public long fastest_reached_time;
    public long fastest_reached_score;
    public ActReportTeam favorite_team;
    public long redpack_max_amount;
    public long redpack_max_cycle;
    public long redpack_min_amount;
    public long redpack_min_cycle;
    public long redpack_best_count;
    /**
     * These two static templates are package-visible and shared by all ActReportSelf instances.
     * They are only assigned here, inside readFrom.
     */
    static ActReportUser cache_user;
    static ActReportTeam cache_favorite_team;
}
