package com.tencent.tws.filetransfermanager.protoband;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

/**
 * Transfer setup request, encoded as [cmdType, taskId, fileName, fileSize, dstFilePath, crcCode];
 * field order is the wire order.
 */
public class FtV2SetupRequest extends FtV2BaseBean {

    public int cmdType;     // integer

    public int taskId;     // integer

    public String fileName;     // string

    public long fileSize;     // integer

    public String dstFilePath;     // string

    public int crcCode;       // integer


    @Override
    public byte[] tobyte() throws IOException {
        List valueList = new ArrayList();
        valueList.add(ValueFactory.newInteger(cmdType));
        valueList.add(ValueFactory.newInteger(taskId));
        valueList.add(ValueFactory.newString(fileName == null ? "" : fileName));
        valueList.add(ValueFactory.newInteger(fileSize));
        valueList.add(ValueFactory.newString(dstFilePath == null ? "" : dstFilePath));
        valueList.add(ValueFactory.newInteger(crcCode));
        return encodeMsgPackValue(ValueFactory.newArray(valueList));
    }

    @Override
    public void toModel(byte[] bytes) throws IOException {
        List<Value> valueList = unpackReceivedValue(bytes).asArrayValue().list();
        cmdType = valueList.get(0).asIntegerValue().asInt();
        taskId = valueList.get(1).asIntegerValue().asInt();
        fileName = valueList.get(2).asStringValue().asString();
        fileSize = valueList.get(3).asIntegerValue().asLong();
        dstFilePath = valueList.get(4).asStringValue().asString();
        crcCode = valueList.get(5).asIntegerValue().asInt();
    }
}
