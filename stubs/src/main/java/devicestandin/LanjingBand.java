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
 * Built-in answers: read_version (0x50) gives {@link #versions}, read_battery (0x3A) {@link #battery}.
 * With {@link #offerTransfer} it also offers the file transfer service (OTA, AGPS): the phone writes
 * packets [length (2 bytes LE, data + CRC), cmd, (0xAB 0xCD in the newer framing), data, CRC-32 of data
 * (4 bytes LE)] to RX in frames; the band answers each whole packet on TX with [4, 0, cmd, status
 * (0 ok; {@link #headerStatus} for a header), resume offset 0 (4 bytes)] and keeps the data of
 * command 2 packets.
 */
public class LanjingBand {

    /** Computes the answer to a read request [cmd, params...]. */
    public interface Answer {
        Value answer(ArrayValue request);
    }

    /** rom, hardware, channel, algorithm, protocol, MCU rom, MCU algorithm, MCU hardware versions */
    public String[] versions = { "1.0.0", "1.0", "0", "1.0", "1", "1.0.0", "1.0", "1.0" };
    public int battery = 80;

    /** every value the phone wrote, pages joined: {cmd: data} for writes, [cmd, params...] for reads */
    public final List<Value> received = new CopyOnWriteArrayList<Value>();

    private final UUID mService, mWrite, mRead, mNotify;
    private final Map<Integer, Answer> mAnswers = new HashMap<Integer, Answer>();
    private final ByteArrayOutputStream mPages = new ByteArrayOutputStream();
    private int mPageCount;
    private BluetoothGatt mGatt;
    private BluetoothGattCallback mPhone;
    private BluetoothGattCharacteristic mReadChar;

    /** the commands of the transfer packets the band took, in order */
    public final List<Integer> transferCommands = new CopyOnWriteArrayList<Integer>();
    /** the data of the command 2 (data) packets since the last command 1 (header) */
    public final ByteArrayOutputStream transferred = new ByteArrayOutputStream();
    /** the status the band answers a transfer header with: 0 takes the file */
    public int headerStatus;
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
                return ValueFactory.newArray(list);
            }
        });
        answer(0x3A, new Answer() {
            @Override
            public Value answer(ArrayValue request) {
                return ValueFactory.newInteger(battery);
            }
        });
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
        final int status = cmd == 1 ? headerStatus : 0;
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
            Runnable ack = status == BluetoothGatt.GATT_SUCCESS && mWrite.equals(c.getUuid()) ? onWrite(c.getValue()) : null;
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
