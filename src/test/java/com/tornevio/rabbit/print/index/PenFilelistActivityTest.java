/*
 * Checks where PenFilelistActivity sends intents shared from other apps. A text share reaches
 * PenBannerActivity with the text, a PDF share reaches pdfActivity with its path, and a start with
 * no action opens nothing. share first checks that the manifest resolves the shared intent to this
 * activity, then builds the activity from an explicit copy of that intent so its extras arrive
 * unchanged. One test also checks that a destroyed PenBannerActivity leaves EventBus.
 */
package com.tornevio.rabbit.print.index;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PenFilelistActivityTest {

    /** Starts the screen as another app's shared intent reaches it. */
    private PenFilelistActivity share(Intent shared) {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving through the package manager checks the manifest's intent filter. The explicit
        // copy below skips resolution, so it could not prove the filter on its own.
        assertEquals(PenFilelistActivity.class.getName(),
                app.getPackageManager().resolveActivity(shared, 0).activityInfo.name);
        return Robolectric.buildActivity(PenFilelistActivity.class,
                new Intent(shared).setClass(app, PenFilelistActivity.class)).setup().get();
    }

    @Test
    public void sharedTextOpensTheBannerPreviewWithIt() {
        // Whatever onCreate started during setup is what gets returned here. If nothing was
        // started, the result is null and getComponent fails.
        Intent opened = shadowOf(share(new Intent("com.readboy.printer.text").putExtra("text", "Line one")))
                .getNextStartedActivity();
        assertEquals(PenBannerActivity.class.getName(), opened.getComponent().getClassName());
        // The preview is built from the exact intent the list screen started, so the check covers
        // the extra's key as well as its value.
        PenBannerActivity preview = Robolectric.buildActivity(PenBannerActivity.class, opened).setup().get();
        assertEquals("Line one", preview.sxtextTv.getText().toString());
    }

    @Test
    public void aClosedBannerPreviewLeavesTheEventBus() {
        ActivityController<PenBannerActivity> preview = Robolectric.buildActivity(PenBannerActivity.class).setup();
        preview.destroy();
        // The default bus holds its subscribers, so a screen still registered after destroy would
        // keep receiving events.
        assertFalse(EventBus.getDefault().isRegistered(preview.get()));
    }

    @Test
    public void sharedTextOnceStorageIsAllowedOpensTheBannerPreview() {
        PenFilelistActivity activity = share(new Intent("com.readboy.printer.text").putExtra("text", "Line two"));
        ShadowActivity shadow = shadowOf(activity);
        // Clears whatever setup already started, so the next intent read is only the one caused by
        // the permission answer.
        shadow.clearNextStartedActivities();
        // Reports both storage permissions as granted under request code 114, as if the user had
        // allowed them.
        activity.onRequestPermissionsResult(114,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(PenBannerActivity.class.getName(), opened.getComponent().getClassName());
        // On this path the text travels under the key textpath, not under text as it did in the
        // shared intent.
        assertEquals("Line two", opened.getStringExtra("textpath"));
    }

    @Test
    public void aSharedPdfOpensItsPages() {
        Intent opened = shadowOf(share(new Intent("com.readboy.printer.pdf").putExtra("pdf_path", "/sdcard/a.pdf")))
                .getNextStartedActivity();
        assertEquals(pdfActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/sdcard/a.pdf", opened.getStringExtra("mpath"));
    }

    @Test
    public void aStartWithoutActionOpensNothing() {
        PenFilelistActivity activity = Robolectric.buildActivity(PenFilelistActivity.class).setup().get();
        // The intent has no action, so nothing is started and the queue stays empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
