/*
 * Reads unsigned integers of one, two or four little-endian bytes at an offset in a byte array,
 * and throws a plain Throwable when the read would run past the end.
 */
package com.tencent.tws.pipe.utils;

public class ByteReader {
	
	public byte[] data;
	public int length ;
	
	public ByteReader(byte[] data){
		 this.data = data;
		 length = this.data.length;
	}
	
	public int readIntByOne(int index) throws Throwable {
		// A negative index passes this check and fails at the array access instead.
		if (index + 1 > data.length) {
			throw new Throwable("resolve bytes wrong!");
		}
		return unsignedByteToInt(data[index]);
	}
	
	public int readIntTwo(int index) throws Throwable {
		if (index + 2 > data.length) {
			throw new Throwable("resolve bytes wrong!");
		}
		return unsignedBytesToInt(data[index], data[index + 1]);
	}
	
	public int readIntFour(int index) throws Throwable {
		if (index + 4 > data.length) {
			throw new Throwable("resolve bytes wrong!");
		}
		return unsignedBytesToInt(data[index], data[index + 1], data[index + 2],data[index + 3]);
	}
	
	/**
	 * 将byte转换成int类型
	 * @param b byte类型的数据
	 * @return int数据
	 */
	public static int unsignedByteToInt(byte b) {
		return b & 0xFF;
	}
	/**
	 * 将两个byte类型的数据 转换为int 类型的数据 ，组成方式x2x1(x1,x2,均为该函数参数)
	 */
	public static int unsignedBytesToInt(byte b1,byte b2) {
		// Example: b1 0x34 and b2 0x12 give 0x1234, which is 4660.
		return unsignedByteToInt(b1) + (unsignedByteToInt(b2)<<8);
	}
		
	/**
	 * 将四个byte类型的数据 转换为int 类型的数据
	 */
	public static int unsignedBytesToInt(byte b1, byte b2, byte b3, byte b4) {
		// A fourth byte of 0x80 or more sets the sign bit, so the result is negative.
		return unsignedByteToInt(b1) + (unsignedByteToInt(b2)<<8)+(unsignedByteToInt(b3)<<16)+(unsignedByteToInt(b4)<<24) ;
	}
	

}
