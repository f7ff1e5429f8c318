/*
 * Tests banner printing with a connected PrinterRule. The chosen paper length decides how many
 * raster lines are sent, and a custom length typed in centimetres is used the same way. An empty
 * text sends no raster at all. Each test connects before the screen is built, then reads the
 * raster header and data from the printer's side of the socket.
 */
package com.tornevio.rabbit.print.index;

import android.widget.EditText;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bluetooth.BtContext;
import com.tornevio.rabbit.print.bluetooth.PrinterRule;
import com.tornevio.rabbit.print.dialogs.Dialoglenth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EditBannerActivityTest {
    @Rule
    public PrinterRule printer = new PrinterRule();

    private EditBannerActivity banner(String text) throws Exception {
        printer.connect();
        EditBannerActivity activity = Robolectric.buildActivity(EditBannerActivity.class).setup().get();
        activity.editTv.setText(text);
        return activity;
    }

    @Test
    public void printsTheTextAlongThePaperLengthChosen() throws Exception {
        EditBannerActivity activity = banner("Happy birthday");
        activity.cb_a5.performClick();
        activity.findViewById(R.id.base_dayin).performClick();
        PrinterRule.Raster raster = printer.readRaster();
        // Each raster line is the printer width in dots, packed eight dots to a byte.
        assertEquals(BtContext.PRINTER_WIDTH / 8, raster.lineBytes);
        // Lines are centimetres times 118.11 dots, truncated; the A5 choice gives 14 cm, so (int)
        // (14 * 118.11) = 1653.
        assertEquals((int) (14 * 118.11), raster.lines);
    }

    @Test
    public void aCustomLengthIsTypedInCentimetres() throws Exception {
        EditBannerActivity activity = banner("Welcome");
        activity.cb_zidingyi.performClick();
        Dialoglenth dialog = (Dialoglenth) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lenth_edit)).setText("30");
        dialog.findViewById(R.id.lenth_ok).performClick();
        assertEquals("30cm", activity.cb_zidingyi.getText().toString());

        activity.findViewById(R.id.base_dayin).performClick();
        // A 30 cm length gives (int) (30 * 118.11) = 3543 lines.
        assertEquals((int) (30 * 118.11), printer.readRaster().lines);
    }

    @Test
    public void anEmptyTextPrintsNothing() throws Exception {
        EditBannerActivity activity = banner("Gone");
        // The text is cleared after connecting and setup, so the print button sees an empty field.
        activity.editTv.setText("");
        activity.findViewById(R.id.base_dayin).performClick();
        // jobs go out in order: the next bytes are this command's, no banner before them
        BtContext.getmInstance().TESTreadmessage(activity, "1B40");
        // Reading exactly two bytes passes only if the queued 1B 40 command is the first thing on
        // the wire.
        assertArrayEquals(new byte[]{0x1B, 0x40}, printer.read(2));
    }
}
