/*
 * Builds an alert dialog around a date picker inflated from date_list_layout, and keeps that
 * picker so the chosen date can be read after the done view closes the dialog. Each
 * getWeightDialog call inflates a fresh view and replaces both stored references.
 */
package android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.DatePicker;
import com.tencent.tws.sharelib.R;

/**
 * @hide
 */
public class TwsDateListDialog {

    private AlertDialog mDialog;
    private DatePicker mDatePicker;

    private AlertDialog createDialog(Context context, View customView) {
        AlertDialog dialog = new AlertDialog(context, true);
        // Zero spacing on all four sides of the custom view.
        dialog.setView(customView,0,0,0,0);

        // The back key and outside touches cannot close it, so closing is left to the done view or
        // the caller.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // FLAG_NOT_FOCUSABLE stops the window from taking input focus.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        return dialog;
    }

    /**
     * The dialog comes back unshown; the caller calls show().
     */
    public AlertDialog getWeightDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = inflater.inflate(R.layout.date_list_layout, null);
        mDatePicker = (DatePicker) customView
                .findViewById(R.id.data_pick_action);

        mDialog = createDialog(context, customView);

        View done = customView.findViewById(R.id.done_date_list);
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing does not clear mDatePicker, so the picked date stays readable
                // afterwards.
                mDialog.dismiss();
            }

        });
        return mDialog;
    }

    /**
     * Returns null until getWeightDialog has run.
     */
    public DatePicker getCurrentPick(){
        if(mDatePicker == null){
            return null;
        }
        return mDatePicker;
    }
}
