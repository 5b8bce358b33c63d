// Stand-in for the JCE runtime (com.qq.taf.jce), which no package registry serves.
package com.qq.taf.jce;

import java.io.Serializable;

/**
 * Base of the generated structs. A struct writes its fields with writeTo (each under its tag) and
 * reads them back with readFrom; the type ids below are the wire types of the TLV encoding.
 */
public abstract class JceStruct implements Serializable {
    public static final byte BYTE = 0;
    public static final byte SHORT = 1;
    public static final byte INT = 2;
    public static final byte LONG = 3;
    public static final byte FLOAT = 4;
    public static final byte DOUBLE = 5;
    public static final byte STRING1 = 6;
    public static final byte STRING4 = 7;
    public static final byte MAP = 8;
    public static final byte LIST = 9;
    public static final byte STRUCT_BEGIN = 10;
    public static final byte STRUCT_END = 11;
    public static final byte ZERO_TAG = 12;
    public static final byte SIMPLE_LIST = 13;

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level) {
    }

    public void displaySimple(StringBuilder sb, int level) {
    }

    /** A fresh instance to decode into; null lets the reader use the no-argument constructor. */
    public JceStruct newInit() {
        return null;
    }

    /** Hands the struct back for reuse; structs hold no pooled resources, so there is nothing to release. */
    public void recyle() {
    }

    public String className() {
        return getClass().getName();
    }

    public String fullClassName() {
        return getClass().getName();
    }

    /** The struct's fields encoded with the default string encoding. */
    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    /** The struct's fields encoded with the given string encoding. */
    public byte[] toByteArray(String encoding) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encoding);
        writeTo(os);
        return os.toByteArray();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
