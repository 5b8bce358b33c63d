/*
 * Int codes for DataTransfer.dataType, naming a file, a picture and a face.
 */
package com.tencent.tws.pipe.ios.proto;

import java.io.Serializable;

public final class DataType implements Serializable
{
    public static final int _FILE = 0;
    public static final int _PIC = 1;
    public static final int _FACE = 2;
}
