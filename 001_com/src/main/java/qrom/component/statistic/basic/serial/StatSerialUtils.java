/*
 * Converts lists of statistic, other-device and crash items to and from a tagged binary format
 * built on DataOutputStream and DataInputStream. Each serialized list starts with a 10-byte
 * header: tag byte 0 and an int count of non-null items, then tag byte 1 and an int per-item field
 * count. The items follow, each written by its own serializate2Stream. The deserializers check
 * both header tags, read both counts, and rebuild each item by calling deSerializate2Stream with
 * the field count. The write helpers put a type tag before each value, and readLeftItems reads
 * those same tags back into a SparseArray.
 */
package qrom.component.statistic.basic.serial;

import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.List;

import qrom.component.statistic.basic.aidl.QCrashItemData;
import qrom.component.statistic.basic.aidl.QStatOtherDeviceItemData;
import qrom.component.statistic.basic.aidl.QStatisticItemData;
import qrom.component.statistic.basic.log.StatLog;

/**
 * 序列化Statis数据的一些工具函数.
 *
 */
public final class StatSerialUtils {

    /** 列表头：条目数的标记 */
    private static final int HEADER_COUNT = 0;
    /** 列表头：每条字段数的标记 */
    private static final int HEADER_LEFT_COUNT = 1;

    /** 字段类型标记 */
    private static final int FIELD_INTEGER = 2;
    private static final int FIELD_STRING = 3;
    private static final int FIELD_LONG = 4;
    /**
     * readLeftItems accepts this tag and reads a single raw byte, but no writer in this class
     * emits it.
     */
    private static final int FIELD_BYTE = 5;
    private static final int FIELD_BYTES = 6;

    /**
     * 写入整数.
     *
     * @param output      Output数据
     * @param mValue 要写入的值
     * @throws IOException 写入时发生问题
     */
    public static void writeInt(DataOutputStream output, int mValue) throws IOException {
        // The tag byte goes first so that readLeftItems can tell how many bytes follow, giving 1
        // tag byte plus 4 value bytes, 5 in all.
        output.writeByte(FIELD_INTEGER);
        output.writeInt(mValue);
    }

    /**
     * 写入字串.
     *
     * @param out     Output数据
     * @param value 要写入的值
     * @throws IOException 写入时发生问题
     */
    public static void writeString(DataOutputStream out, String value) throws IOException {
        out.writeByte(FIELD_STRING);
        // A null value is stored as an empty string, so after a round trip null and "" cannot be
        // told apart. writeUTF adds a 2-byte length prefix and fails with UTFDataFormatException
        // when the encoded text exceeds 65535 bytes.
        if (value == null) {
            out.writeUTF("");
        } else {
            out.writeUTF(value);
        }
    }

    /**
     * 写入长整数.
     *
     * @param out   Output数据
     * @param value 要写入的值
     * @throws IOException 写入时发生问题
     */
    public static void writeLong(DataOutputStream out, long value) throws IOException {
        // Takes 9 bytes: the tag, then 8 big-endian value bytes.
        out.writeByte(FIELD_LONG);
        out.writeLong(value);
    }

    /**
     * 写入字节数据.
     *
     * @param out   Output数据
     * @param value 要写入的值
     * @throws IOException 写入时发生问题
     */
    public static void writeBytes(DataOutputStream out, byte[] value) throws IOException {
        // A null array and an empty array both encode as tag 6 plus a length of 0 with no payload.
        // For example, {7, 8} becomes 6, 0,0,0,2, 7, 8, which is 7 bytes.
        int length = 0;
        if (value != null) {
            length = value.length;
        }
        out.writeByte(FIELD_BYTES);
        out.writeInt(length);
        if (length > 0) {
            out.write(value);
        }
    }

