package com.tencent.tws.devicemanager.sports;

import android.app.TwsActivity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.FileNotFoundException;

import tws.component.log.TwsLog;

/**
 * Shows the picture a detail or medal screen saved (path in "share_bitmap") and hands it on: to
 * the apps that take a picture ("share"), or into the phone's pictures ("share_local").
 */
public class ShareActivity extends TwsActivity implements View.OnClickListener {
    private static final String TAG = "ShareActivity";

    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mPath = getIntent().getStringExtra("share_bitmap");
        TwsLog.d(TAG, "share_key=" + getIntent().getIntExtra("share_key", 0) + ", path=" + mPath);
        ((ImageView) findViewById(R.id.head_share_img)).setImageBitmap(BitmapFactory.decodeFile(mPath));
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.button_save_gallery).setOnClickListener(this);
    }

    protected int getLayoutId() {
        return R.layout.share_layout;
    }

    @Override
    public void onClick(View v) {
        String uri = insertIntoPictures();
        if (uri == null) {
            return;
        }
        if (v.getId() == R.id.share) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/jpeg");
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            startActivity(Intent.createChooser(send, getString(R.string.share)));
        } else {
            Toast.makeText(this, R.string.share_local, Toast.LENGTH_SHORT).show();
        }
    }

    /** The picture's content uri in the phone's pictures; null when the file is gone. */
    private String insertIntoPictures() {
        try {
            return MediaStore.Images.Media.insertImage(getContentResolver(), mPath, "sport_share", null);
        } catch (FileNotFoundException e) {
            TwsLog.d(TAG, "share picture missing: " + e);
            return null;
        }
    }
}
