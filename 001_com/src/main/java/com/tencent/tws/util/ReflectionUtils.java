/*
 * Static helpers wrap Java reflection so that checked reflection exceptions print a stack trace
 * and the call returns null. A typical chain is getClass, then buildConstructor and newInstance,
 * or declaredMethod and invoke; getFieldValue reads a field from an object. Null or empty inputs
 * trip the two private checks, which throw NullPointerException. That exception is unchecked,
 * escapes every catch block and reaches the caller.
 */
package com.tencent.tws.util;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {
    /**
     * Returns null when no class has the given name; a null or empty name throws instead.
     */
    public static Class<?> getClass(String className) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(checkStringEmpty(className));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }

    public static Constructor<?> buildConstructor(Class<?> className, Class<?>... parameterClass) {
        Constructor<?> constructor = null;
        try {
            // getConstructor matches only public constructors whose parameter types equal
            // parameterClass.
            constructor = checkNotNull(className, "buildConstructor() className").
                    getConstructor(parameterClass);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return constructor;
    }

    public static Object newInstance(
            Constructor<?> constructor, Object... parameterValue) {
        Object o = null;
        try {
            // Errors thrown inside the constructor arrive wrapped in InvocationTargetException and
            // end up as a null result.
            o = checkNotNull(constructor, "newInstance() constructor").newInstance(parameterValue);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return o;
    }

    public static Method declaredMethod(Class<?> className, String methodName,
                                  Class<?>... parameterType){
        Method method = null;
        try {
            // The name is checked while building the hint, so an empty methodName fails before
            // className is checked.
            method = checkNotNull(className, "declaredMethod() " + checkStringEmpty(methodName)).
                    getDeclaredMethod(methodName, parameterType);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return method;
    }


    public static Object invoke(Method method, Object receiver, Object... args) {
        Object o = null;
        try {
            // Accessibility is forced so that non-public methods found by declaredMethod can be
            // called.
            method.setAccessible(true);
            // A null return also comes from void methods, so it does not by itself mean failure.
            o = checkNotNull(method, "invoke() ").invoke(receiver, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return o;
    }

    public static Object getFieldValue(Object receiver, String field) {
        Object value = null;
        try {
            Field f = checkNotNull(receiver,
                    "getFieldValue() " + field).getClass().getDeclaredField(field);
            value = checkNotNull(f, "getFieldValue() field").get(receiver);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns its argument unchanged so the check can sit inline before a chained call.
     */
    private static <T> T checkNotNull(T t, String hint) {
        if (null == t){
            throw new NullPointerException(hint + " is NULL");
        }
        return t;
    }

    private static String checkStringEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new NullPointerException("");
        }
        return string;
    }
}
