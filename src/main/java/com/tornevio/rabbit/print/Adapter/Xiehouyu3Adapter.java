/*
 * Lists entries read-only, each as its first and second parts joined by a dashed separator, and
 * logs every bound position. There is no click handling, so selectdatas holds only what callers
 * add to the list getselect returns.
 */
package com.tornevio.rabbit.print.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.XiehouyuBean;
import com.tornevio.rabbit.print.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class Xiehouyu3Adapter extends RecyclerView.Adapter {
    Context mContext;
    List<XiehouyuBean.Allegories> datas;
    /**
     * Nothing in this class writes to it. getselect hands out this same object, so a caller's
     * changes go straight into it.
     */
    List<XiehouyuBean.Allegories> selectdatas = new ArrayList<>();

    public Xiehouyu3Adapter(Context context, List<XiehouyuBean.Allegories> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    public List<XiehouyuBean.Allegories> getselect(){
        return selectdatas;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching keeps the root's layout params, and
        // RecyclerView attaches the view itself.
        return new NormalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_xiehouyu3,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        LogUtil.debug("Xiehouyu3Adapter "+i);
        ((NormalHolder)viewHolder).first.setText(datas.get(i).getFirst()+"-----"+datas.get(i).getSecond());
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
        @BindView(R.id.first)
        TextView first;


        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
