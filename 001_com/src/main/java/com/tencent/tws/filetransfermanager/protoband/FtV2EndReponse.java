/*
 * Message bean for the end response, encoded as a three-integer msgpack array in the order
 * cmdType, taskId, result.
 */
package com.tencent.tws.filetransfermanager.protoband;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.msgpack.core.MessagePack;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public class FtV2EndReponse extends FtV2BaseBean {

    public int cmdType;     // integer

    public int taskId;     // integer

    public int result;       // integer


    @Override
    public byte[] tobyte() throws IOException {
        MessagePack.newDefaultBufferPacker();
        List valueList = new ArrayList();
        // Array position is the wire format; toModel reads the same indexes, so both must change
        // together.
        valueList.add(ValueFactory.newInteger(cmdType));
        valueList.add(ValueFactory.newInteger(taskId));
        valueList.add(ValueFactory.newInteger(result));
        return encodeMsgPackValue(ValueFactory.newArray(valueList));
    }

    @Override
    public void toModel(byte[] bytes) throws IOException {
        // Input that is not an array, or has fewer than three elements, fails with a runtime
        // msgpack exception rather than an IOException.
        List<Value> valueList = unpackReceivedValue(bytes).asArrayValue().list();
        cmdType = valueList.get(0).asIntegerValue().asInt();
        taskId = valueList.get(1).asIntegerValue().asInt();
        result = valueList.get(2).asIntegerValue().asInt();
    }
}
