/*
 * Helpers shared by the label tests. signIn starts two of the app's content providers and then
 * signs in through ServerRule, and fetch reads a URL's body as text through one shared OkHttp
 * client. The sticker helpers take a DrawableSticker's bitmap and then either read a QR code from
 * it or compare pixel colours.
 */
package com.tornevio.rabbit.print.index;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.utils.sticker.DrawableSticker;
import com.tornevio.rabbit.print.utils.sticker.Sticker;

import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.Collections;

/** What the label tests share: the app's start and sign-in, reading stickers and images. */
class LabelTests {
    /**
     * A single client serves every fetch, so all calls share its connection pool.
     */
    static final OkHttpClient http = new OkHttpClient();

    static void signIn() throws Exception {
        // Robolectric starts manifest providers only when asked for; a device starts them with the app
        for (String authority : new String[]{"com.tornevio.rabbit.print.com.squareup.picasso", "com.tornevio.rabbit.print.galleryfinal"}) {
            // The client is only acquired so the provider gets created, then closed at once.
            RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient(authority).close();
        }
        ServerRule.signIn();
    }

    static String fetch(String url) throws Exception {
        // This is a blocking call that reads the whole body. OkHttp returns non-2xx answers as
        // responses rather than throwing.
        return http.newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    static Bitmap bitmap(Sticker sticker) {
        // This only works for a DrawableSticker that holds a BitmapDrawable. Any other sticker
        // fails with a ClassCastException.
        return ((BitmapDrawable) ((DrawableSticker) sticker).getDrawable()).getBitmap();
    }

    static String decode(Sticker sticker) throws Exception {
        return decode(bitmap(sticker));
    }

    static String decode(Bitmap bitmap) throws Exception {
        // The pixels are copied row by row with a stride equal to the width. For example, a
        // 200×200 bitmap gives 40,000 ARGB ints, which RGBLuminanceSource reads as one frame.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells ZXing that the image holds only the code, unrotated. A code
        // surrounded by other drawing may fail with NotFoundException.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** Whether the pixel is near the colour, channel by channel (the images pass through JPEG). */
    static boolean near(int pixel, int rgb) {
        // Red, green and blue are each compared on their own, and alpha is ignored. For example,
        // 0xFF202020 is near black because each channel differs by 32, which is below 40.
        // 0xFF282828 is not near black because each channel differs by 40.
        return Math.abs(((pixel >> 16) & 0xff) - ((rgb >> 16) & 0xff)) < 40
                && Math.abs(((pixel >> 8) & 0xff) - ((rgb >> 8) & 0xff)) < 40
                && Math.abs((pixel & 0xff) - (rgb & 0xff)) < 40;
    }
}
