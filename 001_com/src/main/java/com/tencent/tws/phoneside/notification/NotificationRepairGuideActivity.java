/*
 * Full-screen guide with no action bar that shows how to restore notification access. The title
 * depends on whether DeviceModelHelper reports a watch model. The close view finishes the
 * activity. The step-one text gets a clickable, underlined tail that opens the system
 * notification-listener settings.
 */
package com.tencent.tws.phoneside.notification;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.sharelib.R;

public class NotificationRepairGuideActivity extends TwsActivity implements View.OnClickListener {
    private TextView guideTitle;
    private TextView closeButton;
    private TextView guideStep1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getTwsActionBar().hide();
        // The layout must be set before initViews, because each findViewById there needs the
        // inflated views.
        setContentView(R.layout.activity_notification_repair_guide);
        initViews();
    }

    private void initViews() {
        initGuideTitle();
        initCloseButton();
        initGuideStep1();
    }

    private void initGuideTitle() {
        guideTitle = (TextView) findViewById(R.id.guide_title);
        if(DeviceModelHelper.getInstance().isWatch()){
            guideTitle.setText(R.string.notification_repair_guide_watch_title);
        }else{
            guideTitle.setText(R.string.notification_repair_guide_title);
        }
    }

    private void initCloseButton() {
        closeButton = (TextView) findViewById(R.id.close);
        closeButton.setOnClickListener(this);
    }

    private void initGuideStep1() {
        String text = getString(R.string.notification_repair_guide_step1);
        SpannableString spannable = new SpannableString(text);
        // This is the first ';' in the text, and everything after it becomes the link. Example:
        // for "Open;Settings" the ';' is at 4, so the span runs from 5 to 13 and covers
        // "Settings". With no ';', indexOf gives -1 and the span covers the whole text.
        int lastSemicolon = text.indexOf(";");
        spannable.setSpan(new UnderlineSpan(), lastSemicolon + 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // This action string equals Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }
        }, lastSemicolon + 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        guideStep1 = (TextView) findViewById(R.id.guide_step1);
        guideStep1.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        guideStep1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
       // Only the close view is registered with this listener; the id check keeps other views from
       // closing the screen.
       if (v.getId() == R.id.close) {
            finish();
       }
    }
}
