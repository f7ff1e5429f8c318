/*
 * An editing screen that places a frame image behind an editable text box and layers picture,
 * camera, drawing, generated code and network stickers on top through sticker_view, then exports
 * the result. initUI sizes the container father to a width-to-height ratio derived from the
 * framewith extra. It downloads the frame so setback can map the frame's text rectangle into that
 * container. It also starts two request paths: gettheme, which leads to getThemedetail and fills
 * the frame grid, and getTiezhi, which fills the sticker grid. regUIEvent wires four mutually
 * exclusive tool panels, the text style and size controls, and the launchers whose results return
 * through onActivityResult or the gallery callback. setwith and setheigh are shared by every
 * setback call and must be set before any frame is mapped; setpreview draws father into a JPEG
 * file for the preview screen.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.briroza.xframework.core.common.utils.HandlerUtil;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.example.printlibrary.utils.LogUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.squareup.picasso.Picasso;
import com.tornevio.rabbit.print.Adapter.TagbiankuangAdapter;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.DetailidBean;
import com.tornevio.rabbit.print.bean.ThemeidBean;
import com.tornevio.rabbit.print.bluetooth.BtContext;
import com.tornevio.rabbit.print.dialogs.DialogInputCode;
import com.tornevio.rabbit.print.utils.ImageUtil;
import com.tornevio.rabbit.print.utils.ImageUtils;
import com.tornevio.rabbit.print.utils.LogUtil;
import com.tornevio.rabbit.print.utils.QRCodeUtil;
import com.tornevio.rabbit.print.utils.RequestData;
import com.tornevio.rabbit.print.utils.sticker.DrawableSticker;
import com.tornevio.rabbit.print.utils.sticker.StickerView;
import com.tornevio.rabbit.print.utils.stickerview.StickerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.json.JSONObject;

public class TagEditActivity extends MyBaseNoSwipeBackActivity {

    /**
     * Shows the current frame image; initUI loads it from the icon extra, and each pick in the
     * frame grid replaces it.
     */
    @BindView(R.id.backview)
    ImageView backview;
    /**
     * Receives every sticker added on this screen: gallery and camera pictures, drawings,
     * generated code images and network stickers.
     */
    @BindView(R.id.sticker_view)
    StickerView sticker_view;
    /**
     * Text box that setback positions over the frame's text rectangle; the typeface, gravity,
     * underline and size controls all act on it.
     */
    @BindView(R.id.tv)
    EditText edittv;
    /**
     * ll_wenzi, ll_more, ll_xiangkuang and ll_tiezhi are tool panels that setVisibilty keeps to at
     * most one visible at a time.
     */
    @BindView(R.id.ll_wenzi)
    LinearLayout ll_wenzi;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.ll_xiangkuang)
    LinearLayout ll_xiangkuang;
    @BindView(R.id.ll_tiezhi)
    LinearLayout ll_tiezhi;
    /**
     * Sticker grid, filled by getTiezhi with seven columns.
     */
    @BindView(R.id.grid)
    RecyclerView grid;
    @BindView(R.id.tv_ed_bold)
    ImageView tv_ed_bold;
    @BindView(R.id.tv_ed_xiahua)
    ImageView tv_ed_xiahua;
    @BindView(R.id.tv_ed_xieti)
    ImageView tv_ed_xieti;
    @BindView(R.id.tv_you)
    ImageView tv_you;
    @BindView(R.id.tv_zuo)
    ImageView tv_zuo;
    @BindView(R.id.tv_zhong)
    ImageView tv_zhong;
    /**
     * Mirrors textprosize; the size buttons push their value into it, and user drags push theirs
     * back.
     */
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.textup)
    RelativeLayout textup;
    @BindView(R.id.textdown)
    RelativeLayout textdown;
    @BindView(R.id.textsize)
    TextView textsize;
    /**
     * Shows the framewith extra inside the lenthinfomm format string.
     */
    @BindView(R.id.lenthinfo)
    TextView lenthinfo;
    /**
     * Frame grid, filled by getThemedetail with two columns.
     */
    @BindView(R.id.xiangkuanggird)
    RecyclerView xiangkuanggird;
    /**
     * Container whose size initUI sets from the output ratio; setpreview draws it into the
     * exported bitmap.
     */
    @BindView(R.id.father)
    RelativeLayout father;
    @BindView(R.id.tiezhi)
    TextView tiezhi;
    @BindView(R.id.biankuang)
    TextView biankuang;
    @BindView(R.id.gengduo)
    TextView gengduo;
    @BindView(R.id.wenzi)
    TextView wenzi;
    @BindView(R.id.tv_erweima)
    TextView tv_erweima;
    @BindView(R.id.tv_tuya)
    TextView tv_tuya;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_picture)
    TextView tv_picture;
    @BindView(R.id.tv_yuying)
    TextView tv_yuying;

    /**
     * x, y, w and h are the text rectangle from the Dx, Dy, Dw and Dh extras, in pixels of the
     * frame image; setback scales them into container pixels.
     */
    int w;
    int h;
    int x;
    int y;
    /**
     * Scale constant that initUI multiplies by 1.425 or 2.96 to get the width figure compared with
     * BtContext.PRINTER_WIDTH.
     */
    double pixel=118.11;
    /**
     * Camera output path set in takePhoto; case 1366 reads the file from here rather than from the
     * result intent, and every shot reuses the same name.
     */
    private String mTempPhotoPath;
    /**
     * Container size in screen pixels from initUI; setback multiplies by these and divides by the
     * frame bitmap size, so they must be set before any setback call.
     */
    int setwith;
    int setheigh;
    /**
     * Frame id from the intent, -1 when absent, handed to the frame grid adapter.
     */
    int frameid;
    /**
     * Bold and italic flags that both style handlers read together to pick a combined typeface;
     * iscu starts true, matching the selected bold icon set in initUI.
     */
    boolean iscu = true;
    boolean isxieti;
    /**
     * Underline state, flipped by the underline button and applied through the EditText's paint.
     */
    boolean isxiahua;
    private FunctionConfig functionConfig;
    /**
     * Time of the latest export, set in setpreview.
     */
    long lasttime;
    /**
     * Text size step, kept between 1 and 10 by the up and down buttons; step 1 means 19sp and any
     * other step n means 2n + 19sp.
     */
    int textprosize = 1;
    @Override
    public int getLayout() {
        return R.layout.activity_tagedit;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle(getString(R.string.tagtitle));
        tv_ed_bold.setBackground(getResources().getDrawable(R.mipmap.text_chu_s));
        // The frame is displayed here by Picasso and also downloaded again on a background thread
        // below, because setback needs its pixel size to scale the text rectangle.
        final String icon = getIntent().getStringExtra("icon");
        Picasso.get().load(icon).into(backview);
        x = getIntent().getIntExtra("Dx", 0);
        y = getIntent().getIntExtra("Dy", 0);
        w = getIntent().getIntExtra("Dw", 0);
        h = getIntent().getIntExtra("Dh", 0);
        String framewith=getIntent().getStringExtra("framewith");
        lenthinfo.setText(String.format(getString(R.string.lenthinfomm),framewith));
        frameid = getIntent().getIntExtra("frameid", -1);
        ViewGroup.LayoutParams layoutParams = father.getLayoutParams();
        float with;
        // The width string "15" selects the first theme class and factor 1.425, and every other
        // value selects the second class and 2.96; with pixel 118.11 these give about 168.31 and
        // 349.61.
        if (framewith.equals("15"))
        {gettheme(com.tornevio.rabbit.print.utils.AppConst.tag15classid);
            with=(float)(pixel*1.425);

        }
        else {
            gettheme(com.tornevio.rabbit.print.utils.AppConst.tag30classid);
            with=(float)(pixel*2.96);
        }
        // Because setheigh = setwith / bili, the container's width-to-height ratio equals
        // PRINTER_WIDTH / with. For example, a 1080-pixel screen at density 3 gives setwith = 1080
        // - 300 = 780, and the int cast truncates the height.
        float bili = BtContext.PRINTER_WIDTH / with;
        setwith = ScreenUtils.getScreenWidth(this) - dp2px(100);
        setheigh = (int) ((setwith) / bili);

        layoutParams.width = setwith;
        layoutParams.height = setheigh;
        LogUtil.debug("layoutParams.height "+layoutParams.height);
        father.setLayoutParams(layoutParams);

        // The sticker request does not depend on the theme chain started by gettheme above.
        getTiezhi();
        // Gaining focus on the text box drops sticker focus and closes every tool panel; losing
        // focus changes nothing.
        edittv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                LogUtil.debug("edittv " + b);
                if (b) {
                    sticker_view.clearFocus();
                    setVisibilty(null);
                }
            }
        });
        // A touch down brings back the cursor that setpreview hides and closes the panels;
        // returning false lets the EditText still handle the touch itself.
        edittv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.debug("edittv " + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        edittv.setCursorVisible(true);
                        setVisibilty(null);
                        break;
                }
                return false;
            }
        });

        // The download blocks, so it runs off the main thread, and setback posts the layout back
        // to the UI thread. setwith and setheigh are already assigned above, which setback depends
        // on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                setback(x, y, w, h, returnBitMap(icon));
            }
        }).start();
        // The listener handed to showPreview starts the export in setpreview.
        showPreview(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setpreview();
            }
        });
        sticker_view.setLocked(false);
        sticker_view.setConstrained(true);
    }

    /**
     * Maps the text rectangle from frame-bitmap pixels to container pixels and applies it to
     * edittv. Horizontal values scale by setwith over the bitmap width and vertical ones by
     * setheigh over its height, multiplying before the integer division: with a 600-pixel-wide
     * bitmap and setwith 780, x = 60 gives leftMargin 60 * 780 / 600 = 78. A null bitmap from a
     * failed download leaves the text box where it was.
     */
    public void setback(int x, int y, int w, int h, Bitmap bitmap) {
        if (bitmap == null) return;
        final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(w * setwith / bitmap.getWidth(), h * setheigh / bitmap.getHeight());
        layoutParams1.leftMargin = x * setwith / bitmap.getWidth();
        layoutParams1.topMargin = y * setheigh / bitmap.getHeight();
        // The params are built on the calling worker thread but applied only on the UI thread,
        // since views may be changed only there.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                edittv.setLayoutParams(layoutParams1);
            }
        });
    }

    /**
     * Wires every control once. The tabs check their panel's current visibility, while the style
     * and size controls keep their state in the fields above.
     */
    @Override
    public void regUIEvent() {
        // Each tab toggles its own panel: tapping an open panel hides it; otherwise setVisibilty
        // closes the others and opens this one.
        wenzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_wenzi.getVisibility() == View.VISIBLE) {
                    ll_wenzi.setVisibility(View.GONE);
                } else {
                    setVisibilty(ll_wenzi);
                }
            }
        });
        gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_more.getVisibility() == View.VISIBLE) {
                    ll_more.setVisibility(View.GONE);
                } else {
                    setVisibilty(ll_more);
                }
            }
        });
        biankuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_xiangkuang.getVisibility() == View.VISIBLE) {
                    ll_xiangkuang.setVisibility(View.GONE);
                } else {
                    setVisibilty(ll_xiangkuang);
                }
            }
        });
        tiezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_tiezhi.getVisibility() == View.VISIBLE) {
                    ll_tiezhi.setVisibility(View.GONE);
                } else {
                    setVisibilty(ll_tiezhi);
                }
            }
        });
        // The entered text is rendered by QRCodeUtil into a 150 by 150 image file, named with the
        // current time under ImageUtils.getFileRoot, on a worker thread. Only on success is the
        // file decoded and added as a sticker; a failure adds nothing and shows no message.
        tv_erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogInputCode(TagEditActivity.this, new DialogInputCode.backString() {
                    @Override
                    public void backResult(final String code) {
                        final String filePath = ImageUtils.getFileRoot(TagEditActivity.this) + File.separator
                                + "qr_" + System.currentTimeMillis() + ".jpg";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                boolean isSucess = QRCodeUtil.createQRImage(code, 150, 150, null, filePath);
                                if (isSucess) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                                            final DrawableSticker sticker = new DrawableSticker(new android.graphics.drawable.BitmapDrawable(bitmap));
                                            HandlerUtil.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    sticker_view.addSticker(sticker);
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                }).show();
            }
        });
        // Request code 21 returns through onActivityResult with an imagePath extra.
        tv_tuya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TagEditActivity.this, GraffitiActivity.class), 21);

            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        tv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpicture();
            }
        });
        // Request code 22 returns a path extra, which onActivityResult turns into a code image the
        // same way as the button above.
        tv_yuying.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TagEditActivity.this, SoundRecordingActivity.class), 22);
            }
        });
        // Italic toggle with four cases drawn from the current flags. Turning italic on gives
        // BOLD_ITALIC when bold is on and ITALIC otherwise; turning it off falls back to BOLD or
        // NORMAL, keeping the MONOSPACE family throughout.
        tv_ed_xieti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isxieti && iscu) {
                    //判断时候事斜体
                    edittv.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
                    isxieti = true;
                    tv_ed_xieti.setBackground(getResources().getDrawable(R.mipmap.text_xie_s));
                } else if (!isxieti) {
                    edittv.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
                    isxieti = true;
                    tv_ed_xieti.setBackground(getResources().getDrawable(R.mipmap.text_xie_s));
                } else if (iscu) {
                    edittv.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                    tv_ed_xieti.setBackground(getResources().getDrawable(R.mipmap.text_xie));
                    isxieti = false;
                } else {
                    //正常体字体
                    edittv.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
                    tv_ed_xieti.setBackground(getResources().getDrawable(R.mipmap.text_xie));
                    isxieti = false;
                }
            }
        });
        // The paint is fetched once and shared by the underline toggle. Underline is a paint flag
        // rather than a span, so it covers all of the text at once.
        final TextPaint textPaint = edittv.getPaint();
        tv_ed_xiahua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click handlers already run on the UI thread, so runOnUiThread runs this block
                // immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isxiahua) {
                            tv_ed_xiahua.setBackground(getResources().getDrawable(R.mipmap.text_xiahua_s));
                            textPaint.setUnderlineText(true);
                            textPaint.setAntiAlias(true);
                            isxiahua = true;
                        } else {
                            textPaint.setUnderlineText(false);
                            isxiahua = false;
                            tv_ed_xiahua.setBackground(getResources().getDrawable(R.mipmap.text_xiahua));
                        }
                        // Setting the same text again makes the EditText lay out and redraw with
                        // the changed paint flag.
                        edittv.setText(edittv.getText().toString());
                    }
                });
            }
        });
        // Uses the same four-case table as the italic toggle with the roles swapped: bold on gives
        // BOLD_ITALIC when italic is on and BOLD otherwise; bold off gives ITALIC or NORMAL.
        tv_ed_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!iscu && isxieti) {
                    edittv.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
                    iscu = true;
                    tv_ed_bold.setBackground(getResources().getDrawable(R.mipmap.text_chu_s));

                } else if (!iscu) {
                    edittv.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                    iscu = true;
                    tv_ed_bold.setBackground(getResources().getDrawable(R.mipmap.text_chu_s));
                } else if (isxieti) {
                    edittv.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
                    tv_ed_bold.setBackground(getResources().getDrawable(R.mipmap.text_chu));
                    iscu = false;
                } else {
                    edittv.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
                    tv_ed_bold.setBackground(getResources().getDrawable(R.mipmap.text_chu));
                    iscu = false;
                }

            }
        });
        // Each alignment button sets the gravity and highlights only its own icon, resetting the
        // other two.
        tv_you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edittv.setGravity(Gravity.RIGHT);
                tv_you.setBackground(getResources().getDrawable(R.mipmap.text_right_s));
                tv_zhong.setBackground(getResources().getDrawable(R.mipmap.text_center));
                tv_zuo.setBackground(getResources().getDrawable(R.mipmap.text_left));
            }
        });
        tv_zuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edittv.setGravity(Gravity.LEFT);
                tv_zuo.setBackground(getResources().getDrawable(R.mipmap.text_left_s));
                tv_zhong.setBackground(getResources().getDrawable(R.mipmap.text_center));
                tv_you.setBackground(getResources().getDrawable(R.mipmap.text_right));
            }
        });
        tv_zhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Centering is combined with TOP, so centered text stays at the top edge of the
                // box.
                edittv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                tv_zhong.setBackground(getResources().getDrawable(R.mipmap.text_center_s));
                tv_zuo.setBackground(getResources().getDrawable(R.mipmap.text_left));
                tv_you.setBackground(getResources().getDrawable(R.mipmap.text_right));
            }
        });

        // Steps down but not below 1, then syncs the seek bar and label. Step 1 maps to 19sp;
        // going from step 3 to step 2 gives 2 * 2 + 19 = 23sp.
        textdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textprosize - 1 >= 1) {
                    textprosize--;
                }
                musicSeekBar.setProgress(textprosize);
                textsize.setText(textprosize + "");
                if (textprosize==1)
                {
                    edittv.setTextSize(19);
                }
                else
                edittv.setTextSize(textprosize * 2 + 19);
            }
        });
        // Steps up to at most 10 and applies 2n + 19, so step 10 gives 39sp.
        textup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (textprosize + 1 <= 10) {
                    textprosize++;
                }
                musicSeekBar.setProgress(textprosize);
                textsize.setText(textprosize + "");
                edittv.setTextSize(textprosize * 2 +19);
            }
        });
        // Only user drags are applied here. The setProgress calls from the buttons arrive with
        // fromUser false and are skipped, so the size is not applied twice. The drag's progress
        // value becomes the step as is, which means the bar's own range bounds it rather than the
        // 1 to 10 clamp.
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            /**
             * 状态改变时触发
             *
             * @param seekBar
             * @param progress
             * @param fromUser
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    textprosize = progress;
                    if (textprosize==1)
                    {
                       edittv.setTextSize(19);
                    }
                    else
                    edittv.setTextSize(textprosize * 2 + 19);
                    textsize.setText(textprosize + "");
                }
            }

            /**
             * 开始滑动时触发
             *
             * @param seekBar
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                /* 开始滑动时触发该事件  */
                Log.d("MainActivity", "开始滑动时触发该事件");
            }

            /**
             * 停止滑动时触发
             *
             * @param seekBar
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                /* 结束滑动时触发该事件  */
                Log.d("MainActivity", "结束滑动时触发该事件");
            }
        });
    }

    /**
     * Opens the gallery for a single picture with editing, cropping, rotation and preview off. The
     * fixed request code 100000 is the value the callback checks.
     */
    private void getpicture() {
        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(false)
                .setEnableCrop(false)
                .setEnableRotate(false)
                .setCropSquare(false)
                .setEnablePreview(false)
                .setEnableCamera(false)
                .setMutiSelectMaxSize(1)
                .build();
        GalleryFinal.openGalleryMuti(100000, functionConfig, mOnHanlderResultCallback);
    }

    /**
     * Decodes the picked file and scales it to 150 pixels wide, taking the height from the aspect
     * ratio; for example, 1000 by 750 becomes 150 by 112 after the int cast. The result is added
     * as a sticker, and failures are ignored.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first returned entry is used, matching the single-selection limit set in
            // getpicture.
            if (reqeustCode == 100000 && resultList != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(resultList.get(0).getPhotoPath());
                Bitmap photo = ImageUtil.resizeImage(bitmap, 150, (int) (((float) bitmap.getHeight() / (float) bitmap.getWidth()) * 150f));
                final DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(photo));
                HandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sticker_view.addSticker(sticker);
                    }
                });
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * The camera app writes the full-size image to photo.jpeg in external storage through a
     * FileProvider URI whose authority is the package name plus ".provider".
     */
    private void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //存放照片的文件夹
        mTempPhotoPath = Environment.getExternalStorageDirectory() +
                File.separator + "photo.jpeg";
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(mTempPhotoPath)));
        startActivityForResult(openCameraIntent, 1366);
    }

    /**
     * Hides all four tool panels and then shows the given one; null just closes them all, as the
     * text box focus and touch handlers do.
     */
    public void setVisibilty(View view) {
        ll_wenzi.setVisibility(View.GONE);
        ll_more.setVisibility(View.GONE);
        ll_xiangkuang.setVisibility(View.GONE);
        ll_tiezhi.setVisibility(View.GONE);
        if (null != view) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only RESULT_OK returns are handled, so a cancelled camera, drawing or recording screen adds
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //RESULT_OK是系统常量 值为-1
            switch (requestCode) {
                case 1366:
                    // The camera file goes through the same 150-pixel-wide scaling as gallery
                    // picks before becoming a sticker.
                    Bitmap bitmap = BitmapFactory.decodeFile(mTempPhotoPath);
                    Bitmap photo = ImageUtil.resizeImage(bitmap, 150, (int) (((float) bitmap.getHeight() / (float) bitmap.getWidth()) * 150f));
                    final DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(photo));
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sticker_view.addSticker(sticker);
                        }
                    });
                    break;
                case 21:
                    // The drawing screen's saved file, named in its imagePath extra, is scaled to
                    // 150 pixels wide like camera and gallery pictures.
                    Bitmap bitmap1 = BitmapFactory.decodeFile(data.getStringExtra("imagePath"));
                    Bitmap photo1 = ImageUtil.resizeImage(bitmap1, 150, (int) (((float) bitmap1.getHeight() / (float) bitmap1.getWidth()) * 150));
                    final DrawableSticker sticker1 = new DrawableSticker(new BitmapDrawable(photo1));
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sticker_view.addSticker(sticker1);
                        }
                    });
                    break;
                case 22:
                    // The recording screen's path extra is encoded into a code image, named and
                    // generated as in the code button handler, and added as a sticker on success;
                    // data is final so the worker thread can read it.
                    final String filePath = ImageUtils.getFileRoot(TagEditActivity.this) + File.separator
                            + "qr_" + System.currentTimeMillis() + ".jpg";
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean isSucess = QRCodeUtil.createQRImage(data.getStringExtra("path"), 150, 150, null, filePath);
                            if (isSucess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                                        final DrawableSticker sticker = new DrawableSticker(new android.graphics.drawable.BitmapDrawable(bitmap));
                                        HandlerUtil.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                sticker_view.addSticker(sticker);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }).start();

                    break;
            }
        }

    }

    /**
     * Converts dp to pixels using the display density, adding 0.5 before the int cast to round:
     * 100dp at density 2.625 gives 262.5 + 0.5, which becomes 263.
     */
    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * First step of the frame chain. It maps the UI language to a server language id, requests the
     * theme list for the given class, and on success passes the first theme's id to
     * getThemedetail.
     */
    public void gettheme(int classif) {
        int languageid=2;
        String language = getResources().getConfiguration().locale.getLanguage();
        String local = Locale.getDefault().toString();
        cn.briroza.xframework.core.android.log.Log.d("language", "language " + language + " local " + local);
        // en and any unlisted language give 2, zh gives 1, ko 3, ja 4, es 5, pt 6, ru 7, de 8 and
        // it 9. Chinese gives 11 only when the full default locale string is exactly zh_TW, so
        // that check must stay ahead of the plain zh check.
        if (language.equals("en")) {
            languageid=2;
        } else if (language.equals("zh")&&local.equals("zh_TW")) {
            languageid = 11;
        } else if (language.equals("zh")) {
            languageid = 1;
        } else if (language.equals("ko")) {
            languageid= 3;
        } else if (language.equals("ja")) {
            languageid = 4;
        } else if (language.equals("es")) {
            languageid = 5;
        } else if (language.equals("pt")) {
            languageid = 6;
        } else if (language.equals("ru")) {
            languageid = 7;
        } else if (language.equals("de")) {
            languageid = 8;
        } else if (language.equals("it")) {
            languageid = 9;
        } else {
            languageid = 2;
        }
        // Every request on this screen sends the login token in a header; this one adds classifyId
        // and languageId as query parameters.
        String token = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        LogUtils.d("token onSuccess" + token);

        final HttpUrl.Builder builder = HttpUrl.parse(AppUrl.getThemelist()).newBuilder();
        builder.addQueryParameter("classifyId", classif + "");
        builder.addQueryParameter("languageId", languageid + "");

        final Request request = new Request.Builder()
                .url(builder.build())
                .addHeader("token", token)
                .get()
                .build();
        // A progress dialog is created for each request and handed to RequestData along with it.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        RequestData.OKHttpgetjson(sweetAlertDialog, request, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject o) {
                LogUtils.d("gettheme onSuccess" + o.toString());
                ThemeidBean themeidBean = com.alibaba.fastjson.JSONObject.parseObject(o.optJSONObject("data").toString(), ThemeidBean.class);
                // Only the first theme in the list is used; its id starts the frame detail
                // request.
                ThemeidBean.Themes singletheme = themeidBean.getThemes().get(0);
                getThemedetail(singletheme.getId());
            }

            @Override
            public void onFailure(JSONObject o) {
                LogUtils.d("gettheme onFailure" + o.toString());
            }
        });
    }

    /**
     * Loads a theme's frame materials into the two-column frame grid. Picking a frame downloads it
     * on a worker thread so setback can place the text box from that frame's template text
     * rectangle, and then Picasso shows it in backview. returnBitMap fetches the image for its
     * pixel size, and Picasso fetches it for display.
     */
    public void getThemedetail(int id) {
        String token = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        final HttpUrl.Builder builder = HttpUrl.parse(AppUrl.getThemedetail()).newBuilder();
        builder.addQueryParameter("themeId", id + "");
        final Request request = new Request.Builder()
                .url(builder.build())
                .addHeader("token", token)
                .get()
                .build();
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        RequestData.OKHttpgetjson(sweetAlertDialog, request, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject o) {
                LogUtils.d("getThemedetail onSuccess" + o.toString());
                DetailidBean detailidBean = com.alibaba.fastjson.JSONObject.parseObject(o.optJSONObject("data").toString(), DetailidBean.class);
                TagbiankuangAdapter tagbiankuangAdapter = new TagbiankuangAdapter(TagEditActivity.this, detailidBean.getMaterials(), frameid, new TagbiankuangAdapter.onClickitem() {
                    @Override
                    public void onClick(final DetailidBean.Materials material) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                setback(material.getTemplate().getScript().getText().getX(), material.getTemplate().getScript().getText().getY(), material.getTemplate().getScript().getText().getW(), material.getTemplate().getScript().getText().getH(), returnBitMap(material.getUrl()));
                                HandlerUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Picasso.get().load(material.getUrl()).into(backview);

                                    }
                                });
                            }
                        }).start();
                    }
                });
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(TagEditActivity.this, 2);
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                xiangkuanggird.setLayoutManager(gridLayoutManager);
                xiangkuanggird.setAdapter(tagbiankuangAdapter);
            }

            @Override
            public void onFailure(JSONObject o) {

            }
        });

    }

    /**
     * Loads the materials of theme 37 into the seven-column sticker grid, reusing the frame
     * adapter with -1 as the frame id. Picking one downloads it as a Drawable on a worker thread
     * and adds it to sticker_view on the UI thread.
     */
    public void getTiezhi() {
        String token = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        final HttpUrl.Builder builder = HttpUrl.parse(AppUrl.getThemedetail()).newBuilder();
        builder.addQueryParameter("themeId", 37 + "");
        final Request request = new Request.Builder()
                .url(builder.build())
                .addHeader("token", token)
                .get()
                .build();
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        RequestData.OKHttpgetjson(sweetAlertDialog, request, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject o) {
                LogUtils.d("getThemedetail onSuccess" + o.toString());
                DetailidBean detailidBean = com.alibaba.fastjson.JSONObject.parseObject(o.optJSONObject("data").toString(), DetailidBean.class);
                TagbiankuangAdapter tagbiankuangAdapter = new TagbiankuangAdapter(TagEditActivity.this, detailidBean.getMaterials(), -1, new TagbiankuangAdapter.onClickitem() {
                    @Override
                    public void onClick(final DetailidBean.Materials material) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final DrawableSticker sticker = new DrawableSticker(loadImageFromNetwork(material.getUrl()));
                                HandlerUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sticker_view.addSticker(sticker);
                                    }
                                });

                            }
                        }).start();
                    }
                });
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(TagEditActivity.this, 7);
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                grid.setLayoutManager(gridLayoutManager);
                grid.setAdapter(tagbiankuangAdapter);
            }

            @Override
            public void onFailure(JSONObject o) {

            }
        });
    }

    /**
     * Blocking download and decode, so it must run off the main thread; both callers here run it
     * on a worker thread. IO errors are printed and give null, and decodeStream also yields null
     * for data it cannot decode; setback treats null as a reason to leave the text box alone.
     */
    public Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.debug("TagEditActivity  onDestroy");
    }

    /**
     * Flattens the editing container into a JPEG file and opens the preview screen with it. Focus
     * and the cursor are cleared first, including the current sticker's focus, so selection marks
     * and the caret stay out of the image.
     */
    public void setpreview() {
        StickerManager.getInstance().clearAllFocus();
        edittv.clearFocus();
        edittv.setCursorVisible(false);
        // The bitmap takes father's laid-out size; RGB_565 has no alpha channel, so the exported
        // image carries no transparency.
        Bitmap bitmap = Bitmap.createBitmap(father.getWidth(), father.getHeight(), Bitmap.Config.RGB_565);
        if (sticker_view!=null&&sticker_view.getCurrentSticker()!=null) {
            sticker_view.getCurrentSticker().setfocus(false);
        }
        Canvas canvas = new Canvas(bitmap);
        father.draw(canvas);
        father.setDrawingCacheEnabled(false);
        lasttime = System.currentTimeMillis();
        // The file goes under AppContext's APP_PATH, named from getDateNowII() plus "page.a"; any
        // existing file with that name is deleted first.
        File file = new File(AppContext.getApp().APP_PATH + "/" + getDateNowII() + "page.a");

        if (file.exists()) {
            file.delete();
        }

        // try-with-resources closes the stream, and 100 is the highest JPEG quality. On any
        // failure the message is toasted and the preview is not opened.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file.getAbsoluteFile())) {
            if (null != fileOutputStream) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            toastShort(e.getMessage());
            return;
        }
        // The preview screen receives the file path, the bitmap's width and height, and type 1.
        activity(new Intent(TagEditActivity.this, PreviewActivity.class).putExtra("imagePath", file.getPath()).putExtra("width", bitmap.getWidth()).putExtra("height", bitmap.getHeight()).putExtra("type",1));
    }

    /**
     * Blocking fetch of a Drawable from a URL, used by the sticker grid on a worker thread. The
     * stream is closed by try-with-resources; on an IO error or undecodable data it logs and
     * returns null, and "image.jpg" is only the source name given to createFromStream.
     */
    private Drawable loadImageFromNetwork(String url) {
        Drawable drawable = null;
        try (InputStream in = new URL(url).openStream()) {
            drawable = Drawable.createFromStream(
                    in,  "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable ;
    }
}
