/*
 * Shows text passed under the "textpath" extra in a page whose width is scaled from the layout's
 * width relative to BtContext.PRINTER_WIDTH, and prints it over Bluetooth. On the print action the
 * scroll view is drawn into an RGB_565 bitmap and passed to BtContext's printer; if the Bluetooth
 * service is not connected, Bluetooth settings open instead. A loading dialog stays up until a
 * PrintLoadingEvent arrives through EventBus on the main thread. The lasttime field throttles
 * printing to one request per 2000 ms and is reset in onResume.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bluetooth.BtContext;
import com.tornevio.rabbit.print.bluetooth.BtService;
import com.tornevio.rabbit.print.bluetooth.SettingBTActivity;
import com.tornevio.rabbit.print.event.PrintLoadingEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PenBannerActivity extends MyBaseNoSwipeBackActivity  {
    @BindView(R.id.shuxiangview_layout)
    LinearLayout shuxiangviewLayout;
    @BindView(R.id.shuxiangview)
    ScrollView shuxiangview;
    @BindView(R.id.sxtext_tv)
    TextView sxtextTv;

    
    private boolean ishengxiang = true;
    /**
     * Applied by Outshuxiang; it is 20, or 40 when the screen is wider than tall, and must be set
     * before Outshuxiang runs.
     */
    int textsize = 20;
    Bitmap mbitmap;
    /**
     * Time of the last print request or resume; print clicks less than 2000 ms after it are
     * ignored.
     */
    private long lasttime = 0L;

    @Override
    public void initUI() {

        ButterKnife.bind(this);
        setMyTitle(getString(R.string.preview));
        // Paired with the unregister in onDestroy; onEvent only fires while the activity is
        // registered.
        EventBus.getDefault().register(this);

        // Built before the print listener so the listener can show it and onEvent can dismiss it.
        dialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .create();
        dialog.setCanceledOnTouchOutside(true);


        // The extra is shown directly as text by Outshuxiang, not opened as a file.
        String textpath = getIntent().getStringExtra("textpath");

        //判断手机横竖屏
        WindowManager windowManager = this.getWindowManager();
        DisplayMetrics dm2 = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm2);
        int screenWidth = dm2.widthPixels;
        int screenHeight = dm2.heightPixels;

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) shuxiangviewLayout.getLayoutParams();
            Log.d("===","页面 宽 "+lp3.width+" 屏幕高 "+lp3.height);
        //按 576 像素宽的打印纸缩放到屏幕宽度
        lp3.width=lp3.width*screenWidth/BtContext.PRINTER_WIDTH;
        shuxiangviewLayout.setLayoutParams(lp3);


        //文字宽度与页面一致
        ViewGroup.LayoutParams lp2 = sxtextTv.getLayoutParams();
        // Gives the text the same width as the page so it wraps the way the printed page will.
        lp2.width=lp3.width;
        sxtextTv.setLayoutParams(lp2);

        Log.d("===","屏幕 宽 "+screenWidth+" 屏幕高 "+screenHeight);
            Log.d("===","页面 宽 "+lp3.width+" 屏幕高 "+lp3.height);

        // Landscape check; it must come before Outshuxiang, which reads textsize.
        if (screenWidth>screenHeight){
            textsize =40;
        }


        // With no extra the page stays empty, but the print action is still installed.
        if (textpath!=null) {
            Outshuxiang(textpath);
        }

        showDayin(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Early exit before any bitmap work, for clicks within 2000 ms of the last print
                // or of onResume.
                if (System.currentTimeMillis()-lasttime < 2000) return;
                shuxiangview.setDrawingCacheEnabled(true);
                // 测量view的宽和高
                shuxiangview.measure(0, 0);
                Log.e("------------->",shuxiangview.getWidth() + " " + shuxiangview.getHeight()+" h "+0);
                // Sums the children's laid-out heights so the bitmap covers all scrolled content,
                // not just the visible viewport; the white backgrounds give the RGB_565 image,
                // which has no alpha, a white page.
                int h=0;
                for (int i = 0; i < shuxiangview.getChildCount(); i++) {
                    h+=shuxiangview.getChildAt(i).getHeight();
                    Log.e("------------->", "h "+h);
                    shuxiangview.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
                }
                // createBitmap throws if the width or h is 0, for example if the views have not
                // been laid out yet.
                mbitmap = Bitmap.createBitmap(
                        shuxiangview.getWidth(),
                        h,
                        Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(mbitmap);
                shuxiangview.draw(canvas);
                shuxiangview.setDrawingCacheEnabled(false);

                if (mbitmap!=null){
                    // When not connected, the user is told and sent to Bluetooth settings with
                    // request code 0, and nothing is printed.
                    if (BtContext.getmInstance().getService().getState() != BtService.STATE_CONNECTED){
                        toastShort(getString(R.string.bluetooth_t9));
                        startActivityForResult(new Intent(PenBannerActivity.this,SettingBTActivity.class), 0);
                    }else {
                        if (System.currentTimeMillis()-lasttime < 2000) {

                            Toast.makeText(PenBannerActivity.this, "" + getString(R.string.muchclick), Toast.LENGTH_SHORT).show();

                            return;
                        }
                        // Dismissed by onEvent when the printer reports via PrintLoadingEvent.
                        dialog.show();
                        // Stamped before printing, so any click within the next 2000 ms is
                        // rejected at the top of the listener.
                        lasttime = System.currentTimeMillis();
                        BtContext.getmInstance().MyPrinter(mbitmap,0);
                    }
                }

            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here also ignores print clicks in the first 2000 ms after returning, e.g. from
        // Bluetooth settings.
        lasttime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets size and text, then measures with unspecified specs and lays the TextView out at its
     * natural size, so its measured size exists before the first layout pass; empty text stops
     * after setText.
     */
    private void Outshuxiang(String src) {
        StringBuilder sb = new StringBuilder();


        sxtextTv.setTextSize(textsize);

        sxtextTv.setText(src);
        sxtextTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (sxtextTv.length() <= 0)return;

        sxtextTv.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        sxtextTv.layout(0, 0, sxtextTv.getMeasuredWidth(), sxtextTv
                .getMeasuredHeight());
        Log.d("===","文字 宽 "+sxtextTv.getMeasuredWidth()+" 屏幕高 "+sxtextTv.getMeasuredHeight());
    }


    /**
     * Returns an RGB_565 copy of bitmap1 with bitmap2 centred on it; for 100x80 and 60x40 the
     * offset is ((100-60)/2, (80-40)/2) = (20, 20). A null bitmap1 gives null, and bitmap2 must be
     * non-null.
     */
    public Bitmap combineBitmap(Bitmap bitmap1, Bitmap bitmap2){
        //如果第一个图为空
        if(bitmap1 == null){
            return null;
        }

        int width = bitmap1.getWidth();
        int height = bitmap1.getHeight();
        //第二个图宽，高
        int width2 = bitmap2.getWidth();
        int height2 = bitmap2.getHeight();

        //创建一个新的和SRC长度宽度一样的位图
        Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(bitmap1, 0, 0, null);
        //第二个图居中画入
        cv.drawBitmap(bitmap2, (width-width2)/2, (height-height2)/2, null);
        cv.save();// 保存
        // 保存后释放画布
        cv.restore();//存储
        return newb;
    }

    /**
     * 旋转图片
     * @param bmp 要旋转的图片bitmap
     * @param orientationDegree 旋转角度
     */
    public Bitmap myrotateBitmap(Bitmap bmp, int orientationDegree)
    {
        // A null bitmap passes through; otherwise a new bitmap is returned whose bounds grow to
        // fit the rotation, e.g. 90 degrees turns 200x100 into 100x200, with filtering on.
        if (bmp==null)
        {
            return bmp;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientationDegree);
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        return bmp;
    }

    /**
     * Loading indicator shared by the print listener and onEvent; a touch outside it also closes
     * it.
     */
    QMUITipDialog dialog;
    /**
     * Delivered on the main thread, so the dialog can be dismissed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrintLoadingEvent event) {
        dialog.dismiss();

    }

    @Override
    public int getLayout() {
        // This layout must contain the three ids bound above.
        return R.layout.activity_penbanner2;
    }

    @Override
    public void regUIEvent() {

    }
}
