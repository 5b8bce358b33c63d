/*
 * Gives the msgpack bean classes two shared helpers: one packs a msgpack Value into a byte array,
 * the other turns received bytes back into a Value, which subclasses then read by position in
 * their toModel methods.
 */
package com.tencent.tws.filetransfermanager.protoband;

import java.io.IOException;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public abstract class FtV2BaseBean implements IFtV2Bean {

    protected byte[] encodeMsgPackValue(Value value) throws IOException {
        MessageBufferPacker messageBufferPacker = MessagePack.newDefaultBufferPacker();
        messageBufferPacker.packValue(value);
        //Value到Byte数组转化
        byte[] bytes = messageBufferPacker.toByteArray();
        return bytes;
    }

    protected Value unpackReceivedValue(byte[] bytes) throws IOException {
        Value value;
        // An empty array decodes to msgpack nil instead of being handed to the unpacker.
        if (bytes != null && bytes.length == 0) {
            value = ValueFactory.newNil();
        } else {
            MessageUnpacker messageUnpacker = MessagePack.newDefaultUnpacker(bytes);
            value = messageUnpacker.unpackValue();
        }
        return value;
    }

}
