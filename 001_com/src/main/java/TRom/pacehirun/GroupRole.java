/*
 * Defines exactly two role constants as singleton instances, each pairing an int code with a name.
 * Both convert methods map a code or a name back to its instance by scanning a shared array.
 */
package TRom.pacehirun;

import java.io.Serializable;

public final class GroupRole implements Serializable {
    public static final int _GroupRole_Normal = 0;
    public static final int _GroupRole_Owner = 1;
    /**
     * Must stay declared above the two constants: static initializers run top to bottom, and each
     * constructor stores itself into this array.
     */
    private static GroupRole[] values = new GroupRole[2];
    public static final GroupRole GroupRole_Normal = new GroupRole(0, 0, "GroupRole_Normal");
    public static final GroupRole GroupRole_Owner = new GroupRole(1, 1, "GroupRole_Owner");
    private String name = new String();
    private int value = 0;

    /**
     * Linear scan; for example, convert(1) returns GroupRole_Owner. An unknown code returns null,
     * unless assertions are enabled.
     */
    public static GroupRole convert(int i) {
        for (int i2 = 0; i2 < values.length; i2++) {
            if (values[i2].value() == i) {
                return values[i2];
            }
        }
        assert false;
        return null;
    }

    public static GroupRole convert(String str) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(str)) {
                return values[i];
            }
        }
        assert false;
        return null;
    }

    private GroupRole(int i, int value, String str) {
        this.name = str;
        this.value = value;
        values[i] = this;
    }

    public int value() {
        return this.value;
    }

    public String toString() {
        return this.name;
    }
}
