/*
 * Reads and writes Android system properties by calling static methods of
 * android.os.SystemProperties through reflection. Each method repeats the same steps: load the
 * class, look up the method by its exact parameter types, box the arguments and invoke it. Nothing
 * is cached or shared between calls. The getters fall back to the caller's default, or to the
 * empty string for the one-argument get, when any reflective step fails. Only an
 * IllegalArgumentException is allowed to propagate.
 */
package com.tencent.tws.systempropertiesutil;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemPropertiesProxy {
	
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private SystemPropertiesProxy() 
	{
	}
	
    /**
     * Calls the one-argument get(String) and returns its string. It yields "" when the class or
     * method can't be found, when the target throws, or when key is null, because new String(null)
     * throws inside the try.
     */
    public static String get(Context context, String key) {
        String default_value = "";
         try {
            // Resolved through the caller's class loader on every call; the full lookup is
            // repeated each time.
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes= new Class[]{ String.class};
            Method get = SystemProperties.getMethod("get", paramTypes);
            //Parameters
            Object[] params = new Object[]{ new String(key) };
            // The receiver passed to invoke is ignored because get is static; the cast expects a
            // String result.
            default_value = (String)(get.invoke(SystemProperties, params));
         } catch(IllegalArgumentException iAE){
            // Only an IllegalArgumentException raised by invoke itself escapes. One thrown inside
            // the target method arrives wrapped in InvocationTargetException and is swallowed by
            // the next catch.
            throw iAE;
         }catch (Exception e) {
        }
        return default_value;
    }
    
    public static String get(Context context, String key, String def) {
        // def is the result if any step fails, and it is also passed on as the target's own
        // fallback. A null def makes new String(def) throw, which is caught, so null is returned.
        String default_value = def;
         try {
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes= new Class[]{ String.class, String.class};
            Method get = SystemProperties.getMethod("get", paramTypes);
            //Parameters
            Object[] params = new Object[]{ new String(key), new String(def)};
            default_value = (String)(get.invoke(SystemProperties, params));
         } catch(IllegalArgumentException iAE){
            throw iAE;
         }catch (Exception e) {
        }
        return default_value;
    }

    public static Integer getInt(Context context, String key, int def) {
        // Example: getInt(ctx, key, 5) returns 5 when the class can't be loaded; otherwise it
        // returns what the target gives for key, with 5 passed as its fallback.
        Integer default_value = def;
         try {
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes= new Class[]{ String.class, int.class};
            Method get = SystemProperties.getMethod("getInt", paramTypes);
            //Parameters
            Object params[] = new Object[]{ new String(key), new Integer(def)};
            default_value = (Integer)(get.invoke(SystemProperties, params));
         } catch(IllegalArgumentException iAE){
            throw iAE;
         }catch (Exception e) {
        }
        return default_value;
    }
    
    public static Long getLong(Context context, String key, long def) {
        Long default_value = def;
         try {
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes= new Class[]{ String.class, long.class};
            // The parameter array must name the primitive long.class, not Long.class, or getMethod
            // fails and def is returned.
            Method get = SystemProperties.getMethod("getLong", paramTypes);
            //Parameters
            Object params[] = new Object[]{ new String(key), new Long(def)};
            default_value = (Long)(get.invoke(SystemProperties, params));
         } catch(IllegalArgumentException iAE){
            throw iAE;
         }catch (Exception e) {
        }
        return default_value;
    }
        
    public static Boolean getBoolean(Context context, String key, boolean def) {
        Boolean default_value = def;
        try {
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes= new Class[]{ String.class, boolean.class};
            Method get = SystemProperties.getMethod("getBoolean", paramTypes);
            //Parameters
            Object params[] = new Object[]{ new String(key), new Boolean(def)};
            default_value = (Boolean)(get.invoke(SystemProperties, params));
        } catch(IllegalArgumentException iAE){
            throw iAE;
        }catch (Exception e) {
        }
        return default_value;
    }
    
    /**
     * Writes key=val through the static set(String, String), resolving the class with
     * Class.forName rather than the context's loader. Every failure except
     * IllegalArgumentException is dropped, including a null key or val, so the caller gets no
     * result to check.
     */
    public static void set(Context context, String key, String val){
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes= new Class[]{ String.class, String.class};
            Method set = SystemProperties.getMethod("set", paramTypes);

            //Parameters  
            Object[] params = new Object[]{ new String(key), new String(val)};
            set.invoke(SystemProperties, params);     
        } catch(IllegalArgumentException iAE){
            throw iAE;
        }catch (Exception e) {
        }
    }
}
