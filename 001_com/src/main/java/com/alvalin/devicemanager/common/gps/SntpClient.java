package com.alvalin.devicemanager.common.gps;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.proto.GpsAlignInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import qrom.component.log.QRomLog;

/**
 * {@link SntpClient} is a simple SNTP client class for retrieving network time.
 */
public class SntpClient {
    /**
     * Uses the handler's class name, so both classes log under the tag "Sntp4GpsHandler".
     */
    private static final String TAG = Sntp4GpsHandler.class.getSimpleName();

    /**
     * Byte offsets into the 48-byte NTP packet. Each timestamp is 8 bytes: 32 bits of seconds,
     * then 32 bits of fraction.
     */
    private static final int RECEIVE_TIMESTAMP_OFFSET = 32;
    private static final int TRANSMIT_TIMESTAMP_OFFSET = 40;
    private static final int ORIGINATE_TIMESTAMP_OFFSET = 24;
    private static final int PACKET_SIZE = 48;
    private static final int NTP_PORT = 123;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;

    // Number of seconds between Jan 1, 1900 and Jan 1, 1970
    // 70 years plus 17 leap days
    private static final long NTP_UNIX_EPOCH_OFFSET = ((70L * 365L) + 17L) * 24L * 60L * 60L;

    /**
     * Sends an SNTP request to the given host and forwards the response timestamps to the watch.
     *
     * @param host host name of the server.
     * @param timeout network timeout in milliseconds.
     * @return true if the transaction was successful.
     */
    public boolean requestTime(String host, int timeout ,long originateTimeMillis, long requestTimeMillis) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // receive() throws once timeout ms pass with no reply. The catch then returns false
            // and nothing is sent to the watch.
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

            // set mode = 3 (client) and version = 3
            // mode is in low 3 bits of first byte
            // version is in bits 3-5 of first byte
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            // write the given request time to the request packet
            QRomLog.d(TAG, "start send request");
            // The caller's requestTimeMillis goes into the transmit field, not the local clock.
            // The server echoes it back as the originate timestamp.
            writeNtpTimestamp(buffer, TRANSMIT_TIMESTAMP_OFFSET, requestTimeMillis);

            socket.send(request);

            // read the response
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            // The response reuses buffer, so the reads below see the server's bytes rather than
            // the request.
            socket.receive(response);
            sendSntpToWatch(originateTimeMillis,requestTimeMillis, readTimestampMillis(buffer, ORIGINATE_TIMESTAMP_OFFSET),
                    readTimestampMillis(buffer, RECEIVE_TIMESTAMP_OFFSET),
                    readTimestampMillis(buffer, TRANSMIT_TIMESTAMP_OFFSET));
        } catch (Exception e) {
            QRomLog.d(TAG, "request time failed: " + e);
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return true;
    }

    /**
     * When no device is connected, the result is dropped without a log.
     */
    private void sendSntpToWatch(long originateTimeMillis,long requestTimeMillis,  long originateTime,long receiveTime, long transmitTime) {
        Device device = DevMgr.getInstance().connectedDev();
        if (null != device) {
            // The first two arguments are passed in the reverse of this method's parameter order.
            GpsAlignInfo info = new GpsAlignInfo(requestTimeMillis,originateTimeMillis,originateTime, receiveTime, transmitTime);
            QRomLog.d(TAG, "sendSntp2Watch: " + info);
            MsgSender.getInstance().sendCmd(device, 9131, info, null);
        }
    }

    /**
     * Reads an unsigned 32 bit big endian number from the given offset in the buffer.
     */
    private long readNtpTimestamp(byte[] buffer, int offset) {
        // b1 &= 0x7f + 128 is b1 &= 255, which maps a negative byte to 128..255. For example,
        // (byte) 0x80 = -128 becomes 128.
        int b1 = buffer[offset];
        if (b1 < 0)
            b1 &= 0x7f + 128;
        offset++;
        int b2 = buffer[offset];
        if (b2 < 0)
            b2 &= 0x7f + 128;
        offset++;
        int b3 = buffer[offset];
        if (b3 < 0)
            b3 &= 0x7f + 128;
        offset++;
        int b4 = buffer[offset];
        if (b4 < 0)
            b4 &= 0x7f + 128;
        long val = ((long) b1 << 24)
                + ((long) b2 << 16)
                + ((long) b3 << 8)
                + (long) b4;
        return val;
    }

    /**
     * Reads the NTP time stamp from the given offset in the buffer and returns
     * it as a system time (milliseconds since January 1, 1970).
     */
    private long readTimestampMillis(byte[] buffer, int offset)
    {
        // high 32

        long seconds = readNtpTimestamp(buffer, offset) - NTP_UNIX_EPOCH_OFFSET;
        // fraction 32
        // 1 second = 2^32 Fraction
        // so Fraction for 1 ms would be 2^32 / 1000 = 4294967296 / 1000 = 4294967;
        offset += 4;
        // The fraction is scaled by fraction * 1000 / 2^32. For example, 0x80000000 adds 500 ms.
        // The product stays below 2^42, so the long does not overflow.
        long fraction = readNtpTimestamp(buffer, offset);
        // An all-zero seconds field gives a negative result of -2208988800000 ms, because the
        // epoch offset is subtracted first.
        long timestamp = seconds * 1000L;
        timestamp += (fraction * 1000L) / 0x100000000L;
        return timestamp;
    }

    /**
     * Writes system time (milliseconds since January 1, 1970)
     * as an NTP time stamp at the given offset in the buffer.
     */
    private void writeNtpTimestamp(byte[] buffer, int offset, long now)
    {
        // Example: now = 1500 gives seconds 1 and fraction 500 * 2^32 / 1000 = 0x80000000. After
        // adding the offset, seconds becomes 2208988801. This assumes now is not negative.
        long seconds = now / 1000L;
        long fraction = now - seconds * 1000L;
        fraction = fraction * 0x100000000L / 1000L;
        // high 32
        seconds += NTP_UNIX_EPOCH_OFFSET;
        // Only the low 32 bits of seconds reach the buffer, because the byte casts drop the higher
        // bits.
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        // fraction 32
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        // the lowest fraction byte is filled with a random value
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }
}
