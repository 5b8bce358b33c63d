package com.tencent.tws.phoneside.devicechoose.view;

import java.util.ArrayList;

/**
 * Callbacks ChoosePresenter uses to update the device choice screen and to leave it for pairing.
 */
public interface ChooseView {

	void showProgress(int progressId);

	void hideProgress();

	void showDevices(ArrayList<String> deviceNames);

	void startPairActivity();
}
