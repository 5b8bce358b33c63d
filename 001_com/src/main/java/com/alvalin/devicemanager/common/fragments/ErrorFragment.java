package com.alvalin.devicemanager.common.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tws.assistant.support.v4.app.Fragment;

/**
 * The page a home tab shows when its own page cannot be made: the reason, as text.
 */
public class ErrorFragment extends Fragment {

    private String mErrorInfo;

    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(mErrorInfo);
        return view;
    }
}
