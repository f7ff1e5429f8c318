/*
 * Wraps an AlertDialog that shows a message with OK and Cancel; only OK calls back, always with
 * the string "ok".
 */
package com.tornevio.rabbit.print.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks to confirm; OK hands "ok" back.
 */
public class DialogTipsDIY {

    public interface backString {
        void backResult(String string);
    }

    private final AlertDialog dialog;

    /**
     * The title argument is shown as the dialog's message body, not as its title bar.
     */
    public DialogTipsDIY(Context context, String title, final backString back) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The constant "ok" is the only value passed back; Cancel has no listener
                        // and calls nothing.
                        back.backResult("ok");
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
