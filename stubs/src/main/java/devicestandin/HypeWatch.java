// Stand-in for the hype watch: the far end of the phone's RFCOMM pipes, on Robolectric's Bluetooth sockets.
package devicestandin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Plays the watch on the phone's pipes. Each pipe carries packets (1 type byte, 4-byte little-endian
 * length, data): type 1 are the pipe's own signals (the phone's 5 is answered with 6, which connects
 * the pipe), type 0 are frames (8-byte message id, 4-byte command, JCE body with UTF8 strings).
 * Every frame from the phone is kept; a request whose command has an answer gets that answer back
 * on the same pipe. The handshake request (3100) is answered with the watch's info (3101) from the
 * fields below. {@link #send} pushes a frame to the phone's handlers. The other pipes carry file
 * transfers (packets: 4-byte little-endian command, 4-byte little-endian length, JCE body): a setup
 * request (5) is accepted from offset 0 (7), each chunk (12) is kept and its progress answered (2),
 * and the last one is answered as complete (4); the file is then in {@link #files}.
 */
public class HypeWatch {

    /** One frame as it crossed the pipe. */
    public static class Frame {
        public final long msgId;
        public final int cmd;
        public final byte[] body;

        Frame(long msgId, int cmd, byte[] body) {
            this.msgId = msgId;
            this.cmd = cmd;
            this.body = body;
        }

        /** the JCE body, strings read as UTF8 as the phone writes them */
        public JceInputStream body() {
            JceInputStream in = new JceInputStream(body);
            in.setServerEncoding("UTF8");
            return in;
        }
    }

    /** Computes the body of the answer to a request. */
    public interface Answer {
        JceStruct answer(Frame request);
    }

    /** a JCE body written by a function of the stand-in */
    private interface Fields {
        void write(JceOutputStream out);
    }

    private static class Body extends JceStruct {
        private final Fields mFields;

        Body(Fields fields) {
            mFields = fields;
        }

        @Override
        public void writeTo(JceOutputStream out) {
            mFields.write(out);
        }

        @Override
        public void readFrom(JceInputStream in) {
        }
    }

    // the watch's info, sent in the handshake answer (proto.WatchDeviceInfo, tags 0..11)
    public String qua = "", androidOsVer = "5.1", deviceId = "standin-watch", tosVer = "1.0", vendor = "standin",
            product = "watch", buildNo = "1", sn = "0001", chid = "", lc = "", lcid = "";
    /** account bound on the watch: type 2 is "empty", which matches any phone account */
    public int accountType = 2;
    public String accountId = "";
    public int shakeHandVer = 0;

    /** the watch's storage in bytes: total and free, and the used part by category (media by type) */
    public long storageTotal = 4L << 30, storageAvailable = 3L << 30, storageApp = 300L << 20,
            storageWatchface = 200L << 20, storageCache = 100L << 20, storageMisc = 24L << 20;
    public final Map<String, Long> storageMedia = new ConcurrentHashMap<String, Long>();

    /** frames received from the phone, oldest first */
    public final List<Frame> received = new CopyOnWriteArrayList<Frame>();

    private final Map<Integer, Integer> mAnswerCmds = new HashMap<Integer, Integer>();
    private final Map<Integer, Answer> mAnswers = new HashMap<Integer, Answer>();
    private final List<OutputStream> mPipes = new CopyOnWriteArrayList<OutputStream>();
    private long mNextMsgId = 1L << 32;

    /** files received on the data pipe, by file name, once complete */
    public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private ByteArrayOutputStream mFile;
    private String mFileName;
    private long mFileSize;

    public HypeWatch() {
        // handshake: ShakeHandPhoneInfo (0 session id) -> ShakeHandWatchInfo
        answer(3100, 3101, new Answer() {
            @Override
            public JceStruct answer(Frame request) {
                final long sessionId = request.body().read(0L, 0, true);
                return new Body(new Fields() {
                    @Override
                    public void write(JceOutputStream out) {
                        out.write(sessionId, 0);
                        out.write(shakeHandVer, 1);
                        out.write(true, 2);
                        out.write(false, 3);
                        out.write(new Body(new Fields() {
                            @Override
                            public void write(JceOutputStream info) {
                                String[] strings = { qua, androidOsVer, deviceId, tosVer, vendor, product, buildNo, sn,
                                        chid, lc, lcid };
                                for (int i = 0; i < strings.length; i++) {
                                    info.write(strings[i], i);
                                }
                                info.write(new Body(new Fields() {
                                    @Override
                                    public void write(JceOutputStream account) {
                                        account.write(accountType, 0);
                                        account.write(accountId, 1);
                                    }
                                }), 11);
                            }
                        }), 4);
                    }
                });
            }
        });
        answerStorage();
    }

    /**
     * Storage: the totals (9192 -> 9193: total, available), the details (9194 -> 9195: app, watch
     * faces, cache, misc, media sizes) and clearing the cache (9190 -> 9191: the size freed, which
     * becomes free space).
     */
    private void answerStorage() {
        storageMedia.put("music", 400L << 20);
        answer(9192, 9193, request -> new Body(out -> {
            out.write(storageTotal, 0);
            out.write(storageAvailable, 1);
        }));
        answer(9194, 9195, request -> new Body(out -> {
            long[] sizes = { storageApp, storageWatchface, storageCache, storageMisc };
            for (int i = 0; i < sizes.length; i++) {
                out.write(sizes[i], i);
            }
            out.write(new HashMap<String, Long>(storageMedia), 4);
        }));
        answer(9190, 9191, request -> {
            final long cleared;
            synchronized (this) {
                cleared = storageCache;
                storageCache = 0;
                storageAvailable += cleared;
            }
            return new Body(out -> out.write(cleared, 0));
        });
    }

    /** Answers each request with command reqCmd by a frame with command rspCmd and the body a gives. */
    public void answer(int reqCmd, int rspCmd, Answer a) {
        mAnswerCmds.put(reqCmd, rspCmd);
        mAnswers.put(reqCmd, a);
    }

    /**
     * Gives each named pipe field of the phone's pipe helper a socket of its own (Robolectric hands out
     * one shared socket otherwise) and plays the far end of each; the first is the command pipe.
     */
    public void plugInto(Object pipeHelper, BluetoothDevice device, String... pipeFields) {
        for (String field : pipeFields) {
            BluetoothSocket socket = ReflectionHelpers.callStaticMethod(ShadowBluetoothSocket.class, "create",
                    ClassParameter.from(BluetoothDevice.class, device));
            ReflectionHelpers.setField(ReflectionHelpers.getField(pipeHelper, field), "mBluetoothSocket", socket);
            ShadowBluetoothSocket shadow = Shadow.extract(socket);
            attach(shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());
        }
    }

    /** Plays the far end of one pipe: reads what the phone writes, writes what the phone reads. */
    public void attach(final InputStream fromPhone, final OutputStream toPhone) {
        final boolean dataPipe = !mPipes.isEmpty();
        mPipes.add(toPhone);
        Thread reader = new Thread("HypeWatch-pipe-" + mPipes.size()) {
            @Override
            public void run() {
                DataInputStream in = new DataInputStream(fromPhone);
                try {
                    while (true) {
                        int type = in.readUnsignedByte();
                        byte[] length = new byte[4];
                        in.readFully(length);
                        byte[] data = new byte[(length[0] & 0xff) | (length[1] & 0xff) << 8
                                | (length[2] & 0xff) << 16 | (length[3] & 0xff) << 24];
                        in.readFully(data);
                        if (type == 1) {
                            if (data.length == 1 && data[0] == 5) {
                                writePacket(toPhone, 1, new byte[] { 6 });
                            } else if (data.length == 1 && data[0] == 4) {
                                toPhone.close(); // the phone closes the pipe: its read ends too
                                return;
                            }
                        } else if (dataPipe) {
                            onFileTransfer(toPhone, data);
                        } else {
                            onFrame(toPhone, data);
                        }
                    }
                } catch (IOException e) {
                    // the pipe is closed
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    private void onFrame(OutputStream pipe, byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        long msgId = in.readLong();
        int cmd = in.readInt();
        byte[] body = new byte[data.length - 12];
        System.arraycopy(data, 12, body, 0, body.length);
        Frame frame = new Frame(msgId, cmd, body);
        synchronized (received) {
            received.add(frame);
            received.notifyAll();
        }
        Answer a = mAnswers.get(cmd);
        if (a != null) {
            writeFrame(pipe, mAnswerCmds.get(cmd), a.answer(frame));
        }
    }

    private void onFileTransfer(OutputStream pipe, byte[] data) throws IOException {
        int cmd = (data[0] & 0xff) | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16 | (data[3] & 0xff) << 24;
        JceInputStream in = new JceInputStream(data, 8);
        final long taskId = in.read(0L, 1, true);
        if (cmd == 5) {
            mFileName = in.readString(3, true);
            mFileSize = in.read(0L, 4, true);
            mFile = new ByteArrayOutputStream();
            // FTSetupResponse: msg id, file name, offset, result, reason, task id, version
            writeFileCommand(pipe, 7, out -> {
                out.write("filetransfer-setup-rsp", 0);
                out.write(mFileName, 1);
                out.write(0L, 2);
                out.write(0, 3);
                out.write(0, 4);
                out.write(taskId, 5);
                out.write(2, 6);
            });
        } else if (cmd == 12 && mFile != null) {
            mFile.write(in.read(new byte[0], 3, true));
            final long received = mFile.size();
            // FTChunkResponse: msg id, task id, file name, progress, file size
            writeFileCommand(pipe, 2, out -> {
                out.write("filetransfer-progress", 0);
                out.write(taskId, 1);
                out.write(mFileName, 2);
                out.write(received, 3);
                out.write(mFileSize, 4);
            });
            if (received >= mFileSize) {
                files.put(mFileName, mFile.toByteArray());
                // FTEndResponse: msg id, task id, file name, result, reason
                writeFileCommand(pipe, 4, out -> {
                    out.write("filetransfer-complete-rsp", 0);
                    out.write(taskId, 1);
                    out.write(mFileName, 2);
                    out.write(0, 3);
                    out.write(0, 4);
                });
                mFile = null;
            }
        }
    }

    private static void writeFileCommand(OutputStream pipe, int cmd, Fields fields) throws IOException {
        byte[] body = new Body(fields).toByteArray();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int v : new int[] { cmd, body.length }) {
            bytes.write(new byte[] { (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24) });
        }
        bytes.write(body);
        writePacket(pipe, 0, bytes.toByteArray());
    }

    /** Sends a frame to the phone on the command pipe; returns its message id. */
    public long send(int cmd, JceStruct body) throws IOException {
        return writeFrame(mPipes.get(0), cmd, body);
    }

    /** Waits for the first frame with this command received and not taken yet, and takes it; null on timeout. */
    public Frame take(int cmd, long timeout, TimeUnit unit) throws InterruptedException {
        long end = System.currentTimeMillis() + unit.toMillis(timeout);
        synchronized (received) {
            while (true) {
                for (Frame f : received) {
                    if (f.cmd == cmd) {
                        received.remove(f);
                        return f;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    private long writeFrame(OutputStream pipe, int cmd, JceStruct body) throws IOException {
        long msgId;
        synchronized (this) {
            msgId = mNextMsgId++;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(msgId);
        out.writeInt(cmd);
        if (body != null) {
            out.write(body.toByteArray("UTF8"));
        }
        writePacket(pipe, 0, bytes.toByteArray());
        return msgId;
    }

    private static void writePacket(OutputStream out, int type, byte[] data) throws IOException {
        int n = data.length;
        synchronized (out) {
            out.write(new byte[] { (byte) type, (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24) });
            out.write(data);
            out.flush();
        }
    }
}
