// Stand-in for the JCE runtime (com.qq.taf.jce), which no package registry serves.
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Text forms of struct fields, for logs. display writes one "name: value" line per field, indented
 * by level, with nested structs, lists and maps on the following lines one level deeper.
 * displaySimple writes the values on one line, followed by "|" when another field comes after.
 */
public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    public JceDisplayer(StringBuilder sb) {
        this(sb, 0);
    }

    // ---- display: one line per field ----

    public JceDisplayer display(boolean v, String fieldName) {
        return display((Object) v, fieldName);
    }

    public JceDisplayer display(byte v, String fieldName) {
        return display((Object) v, fieldName);
    }

    public JceDisplayer display(char v, String fieldName) {
        return display((Object) v, fieldName);
    }

    public JceDisplayer display(short v, String fieldName) {
        return display((Object) v, fieldName);
    }

    public JceDisplayer display(int v, String fieldName) {
        return display((Object) v, fieldName);
    }

    public JceDisplayer display(long v, String fieldName) {
        return display((Object) v, fieldName);
    }

    public JceDisplayer display(float v, String fieldName) {
        return display((Object) v, fieldName);
    }

    public JceDisplayer display(double v, String fieldName) {
        return display((Object) v, fieldName);
    }

    /** Any value: scalars, strings, byte[] (as hex), arrays, collections, maps, structs. */
    public JceDisplayer display(Object v, String fieldName) {
        indent(fieldName);
        if (v instanceof JceStruct) {
            sb.append("{\n");
            ((JceStruct) v).display(sb, level + 1);
            close('}');
        } else if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            sb.append(m.size()).append(", {\n");
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (Map.Entry<?, ?> e : m.entrySet()) {
                inner.display(e.getKey(), "key");
                inner.display(e.getValue(), "value");
            }
            close('}');
        } else if (v instanceof Collection || (v != null && v.getClass().isArray() && !(v instanceof byte[]))) {
            Object[] items = v instanceof Collection ? ((Collection<?>) v).toArray() : boxed(v);
            sb.append(items.length).append(", [\n");
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (Object item : items) {
                inner.display(item, null);
            }
            close(']');
        } else {
            sb.append(v instanceof byte[] ? HexUtil.bytes2HexStr((byte[]) v) : String.valueOf(v)).append('\n');
        }
        return this;
    }

    private void indent(String fieldName) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
    }

    private void close(char bracket) {
        indent(null);
        sb.append(bracket).append('\n');
    }

    private static Object[] boxed(Object array) {
        Object[] out = new Object[Array.getLength(array)];
        for (int i = 0; i < out.length; i++) {
            out[i] = Array.get(array, i);
        }
        return out;
    }

    // ---- displaySimple: values on one line ----

    public JceDisplayer displaySimple(boolean v, boolean hasNext) {
        return displaySimple((Object) v, hasNext);
    }

    public JceDisplayer displaySimple(byte v, boolean hasNext) {
        return displaySimple((Object) v, hasNext);
    }

    public JceDisplayer displaySimple(char v, boolean hasNext) {
        return displaySimple((Object) v, hasNext);
    }

    public JceDisplayer displaySimple(short v, boolean hasNext) {
        return displaySimple((Object) v, hasNext);
    }

    public JceDisplayer displaySimple(int v, boolean hasNext) {
        return displaySimple((Object) v, hasNext);
    }

    public JceDisplayer displaySimple(long v, boolean hasNext) {
        return displaySimple((Object) v, hasNext);
    }

    public JceDisplayer displaySimple(float v, boolean hasNext) {
        return displaySimple((Object) v, hasNext);
    }

    public JceDisplayer displaySimple(double v, boolean hasNext) {
        return displaySimple((Object) v, hasNext);
    }

    public JceDisplayer displaySimple(Object v, boolean hasNext) {
        simple(v);
        if (hasNext) {
            sb.append('|');
        }
        return this;
    }

    private void simple(Object v) {
        if (v instanceof JceStruct) {
            sb.append('{');
            ((JceStruct) v).displaySimple(sb, level + 1);
            sb.append('}');
        } else if (v instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                simple(e.getKey());
                sb.append(':');
                simple(e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof Collection || (v != null && v.getClass().isArray() && !(v instanceof byte[]))) {
            Object[] items = v instanceof Collection ? ((Collection<?>) v).toArray() : boxed(v);
            sb.append('[');
            for (int i = 0; i < items.length; i++) {
                sb.append(i == 0 ? "" : ",");
                simple(items[i]);
            }
            sb.append(']');
        } else {
            sb.append(v instanceof byte[] ? HexUtil.bytes2HexStr((byte[]) v) : String.valueOf(v));
        }
    }
}
