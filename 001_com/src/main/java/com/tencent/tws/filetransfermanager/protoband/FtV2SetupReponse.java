package com.tencent.tws.filetransfermanager.protoband;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

/**
 * Transfer setup reply, encoded as [cmdType, taskId, result, offset, crcCode]: offset is how much
 * of the file the receiver already holds and crcCode the CRC of that part.
 */
public class FtV2SetupReponse extends FtV2BaseBean {

    public int cmdType;     // integer

    public int taskId;     // integer

    public int result;       // integer

    public long offset;     // integer

    public int crcCode;       // integer


    @Override
    public byte[] tobyte() throws IOException {
        List valueList = new ArrayList();
        valueList.add(ValueFactory.newInteger(cmdType));
        valueList.add(ValueFactory.newInteger(taskId));
        valueList.add(ValueFactory.newInteger(result));
        valueList.add(ValueFactory.newInteger(offset));
        valueList.add(ValueFactory.newInteger(crcCode));
        return encodeMsgPackValue(ValueFactory.newArray(valueList));
    }

    @Override
    public void toModel(byte[] bytes) throws IOException {
        List<Value> valueList = unpackReceivedValue(bytes).asArrayValue().list();
        cmdType = valueList.get(0).asIntegerValue().asInt();
        taskId = valueList.get(1).asIntegerValue().asInt();
        result = valueList.get(2).asIntegerValue().asInt();
        offset = valueList.get(3).asIntegerValue().asLong();
        crcCode = valueList.get(4).asIntegerValue().asInt();
    }
}
