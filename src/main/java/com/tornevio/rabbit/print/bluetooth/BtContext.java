package com.tornevio.rabbit.print.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.widget.Toast;

import com.example.printlibrary.utils.LogUtils;
import com.tornevio.rabbit.print.PrintTUtil.PrintScranData;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.event.PrintLoadingEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's printer: its connection (getService()), printing of pages and test commands. Jobs
 * are sent one after another on a thread of their own.
 */
public class BtContext {
    /** Dots across the print head. */
    public static final int PRINTER_WIDTH = 576;
    /** The dpi at which the head has PRINTER_WIDTH dots (118.11 dots a cm, as the banner uses). */
    private static final int PRINTER_DPI = 300;

    private static BtContext mInstance;

    private final BtService service = new BtService();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public static synchronized BtContext getmInstance() {
        if (mInstance == null) {
            mInstance = new BtContext();
        }
        return mInstance;
    }

    public BtService getService() {
        return service;
    }

    /** Connects to the printer; the handler (may be null) gets the states of this attempt. */
    public void btconnect(BluetoothDevice device, Handler handler) {
        service.connect(device, handler);
    }

    /**
     * Prints the bitmap scaled to the printer's width, then posts PrintLoadingEvent. The width is
     * PRINTER_WIDTH, or the same head width in dots at the dpi the bound printer gave.
     */
    public void MyPrinter(final Bitmap bitmap, int type) {
        int dpi = PrintScranData.getinstance().getmPrintInfoBean().getDpi();
        final int width = dpi > 0 ? PRINTER_WIDTH * dpi / PRINTER_DPI : PRINTER_WIDTH;
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    service.write(raster(bitmap, width));
                } catch (IOException e) {
                    LogUtils.d("print " + e);
                }
                EventBus.getDefault().post(new PrintLoadingEvent());
            }
        });
    }

    /** Sends the bytes written in hex (such as "1D6739") and shows the printer's reply. */
    public void TESTreadmessage(Context context, String hex) {
        if (service.getState() != BtService.STATE_CONNECTED) {
            Toast.makeText(context, context.getString(R.string.bluetooth_t9), Toast.LENGTH_SHORT).show();
            return;
        }
        final byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        service.replyContext = context;
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    service.write(data);
                } catch (IOException e) {
                    LogUtils.d("test " + e);
                }
            }
        });
    }

    /**
     * ESC/POS "GS v 0" raster image of the bitmap at the given width: one bit a dot, set for a
     * dark dot, lines top to bottom.
     */
    static byte[] raster(Bitmap bitmap, int width) {
        int height = Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int lineBytes = (width + 7) / 8;
        byte[] data = new byte[8 + lineBytes * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0;
        data[4] = (byte) lineBytes;
        data[5] = (byte) (lineBytes >> 8);
        data[6] = (byte) height;
        data[7] = (byte) (height >> 8);
        int[] line = new int[width];
        for (int y = 0; y < height; y++) {
            scaled.getPixels(line, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = line[x];
                int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (gray < 128) {
                    data[8 + y * lineBytes + x / 8] |= 0x80 >> (x % 8);
                }
            }
        }
        return data;
    }
}
