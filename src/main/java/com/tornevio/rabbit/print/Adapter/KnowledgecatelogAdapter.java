/*
 * Shows a tree of knowledge points for one subject and phase, one row per node, each with a name,
 * an icon and a nested list. A leaf row (hasChild 0) opens QuestionlistActivity for that knowledge
 * id, and any other row toggles its nested list. Expanding a row posts a catalog request, and the
 * reply is shown inside that row's list by a new instance of this same adapter, so the tree can
 * open to any depth. A loading tip dialog held in a field is shown for each request and dismissed
 * by either reply.
 */
package com.tornevio.rabbit.print.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.DetailidBean;
import com.tornevio.rabbit.print.bean.Knowledges;
import com.tornevio.rabbit.print.bean.KnowledgesBean;
import com.tornevio.rabbit.print.index.QuestionlistActivity;
import com.tornevio.rabbit.print.utils.LogUtil;
import com.tornevio.rabbit.print.utils.RequestData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgecatelogAdapter extends RecyclerView.Adapter {

    Context mContext;
    List<Knowledges> datas;
    onClickitem onclickitem;
    /**
     * Subject and phase are sent with every catalog request and are handed on to child adapters
     * and to QuestionlistActivity.
     */
    int subjectId;
    int phaseId;
    int frameid;
    public KnowledgecatelogAdapter(Context mContext, List<Knowledges> datas, int subjectId, int phaseId) {
        this.mContext = mContext;
        this.datas = datas;
        this.subjectId = subjectId;
        this.phaseId = phaseId;
    }


    /**
     * Replaces the list and redraws every row, and open nested lists close because
     * onBindViewHolder hides them.
     */
    public void setList(List<Knowledges> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catelog, parent, false);

        return new NormalHolder(v);
    }


    /**
     * Each bind first resets the row to collapsed with the section1 icon, so a recycled holder
     * drops any open nested list before this item's state is applied.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        ((NormalHolder) holder).name.setText(datas.get(position).getKnowName());
        ((NormalHolder) holder).grid.setVisibility(View.GONE);
        ((NormalHolder) holder).icon.setImageResource(R.mipmap.section1);

        // A leaf shows the section3 icon and starts the question list, while other rows keep
        // section1 and toggle instead.
        if (datas.get(position).getHasChild() == 0) {
            ((NormalHolder) holder).icon.setImageResource(R.mipmap.section3);

            ((NormalHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, QuestionlistActivity.class);
                    List<Integer> integers = new ArrayList<>();
                    integers.add(datas.get(position).getKnowledgeId());
                    // The one-element list goes in as Serializable, so QuestionlistActivity
                    // receives a list holding a single id.
                    intent.putExtra("knowledgeIds", (Serializable) integers);
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("phaseId", phaseId);
                    mContext.startActivity(intent);
                }
            });


        } else {
            ((NormalHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expanded state is read from the inner list's visibility, which each bind
                    // resets to collapsed.
                    if (((NormalHolder) holder).grid.getVisibility() == View.GONE) {
                        ((NormalHolder) holder).grid.setVisibility(View.VISIBLE);
                        ((NormalHolder) holder).icon.setImageResource(R.mipmap.section1_n);
                        ((NormalHolder) holder).grid.setLayoutManager(new LinearLayoutManager(mContext));
                        // Children are fetched again on every expand, and the new adapter replaces
                        // whatever the nested list showed before.
                        getknowledgecatelog(datas.get(position).getKnowledgeId(), ((NormalHolder) holder).grid);
                    } else {

                        // Collapsing only hides the list, and its adapter stays attached until the
                        // next expand replaces it.
                        Animation fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.item_fade_out);//载入XML动画
                        ((NormalHolder) holder).grid.startAnimation(fadeOut);
                        ((NormalHolder) holder).grid.setVisibility(View.GONE);
                        ((NormalHolder) holder).icon.setImageResource(R.mipmap.section1);

                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the tip dialog of the latest request. Each call overwrites it, and the reply callbacks
     * dismiss whatever it holds at that time.
     */
    QMUITipDialog qmuiTipDialog;
    /**
     * Posts subjectId, phaseId, knowledgeId and a fixed level of 1, so expanding knowledge 41 asks
     * for the children of 41 within this adapter's subject and phase, and the reply fills grid.
     */
    public void getknowledgecatelog(int knowledgeId, RecyclerView grid) {

        qmuiTipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        qmuiTipDialog.setCanceledOnTouchOutside(true);
        qmuiTipDialog.show();


        String token = AppLoginData.getinstance().getmLoginInfoBean().getToken();


        String timeccc = System.currentTimeMillis() + "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId", subjectId)
                    .put("phaseId", phaseId)
                    .put("knowledgeId", knowledgeId).put("level", 1);
        } catch (JSONException e) {
            // With non-null keys and int values put does not throw here, so the body always
            // carries all four fields.
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        LogUtil.debug("knowledgeId" + " " + jsonObject.toString());
        // A separate SweetAlertDialog progress dialog is passed to the request helper, in addition
        // to the tip dialog shown above.
        RequestData.OKHttpPostJson(new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).
                        setTitleText(mContext.getString(R.string.loading)),
                AppUrl.getknowledgescataloglist(), timeccc, "", requestBody, new RequestData.CallBackResult() {
                    @Override
                    public void onSuccess(JSONObject obj) {

                        qmuiTipDialog.dismiss();

                        // optJSONObject yields null when data is absent or not an object. The
                        // method then returns with the dialog already dismissed and the nested
                        // list visible but unchanged.
                        JSONObject data = obj.optJSONObject("data");
                        if (data == null)
                            return;
                        KnowledgesBean knowledgesBean = JSON.parseObject(data.toString(), KnowledgesBean.class);
                        // Children are shown with KnowledgecatelogAdapter, using the same subject
                        // and phase as this list.
                        KnowledgecatelogAdapter adapter = new KnowledgecatelogAdapter(mContext, knowledgesBean.getKnowledges(), subjectId, phaseId);
                        grid.setAdapter(adapter);
                    }

                    // A failed request only closes the tip dialog, and the row stays expanded with
                    // its previous contents.
                    @Override
                    public void onFailure(JSONObject obj) {

                        qmuiTipDialog.dismiss();
                    }
                });
    }

    class NormalHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.grid)
        RecyclerView grid;
        @BindView(R.id.icon)
        ImageView icon;


        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Ids equal positions, so they track the row index rather than the knowledge id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Callback type for a tapped DetailidBean.Materials item.
     */
    public interface onClickitem {

        void onClick(DetailidBean.Materials item);
    }
}
