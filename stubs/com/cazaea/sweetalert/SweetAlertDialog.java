/*
 * Stand-in for SweetAlertDialog (no served package): a plain dialog with a title; type 5
 * (PROGRESS_TYPE) shows a spinner beside it. Only the members the app calls.
 */
package com.cazaea.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int PROGRESS_TYPE = 5;

    private final TextView titleView;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        if (alertType == PROGRESS_TYPE) {
            layout.addView(new ProgressBar(context));
        }
        titleView = new TextView(context);
        titleView.setPadding(pad, 0, 0, 0);
        layout.addView(titleView);
        setContentView(layout);
        setCancelable(false);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }
}
