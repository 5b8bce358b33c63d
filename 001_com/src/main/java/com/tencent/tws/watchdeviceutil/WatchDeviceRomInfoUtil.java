/*
 * Reads ROM and device identity values from system properties through SystemPropertiesProxy, plus
 * two values from android.os.Build, and hands them out through one shared instance. Each public
 * accessor delegates to a synchronized private method, and each of these methods, except the two
 * Build readers, caches its property on first use. romQua joins most of these values into one
 * ampersand-separated key=value string and caches it too. Every lock is on the instance itself, so
 * romQua can call the locked helpers while it already holds the lock.
 */
package com.tencent.tws.watchdeviceutil;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.tws.systempropertiesutil.SystemPropertiesProxy;

public class WatchDeviceRomInfoUtil {
	
	/**
	 * Created lazily by getInstance; the check is repeated under g_oLockOfInstance so two racing
	 * first calls still build only one instance.
	 */
	private static WatchDeviceRomInfoUtil g_instance = null;
	private static Object g_oLockOfInstance = new Object();
	
	/**
	 * Keys passed to SystemPropertiesProxy.get; the first six feed the SN, VN, BN, VC, MO and CHID
	 * pairs of the string buildQua makes.
	 */
	private final String SN = "ro.qrom.build.version.name";
	private final String VN = "ro.qrom.build.version.number";
	private final String BN = "ro.qrom.build.number";
	private final String VC = "ro.qrom.product.device.brand";
	private final String MO = "ro.qrom.product.device";
	private final String CHID = "ro.qrom.build.channel";
	
	private final String LC = "ro.qrom.build.lc";
	private final String LCID = "ro.qrom.build.lcid";
	
	/**
	 * Returned by chId when the channel property reads as an empty string.
	 */
	private static String DEFAULT_CHID = "10000";
	
	/**
	 * Per-instance caches. For all of them except m_strTosModel, null means "not read yet", so
	 * once a call has stored a non-null value, even an empty one, it is kept for the life of the
	 * instance.
	 */
	private String m_strRomQua = null;
	private String m_strRomVersion = null;
	private String m_strRomSn = null;
	private String m_strBuildNo = null;
	private String m_strVendorName = null;
	private String m_strProductName = null;
	private String m_strChId = null;
	
	private String m_strLC = null;
	private String m_strLCID = null;
	private final String TOS_BUILD_TYPE = "ro.qrom.build.version.type";
	private String m_strTosBuildType = null;
	private final String TOS_BUILD_MODEL = "ro.tws.product.dm.model";
	private String m_strTosModel = null;
	
	/**
	 * The first null check skips the lock once the instance exists; the second one inside the lock
	 * stops a thread that waited on the lock from replacing an instance another thread has just
	 * built.
	 */
	public static WatchDeviceRomInfoUtil getInstance(){
		if (null == g_instance){
			synchronized (g_oLockOfInstance) {
				if (null == g_instance){
					g_instance = new WatchDeviceRomInfoUtil();
				}
			}
		}
		return g_instance;
	}
	
	/**
	 * The constructor is public, so code can bypass getInstance, and each such instance keeps its
	 * own separate caches.
	 */
	public WatchDeviceRomInfoUtil(){
		
	}
	
	/**
	 * Builds the string only on the first call and returns the cached copy after that, so property
	 * changes made later are not seen.
	 */
	public synchronized String romQua(Context context){
		if (null == m_strRomQua){
			m_strRomQua = buildQua(context);
		}
		return m_strRomQua;
	}
	
	public String romSn(Context context){
		return romSnInternal(context);
	}
	
	public String romVersion(Context context){
		return romVersionInternal(context);
	}
	
	public String romBuildNo(Context context){
		return romBuildNoInternal(context);
	}
	
	public String vendorName(Context context){
		return vendorNameInternal(context);
	}
	
	public String productName(Context context){
		return productNameInternal(context);
	}
	
	public String chId(Context context){
		return chIdInternal(context);
	}
	
	public String lc(Context context){
		return lcInternal(context);
	}
	
	public String lcId(Context context){
		return lcIdInternal(context);
	}
	
