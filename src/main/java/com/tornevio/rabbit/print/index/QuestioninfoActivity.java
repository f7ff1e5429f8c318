/*
 * Shows a question page in a WebView and lets the user switch questions and answers on or off,
 * change the font size and export the rendered page as a JPEG for preview. The page address comes
 * from the launching Intent's "url" extra, and each step talks to the page by loading
 * "javascript:" URLs that call functions the page must define. The font step lives in textprosize,
 * which the down and up buttons and the seek bar all share; each change is sent as onresultFont
 * with dip2px(textprosize + 5). The print button draws the whole scrolled page with getViewBitmap,
 * saves it under AppContext's APP_PATH and opens PreviewActivity on that file. Views are bound in
 * initUI, so they must be bound before regUIEvent uses them.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ScreenUtils;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;

import java.io.File;
import java.io.FileOutputStream;

public class QuestioninfoActivity extends MyBaseNoSwipeBackActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layoutprintset)
    LinearLayout layoutprintset;
    @BindView(R.id.printset)
    TextView printset;
    @BindView(R.id.printshow)
    TextView printshow;
    @BindView(R.id.question_cb)
    ImageView questionCb;
    @BindView(R.id.answer_cb)
    ImageView answerCb;
    @BindView(R.id.textdown)
    RelativeLayout textdown;
    @BindView(R.id.textsize)
    TextView textsize;
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.textup)
    RelativeLayout textup;

    @Override
    public int getLayout() {
        return R.layout.activity_questioninfo;
    }

    /**
     * Font step shared by both buttons and the seek bar; the buttons keep it within 1 to 10, while
     * a drag stores the bar's progress as is. The start value 2 matches the 7dp (2 + 5) font sent
     * after each page load.
     */
    int textprosize = 2;

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle("试题详情");

    }


    @Override
    public void regUIEvent() {
        questionCb.setSelected(true);
        answerCb.setSelected(true);
        // Read once; the same page address is used for the whole life of the screen.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        //用这句话设置，点击链接后能在当前的WebView中响应，不跳转到外部浏览器访问
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.loadUrl("javascript:onallShow();");
                webView.loadUrl("javascript:onresultFont(" + ScreenUtils.dip2px(QuestioninfoActivity.this, 7) + ");");
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新的窗口

        // Needed for every "javascript:" call this screen makes into the page.
        settings.setJavaScriptEnabled(true); // 支持js

        settings.setLoadWithOverviewMode(true); // 缩放页面以适应屏幕
        settings.setAppCacheEnabled(true); // 支持缓存

        settings.setDomStorageEnabled(true); /// 支持 DOM storage

        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setBlockNetworkImage(false); // 允许加载网络图片


        printset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap switches the print settings panel between shown and gone.
                if (layoutprintset.getVisibility() == View.GONE) {
                    layoutprintset.setVisibility(View.VISIBLE);
                } else {
                    layoutprintset.setVisibility(View.GONE);
                }
            }
        });

        textdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers the step only if it stays at least 1; at 1 the value stays 1 and
                // dip2px(6) is sent again.
                if (textprosize - 1 >= 1) {
                    textprosize--;
                }
                // setProgress here reports fromUser as false, so the seek bar listener does not
                // send a second font call.
                musicSeekBar.setProgress(textprosize);
                textsize.setText(textprosize + "");
                if (textprosize == 1) {

                    webView.loadUrl("javascript:onresultFont(" + ScreenUtils.dip2px(QuestioninfoActivity.this, textprosize + 5) + ");");

                } else {

                    webView.loadUrl("javascript:onresultFont(" + ScreenUtils.dip2px(QuestioninfoActivity.this, textprosize + 5) + ");");

                }
            }
        });

        textup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the step only up to 10; at 10 a tap sends dip2px(15) again with no
                // change.
                if (textprosize + 1 <= 10) {
                    textprosize++;
                }
                musicSeekBar.setProgress(textprosize);
                textsize.setText(textprosize + "");
                webView.loadUrl("javascript:onresultFont(" + ScreenUtils.dip2px(QuestioninfoActivity.this, textprosize + 5) + ");");
            }
        });


        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override

            //进度改变时触发该事件，第二个参数表示当前进度，只处理用户拖动引起的改变
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags change textprosize, which avoids a loop with the buttons, whose
                // setProgress calls also arrive here.
                if (fromUser) {
                    textprosize = progress;
                    if (textprosize == 1) {

                        webView.loadUrl("javascript:onresultFont(" + ScreenUtils.dip2px(QuestioninfoActivity.this, textprosize + 5) + ");");

                    } else {

                        webView.loadUrl("javascript:onresultFont(" + ScreenUtils.dip2px(QuestioninfoActivity.this, textprosize + 5) + ");");

                    }
                    textsize.setText(textprosize + "");
                }
            }

            @Override
            //开始拖动滑块时触发该事件
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d("MainActivity", "开始滑动时触发该事件");

            }

            @Override
            //停止拖动滑块时触发该事件
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("MainActivity", "结束滑动时触发该事件");
            }
        });


    }


    /**
     * The question and answer toggles keep at least one part visible: turning one off while the
     * other is already off first turns the other back on and shows it in the page.
     */
    @OnClick({R.id.question_cb, R.id.answer_cb, R.id.printshow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.question_cb:
                if (questionCb.isSelected()) {
                    questionCb.setSelected(false);
                    if (!answerCb.isSelected()) {
                        answerCb.setSelected(true);
                        webView.loadUrl("javascript:onshowanswer();");
                    }
                    webView.loadUrl("javascript:onhidequestion();");
                } else {
                    questionCb.setSelected(true);
                    webView.loadUrl("javascript:onshowquestion();");
                }
                break;
            case R.id.answer_cb:
                if (answerCb.isSelected()) {
                    answerCb.setSelected(false);
                    if (!questionCb.isSelected()) {
                        questionCb.setSelected(true);
                        webView.loadUrl("javascript:onshowquestion();");
                    }
                    webView.loadUrl("javascript:onhideanswer();");
                } else {
                    answerCb.setSelected(true);
                    webView.loadUrl("javascript:onshowanswer();");
                }
                break;
            case R.id.printshow:
                // Null when the WebView has no width or no content height yet; nothing is saved
                // then.
                Bitmap mBitmap = getViewBitmap(webView);
                if (mBitmap == null)
                    break;
                // The name is the time text from getDateNowII plus "page.jpg"; a file with the
                // same name is deleted first so it can be written anew.
                File destFiles = new File(AppContext.getApp().APP_PATH + "/" + getDateNowII() + "page.jpg");
                if (destFiles.exists()) {
                    destFiles.delete();
                }
                try {
                    FileOutputStream out = new FileOutputStream(destFiles.getAbsoluteFile());
                    if (out != null) {
                        // Quality 90 on a 0 to 100 scale; the RGB_565 bitmap has no alpha, so
                        // nothing is lost by using JPEG.
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // When writing fails, the preview is not opened.
                    break;
                }
                // The bitmap is unusable after recycle; only the saved file goes on to
                // PreviewActivity.
                mBitmap.recycle();
                Intent intent = new Intent(QuestioninfoActivity.this, PreviewActivity.class);
                intent.putExtra("imagePath", destFiles.getPath());
                // Request code 343 marks the preview's result for this screen.
                startActivityForResult(intent, 343);
                break;

        }
    }

    /**
     * Measures the view with no size limits, makes an RGB_565 bitmap of that size and retries once
     * after System.gc if memory runs out, returning null when the size is zero or both tries fail.
     */
    public Bitmap viewShot(View view) {
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        int measuredSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measuredSpec, measuredSpec);
        if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
            return null;
        }

        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        Bitmap imageCreated = null;
        try {
            imageCreated = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                imageCreated = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e2) {
                return null;
            }
        }

        Canvas canvas = new Canvas(imageCreated);

        Paint paint = new Paint();
        canvas.drawBitmap(imageCreated, 0, imageCreated.getHeight(), paint);
        view.draw(canvas);
        return imageCreated;
    }

    Bitmap getViewBitmap(WebView v) {
        // Full page height in screen pixels: content height in CSS pixels times the zoom scale, so
        // it can exceed the visible height.
        int height = (int) (v.getContentHeight() * v.getScale());
        int width = v.getWidth();
        int screenHeight = v.getHeight();
        if (width <= 0 || height <= 0)
            return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Draws one screen-high band per pass from the bottom up. Example: height 2500, screen
        // 1000 gives bands starting at 1500, then 500, then 0 (500 < 1000 snaps to the top), so
        // the last two bands overlap. The WebView is left scrolled to the top.
        int i = height;
        // 从底部开始逐屏滚动绘制，拼出整页内容
        while (i > 0) {
            if (i < screenHeight) {
                i = 0;
            } else {
                i -= screenHeight;
            }
            canvas.save();
            // The clip keeps each pass from drawing outside its own band, and scrolling first
            // makes the WebView render that part of the page.
            canvas.clipRect(0, i, width, i + screenHeight);//截屏区域
            v.scrollTo(0, i);
            v.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

}
