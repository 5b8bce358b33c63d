/*
 * Collects unrelated static helpers. They format seconds, byte counts and transfer speeds as text,
 * find a local IP address, and read screen size, density and brightness. Others draw a
 * rounded-corner bitmap, convert between streams and strings, shorten city names, and compare
 * yyyy-MM-dd date strings. The methods share no state. byteTOString hands its value to byteToKB or
 * byteToMB, and the date helpers each parse their input by splitting on '-'.
 */
package com.tencent.tws.phoneside.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

public class Util {
    /**
     * @param seconds
     * @return 00:00 格式
     */
    public static String secondsToString(int seconds) {
        // 125 seconds gives "2:" and then the remainder 5 is padded, giving "2:05". Minutes are
        // not padded or split into hours, so 3700 gives "61:40".
        String time = seconds / 60 + ":";
        seconds = seconds % 60;
        time += seconds < 10 ? "0" + seconds : seconds;
        return time;
    }

    /**
     * 
     * @param mbyte
     * @return mb
     */
    public static String byteToMB(long mbyte) {
        // Zero or a negative count returns "0" with no unit.
        if (mbyte <= 0) {
            return "0";
        } else {
            // The number format follows the default locale, including grouping and decimal marks.
            // In an English locale, 1572864 bytes gives "1.5M".
            DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
            df.setMaximumFractionDigits(2); // 最多两位小数
            return String.valueOf(df.format(mbyte / (double) (1024 * 1024))) + "M";
        }
    }

    /**
     * @param kbyte
     * @return kb
     */
    public static String byteToKB(long kbyte) {
        if (kbyte <= 0) {
            return "0";
        } else {
            DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
            df.setMaximumFractionDigits(2); // 最多两位小数
            // 1536 bytes gives "1.5KB".
            return String.valueOf(df.format(kbyte / 1024.0)) + "KB";
        }
    }

    /**
     * 
     * @param byteSize
     * @return 将b byte转换为带单位的文本，自动获取单位
     */
    public static String byteTOString(long byteSize) {
        // The threshold is 1048576 bytes. 1048575 goes to byteToKB; 1023.999 rounds at two
        // decimals, so it shows as "1,024KB" in an English locale.
        if (byteSize < 1024 * 1024) {
            return byteToKB(byteSize);
        } else {
            return byteToMB(byteSize);
        }
    }

    /**
     * 
     * @param speed
     * @return 速度转换
     */
    public static String speedTransform(double speed) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.setMaximumFractionDigits(2); // 最多两位小数

