/*
 * Tests QuestioninfoActivity's print settings and print button, using a WebView shadow that lays
 * out like a plain View and reports a chosen page height. The question and answer toggles and the
 * font buttons send JavaScript to the page, and the tests read each script back as the web view's
 * last loaded URL. Printing saves the page and opens PreviewActivity, but only once the page has a
 * height. Each test gets a fresh activity as a field, and the static contentHeight is reset before
 * each test.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.tornevio.rabbit.print.ServerRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = QuestioninfoActivityTest.PageWebView.class)
public class QuestioninfoActivityTest {

    /** A web engine's size and page height, which the shadowed WebView does not have. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * The real WebView is kept so that View's own methods can be called on it.
         */
        @RealObject
        WebView real;

        @Implementation
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Runs View's own onMeasure on the real object, so the web view is sized from its
            // measure specs like any other view.
            Shadow.directlyOn(real, View.class, "onMeasure", ClassParameter.from(int.class, widthMeasureSpec),
                    ClassParameter.from(int.class, heightMeasureSpec));
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // View's own setFrame runs here as well, so layout gives the web view real bounds.
            return Shadow.directlyOn(real, View.class, "setFrame", ClassParameter.from(int.class, left),
                    ClassParameter.from(int.class, top), ClassParameter.from(int.class, right), ClassParameter.from(int.class, bottom));
        }

        /**
         * Static, so every shadow instance shares it. A value of 0 makes the page look unloaded.
         */
        static int contentHeight;

        @Implementation
        protected int getContentHeight() {
            return contentHeight;
        }

        @Implementation
        protected float getScale() {
            // With a scale of 1, the page's drawn height equals its content height.
            return 1f;
        }
    }

    QuestioninfoActivity activity = Robolectric.buildActivity(QuestioninfoActivity.class,
            new Intent().putExtra("url", "https://example.com/files/question/pages/101.html")).setup().get();

    @Before
    public void enableClicks() throws ReflectiveOperationException {
        PageWebView.contentHeight = 900;
        ServerRule.enableClicks();
    }

    /** A click, then the main looper's queue (where ButterKnife lets the next click through). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String lastScript() {
        // Scripts reach the page as loaded javascript: URLs, so the last loaded URL is the last
        // script sent.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void questionAndAnswerAreNeverBothHidden() {
        // Opens the print settings panel that holds the toggles.
        activity.printset.performClick();
        assertTrue(activity.layoutprintset.isShown());
        tap(activity.questionCb);
        assertEquals("javascript:onhidequestion();", lastScript());
        // Hiding the answer while the question is hidden is not allowed. The question comes back
        // selected, and the answer is hidden instead.
        tap(activity.answerCb);
        assertTrue(activity.questionCb.isSelected());
        assertFalse(activity.answerCb.isSelected());
        assertEquals("javascript:onhideanswer();", lastScript());
        // Hiding the question now flips the choice back, leaving the answer shown.
        tap(activity.questionCb);
        assertFalse(activity.questionCb.isSelected());
        assertTrue(activity.answerCb.isSelected());
        tap(activity.questionCb);
        assertEquals("javascript:onshowquestion();", lastScript());
        // Showing the question again leaves both toggles selected.
        assertTrue(activity.questionCb.isSelected() && activity.answerCb.isSelected());
    }

    @Test
    public void fontSizeStaysWithinOneToTen() {
        // Twelve taps is two more than the range, which checks the cap at 10.
        for (int i = 0; i < 12; i++) {
            activity.textup.performClick();
        }
        assertEquals("10", activity.textsize.getText().toString());
        assertEquals(10, activity.musicSeekBar.getProgress());
        // At step 10 the script receives 15 dp, converted to pixels for the screen's density.
        assertEquals("javascript:onresultFont(" + ScreenUtils.dip2px(activity, 15) + ");", lastScript());
        for (int i = 0; i < 12; i++) {
            activity.textdown.performClick();
        }
        assertEquals("1", activity.textsize.getText().toString());
        assertEquals(1, activity.musicSeekBar.getProgress());
        // At step 1 the script receives 6 dp, converted the same way.
        assertEquals("javascript:onresultFont(" + ScreenUtils.dip2px(activity, 6) + ");", lastScript());
    }

    @Test
    public void printSavesThePageAndOpensThePreview() {
        tap(activity.printshow);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The preview receives the path of the file the page was saved to, and that file exists.
        assertTrue(new File(intent.getStringExtra("imagePath")).isFile());
    }

    @Test
    public void printBeforeThePageHasLoadedOpensNothing() {
        // A zero content height makes the page look unloaded, so print does nothing.
        PageWebView.contentHeight = 0;
        tap(activity.printshow);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
