/*
 * Lists each page of the PDF file at mpath as an image and prints a tapped page. One PdfRenderer,
 * opened in initUI, serves both the list and printing, and is closed in onDestroy. renderPage
 * draws a page at the printer's width. The list calls it each time a row is shown; print calls it
 * again, saves the result as a JPEG and hands the file and its size to PreviewActivity.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bluetooth.BtContext;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The pages of a PDF (extra mpath), drawn at the printer's width; a tapped page opens in
 * PreviewActivity for print.
 */
public class pdfActivity extends MyBaseNoSwipeBackActivity {
    PdfRenderer renderer;

    @Override
    public int getLayout() {
        return R.layout.activity_pdf;
    }

    @Override
    public void initUI() {
        setMyTitle(getString(R.string.pdf_title));
        try {
            // Any failure to open or read the file ends the screen. The return keeps the list from
            // being set up with a null renderer.
            renderer = new PdfRenderer(ParcelFileDescriptor.open(
                    new File(getIntent().getStringExtra("mpath")), ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (Exception e) {
            toastShort(getString(R.string.pdf_open_failed));
            finish();
            return;
        }
        ListView list = findViewById(R.id.pdf_list);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return renderer.getPageCount();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused, but the page bitmap is drawn anew for every row shown.
                ImageView page = convertView != null ? (ImageView) convertView : new ImageView(pdfActivity.this);
                page.setAdjustViewBounds(true);
                page.setImageBitmap(renderPage(position));
                return page;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                print(position);
            }
        });
    }

    @Override
    public void regUIEvent() {
    }

    private Bitmap renderPage(int index) {
        // PdfRenderer keeps at most one page open at a time, so this page is closed before
        // returning, which lets the next one open.
        PdfRenderer.Page page = renderer.openPage(index);
        int width = BtContext.PRINTER_WIDTH;
        // The height keeps the page's ratio. A 600 x 800 page at a width of 300 gives 800 * 300 /
        // 600 = 400 pixels.
        Bitmap bitmap = Bitmap.createBitmap(width, page.getHeight() * width / page.getWidth(), Bitmap.Config.ARGB_8888);
        // The bitmap is filled white first, because render draws only the page's content and the
        // JPEG written in print has no transparency.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
        page.close();
        return bitmap;
    }

    private void print(int index) {
        Bitmap bitmap = renderPage(index);
        File file = new File(AppContext.getApp().APP_PATH + "/" + getDateNowII() + "page.a");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type 0 goes on to the printer through PreviewActivity, and the bitmap's sizes set the
        // preview's height.
        activity(new Intent(this, PreviewActivity.class)
                .putExtra("imagePath", file.getPath())
                .putExtra("width", bitmap.getWidth())
                .putExtra("height", bitmap.getHeight())
                .putExtra("type", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // renderer is null when opening failed and finish ran, so it is closed only when it was
        // made.
        if (renderer != null) {
            renderer.close();
        }
    }
}
