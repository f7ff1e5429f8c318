/*
 * Stand-in for QMUI 1.x's QMUITipDialog (the served QMUI needs androidx): a small dialog that
 * shows a spinner for ICON_TYPE_LOADING. Only the members the app calls.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;

        private final Context context;
        private int iconType;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            if (iconType == ICON_TYPE_LOADING) {
                dialog.setContentView(new ProgressBar(context));
            }
            return dialog;
        }
    }
}
