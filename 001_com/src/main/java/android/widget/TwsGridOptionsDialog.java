/*
 * Builds a share-options dialog from tws_grid_options with two tappable items and a cancel view.
 * Each item tap is passed to whichever ClickListener is set when the tap happens, so
 * setOnClickItemListener may be called before or after getAlertDialog; with none set, the taps do
 * nothing. The cancel view dismisses the dialog.
 */
package android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.sharelib.R;

/**
 * @hide
 */
public class TwsGridOptionsDialog {

    /**
     * Read on every click rather than captured when the dialog is built; may be null.
     */
    private ClickListener mOnClickListener;

    private AlertDialog createDialog(Context context, View customView) {
        AlertDialog dialog = new AlertDialog(context, true);
        dialog.setView(customView,0,0,0,0);

        // The back key and outside touches cannot close it, and FLAG_NOT_FOCUSABLE keeps the
        // window from taking input focus.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        return dialog;
    }

    /**
     * Each call inflates a new view and dialog. The dialog is returned unshown and is not stored
     * in a field, so the caller owns it.
     */
    public AlertDialog getAlertDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = inflater.inflate(R.layout.tws_grid_options, null);
        LinearLayout wechatFriend = (LinearLayout) customView.findViewById(R.id.wechat_linearlayout);
        LinearLayout weChatCircle = (LinearLayout)customView.findViewById(R.id.qq_linearlayout);

        wechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener != null){
                    mOnClickListener.onClickWechatFriendListener();
                }
            }
        });

        weChatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener != null){
                    mOnClickListener.onClickWechatCircleListener();
                }
            }
        });

        // Declared final so the anonymous cancel listener below can refer to it.
        final AlertDialog mDialog = createDialog(context, customView);

        View done = customView.findViewById(R.id.text_cancel);
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }

        });

        return mDialog;
    }

    public void setOnClickItemListener(ClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    /**
     * Callback for the two share items, invoked from view clicks on the UI thread.
     */
    public static interface ClickListener{
        public void onClickWechatFriendListener();
        public void onClickWechatCircleListener();
    }

}
