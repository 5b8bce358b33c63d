/*
 * Holds two fixed, in-memory package whitelists filled once in the static initializer, and answers
 * membership checks against one of them. isContains picks the short list when DeviceModelHelper
 * reports the new protocol and the full list otherwise, while getWhiteList always hands out the
 * full list. Nothing here reads from storage or network, so the contents change only by editing
 * the entries below.
 */
package com.tencent.tws.phoneside.notification.data.whitelist.local;

import android.text.TextUtils;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * All members are static; callers use the class without creating an instance.
 */
public final class NotificationLocalWhiteList {
    private static final String TAG = "WhiteAppList";

    /**
     * Full list of package names, consulted when the device is not on the new protocol; entries
     * are compared with String.equals, so case and exact spelling must match.
     */
    private static final List<String> mAllList = new ArrayList<String>();
    /**
     * Short list used for new-protocol devices; it is filled separately from mAllList, so adding a
     * package here does not add it to the full list or the other way round.
     */
    private static final List<String> mSimpleList = new ArrayList<String>();

    static {
        // Filled when the class is first loaded, before any caller can reach the lists; ArrayList
        // keeps the order of the adds, though lookups do not depend on it.
        mAllList.add("com.tencent.tws.heartrate");
        mAllList.add("com.tencent.tws.pedometer");
        mAllList.add("com.feeyo.vz.watch.tws");
        mAllList.add("com.douban.radio_tos_watch");
        mAllList.add("com.tencent.qqmusic");
        mAllList.add("com.tencent.qqmusic.twatch");
        mAllList.add("im.xingzhe");
        mAllList.add("im.xingzhe.twatch");
        mAllList.add("com.yoloho.dayima");
        mAllList.add("com.yoloho.dayima.tws");
        mAllList.add("com.tenmini.sports");
        mAllList.add("com.paopao.twatch");
        mAllList.add("com.evrovan.map.android.maps");
        mAllList.add("com.tencent.tws.diditaxi");

        mAllList.add("com.tencent.compass.activity");
        mAllList.add("com.tencent.alarmclock.activity");
        mAllList.add("com.tencent.dice");

        mAllList.add("com.tencent.androidqqmail");
        mAllList.add("com.tencent.pb");
        mAllList.add("com.jb.gosms");
        mAllList.add("com.snda.youni");
        mAllList.add("com.nd.sms");
        mAllList.add("cn.com.xy.duoqu");
        mAllList.add("com.sg.sledog");
        mAllList.add("com.netease.mail");
        mAllList.add("com.zxm.imail");
        mAllList.add("cn.cj.pe");
        mAllList.add("com.netease.mail");
        mAllList.add("mail139.launcher");

        mAllList.add("com.xiaoenai.app");
        mAllList.add("com.immomo.momo");
        mAllList.add("com.wangzhi.MaMaHelp");
        mAllList.add("com.welove520.welove");
        mAllList.add("com.qzone");
        mAllList.add("com.xiaoenai.app");
        mAllList.add("com.sina.weibo");
        mAllList.add("com.baidu.tieba");
        mAllList.add("com.duowan.mobile");
        mAllList.add("com.tencent.qqlite");
        mAllList.add("com.alibaba.mobileim");
        mAllList.add("com.tencent.rtxlite");
        mAllList.add("com.skype.rover");
        mAllList.add("com.facebook.orca");
        mAllList.add("kik.android");
        mAllList.add("com.kakao.talk");
        mAllList.add("jp.naver.line.android");
        mAllList.add("com.sgiggle.production");
        mAllList.add("com.bilin.huijiao.activity");

        mAllList.add("com.tencent.WBlog");
        mAllList.add("cn.com.fetion");

        mAllList.add("com.youdao.note");
        mAllList.add("com.jianjian.clock.activity");
        mAllList.add("com.anydo");
        mAllList.add("com.tencent.qqcalendar");
        mAllList.add("com.evernote");
        mAllList.add("com.zdworks.android.zdclock");
        mAllList.add("fm.jihua.kecheng");
        mAllList.add("com.trello");
        mAllList.add("com.wunderkinder.wunderlistandroid");
        mAllList.add("net.icycloud.fdtodolist");
        mAllList.add("org.espier.reminder");
        mAllList.add("com.when.coco");
        mAllList.add("cn.etouch.ecalendar");
        mAllList.add("com.youloft.calendar");
        mAllList.add("com.leixun.nvshen");
        mAllList.add("com.gau.go.launcherex.gowidget.clockwidget");
        mAllList.add("com.zdworks.android.zdcalendar");
        mAllList.add("com.socialnmobile.dictapps.notepad.color.note");

        mAllList.add("com.ss.android.article.news");
        mAllList.add("com.netease.newsreader.activity");
        mAllList.add("com.sohu.newsclient");
        mAllList.add("com.tencent.news");
        mAllList.add("com.cubic.autohome");
        mAllList.add("com.zhihu.android");
        mAllList.add("com.zhihu.daily.android");
        mAllList.add("com.huxiu");
        mAllList.add("com.android36kr.app");
        mAllList.add("com.douban.radio");
        mAllList.add("com.ifeng.news2");
        mAllList.add("com.yidian.xiaomi");
        mAllList.add("com.hipu.yidian");
        mAllList.add("com.myzaker.ZAKER_Phone");
        mAllList.add("vz.com");

        mAllList.add("com.ubercab");
        mAllList.add("com.sdu.didi.psnger");
        mAllList.add("com.duoduo.passenger");
        mAllList.add("com.MobileTicket");
        mAllList.add("com.taobao.trip");
        mAllList.add("com.flightmanager.view");
        mAllList.add("com.umetrip.android.msky.app");
        mAllList.add("com.funcity.taxi.passenger");
        mAllList.add("com.flightmanager.view");
        mAllList.add("com.ygkj.chelaile.standard");
        mAllList.add("com.yipiao");
        mAllList.add("com.eg.android.AlipayGphone");
        mAllList.add("cn.dxy.android.aspirin");
        mAllList.add("com.freshideas.airindex");
        mAllList.add("com.moji.mjweather");
        mAllList.add("sina.mobile.tianqitong");
        mAllList.add("com.icoolme.android.weather");
        mAllList.add("sina.mobile.tianqitong");
        mAllList.add("com.nineton.weatherforecast");
        mAllList.add("com.sscwap");
        mAllList.add("yong.desk.weather");

        mAllList.add("com.sankuai.movie");
        mAllList.add("com.gewara");
        mAllList.add("com.mtime");
        mAllList.add("com.puscene.client");
        mAllList.add("com.lingan.seeyou");
        mAllList.add("com.dianping.v1");
        mAllList.add("com.sankuai.meituan");

        mAllList.add("com.aliyun.mobile.email");
        mAllList.add("com.android.email");
        mAllList.add("com.google.android.email");
        mAllList.add("com.google.android.gm");
        mAllList.add("com.htc.android.mail");
        mAllList.add("com.lenovo.email");
        mAllList.add("com.motorola.blur.email");
        mAllList.add("com.tencent.qrom.mail");

        mAllList.add("com.android.calendar");
        mAllList.add("com.bbk.calendar");
        mAllList.add("com.baidu.smartcalendaryi");
        mAllList.add("com.google.android.calendar");
        mAllList.add("com.htc.calendar");
        mAllList.add("com.lenovo.app.Calendar");
        mAllList.add("com.lenovo.calendar");
        mAllList.add("com.motorola.calendar");
        mAllList.add("com.tencent.qrom.calendar");
        mAllList.add("com.when.android.calendar365");
        mAllList.add("com.yulong.android.calendar");
        mAllList.add("com.google.android.syncadapters.calendar");

        // A name added more than once, as this one is, still matches in contains(), and each add
        // counts toward the list size.
        mAllList.add("com.tencent.qrom.calendar");

        mAllList.add("com.tencent.qrom.mms");
        mAllList.add("com.tencent.mm");
        mAllList.add("com.tencent.mobileqq");

        // The logged count is the number of add calls above, including names that appear more than
        // once, so it can exceed the number of distinct packages.
        QRomLog.v(TAG, "white list count is " + mAllList.size());

        //新版本只取短信和，微信和qq
        mSimpleList.add("com.tencent.qrom.mms");
        // The short list's three names all also appear in mAllList, so they match under either
        // protocol.
        mSimpleList.add("com.tencent.mm");
        mSimpleList.add("com.tencent.mobileqq");
    }

