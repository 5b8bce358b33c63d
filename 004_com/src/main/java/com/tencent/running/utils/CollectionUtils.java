package com.tencent.running.utils;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public class CollectionUtils {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isEmpty(int[] array) {
		return array == null || array.length == 0;
	}

	public static int getSize(Collection<?> collection) {
		return collection == null ? 0 : collection.size();
	}
}
