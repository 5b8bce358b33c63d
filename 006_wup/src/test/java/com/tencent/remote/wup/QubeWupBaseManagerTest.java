package com.tencent.remote.wup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import OPT.IPListRsp;
import OPT.JoinIPInfo;
import OPT.UserInfo;

import com.qq.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpServer;
import com.tencent.remote.wup.model.QubeWupReqExtraData;
import com.tencent.remote.wup.model.QubeWupRspExtraData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WUP requests through QubeWupBaseManager against a WUP endpoint on 127.0.0.1 (the test address setting). */
@RunWith(RobolectricTestRunner.class)
public class QubeWupBaseManagerTest {

    private HttpServer server;
    private String address;
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile byte[] received;
    private volatile List<String> proxyList;

    private final QubeWupBaseManager.IQubeWupNotifyCallback callback = new QubeWupBaseManager.IQubeWupNotifyCallback() {
        public void onLoginRsp(int reqId, byte[] value, QubeWupReqExtraData extraData) {}
        public void onReceiveError(int modelType, int reqId, int operType, QubeWupReqExtraData req, QubeWupRspExtraData rsp, String servant, int errorCode, String description) {
            done.countDown();
        }
        public void onReceiveAllData(int modelType, int reqId, int operType, QubeWupReqExtraData req, QubeWupRspExtraData rsp, String servant, byte[] data) {
            received = data;
            done.countDown();
        }
        public void synUserInfo(byte[] guid) {}
        public UserInfo getUserInfo() { return null; }
        public void onWupErrCatched(int type, Throwable e, String desInfo) {}
        public void sendWupDataChangeMsg(int type, List<String> list) {
            proxyList = list;
            done.countDown();
        }
    };

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        // answers "echo" with the request's text reversed, and the IP list servant with this server as the Wi-Fi proxy
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0;) {
                body.write(b);
            }
            UniPacket req = new UniPacket();
            req.setEncodeName("UTF-8");
            req.decode(body.toByteArray());
            UniPacket rsp = new UniPacket();
            rsp.setEncodeName("UTF-8");
            rsp.setServantName(req.getServantName());
            rsp.setFuncName(req.getFuncName());
            if ("echo".equals(req.getServantName())) {
                rsp.put("rsp", new StringBuilder((String) req.get("req")).reverse().toString());
            } else {
                JoinIPInfo info = new JoinIPInfo();
                info.eIPType = 1;
                info.eApnType = (Integer) req.get("eApnType");
                info.vIPList = new ArrayList<String>(Arrays.asList(address));
                IPListRsp list = new IPListRsp();
                list.vJoinIPInfo = new ArrayList<JoinIPInfo>(Arrays.asList(info));
                rsp.put("stIPListRsp", list);
            }
            byte[] reply = rsp.encode();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        QubeWupBaseManager.setRemoteTest(true);
        QubeWupBaseManager.setWupTestAddress(address);
    }

    @After
    public void stopServer() {
        QubeWupBaseManager.setRemoteTest(false);
        server.stop(0);
    }

    @Test
    public void requestReachesServerAndReplyReachesCaller() throws Exception {
        QubeWupBaseManager manager = new QubeWupBaseManager(callback);
        manager.startupForBasicSend(RuntimeEnvironment.getApplication());
        UniPacket packet = new UniPacket();
        packet.setEncodeName("UTF-8");
        packet.setServantName("echo");
        packet.setFuncName("reverse");
        packet.put("req", "hello");

        assertTrue(manager.requestWupNoRetry(1, 7, packet, 5000) > 0);

        assertTrue(done.await(10, TimeUnit.SECONDS));
        UniPacket rsp = new UniPacket();
        rsp.setEncodeName("UTF-8");
        rsp.decode(received);
        assertEquals("olleh", rsp.get("rsp"));
        manager.release();
    }

    @Test
    public void fetchedIpListIsKeptAndNotFetchedAgainWithinHalfAnHour() throws Exception {
        QubeWupBaseManager manager = new QubeWupBaseManager(callback);
        manager.startupForBasicSend(RuntimeEnvironment.getApplication());

        assertTrue(manager.requestIpList() > 0);

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(address), proxyList);
        assertFalse(manager.onSendNetChangeIpListUpdate(6, 6, false));
        manager.release();
    }
}