    /**
     * 在反序列化时，将不认可的数据，解析成列表存起来.
     *
     * @param in    输入流
     * @param count 共多少字段
     * @return 把不认可的数据全部按正常读，存起来
     * @throws IOException 当读的时候出错
     */
    public static SparseArray readLeftItems(DataInputStream in, int count) throws IOException {
        // Each of the count fields is a tag byte followed by its value, stored under its position
        // i. Fields must therefore appear in the same order they were written, and an unknown tag
        // throws IllegalArgumentException with the stream left in the middle of the field.
        StatLog.log("====", "start field cnt = " + count);
        SparseArray leftItems = new SparseArray();
        for (int i = 0; i < count; i++) {
            byte b = in.readByte();
            switch (b) {
                case FIELD_INTEGER:
                    leftItems.put(i, in.readInt());
                    break;
                case FIELD_STRING:
                    leftItems.put(i, in.readUTF());
                    break;
                case FIELD_LONG:
                    leftItems.put(i, in.readLong());
                    break;
                case FIELD_BYTE:
                    leftItems.put(i, in.readByte());
                    break;
                case FIELD_BYTES:
                    int length = in.readInt();
                    // A length of zero or less stores nothing at index i. A null or empty array
                    // written by writeBytes therefore reads back as a missing key, not as an empty
                    // array.
                    if (length > 0) {
                        byte[] data = readByteData(in, length);
                        leftItems.put(i, data);
                    }
                    break;
                default:
                    throw new IllegalArgumentException(
                            "QStatSerializUtils.readLeftItems -> type is not match");
            }
        }
        return leftItems;
    }

