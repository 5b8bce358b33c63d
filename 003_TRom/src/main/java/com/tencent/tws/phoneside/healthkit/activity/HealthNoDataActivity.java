package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.os.Bundle;

import com.tencent.tws.phoneside.healthkit.R;

/**
 * Shown from the health score when a metric has no data yet; extra_ui_type 0 steps, 1 heart rate,
 * 2 sedentary, 3 exercise names it in the title.
 */
public class HealthNoDataActivity extends TwsActivity {
    private static final int[] TITLES = {R.string.title_pedometer, R.string.title_heart_rate,
            R.string.sedentary_title, R.string.sport_title};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_no_data);
        int type = getIntent().getIntExtra("extra_ui_type", 0);
        if (type >= 0 && type < TITLES.length) {
            getTwsActionBar().setTitle(TITLES[type]);
        }
    }
}
