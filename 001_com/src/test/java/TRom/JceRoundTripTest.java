package TRom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** JCE encoding of real structs through the runtime: round trips, skipped fields, bad input. */
public class JceRoundTripTest {

    private static RunningSyncData run() {
        ArrayList<RunningWayPoint> points = new ArrayList<RunningWayPoint>();
        points.add(new RunningWayPoint(22.54, 113.93, 12.5, 150, 3.2f, 0, 1500000000123L));
        points.add(new RunningWayPoint(-22.55, -113.94, 0, 0, 0f, 1, 1500000009999L));
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("pace", "5'30\"");
        extra.put("城市", "深圳");
        return new RunningSyncData(1500000000000L, 1500000010000L, 70000, 1, points, 2, 1234.5f,
                10000L, 2.7f, -3, 140, 188, "心率 60-188", 2, 4.1f, extra);
    }

    @Test
    public void nestedStructsListsAndMapsRoundTrip() {
        RunningSyncData sent = run();
        RunningSyncData got = new RunningSyncData();
        got.readFrom(new JceInputStream(sent.toByteArray()));

        assertEquals(sent, got);
        assertEquals(sent.vtRunningWayPoint, got.vtRunningWayPoint);
        assertEquals(sent.x_data, got.x_data);
        assertEquals("心率 60-188", got.rangeHeartRate);
        assertEquals(1500000000000L, got.startTime);
        assertEquals(-3, got.calories);
    }

    @Test
    public void byteArraysAndAbsentFieldsKeepDefaults() {
        ArrayList<FeedBackInfo> feedback = new ArrayList<FeedBackInfo>();
        ArrayList<ProcessResult> results = new ArrayList<ProcessResult>();
        results.add(new ProcessResult(1, 0, new byte[] {1, 2, (byte) 0xFF}));
        results.add(new ProcessResult(2, -1, new byte[0]));
        feedback.add(new FeedBackInfo("app", 7, 0, results, 99L));
        PushReq sent = new PushReq(new byte[] {9, 8, 7}, "QUA", null, 0, (byte) 0, (byte) -2, null,
                feedback, (byte) 5, "qimei");

        PushReq got = new PushReq();
        got.iStatus = 42;
        got.readFrom(new JceInputStream(sent.toByteArray("UTF-8"), 0));

        assertArrayEquals(new byte[] {9, 8, 7}, got.vGuid);
        assertEquals("QUA", got.sQua);
        assertNull(got.sUid);
        assertEquals(0, got.iStatus);
        assertEquals(-2, got.cReqFlag);
        assertNull(got.vCookie);
        FeedBackInfo info = (FeedBackInfo) got.vFeedBackInfo.get(0);
        assertEquals(99L, info.lFeedbackTime);
        assertArrayEquals(new byte[] {1, 2, (byte) 0xFF}, info.vResult.get(0).vParam);
        assertEquals(0, info.vResult.get(1).vParam.length);
        assertEquals(-1, info.vResult.get(1).iRet);
    }

    @Test
    public void readersSkipFieldsTheyDoNotKnow() {
        byte[] bytes = run().toByteArray();
        assertEquals(2, new JceInputStream(bytes).read(0, 13, true));

        // Each FeedBackInfo element is read as a PkgInfo, which only knows tag 0.
        ArrayList<FeedBackInfo> feedback = new ArrayList<FeedBackInfo>();
        feedback.add(new FeedBackInfo("first", 1, 2, new ArrayList<ProcessResult>(), 3L));
        feedback.add(new FeedBackInfo("second", 4, 5, null, 6L));
        ArrayList<PkgInfo> proto = new ArrayList<PkgInfo>(Arrays.asList(new PkgInfo()));
        PushReq req = new PushReq(new byte[1], "", "", 0, (byte) 0, (byte) 0, null, feedback, (byte) 0, "");
        ArrayList<PkgInfo> names = new JceInputStream(req.toByteArray()).read(proto, 7, true);
        assertEquals("first", names.get(0).sPackageName);
        assertEquals("second", names.get(1).sPackageName);
    }

    @Test(expected = JceDecodeException.class)
    public void missingRequiredFieldIsReported() {
        new PushReq().readFrom(new JceInputStream(new byte[0]));
    }

    @Test(expected = JceDecodeException.class)
    public void truncatedBufferIsReported() {
        byte[] bytes = run().toByteArray();
        new RunningSyncData().readFrom(new JceInputStream(Arrays.copyOf(bytes, bytes.length / 2)));
    }
}