    /**
     * Reads exactly length bytes through a chunk of at most 8192 bytes, so a large declared length
     * does not allocate its full size before the data arrives. For example, length 20000 with full
     * reads takes 8192, 8192 and then 3616. An early end of stream throws EOFException.
     */
    private static byte[] readByteData(DataInputStream in, int length) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[Math.min(length, 8192)];
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    /**
     * The header count must equal the number of items actually written, and the write loops skip
     * null entries. A list [a, null, b] therefore gets a count of 2.
     */
    private static int countNonNull(List items) {
        int n = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null) {
                n++;
            }
        }
        return n;
    }


    /**
     * 将统计数据列表，序列化成数组.
     *
     * @param genItems 统计数据列表
     * @param type     未使用
     * @return 序列化后的数组，列表为空或出错时返回null
     */
    public static byte[] serializeStatItems(List genItems, int type) {
        // A null or empty list yields null and not a header-only array, so callers must handle
        // null.
        if (genItems == null || genItems.size() == 0) {
            return null;
        }
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        try {
            int count = genItems.size();
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            // This fixed field count is stored in the header. On decoding, it is passed unchanged
            // to each item's deSerializate2Stream.
            int leftItemCnt = 13;
            // The header layout is byte 0, int count, byte 1, int field count.
            dos.writeByte(StatSerialUtils.HEADER_COUNT);
            dos.writeInt(countNonNull(genItems));
            dos.writeByte(StatSerialUtils.HEADER_LEFT_COUNT);
            dos.writeInt(leftItemCnt);
            for (int i = 0; i < count; i++) {
                // An element of any other type throws ClassCastException. The catch below handles
                // it, and the whole call returns null.
                QStatisticItemData item = (QStatisticItemData) genItems.get(i);
                if (null != item) {
                    item.serializate2Stream(dos);
                }
            }
            bos.flush();
            byte[] result = bos.toByteArray();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将其它设备数据列表以序列化数据输出.
     *
     * @param genItems 其它设备数据列表
     * @param type     未使用
     * @return 序列化后的数组，列表为空或出错时返回null
     */
    public static byte[] serializeOtherDeviceItems(List genItems, int type) {
        // Same empty-list rule as the statistic serializer: null input or an empty list returns
        // null.
        if (genItems == null || genItems.size() == 0) {
            return null;
        }
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        try {
            int count = genItems.size();
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            // Other-device items declare 15 fields in the header, against 13 for statistic items
            // and 5 for crash items.
            int leftItemCnt = 15;
            dos.writeByte(StatSerialUtils.HEADER_COUNT);
            dos.writeInt(countNonNull(genItems));
            dos.writeByte(StatSerialUtils.HEADER_LEFT_COUNT);
            dos.writeInt(leftItemCnt);
            for (int i = 0; i < count; i++) {
                // The cast works as in the statistic serializer: a wrong element type ends in the
                // catch, and the method returns null.
                QStatOtherDeviceItemData item = (QStatOtherDeviceItemData) genItems.get(i);
                if (null != item) {
                    item.serializate2Stream(dos);
                }
            }
            bos.flush();
            byte[] result = bos.toByteArray();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将Crash数据列表序列化成数组.
     *
     * @param genItems 崩溃数据列表
     * @param type     未使用
     * @return 序列化后的数组，列表为空或出错时返回null
     */
    public static byte[] serializeCrashItems(List genItems, int type) {
        // A null or empty crash list returns null.
        if (genItems == null || genItems.size() == 0) {
            return null;
        }
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        try {
            int count = genItems.size();
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            // Crash items declare 5 fields, and deserializeCrashItems hands this count back to
            // each QCrashItemData.
            int leftItemCnt = 5;
            dos.writeByte(StatSerialUtils.HEADER_COUNT);
            dos.writeInt(countNonNull(genItems));
            dos.writeByte(StatSerialUtils.HEADER_LEFT_COUNT);
            dos.writeInt(leftItemCnt);
            for (int i = 0; i < count; i++) {
                QCrashItemData item = (QCrashItemData) genItems.get(i);
                if (null != item) {
                    item.serializate2Stream(dos);
                }
            }
            bos.flush();
            byte[] result = bos.toByteArray();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将含有其它设备数据的数组数据反序列为{@link QStatOtherDeviceItemData}.
     *
     * @param bytes 含有其它设备数据的数组数据
     * @return 返回解析后的{@link QStatOtherDeviceItemData}
     */
    public static QStatOtherDeviceItemData[] deserializeOtherDeviceItems(byte[] bytes) {
        // A null or zero-length input returns null.
        if (null == bytes || bytes.length == 0) {
            return null;
        }
        DataInputStream dis = null;
        ByteArrayInputStream bis = null;
        QStatOtherDeviceItemData[] genItems = null;

        try {
            bis = new ByteArrayInputStream(bytes);
            dis = new DataInputStream(bis);

            byte b_count = dis.readByte();
            // A missing count tag means this is not a header in this format, so the method returns
            // the still-null genItems and does not try to parse it.
            if (b_count != StatSerialUtils.HEADER_COUNT) {
                return genItems;
            }
            int count = dis.readInt();

            byte b_left = dis.readByte();
            if (b_left != StatSerialUtils.HEADER_LEFT_COUNT) {
                return genItems;
            }

            int leftItemCount = dis.readInt();
            // For a ByteArrayInputStream, available() is the number of unread bytes. A negative
            // count, or one larger than the bytes left, is rejected before the array is allocated.
            // For example, a 10-byte header with count 5 leaves 0 bytes and yields null, and a
            // corrupt count near Integer.MAX_VALUE cannot force a huge allocation.
            if (count < 0 || count > dis.available()) {
                return null;
            }
            genItems = new QStatOtherDeviceItemData[count];

            for (int i = 0; i < count; i++) {
                // Each item reads its own fields in sequence, so items must be decoded in the
                // order they were written.
                QStatOtherDeviceItemData statOtherDeviceItemData = new QStatOtherDeviceItemData();
                statOtherDeviceItemData.deSerializate2Stream(dis, leftItemCount);
                genItems[i] = statOtherDeviceItemData;
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (null != bis) {
                    bis.close();
                }
                if (null != dis) {
                    dis.close();
                }
            } catch (Exception e) {
                StatLog.logException("====", e);
            }
        }
        // On success the array has exactly count entries, and none of them is null.
        return genItems;
    }

    /**
     * 将含有Stat数据的数组数据反序列为{@link QStatisticItemData}.
     *
     * @param bytes 含有Stat数据列表的数组
     * @return Stat数据列表
     */
    public static QStatisticItemData[] deserializeStatItems(byte[] bytes) {
        // Same flow as deserializeOtherDeviceItems: null or empty input returns null.
        if (null == bytes || bytes.length == 0) {
            return null;
        }

        DataInputStream dis = null;
        ByteArrayInputStream bis = null;
        QStatisticItemData[] genItems = null;

        try {
            bis = new ByteArrayInputStream(bytes);
            dis = new DataInputStream(bis);

            byte b_count = dis.readByte();
            // A wrong first tag returns null without reading further.
            if (b_count != StatSerialUtils.HEADER_COUNT) {
                return genItems;
            }
            int count = dis.readInt();

            byte b_left = dis.readByte();
            if (b_left != StatSerialUtils.HEADER_LEFT_COUNT) {
                return genItems;
            }

            int leftItemCount = dis.readInt();
            // The count is checked against the remaining bytes before allocation, as in
            // deserializeOtherDeviceItems.
            if (count < 0 || count > dis.available()) {
                return null;
            }
            genItems = new QStatisticItemData[count];
            for (int i = 0; i < count; i++) {
                QStatisticItemData qStatisticItemData = new QStatisticItemData();
                // leftItemCount comes from the header written by serializeStatItems, which is 13
                // for data this class produced.
                qStatisticItemData.deSerializate2Stream(dis, leftItemCount);
                genItems[i] = qStatisticItemData;
            }
        } catch (Exception e) {
            // A failure partway through discards every item decoded so far.
            return null;
        } finally {
            try {
                if (null != bis) {
                    bis.close();
                }
                if (null != dis) {
                    dis.close();
                }
            } catch (Exception e) {
                StatLog.logException("====", e);
            }
        }
        return genItems;
    }

    /**
     * 将含有Crash数据的数组数据反序列为{@link QCrashItemData}.
     *
     * @param bytes 含有崩溃数据列表的数组
     * @return 崩溃数据列表
     */
    public static QCrashItemData[] deserializeCrashItems(byte[] bytes) {
        // Null or empty input returns null.
        if (null == bytes || bytes.length == 0) {
            return null;
        }

        DataInputStream dis = null;
        ByteArrayInputStream bis = null;
        QCrashItemData[] genItems = null;

        try {
            bis = new ByteArrayInputStream(bytes);
            dis = new DataInputStream(bis);

            byte b_count = dis.readByte();
            if (b_count != StatSerialUtils.HEADER_COUNT) {
                return genItems;
            }
            int count = dis.readInt();

            byte b_left = dis.readByte();
            // A wrong second tag means the field-count int cannot be trusted, so decoding stops
            // with null.
            if (b_left != StatSerialUtils.HEADER_LEFT_COUNT) {
                return genItems;
            }

            int leftItemCount = dis.readInt();
            // Rejects a negative count, or one larger than the unread bytes, before the array is
            // allocated.
            if (count < 0 || count > dis.available()) {
                return null;
            }
            genItems = new QCrashItemData[count];
            for (int i = 0; i < count; i++) {
                QCrashItemData qStatisticItemData = new QCrashItemData();
                // The variable name says statistic item, but this is a QCrashItemData that decodes
                // leftItemCount fields, which is 5 for data from serializeCrashItems.
                qStatisticItemData.deSerializate2Stream(dis, leftItemCount);
                genItems[i] = qStatisticItemData;
            }
        } catch (Exception e) {
            // Any exception yields null instead of a partly filled array.
            return null;
        } finally {
            try {
                if (null != bis) {
                    bis.close();
                }
                if (null != dis) {
                    dis.close();
                }
            } catch (Exception e) {
                // Only close failures reach this log; they do not change the returned result.
                StatLog.logException("====", e);
            }
        }
        return genItems;
    }
}
