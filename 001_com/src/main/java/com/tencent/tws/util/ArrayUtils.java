package com.tencent.tws.util;

import java.lang.reflect.Array;

public class ArrayUtils {

    private ArrayUtils() {
        /* cannot be instantiated */
    }

    /**
     * Returns the smallest (1 << i) - 12 for i from 4 up that is at least need. Examples: need 5
     * gives 20, need 100 gives 116, and need of 4 or less gives 4. If no bucket fits, need is
     * returned unchanged.
     */
    public static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++)
            if (need <= (1 << i) - 12)
                return (1 << i) - 12;

        return need;
    }

    public static int idealBooleanArraySize(int need) {
        return idealByteArraySize(need);
    }

    public static int idealShortArraySize(int need) {
        // Scales to bytes, rounds up, then scales back. For example, 10 shorts is 20 bytes, which
        // rounds to 20, so 10 is returned.
        return idealByteArraySize(need * 2) / 2;
    }

    public static int idealCharArraySize(int need) {
        return idealByteArraySize(need * 2) / 2;
    }

    public static int idealIntArraySize(int need) {
        // 6 ints is 24 bytes, which rounds to 52, so 13 is returned.
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealFloatArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealObjectArraySize(int need) {
        // Each reference is counted as 4 bytes, the same as an int.
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }

    /**
     * Checks whether the first {@code size} bytes of two arrays are equal.
     *
     * @param a
     *            first array, might be {@code null}.
     * @param b
     *            second array, might be {@code null}.
     * @param size
     *            number of bytes to compare, must be {@code >= 0}.
     * @return {@code true} if all {@code size} bytes are equal (or both arrays
     *         are the same reference), {@code false} otherwise, also when one
     *         array is {@code null} or shorter than {@code size}. If both
     *         arrays are non-null and {@code size} is {@code 0}, the result is
     *         {@code true} (even if the arrays are different).
     */
    public static boolean equals(byte[] a, byte[] b, int size) {
        // Checked before the identity test, so a negative size throws even when a and b are the
        // same array.
        if (size < 0)
            throw new IllegalArgumentException();

        // Identical references, including both null, are equal for any non-negative size.
        if (a == b)
            return true;

        if ((a == null) || (b == null))
            return false;

        if ((size > a.length) || (size > b.length))
            return false;

        for (int pos = 0; pos < size; pos++)
            if (a[pos] != b[pos])
                return false;

        return true;
    }

    // ------------------------------------------------------------------

    /**
     * Cache of empty arrays, one slot per hashed component type.
     */
    private static final int CACHE_SIZE = 73;
    /**
     * Each slot holds one zero-length array. Two classes that hash to the same slot keep replacing
     * each other, so either may be allocated again later.
     */
    private static Object[] sCache = new Object[CACHE_SIZE];

    private static Object[] EMPTY = new Object[0];

    @SuppressWarnings("unchecked")
    public static <T> T[] emptyArray(Class<T> klass) {
        // Object is served from its own constant and never occupies a slot.
        if (klass == Object.class) {
            return (T[]) EMPTY;
        }

        // Dividing by 8 drops the low hash bits. The mask clears the sign bit, so the remainder is
        // always in 0..72.
        int bucket = ((System.identityHashCode(klass) / 8) & 0x7fffffff)
                % CACHE_SIZE;
        Object cache = sCache[bucket];

        // The component type is compared because a slot may hold the empty array of another class
        // that landed in the same bucket.
        if (cache == null || cache.getClass().getComponentType() != klass) {
            cache = Array.newInstance(klass, 0);
            sCache[bucket] = cache;
        }

        return (T[]) cache;
    }

    /**
     * Checks if the value is in the given array.
     *
     * @param array
     *            The array to check.
     * @param value
     *            The value to check for.
     * @return true if the value is contained in the array
     */
    public static <T> boolean contains(T[] array, T value) {
        return indexOf(array, value) != -1;
    }

    /**
     * Returns the first index whose element is null when value is null, or equals value otherwise,
     * and -1 if there is none. A null array throws.
     */
    public static <T> int indexOf(T[] array, T value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) {
                if (value == null) {
                    return i;
                }
            } else {
                if (value != null && array[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return true if all targets are contained in sources.
     */
    public static <T> boolean containsAll(T[] sources, T[] targets) {
        // An empty targets array yields true. Duplicate targets are each checked against sources.
        for (T target : targets) {
            if (!contains(sources, target)) {
                return false;
            }
        }
        return true;
    }

    public static boolean contains(int[] array, int value) {
        for (int element : array) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }

    public static long total(long[] array) {
        long total = 0;
        for (long value : array) {
            total += value;
        }
        return total;
    }

    /**
     * Appends an element to the end of an array. The array may be null, in
     * which case a new one-element array is returned.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] appendElement(Class<T> klass, T[] array, T element) {
        // Always allocates a new array of runtime type klass. Unlike appendInt, an element already
        // present is appended again.
        final T[] result;
        final int end;
        if (array != null) {
            end = array.length;
            result = (T[]) Array.newInstance(klass, end + 1);
            System.arraycopy(array, 0, result, 0, end);
        } else {
            end = 0;
            result = (T[]) Array.newInstance(klass, 1);
        }
        result[end] = element;
        return result;
    }

    /**
     * Matches by reference (==), not equals, and removes only the first match. Removing the sole
     * element returns null rather than an empty array. If nothing matches, the same array is
     * returned.
     */
    public static <T> T[] removeElement(Class<T> klass, T[] array, T element) {
        if (array != null) {
            int N = array.length;
            for (int i = 0; i < N; i++) {
                if (array[i] == element) {
                    if (N == 1) {
                        return null;
                    }
                    @SuppressWarnings("unchecked")
                    T[] result = (T[]) Array.newInstance(klass, N - 1);
                    System.arraycopy(array, 0, result, 0, i);
                    System.arraycopy(array, i + 1, result, i, N - i - 1);
                    return result;
                }
            }
        }
        return array;
    }

    /**
     * @return If the element is in the array, return the array. Otherwise,
     *         returns a new array with the element added to the end.
     */
    public static int[] appendInt(int[] cur, int val) {
        // Works like a set. If val is already present, the same array is returned and nothing is
        // allocated.
        if (cur == null) {
            return new int[] { val };
        }
        final int N = cur.length;
        for (int i = 0; i < N; i++) {
            if (cur[i] == val) {
                return cur;
            }
        }
        int[] ret = new int[N + 1];
        System.arraycopy(cur, 0, ret, 0, N);
        ret[N] = val;
        return ret;
    }

    /**
     * Removes value from cur. cur may be null.
     *
     * @return Returns a new array that is smaller than cur, not modifying cur,
     *         with the given value removed. If the value wasn't present in cur,
     *         cur is returned without modification.
     */
    public static int[] removeInt(int[] cur, int val) {
        if (cur == null) {
            return null;
        }
        final int N = cur.length;
        for (int i = 0; i < N; i++) {
            if (cur[i] == val) {
                // Only the first occurrence is removed. Later duplicates of val remain.
                int[] ret = new int[N - 1];
                if (i > 0) {
                    System.arraycopy(cur, 0, ret, 0, i);
                }
                if (i < N - 1) {
                    System.arraycopy(cur, i + 1, ret, i, N - i - 1);
                }
                return ret;
            }
        }
        return cur;
    }

    public static <V> boolean isEmpty(V[] list) {
        if (list == null || list.length == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the element before the first match of current. Gives defValue when list is empty,
     * when current is not found, or when current is first and cycle is false. With cycle, first
     * wraps to last.
     */
    public static <V> V getLast(V[] list, V current, V defValue, boolean cycle) {
        V result = defValue;

        if (isEmpty(list)) {
            return result;
        }

        int currentIndex = -1;
        for (int i = 0; i < list.length; i++) {
            if (Utils.isEquals(current, list[i])) {
                currentIndex = i;
                break;
            }
        }

        if (currentIndex == -1) {
            return result;
        }

        if (currentIndex == 0) {
            if (cycle) {
                result = list[list.length - 1];
            }
        } else {
            result = list[currentIndex - 1];
        }

        return result;
    }

    /**
     * Returns the element after the first match of current. Gives defValue when list is empty,
     * when current is not found, or when current is last and cycle is false. With cycle, last
     * wraps to first.
     */
    public static <V> V getNext(V[] list, V current, V defValue, boolean cycle) {
        V result = defValue;

        if (isEmpty(list)) {
            return result;
        }

        int currentIndex = -1;
        for (int i = 0; i < list.length; i++) {
            if (Utils.isEquals(current, list[i])) {
                currentIndex = i;
                break;
            }
        }

        if (currentIndex == -1) {
            return result;
        }

        if (currentIndex == list.length - 1) {
            if (cycle) {
                result = list[0];
            }
        } else {
            result = list[currentIndex + 1];
        }

        return result;
    }

    public static <V> V getLast(V[] list, V current, boolean cycle) {
        return getLast(list, current, null, cycle);
    }

    public static <V> V getNext(V[] list, V current, boolean cycle) {
        return getNext(list, current, null, cycle);
    }

    public static long getLast(long[] source, long now, long defValue,
            boolean cycle) {
        // Unlike the generic overload, an empty array throws here instead of returning defValue.
        if (0 == source.length) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }

        Long result = getLast(Utils.transformLongArray(source), Long.valueOf(now),
                Long.valueOf(defValue), cycle);

        return result.longValue();
    }

    public static long getNext(long[] source, long now, long defValue,
            boolean cycle) {
        if (0 == source.length) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }

        Long result = getNext(Utils.transformLongArray(source), Long.valueOf(now),
                Long.valueOf(defValue), cycle);

        return result.longValue();
    }

    public static int getLast(int[] source, int now, int defValue, boolean cycle) {
        if (0 == source.length) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }

        Integer result = getLast(Utils.transformIntArray(source), Integer.valueOf(now),
                Integer.valueOf(defValue), cycle);

        return result.intValue();
    }

    public static int getNext(int[] source, int now, int defValue, boolean cycle) {
        if (0 == source.length) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }

        Integer result = getNext(Utils.transformIntArray(source), Integer.valueOf(now),
                Integer.valueOf(defValue), cycle);

        return result.intValue();
    }

}
