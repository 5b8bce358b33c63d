/*
 * Static helpers that gather raw data for app statistics. They run command lines and capture their
 * output, list running processes through ActivityManager and filter them by system flag or name
 * prefix, and look up launcher activities through PackageManager. They also read plain or
 * gzip-compressed text files. The listing helpers build ProcessInfo objects and fill only the
 * fields each one needs, leaving the rest at defaults. The methods share no state, and the private
 * constructor blocks instantiation.
 */
package com.tencent.qrom.qsysmonitor.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * 工具类，获取App统计所需原始数据
 *
 */
public class Utils {

    /**
     * Command codes numbered 0 to 9; no method in this class reads them.
     */
    public final static int WATCH_CMD_GETMEMINFO        = 0;

    public final static int WATCH_CMD_EXECCMD           = 1;

    public final static int WATCH_CMD_GETPROCS          = 2;

    public final static int WATCH_CMD_GETPKGHOLD        = 3;

    public final static int WATCH_CMD_GETPKGAPP         = 4;

    public final static int WATCH_CMD_GETALLPKGACTS     = 5;

    public final static int WATCH_CMD_GETLAUNCHACT      = 6;

    public final static int WATCH_CMD_SYNC_DB           = 7;

    public final static int WATCH_CMD_GET_FILE          = 8;

    public final static int WATCH_CMD_LAUNCH_ACT        = 9;

    private Utils() {

    }


