package com.tencent.tws.util;

/**
 * Utility methods for examining objects for debugging purposes.
 */
public class DebugUtils {
    /**
     * Appends the object's short class name, an opening '{' and its identity hash code
     * in hex to the builder, without consulting the object's toString(); appends "null"
     * for a null object.
     */
    public static void buildShortClassTag(Object cls, StringBuilder out) {
        if (cls == null) {
            out.append("null");
        } else {
            String simpleName = cls.getClass().getSimpleName();
            // Anonymous classes have an empty simple name. Fall back to the full name without its
            // package, e.g. "a.b.Foo$1" becomes "Foo$1".
            if (simpleName == null || simpleName.length() <= 0) {
            	simpleName = cls.getClass().getName();
                int end = simpleName.lastIndexOf('.');
                if (end > 0) {
                    simpleName = simpleName.substring(end+1);
                }
            }
            out.append(simpleName);
            // No closing '}' is appended; the caller must close the tag.
            out.append('{');
            out.append(Integer.toHexString(System.identityHashCode(cls)));
        }
    }

}
