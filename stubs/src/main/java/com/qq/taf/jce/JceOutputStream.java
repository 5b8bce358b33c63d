// Stand-in for the JCE runtime (com.qq.taf.jce), which no package registry serves.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Writes JCE: per field a head byte (tag in the high nibble, wire type in the low one; tags of 15 and
 * up take the nibble 15 and one more byte), then the value. Integers take the smallest width that
 * holds them, and 0 is the bare ZERO_TAG type. Strings carry a 1-byte length (STRING1) or a 4-byte
 * one (STRING4). Maps and lists carry their size (an int at tag 0), then map keys at tag 0 and values
 * at tag 1, or list elements at tag 0. byte[] is a SIMPLE_LIST: a BYTE head at tag 0, the length, the
 * raw bytes. A nested struct sits between STRUCT_BEGIN and STRUCT_END. Multi-byte values are
 * big-endian.
 */
public class JceOutputStream {
    private final ByteArrayOutputStream out;
    protected String sServerEncoding = "GBK";

    public JceOutputStream() {
        this(128);
    }

    public JceOutputStream(int capacity) {
        out = new ByteArrayOutputStream(capacity);
    }

    /** The charset used for strings; returns 0. */
    public int setServerEncoding(String encoding) {
        sServerEncoding = encoding;
        return 0;
    }

    public String getServerEncoding() {
        return sServerEncoding;
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void writeHead(byte type, int tag) {
        if (tag < 15) {
            out.write((tag << 4) | type);
        } else if (tag < 256) {
            out.write(0xF0 | type);
            out.write(tag);
        } else {
            throw new JceEncodeException("tag is too large: " + tag);
        }
    }

    private void raw(long v, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            out.write((int) (v >>> (8 * i)) & 0xFF);
        }
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        if (b == 0) {
            writeHead(JceStruct.ZERO_TAG, tag);
        } else {
            writeHead(JceStruct.BYTE, tag);
            out.write(b);
        }
    }

    public void write(short n, int tag) {
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
        } else {
            writeHead(JceStruct.SHORT, tag);
            raw(n, 2);
        }
    }

    public void write(char c, int tag) {
        write((short) c, tag);
    }

    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
        } else {
            writeHead(JceStruct.INT, tag);
            raw(n, 4);
        }
    }

    public void write(long n, int tag) {
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
        } else {
            writeHead(JceStruct.LONG, tag);
            raw(n, 8);
        }
    }

    public void write(float f, int tag) {
        writeHead(JceStruct.FLOAT, tag);
        raw(Float.floatToIntBits(f), 4);
    }

    public void write(double d, int tag) {
        writeHead(JceStruct.DOUBLE, tag);
        raw(Double.doubleToLongBits(d), 8);
    }

    /** A null string is written as "". */
    public void write(String s, int tag) {
        byte[] b;
        try {
            b = s == null ? new byte[0] : s.getBytes(sServerEncoding);
        } catch (UnsupportedEncodingException e) {
            throw new JceEncodeException("unknown encoding " + sServerEncoding);
        }
        if (b.length > 255) {
            writeHead(JceStruct.STRING4, tag);
            raw(b.length, 4);
        } else {
            writeHead(JceStruct.STRING1, tag);
            out.write(b.length);
        }
        out.write(b, 0, b.length);
    }

    public void write(byte[] b, int tag) {
        writeHead(JceStruct.SIMPLE_LIST, tag);
        writeHead(JceStruct.BYTE, 0);
        write(b.length, 0);
        out.write(b, 0, b.length);
    }

    public void write(boolean[] a, int tag) {
        writeArray(a, tag);
    }

    public void write(short[] a, int tag) {
        writeArray(a, tag);
    }

    public void write(char[] a, int tag) {
        writeArray(a, tag);
    }

    public void write(int[] a, int tag) {
        writeArray(a, tag);
    }

    public void write(long[] a, int tag) {
        writeArray(a, tag);
    }

    public void write(float[] a, int tag) {
        writeArray(a, tag);
    }

    public void write(double[] a, int tag) {
        writeArray(a, tag);
    }

    public <T> void write(T[] a, int tag) {
        writeArray(a, tag);
    }

    /** Any array but byte[] (a primitive or an object one): a LIST of its elements. */
    private void writeArray(Object array, int tag) {
        int n = Array.getLength(array);
        writeHead(JceStruct.LIST, tag);
        write(n, 0);
        for (int i = 0; i < n; i++) {
            write(Array.get(array, i), 0);
        }
    }

    public <T> void write(Collection<T> c, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(c == null ? 0 : c.size(), 0);
        if (c != null) {
            for (T e : c) {
                write(e, 0);
            }
        }
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        writeHead(JceStruct.MAP, tag);
        write(m == null ? 0 : m.size(), 0);
        if (m != null) {
            for (Map.Entry<K, V> e : m.entrySet()) {
                write(e.getKey(), 0);
                write(e.getValue(), 1);
            }
        }
    }

    public void write(JceStruct s, int tag) {
        writeHead(JceStruct.STRUCT_BEGIN, tag);
        s.writeTo(this);
        writeHead(JceStruct.STRUCT_END, 0);
    }

    public void write(Boolean b, int tag) {
        write(b.booleanValue(), tag);
    }

    public void write(Byte b, int tag) {
        write(b.byteValue(), tag);
    }

    public void write(Short n, int tag) {
        write(n.shortValue(), tag);
    }

    public void write(Integer n, int tag) {
        write(n.intValue(), tag);
    }

    public void write(Long n, int tag) {
        write(n.longValue(), tag);
    }

    public void write(Float f, int tag) {
        write(f.floatValue(), tag);
    }

    public void write(Double d, int tag) {
        write(d.doubleValue(), tag);
    }

    /** Writes any value JCE can hold, by its run-time type. */
    public void write(Object o, int tag) {
        if (o == null) {
            throw new JceEncodeException("cannot write null at tag " + tag);
        } else if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Character) {
            write(((Character) o).charValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o.getClass().isArray()) {
            writeArray(o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else {
            throw new JceEncodeException("cannot write " + o.getClass().getName() + " at tag " + tag);
        }
    }
}
