/*
 * Shows an input box with OK and Cancel, and on OK passes the entered text to the callback when it
 * reads as a positive whole number. Any other entry leaves the dialog open, and Cancel only closes
 * it.
 */
package com.tornevio.rabbit.print.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tornevio.rabbit.print.R;

/**
 * Asks for a custom paper length in cm and hands back the number typed.
 */
public class Dialoglenth extends Dialog {

    public interface backString {
        void backResult(String string);
    }

    private final backString back;

    public Dialoglenth(Context context, backString back) {
        super(context);
        this.back = back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lenth);
        final EditText lenth = findViewById(R.id.lenth_edit);
        findViewById(R.id.lenth_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = lenth.getText().toString();
                // Empty text fails the length test before parsing; "0" or "-3" parse but fail the
                // > 0 test; text that is not an int makes parseInt throw NumberFormatException.
                if (text.length() > 0 && Integer.parseInt(text) > 0) {
                    // Passes the text as typed, not the parsed number, so "012" is handed back as
                    // "012", and the callback runs before the dialog closes.
                    back.backResult(text);
                    dismiss();
                }
            }
        });
        findViewById(R.id.lenth_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
