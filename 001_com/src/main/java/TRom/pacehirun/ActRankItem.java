/*
 * Holds one ranking entry, made of a nested ActMember, an int rank and a long score, and moves it
 * to and from the JCE tagged binary format. writeTo and readFrom use the same tags (0 for member,
 * 1 for rank, 2 for score), so changing a tag means changing it in both. readFrom decodes the
 * nested struct by handing the static cache_member to the stream as its type template. display
 * prints each field with its name, while displaySimple prints the values only, in the same order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActRankItem extends JceStruct implements Cloneable {
    public ActMember member = null;
    public int rank = 0;
    public long score = 0;

    /**
     * Both name methods return the same string, which leaves out the TRom segment of the Java
     * package.
     */
    public String className() {
        return "pacehirun.ActRankItem";
    }

    public String fullClassName() {
        return "pacehirun.ActRankItem";
    }

    public ActRankItem() {
    }

    public ActRankItem(ActMember member, int rank, long score) {
        this.member = member;
        this.rank = rank;
        this.score = score;
    }

    public ActMember getMember() {
        return member;
    }

    public void setMember(ActMember member) {
        this.member = member;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        ActRankItem p = (ActRankItem) o;
        return (JceUtil.equals(this.member, p.member)) && (JceUtil.equals(this.rank, p.rank)) && (JceUtil.equals(this.score, p.score));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null member is not written at all, so tag 0 can be absent from the stream the reader
        // sees.
        if (null != member) {
            _os.write(member, 0);
        }
        _os.write(rank, 1);
        _os.write(score, 2);
    }
    /**
     * Shared by every instance and created on the first readFrom; only its type matters to the
     * read at tag 0.
     */
    static ActMember cache_member;


    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_member) {
            cache_member = new ActMember();
        }
        member = (ActMember) _is.read(cache_member, 0, false);
        // The current field value is passed as the fallback, and required is false, so a missing
        // tag leaves rank unchanged; score follows the same rule.
        rank = _is.read(rank, 1, false);
        score = _is.read(score, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(member, "member");
        _ds.display(rank, "rank");
        _ds.display(score, "score");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // A true flag puts a separator after that value, so only the last field, score, passes
        // false.
        _ds.displaySimple(member, true);
        _ds.displaySimple(rank, true);
        _ds.displaySimple(score, false);
    }

}
