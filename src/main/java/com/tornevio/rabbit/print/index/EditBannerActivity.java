/*
 * Renders the text typed in the edit box as a banner image and sends it to a Bluetooth printer.
 * The horizontal render lays the text out off-screen in a box paperlength centimetres long. It
 * draws that box into a bitmap and rotates it a quarter turn. The vertical render instead stacks
 * one character per line and centres it on a white strip. Both store their result in mbitmap,
 * which is the image the print button sends. Printing checks the Bluetooth connection first and
 * opens the Bluetooth settings screen if needed; a successful return from that screen triggers a
 * fresh horizontal render.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.briroza.xframework.core.common.utils.HandlerUtil;

import com.example.printlibrary.utils.LogUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevio.rabbit.print.PrintTUtil.PrintScranData;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bluetooth.BtContext;
import com.tornevio.rabbit.print.bluetooth.BtService;
import com.tornevio.rabbit.print.bluetooth.SettingBTActivity;
import com.tornevio.rabbit.print.dialogs.Dialoglenth;
import com.tornevio.rabbit.print.utils.LogUtil;

public class EditBannerActivity extends MyBaseNoSwipeBackActivity {


    @BindView(R.id.edit_tv)
    EditText editTv;
    @BindView(R.id.hengxiangview)
    HorizontalScrollView hengxiangview;
    @BindView(R.id.hxtext_tv)
    TextView hxtextTv;
    @BindView(R.id.sxtext_tv)
    TextView sxtextTv;
    @BindView(R.id.iv_heng)
    ImageView ivHeng;
    @BindView(R.id.iv_shu)
    ImageView ivShu;
    @BindView(R.id.hengxiangview_layout)
    LinearLayout hengxiangviewLayout;
    @BindView(R.id.shuxiangview_layout)
    LinearLayout shuxiangviewLayout;
    @BindView(R.id.cb_a4)
    CheckBox cb_a4;
    @BindView(R.id.cb_a5)
    CheckBox cb_a5;
    @BindView(R.id.textdown)
    RelativeLayout textdown;
    @BindView(R.id.textup)
    RelativeLayout textup;
    @BindView(R.id.textsize)
    TextView sizeshow;
    @BindView(R.id.cb_zidingyi)
    CheckBox cb_zidingyi;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.shuxiangview)
    ScrollView shuxiangview;
    @BindView(R.id.textwidth)
    RelativeLayout textwidth;

    /**
     * True while the horizontal layout is shown; it decides which render the iv_up and iv_down
     * size steps in onClick run.
     */
    private boolean ishengxiang = true;
    /**
     * Last rendered image. It stays null until a render with non-empty text completes, and the
     * print button does nothing while it is null.
     */
    Bitmap mbitmap;
    /**
     * Text size in sp, since TextView.setTextSize with a plain number uses sp. The minus and plus
     * rows keep it within 15..35, while the iv_up/iv_down ladder moves it in steps of 10 between
     * 30 and 160.
     */
    int textsize = 15;
    /**
     * Time of the last accepted print, in epoch milliseconds, used to refuse prints less than 5
     * seconds apart.
     */
    private long lasttime = 0L;

    /**
     * Paper length in centimetres: 21 for A4, 14 for A5, or the custom whole number returned by
     * the length dialog.
     */
    int paperlength = 21;
    /**
     * Pixels per centimetre used by the current render; Outhengxiang overwrites it with one of the
     * two constants around it on every call.
     */
    double pixel = 118.11;//每厘米的像素数

    /**
     * Pixels per centimetre for printers whose version type is anything other than "v3".
     */
    double pixelNormal = 118.11;

    double pixelV3 = 79.966;//每厘米的像素数（v3）

    @Override
    public void initUI() {
        // Binding must come first, because every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        setMyTitle(getString(R.string.hengxiangguding));
        // Only afterTextChanged acts. Every edit re-runs the horizontal render, even while the
        // vertical layout is shown.
        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Outhengxiang();
            }
        });

        // The connection check comes before the empty-text and 5-second checks, so an unconnected
        // tap never uses up the throttle window. The empty-text check is needed because
        // Outhengxiang returns before replacing mbitmap when the text is empty, which leaves the
        // previous image in place.
        showDayin(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mbitmap != null) {
                    if (BtContext.getmInstance().getService().getState() != BtService.STATE_CONNECTED) {
                        toastShort(getString(R.string.bluetooth_t9));
                        // Request code 700 is matched in onActivityResult to re-render once
                        // Bluetooth has been set up.
                        startActivityForResult(new Intent(EditBannerActivity.this, SettingBTActivity.class), 700);
                        return;
                    }

                    if (editTv.getText().toString().length() <= 0) {
                        return;
                    }

                    // Example: a tap 3000 ms after the last accepted print is refused. A tap 5000
                    // ms or more after it prints and becomes the new reference time.
                    if (System.currentTimeMillis() - lasttime < 5000) {
                        Toast.makeText(EditBannerActivity.this, "" + getString(R.string.muchclick), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        lasttime = System.currentTimeMillis();
                    }

                    BtContext.getmInstance().MyPrinter(mbitmap, 0);
                }
            }
        });
    }


    /**
     * Loading dialog shown after returning from Bluetooth settings; it is kept as a field so the
     * delayed task can dismiss it.
     */
    QMUITipDialog qmuiTipDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the Bluetooth settings request acts here; any other
        // request code or result is ignored.
        if (requestCode == 700 && resultCode == RESULT_OK) {
            //获取设置蓝牙成功的通知
            qmuiTipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .create();

            qmuiTipDialog.setCanceledOnTouchOutside(true);
            qmuiTipDialog.show();

            // After a 1100 ms delay the dialog is dismissed and the horizontal banner is rebuilt,
            // so mbitmap matches the current settings.
            HandlerUtil.runOnUiThreadDelay(new Runnable() {
                @Override
                public void run() {
                    qmuiTipDialog.dismiss();
                    Outhengxiang();
                }
            }, 1100);
        }
    }

    /**
     * 横向放大后
     **/
    private void Outhengxiang() {
        // Picks pixels per centimetre from the printer version type. The banner's pixel width is
        // derived from it, so this must run before the width is computed.
        if (PrintScranData.getinstance().getmPrintInfoBean().getVersionType().equals("v3")) {
            pixel = pixelV3;
        } else {
            pixel = pixelNormal;
        }

        ViewGroup.LayoutParams paramswidth = textwidth.getLayoutParams();
        ViewGroup.LayoutParams params = hxtextTv.getLayoutParams();

        // Banner length in pixels, truncated toward zero. A4 gives 21 × 118.11 = 2480.31 → 2480
        // normally, or 21 × 79.966 = 1679.286 → 1679 on v3. A5 gives 1653 and 1119.
        int width = (int) (paperlength * pixel);
        params.width = width;

        // The height is BtContext.PRINTER_WIDTH, so after the quarter-turn rotation the image is
        // PRINTER_WIDTH pixels wide and width pixels long.
        params.height = BtContext.PRINTER_WIDTH;
        paramswidth.width = width;
        paramswidth.height = BtContext.PRINTER_WIDTH;
        hxtextTv.setLayoutParams(params);
        textwidth.setLayoutParams(paramswidth);

        hxtextTv.setText("");
        String editstring = editTv.getText().toString();
        hxtextTv.setTextSize(textsize);
        hxtextTv.setText(editstring);

        // The container is measured with unspecified specs and laid out at the origin. This gives
        // it a size, so it can be drawn into a canvas below even before it has been laid out on
        // screen.
        textwidth.setDrawingCacheEnabled(true);
        textwidth.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textwidth.layout(0, 0, textwidth.getMeasuredWidth(),
                textwidth.getMeasuredHeight());

        // Empty text stops here, after the layout update but before mbitmap is replaced, so the
        // previous image is kept.
        if (hxtextTv.length() <= 0) {
            return;
        }

        // Both bitmaps are width × PRINTER_WIDTH in RGB_565, so combineBitmap draws the captured
        // layout at offset (0, 0) over the white one.
        Bitmap longbitmap_1 = Bitmap.createBitmap(width, BtContext.PRINTER_WIDTH, Bitmap.Config.RGB_565);
        Bitmap whitelongbitmap = Bitmap.createBitmap(width, BtContext.PRINTER_WIDTH, Bitmap.Config.RGB_565);
        whitelongbitmap.eraseColor(Color.parseColor("#ffffff"));
        Canvas canvas = new Canvas(longbitmap_1);
        textwidth.draw(canvas);
        textwidth.setDrawingCacheEnabled(false);
        // The combined image is then rotated 90° into mbitmap, which swaps its dimensions: 2480 ×
        // PRINTER_WIDTH becomes PRINTER_WIDTH × 2480.
        Bitmap combitmap = combineBitmap(whitelongbitmap, longbitmap_1);
        //旋转的bitmap
        mbitmap = myrotateBitmap(combitmap, 90);

        LogUtils.d("scroll 长" + mbitmap.getWidth() + " 宽 " + mbitmap.getHeight());

    }

    /**
     * 竖向放大
     **/
    private void Outshuxiang() {
        // Builds the vertical text by putting a newline between characters, so "ABC" becomes "A",
        // "B" and "C" on three lines.
        StringBuilder st = new StringBuilder();
        String editString = editTv.getText().toString();
        // Empty text clears the vertical view and returns without touching mbitmap.
        if (editString.length() <= 0) {
            sxtextTv.setText("");
            return;
        }
        st.append(editString.charAt(0));
        for (int i = 1; i < editString.length(); i++) {
            st.append("\n");
            st.append(editString.charAt(i));
        }
        sxtextTv.setTextSize(textsize);
        sxtextTv.setText(st.toString());
        sxtextTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (sxtextTv.length() <= 0) {
            return;
        }
        sxtextTv.setDrawingCacheEnabled(true);
        // Measuring with unspecified specs gives the text view its natural size, which then sets
        // the height of both bitmaps below.
        sxtextTv.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        sxtextTv.layout(0, 0, sxtextTv.getMeasuredWidth(),
                sxtextTv.getMeasuredHeight());

        // The capture is as wide as the measured text view, while the white strip is PRINTER_WIDTH
        // wide and equally tall, so combineBitmap centres the text horizontally. For example, 100
        // px of text on a 300 px strip is drawn at x = 100.
        Bitmap longbitmap = Bitmap.createBitmap(sxtextTv.getMeasuredWidth(), sxtextTv.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Bitmap whitelongbitmap = Bitmap.createBitmap(BtContext.PRINTER_WIDTH, sxtextTv.getMeasuredHeight(), Bitmap.Config.RGB_565);

        whitelongbitmap.eraseColor(Color.parseColor("#ffffff"));//填充颜色

        Canvas canvas = new Canvas(longbitmap);
        // The ScrollView holding the text view is what gets drawn, into a canvas sized to the text
        // view.
        shuxiangview.draw(canvas); //自定义的一个View的布局
        shuxiangview.setDrawingCacheEnabled(false);
        mbitmap = combineBitmap(whitelongbitmap, longbitmap);

    }


    /**
     * 两个Bitmap 合成一个Bitmap，前景居中绘制在背景上
     *
     * @param bgBmp 背景
     * @param fgBmp 前景
     */
    public Bitmap combineBitmap(Bitmap bgBmp, Bitmap fgBmp) {
        // A null background returns null before any drawing.
        if (bgBmp == null) {
            return null;
        }
        int bgWidth = bgBmp.getWidth();
        int bgHeight = bgBmp.getHeight();
        int fgWidth = fgBmp.getWidth();
        int fgHeight = fgBmp.getHeight();
        // The result takes the background's size and RGB_565 format. The foreground is drawn at
        // the centre offset rounded toward zero: a 100 × 50 foreground on a 300 × 150 background
        // lands at (100, 50). A foreground larger than the background gets a negative offset and
        // is cropped on both sides.
        Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newmap);
        canvas.drawBitmap(bgBmp, 0, 0, null);

        canvas.drawBitmap(fgBmp, (bgWidth - fgWidth) / 2,
                (bgHeight - fgHeight) / 2, null);

        canvas.save();
        canvas.restore();
        return newmap;
    }


    /**
     * 将bitmap旋转对应的angle角度
     *
     * @param bitmap 要旋转的图片
     */
    public Bitmap myrotateBitmap(Bitmap bitmap, int orientationDegree) {
        // Rotation is applied through a Matrix passed to Bitmap.createBitmap with filtering on; at
        // 90° the output's width and height are the input's height and width. A null input is
        // returned as is.
        if (bitmap != null) {
            Matrix m = new Matrix();
            m.postRotate(orientationDegree);
            Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m,
                    true);
            return newBmp;
        }
        return bitmap;
    }


    @Override
    public void regUIEvent() {
        // The size checkboxes act only on becoming checked. setchecked unchecks the others, whose
        // listeners then see false and do nothing, so those unchecks do not re-render.
        cb_a4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    paperlength = 21;
                    setchecked(cb_a4);
                    Outhengxiang();
                }
            }
        });

        cb_a5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    paperlength = 14;
                    setchecked(cb_a5);
                    Outhengxiang();
                }
            }
        });


        // The custom option uses a click listener, so tapping it again reopens the dialog even
        // while it is checked. Its label goes back to the plain text, and paperlength stays
        // unchanged until the dialog reports a length.
        cb_zidingyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setchecked(cb_zidingyi);
                cb_zidingyi.setText(getString(R.string.zidingyi));
                onDialog();
            }
        });

        textdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minus and plus rows move the size by one within 15..35. They keep the seek
                // bar and label in step, then re-render.
                if (textsize > 15) {
                    textsize--;
                    musicSeekBar.setProgress(textsize);
                    sizeshow.setText("" + textsize);
                    Outhengxiang();
                }
            }
        });

        textup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textsize < 35) {
                    textsize++;
                    musicSeekBar.setProgress(textsize);
                    sizeshow.setText("" + textsize);
                    Outhengxiang();
                }
            }
        });

        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The size is read from the seek bar only when the drag ends, so one drag causes one
            // render rather than one per progress step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textsize = seekBar.getProgress();
                sizeshow.setText("" + textsize);
                Outhengxiang();
            }
        });
    }


    /**
     * Makes the three paper options mutually exclusive: all are cleared, then the given one is
     * checked.
     */
    public void setchecked(CheckBox checkBox) {
        cb_a4.setChecked(false);
        cb_a5.setChecked(false);
        cb_zidingyi.setChecked(false);
        checkBox.setChecked(true);
    }


    /**
     * Handles the orientation switch and the iv_up/iv_down size steps; each size step re-renders
     * in the current orientation.
     */
    @OnClick({R.id.iv_heng, R.id.iv_shu, R.id.iv_down, R.id.iv_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_heng:
                // Already horizontal, so nothing changes and no render runs.
                if (ishengxiang) {
                    return;
                }
                hengxiangviewLayout.setVisibility(View.VISIBLE);
                shuxiangviewLayout.setVisibility(View.GONE);
                ishengxiang = true;

                ivHeng.setBackgroundResource(R.drawable.icon_heng_s);
                ivShu.setBackgroundResource(R.drawable.icon_shu);
                Outhengxiang();
                break;

            case R.id.iv_up:


                // Steps up by 10 from 30 through 150, and at 160 returns without re-rendering. Any
                // other value, such as 25 set by the seek bar, matches no case and stays as it is,
                // but still triggers a re-render.
                switch (textsize) {
                    case 30:
                        textsize = 40;
                        break;
                    case 40:
                        textsize = 50;
                        break;
                    case 50:
                        textsize = 60;
                        break;
                    case 60:
                        textsize = 70;
                        break;
                    case 70:
                        textsize = 80;
                        break;
                    case 80:
                        textsize = 90;
                        break;
                    case 90:
                        textsize = 100;
                        break;
                    case 100:
                        textsize = 110;
                        break;
                    case 110:
                        textsize = 120;
                        break;
                    case 120:
                        textsize = 130;
                        break;
                    case 130:
                        textsize = 140;
                        break;
                    case 140:
                        textsize = 150;
                        break;
                    case 150:
                        textsize = 160;
                        break;
                    case 160:
                        textsize = 160;
                        return;
                    default:
                        break;
                }

                if (ishengxiang) {
                    Outhengxiang();
                } else {
                    Outshuxiang();
                }
                break;

            case R.id.iv_down:
                LogUtils.d("字符大小-" + textsize);
                // Mirrors the up ladder: 40 through 160 step down by 10, and 30 returns without
                // re-rendering. Other values are left as they are but still re-rendered.
                switch (textsize) {
                    case 30:
                        textsize = 30;
                        return;
                    case 40:
                        textsize = 30;
                        break;
                    case 50:
                        textsize = 40;
                        break;
                    case 60:
                        textsize = 50;
                        break;
                    case 70:
                        textsize = 60;
                        break;
                    case 80:
                        textsize = 70;
                        break;
                    case 90:
                        textsize = 80;
                        break;
                    case 100:
                        textsize = 90;
                        break;
                    case 110:
                        textsize = 100;
                        break;
                    case 120:
                        textsize = 110;
                        break;
                    case 130:
                        textsize = 120;
                        break;
                    case 140:
                        textsize = 130;
                        break;
                    case 150:
                        textsize = 140;
                        break;
                    case 160:
                        textsize = 150;
                        break;
                    default:
                        break;

                }

                if (ishengxiang) {
                    Outhengxiang();
                } else {
                    Outshuxiang();
                }
                break;

        }
    }


    /**
     * Opens the length dialog docked at the bottom of the screen; its callback treats the returned
     * string as whole centimetres.
     */
    public void onDialog() {

        LogUtil.debug("onDialog===");
        Dialoglenth dialoglenth = new Dialoglenth(this, new Dialoglenth.backString() {
            @Override
            public void backResult(String string) {
                LogUtil.debug("onDialog" + string);
                // Example: "30" sets paperlength to 30 and labels the option "30cm". It then
                // renders a 30 × 118.11 = 3543.3 → 3543 px banner on a non-v3 printer.
                paperlength = Integer.parseInt(string);
                setchecked(cb_zidingyi);
                cb_zidingyi.setText(string + "cm");
                Outhengxiang();
            }
        });


        // The window attributes are set before show(). The dialog therefore first appears
        // bottom-aligned and full width, only as tall as its content, with no window background.
        WindowManager.LayoutParams layoutParams = dialoglenth.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialoglenth.getWindow().setAttributes(layoutParams);
        dialoglenth.getWindow().setBackgroundDrawable(null);
        dialoglenth.show();

    }


    /**
     * Slides the view up from one of its own heights below into place over 400 ms; fill-after
     * keeps it at the end position once the animation finishes.
     */
    public void slideToUp(View view) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, (float) 0.0,
                Animation.RELATIVE_TO_SELF, (float) 0.0, Animation.RELATIVE_TO_SELF, (float) 1.0, Animation.RELATIVE_TO_SELF, (float) 0.0);

        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true); //使其可以控件生效

        view.startAnimation(slide);

        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    @Override
    public int getLayout() {
        return R.layout.activity_editbanner;
    }


}
