/*
 * Collects static helpers: UUID expansion, a lazily started shared worker thread with its Handler,
 * JCE stream setup, package lookup, MD5 hashing, phone number checks and masking, message framing
 * and array boxing conversions. The worker pieces are linked: getWorkerHandler builds its Handler
 * on getWorkerlooper, which starts the single HandlerThread on first use; the other helpers keep
 * no state.
 */
package com.tencent.tws.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.qq.taf.jce.HexUtil;
import com.qq.taf.jce.JceInputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	public static final int INVALID_SEQ = -1;
	
	private static final String HEADER  = "0000";
	private static final String END  = "-0000-1000-8000-00805f9b34fb";
	

	/**
	 * For a four-hex-digit name such as "180d" the result is
	 * "0000180d-0000-1000-8000-00805f9b34fb"; a name of any other length gives a string that is
	 * not 36 characters.
	 */
	public static String getDefaultUUIDString(String name){
		// Expands a short UUID into the 128-bit base UUID form
		return HEADER + name + END;
	}
	
	
	/**
	 * Created in the static initializer but only started in getWorkerlooper, so the thread does
	 * not run until a worker looper or handler is first requested.
	 */
	private static final HandlerThread mWorkerHandlerThread;
	private static volatile Looper mWorkerLooper = null;
	private static volatile Handler mWorkerHandler = null;
	static{
		mWorkerHandlerThread = new HandlerThread("Wechat_Worker");
	}
	
	public static Looper getWorkerlooper(){
		if(null == mWorkerLooper){
			synchronized (Utils.class) {
				if(null == mWorkerLooper){ 
			        /* Initialize worker handler thread */ 
			        mWorkerHandlerThread.start();
			        // getLooper blocks until the started thread has prepared its looper, so the
			        // volatile field is set to a ready looper.
			        mWorkerLooper = mWorkerHandlerThread.getLooper();
				}
			}
		}
		return mWorkerLooper;
	}
	public static Handler getWorkerHandler(){
		if(null == mWorkerHandler){
			synchronized (Utils.class) {
				if(null == mWorkerHandler){
				    mWorkerHandler = new Handler(Utils.getWorkerlooper());
				}
			}
		} 
		return mWorkerHandler;
	}

	/**
	 * @param buff
	 * @return by UTF8
	 */
	public static JceInputStream getJceInputStream(byte[] buff) {
		JceInputStream jis = new JceInputStream(buff);
		jis.setServerEncoding("UTF8");
		return jis;
	}
	
	/**
	 * is App installed
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		boolean isInstall = false;
		PackageInfo pinfo = null;
		try {
			pinfo = context.getPackageManager()
					.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (pinfo != null) {
			isInstall = true;
		}
		return isInstall;
	}
	
	public final static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // across devices; the digest is then turned into 32 lowercase hex characters.
            digest.update(s.getBytes());
            String md5HexStr = HexUtil.bytes2HexStr(digest.digest());
			if (md5HexStr != null) {
				return md5HexStr.toLowerCase(Locale.getDefault());
			}
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
	
	static public final boolean isPhoneNumber(String number) {
        Pattern pattern = Pattern.compile("[0-9]{11}");
        Matcher matcher = pattern.matcher(number);

        // matches() needs the whole string to be exactly eleven digits: "13800138000" passes,
        // while a leading "+" or a 10-digit string fails.
        if (!matcher.matches()) {
            return false;
        }
        return true;

	}
	/**
	 * Builds a message: an 8-byte zero sequence, the message code, then the body.
	 * @param msgCode
	 * @param msgBody
	 * @return
	 */
	public static byte[] creatTwsMsg(int msgCode, byte[] msgBody){
		ByteArrayOutputStream outByteStream = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(outByteStream);
		byte[] result = null;
		try {
			 long seqLong = 0;
			 dataOut.writeLong(seqLong);
			 dataOut.writeInt(msgCode);
			 // Big-endian layout: 8 zero bytes, 4 bytes of msgCode, then the body, so code 5 with
			 // a 3-byte body gives 15 bytes; an IOException leaves the result null.
			 dataOut.write(msgBody);
			
			 result = outByteStream.toByteArray();
		} catch (IOException e) {
		} 

		return result;
	}

	public static boolean isEquals ( Object aObj, Object bObj ) {
		return ( aObj == bObj ) || ( aObj == null ? bObj == null : aObj.equals ( bObj ) );
	} 

	public static Long[] transformLongArray(long[] setIds) {
		Long[] lSetIds = new Long[setIds.length];
        for (int i = 0, j = setIds.length; i < j; i++) {
            lSetIds[i] = setIds[i];
        }
		return lSetIds;
	}
	
	public static long[] transformLongArray(Long[] setIds) {
		long[] result = new long[setIds.length];
        for (int i = 0, j = setIds.length; i < j; i++) {
        	// Unboxing a null element throws NullPointerException, so the input must hold no
        	// nulls; the Integer[] overload has the same rule.
        	result[i] = setIds[i];
        }
		return result;
	}
	
	public static Integer[] transformIntArray(int[] nums) {
		Integer[] Iarray = new Integer[nums.length];
        for (int i = 0, j = nums.length; i < j; i++) {
		Iarray[i] = nums[i];
        }
		return Iarray;
	}
	
	public static int[] transformIntArray(Integer[] nums) {
		int[] iarray = new int[nums.length];
		for (int i = 0, j = nums.length; i < j; i++) {
            iarray[i] = nums[i];
        }
		return iarray;
	}
	

	public static <V> int compare(V x, V y)
	{
		// null sorts before any non-null value and two nulls compare equal; a non-null x must
		// implement Comparable, or the cast throws ClassCastException.
		return (x == null)? ((y == null) ? 0 : -1) : 
			((y == null) ? 1 :((Comparable<V>)x).compareTo(y));
	}					

	/**
	 * Masks the 4th to 7th characters of a phone number with "****".
	 * @param phoneNum
	 * @return
	 */
	public static String covertPhone(String phoneNum) {
		String result = null;
		if (phoneNum == null) {
			result = null;
		} else if (phoneNum.length() >= 7) {
			// Keeps the first three characters and everything from index 7, so "13812345678"
			// becomes "138****5678" and the seven characters "1234567" become "123****".
			result = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length());
		} else {
			result = phoneNum;
		}
		return result;
	}
}
