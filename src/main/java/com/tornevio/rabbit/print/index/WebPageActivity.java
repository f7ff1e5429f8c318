/*
 * Loads the URL extra into a WebView. On the print button, it draws the visible WebView into a
 * bitmap, saves it as a JPEG under the app's path and opens PreviewActivity with that file and its
 * size.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the page of the "URL" extra; print saves what it shows and opens the preview.
 */
public class WebPageActivity extends MyBaseNoSwipeBackActivity {

    private WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_webpage;
    }

    @Override
    public void initUI() {
        setMyTitle(getString(R.string.webpage));
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void regUIEvent() {
        showDayin(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                print();
            }
        });
    }

    private void print() {
        // The bitmap has the WebView's current on-screen size, so only the part of the page in
        // view is captured.
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        File file = new File(AppContext.getApp().APP_PATH + "/" + getDateNowII() + "page.jpg");
        // try-with-resources closes the file on every path. If writing fails, the error is shown
        // as a toast and no preview opens.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            toastShort(e.getMessage());
            return;
        }
        // The bitmap's width and height let PreviewActivity keep the capture's ratio on screen.
        activity(new Intent(this, PreviewActivity.class).putExtra("imagePath", file.getPath())
                .putExtra("width", bitmap.getWidth()).putExtra("height", bitmap.getHeight()));
    }
}
