package com.tencent.tws.phoneside.feedback.activity;

import android.content.Intent;
import android.view.View;

/**
 * The action bar's right button opens the feedback manager page in a new feedback screen.
 */
class RightButtonClickListener implements View.OnClickListener {

    private final FeedBackActivity mActivity;

    RightButtonClickListener(FeedBackActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mActivity, FeedBackActivity.class);
        intent.putExtra("url", mActivity.feedbackManagerUrl);
        mActivity.startActivity(intent);
    }
}
