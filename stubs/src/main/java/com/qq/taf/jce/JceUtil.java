// Stand-in for the JCE runtime (com.qq.taf.jce), which no package registry serves.
package com.qq.taf.jce;

/** Field comparison used by the generated structs' equals(). */
public final class JceUtil {
    private JceUtil() {
    }

    public static boolean equals(boolean a, boolean b) {
        return a == b;
    }

    public static boolean equals(byte a, byte b) {
        return a == b;
    }

    public static boolean equals(char a, char b) {
        return a == b;
    }

    public static boolean equals(short a, short b) {
        return a == b;
    }

    public static boolean equals(int a, int b) {
        return a == b;
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }

    public static boolean equals(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static boolean equals(double a, double b) {
        return Double.compare(a, b) == 0;
    }

    /** Null-safe; arrays compare by content. */
    public static boolean equals(Object a, Object b) {
        return java.util.Objects.deepEquals(a, b);
    }
}
