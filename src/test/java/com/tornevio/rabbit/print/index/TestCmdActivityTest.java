/*
 * Checks that TestCmdActivity writes raw command bytes to the printer simulated by PrinterRule,
 * and shows its reply. open connects the printer before building the screen.
 */
package com.tornevio.rabbit.print.index;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.bluetooth.PrinterRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;

@RunWith(RobolectricTestRunner.class)
public class TestCmdActivityTest {
    @Rule
    public PrinterRule printer = new PrinterRule();

    private TestCmdActivity open() throws Exception {
        printer.connect();
        return Robolectric.buildActivity(TestCmdActivity.class).setup().get();
    }

    @Test
    public void serialNumberSendsItsCommandAndShowsTheReply() throws Exception {
        open().findViewById(R.id.sn).performClick();
        // The serial-number button sends three bytes; the printer's text reply then appears as a
        // toast.
        assertArrayEquals(new byte[]{0x1D, 0x67, 0x39}, printer.read(3));
        printer.reply("SN20240001");
        ServerRule.await(() -> "SN20240001".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTypedCommandIsSent() throws Exception {
        TestCmdActivity activity = open();
        // The typed text is read as hex, two digits per byte: 1e4703 becomes 1E 47 03.
        activity.editTv.setText("1e4703");
        activity.findViewById(R.id.queding).performClick();
        assertArrayEquals(new byte[]{0x1E, 0x47, 0x03}, printer.read(3));
    }
}
