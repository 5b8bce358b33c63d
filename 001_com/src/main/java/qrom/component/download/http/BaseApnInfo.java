/*
 * Detects the current network connection and caches what it finds in static fields: a type code,
 * an access-point name, whether an HTTP proxy is in use, and the proxy's host, port and kind. init
 * fills this cache from ConnectivityManager and the system default proxy. The overloads that take
 * a Context rerun init before returning a field, while the no-argument getters return whatever the
 * last init left. getNetType works separately, querying the active network on each call and
 * grading mobile links as 2G or 3G. The detail-name and proxy-index helpers translate the cached
 * type and name into string and list-index constants.
 */
package qrom.component.download.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import qrom.component.download.util.BaseHelper;
import qrom.component.download.util.DownLoadLogUtils;

public class BaseApnInfo {

	private static final String TAG = "BaseApnInfo";
	
	// 无网络
	public static final int TYPE_UNKNOWN = 0;
	
	// 网络类型：net、wap、wifi、2G、3G
	public static final int TYPE_NET = 1;
	public static final int TYPE_WAP = 2;
	public static final int TYPE_WIFI = 4;
	public static final int TYPE_2G = 8;
	public static final int TYPE_3G = 16;
	
	
	/**
	 * This value holds only before init runs. init resets it and then sets the lowercase extra
	 * info, Wlan for Wi-Fi, or N/A when nothing is known.
	 */
	private static String M_APN_NAME = "N/A";
	
	private static int M_APN_TYPE = TYPE_WIFI;
	
	private static String apnProxy = "";
	/**
	 * 80 holds only before the first init. init sets -1, and only the proxy branch replaces it
	 * with the system default port.
	 */
	private static int apnProt = 80;
	private static byte apnProxyType = BaseApnInfo.PROXY_TYPE_CM;
	public static final byte PROXY_TYPE_CM = 0;
	public static final byte PROXY_TYPE_CT = 1;
	
	public static final int PROXY_LIST_CMWAP = 0;
	public static final int PROXY_LIST_CMNET = 1;
	public static final int PROXY_LIST_UNWAP = 2;
	public static final int PROXY_LIST_UNNET = 3;
	public static final int PROXY_LIST_CTWAP = 4;
	public static final int PROXY_LIST_CTNET = 5;
	public static final int PROXY_LIST_WIFI = 6;
	public static final int PROXY_LIST_3GWAP = 7;
	public static final int PROXY_LIST_3GNET = 8;
	public static final int PROXY_LIST_UNKOWN = 99;
	
	public static final String APN_CMWAP = "cmwap";
	public static final String APN_CMNET = "cmnet";
	public static final String APN_UNIWAP = "uniwap";
	public static final String APN_UNINET = "uninet";
	public static final String APN_3GWAP = "3gwap";
	public static final String APN_3GNET = "3gnet";
	public static final String APN_CTWAP = "ctwap";
	public static final String APN_CTNET = "ctnet";
	public static final String APN_777 = "#777";
	
	public static final String APN_NET = "Net";
	public static final String APN_WAP = "Wap";
	public static final String APN_WIFI = "Wlan";
	public static final String APN_UNKNOWN = "N/A";
	
	private static final String PROXY_CTWAP = "10.0.0.200";

	private static boolean isUseProxy = false;
	
	private static boolean isConnected = false;
	
