/*
 * Shows the image file named in the launch intent and sends it to the Bluetooth printer when the
 * print button is pressed. initUI decodes the file once into bitmap, and the print click reuses
 * that bitmap along with type. A loading dialog shows while a print runs and closes when a
 * PrintLoadingEvent arrives over EventBus. This is why the activity registers in initUI and
 * unregisters in onDestroy.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bluetooth.BtContext;
import com.tornevio.rabbit.print.bluetooth.BtService;
import com.tornevio.rabbit.print.bluetooth.SettingBTActivity;
import com.tornevio.rabbit.print.event.PrintLoadingEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Preview and print of a saved page: extra imagePath, optional width and height (the page's
 * size, kept in proportion on screen) and type (handed to the printer).
 */
public class PreviewActivity extends MyBaseNoSwipeBackActivity {
    ImageView previewIv;
    Bitmap bitmap;
    int type;
    QMUITipDialog dialog;

    @Override
    public int getLayout() {
        return R.layout.activity_preview;
    }

    @Override
    public void initUI() {
        setMyTitle(getString(R.string.preview));
        EventBus.getDefault().register(this);
        dialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        // A touch outside closes the loading dialog, so the screen is not stuck if no
        // PrintLoadingEvent comes.
        dialog.setCanceledOnTouchOutside(true);

        previewIv = findViewById(R.id.preview_iv);
        Intent intent = getIntent();
        bitmap = BitmapFactory.decodeFile(intent.getStringExtra("imagePath"));
        type = intent.getIntExtra("type", 0);
        int width = intent.getIntExtra("width", 0);
        int height = intent.getIntExtra("height", 0);
        if (width > 0 && height > 0) {
            // The view's height follows the page's ratio at the screen's width. A 384 x 600 page
            // on a screen 1080 pixels wide gets 1080 * 600 / 384 = 1687 pixels. Unless both sizes
            // are given, the layout's own height stays.
            previewIv.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * height / width;
        }
        previewIv.setImageBitmap(bitmap);

        showDayin(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // decodeFile gives null when the file is missing or unreadable, and then the
                // button does nothing.
                if (bitmap == null) {
                    return;
                }
                // Printing needs a connected service. Otherwise the user gets a toast and is sent
                // to the Bluetooth settings screen.
                if (BtContext.getmInstance().getService().getState() != BtService.STATE_CONNECTED) {
                    toastShort(getString(R.string.bluetooth_t9));
                    startActivity(new Intent(PreviewActivity.this, SettingBTActivity.class));
                    return;
                }
                dialog.show();
                BtContext.getmInstance().MyPrinter(bitmap, type);
            }
        });
    }

    @Override
    public void regUIEvent() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrintLoadingEvent event) {
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
