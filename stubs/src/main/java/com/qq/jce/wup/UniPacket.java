// Stand-in for the WUP packet of the JCE runtime (com.qq.jce.wup), which no package registry serves.
package com.qq.jce.wup;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A WUP request or response: servant name, function name, request id, version and named
 * parameters, each parameter held as the JCE bytes of its value. Version 2 (the default) also keeps
 * each parameter's type name, so get(name) can decode it without a prototype; version 3
 * (useVersion3) keeps the bytes alone, read with getByClass(name, prototype).
 * encode() gives a 4-byte big-endian total length (those 4 bytes included), then the JCE fields:
 * 1 version, 2 request id, 3 servant name, 4 function name, 5 the parameters (as JCE bytes of a
 * map name -> {type name -> bytes} in version 2, of a map name -> bytes in version 3).
 */
public class UniPacket {
    private short version = 2;
    private int requestId;
    private String servantName = "";
    private String funcName = "";
    private String encodeName = "GBK";
    /** name -> JCE bytes of the value (at tag 0). */
    private final HashMap<String, byte[]> data = new HashMap<String, byte[]>();
    /** name -> type name of the value (version 2 only). */
    private final HashMap<String, String> types = new HashMap<String, String>();

    public void useVersion3() {
        version = 3;
    }

    public short getVersion() {
        return version;
    }

    public void setServantName(String servantName) {
        this.servantName = servantName;
    }

    public String getServantName() {
        return servantName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    /** The charset of strings in the packet and its values; set it before put and decode. */
    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }

    public String getEncodeName() {
        return encodeName;
    }

    /** Encodes the value (a struct, string, boxed number, byte[], list, array or map) under name. */
    public <T> void put(String name, T value) {
        if (name == null || value == null) {
            throw new IllegalArgumentException("put needs a name and a value: " + name);
        }
        JceOutputStream os = newOutput();
        os.write(value, 0);
        data.put(name, os.toByteArray());
        types.put(name, typeName(value));
    }

    /** The value under name, decoded by its recorded type (version 2); null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        if (!data.containsKey(name)) {
            return null;
        }
        return (T) decodeValue(name, protoOf(types.get(name)));
    }

    /** The value under name decoded like defaultValue, or defaultValue when it is absent. */
    public <T> T get(String name, T defaultValue) {
        return data.containsKey(name) ? getByClass(name, defaultValue) : defaultValue;
    }

    /** The value under name, decoded into the prototype's type; null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T getByClass(String name, T proto) {
        if (!data.containsKey(name)) {
            return null;
        }
        return (T) decodeValue(name, proto);
    }

    public boolean containsKey(String name) {
        return data.containsKey(name);
    }

    private Object decodeValue(String name, Object proto) {
        JceInputStream is = new JceInputStream(data.get(name));
        is.setServerEncoding(encodeName);
        return is.read(proto, 0, true);
    }

    private JceOutputStream newOutput() {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        return os;
    }

    public byte[] encode() {
        JceOutputStream params = newOutput();
        if (version == 3) {
            params.write(data, 0);
        } else {
            HashMap<String, HashMap<String, byte[]>> typed = new HashMap<String, HashMap<String, byte[]>>();
            for (Map.Entry<String, byte[]> e : data.entrySet()) {
                HashMap<String, byte[]> one = new HashMap<String, byte[]>();
                one.put(types.get(e.getKey()), e.getValue());
                typed.put(e.getKey(), one);
            }
            params.write(typed, 0);
        }
        JceOutputStream os = newOutput();
        os.write(version, 1);
        os.write(requestId, 2);
        os.write(servantName, 3);
        os.write(funcName, 4);
        os.write(params.toByteArray(), 5);
        byte[] body = os.toByteArray();
        return ByteBuffer.allocate(4 + body.length).putInt(4 + body.length).put(body).array();
    }

    /** Reads what encode() wrote, replacing this packet's contents. */
    public void decode(byte[] buffer) {
        if (buffer == null || buffer.length < 4) {
            throw new JceDecodeException("packet shorter than its length field");
        }
        int length = ByteBuffer.wrap(buffer).getInt();
        if (length < 4 || length > buffer.length) {
            throw new JceDecodeException("packet length " + length + " does not fit " + buffer.length + " bytes");
        }
        byte[] body = new byte[length - 4];
        System.arraycopy(buffer, 4, body, 0, body.length);
        JceInputStream is = new JceInputStream(body);
        is.setServerEncoding(encodeName);
        version = is.read(version, 1, true);
        requestId = is.read(0, 2, true);
        servantName = is.readString(3, true);
        funcName = is.readString(4, true);
        JceInputStream params = new JceInputStream(is.read(new byte[0], 5, true));
        params.setServerEncoding(encodeName);
        data.clear();
        types.clear();
        if (version == 3) {
            HashMap<String, byte[]> proto = new HashMap<String, byte[]>();
            proto.put("", new byte[0]);
            data.putAll(params.readMap(proto, 0, true));
        } else {
            HashMap<String, byte[]> inner = new HashMap<String, byte[]>();
            inner.put("", new byte[0]);
            HashMap<String, HashMap<String, byte[]>> proto = new HashMap<String, HashMap<String, byte[]>>();
            proto.put("", inner);
            for (Map.Entry<String, HashMap<String, byte[]>> e : params.readMap(proto, 0, true).entrySet()) {
                for (Map.Entry<String, byte[]> typed : e.getValue().entrySet()) {
                    types.put(e.getKey(), typed.getKey());
                    data.put(e.getKey(), typed.getValue());
                }
            }
        }
    }

