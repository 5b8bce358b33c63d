package com.tencent.tws.packagemanager.reflection;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Every helper prints a stack trace for a checked reflection failure and returns null. A null or
 * empty input throws NullPointerException, so a null result from one step becomes an exception in
 * the next step that takes it.
 */
public class ReflectionUtils {

    /**
     * Returns the Class object associated with the class or
     * interface with the given string name.
     *
     * @param className Class Name
     * @return Class instance, or null if it is not found
     */
    public static Class<?> getClass(String className) {
        Class<?> mClass = null;

        try {
            // A null or empty name throws NullPointerException rather than ClassNotFoundException.
            mClass = Class.forName(checkStringEmpty(className));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return mClass;
    }

    /**
     * Returns a Constructor object that reflects the specified public
     * constructor.
     *
     * @param className          Class
     * @param parameterTypes     the parameter array
     * @return Constructor, or null if it is not found
     */
    public static Constructor<?> buildConstructor(Class<?> className, Class<?>... parameterTypes) {
        Constructor<?> constructor = null;

        try {
            // getConstructor finds public constructors only.
            constructor = checkNotNull(className, "buildConstructor() className")
                    .getConstructor(parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return constructor;
    }

    /**
     * Uses the constructor represented by this Constructor object to
     * create and initialize a new instance of the constructor's
     * declaring class, with the specified initialization parameters.
     * Returns null if the instance cannot be created.
     *
     * @param constructor Constructor
     * @param objects     the initialization arguments
     * @return the newly created and initialized object
     */
    public static Object newInstance(Constructor<?> constructor, Object... objects) {
        Object object = null;

        try {
            // Exceptions thrown by the constructor itself are caught as InvocationTargetException,
            // and null is returned.
            object = checkNotNull(constructor, "newInstance() constructor").newInstance(objects);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Returns the declared method with the given name and parameter types,
     * ignoring inherited methods.
     *
     * @param className      Class
     * @param name           methodName
     * @param parameterTypes Class<?>... parameterTypes
     * @return Method, or null if it is not found
     */
    public static Method declaredMethod(Class<?> className, String name, Class<?>... parameterTypes) {
        Method result = null;

        try {
            // The name is checked for emptiness while the message is built, so that check runs
            // before the class null check. getDeclaredMethod finds private methods but not
            // inherited ones.
            result = checkNotNull(className, "declaredMethod() " + checkStringEmpty(name))
                    .getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Makes the method accessible and invokes it on the specified object
     * with the specified parameters.
     * <p>If the underlying method is static, then the specified object
     * argument is ignored. It may be null.
     *
     * @param obj       method to invoke
     * @param object    the object the method is invoked on
     * @param objects   Object... objects
     * @return Returns the result of dynamically invoking this method, or null on failure.
     */
    public static Object invoke(Method obj, Object object, Object... objects) {
        Object result = null;

        try {
            // Needed because declaredMethod can return non-public methods.
            obj.setAccessible(true);
            // A void method also returns null, so success and failure look the same to callers.
            result = checkNotNull(obj, "invoke() ").invoke(object, objects);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads the value of a field declared by the object's class.
     *
     * @param object obj
     * @param string fieldName
     * @return field value, or null on failure
     */
    public static Object getFieldValue(Object object, String string) {
        Field field = null;
        Object object1 = null;

        try {
            checkNotNull(object, "getFieldValue() " + string);
            // Only fields declared by the object's own runtime class are found, not inherited
            // ones. setAccessible is not called, so a non-public field throws
            // IllegalAccessException and null is returned.
            field = checkNotNull(object.getClass().getDeclaredField(string), "getFieldValue() field");
            object1 = field.get(object);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return object1;
    }

    /*
      * Make sure the reference is not null.
    */
    private static <T> T checkNotNull(T type, String msg) {
        if (type == null) {
            throw new NullPointerException(msg + " is NULL");
        }

        return type;
    }

    /*
      * Make sure the string is not empty.
    */
    private static String checkStringEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            // Null and empty strings both throw, with an empty message.
            throw new NullPointerException("");
        }

        return string;
    }
}
