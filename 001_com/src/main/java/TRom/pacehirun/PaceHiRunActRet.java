/*
 * Defines a fixed set of activity and group result codes as objects with a numeric code and a
 * name. Each of the 38 static instances stores itself into `__values` at its own index while the
 * class initializes. `convert` scans that array to go from a code or a name back to the shared
 * instance. The `_RET_*` int constants carry the same codes as the instances of the same name.
 */
package TRom.pacehirun;

import java.io.Serializable;

/**
 * Instances are created only by the private constructor, and only in the static fields below, so
 * no code outside this class can add a code.
 */
public final class PaceHiRunActRet implements Serializable
{
	/**
	 * Codes sit in blocks that follow the name prefixes: for example, 10301 to 10304 are all
	 * `_RET_JOIN_*`, and 12001 to 12010 are the group codes. A new code needs both an int constant
	 * here and a matching instance below.
	 */
	public static final int _RET_ACT_NOT_BEGIN = 10001;
	public static final int _RET_ACT_HAD_END = 10002;
	public static final int _RET_CREATE_TODAY_HAS_CREATED = 10101;
	public static final int _RET_GET_ACT_INVALID_ACT = 10201;
	public static final int _RET_JOIN_NUM_LIMIT = 10301;
	public static final int _RET_JOIN_ACT_MEMBER_LIMIT = 10302;
	public static final int _RET_JOIN_ACT_END = 10303;
	public static final int _RET_JOIN_HAD_JOINED = 10304;
	public static final int _RET_QUIT_INVALID_ACT = 10401;
	public static final int _RET_USER_PROP_INVALID_PROP = 10501;
	public static final int _RET_USER_PROP_NOT_JOINED = 10502;
	public static final int _RET_USER_PROP_INVALID_TO_UIN = 10503;
	public static final int _RET_NOT_ACT_OWNER = 11001;
	public static final int _RET_ACT_HAS_BOUND = 11002;
	public static final int _RET_ACT_NOT_CONTAIN_GROUP = 11003;
	public static final int _RET_ACT_HAD_DESTROYED = 11004;
	public static final int _RET_NOT_ACT_MEMBER = 11005;
	public static final int _RET_ACT_CYCLE_NOT_CLOSE = 11006;
	public static final int _RET_ACT_NEXT_CYCLE_HAS_END = 11007;
	public static final int _RET_ACT_CYCLE_PAY_SUCC = 11008;
	public static final int _RET_SEND_HB_NOT_BIND_GZH = 11009;
	public static final int _RET_GET_ORDER_HAD_PAY_SUCC = 11010;
	public static final int _RET_HAS_UNBIND_ACT = 11011;
	public static final int _RET_ACT_HAD_INVITED = 11012;
	public static final int _RET_INVITE_STATUS_HAD_SET = 11013;
	public static final int _RET_INVALID_INVITE_ID = 11014;
	public static final int _RET_ACT_HAD_CANCELLED = 11015;
	public static final int _RET_ACT_HAD_BEGIN = 11016;
	public static final int _RET_JOIN_GROUP_TOO_MUCH = 12001;
	public static final int _RET_NOT_GROUP_OWNER = 12002;
	public static final int _RET_JOIN_GROUP_INVALID_VERIFY = 12003;
	public static final int _RET_HAD_JOINED_GROUP = 12004;
	public static final int _RET_GROUP_MEMBER_FULL = 12005;
	public static final int _RET_NOT_JOINED_GROUP = 12006;
	public static final int _RET_USER_IS_GROUP_OWNER = 12007;
	public static final int _RET_USER_NOT_GROUP_OWNER = 12008;
	public static final int _RET_INVALID_GROUP = 12009;
	public static final int _RET_GROUP_BOUND_ACT_FULL = 12010;
	// must be initialized before the instances below, which register themselves here
	private static PaceHiRunActRet[] __values = new PaceHiRunActRet[38];
	/**
	 * The first constructor argument is the array slot and must run 0 to 37 with no gaps or
	 * repeats. An index of 38 or more throws during class initialization. A skipped slot stays
	 * null, and `convert` throws NullPointerException when its scan reaches it.
	 */
	public static final PaceHiRunActRet RET_ACT_NOT_BEGIN = new PaceHiRunActRet(0, 10001, "RET_ACT_NOT_BEGIN");
	public static final PaceHiRunActRet RET_ACT_HAD_END = new PaceHiRunActRet(1, 10002, "RET_ACT_HAD_END");
	public static final PaceHiRunActRet RET_CREATE_TODAY_HAS_CREATED = new PaceHiRunActRet(2, 10101, "RET_CREATE_TODAY_HAS_CREATED");
	public static final PaceHiRunActRet RET_GET_ACT_INVALID_ACT = new PaceHiRunActRet(3, 10201, "RET_GET_ACT_INVALID_ACT");
	public static final PaceHiRunActRet RET_JOIN_NUM_LIMIT = new PaceHiRunActRet(4, 10301, "RET_JOIN_NUM_LIMIT");
	public static final PaceHiRunActRet RET_JOIN_ACT_MEMBER_LIMIT = new PaceHiRunActRet(5, 10302, "RET_JOIN_ACT_MEMBER_LIMIT");
	public static final PaceHiRunActRet RET_JOIN_ACT_END = new PaceHiRunActRet(6, 10303, "RET_JOIN_ACT_END");
	public static final PaceHiRunActRet RET_JOIN_HAD_JOINED = new PaceHiRunActRet(7, 10304, "RET_JOIN_HAD_JOINED");
	public static final PaceHiRunActRet RET_QUIT_INVALID_ACT = new PaceHiRunActRet(8, 10401, "RET_QUIT_INVALID_ACT");
	public static final PaceHiRunActRet RET_USER_PROP_INVALID_PROP = new PaceHiRunActRet(9, 10501, "RET_USER_PROP_INVALID_PROP");
	public static final PaceHiRunActRet RET_USER_PROP_NOT_JOINED = new PaceHiRunActRet(10, 10502, "RET_USER_PROP_NOT_JOINED");
	public static final PaceHiRunActRet RET_USER_PROP_INVALID_TO_UIN = new PaceHiRunActRet(11, 10503, "RET_USER_PROP_INVALID_TO_UIN");
	public static final PaceHiRunActRet RET_NOT_ACT_OWNER = new PaceHiRunActRet(12, 11001, "RET_NOT_ACT_OWNER");
	public static final PaceHiRunActRet RET_ACT_HAS_BOUND = new PaceHiRunActRet(13, 11002, "RET_ACT_HAS_BOUND");
	public static final PaceHiRunActRet RET_ACT_NOT_CONTAIN_GROUP = new PaceHiRunActRet(14, 11003, "RET_ACT_NOT_CONTAIN_GROUP");
	public static final PaceHiRunActRet RET_ACT_HAD_DESTROYED = new PaceHiRunActRet(15, 11004, "RET_ACT_HAD_DESTROYED");
	public static final PaceHiRunActRet RET_NOT_ACT_MEMBER = new PaceHiRunActRet(16, 11005, "RET_NOT_ACT_MEMBER");
	public static final PaceHiRunActRet RET_ACT_CYCLE_NOT_CLOSE = new PaceHiRunActRet(17, 11006, "RET_ACT_CYCLE_NOT_CLOSE");
	public static final PaceHiRunActRet RET_ACT_NEXT_CYCLE_HAS_END = new PaceHiRunActRet(18, 11007, "RET_ACT_NEXT_CYCLE_HAS_END");
	public static final PaceHiRunActRet RET_ACT_CYCLE_PAY_SUCC = new PaceHiRunActRet(19, 11008, "RET_ACT_CYCLE_PAY_SUCC");
	public static final PaceHiRunActRet RET_SEND_HB_NOT_BIND_GZH = new PaceHiRunActRet(20, 11009, "RET_SEND_HB_NOT_BIND_GZH");
	public static final PaceHiRunActRet RET_GET_ORDER_HAD_PAY_SUCC = new PaceHiRunActRet(21, 11010, "RET_GET_ORDER_HAD_PAY_SUCC");
	public static final PaceHiRunActRet RET_HAS_UNBIND_ACT = new PaceHiRunActRet(22, 11011, "RET_HAS_UNBIND_ACT");
	public static final PaceHiRunActRet RET_ACT_HAD_INVITED = new PaceHiRunActRet(23, 11012, "RET_ACT_HAD_INVITED");
	public static final PaceHiRunActRet RET_INVITE_STATUS_HAD_SET = new PaceHiRunActRet(24, 11013, "RET_INVITE_STATUS_HAD_SET");
	public static final PaceHiRunActRet RET_INVALID_INVITE_ID = new PaceHiRunActRet(25, 11014, "RET_INVALID_INVITE_ID");
	public static final PaceHiRunActRet RET_ACT_HAD_CANCELLED = new PaceHiRunActRet(26, 11015, "RET_ACT_HAD_CANCELLED");
	public static final PaceHiRunActRet RET_ACT_HAD_BEGIN = new PaceHiRunActRet(27, 11016, "RET_ACT_HAD_BEGIN");
	public static final PaceHiRunActRet RET_JOIN_GROUP_TOO_MUCH = new PaceHiRunActRet(28, 12001, "RET_JOIN_GROUP_TOO_MUCH");
	public static final PaceHiRunActRet RET_NOT_GROUP_OWNER = new PaceHiRunActRet(29, 12002, "RET_NOT_GROUP_OWNER");
	public static final PaceHiRunActRet RET_JOIN_GROUP_INVALID_VERIFY = new PaceHiRunActRet(30, 12003, "RET_JOIN_GROUP_INVALID_VERIFY");
	public static final PaceHiRunActRet RET_HAD_JOINED_GROUP = new PaceHiRunActRet(31, 12004, "RET_HAD_JOINED_GROUP");
	public static final PaceHiRunActRet RET_GROUP_MEMBER_FULL = new PaceHiRunActRet(32, 12005, "RET_GROUP_MEMBER_FULL");
	public static final PaceHiRunActRet RET_NOT_JOINED_GROUP = new PaceHiRunActRet(33, 12006, "RET_NOT_JOINED_GROUP");
	public static final PaceHiRunActRet RET_USER_IS_GROUP_OWNER = new PaceHiRunActRet(34, 12007, "RET_USER_IS_GROUP_OWNER");
	public static final PaceHiRunActRet RET_USER_NOT_GROUP_OWNER = new PaceHiRunActRet(35, 12008, "RET_USER_NOT_GROUP_OWNER");
	public static final PaceHiRunActRet RET_INVALID_GROUP = new PaceHiRunActRet(36, 12009, "RET_INVALID_GROUP");
	public static final PaceHiRunActRet RET_GROUP_BOUND_ACT_FULL = new PaceHiRunActRet(37, 12010, "RET_GROUP_BOUND_ACT_FULL");

