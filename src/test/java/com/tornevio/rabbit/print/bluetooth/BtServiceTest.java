/*
 * Checks that battery replies from the printer reach EventBus subscribers as visible battery
 * events. It also checks that the end of the printer's input posts a hidden event and returns the
 * service to STATE_NONE. The test registers a collecting subscriber, drives the printer through
 * PrinterRule, and waits with ServerRule.await until the list reaches each expected size.
 */
package com.tornevio.rabbit.print.bluetooth;

import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.event.BatteryEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BtServiceTest {
    @Rule
    public PrinterRule printer = new PrinterRule();

    public static class Battery {
        /**
         * A copy-on-write list, because events may be added on the posting thread while the test
         * thread reads the size and elements.
         */
        final List<BatteryEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(BatteryEvent event) {
            events.add(event);
        }
    }

    @Test
    public void batteryRepliesShowAndAPrinterGoneHidesThem() throws Exception {
        final Battery battery = new Battery();
        EventBus.getDefault().register(battery);
        try {
            printer.connect();
            printer.reply("7800mv");
            ServerRule.await(() -> battery.events.size() == 1);
            assertTrue(battery.events.get(0).getVisible());
            assertEquals("7800mv", battery.events.get(0).getBattery());

            // Closing the printer's feeder ends the app's reads, which should post a second
            // battery event that hides the reading.
            printer.hangUp();
            ServerRule.await(() -> battery.events.size() == 2);
            assertFalse(battery.events.get(1).getVisible());
            assertEquals(BtService.STATE_NONE, BtContext.getmInstance().getService().getState());
        } finally {
            // Unregistering in finally keeps this subscriber off the shared default bus for later
            // tests, even when an assertion fails.
            EventBus.getDefault().unregister(battery);
        }
    }
}