	public String androidOsVer(){
		return androidOsVerInternal();
	}
	
	public String tosBuildType(Context context){
		return tosBuildTypeInternal(context);
	}
	
	public String watchModel(){
		return watchModelInternal();
	}
	
	public String getTosModel(Context context){
		return getTosModelInternal(context);
	}
	
	/**
	 * Comes straight from Build.MODEL on every call and is not cached; getTosModel reads a
	 * separate system property instead.
	 */
	private synchronized String watchModelInternal(){
		return Build.MODEL;
	}
	
	
	private synchronized String getTosModelInternal(Context context){
		// Tests with isEmpty, not a null check, so a property that reads as empty is queried again
		// on each call rather than cached.
		if(TextUtils.isEmpty(m_strTosModel)){
			m_strTosModel = SystemPropertiesProxy.get(context, TOS_BUILD_MODEL);
		}
		return m_strTosModel;
	}
	
	
	private synchronized String tosBuildTypeInternal(Context context){
		if(null == m_strTosBuildType){
			m_strTosBuildType = SystemPropertiesProxy.get(context,TOS_BUILD_TYPE);
		}
		return m_strTosBuildType;
	}
	
	
	private synchronized String romSnInternal(Context context){
		if (null == m_strRomSn){
			m_strRomSn = SystemPropertiesProxy.get(context, SN);
		}
		return m_strRomSn;
	}
	
	private synchronized String romVersionInternal(Context context){
		if (null == m_strRomVersion){
			m_strRomVersion = SystemPropertiesProxy.get(context, VN);
		}
		return m_strRomVersion;
	}
	
	private synchronized String romBuildNoInternal(Context context){
		if (null == m_strBuildNo){
			m_strBuildNo = SystemPropertiesProxy.get(context, BN);
		}
		return m_strBuildNo;
	}
	
	private synchronized String vendorNameInternal(Context context){
		if (null == m_strVendorName){
			m_strVendorName = SystemPropertiesProxy.get(context, VC);
		}
		return m_strVendorName;
	}
	
	private synchronized String productNameInternal(Context context){
		if (null == m_strProductName){
			m_strProductName = SystemPropertiesProxy.get(context, MO);
		}
		return m_strProductName;
	}
	
	private synchronized String chIdInternal(Context context){
		if (null == m_strChId){
			m_strChId = SystemPropertiesProxy.get(context, CHID);
		}
		// The default is written into the cache, so later calls return it without reading the
		// property again.
		if (m_strChId.isEmpty()){
			m_strChId = DEFAULT_CHID;
		}
		
		return m_strChId;
	}
	
	private synchronized String lcInternal(Context context){
		if (null == m_strLC){
			m_strLC =  SystemPropertiesProxy.get(context, LC);
		}
		return m_strLC;
	}
	
	private synchronized String lcIdInternal(Context context){
		if (null == m_strLCID){
			m_strLCID =  SystemPropertiesProxy.get(context, LCID);
		}
		return m_strLCID;
	}
	
	private synchronized String androidOsVerInternal(){
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * Ten %s slots take ten pieces in a fixed order, the last being the literal QV=V5. With sample
	 * values it gives SN=a&VN=b&BN=c&VC=d&MO=e&CHID=10000&LC=f&LCID=g&OS=9&QV=V5. Values are put
	 * in as they are, so an ampersand or equals sign inside a value is not escaped. It has no lock
	 * of its own; it runs inside romQua, which holds the instance lock.
	 */
	private String buildQua(Context context){
		String strQua = String.format("%s&%s&%s&%s&%s&%s&%s&%s&%s&%s",
				String.format("SN=%s", romSnInternal(context)),
				String.format("VN=%s", romVersionInternal(context)),
				String.format("BN=%s", romBuildNo(context)),
				String.format("VC=%s", vendorNameInternal(context)),
				String.format("MO=%s", productNameInternal(context)),
				String.format("CHID=%s", chIdInternal(context)),
				String.format("LC=%s", lcInternal(context)),
				String.format("LCID=%s", lcIdInternal(context)),
				String.format("OS=%s", androidOsVerInternal()), "QV=V5");
		return strQua; 
	}
}
