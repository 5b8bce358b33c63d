/*
 * Dialog showing the progress_custom layout with an optional message line. The static show()
 * builds, styles and shows it in one call, hiding the message view when the text is null or empty;
 * setMessage can later reveal and fill that view. setMessage relies on the content view already
 * holding lottie_message, as show() arranges.
 */
package android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tencent.tws.sharelib.R;

/**
 * @hide
 */
public class TwsLottieDialog extends Dialog{
    public TwsLottieDialog(Context context) {
        super(context);
    }

    public TwsLottieDialog(Context context, int theme) {
        super(context, theme);
    }


    // Focus changes are deliberately ignored.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void setMessage(CharSequence message){
        // Null or empty text is ignored: the earlier text and visibility stay, so this cannot hide
        // the line again.
        if (message != null && message.length() > 0) {
            findViewById(R.id.lottie_message).setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.lottie_message);
            textView.setText(message);
            textView.invalidate();
        }
    }

    public static TwsLottieDialog show(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // The lottie_Progress style is always applied through the theme constructor.
        TwsLottieDialog dialog = new TwsLottieDialog(context, R.style.lottie_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        // GONE rather than INVISIBLE, so the empty line takes no layout space.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.lottie_message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.lottie_message);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // The live attributes object gets the gravity and then the dim amount, and setAttributes
        // pushes both to the window.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // On the 0 (no dimming) to 1 (opaque) scale, 0.2 dims the content behind only lightly.
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }
}
