package TRom.pacesportstep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;
import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceDecodeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

/** A WUP request and its response through UniPacket, as a client and the server see them. */
public class UniPacketTest {

    private static UploadStepReq request() {
        HashMap<String, String> ext = new HashMap<String, String>();
        ext.put("model", "watch");
        RomBaseInfo base = new RomBaseInfo(new byte[] {1, 2, 3}, "QUA", "imei", "qimei", "lc", 77L, "pkg", 1, ext);
        RomAccountInfo account = new RomAccountInfo("user", "token", 1, 2, 3, "union");
        ArrayList<StepPerDay> days = new ArrayList<StepPerDay>();
        days.add(new StepPerDay(1500000000000L, 8000, 12, new ArrayList<StepPerMin>(
                Arrays.asList(new StepPerMin(1500000000060L, 90), new StepPerMin(1500000000120L, 0)))));
        return new UploadStepReq(base, account, days);
    }

    private static byte[] roundTrip(boolean version3) {
        UniPacket client = new UniPacket();
        if (version3) {
            client.useVersion3();
        }
        client.setEncodeName("UTF-8");
        client.setServantName("pacesportstepsvr");
        client.setFuncName("uploadStep");
        client.setRequestId(7);
        client.put("req", request());

        UniPacket server = new UniPacket();
        server.setEncodeName("UTF-8");
        server.decode(client.encode());
        assertEquals("pacesportstepsvr", server.getServantName());
        assertEquals("uploadStep", server.getFuncName());
        assertEquals(7, server.getRequestId());
        assertEquals(request(), server.getByClass("req", new UploadStepReq()));

        UniPacket rsp = new UniPacket();
        if (version3) {
            rsp.useVersion3();
        }
        rsp.setEncodeName("UTF-8");
        rsp.setServantName(server.getServantName());
        rsp.setFuncName(server.getFuncName());
        rsp.setRequestId(server.getRequestId());
        rsp.put("", 0);
        rsp.put("rsp", new UploadStepRsp(-5));
        return rsp.encode();
    }

    @Test
    public void version2ResponseDecodesByRecordedType() {
        UniPacket packet = new UniPacket();
        packet.setEncodeName("UTF-8");
        packet.decode(roundTrip(false));
        assertEquals(7, packet.getRequestId());
        assertEquals(0, ((Integer) packet.get("")).intValue());
        assertEquals(-5, ((UploadStepRsp) packet.get("rsp")).iRetCode);
        assertNull(packet.get("missing"));
    }

    @Test
    public void version3ResponseDecodesByPrototype() {
        UniPacket packet = new UniPacket();
        packet.decode(roundTrip(true));
        assertEquals(0, packet.getByClass("", 0).intValue());
        assertEquals(-5, packet.getByClass("rsp", new UploadStepRsp()).iRetCode);
    }

    @Test(expected = JceDecodeException.class)
    public void truncatedPacketIsReported() {
        byte[] bytes = roundTrip(false);
        new UniPacket().decode(Arrays.copyOf(bytes, bytes.length - 3));
    }
}
