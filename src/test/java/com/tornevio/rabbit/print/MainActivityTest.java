/*
 * Drives MainActivity and the screens it opens under Robolectric, against a test server and a
 * printer, each supplied by a JUnit rule that is set up before every test. Most tests begin with
 * start, which builds the activity and runs the main looper until the home fragment is attached.
 * Network answers arrive off the main thread, so waits go through ServerRule.await, which idles
 * the main looper until a condition holds or ten seconds pass. A scan is acted out by typing a
 * code into the dialog that the scan button shows.
 */
package com.tornevio.rabbit.print;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.qfxl.view.banner.Banner;
import com.tornevio.rabbit.print.PrintTUtil.PrintScranData;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.bean.PrintLoginBean;
import com.tornevio.rabbit.print.bluetooth.BtContext;
import com.tornevio.rabbit.print.bluetooth.BtService;
import com.tornevio.rabbit.print.bluetooth.PrinterRule;
import com.tornevio.rabbit.print.index.LBaseActivity;
import com.tornevio.rabbit.print.index.UnregisterActivity;
import com.tornevio.rabbit.print.utils.RequestData;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.event.BatteryEvent;
import com.tornevio.rabbit.print.index.EditBannerActivity;
import com.tornevio.rabbit.print.index.GraphicEditorActivity;
import com.tornevio.rabbit.print.index.HistoricalNoteActivity;
import com.tornevio.rabbit.print.index.KanjiPostActivity;
import com.tornevio.rabbit.print.index.NetMaterialActivity;
import com.tornevio.rabbit.print.index.BoardActivity;
import com.tornevio.rabbit.print.index.PenFilelistActivity;
import com.tornevio.rabbit.print.index.QuestionActivity;
import com.tornevio.rabbit.print.index.QuestionCollectActivity;
import com.tornevio.rabbit.print.index.SoundRecordingActivity;
import com.tornevio.rabbit.print.index.TagActivity;
import com.tornevio.rabbit.print.index.TextExtractionActivity;
import com.tornevio.rabbit.print.index.TiyanActivity;
import com.tornevio.rabbit.print.index.TranslateActivity;
import com.tornevio.rabbit.print.index.WebPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import cn.briroza.xframework.databinding.AdapterItemBinding;
import okhttp3.Request;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode draws real pixels, which the picture of the home screen below depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The server rule starts a new server and forgets any token kept by an earlier test.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    @Rule
    public PrinterRule printer = new PrinterRule();

    /** Starts the program as a user would: sign-in, then the home screen. */
    static MainActivity start() throws Exception {
        // setup takes the activity through create, start, resume and visible; sign-in finishes
        // later, which is why the wait follows.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_home) != null);
        return activity;
    }

    @Test
    public void startSignsInShowsBannersAndEveryTileOpensItsScreen() throws Exception {
        MainActivity activity = start();
        // A non-empty token shows that the sign-in at start reached the server and that its answer
        // was kept.
        assertFalse(AppLoginData.getinstance().getmLoginInfoBean().getToken().isEmpty());
        final ViewPager pager = ((Banner) activity.findViewById(R.id.banner)).getViewPager();
        ServerRule.await(() -> pager.getAdapter() != null);
        // Expects two banner pages from the server's answer.
        assertEquals(2, pager.getAdapter().getCount());
        // the banner's pictures come from the server; the tile pictures keep their aspect ratio
        ServerRule.await(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        ImageView souti = activity.findViewById(R.id.newsouti);
        // Compares with a tolerance of 1 against half the width in integer division. For example,
        // a width of 301 gives 150, so heights from 149 to 151 pass.
        assertEquals(souti.getWidth() / 2, souti.getHeight(), 1);

        // The home screen as a picture, for the README's start command.
        View root = activity.getWindow().getDecorView();
        // Layout has already run during setup, so the decor view has a real size; a zero size
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the test's working directory, and the folder must exist for the
        // stream to open.
        try (FileOutputStream out = new FileOutputStream(new File("target/home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Each row pairs a home tile's view id with the activity it must start; three of the tiles
        // start the graphic editor.
        Object[][] tiles = {
                {R.id.tiaofulayout, EditBannerActivity.class}, {R.id.newsouti, QuestionActivity.class},
                {R.id.newcuoti, QuestionCollectActivity.class}, {R.id.wendanglayout, PenFilelistActivity.class},
                {R.id.noteprint, BoardActivity.class}, {R.id.sucailayout, NetMaterialActivity.class},
                {R.id.taglayout, TagActivity.class}, {R.id.OCRlayout, TextExtractionActivity.class},
                {R.id.fanyilayout, TranslateActivity.class}, {R.id.zitielayout, KanjiPostActivity.class},
                {R.id.tiyanlayout, TiyanActivity.class}, {R.id.lishilayout, HistoricalNoteActivity.class},
                {R.id.wangyelayout, WebPageActivity.class}, {R.id.yuyinlayout, SoundRecordingActivity.class},
                {R.id.newwenzi, GraphicEditorActivity.class}, {R.id.picprint, GraphicEditorActivity.class},
                {R.id.sumiaolayout, GraphicEditorActivity.class}};
        ShadowActivity shadow = shadowOf(activity);
        for (Object[] tile : tiles) {
            activity.findViewById((Integer) tile[0]).performClick();
            // Idling runs any work the click posted before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Started intents are taken in order, so each pass reads the intent that follows the
            // previous tile's.
            Intent started = shadow.getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
        }

    }

    /**
     * Clicks the scan button, types the code into the input dialog, confirms it and runs posted
     * work. It returns the latest dialog afterwards, which is the result dialog when the code
     * opens one. Callers grant the camera permission first, so that the input dialog shows.
     */
    private static AlertDialog scan(MainActivity activity, String code) {
        activity.findViewById(R.id.iv_main_saoma).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void scannedCodesBindAPrinterOpenAPageOrShowTheText() throws Exception {
        MainActivity activity = start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // The code carries the address of the printer rule's device; the fields checked below are
        // read back through PrintScranData.
        scan(activity, "BluetoohName=Printer&mac=" + printer.device.getAddress() + "&pin=0000&sn=SN7&id=7&dpi=203");
        // A new PrintScranData loads what the scan stored, which PrintScranDataTest also relies
        // on.
        PrintLoginBean bean = new PrintScranData().getmPrintInfoBean();
        assertEquals(printer.device.getAddress(), bean.getBTAddress());
        assertEquals("SN7", bean.getSn());
        assertEquals(203, bean.getDpi());
        // The connection completes asynchronously, so its state is polled.
        ServerRule.await(() -> BtContext.getmInstance().getService().getState() == BtService.STATE_CONNECTED);

        // A web address opens the web page screen and is passed along as the URL extra.
        scan(activity, "https://example.com/page");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/page", web.getStringExtra("URL"));

        // Any other text comes back in a dialog whose title is the text itself.
        AlertDialog saoma = scan(activity, "just some text");
        assertTrue(saoma.isShowing());
        assertEquals("just some text", shadowOf(saoma).getTitle().toString());
    }

    @Test
    public void grantingTheCameraStartsTheScan() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.iv_main_saoma).performClick();
        // The permission request is recorded but never answered, so the test grants it and
        // delivers the result by hand with the same request code.
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The scan dialog showing proves that the result callback went on with the scan.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aRefusedUnregisterSaysSoAndFreesTheScreen() throws Exception {
        // Makes every unregister call fail with code 500 and a message, which the screen is
        // expected to show as a toast.
        rule.server.route("api/user/unregister", (account, params) -> {
            throw new AppServer.ApiException(500, "try later");
        });
        // Signs in directly rather than through start, so UnregisterActivity has a token without
        // MainActivity running.
        ServerRule.signIn();
        UnregisterActivity unregister = Robolectric.setupActivity(UnregisterActivity.class);
        unregister.findViewById(R.id.unregister).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.await(() -> "try later".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog shown along the way may still be open after the failure.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** A screen that asks for no initialisation. */
    public static class NoInitActivity extends LBaseActivity {
        /**
         * Set only if LBaseActivity goes on to call initUI.
         */
        boolean initialised;

        @Override
        protected boolean isNeedInit() {
            return false;
        }

        @Override
        public int getLayout() {
            return 0;
        }

        @Override
        public void initUI() {
            initialised = true;
        }

        @Override
        public void regUIEvent() {
        }
    }

    @Test
    public void aScreenThatNeedsNoInitFinishesUninitialised() {
        // Only create runs; the screen must already be finishing, and initUI must never have been
        // called.
        NoInitActivity activity = Robolectric.buildActivity(NoInitActivity.class).create().get();
        assertTrue(activity.isFinishing());
        assertFalse(activity.initialised);
    }

    @Test
    public void removingTheAccountRefusesTheOldTokenAndSignsInAnew() throws Exception {
        MainActivity activity = start();
        // Kept so it can be sent with a request after the account is removed.
        final String oldToken = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        activity.findViewById(R.id.setting_unregister).performClick();
        UnregisterActivity unregister = Robolectric.buildActivity(UnregisterActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        unregister.findViewById(R.id.unregister).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The app signs in again after unregistering, so the wait is for a token that differs from
        // the old one.
        ServerRule.await(() -> AppLoginData.getinstance().getmLoginInfoBean().getToken() != null
                && !oldToken.equals(AppLoginData.getinstance().getmLoginInfoBean().getToken()));

        // A one-element array lets the anonymous callback set a value that the test then reads.
        final JSONObject[] answer = new JSONObject[1];
        RequestData.OKHttpgetjson(null, new Request.Builder().url(AppUrl.findBanner()).addHeader("token", oldToken).build(),
                new RequestData.CallBackResult() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        answer[0] = jsonObject;
                    }

                    @Override
                    public void onFailure(JSONObject jsonObject) {
                        answer[0] = jsonObject;
                    }
                });
        ServerRule.await(() -> answer[0] != null);
        // The server answers the removed account's token with code 401 in the body.
        assertEquals(401, answer[0].getInt("code"));
    }

    @Test
    public void dataBindingInflatesThroughTheMapper() {
        // Inflating with a null parent and false builds the binding without attaching it; only a
        // non-null result is checked.
        assertNotNull(AdapterItemBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false));
    }

    @Test
    public void batteryLevelsPickTheirIcons() throws Exception {
        MainActivity activity = start();
        ImageView battery = activity.findViewById(R.id.battery);
        // Each level string is paired by index with the icon the battery view must then show.
        String[] levels = {"7800mv", "7500mv", "6900mv"};
        int[] icons = {R.mipmap.bat01, R.mipmap.bat02, R.mipmap.bat03};
        for (int i = 0; i < levels.length; i++) {
            EventBus.getDefault().post(new BatteryEvent(true, levels[i]));
            // Idling runs anything the event posted to the main looper before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, battery.getVisibility());
            // The shadow reports which resource the background was loaded from.
            assertEquals(icons[i], shadowOf(battery.getBackground()).getCreatedFromResId());
        }
        // a new scan lets the printer go, and its battery icon with it
        printer.connect();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.iv_main_saoma).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A state of STATE_NONE shows that the connection was dropped, and the battery view goes
        // with it.
        assertEquals(BtService.STATE_NONE, BtContext.getmInstance().getService().getState());
        assertEquals(View.GONE, battery.getVisibility());
    }
}
