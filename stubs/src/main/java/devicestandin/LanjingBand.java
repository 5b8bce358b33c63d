// Stand-in for the Lanjing/Bohai band: the GATT peer behind Robolectric's BluetoothGatt shadow, speaking the band's msgpack protocol.
package devicestandin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.value.ArrayValue;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Plays the band behind the phone's GATT connection: one service with a write, a read and a notify
 * characteristic (UUIDs as the phone's code names them). Each write is one msgpack value:
 * a map {cmd: data} is a settings write, acknowledged by notifying {cmd: 0}; a list [cmd, params...]
 * is a read request, answered by putting {cmd: answer} on the read characteristic; a binary is a page
 * [cmd, index, (count on page 0), bytes...] of a longer value, taken as a write (or a read, when the
 * command has an answer) once its last page is in. Reads with no answer set get none.
 * Built-in answers: read_version (0x50) gives {@link #versions} (and {@link #otaState} once set), read_battery (0x3A)
 * {@link #battery}, read_bondstate (0x43) {@link #bonded}, the day's history reads (0x30-0x33, 0x3B, 0x44) no pages.
 * A DFU request (write_dfu_req, 0x51) makes the band restart into the firmware it took: the link drops, and once the phone connects again its versions report the update done.
 * With {@link #offerTransfer} it also offers the file transfer service (OTA, AGPS): the phone writes
 * packets [length (2 bytes LE, data + CRC), cmd, (0xAB 0xCD in the newer framing), data, CRC-32 of data
 * (4 bytes LE)] to RX in frames; the band answers each whole packet on TX with [4, 0, cmd, status
 * (0 ok; {@link #headerStatus} for a header, {@link #verifyStatus} for a verify), resume offset 0 (4 bytes)] and keeps the data of
 * command 2 packets; a frame that is a whole packet by itself starts a new packet.
 */
public class LanjingBand {

    /** Computes the answer to a read request [cmd, params...]. */
    public interface Answer {
        Value answer(ArrayValue request);
    }

    /** rom, hardware, channel, algorithm, protocol, MCU rom, MCU algorithm, MCU hardware versions */
    public String[] versions = { "1.0.0", "1.0", "0", "1.0", "1", "1.0.0", "1.0", "1.0" };
    public int battery = 80;
    /** whether the band holds a bond with the phone */
    public boolean bonded = true;
    /** the state of its last firmware update, reported after the versions: null none yet, "0" done */
    public String otaState;

    /** every value the phone wrote, pages joined: {cmd: data} for writes, [cmd, params...] for reads */
    public final List<Value> received = new CopyOnWriteArrayList<Value>();

    private final UUID mService, mWrite, mRead, mNotify;
    private final Map<Integer, Answer> mAnswers = new HashMap<Integer, Answer>();
    private final ByteArrayOutputStream mPages = new ByteArrayOutputStream();
    private int mPageCount;
    private BluetoothGatt mGatt;
    private BluetoothGattCallback mPhone;
    private BluetoothGattCharacteristic mReadChar;

    /** firmware the band took through its OTA service (the OTA sdk's frames, see {@link #offerOta}) */
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    /** packets per acknowledged window and bytes per packet the band asks for */
    public int otaWindow = 4, otaPacketSize = 100;
    /** the band's answer code to the start command: 100000 success, 104002 low battery, ... */
    public int otaStartCode = 100000;
    private UUID mOtaService, mOtaWrite, mOtaNotify;
    private int mOtaLength, mOtaPackets;
    /** the commands of the transfer packets the band took, in order */
    public final List<Integer> transferCommands = new CopyOnWriteArrayList<Integer>();
    /** the data of the command 2 (data) packets since the last command 1 (header) */
    public final ByteArrayOutputStream transferred = new ByteArrayOutputStream();
    /** the status the band answers a transfer header with: 0 takes the file */
    public int headerStatus;
    /** the status the band answers a transfer verify (command 3) with: 0 takes the image */
    public int verifyStatus;
    private UUID mTransferService, mTransferRx, mTransferTx;
    private final ByteArrayOutputStream mPacket = new ByteArrayOutputStream();

    public LanjingBand(UUID service, UUID write, UUID read, UUID notify) {
        mService = service;
        mWrite = write;
        mRead = read;
        mNotify = notify;
        answer(0x50, new Answer() {
            @Override
            public Value answer(ArrayValue request) {
                List<Value> list = new ArrayList<Value>();
                for (String v : versions) {
                    list.add(ValueFactory.newString(v));
                }
                if (otaState != null) {
                    list.add(ValueFactory.newString(otaState));
                }
                return ValueFactory.newArray(list);
            }
        });
        answer(0x3A, new Answer() {
            @Override
            public Value answer(ArrayValue request) {
                return ValueFactory.newInteger(battery);
            }
        });
        answer(0x43, new Answer() {
            @Override
            public Value answer(ArrayValue request) {
                return ValueFactory.newInteger(bonded ? 1 : 0);
            }
        });
        // the day's history reads (steps, sleep, heart rate, sports, sedentary, swimming): page 0 is [0, pages];
        // this band has recorded nothing, so it holds no pages
        for (int cmd : new int[] { 0x30, 0x31, 0x32, 0x33, 0x3B, 0x44 }) {
            answer(cmd, new Answer() {
                @Override
                public Value answer(ArrayValue request) {
                    return ValueFactory.newArray(request.get(1), ValueFactory.newInteger(0));
                }
            });
        }
    }

    /** Offers the file transfer service too (call before plugInto). */
    public void offerTransfer(UUID service, UUID rx, UUID tx) {
        mTransferService = service;
        mTransferRx = rx;
        mTransferTx = tx;
    }

    /** Answers each read request for cmd with what a gives. */
    public void answer(int cmd, Answer a) {
        mAnswers.put(cmd, a);
    }

    /**
     * Becomes the peer of the phone's latest GATT connection to this device: offers the band's service,
     * hears the phone's writes before the phone's callback does, and reports the link connected.
     */
    public void plugInto(BluetoothDevice device) {
        List<BluetoothGatt> gatts = ((ShadowBluetoothDevice) Shadow.extract(device)).getBluetoothGatts();
        mGatt = gatts.get(gatts.size() - 1);
        ShadowBluetoothGatt shadow = Shadow.extract(mGatt);
        BluetoothGattService service = new BluetoothGattService(mService, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(mWrite,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        mReadChar = new BluetoothGattCharacteristic(mRead,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(mReadChar);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(mNotify,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        if (mOtaService != null) {
            BluetoothGattService ota = new BluetoothGattService(mOtaService, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            ota.addCharacteristic(new BluetoothGattCharacteristic(mOtaWrite,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            BluetoothGattCharacteristic otaNotify = new BluetoothGattCharacteristic(mOtaNotify,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            otaNotify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            ota.addCharacteristic(otaNotify);
            shadow.addDiscoverableService(ota);
        }
        if (mTransferService != null) {
            BluetoothGattService transfer = new BluetoothGattService(mTransferService, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            transfer.addCharacteristic(new BluetoothGattCharacteristic(mTransferRx,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(mTransferTx,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            tx.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            transfer.addCharacteristic(tx);
            shadow.addDiscoverableService(transfer);
        }
        mPhone = shadow.getGattCallback();
        shadow.setGattCallback(new Relay());
        mPhone.onConnectionStateChange(mGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /** Sends {cmd: data} on the notify characteristic. */
    public void send(int cmd, Value data) {
        Map<Value, Value> map = new HashMap<Value, Value>();
        map.put(ValueFactory.newInteger(cmd), data);
        // each notification has a characteristic of its own: the phone copies the value later
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(mNotify,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        new BluetoothGattService(mService, BluetoothGattService.SERVICE_TYPE_PRIMARY).addCharacteristic(c);
        c.setValue(pack(ValueFactory.newMap(map)));
        mPhone.onCharacteristicChanged(mGatt, c);
    }

    /**
     * Offers (before {@link #plugInto}) an OTA service that takes firmware as the OTA sdk sends it. Commands
     * come as 0xbb frames (0xbb, length, 0, count, index, data scrambled, CRC16) holding [seq, service, opcode,
     * cmd, ...]: OTA info 04 01 0D is answered with {@link #otaWindow} and {@link #otaPacketSize}, file state
     * 04 02 07 01 02 with the bytes taken so far, start 04 02 07 01 03 (file length after tag 09 04) with
     * {@link #otaStartCode}. Firmware packets (0xa5, size, index, data, CRC16) are acknowledged by a5 00 after each window;
     * once the whole file is in, the band notifies the end (service 4, opcode 0, 08 01 01).
     */
    public void offerOta(UUID service, UUID write, UUID notify) {
        mOtaService = service;
        mOtaWrite = write;
        mOtaNotify = notify;
    }

    private Runnable onOtaWrite(byte[] w) {
        if (w[0] == (byte) 0xa5) {
            firmware.write(w, 5, w.length - 7);
            mOtaPackets++;
            final boolean whole = firmware.size() >= mOtaLength;
            if (mOtaPackets % otaWindow != 0 && !whole) {
                return null;
            }
            return new Runnable() {
                @Override
                public void run() {
                    otaNotify(new byte[] { (byte) 0xa5, 0 });
                    if (whole) {
                        otaNotify(otaFrame(new byte[] { 0, 4, 0, 8, 1, 1 }));
                    }
                }
            };
        }
        byte[] m = scramble(Arrays.copyOfRange(w, 5, w.length - 2), false);
        final byte[] answer;
        if (m[3] == 0x0D) {
            answer = new byte[] { m[0], 4, 1, (byte) 0x8D, 29, 1, 3, '1', '.', '0', 2, 1, (byte) otaWindow, 3, 1,
                    (byte) otaPacketSize, 4, 1, 1, 5, 2, 0, 0, 6, 2, 0, 0, 7, 2, 0, 0, 8, 1, 0 };
        } else if (m[5] == 2) {
            int n = firmware.size();
            answer = new byte[] { m[0], 4, 2, 0x0c, 8, (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n, 1, 0, 2, 0 };
        } else {
            mOtaLength = (m[8] & 0xff) << 24 | (m[9] & 0xff) << 16 | (m[10] & 0xff) << 8 | (m[11] & 0xff);
            int c = otaStartCode;
            answer = new byte[] { m[0], 4, 2, 0x7F, 4, (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c };
        }
        return new Runnable() {
            @Override
            public void run() {
                otaNotify(otaFrame(answer));
            }
        };
    }

    private void otaNotify(byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(mOtaNotify,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        new BluetoothGattService(mOtaService, BluetoothGattService.SERVICE_TYPE_PRIMARY).addCharacteristic(c);
        c.setValue(value);
        mPhone.onCharacteristicChanged(mGatt, c);
    }

    /** One 0xbb frame of 1 packet: 0xbb, length, 0, 1, 1, data scrambled, CRC16 (0x1021, big-endian). */
    private static byte[] otaFrame(byte[] data) {
        byte[] f = new byte[data.length + 7];
        f[0] = (byte) 0xbb;
        f[1] = (byte) (f.length - 4);
        f[3] = 1;
        f[4] = 1;
        System.arraycopy(scramble(data, true), 0, f, 5, data.length);
        int crc = 0;
        for (int i = 0; i < f.length - 2; i++) {
            crc ^= (f[i] & 0xff) << 8;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        return f;
    }

    /** The OTA frames' byte scrambling: XOR with a key that advances with each scrambled byte. */
    private static byte[] scramble(byte[] d, boolean on) {
        int key = 7665;
        for (int i = 0; i < d.length; i++) {
            byte plain = d[i];
            d[i] = (byte) (d[i] ^ key);
            key = ((key + (on ? d[i] : plain)) * 378 + 1529) % 4096 + 111;
        }
        return d;
    }

    /** What the phone wrote, taken before the phone hears the write acknowledged. */
    private Runnable onWrite(byte[] bytes) {
        try {
            Value v = MessagePack.newDefaultUnpacker(bytes).unpackValue();
            if (v.isBinaryValue()) {
                byte[] page = v.asBinaryValue().asByteArray();
                int header = page[1] == 0 ? 3 : 2;
                if (page[1] == 0) {
                    mPages.reset();
                    mPageCount = page[2] & 0xff;
                }
                mPages.write(page, header, page.length - header);
                if ((page[1] & 0xff) < mPageCount - 1) {
                    return null;
                }
                Value whole = MessagePack.newDefaultUnpacker(mPages.toByteArray()).unpackValue();
                int cmd = page[0] & 0xff;
                if (!mAnswers.containsKey(cmd)) {
                    Map<Value, Value> map = new HashMap<Value, Value>();
                    map.put(ValueFactory.newInteger(cmd), whole);
                    v = ValueFactory.newMap(map);
                } else {
                    List<Value> request = new ArrayList<Value>();
                    request.add(ValueFactory.newInteger(cmd));
                    request.addAll(whole.asArrayValue().list());
                    v = ValueFactory.newArray(request);
                }
            }
            received.add(v);
            if (v.isMapValue()) {
                final int cmd = v.asMapValue().keySet().iterator().next().asIntegerValue().asInt();
                return new Runnable() {
                    @Override
                    public void run() {
                        send(cmd, ValueFactory.newInteger(0));
                        if (cmd == 0x51) {
                            // the DFU request: the band restarts into the new firmware
                            otaState = "0";
                            mPhone.onConnectionStateChange(mGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
                        }
                    }
                };
            }
            if (v.isArrayValue()) {
                int cmd = v.asArrayValue().get(0).asIntegerValue().asInt();
                Answer a = mAnswers.get(cmd);
                Map<Value, Value> map = new HashMap<Value, Value>();
                if (a != null) {
                    map.put(ValueFactory.newInteger(cmd), a.answer(v.asArrayValue()));
                }
                mReadChar.setValue(a == null ? null : pack(ValueFactory.newMap(map)));
            }
        } catch (IOException e) {
            // not one msgpack value: no band command
        }
        return null;
    }

    /** One frame written to the transfer RX: once its packet is whole, the answer to notify on TX. */
    private Runnable onTransferWrite(byte[] frame) {
        // a frame that is a whole packet by itself (the phone's cancel, 0x06) starts a new one
        if (frame.length >= 5 && ((frame[0] & 0xff) | (frame[1] & 0xff) << 8)
                + ((frame[3] & 0xff) == 0xAB && (frame[4] & 0xff) == 0xCD ? 5 : 3) == frame.length) {
            mPacket.reset();
        }
        mPacket.write(frame, 0, frame.length);
        byte[] p = mPacket.toByteArray();
        if (p.length < 5) {
            return null;
        }
        int length = (p[0] & 0xff) | (p[1] & 0xff) << 8;
        int header = (p[3] & 0xff) == 0xAB && (p[4] & 0xff) == 0xCD ? 5 : 3;
        if (p.length < header + length) {
            return null;
        }
        mPacket.reset();
        final int cmd = p[2] & 0xff;
        final int status = cmd == 1 ? headerStatus : cmd == 3 ? verifyStatus : 0;
        transferCommands.add(cmd);
        if (cmd == 1) {
            transferred.reset();
        } else if (cmd == 2) {
            transferred.write(p, header, length - 4);
        }
        return new Runnable() {
            @Override
            public void run() {
                BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(mTransferTx,
                        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
                new BluetoothGattService(mTransferService, BluetoothGattService.SERVICE_TYPE_PRIMARY).addCharacteristic(c);
                c.setValue(new byte[] { 4, 0, (byte) cmd, (byte) status, 0, 0, 0, 0 });
                mPhone.onCharacteristicChanged(mGatt, c);
            }
        };
    }

    private static byte[] pack(Value v) {
        try {
            MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
            packer.packValue(v);
            return packer.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's GATT callback as the band sees it: writes reach the band first. */
    private class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mPhone.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mPhone.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            mPhone.onCharacteristicRead(gatt, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            Runnable ack = status != BluetoothGatt.GATT_SUCCESS ? null
                    : mWrite.equals(c.getUuid()) ? onWrite(c.getValue())
                    : c.getUuid().equals(mOtaWrite) ? onOtaWrite(c.getValue()) : null;
            if (status == BluetoothGatt.GATT_SUCCESS && c.getUuid().equals(mTransferRx)) {
                ack = onTransferWrite(c.getValue());
            }
            mPhone.onCharacteristicWrite(gatt, c, status);
            if (ack != null) {
                ack.run();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
            mPhone.onCharacteristicChanged(gatt, c);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            mPhone.onDescriptorWrite(gatt, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            mPhone.onMtuChanged(gatt, mtu, status);
        }
    }
}
