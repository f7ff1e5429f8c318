package com.tornevio.rabbit.print.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.tornevio.rabbit.print.PrintTUtil.PrintScranData;
import com.tornevio.rabbit.print.ServerRule;

import org.junit.rules.ExternalResource;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the printer: a device on Robolectric's shadowed Bluetooth whose socket the test reads
 * (what the app sent) and feeds (the printer's replies).
 */
public class PrinterRule extends ExternalResource {
    public BluetoothDevice device;
    private BluetoothSocket bluetoothSocket;
    private ShadowBluetoothSocket socket;

    @Override
    protected void before() throws Throwable {
        ServerRule.enableClicks();
        PrintScranData.getinstance().clearData();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Printer");
        // the shadowed device hands every caller the same socket
        bluetoothSocket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        socket = Shadow.extract(bluetoothSocket);
    }

    @Override
    protected void after() {
        BtContext.getmInstance().getService().stop();
    }

    public void connect() throws Exception {
        BtContext.getmInstance().btconnect(device, null);
        ServerRule.await(() -> BtContext.getmInstance().getService().getState() == BtService.STATE_CONNECTED);
    }

    /** The printer refuses the next connection. */
    public void refuse() {
        try {
            bluetoothSocket.close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Reads what the app sent, failing after ten seconds without it. */
    public byte[] read(int count) throws IOException, InterruptedException {
        InputStream sink = socket.getOutputStreamSink();
        byte[] data = new byte[count];
        long end = System.currentTimeMillis() + 10000;
        int got = 0;
        while (got < count) {
            synchronized (sink) {
                // the app's writer waits on the pipe for room; wake it as the pipe's own reads do
                sink.notifyAll();
                if (sink.available() > 0) {
                    got += sink.read(data, got, count - got);
                } else if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the printer got " + got + " of " + count + " bytes");
                } else {
                    sink.wait(5);
                }
            }
        }
        return data;
    }

    /** Reads one GS v 0 raster; returns its bytes a line, its lines and its dots. */
    public Raster readRaster() throws IOException, InterruptedException {
        byte[] head = read(8);
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0}, new byte[]{head[0], head[1], head[2], head[3]});
        Raster raster = new Raster();
        raster.lineBytes = (head[4] & 0xFF) | (head[5] & 0xFF) << 8;
        raster.lines = (head[6] & 0xFF) | (head[7] & 0xFF) << 8;
        raster.data = read(raster.lineBytes * raster.lines);
        return raster;
    }

    public int sentBytes() throws IOException {
        return socket.getOutputStreamSink().available();
    }

    public void reply(String text) throws IOException {
        OutputStream feeder = socket.getInputStreamFeeder();
        feeder.write(text.getBytes());
        feeder.flush();
    }

    /** The printer goes away: the app's reads come to an end. */
    public void hangUp() throws IOException {
        socket.getInputStreamFeeder().close();
    }

    public static class Raster {
        public int lineBytes;
        public int lines;
        public byte[] data;
    }
}
