package com.tencent.running.utils;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public class CollectionUtils {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static int getSize(Collection<?> collection) {
		return collection == null ? 0 : collection.size();
	}
}
