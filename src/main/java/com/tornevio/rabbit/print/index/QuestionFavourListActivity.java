/*
 * Shows one subject's favourite questions from a local LitePal table that is kept in step with the
 * server. initUI picks a starting version from the stored rows and calls getfavour, which posts
 * that version, writes the returned exercises into the table and rebuilds the rows in container
 * from the table. getfilter loads options into the filter popup, and the popup's ok callback
 * queries the same table by type, difficulty and year. Each row is an Itemview whose web view
 * renders the question; its nofavour control calls removequestion and drops the row. subjectId and
 * phaseId come from the intent and scope every query and request.
 */
package com.tornevio.rabbit.print.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tornevio.rabbit.print.Adapter.QuestionitemlistAdapter;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.DBFavourbean;
import com.tornevio.rabbit.print.bean.FiltersBean;
import com.tornevio.rabbit.print.customView.Filterspop;
import com.tornevio.rabbit.print.customView.Mywebview;
import com.tornevio.rabbit.print.utils.LogUtil;
import com.tornevio.rabbit.print.utils.RequestData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

@SuppressLint("SetJavaScriptEnabled")
public class QuestionFavourListActivity extends MyBaseNoSwipeBackActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Source for onLoadMore's paging key. ok() clears it, and load-more only asks for more when it
     * holds at least one item.
     */
    List<DBFavourbean> questionListBean = new ArrayList<>();
    @BindView(R.id.nodata)
    RelativeLayout nodata;
    QuestionitemlistAdapter adapter;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.swp)
    SmartRefreshLayout swp;

    int next;
    /**
     * Read from the intent as a serialized list with an unchecked cast.
     */
    List<Integer> knowledgeIds;

    /**
     * Filter selections from the popup. A value of 0 leaves that column unrestricted in ok().
     */
    int typeid;
    int diffid;
    int yearid;
    /**
     * From the intent, defaulting to 0. It scopes every LitePal query and is stamped on each saved
     * row, so rows for different subjects share one table.
     */
    int subjectId;
    int phaseId;
    /**
     * Created before getfilter runs so that its success callback has a popup to fill. The filter
     * button returns early while this is null.
     */
    Filterspop filterspop;

    QMUITipDialog qmuiTipDialog;
    @Override
    public int getLayout() {
        return R.layout.activity_questionlist;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle("查询结果");

        swp.setOnRefreshListener(this);
        swp.setOnLoadMoreListener(this);
        // Refresh is turned off, so only load-more gestures reach this activity's listener
        // methods.
        swp.setEnableRefresh(false);

        knowledgeIds = (List<Integer>) getIntent().getSerializableExtra("knowledgeIds");
        subjectId = getIntent().getIntExtra("subjectId", 0);
        phaseId = getIntent().getIntExtra("phaseId", 0);
        filterspop = new Filterspop(QuestionFavourListActivity.this, poplistener);
        adapter = new QuestionitemlistAdapter(this, new ArrayList<>());
        // The stored rows set the starting version: the last returned row's version if any rows
        // exist, otherwise 0.
        List<DBFavourbean> listDat= LitePal.where("subjectId = ?", subjectId+"").find(DBFavourbean.class);

        LogUtil.debug("lite "+JSON.toJSONString(listDat));
        // Both requests start here without waiting for each other. Each one updates the views in
        // its own callback.
        getfilter();
        if (listDat.size()>=1){
            getfavour(listDat.get(listDat.size()-1).getVersion());
        }else {
            getfavour(0);
        }
        showtikufilter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == filterspop) {
                    return;
                }
                // The title changes while the popup is open. onDismissListener, attached once the
                // filters load, changes it back.
                setMyTitle("试题筛选");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rg = new Rect();
                    layout.getGlobalVisibleRect(rg);
                    // For example, a screen of 1920 pixels with the layout's visible bottom at 300
                    // gives a popup 1620 pixels tall, filling the space below the layout.
                    int h = layout.getResources().getDisplayMetrics().heightPixels - rg.bottom;// 弹窗高度为布局底部到屏幕底部的距离
                    filterspop.setHeight(h);
                    filterspop.showAsDropDown(layout);
                } else {
                    filterspop.showAsDropDown(layout);
                }
            }
        });
        settikufilter("筛选");
    }

    /**
     * Posts the subject with phaseId fixed at 0 to the filter-list endpoint. On success it parses
     * data into FiltersBean, gives it to the popup and attaches the dismiss listener. A missing
     * data object or a failure leaves the popup without options.
     */
    public void getfilter(){
        AppLoginData.getinstance().getmLoginInfoBean().getToken();
        String ts = System.currentTimeMillis() + "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId",subjectId).put("phaseId",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SweetAlertDialog sweetAlertDialog =new SweetAlertDialog(QuestionFavourListActivity.this,SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.loading));
        RequestData.OKHttpPostJson(sweetAlertDialog, AppUrl.getfilterslist(), ts, "", requestBody, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data =jsonObject.optJSONObject("data");
                if (data == null)
                    return;
                FiltersBean filterBean = JSON.parseObject(data.toString(), FiltersBean.class);
                filterspop.setdatas(filterBean);
                filterspop.setOnDismissListener(onDismissListener);
            }

            @Override
            public void onFailure(JSONObject jsonObject) {

            }
        });
    }
    /**
     * Sends next as the version to sync from, with versionable set. The reply's data.exercises
     * array is merged into the local table, and rows for the subject are then appended to
     * container from the table, not from the reply.
     */
    public void getfavour(long next){
        AppLoginData.getinstance().getmLoginInfoBean().getToken();
        String ts = System.currentTimeMillis() + "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId",subjectId).put("versionable", true).put("next",next).put("phaseId",phaseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug("getfavour "+jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SweetAlertDialog sweetAlertDialog =new SweetAlertDialog(QuestionFavourListActivity.this,SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.loading));
        RequestData.OKHttpPostJson(sweetAlertDialog, AppUrl.getquestionitemlist(), ts, "", requestBody, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data =jsonObject.optJSONObject("data");
                if (data!=null){
                    LogUtil.debug("getfavour "+data.toString());
                }

                // Stops both indicators before any parsing, whether or not data came back.
                swp.finishLoadMore();
                swp.finishRefresh();
                if (data != null) {
                    List<DBFavourbean> questionListBeans = JSON.parseArray(data.optString("exercises"), DBFavourbean.class);
                    // Rows with status 2 remove every stored row for that exerciseId and subject.
                    // Any other status is saved with the subject attached. The last item in the
                    // batch is the exception: with status 2 it is deleted and then saved again, so
                    // a status-2 row remains. For example, with [A:1, B:2, C:2], A is saved, B is
                    // removed, and C is removed and re-saved.
                    for (int i = 0; i < questionListBeans.size(); i++) {
                        if (questionListBeans.get(i).getStatus()==2){
                            if (i==questionListBeans.size()-1) {
                                LitePal.deleteAll(DBFavourbean.class, "exerciseId = ?and subjectId = ?", questionListBeans.get(i).getExerciseId()+"", subjectId + "");
                                questionListBeans.get(i).setSubjectId(subjectId);
                                questionListBeans.get(i).save();
                            }else{
                                LitePal.deleteAll(DBFavourbean.class, "exerciseId = ?and subjectId = ?", questionListBeans.get(i).getExerciseId()+"", subjectId + "");
                            }
                        }else {
                            questionListBeans.get(i).setSubjectId(subjectId);
                            questionListBeans.get(i).save();
                        }
                    }
                }

                // Reading back from the table includes rows saved by earlier syncs. Rows with
                // status 2, such as a re-saved last item, are skipped when the views are built.
                List<DBFavourbean> listDat= LitePal.where("subjectId = ?", subjectId+"").find(DBFavourbean.class);
                for (int i = 0; i < listDat.size(); i++) {
                    if (listDat.get(i).getStatus()!=2) {
                        // Passing the current child count as pos gives each new row the next
                        // serial number. The third row added gets pos 2 and displays 3.
                        Itemview itemview = new Itemview(QuestionFavourListActivity.this, container.getChildCount(), container, listDat.get(i), new Itemview.ItemOnclickListener() {
                            @Override
                            public void RvItemOnclick(DBFavourbean exercises, View view) {
                                // The view is removed at once, before the removal request
                                // completes. The local row is deleted only when that request
                                // succeeds.
                                removequestion(exercises);
                                container.removeView(view);
                            }
                        });
                        container.addView(itemview.getView(), container.getChildCount());
                    }
                }
                // Shows the empty placeholder and hides the list when no rows were added, and does
                // the reverse otherwise.
                if (container.getChildCount()>0){
                    nodata.setVisibility(View.GONE);
                    swp.setVisibility(View.VISIBLE);
                }else{
                    nodata.setVisibility(View.VISIBLE);
                    swp.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                swp.finishLoadMore();
                swp.finishRefresh();
            }
        });
    }

    @Override
    public void regUIEvent() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the version of questionListBean's last item as the paging key. When the list is
        // empty, it just stops the load-more animation.
        if (questionListBean.size()>0) {
            getfavour(questionListBean.get(questionListBean.size() - 1).getVersion());
        }else{
            swp.finishLoadMore();
        }
    }

    /**
     * Left empty, since refresh is disabled in initUI.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {


    }
    /**
     * Receives the popup's selections, stores them, and rebuilds the list from the local table
     * only, with no network call.
     */
    Filterspop.poplistener poplistener = new Filterspop.poplistener() {
        @Override
        public void ok(int typeid, int diffid, int yearid) {
            QuestionFavourListActivity.this.typeid = typeid;
            QuestionFavourListActivity.this.diffid = diffid;
            QuestionFavourListActivity.this.yearid = yearid;

            // Clears the old rows first so that the requery replaces the list instead of adding to
            // it.
            container.removeAllViews();
            questionListBean.clear();
            List<DBFavourbean> listDat;
            // The branches cover every combination of nonzero filters, from most specific to
            // least. For example, typeid 0, diffid 3 and yearid 5 take the diffIndex-and-year
            // branch. All zeros fall through to a subject-only query.
            if (QuestionFavourListActivity.this.typeid!=0&&QuestionFavourListActivity.this.diffid!=0&&QuestionFavourListActivity.this.yearid!=0){
                listDat= LitePal.where("subjectId = ? and qtypeId=? and diffIndex = ? and year = ?", subjectId+"", QuestionFavourListActivity.this.typeid+"",QuestionFavourListActivity.this.diffid+"",QuestionFavourListActivity.this.yearid+"").find(DBFavourbean.class);
            }else if (QuestionFavourListActivity.this.typeid!=0&&QuestionFavourListActivity.this.diffid!=0){
                listDat= LitePal.where("subjectId = ? and qtypeId=? and diffIndex = ? ", subjectId+"", QuestionFavourListActivity.this.typeid+"",QuestionFavourListActivity.this.diffid+"").find(DBFavourbean.class);
            }else if (QuestionFavourListActivity.this.typeid!=0&&QuestionFavourListActivity.this.yearid!=0){
                listDat= LitePal.where("subjectId = ? and qtypeId=? and year = ?", subjectId+"", QuestionFavourListActivity.this.typeid+"",QuestionFavourListActivity.this.yearid+"").find(DBFavourbean.class);
            }else if (QuestionFavourListActivity.this.diffid!=0&&QuestionFavourListActivity.this.yearid!=0){
                listDat= LitePal.where("subjectId = ?  and diffIndex = ? and year = ?", subjectId+"",QuestionFavourListActivity.this.diffid+"",QuestionFavourListActivity.this.yearid+"").find(DBFavourbean.class);
            }else if (QuestionFavourListActivity.this.diffid!=0){
                listDat= LitePal.where("subjectId = ?  and diffIndex = ? ", subjectId+"",QuestionFavourListActivity.this.diffid+"").find(DBFavourbean.class);
            }else if (QuestionFavourListActivity.this.yearid!=0){
                listDat= LitePal.where("subjectId = ?   and year = ?", subjectId+"",QuestionFavourListActivity.this.yearid+"").find(DBFavourbean.class);
            }else if (QuestionFavourListActivity.this.typeid!=0){
                listDat= LitePal.where("subjectId = ? and qtypeId=?  ", subjectId+"", QuestionFavourListActivity.this.typeid+"").find(DBFavourbean.class);
            }else {
                listDat= LitePal.where("subjectId = ?   ", subjectId+"").find(DBFavourbean.class);
            }


            // Same rendering and empty-state rules as getfavour, with rows numbered from 1 again
            // because the container was emptied.
            for (int i = 0; i < listDat.size(); i++) {
                if (listDat.get(i).getStatus()!=2) {
                Itemview itemview = new Itemview(QuestionFavourListActivity.this, container.getChildCount(), container, listDat.get(i), new Itemview.ItemOnclickListener() {
                    @Override
                    public void RvItemOnclick(DBFavourbean exercises, View view) {
                        removequestion(exercises);
                        container.removeView(view);
                    }
                });
                container.addView(itemview.getView(), container.getChildCount());
                }
            }

            if (container.getChildCount()>0){
                nodata.setVisibility(View.GONE);
                swp.setVisibility(View.VISIBLE);
            }else{
                nodata.setVisibility(View.VISIBLE);
                swp.setVisibility(View.GONE);
            }

        }
    };
    /**
     * Builds one question row: a web view showing the exercise page, a difficulty rating, tap
     * targets that open the detail screen, and a nofavour control that reports back through
     * ItemOnclickListener.
     */
    @SuppressLint("SetJavaScriptEnabled")
    static class Itemview {
        LinearLayout containers;
        DBFavourbean exercises;
        Context context;

        /**
         * pos is fixed here and read when getView numbers the row. setPos only affects views built
         * afterwards.
         */
        public Itemview(Context context, int pos, LinearLayout containers, DBFavourbean exercises, ItemOnclickListener listener) {
            this.context = context;
            this.containers = containers;
            this.exercises = exercises;
            this.listener = listener;
            this.pos=pos;
        }
        public void setPos(int pos) {
            this.pos = pos;
        }

        RatingBar ratingBar;
        Mywebview webView;
        RelativeLayout clicklayout,favour,nofavour,layout;
        Bitmap bitmap;
        int w, h, x, y;
        ItemOnclickListener listener;
        int pos;

        /**
         * Inflates a fresh view on every call and rebinds this object's view fields to it.
         */
        public View getView() {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_questionlist, null);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout = convertView.findViewById(R.id.layout);
            layout.setLayoutParams(layoutparams);
            clicklayout = convertView.findViewById(R.id.clicklayout);
            ratingBar =convertView.findViewById(R.id.ratingBar);
            webView = convertView.findViewById(R.id.webView);
            favour = convertView.findViewById(R.id.favour);
            nofavour = convertView.findViewById(R.id.nofavour);
            // Only the nofavour control is shown, and its click is the one that reports removal.
            favour.setVisibility(View.GONE);
            nofavour.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(exercises.getExerUrl());

            // num is pos plus 1, so the first row shows 1. It is captured for the page-finished
            // callback.
            int num = pos+1;
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // After each page load, calls the page's onSerialNumber script function with
                    // this row's number.
                    webView.loadUrl("javascript:onSerialNumber("+num+");");
                }
            });
            // The rating bar shows the exercise's diffIndex.
            ratingBar.setRating(exercises.getDiffIndex());
            clicklayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,QuestioninfoActivity.class);
                    intent.putExtra("url",exercises.getExerUrl());
                    context.startActivity(intent);
                }
            });
            nofavour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the inflated root view so that the caller removes exactly this row
                    // from the container.
                    listener.RvItemOnclick(exercises, convertView);
                }
            });
            // The row root and clicklayout both open QuestioninfoActivity with the same exercise
            // URL.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,QuestioninfoActivity.class);
                    intent.putExtra("url",exercises.getExerUrl());
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

        public interface ItemOnclickListener {
            void RvItemOnclick(DBFavourbean exercises, View view);
        }

        public int getPos() {
            return pos;
        }
    }
    /**
     * Posts the subject, exercise and phase to the unfavourite endpoint. On success it deletes the
     * exercise's local row whether or not data is present, so later rebuilds from the table omit
     * it. On failure nothing is deleted locally.
     */
    public void removequestion(DBFavourbean exercises){
        AppLoginData.getinstance().getmLoginInfoBean().getToken();
        String ts = System.currentTimeMillis() + "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId",subjectId).put("exerciseId", exercises.getExerciseId()).put("phaseId",phaseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SweetAlertDialog sweetAlertDialog =new SweetAlertDialog(QuestionFavourListActivity.this,SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.loading));
        RequestData.OKHttpPostJson(sweetAlertDialog, AppUrl.removequestionfavour(), ts, "", requestBody, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data =jsonObject.optJSONObject("data");

                exercises.delete();
                if (data == null)
                    return;

            }
            @Override
            public void onFailure(JSONObject jsonObject) {

            }
        });
    }
    /**
     * Restores the results title that the filter button replaced when it opened the popup.
     */
    PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setMyTitle("查询结果");
        }
    };
}
