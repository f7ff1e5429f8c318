/*
 * Checks that StatusUtil.isShowadvert reads the "Closeadvert" JSON preference, where a slot
 * showing 1 is shown, while a slot showing 0 or no entry is hidden, and nothing stored at all
 * shows the slot.
 */
package com.tornevio.rabbit.print.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatusUtilTest {

    @Test
    public void slotsFollowTheStoredJson() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(StatusUtil.isShowadvert(context, "home"));

        PreferenceUtil.setStringValue(context, "Closeadvert", "{\"home\":1,\"print\":0}");
        assertTrue(StatusUtil.isShowadvert(context, "home"));
        assertFalse(StatusUtil.isShowadvert(context, "print"));
        assertFalse(StatusUtil.isShowadvert(context, "missing"));
    }
}
