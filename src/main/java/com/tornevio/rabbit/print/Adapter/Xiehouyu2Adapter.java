/*
 * Shows each entry as its first and second parts joined by a dashed separator, with a check mark
 * that toggles selection on tap. Selection is kept in two places that change together: each
 * entry's select flag, which drives the mark at bind time, and the selectdatas list. After every
 * accepted change, Callback.click receives the new count.
 */
package com.tornevio.rabbit.print.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.XiehouyuBean;

import java.util.ArrayList;
import java.util.List;

public class Xiehouyu2Adapter extends RecyclerView.Adapter {
    Context mContext;
    List<XiehouyuBean.Allegories> datas;
    /**
     * Holds the selected entries in tap order, and getselect returns this same list object.
     */
    List<XiehouyuBean.Allegories> selectdatas = new ArrayList<>();
    Callback callback;
    public Xiehouyu2Adapter(Context context, List<XiehouyuBean.Allegories> datas,Callback callback) {
        this.mContext = context;
        this.datas = datas;
        this.callback=callback;
    }
public List<XiehouyuBean.Allegories> getselect(){
        return selectdatas;
}
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NormalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_xiehouyu2,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        ((NormalHolder)viewHolder).first.setText(datas.get(i).getFirst()+"-----"+datas.get(i).getSecond());
        // The mark is set in both branches from the entry's flag because a recycled holder keeps
        // the previous row's image.
        if(datas.get(i).isSelect()){
            ((NormalHolder)viewHolder).check.setBackgroundResource(R.mipmap.xuanzhong);
        }else {
            ((NormalHolder)viewHolder).check.setBackgroundResource(R.mipmap.weixuanzhong);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a selected entry clears its flag and removes it from selectdatas.
                // List.remove finds it through equals.
                if(datas.get(i).isSelect()){
                    ((NormalHolder)viewHolder).check.setBackgroundResource(R.mipmap.weixuanzhong);
                    datas.get(i).setSelect(false);
                    selectdatas.remove(datas.get(i));
                }else {
                    // Additions are capped at 20. With 20 already selected, a tap on an unselected
                    // entry shows a toast and returns before the callback, so no count is
                    // reported.
                    if(selectdatas.size()>=20){
                        Toast.makeText(mContext, "最多选20个", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ((NormalHolder)viewHolder).check.setBackgroundResource(R.mipmap.xuanzhong);
                    datas.get(i).setSelect(true);
                    selectdatas.add(datas.get(i));
                }
                // Runs after every accepted toggle. For example, selecting a third entry sends 3.
                callback.click(selectdatas.size());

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
    public interface Callback{
     void click(int i);
    }
    class NormalHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.first)
        TextView first;
        @BindView(R.id.check)
        ImageView check;


        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
