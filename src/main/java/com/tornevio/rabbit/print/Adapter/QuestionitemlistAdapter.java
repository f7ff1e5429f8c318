/*
 * Fills a ListView with exercises, each row showing the exercise's web page in a WebView with a
 * difficulty rating. getView passes to bindView, which passes to convertViewToWeb. There the row
 * view is reused or built, the page is loaded and numbered, and a click handler is set. Tapping a
 * row opens QuestioninfoActivity with the same page URL.
 */
package com.tornevio.rabbit.print.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.QuestionListBean;
import com.tornevio.rabbit.print.index.QuestioninfoActivity;
import com.tornevio.rabbit.print.utils.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class QuestionitemlistAdapter extends BaseAdapter {

    Context mContext;
    /**
     * External cache directory, read once in the constructor and used on every bind as the WebView
     * app cache path.
     */
    File sdcache;

    private class ViewHolder {
        private WebView webView;
        private RatingBar ratingBar;
        private RelativeLayout layout;
    }

    List<QuestionListBean.Exercises> datas;
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    public QuestionitemlistAdapter(Context mContext, List<QuestionListBean.Exercises> list) {
        this.mContext = mContext;
        this.datas = list;
        sdcache = mContext.getExternalCacheDir();
    }

    /**
     * Swaps in a new exercise list by reference and refreshes all visible rows.
     */
    public void updatelist(List<QuestionListBean.Exercises> list) {
        this.datas = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }


    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }


    public View bindView(int position, View view, ViewGroup viewGroup) {
        view = convertViewToWeb(view, viewGroup, position);
        return view;
    }

    /**
     * Uses the holder pattern. A new row is inflated and its views are stored in the view's tag,
     * while a recycled convertView gives back its holder from the tag, so findViewById runs once
     * per row view.
     */
    public View convertViewToWeb(View convertView, ViewGroup parent, int position) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_questionlist, null);
            // The row is inflated without a parent, so the layout view is given full width and
            // content height in code.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder = new ViewHolder();
            holder.layout = view.findViewById(R.id.layout);
            holder.layout.setLayoutParams(param);
            holder.ratingBar = view.findViewById(R.id.ratingBar);
            holder.webView = view.findViewById(R.id.webView);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Settings are reapplied on every bind, recycled or not. With LOAD_CACHE_ELSE_NETWORK a
        // cached copy of the page is used whenever one exists, and the network is used only
        // otherwise.
        holder.webView.getSettings().setJavaScriptEnabled(true);
        holder.webView.getSettings().setAppCachePath(sdcache.getAbsolutePath());
        holder.webView.getSettings().setAppCacheEnabled(true);
        holder.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置缓存模式
        holder.webView.requestFocus();
        //webview加载网页
        holder.webView.loadUrl(datas.get(position).getExerUrl());
        ViewHolder finalHolder1 = holder;
        // The serial number is one-based: position 0 calls onSerialNumber(1) in the page once
        // loading ends. A new client is installed on each bind, so a recycled WebView numbers its
        // page for the current position rather than its old one.
        int num = position + 1;
        holder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                finalHolder1.webView.loadUrl("javascript:onSerialNumber(" + num + ");");
            }
        });
        // The exercise's difficulty index is used directly as the star rating.
        holder.ratingBar.setRating(datas.get(position).getDiffIndex());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, QuestioninfoActivity.class);
                intent.putExtra("url", datas.get(position).getExerUrl());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Logs each position as it is bound, which shows how often rows and their pages are rebuilt
     * while scrolling.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        view = bindView(position, convertView, parent);
        LogUtil.debug("getView " + position);
        return view;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
