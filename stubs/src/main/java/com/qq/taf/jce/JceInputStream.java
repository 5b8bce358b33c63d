// Stand-in for the JCE runtime (com.qq.taf.jce), which no package registry serves.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads what JceOutputStream writes. Each read looks for its tag: fields with smaller tags are
 * skipped (so an older reader can read newer data); a missing field gives the default, or a
 * JceDecodeException when it is required. Lists, maps and arrays are read by a prototype that holds
 * one sample element (the generated structs' static cache_ fields), which gives the element type.
 * Object values (structs, lists, maps, arrays) that are absent read as null.
 */
public class JceInputStream {
    private byte[] buf;
    private int pos;
    /** Wire type of the field whose head skipToTag consumed last. */
    private int type;
    protected String sServerEncoding = "GBK";

    public JceInputStream() {
        this(new byte[0]);
    }

    public JceInputStream(byte[] bytes) {
        wrap(bytes);
    }

    public JceInputStream(byte[] bytes, int pos) {
        wrap(bytes);
        this.pos = pos;
    }

    public JceInputStream(ByteBuffer bb) {
        byte[] b = new byte[bb.remaining()];
        bb.duplicate().get(b);
        wrap(b);
    }

    public void wrap(byte[] bytes) {
        buf = bytes == null ? new byte[0] : bytes;
        pos = 0;
    }

    /** The charset used for strings; returns 0. */
    public int setServerEncoding(String encoding) {
        sServerEncoding = encoding;
        return 0;
    }

    public String getServerEncoding() {
        return sServerEncoding;
    }

    // ---- heads and skipping ----

    private void need(long n) {
        if (n < 0 || pos + n > buf.length) {
            throw new JceDecodeException("buffer ends early: need " + n + " bytes at " + pos + " of " + buf.length);
        }
    }

    private long raw(int bytes) {
        need(bytes);
        long v = buf[pos++];
        for (int i = 1; i < bytes; i++) {
            v = (v << 8) | (buf[pos++] & 0xFF);
        }
        return v;
    }

    /** Reads a head: returns {type, tag}. */
    private int[] readHead() {
        need(1);
        int b = buf[pos++] & 0xFF;
        int tag = b >> 4;
        if (tag == 15) {
            need(1);
            tag = buf[pos++] & 0xFF;
        }
        return new int[] {b & 0x0F, tag};
    }

    /**
     * Moves to the field with this tag and consumes its head. Stops (returning false, consuming
     * nothing more) at a larger tag, at the end of the enclosing struct or at the end of the buffer.
     */
    public boolean skipToTag(int tag) {
        while (pos < buf.length) {
            int start = pos;
            int[] h = readHead();
            if (h[0] == JceStruct.STRUCT_END || h[1] > tag) {
                pos = start;
                return false;
            }
            if (h[1] == tag) {
                type = h[0];
                return true;
            }
            skipField(h[0]);
        }
        return false;
    }

    /** Skips the rest of the current struct, up to and including its STRUCT_END. */
    public void skipToStructEnd() {
        int t;
        do {
            t = readHead()[0];
            skipField(t);
        } while (t != JceStruct.STRUCT_END);
    }

    /** Skips one field value of the given wire type (its head already read). */
    private void skipField(int t) {
        switch (t) {
            case JceStruct.BYTE: skip(1); break;
            case JceStruct.SHORT: skip(2); break;
            case JceStruct.INT: case JceStruct.FLOAT: skip(4); break;
            case JceStruct.LONG: case JceStruct.DOUBLE: skip(8); break;
            case JceStruct.STRING1: skip(raw(1) & 0xFF); break;
            case JceStruct.STRING4: skip((int) raw(4)); break;
            case JceStruct.MAP: case JceStruct.LIST: {
                int n = size() * (t == JceStruct.MAP ? 2 : 1);
                for (int i = 0; i < n; i++) {
                    skipField(readHead()[0]);
                }
                break;
            }
            case JceStruct.SIMPLE_LIST:
                readHead();
                skip(size());
                break;
            case JceStruct.STRUCT_BEGIN: skipToStructEnd(); break;
            case JceStruct.STRUCT_END: case JceStruct.ZERO_TAG: break;
            default: throw new JceDecodeException("unknown wire type " + t + " at " + pos);
        }
    }

    private void skip(long n) {
        need(n);
        pos += (int) n;
    }

    /** A list, map or byte-array size: an int at tag 0, no larger than the bytes left. */
    private int size() {
        int n = read(0, 0, true);
        if (n < 0 || n > buf.length - pos) {
            throw new JceDecodeException("bad size " + n + " at " + pos);
        }
        return n;
    }

    private boolean find(int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            return true;
        }
        if (isRequire) {
            throw new JceDecodeException("required field missing, tag " + tag);
        }
        return false;
    }

    private JceDecodeException mismatch(int tag) {
        return new JceDecodeException("wire type " + type + " does not fit tag " + tag);
    }

    // ---- numbers and strings ----

    /** An integer of at most the widest wire type (BYTE < SHORT < INT < LONG). */
    private long integer(long def, int tag, boolean isRequire, int widest) {
        if (!find(tag, isRequire)) {
            return def;
        }
        if (type == JceStruct.ZERO_TAG) {
            return 0;
        }
        if (type > widest) {
            throw mismatch(tag);
        }
        return raw(1 << type);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return integer(b ? 1 : 0, tag, isRequire, JceStruct.BYTE) != 0;
    }

    public byte read(byte b, int tag, boolean isRequire) {
        return (byte) integer(b, tag, isRequire, JceStruct.BYTE);
    }

    public short read(short n, int tag, boolean isRequire) {
        return (short) integer(n, tag, isRequire, JceStruct.SHORT);
    }

    public char read(char c, int tag, boolean isRequire) {
        return (char) integer(c, tag, isRequire, JceStruct.SHORT);
    }

    public int read(int n, int tag, boolean isRequire) {
        return (int) integer(n, tag, isRequire, JceStruct.INT);
    }

    public long read(long n, int tag, boolean isRequire) {
        return integer(n, tag, isRequire, JceStruct.LONG);
    }

    public float read(float f, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return f;
        }
        if (type == JceStruct.ZERO_TAG) {
            return 0f;
        }
        if (type != JceStruct.FLOAT) {
            throw mismatch(tag);
        }
        return Float.intBitsToFloat((int) raw(4));
    }

    public double read(double d, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return d;
        }
        switch (type) {
            case JceStruct.ZERO_TAG: return 0d;
            case JceStruct.FLOAT: return Float.intBitsToFloat((int) raw(4));
            case JceStruct.DOUBLE: return Double.longBitsToDouble(raw(8));
            default: throw mismatch(tag);
        }
    }

    /** The string at this tag, or null when it is absent. */
    public String readString(int tag, boolean isRequire) {
        return read((String) null, tag, isRequire);
    }

    public String read(String s, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return s;
        }
        long len;
        if (type == JceStruct.STRING1) {
            len = raw(1) & 0xFF;
        } else if (type == JceStruct.STRING4) {
            len = raw(4);
        } else {
            throw mismatch(tag);
        }
        need(len);
        try {
            String out = new String(buf, pos, (int) len, sServerEncoding);
            pos += (int) len;
            return out;
        } catch (UnsupportedEncodingException e) {
            throw new JceDecodeException("unknown encoding " + sServerEncoding);
        }
    }

    // ---- arrays, lists, maps, structs ----

    /** A SIMPLE_LIST (or a LIST of bytes); null when absent. */
    public byte[] read(byte[] b, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        if (type == JceStruct.SIMPLE_LIST) {
            if (readHead()[0] != JceStruct.BYTE) {
                throw new JceDecodeException("simple list of a type other than byte, tag " + tag);
            }
            int n = size();
            byte[] out = new byte[n];
            System.arraycopy(buf, pos, out, 0, n);
            pos += n;
            return out;
        }
        return (byte[]) listBody(byte[].class, null, tag);
    }

    public boolean[] read(boolean[] a, int tag, boolean isRequire) {
        return (boolean[]) array(a, tag, isRequire);
    }

    public short[] read(short[] a, int tag, boolean isRequire) {
        return (short[]) array(a, tag, isRequire);
    }

    public char[] read(char[] a, int tag, boolean isRequire) {
        return (char[]) array(a, tag, isRequire);
    }

    public int[] read(int[] a, int tag, boolean isRequire) {
        return (int[]) array(a, tag, isRequire);
    }

    public long[] read(long[] a, int tag, boolean isRequire) {
        return (long[]) array(a, tag, isRequire);
    }

    public float[] read(float[] a, int tag, boolean isRequire) {
        return (float[]) array(a, tag, isRequire);
    }

    public double[] read(double[] a, int tag, boolean isRequire) {
        return (double[]) array(a, tag, isRequire);
    }

    @SuppressWarnings("unchecked")
    public <T> T[] read(T[] a, int tag, boolean isRequire) {
        return (T[]) array(a, tag, isRequire);
    }

    private Object array(Object proto, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        Object elem = Array.getLength(proto) > 0 ? Array.get(proto, 0) : null;
        return listBody(proto.getClass(), elem, tag);
    }

    /** The body of a LIST (head consumed) as an array of the given class. */
    private Object listBody(Class<?> arrayClass, Object elemProto, int tag) {
        if (type != JceStruct.LIST) {
            throw mismatch(tag);
        }
        Class<?> comp = arrayClass.getComponentType();
        if (elemProto == null && comp.isPrimitive()) {
            elemProto = Array.get(Array.newInstance(comp, 1), 0);
        }
        int n = size();
        Object out = Array.newInstance(comp, n);
        for (int i = 0; i < n; i++) {
            Array.set(out, i, value(elemProto, 0, true));
        }
        return out;
    }

    /** A struct of the prototype's class, decoded into a fresh instance; null when absent. */
    @SuppressWarnings("unchecked")
    public <T extends JceStruct> T read(T proto, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        if (type != JceStruct.STRUCT_BEGIN) {
            throw mismatch(tag);
        }
        JceStruct s = newStruct(proto);
        s.readFrom(this);
        skipToStructEnd();
        return (T) s;
    }

    private static JceStruct newStruct(JceStruct proto) {
        JceStruct s = proto.newInit();
        if (s != null) {
            return s;
        }
        try {
            Constructor<? extends JceStruct> c = proto.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("cannot create " + proto.getClass().getName() + ": " + e);
        }
    }

    /**
     * Any value, by the prototype's type: a boxed number, String, byte[] or other array, struct,
     * collection (decoded to a list) or map; a null prototype reads by the wire type alone.
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T proto, int tag, boolean isRequire) {
        return (T) value(proto, tag, isRequire);
    }

    private Object value(Object proto, int tag, boolean isRequire) {
        if (proto == null) {
            return find(tag, isRequire) ? any(tag) : null;
        } else if (proto instanceof Byte) {
            return read(((Byte) proto).byteValue(), tag, isRequire);
        } else if (proto instanceof Boolean) {
            return read(((Boolean) proto).booleanValue(), tag, isRequire);
        } else if (proto instanceof Short) {
            return read(((Short) proto).shortValue(), tag, isRequire);
        } else if (proto instanceof Character) {
            return read(((Character) proto).charValue(), tag, isRequire);
        } else if (proto instanceof Integer) {
            return read(((Integer) proto).intValue(), tag, isRequire);
        } else if (proto instanceof Long) {
            return read(((Long) proto).longValue(), tag, isRequire);
        } else if (proto instanceof Float) {
            return read(((Float) proto).floatValue(), tag, isRequire);
        } else if (proto instanceof Double) {
            return read(((Double) proto).doubleValue(), tag, isRequire);
        } else if (proto instanceof String) {
            return read((String) proto, tag, isRequire);
        } else if (proto instanceof JceStruct) {
            return read((JceStruct) proto, tag, isRequire);
        } else if (proto instanceof byte[]) {
            return read((byte[]) proto, tag, isRequire);
        } else if (proto.getClass().isArray()) {
            return array(proto, tag, isRequire);
        } else if (proto instanceof Map) {
            return readMap((Map<?, ?>) proto, tag, isRequire);
        } else if (proto instanceof Collection) {
            return readList((Collection<?>) proto, tag, isRequire);
        }
        throw new JceDecodeException("cannot read a " + proto.getClass().getName() + " at tag " + tag);
    }

    /** A map whose key and value types are those of the prototype's first entry; null when absent. */
    @SuppressWarnings("unchecked")
    public <K, V> HashMap<K, V> readMap(Map<K, V> proto, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        if (type != JceStruct.MAP) {
            throw mismatch(tag);
        }
        Map.Entry<K, V> e = proto.isEmpty() ? null : proto.entrySet().iterator().next();
        int n = size();
        HashMap<K, V> out = new HashMap<K, V>();
        for (int i = 0; i < n; i++) {
            K k = (K) value(e == null ? null : e.getKey(), 0, true);
            V v = (V) value(e == null ? null : e.getValue(), 1, true);
            out.put(k, v);
        }
        return out;
    }

    /** A list whose element type is that of the prototype's first element; null when absent. */
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> readList(Collection<T> proto, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        if (type != JceStruct.LIST) {
            throw mismatch(tag);
        }
        Object elem = proto.isEmpty() ? null : proto.iterator().next();
        int n = size();
        ArrayList<T> out = new ArrayList<T>(n);
        for (int i = 0; i < n; i++) {
            out.add((T) value(elem, 0, true));
        }
        return out;
    }

    /**
     * A value read by its wire type alone (head consumed); structs need a prototype. Strings, byte
     * arrays, lists and maps step back over their head and go through the typed readers.
     */
    private Object any(int tag) {
        switch (type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: case JceStruct.SHORT: case JceStruct.INT: return (int) raw(1 << type);
            case JceStruct.LONG: return raw(8);
            case JceStruct.FLOAT: return Float.intBitsToFloat((int) raw(4));
            case JceStruct.DOUBLE: return Double.longBitsToDouble(raw(8));
            case JceStruct.STRING1: case JceStruct.STRING4: {
                pos -= tag < 15 ? 1 : 2;
                return readString(tag, true);
            }
            case JceStruct.SIMPLE_LIST: case JceStruct.MAP: case JceStruct.LIST: {
                pos -= tag < 15 ? 1 : 2;
                Object proto = type == JceStruct.SIMPLE_LIST ? new byte[0]
                        : type == JceStruct.MAP ? new HashMap<Object, Object>() : new ArrayList<Object>();
                return value(proto, tag, true);
            }
            default: throw new JceDecodeException("a struct at tag " + tag + " needs a prototype");
        }
    }
}
