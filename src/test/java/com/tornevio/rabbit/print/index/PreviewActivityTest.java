/*
 * Drives PreviewActivity's print button against a PrinterRule and checks the raster the printer
 * receives. page writes a PNG that is black on top and white below, and passes its path and size
 * to the screen; print builds the screen and clicks print. With a connected printer, the page is
 * scaled to the printer's width and sent as raster lines while a wait dialog shows. Without a
 * printer, a toast appears, the Bluetooth settings screen opens and no bytes are sent. Native
 * graphics mode lets the bitmaps really hold, draw and compress pixels.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tornevio.rabbit.print.PrintTUtil.PrintScranData;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.bean.PrintLoginBean;
import com.tornevio.rabbit.print.bluetooth.BtContext;
import com.tornevio.rabbit.print.bluetooth.PrinterRule;
import com.tornevio.rabbit.print.bluetooth.SettingBTActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {
    @Rule
    public PrinterRule printer = new PrinterRule();

    /** A saved page: its upper half black, its lower half white. */
    private Intent page(int width, int height) throws Exception {
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        // The rectangle's bottom edge is exclusive. For example, height 40 gives rows 0 to 19
        // black and rows 20 to 39 white.
        new Canvas(page).drawRect(0, 0, width, height / 2, black);
        // The file name is always the same, so each call overwrites the previous page.
        File file = new File(AppContext.getApp().APP_PATH, "page.png");
        FileOutputStream out = new FileOutputStream(file);
        page.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // width and height are the page's own pixel size, not the printer's. The scaling checked
        // in the second test works from them.
        return new Intent(AppContext.getInstance(), PreviewActivity.class).putExtra("imagePath", file.getPath())
                .putExtra("width", width).putExtra("height", height).putExtra("type", 1);
    }

    private PreviewActivity print(Intent page) {
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, page).setup().get();
        activity.findViewById(R.id.base_dayin).performClick();
        return activity;
    }

    @Test
    public void printsThePageAsRasterLinesAndClosesTheWaitWhenDone() throws Exception {
        printer.connect();
        final PreviewActivity activity = print(page(BtContext.PRINTER_WIDTH, 40));
        // The wait dialog is already up right after the click, before the raster has been read.
        assertTrue(activity.dialog.isShowing());

        PrinterRule.Raster raster = printer.readRaster();
        // Each dot takes one bit, so a line takes PRINTER_WIDTH / 8 bytes.
        assertEquals(BtContext.PRINTER_WIDTH / 8, raster.lineBytes);
        assertEquals(40, raster.lines);
        // Black dots are set bits. The first byte is eight dots of the black top row, so it is
        // 0xFF. The last byte comes from the white bottom row, so it is 0.
        assertEquals((byte) 0xFF, raster.data[0]);
        assertEquals(0, raster.data[raster.data.length - 1]);
        // The dialog closes on its own once printing ends, so the test waits for it instead of
        // asserting at once.
        ServerRule.await(() -> !activity.dialog.isShowing());
    }

    @Test
    public void scalesThePageToThePrinterWidthAtItsDpi() throws Exception {
        printer.connect();
        // At the default resolution, a 288×20 page fills the printer width and its 20 rows become
        // 40 lines.
        print(page(288, 20));
        PrinterRule.Raster raster = printer.readRaster();
        assertEquals(BtContext.PRINTER_WIDTH / 8, raster.lineBytes);
        assertEquals(40, raster.lines);

        PrintLoginBean bean = new PrintLoginBean();
        // A 203 dpi value in the sign-in data changes the result for the same 288×20 page to 49
        // bytes per line and 27 lines.
        bean.setDpi(203);
        PrintScranData.getinstance().setPrintInfoBean(bean);
        print(page(288, 20));
        raster = printer.readRaster();
        // The setting is cleared before the asserts run, so a failed assert cannot leave 203 dpi
        // behind for later tests.
        PrintScranData.getinstance().clearData();
        assertEquals(49, raster.lineBytes);
        assertEquals(27, raster.lines);
    }

    @Test
    public void withoutAPrinterSaysSoAndOpensThePrinterSettings() throws Exception {
        // connect() is not called here, so no printer is connected.
        PreviewActivity activity = print(page(BtContext.PRINTER_WIDTH, 40));
        assertEquals(activity.getString(R.string.bluetooth_t9), ShadowToast.getTextOfLatestToast());
        assertEquals(SettingBTActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Zero bytes shows that nothing was sent before the screen gave up.
        assertEquals(0, printer.sentBytes());
    }
}
