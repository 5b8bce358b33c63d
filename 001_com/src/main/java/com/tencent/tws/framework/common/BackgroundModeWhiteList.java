/*
 * Decides whether an internal command id or an external package name may pass while in background
 * mode, using two static sets filled once. getInstance lazily builds the single instance, and its
 * constructor fills whichever set is still null. Both isInWhiteList overloads are plain set
 * lookups that also log the outcome.
 */
package com.tencent.tws.framework.common;

import java.util.HashSet;

import qrom.component.log.QRomLog;

public class BackgroundModeWhiteList {

    /**
     * Per-instance constant. Logging always goes through the single shared instance.
     */
    private final String TAG = "BackgroundModeWhiteList";
    /**
     * Static, so the contents outlive any instance and are only filled when still null.
     */
    private static HashSet<Integer> internalCmdSet = null;
    /**
     * Created empty by initExternalPkgnameList and never added to in this class.
     */
    private static HashSet<String> externalPkgnameSet = null;
    /**
     * 仅初始化一次
     */
    private BackgroundModeWhiteList() {
        if (internalCmdSet == null) {
            initInternalCmdList();
        }
        if (externalPkgnameSet == null) {
            initExternalPkgnameList();
        }
    }
    
    /**
     * 贮存单实例
     */
    private static volatile BackgroundModeWhiteList instance = null;
    /**
     * 辅助锁对象，保证初始化的正确性与安全性
     */
    private static Object lockObject = new Object();
    /**
     * 获取背景模式的单实例
     */
    public static BackgroundModeWhiteList getInstance() {
        if (instance == null) {
            synchronized (lockObject) {
                if (instance == null) {
                    instance = new BackgroundModeWhiteList();
                }
            }
        }
        return instance;
    }

    /**
     * 判断internal指令 是否 在后台白名单
     */
    public boolean isInWhiteList(int cmd) {
        // The int is autoboxed for the lookup. For example, cmd 2 is not among the added ids and
        // returns false, while 3 returns true.
        if (internalCmdSet.contains(cmd)) {
            QRomLog.d(TAG, "isInWhiteList, internalCmd " + cmd + " is in white list!");
            return true;
        } else {
            QRomLog.d(TAG, "isInWhiteList, internalCmd " + cmd + " is NOT in white list!");
            return false;
        }
    }
    /**
     * 判断package name 是否 在后台白名单
     */
    public boolean isInWhiteList(String pkgname) {
        // Because the set is left empty, every package name, including null, returns false here.
        if (externalPkgnameSet.contains(pkgname)) {
            QRomLog.d(TAG, "isInWhiteList, externalPkgname " + pkgname + " is in white list!");
            return true;
        } else {
            QRomLog.d(TAG, "isInWhiteList, externalPkgname " + pkgname + " is NOT in white list!");
            return false;
        }
    }
    /**
     * 初始化internal指令白名单
     */
    private void initInternalCmdList() {
        // The set is rebuilt from scratch and then filled with fixed ids. Adding or removing an id
        // here changes which commands isInWhiteList(int) accepts.
        internalCmdSet = new HashSet<Integer>();
        
        internalCmdSet.add(0);
        internalCmdSet.add(1);
        internalCmdSet.add(3);
        internalCmdSet.add(4);
        internalCmdSet.add(5);
        internalCmdSet.add(6);
        internalCmdSet.add(7);
        internalCmdSet.add(8);
        internalCmdSet.add(9);
        internalCmdSet.add(10);
        internalCmdSet.add(11);
        internalCmdSet.add(12);
        internalCmdSet.add(13);
        internalCmdSet.add(14);
        internalCmdSet.add(15);
        internalCmdSet.add(200);
        internalCmdSet.add(201);
        internalCmdSet.add(202);
        internalCmdSet.add(203);
        internalCmdSet.add(210);
        internalCmdSet.add(16);
        internalCmdSet.add(17);
        internalCmdSet.add(18);
        internalCmdSet.add(19);
        internalCmdSet.add(20);
        internalCmdSet.add(21);
        internalCmdSet.add(22);
        internalCmdSet.add(25);
        internalCmdSet.add(26);
        internalCmdSet.add(27);
        internalCmdSet.add(100);
        internalCmdSet.add(101);
        internalCmdSet.add(102);
        internalCmdSet.add(103);
        internalCmdSet.add(104);
        internalCmdSet.add(105);
        internalCmdSet.add(106);
        internalCmdSet.add(107);
        internalCmdSet.add(108);
        internalCmdSet.add(109);
        internalCmdSet.add(110);
        internalCmdSet.add(111);
        internalCmdSet.add(112);
        internalCmdSet.add(113);
        internalCmdSet.add(1004);
        internalCmdSet.add(1005);
        internalCmdSet.add(1006);
        internalCmdSet.add(1007);
        internalCmdSet.add(1008);
        internalCmdSet.add(1009);
        internalCmdSet.add(1010);
        internalCmdSet.add(1011);
        internalCmdSet.add(1012);
        internalCmdSet.add(1013);
        internalCmdSet.add(1014);
        internalCmdSet.add(1015);
        internalCmdSet.add(1016);
        internalCmdSet.add(1017);
        internalCmdSet.add(2100);
        internalCmdSet.add(2101);
        internalCmdSet.add(2200);
        internalCmdSet.add(2201);
        internalCmdSet.add(2202);
        internalCmdSet.add(2203);
        internalCmdSet.add(2204);
        internalCmdSet.add(2205);
        internalCmdSet.add(2206);
        internalCmdSet.add(2207);
        internalCmdSet.add(2270);
        internalCmdSet.add(2300);
        internalCmdSet.add(2301);
        internalCmdSet.add(2302);
        internalCmdSet.add(2303);
        internalCmdSet.add(3100);
        internalCmdSet.add(3101);
        internalCmdSet.add(3102);
        internalCmdSet.add(5000);
        internalCmdSet.add(5001);
        internalCmdSet.add(5002);
        internalCmdSet.add(5003);
        internalCmdSet.add(7000);
        internalCmdSet.add(7001);
        internalCmdSet.add(7002);
        internalCmdSet.add(7050);
        internalCmdSet.add(7051);
        internalCmdSet.add(8001);
        internalCmdSet.add(9010);
        internalCmdSet.add(9011);
        internalCmdSet.add(9012);
        internalCmdSet.add(9013);
        internalCmdSet.add(9014);
        internalCmdSet.add(9015);
        internalCmdSet.add(9016);
        internalCmdSet.add(9017);
        internalCmdSet.add(9018);
        internalCmdSet.add(9019);
        internalCmdSet.add(9020);
        internalCmdSet.add(9021);
        internalCmdSet.add(9050);
        internalCmdSet.add(9051);
        internalCmdSet.add(9090);
        internalCmdSet.add(9091);
        internalCmdSet.add(9092);
        internalCmdSet.add(9093);

    }
    /**
     * 初始化external名单
     */
    private void initExternalPkgnameList(){
        // Entries would have to be added here for isInWhiteList(String) to return true for any
        // package.
        externalPkgnameSet = new HashSet<String>();
    }
}