        // 512 gives "512 b/s", 2048 gives "2 kb/s" and 3145728 gives "3 mb/s". A NaN speed fails
        // every comparison and returns "".
        if (speed < 1024.0) { // B/S
            return String.valueOf(df.format(speed)) + " b/s";
        } else if (speed >= 1024.0 && speed < 1024.0 * 1024) { // KB/S
            speed = speed / 1024.0;
            return String.valueOf(df.format(speed)) + " kb/s";
        } else if (speed >= 1024.0 * 1024) { // MB/S
            speed = speed / (1024.0 * 1024);
            return String.valueOf(df.format(speed)) + " mb/s";
        }
        return "";
    }

    /**
     * @Title: getLocalIpAddress
     * @Description: 获取本机ip
     * @return String 返回类型
     */
    public static String getLocalIpAddress() {
        Enumeration<NetworkInterface> nis = null;
        try {
            // A SocketException leaves nis null, so the loop never runs and null is returned.
            nis = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException ex) {

        }
        for (; nis != null && nis.hasMoreElements();) {
            NetworkInterface ni = nis.nextElement();
            // NetworkInterface.getNetworkInterfaces return loopback 127.0.0.1
            // as well,
            // we need skip for it. loopback means you access your computer
            // localhost : 127.0.0.1/8
            // Returns: true if this address is a loop back address; false
            // otherwise.
            for (Enumeration<InetAddress> inetAddresses = ni.getInetAddresses(); inetAddresses.hasMoreElements();) {
                InetAddress ip = inetAddresses.nextElement();
                // Returns the first non-loopback address in enumeration order. That address may be
                // IPv6 or link-local, depending on the interfaces.
                if (!ip.isLoopbackAddress()) {
                    return ip.getHostAddress().toString();
                }
            }
        }
        return null;
    }

    /**
     * @Title: getAndroidSDKVersion
     * @Description: 获取手机sdk版本号
     * @return int 返回类型
     */
    public static int getAndroidSDKVersion() {
        int version = 0;
        try {
            // Parses the string field Build.VERSION.SDK; text that does not parse leaves the
            // result at 0.
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return version;
    }

    /**
     * @Title: getRoundedCornerBitmap
     * @Description: 获取图片的圆角
     * 
     * @param bitmap
     * @param radius
     *            设定一个合适的弧度大小就行（具体常量数字，要看实际效果觉得）
     * 
     * @return Bitmap 返回类型
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }

        // Draws into a new ARGB_8888 bitmap of the same size, so the source bitmap is not changed.
        Bitmap roundCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerBitmap);
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true); // 抗锯齿
        // Clears to fully transparent so that the corners outside the rounded rectangle keep alpha
        // 0.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The rounded rectangle is an opaque mask; only its alpha matters once the SRC_IN mode
        // below is applied.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps source pixels only where the mask already has alpha, which cuts the corners
        // away.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return roundCornerBitmap;
    }

    public static int dipTopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which
        // becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @Title: getDisplayWidth
     * @Description: 得到手机屏幕宽度
     * @param activity
     * @return int 返回类型
     */
    @SuppressWarnings("deprecation")
    public static int getDisplayWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * @Title: getDisplayHeight
     * @Description: 得到手机屏幕高度
     * @param activity
     * @return int 返回类型
     */
    @SuppressWarnings("deprecation")
    public static int getDisplayHeight(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * @Title: getMinWidth
     * @Description: 返回手机的最小尺寸
     * @param activity
     * @return int 返回类型
     */
    public static int getMinWidth(Activity activity) {
        int minWidth = getDisplayWidth(activity);
        int height = 0;
        // Assigns the height inside the test and keeps the smaller side, so a 1080×1920 display
        // gives 1080.
        if (minWidth > (height = getDisplayHeight(activity))) {
            minWidth = height;
        }
        return minWidth;
    }

    /**
     * @return int 屏幕的宽（像素）
     */
    public static int getWidthPixels(Context context) {
        // The new DisplayMetrics is discarded at once and replaced by the resources' own metrics.
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * @return int 屏幕的高（像素）
     */
    public static int getHeightPixels(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * @return float 屏幕的像素密度
     */
    public static float getdensityDpi(Context context) {
        // Returns the density scale factor, for example 2.0, rather than a dots-per-inch count.
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    public static int getScreenBrightness(ContentResolver cr) {
        int value = 0;
        try {
            // If the setting is missing, the SettingNotFoundException is caught and 0 is returned.
            value = android.provider.Settings.System.getInt(cr, android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void setBrightness(Activity context, int brightValue) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Scales 0–255 to 0–1, so 128 becomes about 0.502. This sets the brightness of this window
        // only, not the system setting.
        float value = Float.valueOf(brightValue) * (1f / 255f);
        params.screenBrightness = value;
        context.getWindow().setAttributes(params);
    }

    /**
     * @Title: ReadStreamLineToString
     * @Description: 按行读取流对象，转换为String对象
     * @return String 返回类型
     */
    public static String ReadStreamLineToString(InputStream stream) {

        // Reads with the default charset and drops line terminators, so "a\nb" becomes "ab". After
        // an IOException, the text read so far is returned, and the stream is closed in finally
        // either way.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder builder = new StringBuilder();
        String line;
        try {
            while (null != (line = reader.readLine())) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return builder.toString();
    }

    /**
     * @Title: String2InputStream
     * @Description: 将String字符串转换为inputStram流（用于Java数据流入XML解析方法）
     * @param str
     * @return InputStream 返回类型
     */
    public static InputStream String2InputStream(String str) {
        // The string is encoded with the platform default charset.
        ByteArrayInputStream stream = new ByteArrayInputStream(str.getBytes());
        return stream;
    }

    public static String replaceCityName(String city) {
        // 如果是"杭州市"把"市"去掉
        int lastIndex = city.lastIndexOf("市");
        // The name is shortened only when the last 市 sits at index 2. "杭州市" becomes "杭州", while a
        // name with a longer prefix, where 市 is at index 4, is returned unchanged.
        if (lastIndex == 2) {
            return city.substring(0, 2);
        } else {
            return city;
        }
    }

    /**
     * @param buildDate
     * @return 判断给定日期是否是今天
     */
    public static boolean isSameDay(String buildDate) {
        int buildDateY = 0;
        int buildDateM = 0;
        int buildDateD = 0;
        int currentDateY = 0;
        int currentDateM = 0;
        int currentDateD = 0;

        if (buildDate != null) {
            // Expects at least three numeric parts; "07" and "7" parse alike. A null argument
            // leaves all parts 0, which never equals the current year.
            String[] split = buildDate.split("-");
            buildDateY = Integer.parseInt(split[0]);
            buildDateM = Integer.parseInt(split[1]);
            buildDateD = Integer.parseInt(split[2]);

        }

        Date date = new Date();
        // Date counts years from 1900 and months from 0, hence the adjustments; the current date
        // follows the default time zone.
        currentDateY = date.getYear() + 1900;
        currentDateM = date.getMonth() + 1;
        currentDateD = date.getDate();
        if (buildDateY != currentDateY) {
            return false;
        }
        if (buildDateM != currentDateM) {
            return false;
        }
        if (buildDateD != currentDateD) {
            return false;
        }
        return true;
    }

    /**
     * 判断给定两个日期是否是同一天
     * 
     * @param date1
     *            yyyy-MM-dd
     * @param date2
     *            yyyy-MM-dd
     * @return
     */
    public static boolean isSameDay(String date1, String date2) {
        int dateY1 = 0;
        int dateM1 = 0;
        int dateD1 = 0;
        int dateY2 = 0;
        int dateM2 = 0;
        int dateD2 = 0;

        // A null or dash-free argument keeps zeros, so two such inputs compare as the same day. A
        // dashed string that does not have exactly three parts returns false.
        if (date1 != null && date1.contains("-")) {
            String[] split = date1.split("-");
            if (split.length != 3) {
                return false;
            }
            dateY1 = Integer.parseInt(split[0]);
            dateM1 = Integer.parseInt(split[1]);
            dateD1 = Integer.parseInt(split[2]);

        }

        if (date2 != null && date2.contains("-")) {
            String[] split = date2.split("-");
            if (split.length != 3) {
                return false;
            }
            dateY2 = Integer.parseInt(split[0]);
            dateM2 = Integer.parseInt(split[1]);
            dateD2 = Integer.parseInt(split[2]);
        }

        if (dateY1 != dateY2) {
            return false;
        }
        if (dateM1 != dateM2) {
            return false;
        }
        if (dateD1 != dateD2) {
            return false;
        }
        return true;
    }

    /**
     * 判断后者是否是前者的第二天
     * 
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isContinuousDay(String date1, String date2) {

        int dateY1 = 0;
        int dateM1 = 0;
        int dateD1 = 0;
        int dateY2 = 0;
        int dateM2 = 0;
        int dateD2 = 0;

        // Unlike isSameDay(String, String), the part count is not checked before indexing.
        if (date1 != null) {
            String[] split = date1.split("-");
            dateY1 = Integer.parseInt(split[0]);
            dateM1 = Integer.parseInt(split[1]);
            dateD1 = Integer.parseInt(split[2]);

        }

        if (date2 != null) {
            String[] split = date2.split("-");
            dateY2 = Integer.parseInt(split[0]);
            dateM2 = Integer.parseInt(split[1]);
            dateD2 = Integer.parseInt(split[2]);
        }

        // The month is passed 0-based, hence the -1. Adding one day rolls over, so the last day of
        // a month moves to day 1 of the next month, and the last day of December moves to January
        // of the next year.
        Calendar next = new GregorianCalendar(dateY1, dateM1 - 1, dateD1);
        next.add(Calendar.DAY_OF_MONTH, 1);
        if (next.get(Calendar.YEAR) != dateY2) {
            return false;
        }
        if (next.get(Calendar.MONTH) + 1 != dateM2) {
            return false;
        }
        if (next.get(Calendar.DAY_OF_MONTH) != dateD2) {
            return false;
        }
        return true;
    }
    
}
