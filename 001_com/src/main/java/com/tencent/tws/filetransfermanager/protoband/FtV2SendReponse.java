/*
 * Message bean acknowledging one received chunk: cmdType, taskId and result as a three-integer
 * msgpack array.
 */
package com.tencent.tws.filetransfermanager.protoband;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public class FtV2SendReponse extends FtV2BaseBean {

    public int cmdType;     // integer

    public int taskId;     // integer

    public int result;       // integer


    @Override
    public byte[] tobyte() throws IOException {
        List valueList = new ArrayList();
        // Order fixes the wire layout; toModel reads indexes 0 to 2 in the same order.
        valueList.add(ValueFactory.newInteger(cmdType));
        valueList.add(ValueFactory.newInteger(taskId));
        valueList.add(ValueFactory.newInteger(result));
        return encodeMsgPackValue(ValueFactory.newArray(valueList));
    }

    @Override
    public void toModel(byte[] bytes) throws IOException {
        // asInt throws if a received integer does not fit in an int, and a short array fails on
        // get.
        List<Value> valueList = unpackReceivedValue(bytes).asArrayValue().list();
        cmdType = valueList.get(0).asIntegerValue().asInt();
        taskId = valueList.get(1).asIntegerValue().asInt();
        result = valueList.get(2).asIntegerValue().asInt();
    }
}
