/*
 * Shows a text box with Cancel and OK, and on OK passes the typed code to the callback given in
 * the constructor. Cancel only closes the dialog.
 */
package com.tornevio.rabbit.print.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tornevio.rabbit.print.R;

/**
 * Asks for the text of a QR code and hands it back on OK.
 */
public class DialogInputCode extends Dialog {

    /**
     * Receives the text on OK; it is never called from Cancel or from an empty entry.
     */
    private final backString callback;

    public DialogInputCode(Context context, backString callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_code);
        final EditText code = findViewById(R.id.et_code);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = code.getText().toString();
                // Empty text keeps the dialog open; the text is not trimmed, so spaces alone still
                // count as a code.
                if (text.isEmpty()) {
                    return;
                }
                // Closes the dialog before handing the text on, so the callback runs with the
                // dialog already dismissed.
                dismiss();
                callback.backResult(text);
            }
        });
    }

    public interface backString {
        void backResult(String code);
    }
}
