/*
 * RecyclerView adapter showing the titles of a list of sums, capped at count rows.
 */
package com.tornevio.rabbit.print.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.KousuanBean;

import java.util.List;

/**
 * The sums of one exercise kind; shows the first count of them (20 at first, as MathActivity
 * marks 20 when the sums arrive).
 */
public class MathAdapter extends RecyclerView.Adapter {

    Context mContext;
    List<KousuanBean.Exercises> datas;
    /**
     * Row cap; getItemCount returns Math.min(count, size). For example, 35 sums with count 20 give
     * 20 rows, and setCount(50) would then give all 35.
     */
    int count = 20;

    public MathAdapter(Context context, List<KousuanBean.Exercises> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    /**
     * Only stores the cap; RecyclerView sees the new row count after the caller notifies the
     * adapter of the change.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NormalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_math, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NormalHolder) holder).title.setText(datas.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return Math.min(count, datas.size());
    }

    class NormalHolder extends RecyclerView.ViewHolder {
        TextView title;

        public NormalHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
