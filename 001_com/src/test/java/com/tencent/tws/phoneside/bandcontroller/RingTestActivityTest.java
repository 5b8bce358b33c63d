package com.tencent.tws.phoneside.bandcontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.pipe.ring.RingUtil;
import com.tencent.tws.pipe.ring.model.RscHistoryRequestInfo;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ring test screen: each button sends its request to the connected device. */
@RunWith(RobolectricTestRunner.class)
public class RingTestActivityTest {

    @After
    public void release() throws Exception {
        WatchConnection.release();
    }

    @Test(timeout = 60000)
    public void buttonsSendTheirRequests() throws Exception {
        WatchConnection.signIn();
        HypeWatch device = WatchConnection.connect(new HypeWatch());
        RingTestActivity activity = Robolectric.buildActivity(RingTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RingTestActivity.class)).setup().get();

        activity.findViewById(R.id.get_alarm).performClick();
        assertEquals(0, WatchConnection.take(device, 10032).body.length);

        // sleep history, third variant: request (2, 2)
        activity.findViewById(R.id.sleep_data3).performClick();
        assertArrayEquals(RingUtil.getRscHistory(new RscHistoryRequestInfo(2, 2)),
                WatchConnection.take(device, 10031).body);
    }
}
