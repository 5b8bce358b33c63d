/*
 * Non-cancelable progress dialog set up entirely in its constructors: each one applies the
 * lottie_Progress style, loads progress_custom, keeps the message view, and centers the window
 * with a light dim. setMessage afterwards only replaces that view's text.
 */
package android.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.tencent.tws.sharelib.R;

/**
 * @hide
 */
public class TwsLottieProgressDialog extends Dialog{
    private TextView mMsgTextView;

    public TwsLottieProgressDialog(Context context) {
        super(context, R.style.lottie_Progress);
        setUpViews();
    }

    public TwsLottieProgressDialog(Context context, int theme) {
        super(context, R.style.lottie_Progress);
        setUpViews();
    }

    public void setMessage(CharSequence message){
        if (mMsgTextView == null) {
            // Reached when the layout had no lottie_message view, since findViewById then returned
            // null.
            throw new IllegalStateException();
        }

        mMsgTextView.setText(message);
    }

    private void setUpViews(){
        setContentView(R.layout.progress_custom);
        mMsgTextView = (TextView) findViewById(R.id.lottie_message);

        // The back key cannot cancel it; the owner must dismiss it.
        setCancelable(false);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Gravity and dim are set on the same attributes object, then written back together.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        getWindow().setAttributes(lp);
    }
}
