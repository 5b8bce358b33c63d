/*
 * Holds one group member's record as six public fields and moves it to and from the Jce binary
 * format. writeTo emits each field under a fixed numeric tag, and readFrom pulls the same tags
 * back in. display and displaySimple render the fields as text. Tags 0 through 5 are the only link
 * between the two directions, so writeTo and readFrom must be changed together. Instances are
 * plain mutable holders with no validation in any setter.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GroupMember extends JceStruct implements Cloneable {
    public long uin;
    public int role;
    public String nick_name;
    public String head_image;
    public int sex;
    public int is_rest;

    public String className() {
        return "pacehirun.GroupMember";
    }

    public String fullClassName() {
        return "pacehirun.GroupMember";
    }

    /**
     * Strings start as "" rather than null, so a freshly built member writes all six tags.
     */
    public GroupMember() {
        this.uin = 0L;
        this.role = 0;
        this.nick_name = "";
        this.head_image = "";
        this.sex = 0;
        this.is_rest = 0;
    }

    /**
     * Each field is reset to its default and then overwritten, so the net effect is plain
     * assignment. A null nick_name or head_image passed here stays null, and writeTo will then
     * leave that tag out.
     */
    public GroupMember(long uin, int role, String nick_name, String head_image, int sex, int is_rest) {
        this.uin = 0;
        this.role = 0;
        this.nick_name = "";
        this.head_image = "";
        this.sex = 0;
        this.is_rest = 0;
        this.uin = uin;
        this.role = role;
        this.nick_name = nick_name;
        this.head_image = head_image;
        this.sex = sex;
        this.is_rest = is_rest;
    }

    public long getUin() {
        return this.uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public int getRole() {
        return this.role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_image() {
        return this.head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIs_rest() {
        return this.is_rest;
    }

    public void setIs_rest(int is_rest) {
        this.is_rest = is_rest;
    }

    /**
     * Two members are equal only when all six fields match pair by pair through JceUtil.equals,
     * with the strings compared by value.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        GroupMember groupMember = (GroupMember) obj;
        return JceUtil.equals(this.uin, groupMember.uin) && JceUtil.equals(this.role, groupMember.role) && JceUtil.equals(this.nick_name, groupMember.nick_name) && JceUtil.equals(this.head_image, groupMember.head_image) && JceUtil.equals(this.sex, groupMember.sex) && JceUtil.equals(this.is_rest, groupMember.is_rest);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * If super.clone throws, o stays null and that null is returned; the assert only fires when
     * the JVM runs with assertions enabled.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Tags follow the field order, uin 0 through is_rest 5. A null string is skipped entirely, so
     * its tag is absent from the output rather than encoded as empty.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uin, 0);
        jceOutputStream.write(this.role, 1);
        if (this.nick_name != null) {
            jceOutputStream.write(this.nick_name, 2);
        }
        if (this.head_image != null) {
            jceOutputStream.write(this.head_image, 3);
        }
        jceOutputStream.write(this.sex, 4);
        jceOutputStream.write(this.is_rest, 5);
    }

    /**
     * Reads the same tags writeTo emits, each marked optional. For the numeric fields the current
     * value is passed in as the default. The strings come from readString, whose result replaces
     * the field outright.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.uin = jceInputStream.read(this.uin, 0, false);
        this.role = jceInputStream.read(this.role, 1, false);
        this.nick_name = jceInputStream.readString(2, false);
        this.head_image = jceInputStream.readString(3, false);
        this.sex = jceInputStream.read(this.sex, 4, false);
        this.is_rest = jceInputStream.read(this.is_rest, 5, false);
    }

    /**
     * Adds one labelled entry per field in tag order; sb and l go straight into a new
     * JceDisplayer.
     */
    public void display(StringBuilder sb, int l) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.display(this.uin, "uin");
        jceDisplayer.display(this.role, "role");
        jceDisplayer.display(this.nick_name, "nick_name");
        jceDisplayer.display(this.head_image, "head_image");
        jceDisplayer.display(this.sex, "sex");
        jceDisplayer.display(this.is_rest, "is_rest");
    }

    /**
     * Same six fields without labels. The flag is true for every field except the last one,
     * is_rest, which gets false.
     */
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.displaySimple(this.uin, true);
        jceDisplayer.displaySimple(this.role, true);
        jceDisplayer.displaySimple(this.nick_name, true);
        jceDisplayer.displaySimple(this.head_image, true);
        jceDisplayer.displaySimple(this.sex, true);
        jceDisplayer.displaySimple(this.is_rest, false);
    }
}
