/*
 * Edit screen that builds a vertical page of image blocks with a text box placed on each one, then
 * renders the page to a JPEG for preview. regUIEvent reads a text rectangle from the intent and
 * downloads the "bigurl" image into bitmapfocus, then adds the first block once the container has
 * been laid out. Each block goes through addView, which builds it with Itemview, scales it to the
 * container width and inserts it before the container's last child, so a footer from addbottomView
 * stays at the end. setpreview draws the whole scroll view into one bitmap, saves it and opens
 * PreviewActivity with the file path and size.
 */
package com.tornevio.rabbit.print.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BoardOtherEditActivity extends MyBaseNoSwipeBackActivity {
    int itemposition;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Gets one marker per addtopView or addbottomView call; addView derives a block's pos as its
     * size minus 2, so with one header added the first block gets pos -1.
     */
    List<String> bean = new ArrayList<>();
    /**
     * bitmapfocus is the block image, null until its download completes, and the same bitmap backs
     * every block; bitmaptop is set by loadpic.
     */
    Bitmap bitmaptop, bitmapfocus, bitmapbottom;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.edit_layout)
    LinearLayout editlayout;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.text_num)
    TextView text_num;
    /**
     * Text-box rectangle in the pixel coordinates of the unscaled block image, read from the Dx,
     * Dy, Dw and Dh extras and defaulting to 0.
     */
    int x, y, w, h;
    int number;
    TextView itemtv;

    @Override
    public int getLayout() {
        return R.layout.activity_boardedit;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle(getString(R.string.tabdbqd));
    }

    /**
     * Set to true once a block's text has been picked for editing through the listener.
     */
    boolean ischarge = false;

    @Override
    public void regUIEvent() {
        getIntent().getStringExtra("Bottom");
        String bigurl = getIntent().getStringExtra("bigurl");
        getIntent().getStringExtra("Top");
        // The shared edit panel starts hidden.
        editlayout.setVisibility(View.GONE);

        x = getIntent().getIntExtra("Dx", 0);
        y = getIntent().getIntExtra("Dy", 0);
        w = getIntent().getIntExtra("Dw", 0);
        h = getIntent().getIntExtra("Dh", 0);
        Glide.with(this)
                .load(bigurl)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decoding without density scaling keeps the bitmap in its file's pixel
                        // size, so the Dx/Dy/Dw/Dh rectangle lines up with bitmap.getWidth() and
                        // getHeight() when Itemview scales it.
                        options.inScaled = false;
                        bitmapfocus = BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                        // the block is sized by the container's width: add it once the container is laid out
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                addView(bitmapfocus);
                            }
                        });
                    }
                });


        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length against 30, e.g. 12 characters give
                // "12/30".
                text_num.setText(editable.toString().length() + "/30");
            }
        });
        showPreview(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpreview();
            }
        });
    }

    /**
     * Glide is started on the UI thread; the downloaded file is decoded with default options
     * (density scaling on) and becomes a header at the top of the container; pos is not read.
     */
    public void loadpic(int pos, String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(BoardOtherEditActivity.this)
                        .load(url)
                        .downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                bitmaptop = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                addtopView(bitmaptop);
                            }
                        });
            }
        });

    }


    public void addView(Bitmap bitmap) {
        // Covers a button press before the first download has finished, when bitmapfocus is still
        // null.
        if (bitmap == null) return;

        Itemview itemview = new Itemview(BoardOtherEditActivity.this, bean.size() - 2, bitmap, container, x, y, w, h, bean, listener);
        // Inserting at childCount - 1 puts the block before the last child; on an empty container
        // the index is -1, which ViewGroup treats as "append at the end".
        container.addView(itemview.getView(), container.getChildCount() - 1);
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Remembers which block and text view are being edited, moves focus and the soft keyboard to
     * the shared edit field, fills it with the old text with the cursor at its end, and relabels
     * the button as completed.
     */
    Itemview.ItemOnclickListener listener = new Itemview.ItemOnclickListener() {
        @Override
        public void RvItemOnclick(int pos, TextView tv, String old) {
            ischarge = true;
            itemposition = pos;
            itemtv = tv;
            edit.setFocusable(true);
            edit.setFocusableInTouchMode(true);
            edit.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
            edit.setText("" + old);
            edit.setSelection(old.length());
            button.setText(getString(R.string.completed));
        }
    };


    /**
     * Builds one block view from a bitmap, scaling both the block and its text box from bitmap
     * pixels to the container's current width.
     */
    static class Itemview {
        int pos;
        Context context;
        Bitmap bitmap;
        LinearLayout containers;
        int x, y, w, h;
        List<String> list;
        ItemOnclickListener listener;

        public void setPos(int pos) {
            this.pos = pos;
        }

        public Itemview(Context context, int pos, Bitmap bitmap, LinearLayout containers, int x, int y, int w, int h, List<String> list, ItemOnclickListener listener) {
            this.pos = pos;
            this.context = context;
            this.bitmap = bitmap;
            this.containers = containers;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.list = list;
            this.listener = listener;
        }

        /**
         * The block is as wide as the container, and its height keeps the bitmap's aspect ratio.
         * Example: container 1080 wide and bitmap 540x300 give a block 1080x600; a box at x=50,
         * y=40, w=200, h=100 becomes 400x200 with margins 100 left and 80 top.
         */
        public View getView() {
            View view;
            view = LayoutInflater.from(context).inflate(R.layout.item_editnote, null);
            final EditText tv = view.findViewById(R.id.tv);
            ImageView iv = view.findViewById(R.id.iv);
            RelativeLayout bv = view.findViewById(R.id.item);
            Button btnDelete = view.findViewById(R.id.btnDelete);
            bv.setBackground(getNinePatchDrawable(bitmap, context));
            RelativeLayout.LayoutParams pr = new RelativeLayout.LayoutParams(0, 0);
            int dw = containers.getWidth();
            // Floats keep the width ratio from truncating; the container must already be laid out,
            // or dw and dh are 0.
            int dh = (int) ((float) containers.getWidth() / (float) bitmap.getWidth() * (float) bitmap.getHeight());
            pr.width = dw;
            pr.height = dh;
            view.setLayoutParams(pr);

            // Each size is multiplied before it is divided, so integer division only rounds once.
            RelativeLayout.LayoutParams pr2 = new RelativeLayout.LayoutParams(w * dw / bitmap.getWidth(), h * dh / bitmap.getHeight());
            pr2.leftMargin = x * dw / bitmap.getWidth();
            pr2.topMargin = y * dh / bitmap.getHeight();
            tv.setLayoutParams(pr2);
            btnDelete.setTag(pos);
            // Delete removes the button's direct parent from the container and leaves the marker
            // list unchanged.
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    containers.removeView((View) view.getParent());
                }
            });
            return view;
        }

        public int getPos() {
            return pos;
        }

        public interface ItemOnclickListener {
            void RvItemOnclick(int position, TextView tv, String old);
        }

    }


    /**
     * Header block: the marker list grows, swiping is turned off, the image is scaled to the
     * container width, and index 0 keeps it above every block that addView inserts.
     */
    public void addtopView(final Bitmap bitmap) {
        bean.add("addtopView");
        SwipeMenuLayout swipeMenuLayout;
        View view = LayoutInflater.from(this).inflate(R.layout.item_middle, null);
        swipeMenuLayout = view.findViewById(R.id.swipe);
        swipeMenuLayout.setSwipeEnable(false);
        ImageView iv = view.findViewById(R.id.iv);
        iv.setImageBitmap(bitmap);

        int dw = container.getWidth();
        int dh = (int) ((float) container.getWidth() / (float) bitmap.getWidth() * (float) bitmap.getHeight());

        RelativeLayout.LayoutParams pr = new RelativeLayout.LayoutParams(0, 0);
        pr.width = dw;
        pr.height = dh;
        view.setLayoutParams(pr);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        container.addView(view, 0);
    }

    /**
     * Footer block, built like the header but appended at the end; addView's insert index keeps
     * later blocks above it.
     */
    public void addbottomView(final Bitmap bitmap) {
        bean.add("addbottomView");
        SwipeMenuLayout swipeMenuLayout;
        View view = LayoutInflater.from(this).inflate(R.layout.item_middle, null);
        swipeMenuLayout = view.findViewById(R.id.swipe);
        swipeMenuLayout.setSwipeEnable(false);
        ImageView iv = view.findViewById(R.id.iv);
        iv.setImageBitmap(bitmap);

        int dw = container.getWidth();
        int dh = (int) ((float) container.getWidth() / (float) bitmap.getWidth() * (float) bitmap.getHeight());

        RelativeLayout.LayoutParams pr = new RelativeLayout.LayoutParams(0, 0);
        pr.width = dw;
        pr.height = dh;
        view.setLayoutParams(pr);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        container.addView(view);
    }


    public int dp2px(float dpValue) {
        // Converts dp to pixels rounded to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @OnClick(R.id.button)
    public void onClick() {
        // Each press adds another block that reuses the same downloaded bitmap.
        addView(bitmapfocus);
    }


    /**
     * Renders the full scroll content, not just the visible part, into one bitmap and hands the
     * saved file to PreviewActivity; if writing fails, it shows a toast and does not open the
     * preview.
     */
    public void setpreview() {

        int h = 0;
        Bitmap bitmap;

        // A ScrollView's children span its full scrollable height; each is painted white because
        // RGB_565 has no alpha channel, so the render gets a white background.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);

        final Canvas canvas = new Canvas(bitmap);

        scrollView.draw(canvas);
        scrollView.setDrawingCacheEnabled(false);
        // Any file already at this name is deleted, so it is written fresh each time.
        String sf = AppContext.getApp().APP_PATH + "/" + getDateNowII() + "page" + ".a";
        File f = new File(sf);
        if (f.exists()) {
            f.delete();
        }
        try (FileOutputStream out = new FileOutputStream(f.getAbsoluteFile())) {
            // 第一个参数 Compress Format , 第二个参数 quality - Hint to the compressor, 0-100. 0 meaning compress for small size, 100 meaning compress for max quality. Some formats, like PNG which is lossless, will ignore the quality setting
            if (out != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            toastShort(e.getMessage());
            return;
        }

        // PreviewActivity receives the image path, its pixel size and a type of 1.
        activity(new Intent(this, PreviewActivity.class).putExtra("imagePath", f.getPath())
                .putExtra("width", bitmap.getWidth()).putExtra("height", bitmap.getHeight()).putExtra("type",1));
    }

    /**
     * 将Ninepatch图片的边框去掉。
     * 如果传进来的bitmap不是ninepatch图片，返回普通的bitmapDrawable。
     *
     * @param bitmap  Ninepatch图片
     * @return ninepatchdrawable
     */
    public static Drawable getNinePatchDrawable(Bitmap bitmap,Context context) {
        // A bitmap decoded from a compiled nine-patch carries its stretch data in this chunk; a
        // plain image takes the BitmapDrawable branch.
        byte[] chunk = bitmap.getNinePatchChunk();
        if(NinePatch.isNinePatchChunk(chunk)){
            NinePatchDrawable ninePatchDrawable =
                    new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
            LogUtil.debug("点9 is true");

            return ninePatchDrawable;
        }else {
            LogUtil.debug("点9 is false");
            return new BitmapDrawable(context.getResources(),bitmap);
        }
    }

}
