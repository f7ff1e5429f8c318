/*
 * Tests the Bluetooth settings screen along two paths. Picking a bonded device connects it, keeps
 * its address and name in DeviceData, and finishes the screen with RESULT_OK. Picking a discovered
 * device that refuses the connection shows the failure toast, keeps the screen open, leaves the
 * service at STATE_NONE and keeps nothing. PrinterRule supplies the shadowed device, and
 * ServerRule.await waits for results that arrive from connection work.
 */
package com.tornevio.rabbit.print.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.bean.DeviceData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingBTActivityTest {
    @Rule
    public PrinterRule printer = new PrinterRule();

    @Test
    public void connectsAPairedPrinterKeepsItAndReturnsOk() throws Exception {
        // DeviceData is a shared instance; clearing it first means the entry checked below comes
        // from this click only.
        DeviceData.getInstance().clear();
        // Reporting the printer as bonded makes it the single row of the paired list.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer.device));
        final SettingBTActivity activity = Robolectric.buildActivity(SettingBTActivity.class).setup().get();
        ListView paired = activity.findViewById(R.id.bt_paired);
        assertEquals(1, paired.getCount());

        paired.performItemClick(null, 0, 0);
        // The screen finishes only after the click has been handled, so waiting for it also covers
        // the connection attempt.
        ServerRule.await(activity::isFinishing);
        assertEquals(BtService.STATE_CONNECTED, BtContext.getmInstance().getService().getState());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("00:11:22:33:44:55", new DeviceData().getmDeviceList().get(0).getAddress());
        assertEquals("Printer", new DeviceData().getmDeviceList().get(0).getName());
    }

    @Test
    public void listsFoundDevicesAndSaysWhenConnectingFails() throws Exception {
        final SettingBTActivity activity = Robolectric.buildActivity(SettingBTActivity.class).setup().get();
        // Opening the screen starts discovery, and the found list is filled from ACTION_FOUND
        // broadcasts like the one sent next.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer.device));
        ServerRule.await(() -> ((ListView) activity.findViewById(R.id.bt_found)).getCount() == 1);

        // refuse() closes the rule's socket before the click, so the connect attempt fails and the
        // failure path runs.
        printer.refuse();
        ((ListView) activity.findViewById(R.id.bt_found)).performItemClick(null, 0, 0);
        ServerRule.await(() -> activity.getString(R.string.bt_connect_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(BtService.STATE_NONE, BtContext.getmInstance().getService().getState());
        assertTrue(new DeviceData().getmDeviceList().isEmpty());
    }
}
