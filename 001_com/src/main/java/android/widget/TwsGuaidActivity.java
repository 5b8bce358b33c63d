/*
 * Guide-screen activity. onCreate sets guaid_layout as the content and stores the background
 * image, title, message, notice link and finish button in protected fields for subclasses to fill.
 * It then sets up the action bar, whose close view, when present, gets the cancel label.
 */
package android.widget;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;

import com.tencent.tws.assistant.internal.widget.ActionBarView;
import com.tencent.tws.assistant.widget.HypeLinkButton;
import com.tencent.tws.sharelib.R;

/**
 * 启动引导页。
 */
public class TwsGuaidActivity extends TwsActivity{

    //背景图。Drawable.
    protected ImageView mImageView;
    //页面标题。
    protected TextView mTitleTextView;
    //页面说明。
    protected TextView mMessageTextView;
    //页面底部多彩链接。
    protected HypeLinkButton mNoticeTextView;
    //引导页完成按钮。
    protected Button mTaskbutton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guaid_layout);
        // Must follow setContentView, because findViewById returns null until the layout is set.
        initViews();
        initActionbar();
    }

    // The action bar's close button finishes the activity; the title is left empty.
    private void initActionbar() {
        ActionBarView bar = getTwsActionBar().getActionBarView();
        // The cast requires the close view to be a Button.
        Button closeView = (Button)bar.getCloseView();
        if(closeView != null){
            closeView.setText(getResources().getString(R.string.button_cancel));
            closeView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    finish();
                }
            });
        }

        bar.setTitle("");
    }


    private void initViews() {
        mImageView = (ImageView)findViewById(R.id.imageview_background);
        mTitleTextView = (TextView)findViewById(R.id.text_guaid_title);
        mMessageTextView = (TextView)findViewById(R.id.text_guaid_message); 
        mTaskbutton = (Button)findViewById(R.id.single_task_button);
        mNoticeTextView = (HypeLinkButton)findViewById(R.id.text_guaid_notice);
        // Only the notice link gets text here; the other views keep whatever the layout defines.
        mNoticeTextView.setText(getResources().getString(R.string.thing_complete));
    }

}
