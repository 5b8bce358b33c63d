/*
 * Reads and writes Android system properties through reflection on the hidden
 * android.os.SystemProperties class, offering typed getters that fall back to a default. Each
 * getter loads the class through the Context's class loader, looks up the static method by name
 * and exact parameter types, and invokes it. Any failure other than IllegalArgumentException
 * yields the empty string or the supplied default. set resolves the class with Class.forName and
 * ignores the same failures. isRunningOnZTEDevice builds on get to test a brand property.
 */
package com.tencent.tws.util;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemPropertiesUtils {
    
    private SystemPropertiesUtils() {}

    public static String get(Context context, String key) {
        String ret = "";
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class systemProperties = classLoader.loadClass("android.os.SystemProperties");

            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = { String.class };
            // getMethod needs the exact parameter types, here a single String, to select the
            // one-argument overload.
            Method get = systemProperties.getMethod("get", paramTypes);

            //Parameters
            Object[] params = { new String(key) };
            // The target method is static, so invoke ignores the Class object passed as its
            // receiver.
            ret = (String) get.invoke(systemProperties, params);
        } catch ( IllegalArgumentException iAE ) {
            // IllegalArgumentException is rethrown so argument errors reach the caller, while
            // reflection failures such as ClassNotFoundException or NoSuchMethodException are
            // absorbed below.
            throw iAE;
        } catch ( Exception e ) {
            // Falls back to the empty string, so a caller cannot tell a failed lookup from a
            // property whose value is empty.
            ret = "";
        }
        return ret;
    }

    public static String get(Context context, String key, String def) {
        String ret = def;
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class systemProperties = classLoader.loadClass("android.os.SystemProperties");

            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = { String.class, String.class };
            // The two-String overload carries the default, so def comes back both from the
            // property call itself and from the catch when reflection fails.
            Method get = systemProperties.getMethod("get", paramTypes);

            //Parameters
            Object[] params = { new String(key), new String(def) };
            ret = (String) get.invoke(systemProperties, params);
        } catch ( IllegalArgumentException iAE ) {
            throw iAE;
        } catch ( Exception e ) {
            ret = def;
        }
        return ret;
    }

    public static Integer getInt(Context context, String key, int def) {
        Integer ret = Integer.valueOf(def);
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class systemProperties = classLoader.loadClass("android.os.SystemProperties");

            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = { String.class, int.class };
            // The primitive int.class is needed to match the declared signature; asking for
            // Integer.class would raise NoSuchMethodException and return def.
            Method getInt = systemProperties.getMethod("getInt", paramTypes);

            //Parameters
            Object[] params = { new String(key), Integer.valueOf(def) };
            // invoke boxes the primitive int result into an Integer, which the cast accepts;
            // getLong and getBoolean rely on the same boxing.
            ret = (Integer) getInt.invoke(systemProperties, params);
        } catch ( IllegalArgumentException iAE ) {
            throw iAE;
        } catch ( Exception e ) {
            ret = Integer.valueOf(def);
        }
        return ret;
    }

    public static Long getLong(Context context, String key, long def) {
        Long ret = Long.valueOf(def);
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class systemProperties = classLoader.loadClass("android.os.SystemProperties");

            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = { String.class, long.class };
            Method getLong = systemProperties.getMethod("getLong", paramTypes);

            //Parameters
            Object[] params = { new String(key), Long.valueOf(def) };
            ret = (Long) getLong.invoke(systemProperties, params);
        } catch ( IllegalArgumentException iAE ) {
            throw iAE;
        } catch ( Exception e ) {
            ret = Long.valueOf(def);
        }
        return ret;
    }

    public static Boolean getBoolean(Context context, String key, boolean def) {
        Boolean ret = Boolean.valueOf(def);
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");

            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = { String.class, boolean.class };
            Method getBoolean = SystemProperties.getMethod("getBoolean", paramTypes);

            //Parameters
            Object[] params = { new String(key), Boolean.valueOf(def) };
            ret = (Boolean) getBoolean.invoke(SystemProperties, params);
        } catch ( IllegalArgumentException iAE ) {
            throw iAE;
        } catch ( Exception e ) {
            ret = Boolean.valueOf(def);
        }
        return ret;
    }

    /**
     * @param key
     * @param val
     */
    public static void set(Context context, String key, String val) {
        try {
            // Unlike the getters, the class is resolved with Class.forName rather than the
            // Context's class loader, and the context argument is not used.
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");

            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = { String.class, String.class };
            Method set = SystemProperties.getMethod("set", paramTypes);

            //Parameters
            Object[] params = { new String(key), new String(val) };
            // An exception thrown by the set call itself arrives wrapped in
            // InvocationTargetException and is swallowed too, so the caller gets no signal that
            // the value was not stored.
            set.invoke(SystemProperties, params);
        } catch ( IllegalArgumentException iAE ) {
            throw iAE;
        } catch ( Exception e ) {
        }
    }
 
    /**
     * 判断当前是否运行在中兴设备上
     */
    public static boolean isRunningOnZTEDevice(Context c){
        // get turns reflection failures into the empty string, so the null checks below only guard
        // a null returned by the reflected call.
        String deviceBrand = SystemPropertiesUtils.get(c, "ro.qrom.product.device.brand");
        String deivceRomDevice = SystemPropertiesUtils.get(c, "ro.qrom.product.device");
        // Only the brand value decides the answer; the second property merely has to be non-null.
        return deviceBrand!=null && deivceRomDevice!=null && deviceBrand.equalsIgnoreCase("zte"); 
    }
}
