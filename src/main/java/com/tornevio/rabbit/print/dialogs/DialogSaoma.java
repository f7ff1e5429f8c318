package com.tornevio.rabbit.print.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a scanned text that is neither a printer nor a web address, and offers what can be made
 * of it.
 */
public class DialogSaoma {

    public interface BackString {
        void backResult(String result);
    }

    private static final String[] CHOICES = {"新建图标", "二维码"};

    private final AlertDialog dialog;

    public DialogSaoma(Context context, final BackString backString, String text) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(text)
                .setItems(CHOICES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        backString.backResult(CHOICES[which]);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
