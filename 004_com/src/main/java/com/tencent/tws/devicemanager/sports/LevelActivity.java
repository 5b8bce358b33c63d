package com.tencent.tws.devicemanager.sports;

import android.app.TwsActivity;
import android.os.Bundle;

/**
 * The user's running level page (extra "level_time": total running time).
 */
public class LevelActivity extends TwsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
    }
}
