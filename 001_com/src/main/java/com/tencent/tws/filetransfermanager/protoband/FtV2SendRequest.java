/*
 * Message bean for one file chunk: five integers and the chunk bytes as a six-element msgpack
 * array of cmdType, taskId, length, offset, crcCode and data. FtV2MasterManager dispatches on
 * element 0 and writes data at the file's current position.
 */
package com.tencent.tws.filetransfermanager.protoband;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.msgpack.core.MessagePack;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public class FtV2SendRequest extends FtV2BaseBean {

    public int cmdType;     // integer

    public int taskId;     // integer

    public int length;       // integer

    /**
     * Held as a long so offsets past 2 GB survive; toModel reads it with asLong.
     */
    public long offset;     // integer

    public int crcCode;       // integer

    public byte[] data;         // binary


    @Override
    public byte[] tobyte() throws IOException {
        MessagePack.newDefaultBufferPacker();
        List valueList = new ArrayList();
        valueList.add(ValueFactory.newInteger(cmdType));
        valueList.add(ValueFactory.newInteger(taskId));
        valueList.add(ValueFactory.newInteger(length));
        valueList.add(ValueFactory.newInteger(offset));
        valueList.add(ValueFactory.newInteger(crcCode));
        // Raw bytes go as msgpack binary, in the last element, index 5.
        valueList.add(ValueFactory.newBinary(data));
        return encodeMsgPackValue(ValueFactory.newArray(valueList));
    }

    @Override
    public void toModel(byte[] bytes) throws IOException {
        List<Value> valueList = unpackReceivedValue(bytes).asArrayValue().list();
        cmdType = valueList.get(0).asIntegerValue().asInt();
        taskId = valueList.get(1).asIntegerValue().asInt();
        length = valueList.get(2).asIntegerValue().asInt();
        offset = valueList.get(3).asIntegerValue().asLong();
        crcCode = valueList.get(4).asIntegerValue().asInt();
        // length is decoded separately and is not checked against data.length here.
        data = valueList.get(5).asBinaryValue().asByteArray();
    }
}
