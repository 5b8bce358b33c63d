/*
 * A hand-built enumeration of sixteen run-track return codes: 0 for success, -1 for general
 * failure, negative codes grouped by hundreds for login and account problems (-100s), rejected
 * requests (-200s) and compression, cache and server-state errors (-300s), and -999 for a server
 * error. Each constant is a singleton whose private constructor stores its int value, its name and
 * its slot in __values. convert searches that array by value or by name, and toString returns the
 * name.
 */
package TRom;

import java.io.Serializable;

public final class E_RUNTRACK_RETCODE implements Serializable
{
	 /**
     * 操作成功
     */
    public static final int _E_RUNTRACK_SUCCESS = 0;

    /**
     * 操作失败
     */
    public static final int _E_RUNTRACK_FAIL = -1;

    /**
     * 必须要用户登录
     */
    public static final int _E_RUNTRACK_AUTH_FAILED = -100;

    /**
     * token过期，需要更新
     */
    public static final int _E_RUNTRACK_TOKEN_TIMEOUT = -101;

    /**
     * 账号被封
     */
    public static final int _E_RUNTRACK_ACCOUNT_LOCKED = -102;

    /**
     * 访问被拒绝
     */
    public static final int _E_RUNTRACK_ACCESS_DENIED = -200;

    /**
     * 参数不合法
     */
    public static final int _E_RUNTRACK_INVALID_PARAM = -201;

    /**
     * 提交数据太多
     */
    public static final int _E_RUNTRACK_COMMIT_TOOMUCH = -202;

    /**
     * 重复的开始时间
     */
    public static final int _E_DUPLICATE_START_TIME = -203;

    /**
     * 压缩错误
     */
    public static final int _E_RUNTRACK_COMPRESS_ERROR = -300;

    /**
     * 解压错误
     */
    public static final int _E_RUNTRACK_UNCOMPRESS_ERROR = -301;

    /**
     * 读取缓存错误
     */
    public static final int _E_RUNTRACK_READ_DCACHE_ERROR = -302;

    /**
     * 写入缓存错误
     */
    public static final int _E_RUNTRACK_WRITE_DCACHE_ERROR = -303;

    /**
     * 服务器数据合并中
     */
    public static final int _E_RUNTRACK_SERVER_DATA_MERGING = -304;

    /**
     * 系统临时错误
     */
    public static final int _E_RUNTRACK_TRANSIENT_ERROR = -305;

    /**
     * 服务器错误
     */
    public static final int _E_RUNTRACK_SERVER_ERROR = -999;

    private String __T = new String();

    private int __value;

    /**
     * Sized 16 to match the sixteen constants below; it must be declared before them, since each
     * constructor stores its instance here while the class initializes.
     */
    private static E_RUNTRACK_RETCODE[] __values = new E_RUNTRACK_RETCODE[16];

    /**
     * Slots run 0 to 15 in declaration order while values are negative and sparse, so the slot
     * index equals the code only for E_RUNTRACK_SUCCESS, at slot 0 with value 0.
     */
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_SUCCESS = new E_RUNTRACK_RETCODE(0 , _E_RUNTRACK_SUCCESS , "E_RUNTRACK_SUCCESS");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_FAIL = new E_RUNTRACK_RETCODE(1 , _E_RUNTRACK_FAIL , "E_RUNTRACK_FAIL");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_AUTH_FAILED = new E_RUNTRACK_RETCODE(2 , _E_RUNTRACK_AUTH_FAILED , "E_RUNTRACK_AUTH_FAILED");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_TOKEN_TIMEOUT = new E_RUNTRACK_RETCODE(3 , _E_RUNTRACK_TOKEN_TIMEOUT , "E_RUNTRACK_TOKEN_TIMEOUT");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_ACCOUNT_LOCKED = new E_RUNTRACK_RETCODE(4 , _E_RUNTRACK_ACCOUNT_LOCKED , "E_RUNTRACK_ACCOUNT_LOCKED");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_ACCESS_DENIED = new E_RUNTRACK_RETCODE(5 , _E_RUNTRACK_ACCESS_DENIED , "E_RUNTRACK_ACCESS_DENIED");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_INVALID_PARAM = new E_RUNTRACK_RETCODE(6 , _E_RUNTRACK_INVALID_PARAM , "E_RUNTRACK_INVALID_PARAM");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_COMMIT_TOOMUCH = new E_RUNTRACK_RETCODE(7 , _E_RUNTRACK_COMMIT_TOOMUCH , "E_RUNTRACK_COMMIT_TOOMUCH");
    /**
     * Its name string lacks the RUNTRACK part its neighbours have, so convert(String) finds this
     * constant only by "E_DUPLICATE_START_TIME".
     */
    public static final E_RUNTRACK_RETCODE E_DUPLICATE_START_TIME = new E_RUNTRACK_RETCODE(8 , _E_DUPLICATE_START_TIME , "E_DUPLICATE_START_TIME");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_COMPRESS_ERROR = new E_RUNTRACK_RETCODE(9 , _E_RUNTRACK_COMPRESS_ERROR , "E_RUNTRACK_COMPRESS_ERROR");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_UNCOMPRESS_ERROR = new E_RUNTRACK_RETCODE(10 , _E_RUNTRACK_UNCOMPRESS_ERROR , "E_RUNTRACK_UNCOMPRESS_ERROR");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_READ_DCACHE_ERROR = new E_RUNTRACK_RETCODE(11 , _E_RUNTRACK_READ_DCACHE_ERROR , "E_RUNTRACK_READ_DCACHE_ERROR");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_WRITE_DCACHE_ERROR = new E_RUNTRACK_RETCODE(12 , _E_RUNTRACK_WRITE_DCACHE_ERROR , "E_RUNTRACK_WRITE_DCACHE_ERROR");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_SERVER_DATA_MERGING = new E_RUNTRACK_RETCODE(13 , _E_RUNTRACK_SERVER_DATA_MERGING , "E_RUNTRACK_SERVER_DATA_MERGING");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_TRANSIENT_ERROR = new E_RUNTRACK_RETCODE(14 , _E_RUNTRACK_TRANSIENT_ERROR , "E_RUNTRACK_TRANSIENT_ERROR");
    public static final E_RUNTRACK_RETCODE E_RUNTRACK_SERVER_ERROR = new E_RUNTRACK_RETCODE(15 , _E_RUNTRACK_SERVER_ERROR , "E_RUNTRACK_SERVER_ERROR");
    public int value()
    {
        return this.__value;
    }

    /**
     * Linear scan over all sixteen slots; for example convert(-203) returns E_DUPLICATE_START_TIME
     * from slot 8, while an unlisted code such as -2 or 1 falls through to the end.
     */
    public static E_RUNTRACK_RETCODE convert(int val)
    {
        for (int __i = 0; __i < __values.length; __i++)
        {
            if (__values[__i].value() == val)
            {
                return __values[__i];
            }
        }
        // With assertions enabled an unmatched input throws AssertionError here; otherwise null is
        // returned and callers must handle it.
        assert false;
        return null;
    }

    /**
     * Compares against each constant's name with String.equals, so matching is exact and
     * case-sensitive; a null val never matches.
     */
    public static E_RUNTRACK_RETCODE convert(String val)
    {
        for (int __i = 0; __i < __values.length; __i++)
        {
            if (__values[__i].toString().equals(val))
            {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    public String toString()
    {
        return this.__T;
    }

    /**
     * Called only from the static constant initializers, once per slot.
     */
    private E_RUNTRACK_RETCODE(int index , int val , String s)
    {
        __T = s;
        __value = val;
        __values[index] = this;
    }
}
