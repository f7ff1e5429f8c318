/*
 * Lets the user pick entries from the XiehouyuBean passed as the data extra and renders the chosen
 * ones into a preview image. initUI fills rv through Xiehouyu2Adapter, whose callback keeps the
 * title's count current. It also registers a preview click that loads adapter.getselect() into rv2
 * with Xiehouyu3Adapter and adds the global-layout listener. Once rv2 has a size, that listener
 * draws the scroll view's children into a bitmap, saves it as a JPEG under AppContext's APP_PATH
 * and opens PreviewActivity. lasttime, shared across taps, keeps renders at least one second
 * apart.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevio.rabbit.print.Adapter.Xiehouyu2Adapter;
import com.tornevio.rabbit.print.Adapter.Xiehouyu3Adapter;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.XiehouyuBean;
import com.tornevio.rabbit.print.customView.Classpop;
import com.tornevio.rabbit.print.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

public class Xiehouyu2Activity extends MyBaseNoSwipeBackActivity {
    /**
     * Time of the last render in milliseconds; it starts at 0, so the first render always passes
     * the check.
     */
    private long lasttime;
    int type = 1;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    Xiehouyu2Adapter adapter;
    QMUITipDialog qmuiTipDialog;
    Classpop stagepop;

    // Once the preview list is laid out, renders the scroll content to a JPEG and opens the preview,
    // once for each tap on preview
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Before layout rv2 has zero size; returning early keeps the listener registered so a
            // later layout pass can capture real content.
            if (rv2.getWidth() <= 0 || rv2.getHeight() <= 0)
                return;
            // Removed before the time check, so a pass rejected by that check does not retry; a
            // new tap must add the listener again.
            rv2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Example: lasttime 5000 and now 5600 gives 600, below 1000, so no image; at 6000 the
            // difference is 1000 and rendering goes ahead.
            if (System.currentTimeMillis() - lasttime >= 1000) {
                lasttime = System.currentTimeMillis();
            } else {
                return;
            }
            scroll.setDrawingCacheEnabled(true);
            LogUtil.debug("onGlobalLayout" + scroll.getWidth() + " " + scroll.getHeight());
            // Height is the sum of the scroll view's direct children, not its visible height, so
            // content scrolled out of view is included; children of 800 and 1200 px give a 2000 px
            // bitmap.
            int totalHeight = 0;
            for (int i = 0; i < scroll.getChildCount(); i++) {
                totalHeight += scroll.getChildAt(i).getHeight();
                // Each child gets a white background, so areas it does not paint come out white
                // rather than the black of a fresh RGB_565 bitmap.
                scroll.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
            }
            Bitmap bitmap = Bitmap.createBitmap(scroll.getWidth(), totalHeight,
                    Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            scroll.draw(canvas);
            scroll.setDrawingCacheEnabled(false);
            // A timestamped name gives each render its own file; the delete only matters if the
            // name already exists.
            File file = new File(AppContext.getApp().APP_PATH + "/" + System.currentTimeMillis() + "page" + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream fout = new FileOutputStream(file.getAbsoluteFile());
                if (fout != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The bitmap is freed on the failure path too; the error message is shown and the
                // preview is not opened.
                bitmap.recycle();
                toastShort(e.getMessage());
                return;
            }
            bitmap.recycle();

            // Passes the saved file's path as imagePath and a type of 0.
            startActivity(new Intent(Xiehouyu2Activity.this, PreviewActivity.class).putExtra("imagePath", file.getPath()).putExtra("type", 0));

        }
    };

    @BindView(R.id.scroll)
    NestedScrollView scroll;

    @Override
    public int getLayout() {
        return R.layout.activity_xiehouyu2;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // The title starts at zero selected; the adapter callback rewrites it with each new count.
        setMyTitle("已选" + 0 + "个");

        // The data extra must hold a XiehouyuBean; without it bean is null and the next line
        // throws.
        XiehouyuBean bean = (XiehouyuBean) getIntent().getSerializableExtra("data");
        adapter = new Xiehouyu2Adapter(this, bean.getAllegories(), new Xiehouyu2Adapter.Callback() {
            @Override
            public void click(int count) {
                setMyTitle("已选" + count + "个");

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

        showPreview(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Added on every tap and run on the next layout pass, after the adapter below has
                // been set.
                rv2.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                LogUtil.debug("已选" + JSON.toJSONString(adapter.getselect()));
                Xiehouyu3Adapter adapter2 = new Xiehouyu3Adapter(Xiehouyu2Activity.this, adapter.getselect());
                // With nested scrolling off, rv2 moves as part of the outer scroll view rather
                // than scrolling on its own.
                rv2.setNestedScrollingEnabled(false);
                rv2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                rv2.setAdapter(adapter2);

            }
        });
    }

    @Override
    public void regUIEvent() {

    }
}
