/*
 * Shows one synonym entry passed in by the list screen: its word, its synonyms, its antonyms and
 * up to ten related words. Each related word is a link that hands that word back to the caller as
 * the result and closes the screen. A seek bar and two buttons share textprosize, which keeps the
 * font size of five text views between 17 and 27 and keeps the bar's progress at size minus 17.
 * Preview draws the print layout into a bitmap, writes it to a file and opens PreviewActivity with
 * that file.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.JinyiciBean;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.lang.StringUtils;

public class Jinyici2Activity extends MyBaseNoSwipeBackActivity{
    @BindView(R.id.word)
    TextView word;
    @BindView(R.id.jinyici)
    TextView jinyici;
    @BindView(R.id.fanyici)
    TextView fanyici;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.textdown)
    RelativeLayout textdown;
    @BindView(R.id.textsize)
    TextView textsize;
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.textup)
    RelativeLayout textup;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.preview)
    TextView preview;
    @BindView(R.id.settinglayout)
    LinearLayout settinglayout;
    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.info2)
    TextView info2;
    @BindView(R.id.print)
    LinearLayout print;
    JinyiciBean jinyiciBean;
    QMUITipDialog qmuiTipDialog;
    int  type =0 ;
    @Override
    public int getLayout() {
        return R.layout.activity_jinyici2;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle("近反义词");
        // The caller must put a Synonyms under "data"; its words, synonym and antonym strings are
        // shown as they come.
        JinyiciBean.Synonyms synonyms= (JinyiciBean.Synonyms) getIntent().getSerializableExtra("data");
        word.setText(synonyms.getWords());
        jinyici.setText(synonyms.getSynonym());
        fanyici.setText(synonyms.getAntonym());

        // Without a movement method the ClickableSpans added below would be drawn but would never
        // receive taps.
        about.setMovementMethod(LinkMovementMethod.getInstance());
        // 最多显示前10个相关词
        int k=StringUtils.ordinalIndexOf(synonyms.getCorrelation(), ",",10);
        // ordinalIndexOf gives the position of the tenth comma, or -1 when there are fewer than
        // ten. With "a,b,...,l" (12 words) the cut ends just before the tenth comma, so "a"
        // through "j" stay.
        if(k<0){
            about.setText(addClickPart(synonyms.getCorrelation()),   TextView.BufferType.SPANNABLE);
        }else {
            about.setText(addClickPart(synonyms.getCorrelation().substring(0,k)),   TextView.BufferType.SPANNABLE);
        }


    }

    @Override
    public void regUIEvent() {
        // Progress maps to size as 17 + progress, so progress 4 gives 21 sp. Only user drags are
        // handled here, because the buttons call setProgress themselves and update the views
        // directly.
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser    ) {
                if (fromUser){
                    textprosize=17+progress;
                    textsize.setText(progress+"");
                    word.setTextSize(textprosize);
                    jinyici.setTextSize(textprosize);
                    fanyici.setTextSize(textprosize);
                    info1.setTextSize(textprosize);
                    info2.setTextSize(textprosize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    /**
     * Makes every comma-separated name in str a black, underlined link over its own characters. k
     * is the start of the current name: for "ab,cde" the spans cover 0–2 and 3–6, with k moving
     * past each name plus its comma. A tap returns the name under "word" with RESULT_OK and
     * finishes, and JinyiciActivity then searches that word.
     */
    private SpannableStringBuilder addClickPart(String str){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(str);

        String[] s=str.split(",");
        if (s.length>0){
            int k=0;
            for (int i=0;i<s.length;i++){
                String name =s[i];
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent it=new Intent();
                        it.putExtra("word",name);
                       setResult(RESULT_OK,it);
                       finish();
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.BLACK);
                        ds.setUnderlineText(true);
                    }
                },k,k+name.length(),0);
                k=k+name.length()+1;
            }
        }
        return ssb;
    }

    @OnClick({R.id.setting, R.id.textup, R.id.preview, R.id.textdown, R.id.textsize})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.setting:
                if (settinglayout.getVisibility()==View.VISIBLE){
                    settinglayout.setVisibility(View.GONE);
                }else {
                    settinglayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.textup:
                // Raising stops at 27. At 27 the size stays the same, but the views are still set
                // again. Progress is set from the size so that the bar and its label follow the
                // buttons.
                if (textprosize+1<=27){
                    textprosize=textprosize+1;
                }
                 musicSeekBar.setProgress(textprosize-17);
                textsize.setText((textprosize-17)+"");
                word.setTextSize(textprosize);
                jinyici.setTextSize(textprosize);
                fanyici.setTextSize(textprosize);
                info1.setTextSize(textprosize);
                info2.setTextSize(textprosize);
                break;
            case R.id.textdown:
                // Lowering stops at 17, which is progress 0.
                if (textprosize-1>=17){
                    textprosize=textprosize-1;
                }
                musicSeekBar.setProgress(textprosize-17);
                textsize.setText((textprosize-17)+"");
                word.setTextSize(textprosize);
                jinyici.setTextSize(textprosize);
                fanyici.setTextSize(textprosize);
                info1.setTextSize(textprosize);
                info2.setTextSize(textprosize);
                break;
            // The size label is bound to this handler, but a tap on it does nothing.
            case R.id.textsize:
                break;
            case R.id.preview:
                setpreview();
                break;
        }
    }
    /**
     * Current font size in sp for the five text views; it starts at 17, which matches progress 0.
     */
    private int textprosize=17;
    /**
     * Renders the print layout into an RGB_565 bitmap (no alpha) at its current size, saves it as
     * a quality-100 JPEG, and opens PreviewActivity. This needs the layout to have been measured,
     * because createBitmap throws on a width or height of 0. A write failure is shown, and the
     * preview does not open.
     */
    public void setpreview(){
        // 允许布局保存缓存信息
        print.setDrawingCacheEnabled(true);

        // 按布局的宽和高创建位图
        Bitmap bmp = Bitmap.createBitmap( print.getWidth(),print.getHeight(),Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bmp);
        // 将布局print呈现到画布上
        print.draw(canvas);
        // 禁止布局缓存信息
        print.setDrawingCacheEnabled(false);
        // 将bmp保存到目标路径，如果没有这个sd卡，也是会报错。LogCat上可看到错误信息
        //指定图片路径
        File file = new File(AppContext.getApp().APP_PATH +"/"+getDateNowII()+"page.a");
        // The name joins APP_PATH with the value of getDateNowII(), and a file already there under
        // that name is deleted before writing.
        if (file.exists()){
            file.delete();
        }
        try{
            //获取指定路径的文件流，文件不存在时会创建
            FileOutputStream out = new FileOutputStream(file.getAbsoluteFile() );

            if (out !=null){
                //压缩文件  指定格式、质量、流（0-100）
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.close();
            }
        }catch (Exception e){
            e.printStackTrace();
            toastShort(e.getMessage());
            return;
        }
        // Reached only after the JPEG was written; the preview gets the file path, the bitmap's
        // pixel size and type 1.
        activity(new Intent(this, PreviewActivity.class)
                .putExtra("imagePath",file.getPath())
                .putExtra("width", bmp.getWidth())
                .putExtra("height", bmp.getHeight())
                .putExtra("type", 1));
    }
}