    /**
     * 
     * 通过执行shell命令获取进程信息
     * 
     */
    public static String getMeminfo(String command) throws IOException {
        // Runtime.exec(String) splits the command on whitespace and starts it without a shell, so
        // pipes or redirects are not interpreted. Stdout is read until it closes, with '\n' after
        // each line; stderr is not read.
        final StringBuilder builder = new StringBuilder();
        final Process process = Runtime.getRuntime().exec(command);
        if (process != null) {
            final InputStream is = process.getInputStream();
            final InputStreamReader isr = new InputStreamReader(is);
            final BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line).append('\n');
            }
            if (is != null) {
                br.close();
                isr.close();
                is.close();
            }
        }
        return builder.toString();
    }


    /**
     * Waits for the command to exit and returns null on exit code 0. On a nonzero exit it returns
     * the finished Process, so the caller can inspect its exit value and streams. An interrupt
     * while waiting is printed and also yields null.
     */
    public static Process execCommand(String command) throws IOException {
        final Process process = Runtime.getRuntime().exec(command);
        try {
            if (process.waitFor() == 0) {
                return null;
            } else {
                return process;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取当前运行的系统应用进程，先通过ActivityManager获取，然后获取ApplicationInfo
     */
    public static ArrayList<ProcessInfo> getRunningProcessInfos(Context context) {
        ActivityManager mActivityManager;
        List<ActivityManager.RunningAppProcessInfo> run;
        PackageManager pm;
        HashMap<String, ProcessInfo> hm = null;
        ArrayList<ProcessInfo> prs = null;
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        run = mActivityManager.getRunningAppProcesses();
        pm = context.getPackageManager();
        hm = new HashMap<String, ProcessInfo>();
        prs = new ArrayList<ProcessInfo>();
        // For each running process, skips one hard-coded package name and reduces "pkg:suffix"
        // names to the part before the colon, which becomes the map key. Example: "com.a.b:remote"
        // and "com.a.b" both map to key "com.a.b", and only the first one that passes the system
        // check is kept, with its full process name.
        for (ActivityManager.RunningAppProcessInfo ra : run) {
            if (pm == null) {
                pm = context.getPackageManager();
            }
            if (!ra.processName.equals("com.tencent.qrom.monitortool")) {
                ProcessInfo pr = new ProcessInfo();
                ApplicationInfo info = null;
                String processName = ra.processName;
                if (ra.processName.contains(":")) {
                    String name[] = ra.processName.split(":");
                    processName = name[0];
                }
                if (hm.get(processName) == null) {
                    try {
                        // An unknown package leaves info null and is dropped, as is any app
                        // without FLAG_SYSTEM; neither is stored in the map, so a later process of
                        // the same package repeats the lookup.
                        info = pm.getApplicationInfo(processName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        info = null;
                    }
                    if (info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        pr.setUid(ra.uid);
                        pr.setPid(ra.pid);
                        pr.setIconId(info.loadIcon(pm));
                        pr.setProcessDsc(info.loadLabel(pm).toString());
                        pr.setProcessName(ra.processName);
                        hm.put(processName, pr);
                    }
                }
            }
        }
        // The result follows HashMap iteration order, not the order of the running-process list.
        for (String key : hm.keySet()) {
            prs.add(hm.get(key));
        }
        return prs;
    }


    /**
     * 获取指定包名(包、类名前缀)持有的进程
     */
    public static ArrayList<ProcessInfo> getPackageHoldProcesses(Context context, String packageNameStart) {
        ActivityManager mActivityManager;
        List<ActivityManager.RunningAppProcessInfo> run;
        ArrayList<ProcessInfo> prs = null;
        // An empty prefix returns null rather than an empty list.
        if (packageNameStart.equals("")) {
            return null;
        }
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        run = mActivityManager.getRunningAppProcesses();
        prs = new ArrayList<ProcessInfo>();
        for (ActivityManager.RunningAppProcessInfo ra : run) {
            String processName = ra.processName;
            // A plain prefix match, so "com.a" also matches "com.ab". Each match sets only pid and
            // process name; uid, description and icon stay at defaults.
            if (processName.startsWith(packageNameStart)) {
                ProcessInfo pr = new ProcessInfo();
                pr.setPid(ra.pid);
                pr.setProcessName(ra.processName);
                prs.add(pr);
            }
        }
        return prs;
    }


    /**
     * 获取指定包名进程
     */
    public static ProcessInfo getPackageApplicationInfo(String pkgName, Context context) {
        ActivityManager mActivityManager;
        List<ActivityManager.RunningAppProcessInfo> run;
        boolean running = false;
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        run = mActivityManager.getRunningAppProcesses();
        // running becomes true if any running process name starts with pkgName, which covers
        // "pkg:suffix" processes and also longer names sharing the prefix.
        for (ActivityManager.RunningAppProcessInfo ra : run) {
            String processName = ra.processName;
            if (processName.startsWith(pkgName)) {
                running = true;
                break;
            }
        }

        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An uninstalled package still yields a non-null ProcessInfo, but with a null name and
        // running left false; pid and uid are never set here.
        ProcessInfo pr = new ProcessInfo();
        if (info != null) {
            pr.setIconId(info.loadIcon(pm));
            pr.setProcessName(pkgName);
            pr.setProcessDsc(info.loadLabel(pm).toString());
            pr.setRunning(running);
        }
        return pr;
    }


    /**
     * 获取所有包名的信息,不包含No .Launcher activity的包
     */
    public static ArrayList<ProcessInfo> getAllPackagesInfos(Context context) {
        PackageManager pm = context.getPackageManager();
        ArrayList<ProcessInfo> packages = new ArrayList<ProcessInfo>();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Lists every activity that answers MAIN/LAUNCHER. A package with two launcher activities
        // appears twice, each with that activity's icon and label, and packages without one never
        // appear.
        List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo info : apps) {
            if (pm == null) {
                pm = context.getPackageManager();
            }
            if (null != info && null != info.activityInfo) {
                ActivityInfo ai = info.activityInfo;
                if (!ai.packageName.equals("com.tencent.qrom.monitortool")) {
                    ProcessInfo pr = new ProcessInfo();
                    pr.setIconId(ai.loadIcon(pm));
                    pr.setProcessDsc(ai.loadLabel(pm).toString());
                    pr.setProcessName(ai.packageName);
                    packages.add(pr);
                }
            }
        }
        return packages;
    }


    /**
     * 
     * 获取指定包名的启动Activity
     */
    public static ComponentName getLaunchActivity(String pkgName, Context context) {
        String clsName = null;
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // setPackage limits the query to pkgName, so the loop keeps the first resolved launcher
        // activity. The result is null when the package has none or is not installed.
        mainIntent.setPackage(pkgName);
        ComponentName componentName = null;
        List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo info : apps) {
            if (info.activityInfo.packageName.equals(pkgName)) {
                clsName = info.activityInfo.name;
                componentName = new ComponentName(pkgName, clsName);
                break;
            }
        }
        return componentName;
    }


    public static String parseZipFile(String filepath) {
        StringBuilder sb = new StringBuilder();
        try {
            // Decompresses a gzip file as UTF-8 text and joins its lines with '\n'. On any error
            // it prints the trace and returns what was read so far, or "" if nothing was read.
            GZIPInputStream gzis = new GZIPInputStream(new FileInputStream(filepath));
            String lines = null;
            BufferedReader reader = new BufferedReader(new InputStreamReader(gzis, "UTF-8"));
            while ((lines = reader.readLine()) != null) {
                sb.append(lines).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    public static String readFpsFromFile(String path, Context context) {
        String fps = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(path));
            String lines = bufferedReader.readLine();
            if (lines != null) {
                // Takes the first line only and returns its second whitespace-separated token, so
                // "12 34 56" gives "34". With leading spaces the first token is empty, so "  12
                // 34" gives "12". A line with one token throws inside the try and returns null, as
                // do a missing or empty file.
                String[] elements = lines.split("\\s+");
                fps = elements[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return fps;
    }


    public static String getStringFromFile(String path, Context context) {
        BufferedReader bufferedReader = null;
        StringBuilder sb = new StringBuilder();
        try {
            // Returns every line with '\n' appended, including the last one; if the file cannot be
            // opened the result is "", and an error mid-read returns the text read so far.
            bufferedReader = new BufferedReader(new FileReader(path));
            String lines = null;
            while ((lines = bufferedReader.readLine()) != null) {
                sb.append(lines).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
