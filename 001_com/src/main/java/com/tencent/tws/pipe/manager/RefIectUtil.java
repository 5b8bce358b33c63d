package com.tencent.tws.pipe.manager;

import com.tencent.tws.util.ReflectionUtils;

import java.lang.reflect.Field;

import qrom.component.log.QRomLog;

/**
 * Calls a method or reads a field that the given class declares (also a hidden one) on an object;
 * failures are logged and give null.
 */
public class RefIectUtil {
    private static final String TAG = RefIectUtil.class.getSimpleName();

    public static Object invokeMethod(Object receiver, Class<?> clazz, String methodName, Class<?>[] paramTypes, Object[] args) {
        return ReflectionUtils.invoke(ReflectionUtils.declaredMethod(clazz, methodName, paramTypes), receiver, args);
    }

    public static Object getFieldObject(Object receiver, Class<?> clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(receiver);
        } catch (NoSuchFieldException e) {
            QRomLog.e(TAG, "getFieldObject " + fieldName + ": " + e);
        } catch (IllegalAccessException e) {
            QRomLog.e(TAG, "getFieldObject " + fieldName + ": " + e);
        }
        return null;
    }
}
