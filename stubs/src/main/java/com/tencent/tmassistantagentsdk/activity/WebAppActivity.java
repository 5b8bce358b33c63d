// Stands in for the app-store SDK's download page (com.tencent.tmassistantagentsdk): there is no store here, so it closes at once.
package com.tencent.tmassistantagentsdk.activity;

import android.app.Activity;
import android.os.Bundle;

public class WebAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
