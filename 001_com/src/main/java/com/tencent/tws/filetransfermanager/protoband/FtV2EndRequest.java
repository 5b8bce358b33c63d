/*
 * Message bean for the end request: four integers, cmdType, taskId, length and crcCode, packed as
 * a msgpack array in that order and read back by index.
 */
package com.tencent.tws.filetransfermanager.protoband;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.msgpack.core.MessagePack;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public class FtV2EndRequest extends FtV2BaseBean {

    public int cmdType;     // integer

    public int taskId;     // integer

    public int length;       // integer

    public int crcCode;      // integer

    @Override
    public byte[] tobyte() throws IOException {
        MessagePack.newDefaultBufferPacker();
        List valueList = new ArrayList();
        // Element order here must match the indexes 0 to 3 used in toModel.
        valueList.add(ValueFactory.newInteger(cmdType));
        valueList.add(ValueFactory.newInteger(taskId));
        valueList.add(ValueFactory.newInteger(length));
        valueList.add(ValueFactory.newInteger(crcCode));
        return encodeMsgPackValue(ValueFactory.newArray(valueList));
    }

    @Override
    public void toModel(byte[] bytes) throws IOException {
        // Empty input unpacks to nil, so asArrayValue fails with a runtime exception;
        // FtV2MasterManager only catches IOException around this call.
        List<Value> valueList = unpackReceivedValue(bytes).asArrayValue().list();
        cmdType = valueList.get(0).asIntegerValue().asInt();
        taskId = valueList.get(1).asIntegerValue().asInt();
        length = valueList.get(2).asIntegerValue().asInt();
        crcCode = valueList.get(3).asIntegerValue().asInt();
    }

}