	@SuppressWarnings("deprecation")
	public static void init(Context context) {
		if (context == null) {
			return;
		}
		
		try {
            DownLoadLogUtils.d(TAG, "init start");
            NetworkInfo networkInfo;
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connManager.getActiveNetworkInfo();
			// Every cached field is reset before the network is inspected. A missing network
			// therefore leaves TYPE_UNKNOWN, N/A, no proxy and port -1 rather than values from an
			// earlier call.
			isUseProxy = false;
			M_APN_TYPE = TYPE_UNKNOWN;
			M_APN_NAME = APN_UNKNOWN;
			
			apnProxy = "";
			apnProt = -1;
			apnProxyType = PROXY_TYPE_CM;
			
			if (null == networkInfo) {
				isConnected = false;
                DownLoadLogUtils.d(TAG, "isConnected : " + isConnected);
                return;
			} else {
				DownLoadLogUtils.d(TAG, "networkInfo : " + networkInfo);

				isConnected = networkInfo.isConnected();

				int type = networkInfo.getType();
				String extraName = networkInfo.getExtraInfo();
				
				if(extraName == null) {
					M_APN_TYPE = TYPE_UNKNOWN;
				} else {
					// Lowercasing lets the lowercase APN constants match names reported in any
					// case, and trimming drops surrounding spaces; #777 is unaffected.
					extraName = extraName.trim().toLowerCase();
				}

				if(type == ConnectivityManager.TYPE_WIFI) {
					M_APN_TYPE = TYPE_WIFI;
					M_APN_NAME = APN_WIFI;
					isUseProxy = false;
					apnProxy = "";
					apnProxyType = PROXY_TYPE_CM;
				} else {
					// Matching uses contains, so a name like cmwap-x counts as WAP. WAP substrings
					// are checked before NET ones.
					M_APN_NAME = extraName;
					
					if(extraName == null) {
						M_APN_TYPE = TYPE_UNKNOWN;
					} else if(extraName.contains(APN_CMWAP) 
							 || extraName.contains(APN_UNIWAP) 
							 || extraName.contains(APN_3GWAP) 
							 || extraName.contains(APN_CTWAP)) {
						M_APN_TYPE = TYPE_WAP;
					} else if(extraName.contains(APN_CMNET) 
							|| extraName.contains(APN_UNINET) 
							|| extraName.contains(APN_3GNET) 
							|| extraName.contains(APN_CTNET)) {
						M_APN_TYPE = TYPE_NET;
					} else if(extraName.contains(APN_777)) {
						M_APN_TYPE = TYPE_UNKNOWN;
					} else {
						M_APN_TYPE = TYPE_UNKNOWN;
					}
					
					isUseProxy = false;
					// WAP and unknown names both consult the system default proxy. A non-empty
					// host forces TYPE_WAP and an empty one forces TYPE_NET, so on a non-Wi-Fi
					// link the type ends as WAP or NET.
					if(isProxyMode(M_APN_TYPE)) {
						apnProxy = Proxy.getDefaultHost();
						apnProt = Proxy.getDefaultPort();
						
						if(null != apnProxy) {
							apnProxy = apnProxy.trim();
						}
						
						if(!BaseHelper.isEmpty(apnProxy)) {
							isUseProxy = true;
							M_APN_TYPE = TYPE_WAP;
							// The proxy kind is CT only when the host equals PROXY_CTWAP exactly;
							// any other host counts as CM.
							if(PROXY_CTWAP.equals(apnProxy)) {
								apnProxyType = PROXY_TYPE_CT;
							} else {
								apnProxyType = PROXY_TYPE_CM;
							}
						} else {
							isUseProxy = false;
							M_APN_TYPE = TYPE_NET;
							apnProxy = "";
							  
							// 无代理的 #777 接入点按 ctnet 处理
							if(extraName != null && extraName.contains(APN_777)) {
								M_APN_NAME = APN_CTNET;
							}
						}
					} else {
						apnProxy = "";
						apnProxyType = PROXY_TYPE_CM;
					}
				}
				
				// This case arises when a non-Wi-Fi network reports no extra info, since
				// M_APN_NAME was copied from that value above.
				if(M_APN_NAME == null) {
					M_APN_NAME = APN_UNKNOWN;
				}

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("apnType = " + M_APN_TYPE);
                stringBuilder.append("; apnName = " + M_APN_NAME);
                stringBuilder.append("; isUseProxy = " + isUseProxy);
                stringBuilder.append("; apnProxy = " + apnProxy);
                stringBuilder.append("; apnProt = " + apnProt);
                DownLoadLogUtils.d(TAG, stringBuilder.toString());
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		DownLoadLogUtils.d(TAG, "init end");
	}
	
	public static int getApnType() {
		return M_APN_TYPE;
	}
	
	public static int getApnType(Context context) {
		init(context);
		return M_APN_TYPE;
	}
	
	public static String getApnName() {
		return M_APN_NAME;
	}
	
	public static String getApnName(Context context) {
		init(context);
		return M_APN_NAME;
	}
	
	public static boolean isNetConnected() {
		return isConnected;
	}
	
	public static boolean isNetConnected(Context context) {
		init(context);
		return isConnected;
	}
	
	/**
	 * All three conditions must hold, so a host left behind with a NET type does not count. init
	 * also clears the host outside proxy mode.
	 */
	public static boolean isUsedProxy() {
		return isProxyMode(M_APN_TYPE)
				&& isUseProxy
				&& !BaseHelper.isEmpty(apnProxy);
	}
	
	public static String getProxyHost() {
		return apnProxy;
	}
	
	public static int getProxyPort() {
		return apnProt;
	}
	
	public static int getApnProxyType() {
		return apnProxyType;
	}
	
	/**
	 * 是否是2G 链接
	 */
	public static boolean is2GMode(Context mContext) {
		int nw = getNetType(mContext);
		if (nw == TYPE_2G) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isWifiMode(Context mContext) {
		int nw = getNetType(mContext);
		if (nw == TYPE_WIFI) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isWifiMode() {
		if (M_APN_TYPE == TYPE_WIFI) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * This does not use the cache: each call queries the active network. EDGE, GPRS and CDMA
	 * subtypes give TYPE_2G, and every other mobile subtype gives TYPE_3G. Any non-mobile,
	 * non-Wi-Fi type is reported as TYPE_WIFI. A null manager, no active network, a null context
	 * or any other exception gives TYPE_UNKNOWN.
	 */
	public static int getNetType(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager == null) {
				return BaseApnInfo.TYPE_UNKNOWN;
			}
			
			NetworkInfo info = manager.getActiveNetworkInfo();
			if(info == null) {
				return BaseApnInfo.TYPE_UNKNOWN;
			}

			int type = info.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				return BaseApnInfo.TYPE_WIFI;
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				int netType = BaseApnInfo.TYPE_WAP;
				switch (info.getSubtype()) { 
				case TelephonyManager.NETWORK_TYPE_EDGE: 
				case TelephonyManager.NETWORK_TYPE_GPRS: 
				case TelephonyManager.NETWORK_TYPE_CDMA: 
					netType = BaseApnInfo.TYPE_2G;
					break;
				default: 
					netType = BaseApnInfo.TYPE_3G;
					break;
				}
				return netType;
			}else {
				return BaseApnInfo.TYPE_WIFI;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return BaseApnInfo.TYPE_UNKNOWN;
	}

	/**
	 * Treating unknown as proxy mode makes init probe the system proxy for names it could not
	 * classify.
	 */
	private static boolean isProxyMode(int nType) {
		return ((nType == TYPE_WAP) || (nType == TYPE_UNKNOWN));
	}
	
	/**
	 * Maps a type code to its short label. TYPE_2G, TYPE_3G and any other value fall through to
	 * N/A.
	 */
	public static String getApnName(int apnType) {
		String  type = APN_UNKNOWN;
		
		switch(apnType) {
		case TYPE_NET :
			type = APN_NET;
			break;
		
		case TYPE_WAP :
			type = APN_WAP;
			break;
			
		case TYPE_WIFI :
			type = APN_WIFI;
			break;
			
		case TYPE_UNKNOWN :
			type = APN_UNKNOWN;
			break;
			
		default :
			break;
		}
		
		return type;
	}
	
	/**
	 * For TYPE_NET an unrecognized name yields N/A, while for TYPE_WAP it yields the raw cached
	 * name. TYPE_UNKNOWN and other codes yield an empty string.
	 */
	public static String getCurApnDetailName() {
		String retType = "";
		
		if(M_APN_NAME == null) {
			M_APN_NAME = "N/A";
		}
		
		switch (M_APN_TYPE) {
		case TYPE_NET:
			if(M_APN_NAME.contains(APN_CMNET)) {
				retType = APN_CMNET;
			} else if(M_APN_NAME.contains(APN_CTNET)) {
				retType = APN_CTNET;
			} else if(M_APN_NAME.contains(APN_UNINET)) {
				retType = APN_UNINET;
			} else if(M_APN_NAME.contains(APN_3GNET)) {
				retType = APN_3GNET;
			} else {
				retType = APN_UNKNOWN;
			}
			break;
			
		case TYPE_WAP:
			if(M_APN_NAME.contains(APN_CMWAP)) {
				retType = APN_CMWAP;
			} else if(M_APN_NAME.contains(APN_CTWAP)) {
				retType = APN_CTWAP;
			} else if(M_APN_NAME.contains(APN_UNIWAP)) {
				retType = APN_UNIWAP;
			} else if(M_APN_NAME.contains(APN_3GWAP)) {
				retType = APN_3GWAP;
			} else {
				retType = M_APN_NAME;
			}
			break;
			
		case TYPE_WIFI:
			retType = APN_WIFI;
			break;
			
		case TYPE_UNKNOWN:
		default:
			break;
		}
		
		return retType;
	}
	
	/**
	 * Unrecognized WAP names fall back to the CTWAP index, and unrecognized NET names fall back to
	 * CTNET; other types give PROXY_LIST_UNKOWN. Example: type NET with the name cmnet-x returns
	 * PROXY_LIST_CMNET.
	 */
	public static int getCurApnProxyIndex() {
		int nPro = PROXY_LIST_UNKOWN;
		
		if(M_APN_NAME == null) {
			M_APN_NAME = "";
		}
		
		switch(M_APN_TYPE) {
		case TYPE_WAP:
			if(M_APN_NAME.contains(APN_CMWAP)) {
				nPro = PROXY_LIST_CMWAP;
			} else if(M_APN_NAME.contains(APN_CTWAP)) {
				nPro = PROXY_LIST_CTWAP;
			} else if(M_APN_NAME.contains(APN_UNIWAP)) {
				nPro = PROXY_LIST_UNWAP;
			} else if(M_APN_NAME.contains(APN_3GWAP)) {
				nPro = PROXY_LIST_3GWAP;
			} else {
				nPro = PROXY_LIST_CTWAP;
			}
			break;
		case TYPE_NET:
			if(M_APN_NAME.contains(APN_CMNET)) {
				nPro = PROXY_LIST_CMNET;
			} else if(M_APN_NAME.contains(APN_CTNET)) {
				nPro = PROXY_LIST_CTNET;
			} else if(M_APN_NAME.contains(APN_UNINET)) {
				nPro = PROXY_LIST_UNNET;
			} else if(M_APN_NAME.contains(APN_3GNET)) {
				nPro = PROXY_LIST_3GNET;
			} else {
				nPro = PROXY_LIST_CTNET;
			}
			break;
		case TYPE_WIFI:
			nPro = PROXY_LIST_WIFI;
			break;
		case TYPE_UNKNOWN:
		default:
			break;
		}
		
		return nPro;
	}

	public static String getWifiBSSID(Context context) {
		if(null == context) {
			return null;
		}
		
		WifiInfo wifiinfo;
		// This relies on the cached type, so it returns null unless the last init saw Wi-Fi, even
		// if Wi-Fi has connected since then.
		if(M_APN_TYPE == TYPE_WIFI) {
			WifiManager wifimManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if(null != wifimManager) {
				try {
					wifiinfo = wifimManager.getConnectionInfo();
					if(null != wifiinfo) {
						return wifiinfo.getBSSID();
					}
				} catch(Exception e) {
					e.printStackTrace();
				} 
			}
		}
		return null;
	}
}
