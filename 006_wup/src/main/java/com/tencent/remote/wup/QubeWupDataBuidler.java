package com.tencent.remote.wup;

import OPT.UserInfo;

import com.qq.jce.wup.UniPacket;
import com.tencent.remote.wup.utils.QubeWupLog;

import java.util.ArrayList;

/**
 * wup 系统请求（登录获取guid、代理ip列表）的构造与返回数据解析
 */
public class QubeWupDataBuidler {

    private static final String TAG = "QubeWupDataBuidler";
    /** 登录（guid）服务 */
    public static final String SERVANT_LOGIN = "qubelogin";
    public static final String FUNC_LOGIN = "login";
    /** 代理ip列表服务 */
    public static final String SERVANT_IPLIST = "qubeiplist";
    public static final String FUNC_IPLIST = "getIPList";

    /** 接入点代理索引（ApnStatInfo.PROXY_LIST_*）对应的接入点名称 */
    private static final String[] APN_NAMES = {"cmwap", "cmnet", "uniwap", "uninet", "ctwap", "ctnet", "Wlan", "3gwap", "3gnet"};

    private static UniPacket createUniPacket(String servantName, String funcName) {
        UniPacket packet = new UniPacket();
        packet.setEncodeName("UTF-8");
        packet.setServantName(servantName);
        packet.setFuncName(funcName);
        return packet;
    }

    public static UniPacket createLoginReqData(UserInfo userInfo) {
        UniPacket packet = createUniPacket(SERVANT_LOGIN, FUNC_LOGIN);
        packet.put("stUserInfo", userInfo);
        return packet;
    }

    /**
     * @param ipTypes 请求的ip类型（1 http，7 socket）
     * @param all 是否请求所有接入点类型的列表
     */
    public static UniPacket createIpListReqData(byte[] guid, ArrayList<Integer> ipTypes, int apnType, String apnName, boolean all) {
        UniPacket packet = createUniPacket(SERVANT_IPLIST, FUNC_IPLIST);
        if (guid != null) {
            packet.put("vGUID", guid);
        }
        packet.put("vIPType", ipTypes);
        packet.put("eApnType", apnType);
        packet.put("sApnName", apnName == null ? "" : apnName);
        packet.put("bAll", all);
        return packet;
    }

    /**
     * 解析返回包中名为 flg 的数据
     * @return 解析失败返回null
     */
    public static Object parseWupResponseByFlg(byte[] data, String flg) {
        if (data == null) {
            return null;
        }
        try {
            UniPacket packet = new UniPacket();
            packet.setEncodeName("UTF-8");
            packet.decode(data);
            return packet.get(flg);
        } catch (Exception e) {
            QubeWupLog.w(TAG, e);
            return null;
        }
    }

    public static byte[] parseWupUnipackage2Bytes(UniPacket packet) {
        if (packet == null) {
            return null;
        }
        try {
            return packet.encode();
        } catch (Exception e) {
            QubeWupLog.w(TAG, e);
            return null;
        }
    }

    /** 接入点代理索引 -> 协议中的接入点类型（两者取值相同，未知为 99） */
    public static int getApnType(int apnProxyIndex) {
        return apnProxyIndex;
    }

    public static String getApnName(int apnProxyIndex) {
        return apnProxyIndex >= 0 && apnProxyIndex < APN_NAMES.length ? APN_NAMES[apnProxyIndex] : "N/A";
    }

    /** 协议中的接入点类型 -> 接入点代理索引 */
    public static int getUserApnProxyIndex(int apnType) {
        return apnType;
    }
}
