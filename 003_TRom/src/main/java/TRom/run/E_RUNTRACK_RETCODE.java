/*
 * Defines the return codes of run-track operations: zero for success, -1 for a general failure,
 * negative bands grouped by the comments below, and -999 for a server error. Each code exists both
 * as an int constant and as a shared instance registered in a 16-slot array. convert searches that
 * array by code or by name.
 */
package TRom.run;

import java.io.Serializable;

public final class E_RUNTRACK_RETCODE
		implements Serializable
{
	/**
	 * Codes are negative and sparse, so the scan compares values instead of indexing.
	 * convert(-305) walks to slot 14 and returns E_RUNTRACK_TRANSIENT_ERROR. -150 falls inside the
	 * token band but matches nothing, so it returns null after the assert.
	 */
	public static E_RUNTRACK_RETCODE convert(int var) {
		for(int i = 0; i < __values.length; i++){
			if(__values[i].value() == var) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}
	/**
	 * The name must equal the constant's string exactly, including E_DUPLICATE_START_TIME, whose
	 * name has no RUNTRACK part.
	 */
	public static E_RUNTRACK_RETCODE convert(String var) {
		for(int i = 0; i < __values.length; i++){
			if(__values[i].toString().equals(var)) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	public int value() {
		return __value;
	}

	public String toString() {
		return __T;
	}

	public final static int _E_RUNTRACK_SUCCESS = 0;

	//通用错误码
	public final static int _E_RUNTRACK_FAIL = -1;

	// token 错误码 [-100, -199]
	public final static int _E_RUNTRACK_AUTH_FAILED = -100;

	public final static int _E_RUNTRACK_TOKEN_TIMEOUT = -101;

	public final static int _E_RUNTRACK_ACCOUNT_LOCKED = -102;

	// sig 错误码 [-200, -299]
	public final static int _E_RUNTRACK_ACCESS_DENIED = -200;

	public final static int _E_RUNTRACK_INVALID_PARAM = -201;

	public final static int _E_RUNTRACK_COMMIT_TOOMUCH = -202;

	/**
	 * Belongs to the sig band at -203 even though its name has no RUNTRACK prefix; its instance
	 * uses the same spelling.
	 */
	public final static int _E_DUPLICATE_START_TIME = -203;

	// 内部错误码 [-300, -399]
	public final static int _E_RUNTRACK_COMPRESS_ERROR = -300;

	public final static int _E_RUNTRACK_UNCOMPRESS_ERROR = -301;

	public final static int _E_RUNTRACK_READ_DCACHE_ERROR = -302;

	public final static int _E_RUNTRACK_WRITE_DCACHE_ERROR = -303;

	public final static int _E_RUNTRACK_SERVER_DATA_MERGING = -304;

	public final static int _E_RUNTRACK_TRANSIENT_ERROR = -305;

	/**
	 * Falls outside every band above, and convert matches it only by its exact value.
	 */
	public final static int _E_RUNTRACK_SERVER_ERROR = -999;

	// must be initialized before the instances below register themselves
	private static E_RUNTRACK_RETCODE[] __values = new E_RUNTRACK_RETCODE[16];

	/**
	 * Slots run 0 to 15 in declaration order while values jump between bands, so slot and value
	 * are unrelated here. Adding a code means raising the array length and using slot 16.
	 */
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_SUCCESS = new E_RUNTRACK_RETCODE(0,0,"E_RUNTRACK_SUCCESS");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_FAIL = new E_RUNTRACK_RETCODE(1,-1,"E_RUNTRACK_FAIL");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_AUTH_FAILED = new E_RUNTRACK_RETCODE(2,-100,"E_RUNTRACK_AUTH_FAILED");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_TOKEN_TIMEOUT = new E_RUNTRACK_RETCODE(3,-101,"E_RUNTRACK_TOKEN_TIMEOUT");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_ACCOUNT_LOCKED = new E_RUNTRACK_RETCODE(4,-102,"E_RUNTRACK_ACCOUNT_LOCKED");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_ACCESS_DENIED = new E_RUNTRACK_RETCODE(5,-200,"E_RUNTRACK_ACCESS_DENIED");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_INVALID_PARAM = new E_RUNTRACK_RETCODE(6,-201,"E_RUNTRACK_INVALID_PARAM");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_COMMIT_TOOMUCH = new E_RUNTRACK_RETCODE(7,-202,"E_RUNTRACK_COMMIT_TOOMUCH");
	public final static E_RUNTRACK_RETCODE E_DUPLICATE_START_TIME = new E_RUNTRACK_RETCODE(8,-203,"E_DUPLICATE_START_TIME");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_COMPRESS_ERROR = new E_RUNTRACK_RETCODE(9,-300,"E_RUNTRACK_COMPRESS_ERROR");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_UNCOMPRESS_ERROR = new E_RUNTRACK_RETCODE(10,-301,"E_RUNTRACK_UNCOMPRESS_ERROR");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_READ_DCACHE_ERROR = new E_RUNTRACK_RETCODE(11,-302,"E_RUNTRACK_READ_DCACHE_ERROR");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_WRITE_DCACHE_ERROR = new E_RUNTRACK_RETCODE(12,-303,"E_RUNTRACK_WRITE_DCACHE_ERROR");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_SERVER_DATA_MERGING = new E_RUNTRACK_RETCODE(13,-304,"E_RUNTRACK_SERVER_DATA_MERGING");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_TRANSIENT_ERROR = new E_RUNTRACK_RETCODE(14,-305,"E_RUNTRACK_TRANSIENT_ERROR");
	public final static E_RUNTRACK_RETCODE E_RUNTRACK_SERVER_ERROR = new E_RUNTRACK_RETCODE(15,-999,"E_RUNTRACK_SERVER_ERROR");

	/**
	 * Each constant fills its slot as it is created. If two constants shared a slot, the earlier
	 * one could no longer be reached through convert.
	 */
	private E_RUNTRACK_RETCODE(int index, int _v,String s){
		__T = s;
		__value = _v;
		__values[index] = this;
	}
	private String __T = new String();
	private int __value;
}
