/*
 * Stand-in for the zbar QR scanner's QrManager (no served package). The camera is a device, so
 * the stand-in asks for the code's text in a dialog and hands it to the callback as a scan would.
 */
package cn.bertsir.zbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

public class QrManager {
    private static final QrManager instance = new QrManager();
    private QrConfig config = new QrConfig();

    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }

    public interface LeadTextCallBack {
        void clickOk();
    }

    public static QrManager getInstance() {
        return instance;
    }

    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    public void startScan(Activity activity, final OnScanResultCallback callback, final LeadTextCallBack leadCallback) {
        final EditText input = new EditText(activity);
        input.setHint(config.showDes ? config.desText : "");
        new AlertDialog.Builder(activity)
                .setTitle(config.titleText)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onScanSuccess(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
