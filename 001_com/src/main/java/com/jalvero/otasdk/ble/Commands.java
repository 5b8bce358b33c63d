/*
 * Builds the byte frames sent to the device and their hex-string forms. Fixed three-byte frames
 * get a CRC16 of those bytes appended, high byte first. The other builders return fixed five-byte
 * frames or a send frame that is assembled as hex text and then converted back to bytes. A
 * synchronized counter hands out sequence numbers that wrap inside 0 to 127.
 */
package com.jalvero.otasdk.ble;

public final class Commands {
  public static final String headerPrefix = ByteUtils2.toHex(new byte[] { (byte) 0xbb });
  public static final String headerSuffix = ByteUtils2.toHex(new byte[] { (byte) 0xa5 });

  /**
   * The CRC is taken over the three header bytes only; for a CRC of 0x1234, the >>> 8 cast yields
   * 0x12 and the plain cast yields 0x34, so the frame ends 0x12 0x34.
   */
  private static final short frameIdOne = ByteUtils2.crc16(new byte[] { (byte) 0xbb, 0x01, 0x01 });
  private static final short frameIdTwo = ByteUtils2.crc16(new byte[] { (byte) 0xbb, 0x01, 0x02 });

  //0xBB 0x01 0x01
  public static final byte[] frameOne = new byte[] { (byte) 0xbb,0x01,0x01,(byte) (frameIdOne >>> (Byte.SIZE)),
      (byte) frameIdOne };
  //0xBB 0x01 0x02
  public static final byte[] frameTwo = new byte[] { (byte) 0xbb,0x01,0x02,(byte) (frameIdTwo >>> (Byte.SIZE)),
      (byte) frameIdTwo };

  /**
   * Static fields initialize in textual order, so this CRC must stay above frameThree, and
   * frameThree above frameThreeHex, or toHex would see a null array.
   */
  private static final short frameIdThree = ByteUtils2.crc16(new byte[] { (byte) 0xbb, 0x01, 0x00 });
  //0xBB 0x01 0x00
  private static byte[] frameThree = new byte[] { (byte) 0xbb,0x01,0x00,(byte) (frameIdThree >>> (Byte.SIZE)),
      (byte) frameIdThree };


  public static final String frameThreeHex = ByteUtils2.toHex(frameThree);
  public static final String frameTwoHex = ByteUtils2.toHex(frameTwo);

  /**
   * These hold the same bytes as frameOne and frameTwo in separate arrays; the hex strings below
   * are computed from them at class load.
   */
  private static byte[] frameOneStatic = new byte[] { (byte) 0xbb,0x01,0x01,(byte) (frameIdOne >>> (Byte.SIZE)),
      (byte) frameIdOne };
  private static byte[] frameTwoStatic = new byte[] { (byte) 0xbb,0x01,0x02,(byte) (frameIdTwo >>> (Byte.SIZE)),
      (byte) frameIdTwo };

  public static final String frameOneHex = ByteUtils2.toHex(frameOneStatic);
  public static final String frameTwoStaticHex = ByteUtils2.toHex(frameTwoStatic);

  /** Write delays (ms) before each frame: once the band answers in order, and after a frame out of order. */
  public static final int WRITE_DELAY_ACK = 10;
  public static final int WRITE_DELAY_NO_ACK = 30;

  /**
   * Starts at -1 so that the first nextSequence call returns 0.
   */
  private static Byte sequence = (byte) -1;

  public static byte[] buildQueryFrame() {
    return new byte[] { 0x04, 0x02, 0x07, 1, 2 };
  }

  public static byte[] buildFrame(int mode){
    byte[] bys = new byte[5];
    bys[0] = 0x04;
    bys[1] = 0x01;
    bys[2] = 0x0D;
    bys[3] = 0x01;
    // Only modes 2 and 3 set the last byte; any other mode, 1 included, leaves it 0 from the
    // zero-filled array.
    switch (mode){
      case 2:
            bys[4] = 0x02;
             break;
      case 3:
            bys[4] = 0x03;
            break;
    }
    return bys;
  }

  /**
   * Concatenates hex text in a fixed order: a constant prefix, tag 0904 with the packet number
   * from toHexLong, tag 0a with the payload's length and bytes, tag 16 with the CRC array's length
   * and bytes, then 1501 with the length byte, and hexToBytes turns the whole string into the
   * frame.
   */
  public static byte[] buildSendFrame(int packetNumber, byte[] payload, byte[] crcArray, int length) {
    String hex = String.format("%s%s%s", "0402070103", "0904", ByteUtils2.toHexLong(packetNumber));

    hex = String.format("%s%s%s", hex, "0a", ByteUtils2.toHexByte(payload.length) + ByteUtils2.toHex(payload));

    hex = String.format("%s%s%s", hex, "16", ByteUtils2.toHexByte(crcArray.length) + ByteUtils2.toHex(crcArray));

    // The caller's length argument, not payload.length, becomes the final byte written after 1501.
    int lastLength = length;
    hex = String.format("%s%s%s", hex, "1501", ByteUtils2.toHexByte(lastLength));

    return ByteUtils2.hexToBytes(hex);
  }

  /** Build the setting frame.
   *
   * @param disableBurstUpdate selects the last byte of the frame: 1 when true, 0 when false.
   *
   * @return The five byte frame. */
  public static byte[] buildSettingFrame(boolean disableBurstUpdate) {
    if (disableBurstUpdate) {
      return new byte[] { 0x04, 0x02, 0x07, 1, 1 };
    } else {
      return new byte[] { 0x04, 0x02, 0x07, 1, 0 };
    }
  }

  /**
   * Synchronizing on the class rather than on the field matters because sequence is reassigned to
   * a new Byte on every call, which lets concurrent callers each get a distinct value.
   */
  public static byte nextSequence() {
    synchronized (Commands.class) {
      // Counting runs 0, 1, …, 127 and then back to 0, so after the first call the result is never
      // negative; for example, 126 becomes 127, and 127 becomes 0.
      if (0x007f == sequence.byteValue()) {
        sequence = 0;
      } else {
        sequence = (byte) (sequence.byteValue() + 1);
      }
      return sequence;
    }
  }
}
