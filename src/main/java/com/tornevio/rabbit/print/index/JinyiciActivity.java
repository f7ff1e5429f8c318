/*
 * Lists synonym entries fetched from a server one page at a time, searching either by a typed word
 * or by a word picked in Jinyici2Activity. getjinyici posts the query words and a cursor. On
 * success it appends the page to bean, refreshes the adapter, stores the id of the page's last
 * entry in type as the next cursor, and saves the query in listWords for load-more. A new search
 * first sets bean to null so that the response starts a fresh list. Load-more is switched on or
 * off from the server's hasNext flag.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tornevio.rabbit.print.Adapter.JinyiciAdapter;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.JinyiciBean;
import com.tornevio.rabbit.print.utils.LogUtil;
import com.tornevio.rabbit.print.utils.RequestData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JinyiciActivity extends MyBaseNoSwipeBackActivity  implements OnLoadMoreListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swp)
    SmartRefreshLayout swp;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.nodata)
    RelativeLayout nodata;
    JinyiciAdapter adapter;
    JinyiciBean jinyiciBean;
    QMUITipDialog qmuiTipDialog;
    /**
     * Paging cursor: the id of the last entry loaded, sent as "next"; 0 asks for the first page.
     */
    int type=0;
    /**
     * The words of the list shown, which loading more pages asks for again.
     */
    String listWords="";
     /**
      * All entries loaded for the current query; set to null to mark a new search, so the next
      * successful response starts a fresh list.
      */
     List<JinyiciBean.Synonyms>  bean=new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_jinyici;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle("近反义词");
        getjinyici(type,"");
        // Only loading more is offered; pulling down does not refresh.
        swp.setEnableRefresh(false);
        swp.setOnLoadMoreListener(this);
        swp.setEnableAutoLoadMore(true);
        adapter=new JinyiciAdapter(this,bean,new JinyiciAdapter.Callback(){

            @Override
            public void click(JinyiciBean.Synonyms string) {
                // Opens the detail screen for the tapped entry; a word tapped there comes back
                // through onActivityResult.
                Intent it=new Intent(JinyiciActivity.this,Jinyici2Activity.class);
                Bundle bd = new Bundle();
                bd.putSerializable("data",string);
                it.putExtras(bd);
                startActivityForResult(it,1000);
            }
        });

        LinearLayoutManager layoutManager =new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }

    @Override
    public void regUIEvent() {
        edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, which acts here as a
                // clear button.
                Drawable drawable  = edit.getCompoundDrawables()[/*DRAWABLE_RIGHT*/2];
                //如果右边没有图片，不再处理
                if (drawable ==null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A lift inside the drawable's span at the right edge clears the text: with width
                // 600, right padding 20 and a 48-px icon, any x above 532 counts.
                if (event.getX()> edit.getWidth()
                        - edit.getPaddingRight()
                        - drawable.getIntrinsicWidth()){
                    edit.setText("");
                }
                // Returning false leaves the event to the EditText, so focus and the cursor still
                // work.
                return false;
            }
        });
    }

    @OnClick({R.id.search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // A new search restarts from cursor 0 and drops the old list.
                bean=null;
                getjinyici(0,edit.getText().toString());
                break;
        }
    }

    public void getjinyici(int next,String words) {
        // Each call shows its own loading dialog, which either callback dismisses.
        qmuiTipDialog= new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        qmuiTipDialog.setCanceledOnTouchOutside(true);
        qmuiTipDialog.show();
        AppLoginData.getinstance().getmLoginInfoBean().getToken();
        String requestid = System.currentTimeMillis() + "";

        // The request body is {"words": words, "next": next}.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("words", words);
            jObj.put("next", next);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestData.OKHttpPostJson(new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.loading)),
                AppUrl.getjinyicilist(),
                requestid, "", body, new RequestData.CallBackResult() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject data = response.optJSONObject("data");
                        qmuiTipDialog.dismiss();
                        swp.finishLoadMore();
                        // Kept so that load-more repeats this query even after the edit box
                        // changes.
                        listWords=words;
                         jinyiciBean= JSON.parseObject(data.toString(),JinyiciBean.class);
                         // An empty page shows nodata and returns. An empty first page also empties
                         // the list, resets the cursor and turns load-more off.
                         if (jinyiciBean.getSynonyms().size()==0){
                             LogUtil.debug("getSynonyms==null");
                             nodata.setVisibility(View.VISIBLE);
                             if (bean==null){
                                 bean=new ArrayList<JinyiciBean.Synonyms>();
                                 adapter.updatas(bean);
                                 type=0;
                                 swp.setEnableLoadMore(false);
                             }
                             return;
                         }
                         nodata.setVisibility(View.GONE);
                         // bean is null after a new search, so the results start a new list here;
                         // otherwise they are appended to the pages already shown.
                         if (bean==null){
                             bean=new ArrayList<JinyiciBean.Synonyms>();
                         }
                         if (jinyiciBean.getSynonyms().size()>0){
                             // The new cursor is the id of this page's last entry; if the page
                             // ends with id 40, load-more sends next=40.
                             type=jinyiciBean.getSynonyms().get(jinyiciBean.getSynonyms().size()-1).getId();
                             bean.addAll( jinyiciBean.getSynonyms());
                             adapter.updatas( bean);
                         }else {
                             type=0;
                         }
                        // Load-more stays on only while the server reports hasNext as 1.
                        if (jinyiciBean.getHasNext()==1){
                            swp.setEnableLoadMore(true);
                        }else {
                            swp.setEnableLoadMore(false);
                        }

                    }

                    @Override
                    public void onFailure(JSONObject response) {
                        // On failure the list, the cursor and the query stay as they were.
                        qmuiTipDialog.dismiss();
                        swp.finishLoadMore();
                    }

                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the words of the list shown, not the edit box, together with the cursor from the
        // previous page.
        getjinyici(type,listWords);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A word picked in Jinyici2Activity starts a new search for that word from the first page.
        if(resultCode==RESULT_OK){
            String s=data.getStringExtra("word");
            LogUtil.debug(" String s " +s);
            bean=null;
            getjinyici(0,s);
        }
    }
}
