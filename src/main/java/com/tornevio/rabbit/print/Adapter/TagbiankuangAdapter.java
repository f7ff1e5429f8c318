/*
 * Shows material images and marks the single selected entry, which is tracked by id in frameid. A
 * tap records the tapped entry's id, hands the entry to the onClickitem callback, then rebinds
 * every row. That order moves the mark from the old entry to the new one.
 */
package com.tornevio.rabbit.print.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.DetailidBean;

import java.util.List;

public class TagbiankuangAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<DetailidBean.Materials> datas;
    /**
     * Id of the selected material. If the constructor's value matches no entry, no row shows the
     * mark until a tap.
     */
    int frameid;
    onClickitem onclickitem;
    public TagbiankuangAdapter(Context context, List<DetailidBean.Materials> datas, int id, onClickitem onclickitem) {
        this.mContext = context;
        this.datas = datas;
        this.onclickitem=onclickitem;
        this.frameid=id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NormalHolder(View.inflate(mContext, R.layout.item_biankuang, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        Picasso.get()
                .load(datas.get(i).getUrl())
                .into(((NormalHolder) viewHolder).iv_picture);
        // Visibility is set in both branches because a recycled holder keeps the state of its last
        // item.
        if(frameid==datas.get(i).getId()){
            ((NormalHolder) viewHolder).selected.setVisibility(View.VISIBLE);
        }else {
            ((NormalHolder) viewHolder).selected.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // frameid is updated before the callback and the refresh, so both see the new
                // selection.
                frameid=datas.get(i).getId();
                onclickitem.onClick(datas.get(i));
                // A full refresh is needed because the previously marked row, which could be
                // anywhere in the list, must be rebound to hide its mark.
                notifyDataSetChanged();
            }

        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    class NormalHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_picture)
        ImageView iv_picture;
        @BindView(R.id.selected)
        ImageView selected;



        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface onClickitem {
        void onClick(DetailidBean.Materials materials);
    }
}
