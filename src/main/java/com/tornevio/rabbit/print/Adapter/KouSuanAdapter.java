/*
 * RecyclerView adapter that lists exercise kinds by title and, on a tap, starts MathActivity with
 * that kind's grade, id and title as extras. The activity passed in is used both to inflate rows
 * and to launch the next screen. The list is read on each bind and on each count, so it must not
 * be null.
 */
package com.tornevio.rabbit.print.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.KousuanBean;
import com.tornevio.rabbit.print.index.MathActivity;

import java.util.List;

/**
 * The exercise kinds of a grade; a tap opens MathActivity with the kind's grade, id and title.
 */
public class KouSuanAdapter extends RecyclerView.Adapter {

    Activity mContext;
    List<KousuanBean.Exercises> datas;

    public KouSuanAdapter(Activity mContext, List<KousuanBean.Exercises> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only one view type exists, which is why onBindViewHolder can cast every holder to
        // NormalHolder.
        return new NormalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_kousuan, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The element is captured per bind, and a recycled row gets a fresh listener, so a tap
        // opens the kind the row now shows.
        final KousuanBean.Exercises exercises = datas.get(position);
        ((NormalHolder) holder).title.setText(exercises.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MathActivity.class)
                        .putExtra("grade", exercises.getGrade())
                        .putExtra("id", exercises.getId())
                        .putExtra("title", exercises.getTitle()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class NormalHolder extends RecyclerView.ViewHolder {
        TextView title;

        public NormalHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
