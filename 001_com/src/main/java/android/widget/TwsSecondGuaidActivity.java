/*
 * Second guide screen: onCreate loads guaid_sencond_layout, stores its background image, title,
 * message and button in protected fields for subclasses, then clears the action bar title. Unlike
 * the first guide screen, it has no notice link and leaves the close view alone.
 */
package android.widget;

import android.app.TwsActivity;
import android.os.Bundle;

import com.tencent.tws.sharelib.R;

/**
 * 启动引导页。
 *
 */
public class TwsSecondGuaidActivity extends TwsActivity{

    //背景图。Drawable.
    protected ImageView mImageView;
    //页面标题。
    protected TextView mTitleTextView;
    //页面说明。
    protected TextView mMessageTextView;
    //引导页完成按钮。
    protected Button mTaskbutton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guaid_sencond_layout);
        // Runs after setContentView, so the lookups find the inflated views.
        initViews();
        initActionbar();
    }

    // Leaves the action bar title empty.
    private void initActionbar() {
        getTwsActionBar().getActionBarView().setTitle("");
    }

    /**
     * Any field whose id is missing from the layout stays null.
     */
    private void initViews() {
        mImageView = (ImageView)findViewById(R.id.sencond_imageview_background);
        mTitleTextView = (TextView)findViewById(R.id.sencond_text_guaid_title);
        mMessageTextView = (TextView)findViewById(R.id.sencond_text_guaid_message);
        mTaskbutton = (Button)findViewById(R.id.sencond_single_task_button);
    }

}
