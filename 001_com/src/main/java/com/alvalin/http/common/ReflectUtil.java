package com.alvalin.http.common;

public class ReflectUtil {

	/** A new object of the class by the constructor with these parameter types; null when that fails. */
	public static Object getObjectByConstructor(Class<?> clazz, Class<?>[] parameterTypes, Object[] args) {
		try {
			return clazz.getConstructor(parameterTypes).newInstance(args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
