/*
 * A JCE-serialized record for one step of a data transfer, holding a command code from
 * DataCommand, a type code from DataType, an offset, a chunk of bytes, a name and a total length.
 * writeTo emits the fields under tags 0 to 5, and readFrom reads them back by the same tags, so
 * the tag numbers must stay matched on both sides. Only tag 0 is read as required, and the rest
 * are read as optional.
 */
package com.tencent.tws.pipe.ios.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DataTransfer extends JceStruct
{
	static int cache_dataCommand;
	static int cache_dataType;
	static byte[] cache_vData;
	public int dataCommand;
	public int dataType;
	public long offset;
	public byte[] vData;
	public String dataName;
	public long dataLength;

	static 
	{
		cache_dataCommand = 0;
		cache_dataType = 0;
		// cache_vData is the byte[] template that readFrom passes to the stream when it reads tag
		// 3.
		cache_vData = new byte[1];
		cache_vData[0] = 0;
	}

	public DataTransfer() 
	{
		this.dataCommand = DataCommand._START_SEND_DATA;

		this.dataType = DataType._FILE;

		this.offset = 0L;

		this.vData = null;

		this.dataName = "";

		this.dataLength = 0L;
	}

	public DataTransfer(int dataCommand, int dataType, long offset, byte[] vData, String dataName, long dataLength) 
	{
		this.dataCommand = dataCommand;
		this.dataType = dataType;
		this.offset = offset;
		this.vData = vData;
		this.dataName = dataName;
		this.dataLength = dataLength;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.dataCommand, 0);
		outputStream.write(this.dataType, 1);
		outputStream.write(this.offset, 2);
		// vData and dataName are written only when they are non-null, so tags 3 and 4 can be
		// missing from the output, which matches their optional reads.
		if (this.vData != null) 
		{
			outputStream.write(this.vData, 3);
		}
		if (this.dataName != null) 
		{
			outputStream.write(this.dataName, 4);
		}
		
		outputStream.write(this.dataLength, 5);
	}

	public void readFrom(JceInputStream inputStream)
	{
		// The current field value is passed in as the default for each read, so a fresh instance
		// keeps its constructor defaults.
		this.dataCommand = inputStream.read(this.dataCommand, 0, true);

		this.dataType = inputStream.read(this.dataType, 1, false);

		this.offset = inputStream.read(this.offset, 2, false);

		this.vData = inputStream.read(cache_vData, 3, false);

		this.dataName = inputStream.readString(4, false);

		this.dataLength = inputStream.read(this.dataLength, 5, false);
	}
}