    /**
     * Returns the full list object itself, whatever the protocol, so its result can differ from
     * what isContains checks on a new-protocol device; changes made to the returned list would
     * also change later isContains results.
     */
    public static List<String> getWhiteList() {
        return mAllList;
    }

    /**
     * Answers whether a package is whitelisted for the current device's protocol; null or empty
     * input returns false without touching either list.
     */
    public static boolean isContains(final String packageName) {
        boolean result = false;
        // TextUtils.isEmpty covers both null and the empty string, so no list lookup ever sees a
        // null name.
        if (TextUtils.isEmpty(packageName)) {
            result = false;
            QRomLog.w(TAG, "isContains " + packageName + " is EMPTY.");
            return result;
        }

        // The protocol is asked on every call rather than cached, so a change in
        // DeviceModelHelper's answer takes effect at the next lookup. Example: for a package
        // present only in mAllList, this returns false on a new-protocol device and true
        // otherwise.
        if (DeviceModelHelper.getInstance().isNewProtocal()) {
            result = mSimpleList.contains(packageName);
        } else {
            result = mAllList.contains(packageName);
        }
        // Logged at warning level for both hits and misses, so every lookup shows up in
        // warning-level logs.
        QRomLog.w(TAG, "isContains packageName = " + packageName + ", exist = " + result);

        return result;
    }
}
