/*
 * Checks that a printer bean stored through the shared PrintScranData instance is seen by a newly
 * built PrintScranData, and that after clearData a later instance loads no address.
 */
package com.tornevio.rabbit.print.PrintTUtil;

import com.tornevio.rabbit.print.bean.PrintLoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PrintScranDataTest {

    @Test
    public void beanOutlivesAFreshLoadAndClearEmptiesIt() {
        PrintLoginBean bean = new PrintLoginBean();
        bean.setBTAddress("00:11:22:33:44:55");
        bean.setDpi(203);
        PrintScranData.getinstance().setPrintInfoBean(bean);

        // A separate instance has to load the stored bean rather than share the one set above.
        PrintScranData fresh = new PrintScranData();
        assertEquals("00:11:22:33:44:55", fresh.getmPrintInfoBean().getBTAddress());
        assertEquals(203, fresh.getmPrintInfoBean().getDpi());

        fresh.clearData();
        // After clearing, a fresh load still yields a bean, but its address is null.
        assertNull(new PrintScranData().getmPrintInfoBean().getBTAddress());
    }
}
