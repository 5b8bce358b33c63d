/*
 * A test screen that turns each button tap into one command to the connected ring. onCreate
 * inflates ring_test and registers this activity as the click listener for fourteen buttons.
 * onClick then dispatches on the tapped view's id. The set_alarm button delegates to
 * BDeviceManager.writeUserData. get_alarm sends command 10032 with no payload. The other twelve
 * buttons each build an RscHistoryRequestInfo from a pair of small integers, encode it with
 * RingUtil.getRscHistory and send it as command 10031.
 */
package com.tencent.tws.phoneside.bandcontroller;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;

import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.pipe.ring.RingUtil;
import com.tencent.tws.pipe.ring.model.RscHistoryRequestInfo;

public class RingTestActivity extends TwsActivity implements View.OnClickListener {

    /**
     * Holds the request built by the most recent 10031 tap. Each such tap replaces it, so nothing
     * carries over from one tap to the next.
     */
    RscHistoryRequestInfo requestInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ring_test);
        // A button reaches onClick only if it is registered here, and it does something only if
        // onClick has a matching case. A registered id with no case passes through the switch and
        // does nothing.
        findViewById(R.id.set_alarm).setOnClickListener(this);
        findViewById(R.id.get_alarm).setOnClickListener(this);
        findViewById(R.id.hisory_data).setOnClickListener(this);
        findViewById(R.id.sleep_data).setOnClickListener(this);
        findViewById(R.id.heart_data).setOnClickListener(this);
        findViewById(R.id.hisory_data2).setOnClickListener(this);
        findViewById(R.id.sleep_data2).setOnClickListener(this);
        findViewById(R.id.heart_data2).setOnClickListener(this);
        findViewById(R.id.hisory_data3).setOnClickListener(this);
        findViewById(R.id.sleep_data3).setOnClickListener(this);
        findViewById(R.id.heart_data3).setOnClickListener(this);
        findViewById(R.id.get_sensor_data).setOnClickListener(this);
        findViewById(R.id.stop_sensor_data).setOnClickListener(this);
        findViewById(R.id.transfer_sensor_data).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_alarm:
                // This case does not call MsgSender directly. What is sent is left to
                // BDeviceManager.writeUserData.
                BDeviceManager.getInstance().writeUserData();
                break;
            case R.id.get_alarm:
                // Command 10032 goes out with a null payload and a null response-handler argument.
                MsgSender.getInstance().sendCmdWithoutJce(10032, null, null);
                break;
            case R.id.hisory_data:
                // The hisory, sleep and heart rows share one pattern. The first argument is fixed
                // per kind: 0 for hisory_data, 2 for sleep_data and 1 for heart_data. The second
                // comes from the id suffix: no suffix gives 0, suffix 2 gives 1 and suffix 3 gives
                // 2. For example, sleep_data2 builds (2, 1).
                requestInfo = new RscHistoryRequestInfo(0, 0);
                MsgSender.getInstance().sendCmdWithoutJce(10031, RingUtil.getRscHistory(requestInfo), null);
                break;
            case R.id.sleep_data:
                requestInfo = new RscHistoryRequestInfo(2, 0);
                MsgSender.getInstance().sendCmdWithoutJce(10031, RingUtil.getRscHistory(requestInfo), null);
                break;
            case R.id.heart_data:
                requestInfo = new RscHistoryRequestInfo(1, 0);
                MsgSender.getInstance().sendCmdWithoutJce(10031, RingUtil.getRscHistory(requestInfo), null);
                break;

            case R.id.hisory_data2:
                requestInfo = new RscHistoryRequestInfo(0, 1);
                MsgSender.getInstance().sendCmdWithoutJce(10031, RingUtil.getRscHistory(requestInfo), null);
                break;
            case R.id.sleep_data2:
                requestInfo = new RscHistoryRequestInfo(2, 1);
                MsgSender.getInstance().sendCmdWithoutJce(10031, RingUtil.getRscHistory(requestInfo), null);
                break;
            case R.id.heart_data2:
                requestInfo = new RscHistoryRequestInfo(1, 1);
                MsgSender.getInstance().sendCmdWithoutJce(10031, RingUtil.getRscHistory(requestInfo), null);
                break;
            case R.id.hisory_data3:
                requestInfo = new RscHistoryRequestInfo(0, 2);
                MsgSender.getInstance().sendCmdWithoutJce(10031, RingUtil.getRscHistory(requestInfo), null);
                break;
            case R.id.sleep_data3:
                requestInfo = new RscHistoryRequestInfo(2, 2);
                MsgSender.getInstance().sendCmdWithoutJce(10031, RingUtil.getRscHistory(requestInfo), null);
                break;
            case R.id.heart_data3:
                requestInfo = new RscHistoryRequestInfo(1, 2);
                MsgSender.getInstance().sendCmdWithoutJce(10031, RingUtil.getRscHistory(requestInfo), null);
                break;

            case R.id.get_sensor_data:
                // The get, stop and transfer sensor buttons reuse command 10031 with first
                // argument 3 and second argument 0, 1 and 2. The command id is the same as for the
                // history rows, so the receiver can tell these requests apart only by the encoded
                // pair.
                requestInfo = new RscHistoryRequestInfo(3, 0);
                MsgSender.getInstance().sendCmdWithoutJce(10031, RingUtil.getRscHistory(requestInfo), null);
                break;
            case R.id.stop_sensor_data:
                requestInfo = new RscHistoryRequestInfo(3, 1);
                MsgSender.getInstance().sendCmdWithoutJce(10031, RingUtil.getRscHistory(requestInfo), null);
                break;
            case R.id.transfer_sensor_data:
                requestInfo = new RscHistoryRequestInfo(3, 2);
                MsgSender.getInstance().sendCmdWithoutJce(10031, RingUtil.getRscHistory(requestInfo), null);
                break;
        }

    }

}
