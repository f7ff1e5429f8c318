/*
 * Shows a subject's catalogue in one RecyclerView that switches between a chapter list for a
 * chosen textbook edition and grade, and a knowledge-point list. On start it reads subjectId,
 * phaseId and subjectName from the intent and fetches the editions. It then labels the first
 * edition and its first grade as current and loads that chapter list. The Bookpop popup lets the
 * user pick another edition and grade, which reloads the chapters through poplistener. The section
 * and knowledge check boxes act as a two-way toggle through setselect, and each list's adapter is
 * kept in a field so switching tabs can reattach it instead of refetching.
 */
package com.tornevio.rabbit.print.index;

import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevio.rabbit.print.Adapter.KnowledgecatelogAdapter;
import com.tornevio.rabbit.print.Adapter.QuestionitemlistquickAdapter;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.Chapters;
import com.tornevio.rabbit.print.bean.EditionsBean;
import com.tornevio.rabbit.print.bean.KnowledgesBean;
import com.tornevio.rabbit.print.bean.QuestioncatelogBean;
import com.tornevio.rabbit.print.customView.Bookpop;
import com.tornevio.rabbit.print.utils.LogUtil;
import com.tornevio.rabbit.print.utils.RequestData;
import com.tornevio.rabbit.print.utils.TempDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionlistActivity extends MyBaseNoSwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.grid)
    RecyclerView grid;
    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.currentbook)
    TextView currentbook;

    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.edition)
    LinearLayout edition;

    @BindView(R.id.nodata)
    RelativeLayout nodata;
    @BindView(R.id.section)
    CheckBox section;
    @BindView(R.id.knowledge)
    CheckBox knowledge;

    /**
     * Empty list given to the first chapter adapter in initUI so the grid has an adapter before
     * any response; later chapter loads build a new adapter from the server's list instead of
     * filling this one.
     */
    List<Chapters> datas;
    /**
     * Replaced by a new instance on each chapter response that has data; onClick reattaches
     * whatever instance is stored here when the section tab is chosen.
     */
    QuestionitemlistquickAdapter questionadapter; //同步习题
    /**
     * Stays null until the first knowledge response with data; onClick uses that null to choose
     * between fetching and reattaching.
     */
    KnowledgecatelogAdapter knowledgeadapter; //知识点

    /**
     * Restored as the title whenever the edition popup closes, because opening the popup replaces
     * the title.
     */
    String subjectName;
    /**
     * Both ids default to 0 when the intent lacks the extra, and both are sent with every
     * catalogue request.
     */
    int subjectId;
    int phaseId;


    @Override
    public int getLayout() {
        return R.layout.activity_section;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle(getString(R.string.tabdbqd));

        datas = new ArrayList<>();
        subjectId = getIntent().getIntExtra("subjectId",0);
        phaseId = getIntent().getIntExtra("phaseId",0);
        grid.setLayoutManager(new LinearLayoutManager(this));

        // Attached before any request, so the grid shows an empty list rather than having no
        // adapter while editions load.
        questionadapter = new QuestionitemlistquickAdapter(this,datas,subjectId,phaseId);
        grid.setAdapter(questionadapter);

        subjectName = getIntent().getStringExtra("subjectName");
        // Copied into the static TempDataUtil field, which makes the subject name visible outside
        // this activity.
        TempDataUtil.subjectName = subjectName;
        setMyTitle(subjectName);

        geteditions();

        // The section tab starts checked, and the chapter callback only attaches its adapter while
        // section is checked, so the first chapter list depends on this state.
        setselect(section);
    }

    @Override
    public void regUIEvent() {

    }
    @Override
    protected void onResume() {
        super.onResume();

        LogUtil.debug("SectionlistActivity onResume");
    }

    /**
     * Created only when an editions response holds at least one edition; until then the version
     * click returns early.
     */
    Bookpop bookpop;
    /**
     * Undoes the 'choose edition' title set when the popup opens, on every dismissal including
     * taps outside.
     */
    PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
                setMyTitle(subjectName);
        }
    };
    /**
     * Posts subjectId and phaseId to the editions endpoint, builds the popup from the result and
     * chains into getsubjectcataloglist for the first edition and its first grade. A missing data
     * object or an empty edition list shows nodata and hides the grid instead.
     */
    public void geteditions(){

        AppLoginData.getinstance().getmLoginInfoBean().getToken();
        final String mtime = System.currentTimeMillis() +"";


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId",subjectId).put("phaseId",phaseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RequestData.CallBackResult callBackResult = new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Drops the response once the activity is destroyed, so neither views nor the
                // popup are touched after teardown.
                if(isDestroyed()) return;
                JSONObject data = jsonObject.optJSONObject("data");
                if(data == null) {
                    nodata.setVisibility(View.VISIBLE);
                    grid.setVisibility(View.GONE);
                    return;
                }
                EditionsBean editionsBean = JSON.parseObject(data.toString(),EditionsBean.class);

                if(editionsBean.getEditions().size() > 0) {
                    bookpop = new Bookpop(SectionlistActivity.this, poplistener, editionsBean.getEditions());
                    bookpop.setOnDismissListener(onDismissListener);
                    EditionsBean.Editions editions = editionsBean.getEditions().get(0);
                    // Uses get(0) twice: the first edition in the list and that edition's first
                    // grade, so the first edition is expected to have at least one grade.
                    currentbook.setText(String.format(getString(R.string.currentbook), editions.getEditionName(), editions.getGrades().get(0).getGradeName()));
                    getsubjectcataloglist(editions.getGrades().get(0).getGradeId(), editions.getEditionId());
                }
                else { //提示无教材，没有习题目录
                    nodata.setVisibility(View.VISIBLE);
                    grid.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(JSONObject jsonObject) {

            }
        };
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.loading));
        RequestData.OKHttpPostJson(sweetAlertDialog, AppUrl.getquesteditionslist(),mtime,"",requestBody, callBackResult);
    }

    /**
     * Bookpop calls ok with the chosen edition and grade; the popup is closed first, then the
     * label and chapter list are brought in line with the new pair.
     */
    Bookpop.poplistener poplistener = new Bookpop.poplistener() {
        @Override
        public void ok(EditionsBean.Editions  editions,EditionsBean.Editions.Grades grades) {
            bookpop.dismiss();
            setMyTitle(subjectName);
            currentbook.setText(String.format(getString(R.string.currentbook),editions.getEditionName(),grades.getGradeName()));

            getsubjectcataloglist(grades.getGradeId(),editions.getEditionId());
        }
    };

    /**
     * Shared by both list loaders; each load overwrites it, and the callbacks dismiss whichever
     * dialog the field holds at the time they run.
     */
    QMUITipDialog qmuiTipDialog;

    /**
     * Posts subjectId, phaseId and level 3 to the knowledge endpoint and puts a new
     * KnowledgecatelogAdapter on the grid. A response without data only dismisses the tip and
     * leaves the grid as it was.
     */
    public void getknowledgecatelog(){
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        qmuiTipDialog.setCanceledOnTouchOutside(true);
        qmuiTipDialog.show();

        AppLoginData.getinstance().getmLoginInfoBean().getToken();
        final String mtime = System.currentTimeMillis() +"";


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId",subjectId).put("phaseId",phaseId).put("level",3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RequestData.CallBackResult callBackResult = new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                qmuiTipDialog.dismiss();
                JSONObject data = jsonObject.optJSONObject("data");
                if(data == null)  return;
                KnowledgesBean knowledgesBean = JSON.parseObject(data.toString(),KnowledgesBean.class);
                // An earlier empty chapter response may have hidden the grid, so it is made
                // visible again before the new list is attached.
                if(grid.getVisibility() == View.GONE) {
                    nodata.setVisibility(View.GONE);
                    grid.setVisibility(View.VISIBLE);
                }

                knowledgeadapter = new KnowledgecatelogAdapter(SectionlistActivity.this,knowledgesBean.getKnowledges(),subjectId,phaseId);
                grid.setAdapter(knowledgeadapter);

            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                qmuiTipDialog.dismiss();
            }
        };
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.loading));
        RequestData.OKHttpPostJson(sweetAlertDialog, AppUrl.getknowledgescataloglist(),mtime,"",requestBody, callBackResult);
    }

    /**
     * Loads the chapter list for one edition and grade; called from the editions callback with the
     * first pair and from poplistener with the user's choice.
     */
    public void getsubjectcataloglist(int gradeId, int editionId){
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        qmuiTipDialog.setCanceledOnTouchOutside(true);
        qmuiTipDialog.show();

        AppLoginData.getinstance().getmLoginInfoBean().getToken();
        final String mtime = System.currentTimeMillis() +"";


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId",subjectId).put("phaseId",phaseId).put("gradeId",gradeId).put("editionId",editionId).put("level",3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RequestData.CallBackResult callBackResult = new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Checked before dismissing the tip, so a destroyed activity returns without
                // touching any dialog or view.
                if(isDestroyed()) return;
                qmuiTipDialog.dismiss();
                JSONObject data = jsonObject.optJSONObject("data");
                // Hides the grid and shows nodata; a later chapter load or a knowledge load with
                // data shows the grid again.
                if(data == null) {
                    nodata.setVisibility(View.VISIBLE);
                    grid.setVisibility(View.GONE);
                    return;
                }
                    if (grid.getVisibility() == View.GONE) {
                        nodata.setVisibility(View.GONE);
                        grid.setVisibility(View.VISIBLE);
                    }
                QuestioncatelogBean questioncatelogBean = JSON.parseObject(data.toString(),QuestioncatelogBean.class);
                // The adapter is always rebuilt and stored but attached only while the section tab
                // is checked; if the user is on the knowledge tab, onClick attaches it when
                // section is chosen.
                questionadapter = new QuestionitemlistquickAdapter(SectionlistActivity.this,questioncatelogBean.getChapters(),subjectId,phaseId);
                if(section.isChecked()) grid.setAdapter(questionadapter);
            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                qmuiTipDialog.dismiss();
            }
        };
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.loading));
        RequestData.OKHttpPostJson(sweetAlertDialog, AppUrl.getsubjectcataloglist(),mtime,"",requestBody, callBackResult);
    }

    /**
     * Sends the given knowledge ids under the single key knowledgeIds, building the body from a
     * map rather than chained puts.
     */
    public void getquestionlist(List<Integer> questionvalue){
        AppLoginData.getinstance().getmLoginInfoBean().getToken();
        final String mtime = System.currentTimeMillis() +"";
        Map<String,Object> map = new HashMap<>();

        map.put("knowledgeIds",questionvalue);

        JSONObject jsonObject = new JSONObject(map);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        LogUtil.debug("getquestionlist " + jsonObject.toString());

        RequestData.CallBackResult callBackResult = new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                    if(data == null) return;
            }

            @Override
            public void onFailure(JSONObject jsonObject) {

            }
        };
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.loading));
        RequestData.OKHttpPostJson(sweetAlertDialog, AppUrl.getquestionlist(),mtime,"",requestBody, callBackResult);

    }

    /**
     * Makes the two check boxes act like radio buttons: both are cleared, then the given one is
     * checked, so exactly one stays selected.
     */
    private void setselect(CheckBox view){
        section.setChecked(false);
        knowledge.setChecked(false);
        view.setChecked(true);
    }

    /**
     * currentbook is bound to this handler but has no case in the switch, so clicking it does
     * nothing.
     */
    @Override
    @OnClick({R.id.currentbook,R.id.version,    R.id.section,R.id.knowledge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.section:
                setselect(section);
                // The edition bar applies only to chapters, so it is shown on the section tab and
                // hidden on the knowledge tab.
                edition.setVisibility(View.VISIBLE);
                if(questionadapter == null) geteditions();
                else grid.setAdapter(questionadapter);
                break;
            case R.id.knowledge:
                setselect(knowledge);
                edition.setVisibility(View.GONE);
                if(knowledgeadapter == null)getknowledgecatelog();
                else grid.setAdapter(knowledgeadapter);
                break;
            case R.id.version:

                // The popup exists only after editions loaded with at least one entry, so earlier
                // clicks are ignored.
                if(bookpop == null) return;

                setMyTitle("选择版本");
                // On API 24 and later the popup height is set to the space below the anchor's
                // visible bottom, e.g. a 1920-pixel-high display with the layout ending at 400
                // gives 1520; older versions keep the popup's own height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();
                    layout.getGlobalVisibleRect(rect);
                    int h = layout.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    bookpop.setHeight(h);
                    bookpop.showAsDropDown(layout);//一个类似dialog
                } else {
                    bookpop.showAsDropDown(layout);//一个类似dialog
                }
                break;

        }
    }
}