    // ---- type names: "int32", "string", "list<T>", "map<K,V>", a struct's class name ----

    private static String typeName(Object v) {
        if (v == null) {
            return "?";
        } else if (v instanceof Boolean) {
            return "bool";
        } else if (v instanceof Byte) {
            return "char";
        } else if (v instanceof Short) {
            return "short";
        } else if (v instanceof Integer) {
            return "int32";
        } else if (v instanceof Long) {
            return "int64";
        } else if (v instanceof Float) {
            return "float";
        } else if (v instanceof Double) {
            return "double";
        } else if (v instanceof String) {
            return "string";
        } else if (v instanceof byte[]) {
            return "list<char>";
        } else if (v.getClass().isArray()) {
            return "list<" + typeName(Array.getLength(v) > 0 ? Array.get(v, 0) : null) + ">";
        } else if (v instanceof Collection) {
            Collection<?> c = (Collection<?>) v;
            return "list<" + typeName(c.isEmpty() ? null : c.iterator().next()) + ">";
        } else if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            Map.Entry<?, ?> e = m.isEmpty() ? null : m.entrySet().iterator().next();
            return "map<" + typeName(e == null ? null : e.getKey()) + "," + typeName(e == null ? null : e.getValue()) + ">";
        }
        return v.getClass().getName();
    }

    /** A prototype of the named type for the decoder; null (decode by wire type) for "?". */
    private static Object protoOf(String type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case "?": return null;
            case "bool": return Boolean.FALSE;
            case "char": return (byte) 0;
            case "short": return (short) 0;
            case "int32": return 0;
            case "int64": return 0L;
            case "float": return 0f;
            case "double": return 0d;
            case "string": return "";
            case "list<char>": return new byte[0];
            default: break;
        }
        if (type.startsWith("list<")) {
            ArrayList<Object> list = new ArrayList<Object>();
            Object elem = protoOf(type.substring(5, type.length() - 1));
            if (elem != null) {
                list.add(elem);
            }
            return list;
        }
        if (type.startsWith("map<")) {
            String inner = type.substring(4, type.length() - 1);
            int depth = 0;
            int comma = -1;
            for (int i = 0; i < inner.length() && comma < 0; i++) {
                char c = inner.charAt(i);
                depth += c == '<' ? 1 : c == '>' ? -1 : 0;
                comma = c == ',' && depth == 0 ? i : -1;
            }
            Object k = protoOf(inner.substring(0, comma));
            Object v = protoOf(inner.substring(comma + 1));
            HashMap<Object, Object> map = new HashMap<Object, Object>();
            if (k != null && v != null) {
                map.put(k, v);
            }
            return map;
        }
        try {
            Constructor<?> c = Class.forName(type, true, UniPacket.class.getClassLoader()).getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new JceDecodeException("unknown type " + type + ": " + e);
        }
    }
}
