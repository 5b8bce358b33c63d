/*
 * Debug screen listing the notification counts kept by TestConfigManager: one text line per map
 * entry, with its millisecond-timestamp key formatted as a day.
 */
package com.alvalin.devicemanager.bohai.notification.ui;

import android.app.TwsActivity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.TestConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TestNotificationActivity extends TwsActivity {
    private TextView notificationText;
    /**
     * The pattern gives year, month and day with Chinese unit characters and no time of day, so
     * entries from the same day show the same date.
     */
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        initViews();
        showNotificationCounts();
    }

    private void initActionBar() {
        getTwsActionBar().setTitle("通知测试");
    }
    private void initViews() {
        setContentView(R.layout.activity_test_notification);
        notificationText = (TextView) findViewById(R.id.tv);
    }


    private void showNotificationCounts() {
        HashMap<Long,Integer> map = TestConfigManager.getNotificationMap();
        // A null or empty map shows a fixed "no notifications" text instead.
        if (map!=null && map.size()!=0){
            StringBuilder builder = new StringBuilder();
            Iterator iterator = map.entrySet().iterator();
            // HashMap iteration order is unspecified, so the lines are not sorted by date.
            while (iterator.hasNext()) {
            Map.Entry<Long,Integer> entry = (Map.Entry<Long, Integer>) iterator.next();
            Date d1 = new Date(entry.getKey());
                String s = sdf.format(d1);
                builder.append(s).append(" 通知次数 : ").append(entry.getValue()).append("\r\n");
            }
            notificationText.setText(builder.toString());
        }else {
            notificationText.setText("没有通知");
        }

    }
}