	/**
	 * Returns the registered name, which is the string `convert(String)` matches against.
	 */
	public String toString()
	{
		return this.__T;
	}
	/**
	 * Linear scan in index order that returns the first instance whose code matches. For example,
	 * `convert(10303)` checks slots 0 to 6 and returns `RET_JOIN_ACT_END`. For an unknown code it
	 * raises AssertionError when assertions are enabled and returns null otherwise.
	 */
	public static PaceHiRunActRet convert(int value)
	{
		for(int i = 0; i < PaceHiRunActRet.__values.length; i++)
		{
			if(PaceHiRunActRet.__values[i].value() == value)
				return PaceHiRunActRet.__values[i];
		}
		assert false;
		return null;
	}
	/**
	 * Matches the name exactly and case-sensitively through `String.equals`. A null or unknown
	 * name finds nothing, so the result is the same as an unknown code.
	 */
	public static PaceHiRunActRet convert(String name)
	{
		for(int i = 0; i < PaceHiRunActRet.__values.length; ++i)
		{
			if(PaceHiRunActRet.__values[i].toString().equals(name))
				return PaceHiRunActRet.__values[i];
		}
		assert false;
		return null;
	}
	/**
	 * This is the protocol code such as 10001, not the array index.
	 */
	public int value()
	{
		return this.__value;
	}
	private PaceHiRunActRet(int index, int value, String name)
	{
		this.__T = name;
		this.__value = value;
		// This registration is the only thing that fills `__values`, so the array depends on every
		// instance being constructed.
		PaceHiRunActRet.__values[index] = this;
	}
	private int __value;
	/**
	 * The empty initial string is always replaced by the constructor's name before any method can
	 * read it.
	 */
	private String __T = new String();
}
