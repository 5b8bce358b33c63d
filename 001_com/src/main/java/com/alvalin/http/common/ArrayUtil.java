/*
 * Declares a public utility class with no members.
 */
package com.alvalin.http.common;

public class ArrayUtil {
}
