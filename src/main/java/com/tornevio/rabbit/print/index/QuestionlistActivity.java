/*
 * Shows a paged list of exercises for the knowledge points, subject and phase passed in the
 * launching Intent. Each exercise is a web page with a difficulty rating and a favourite toggle,
 * and the screen keeps a local LitePal copy of the user's favourites in step with the server.
 * initUI syncs favourites, asks for the first page and for the filter choices, and wires the
 * filter popup. The popup's ok callback stores the chosen type, difficulty and year in fields,
 * clears the list and asks again. Load-more sends the last exercise id as the cursor, and each
 * response adds one Itemview per exercise to container, while questionListBean mirrors what is
 * shown.
 */
package com.tornevio.rabbit.print.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tornevio.rabbit.print.bean.QuestionListBean;
import com.tornevio.rabbit.print.customView.Filterspop;
import com.tornevio.rabbit.print.customView.Mywebview;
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
import org.litepal.LitePal;

public class QuestionlistActivity extends MyBaseNoSwipeBackActivity implements OnLoadMoreListener, OnRefreshListener {
    QMUITipDialog qmuiTipDialog;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.nodata)
    RelativeLayout nodata;
    @BindView(R.id.layout)
    LinearLayout layout;
    List<Integer> knowledgeIds;
    int subjectId;
    int phaseId;
    @BindView(R.id.swp)
    SmartRefreshLayout swp;
    int next;

    Filterspop filterspop;
    /**
     * Current filter choices, 0 until the popup reports a selection; both load-more and the
     * stale-response check in getquestionlist read them.
     */
    int typeid;
    int diffid;
    int yearid;

    QuestionitemlistAdapter adapter;
    List<QuestionListBean.Exercises> questionListBean = new ArrayList<>();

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
        // Only load-more is active on this screen; pull-to-refresh stays off.
        swp.setEnableRefresh(false);

        // Unchecked cast: the extra is expected to be a serializable list of Integer ids, and it
        // is sent as-is in every list request.
        knowledgeIds = (List<Integer>) getIntent().getSerializableExtra("knowledgeIds");
        subjectId = getIntent().getIntExtra("subjectId", 0);
        phaseId = getIntent().getIntExtra("phaseId", 0);
        filterspop = new Filterspop(QuestionlistActivity.this, poplistener);
        adapter = new QuestionitemlistAdapter(QuestionlistActivity.this, new ArrayList<>());
        //先更新收藏的题目列表
        updatefavour();
        // Zeros for type, difficulty and year match the fields' default values, so the
        // stale-response check in getquestionlist lets this first page through; next 0 asks for
        // the first page.
        getquestionlist(knowledgeIds, 0, 0, 0, 0);
        getfilter();
        showtikufilter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterspop == null)
                    return;
                setMyTitle("试题筛选");
                // On API 24 and later the popup height is set to the space between the bottom of
                // layout and the bottom of the screen, e.g. a 1920-pixel-high display with layout
                // ending at 300 gives a 1620-pixel popup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();
                    layout.getGlobalVisibleRect(rect);
                    int h = layout.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    filterspop.setHeight(h);
                    filterspop.showAsDropDown(layout);
                } else {
                    filterspop.showAsDropDown(layout);
                }
            }
        });
        settikufilter("筛选");
    }

    @Override
    public void regUIEvent() {

    }


    /**
     * Posts one page request and appends the result. qtypeId, diffIndex and year are the filter
     * choices and next is the cursor, 0 for the first page; the callback captures these arguments
     * so it can compare them with the filter fields.
     */
    public void getquestionlist(List<Integer> knowledgeIds, int qtypeId, int diffIndex, int year, int next) {
        // A new loading dialog is built per call and stored in the field, and the callbacks
        // dismiss whichever dialog the field holds when they run.
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        qmuiTipDialog.setCanceledOnTouchOutside(true);
        qmuiTipDialog.show();
        String loginToken = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        String currentTime = System.currentTimeMillis() + "";
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("knowledgeIds", knowledgeIds);
        paramsMap.put("qtypeId", qtypeId);
        paramsMap.put("diffIndex", diffIndex);
        paramsMap.put("year", year);
        paramsMap.put("next", next);
        // The map is wrapped by org.json, so the knowledgeIds list goes out as a JSON array.
        JSONObject jsonObject = new JSONObject(paramsMap);
        LogUtil.debug("getquestionlist " + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestData.OKHttpPostJson(new SweetAlertDialog(QuestionlistActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(getString(R.string.loading))
                , AppUrl.getquestionlist(), currentTime, "", requestBody, new RequestData.CallBackResult() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        qmuiTipDialog.dismiss();
                        JSONObject data = jsonObject.optJSONObject("data");
                        // The indicators stop before the checks below, so a dropped or empty
                        // response still ends the load-more animation.
                        swp.finishLoadMore();
                        swp.finishRefresh();
                        // Drops a response whose filter values differ from the current fields,
                        // e.g. a page requested with type 0 that arrives after the popup set type
                        // 3; the newer request's response fills the list instead.
                        if (qtypeId != typeid || diffIndex != diffid || year != yearid)
                            return;
                        // Missing data shows the empty view only when nothing is listed yet; when
                        // no further page comes back, the items already shown stay visible.
                        if (data == null) {
                            if (questionListBean.size() <= 0) {
                                nodata.setVisibility(View.VISIBLE);
                                swp.setVisibility(View.GONE);
                            }
                            return;
                        }
                        nodata.setVisibility(View.GONE);
                        swp.setVisibility(View.VISIBLE);
                        QuestionListBean questionlist = com.alibaba.fastjson.JSONObject.parseObject(data.toString(), QuestionListBean.class);
                        // orgsize offsets positions so numbering continues across pages: with 10
                        // items already shown, the first new exercise gets position 10 and serial
                        // number 11.
                        int orgsize = questionListBean.size();
                        for (int i = 0; i < questionlist.getExercises().size(); i++) {
                            Itemview itemview = new Itemview(QuestionlistActivity.this, i + orgsize, container, questionlist.getExercises().get(i), new Itemview.ItemOnclickListener() {
                                @Override
                                public void RvItemaddOnclick(QuestionListBean.Exercises exercises) {
                                    dofavourquestion(exercises);
                                }

                                @Override
                                public void RvItemremoveOnclick(QuestionListBean.Exercises exercises) {
                                    removequestion(exercises);
                                }
                            });
                            // Appending at getChildCount keeps the views in response order after
                            // earlier pages.
                            container.addView(itemview.getView(), container.getChildCount());
                        }
                        // Added after the views are built, so orgsize above counts only earlier
                        // pages; load-more reads the last element of this list as its cursor.
                        questionListBean.addAll(questionlist.getExercises());
                    }

                    @Override
                    public void onFailure(JSONObject jsonObject) {
                        // Failure only stops the indicators; the list stays as it was.
                        qmuiTipDialog.dismiss();
                        swp.finishLoadMore();
                        swp.finishRefresh();
                    }
                });
    }

    /**
     * Fetches the filter choices for the subject and phase and hands them to the popup; the
     * popup's dismiss listener, which restores the title, is attached only once this succeeds.
     */
    public void getfilter() {
        String loginToken = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        String currentTime = System.currentTimeMillis() + "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId", subjectId).put("phaseId", phaseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestData.OKHttpPostJson(new SweetAlertDialog(QuestionlistActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(getString(R.string.loading))
                , AppUrl.getfilterslist(), currentTime, "", requestBody, new RequestData.CallBackResult() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        FiltersBean filtersBean = com.alibaba.fastjson.JSON.parseObject(data.toString(), FiltersBean.class);
                        filterspop.setdatas(filtersBean);
                        filterspop.setOnDismissListener(onDismissListener);
                    }

                    @Override
                    public void onFailure(JSONObject jsonObject) {

                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (questionListBean.size() > 0) {
            // The id of the last shown exercise is the cursor for the next page and is sent with
            // the current filters; with nothing listed there is no cursor, so the animation just
            // ends.
            getquestionlist(knowledgeIds, typeid, diffid, yearid, questionListBean.get(questionListBean.size() - 1).getExerciseId());
        } else {
            swp.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        questionListBean.clear();
        getquestionlist(knowledgeIds, typeid, diffid, yearid, questionListBean.get(questionListBean.size() - 1).getExerciseId());
    }

    /**
     * Called by the popup with the chosen filters. The fields are updated before the request so
     * the stale-response check accepts only results for this choice. The views and the list are
     * cleared so the new results start at position 0 with cursor 0.
     */
    Filterspop.poplistener poplistener = new Filterspop.poplistener() {
        @Override
        public void ok(int typeid, int diffid, int yearid) {
            QuestionlistActivity.this.typeid = typeid;
            QuestionlistActivity.this.diffid = diffid;
            QuestionlistActivity.this.yearid = yearid;
            container.removeAllViews();
            questionListBean.clear();
            getquestionlist(knowledgeIds, typeid, diffid, yearid, 0);
        }

    };
    /**
     * Restores the result title that the filter button replaced with the filter title.
     */
    PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setMyTitle("查询结果");
        }
    };


    /**
     * Posts a favourite for the exercise with its type, difficulty, year, page URL, subject name
     * and phase. On success it runs updatefavour to pull the change into the local table; the
     * response body itself is not used.
     */
    public void dofavourquestion(QuestionListBean.Exercises exercises) {
        String loginToken = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        String currentTime = System.currentTimeMillis() + "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId", subjectId)
                    .put("exerciseId", exercises.getExerciseId())
                    .put("qtypeId", exercises.getQtypeId())
                    .put("diffIndex", exercises.getDiffIndex())
                    .put("year", exercises.getYear())
                    .put("exerUrl", exercises.getExerUrl())
                    .put("subjectName", TempDataUtil.subjectName)
                    .put("phaseId", phaseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestData.OKHttpPostJson(new SweetAlertDialog(QuestionlistActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(getString(R.string.loading))
                , AppUrl.doquestionfavour(), currentTime, "", requestBody, new RequestData.CallBackResult() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject data = jsonObject.optJSONObject("data");

                        updatefavour();
                        if (data == null) {
                            return;
                        }

                    }

                    @Override
                    public void onFailure(JSONObject jsonObject) {

                    }
                });
    }

    /**
     * Posts removal of the exercise from favourites for the current subject and phase and, on
     * success, syncs the local table through updatefavour.
     */
    public void removequestion(QuestionListBean.Exercises exercises) {
        String loginToken = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        String currentTime = System.currentTimeMillis() + "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId", subjectId)
                    .put("exerciseId", exercises.getExerciseId())
                    .put("phaseId", phaseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestData.OKHttpPostJson(new SweetAlertDialog(QuestionlistActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(getString(R.string.loading))
                , AppUrl.removequestionfavour(), currentTime, "", requestBody, new RequestData.CallBackResult() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        updatefavour();
                        if (data == null) {
                            return;
                        }
                    }

                    @Override
                    public void onFailure(JSONObject jsonObject) {

                    }
                });
    }

    /**
     * 获得收藏的题目列表
     */
    public void updatefavour() {
        //本地获取最后的版本号
        List<DBFavourbean> favourbeans = LitePal.where("subjectId = ?", subjectId + "").find(DBFavourbean.class);
        // Version cursor: 0 when no local rows exist for the subject, otherwise the version of the
        // last row the query returns.
        long fvs = 0;
        if (favourbeans != null && favourbeans.size() > 0) {
            fvs = favourbeans.get(favourbeans.size() - 1).getVersion();
        }
        String loginToken = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        String currentTime = System.currentTimeMillis() + "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId", subjectId)
                    .put("versionable", true)
                    .put("next", fvs)
                    .put("phaseId", phaseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug("getfavour " + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestData.OKHttpPostJson(new SweetAlertDialog(QuestionlistActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(getString(R.string.loading))
                , AppUrl.getquestionitemlist(), currentTime, "", requestBody, new RequestData.CallBackResult() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            LogUtil.debug("getfavour " + data.toString());
                        }
                        if (data == null) {
                            return;
                        }
                        // Every entry from the exercises array is stored with the current
                        // subjectId set, because the query at the top of this method and the
                        // deletes below select local rows by subject.
                        List<DBFavourbean> favourbeans = com.alibaba.fastjson.JSON.parseArray(data.optString("exercises"), DBFavourbean.class);
                        for (int i = 0; i < favourbeans.size(); i++) {
                            if (favourbeans.get(i).getStatus() == 2) {
                                //状态为2的时候，是删除的题目,需要从数据中删掉
                                if (i == favourbeans.size() - 1) {
                                    //这是最后一条
                                    LitePal.deleteAll(DBFavourbean.class, "exerciseId = ?and subjectId = ?", favourbeans.get(i).getExerciseId() + "", subjectId + "");
                                    // The last entry is saved even when it is a deletion, so a row
                                    // carrying the newest version stays in the table for the
                                    // cursor read at the top of this method. It is stored with
                                    // status 2, which the status 1 query in Itemview skips.
                                    favourbeans.get(i).setSubjectId(subjectId);
                                    favourbeans.get(i).save();
                                } else {
                                    //这不是最后一条
                                    LitePal.deleteAll(DBFavourbean.class, "exerciseId = ?and subjectId = ?", favourbeans.get(i).getExerciseId() + "", subjectId + "");
                                }
                                continue;
                            }
                            favourbeans.get(i).setSubjectId(subjectId);
                            favourbeans.get(i).save();
                        }
                    }

                    @Override
                    public void onFailure(JSONObject jsonObject) {

                    }
                });
    }


    /**
     * Builds one list row for an exercise: a WebView showing the exercise page, a difficulty
     * rating and a favourite toggle, with pos giving its zero-based place in the whole list.
     */
    static class Itemview {
        LinearLayout containers;
        int w;
        int h;
        int x;
        int y;
        int pos;

        Context context;
        Mywebview webView;
        RelativeLayout layout;
        Bitmap bitmap;
        RatingBar ratingBar;
        RelativeLayout clicklayout;
        ItemOnclickListener listener;
        QuestionListBean.Exercises exercises;
        RelativeLayout favour, nofavour;

        public void setPos(int pos) {
            this.pos = pos;
        }

        /**
         * Only stores its arguments; getView builds the row view later.
         */
        public Itemview(Context context, int pos, LinearLayout linearLayout, QuestionListBean.Exercises exercises, ItemOnclickListener listener) {
            this.context = context;
            this.containers = linearLayout;
            this.exercises = exercises;
            this.listener = listener;
            this.pos = pos;
        }

        public View getView() {
            // Inflated without a parent, so the inner layout's params are set by hand for full
            // width and content height.
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_questionlist, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout = convertView.findViewById(R.id.layout);
            layout.setLayoutParams(layoutParams);
            clicklayout = convertView.findViewById(R.id.clicklayout);
            ratingBar = convertView.findViewById(R.id.ratingBar);
            webView = convertView.findViewById(R.id.webView);
            favour = convertView.findViewById(R.id.favour);
            nofavour = convertView.findViewById(R.id.nofavour);
            webView.getSettings().setJavaScriptEnabled(true);
            // The favourite state comes from the local table: any row for this exercise with
            // status 1 shows nofavour (the remove control) and hides favour. The query matches on
            // exercise id only, not on subject.
            List<DBFavourbean> favourbeans = LitePal.where("exerciseId=? and status=?", exercises.getExerciseId() + "", "1").find(DBFavourbean.class);
            LogUtil.debug("getfavour " + com.alibaba.fastjson.JSON.toJSONString(favourbeans));
            if (favourbeans.size() > 0) {
                if (favourbeans.get(0).getStatus() != 2) {
                    nofavour.setVisibility(View.VISIBLE);
                    favour.setVisibility(View.GONE);
                }
            }
            webView.loadUrl(exercises.getExerUrl());
            // The serial number is one-based: position 0 shows as 1.
            int num = pos + 1;

            // After the page finishes loading, the number is pushed into it by calling its
            // onSerialNumber script function; this relies on JavaScript being enabled above and on
            // the page defining that function.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    webView.loadUrl("javascript:onSerialNumber(" + num + ");");
                }
            });
            // The difficulty index is used directly as the star count.
            ratingBar.setRating(exercises.getDiffIndex());
            // Both the click area and the whole row open the detail screen with the exercise URL.
            clicklayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, QuestioninfoActivity.class);
                    intent.putExtra("url", exercises.getExerUrl());
                    context.startActivity(intent);
                }
            });
            // The toggle flips at once, before the activity's request completes, and the request's
            // reply does not change the shown state.
            favour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.RvItemaddOnclick(exercises);
                    nofavour.setVisibility(View.VISIBLE);
                    favour.setVisibility(View.GONE);
                }
            });
            nofavour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.RvItemremoveOnclick(exercises);
                    nofavour.setVisibility(View.GONE);
                    favour.setVisibility(View.VISIBLE);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, QuestioninfoActivity.class);
                    intent.putExtra("url", exercises.getExerUrl());
                    context.startActivity(intent);
                }
            });
            return convertView;
        }


        public int getPos() {
            return pos;
        }

        /**
         * Implemented by the activity to send the add and remove favourite requests.
         */
        public interface ItemOnclickListener {
            void RvItemaddOnclick(QuestionListBean.Exercises exercises);

            void RvItemremoveOnclick(QuestionListBean.Exercises exercises);
        }
    }
}
