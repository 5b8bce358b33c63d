package com.tencent.tws.phoneside.feedback.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * The picture chooser's items: 0 picks from the gallery, 1 takes a photo.
 */
class DialogItemClickListener implements DialogInterface.OnClickListener {

    /** FeedBackActivity's request code for the gallery. */
    private static final int GALLERY_REQUEST_CODE = 0;

    private final FeedBackActivity mActivity;

    DialogItemClickListener(FeedBackActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            mActivity.startActivityForResult(intent, GALLERY_REQUEST_CODE);
        } else if (which == 1) {
            mActivity.takeCameraPic();
        }
    }
}
