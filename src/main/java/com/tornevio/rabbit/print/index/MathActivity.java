/*
 * Shows the exercises of one arithmetic set in a RecyclerView grid. The user can change the number
 * of columns, the exercise count and whether titlesquare is shown, then render the page to an
 * image for preview. initUI reads grade, id and title from the launching Intent and posts them to
 * the list endpoint. The response fills kousuanBean and a new MathAdapter, and the click handlers
 * then work on that shared state. setselect and setnumselect keep the column and count CheckBoxes
 * mutually exclusive. setpreview draws the scroll view into a bitmap, saves it as a JPEG file and
 * opens PreviewActivity with its path and size.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevio.rabbit.print.Adapter.MathAdapter;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.KousuanBean;
import com.tornevio.rabbit.print.customView.Bottomsetpop;
import com.tornevio.rabbit.print.utils.RequestData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MathActivity extends MyBaseNoSwipeBackActivity {

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.setting)
    TextView setting;

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.lie1)
    CheckBox lie1;
    @BindView(R.id.lie2)
    CheckBox lie2;
    @BindView(R.id.lie3)
    CheckBox lie3;
    @BindView(R.id.num10)
    CheckBox num10;
    @BindView(R.id.num20)
    CheckBox num20;
    @BindView(R.id.num30)
    CheckBox num30;
    @BindView(R.id.num50)
    CheckBox num50;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.preview)
    TextView preview;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.answer_cb)
    ImageView answerCb;
    @BindView(R.id.checktitle)
    LinearLayout checktitle;
    @BindView(R.id.titlesquare)
    LinearLayout titlesquare;

    MathAdapter adapter;
    KousuanBean kousuanBean;
    QMUITipDialog qmuiTipDialog;
    Bottomsetpop stagepop;
    /**
     * Both stay 0 when the launching Intent lacks the grade or id extra, and are sent to the
     * server as they are.
     */
    int grade = 0;
    int parentId = 0;
    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle("口算详情");
        grade = getIntent().getIntExtra("grade",0);
        parentId = getIntent().getIntExtra("id",0);
        title.setText(getIntent().getStringExtra("title"));
        getkousuan(grade,parentId);
        // Starts with the answer toggle selected. The answer_cb/checktitle click case flips this
        // state together with titlesquare's visibility.
        answerCb.setSelected(true);
    }




    public  int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for positive inputs. For
        // example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5, where a plain cast
        // would give 4.
        return (int) (dpValue * scale + 0.5f);
    }



    /**
     * Here parentId comes from the caller, and next is always 0. A new tip dialog is made on each
     * call and dismissed by whichever callback fires.
     */
    public void getkousuan(int grade,int parentId) {
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        qmuiTipDialog.setCanceledOnTouchOutside(true);
        qmuiTipDialog.show();
        AppLoginData.getinstance().getmLoginInfoBean().getToken();
        String time = System.currentTimeMillis() + "";
        JSONObject postJson = new JSONObject();
        try {
            postJson.put("parentId", parentId);
            postJson.put("grade", grade);
            postJson.put("next",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postJson.toString());
        RequestData.OKHttpPostJson(new SweetAlertDialog(MathActivity.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.loading)), AppUrl.getkousuanlist(), time, "", body, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject hh = data.optJSONObject("data");
                qmuiTipDialog.dismiss();
                kousuanBean = JSON.parseObject(hh.toString(), KousuanBean.class);
                adapter = new MathAdapter(MathActivity.this, kousuanBean.getExercises());
                // Vertical scrolling is turned off on the grid, so the grid itself never scrolls
                // vertically.
                GridLayoutManager layoutManager = new GridLayoutManager(MathActivity.this, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                rv.setLayoutManager(layoutManager);
                // Marks two columns, matching the span count above, and the 20 option as checked.
                // No setCount call is made here, so the adapter keeps the count it starts with.
                setselect(lie2);
                setnumselect(num20);
                rv.setAdapter(adapter);
            }

            @Override
            public void onFailure(JSONObject data) {
                qmuiTipDialog.dismiss();
            }
        });
    }

    @Override
    public void regUIEvent() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_math;
    }


    @OnClick({R.id.next,R.id.setting,R.id.lie1,R.id.lie2,R.id.lie3,R.id.num10,R.id.num20,R.id.num30,R.id.num50,R.id.preview,R.id.answer_cb,R.id.checktitle})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.next:
                // Ignored until a response has loaded. Otherwise the list from getExercises is
                // shuffled in place and the adapter redrawn.
                if (kousuanBean == null) break;
                Collections.shuffle(kousuanBean.getExercises());
                adapter.notifyDataSetChanged();
                break;

            case R.id.preview:
                setpreview();
                break;
            case R.id.setting:
                // Toggles the settings panel between shown and hidden.
                if(root.getVisibility() == View.VISIBLE){
                    root.setVisibility(View.GONE);
                }else{
                    root.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lie1:
                // Each column option installs a fresh non-scrolling grid with 1, 2 or 3 spans.
                // These cases need no adapter, so they also work before data arrives.
                GridLayoutManager layoutManager = new GridLayoutManager(MathActivity.this, 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                rv.setLayoutManager(layoutManager);
                setselect(lie1);
                break;
            case R.id.lie2:
                GridLayoutManager layoutManager2 = new GridLayoutManager(MathActivity.this, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                rv.setLayoutManager(layoutManager2);
                setselect(lie2);
                break;
            case R.id.lie3:
                GridLayoutManager layoutManager3 = new GridLayoutManager(MathActivity.this, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                rv.setLayoutManager(layoutManager3);
                setselect(lie3);
                break;

            case R.id.num10:
                // Count changes need the adapter, so they are ignored before the first successful
                // load. The count is passed to setCount and the whole list is redrawn.
                if (adapter == null) break;
                adapter.setCount(10);
                adapter.notifyDataSetChanged();
                setnumselect(num10);
                break;
            case R.id.num20:
                if (adapter == null) break;
                adapter.setCount(20);
                adapter.notifyDataSetChanged();
                setnumselect(num20);
                break;
            case R.id.num30:
                if (adapter == null) break;
                adapter.setCount(30);
                adapter.notifyDataSetChanged();
                setnumselect(num30);
                break;
            case R.id.num50:
                if (adapter == null) break;
                adapter.setCount(50);
                adapter.notifyDataSetChanged();
                setnumselect(num50);
                break;
            case R.id.answer_cb:
            case R.id.checktitle:
                // The ImageView's selected state is the only record of whether titlesquare is
                // shown, and clicks on either id toggle it.
                if(answerCb.isSelected()){
                    answerCb.setSelected(false);
                    titlesquare.setVisibility(View.GONE);
                }else{
                    answerCb.setSelected(true);
                    titlesquare.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Unchecks all three column boxes and then checks the chosen one, so they act like a radio
     * group. Clicking an already checked box first toggles it off by itself, and this method
     * checks it again.
     */
    private void setselect(CheckBox checkBox){
        lie1.setChecked(false);
        lie2.setChecked(false);
        lie3.setChecked(false);
        checkBox.setChecked(true);
    }

    /**
     * Same radio-group behaviour for the four count boxes.
     */
    private void setnumselect(CheckBox checkBox){
        num10.setChecked(false);
        num20.setChecked(false);
        num30.setChecked(false);
        num50.setChecked(false);
        checkBox.setChecked(true);
    }

    public void setpreview(){
        int h = 0;
        // The total content height is the sum of the scroll view's children's heights. For
        // example, one child of 3200 pixels gives h = 3200 even if only 1800 pixels are on screen,
        // so the bitmap covers the whole content.
        for (int i = 0; i < scrollview.getChildCount(); i++) {
            h += scrollview.getChildAt(i).getHeight();
            // Children are painted white because RGB_565 has no alpha channel. Areas of the new
            // bitmap that nothing covers would otherwise come out black.
            scrollview.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
// 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollview.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollview.draw(canvas);
        scrollview.setDrawingCacheEnabled(false);
        //图片地址
        File file = new File( AppContext.getApp().APP_PATH + "/" + getDateNowII() + "page.a");
        // Any existing file with the same name is removed first, so the new image replaces it.
        if(file.exists()){
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file.getAbsoluteFile());
            if (fos != null) {
                // Quality 100 is the highest JPEG setting. If anything in this block fails, the
                // exception message is shown as a toast and the preview is not opened.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            toastShort(e.getMessage());
            return;
        }
        // Passes the saved path and the bitmap's pixel size. The launch goes through activity(),
        // which catches a missing-activity error.
        activity(new Intent(this,PreviewActivity.class)
                .putExtra("imagePath",file.getPath())
                .putExtra("width",bitmap.getWidth())
                .putExtra("height",bitmap.getHeight())
                .putExtra("type",1)
        );
    }
}
