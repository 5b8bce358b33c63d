// Stand-in for the pairing plug-in's start screen (action com.tencent.tws.gdevicemanager.action.READY_PAIR): one button that opens the model choice.
package com.alvalin.tws.phoneside.plugin.pair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvalin.devicemanager.common.devicechoose.view.ChooseActivity;
import com.tencent.tws.gdevicemanager.R;

public class ReadyPairActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pair_ready);
		findViewById(R.id.pair_device_button).setOnClickListener(v -> {
			// the model choice goes on to action.PAIR once the model's plug-ins are in
			startActivity(new Intent(this, ChooseActivity.class));
			finish();
		});
	}
}
