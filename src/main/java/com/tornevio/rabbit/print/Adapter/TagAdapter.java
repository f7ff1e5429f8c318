/*
 * Shows material entries as cards, each with a Picasso-loaded image, a name and a frame label, and
 * opens TagEditActivity for the tapped entry. On every bind, each entry's magic string is parsed
 * as JSON. Its "frame" value both fills the label and picks between two color schemes. That value,
 * "frameId", the icon and the template's text-box geometry then go into the Intent.
 */
package com.tornevio.rabbit.print.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.DetailidBean;
import com.tornevio.rabbit.print.index.TagEditActivity;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Held by reference, and getItemCount and every bind read it directly. The owner must notify
     * the adapter whenever it changes this list.
     */
    List<DetailidBean.Materials> datas;
    public TagAdapter(Context context, List<DetailidBean.Materials> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means any layout_ attributes on the item root are not
        // applied, and RecyclerView gives the row default layout params.
        return new NormalHolder(View.inflate(mContext, R.layout.item_tag, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Picasso.get()
                .load(datas.get(i).getUrl())
                .into(((NormalHolder) viewHolder).image);
        ((NormalHolder) viewHolder).name.setText(datas.get(i).getName());

        // The magic string must parse to a JSON object with a "frame" entry, since the equals call
        // below is made on that value.
        JSONObject frame = JSONObject.parseObject( datas.get(i).getMagic());
        // R.string.lenthinfo is used as a format pattern whose single argument is the frame value.
        // For example, a frame of "30" fills its placeholder with 30.
        String tag =  String.format(mContext.getString(R.string.lenthinfo),frame.getString("frame"));

        // Only a frame of exactly "30" gets the fixed ARGB colors and the yellow shape; any other
        // value, such as "40", gets the white and tag_blue scheme. Both branches set all three
        // properties because a recycled holder keeps whatever its previous item set.
        if (frame.getString("frame").equals("30")){
            ((NormalHolder) viewHolder).layout.setBackgroundColor(0xFFFBF6E4);
            ((NormalHolder) viewHolder).lenthinfo.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_quan_yellow));
            ((NormalHolder) viewHolder). lenthinfo.setTextColor(0xFFF3B64B);
        }else {
            ((NormalHolder) viewHolder).layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ((NormalHolder) viewHolder).lenthinfo.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_quan));
            ((NormalHolder) viewHolder).lenthinfo.setTextColor(mContext.getResources().getColor(R.color.tag_blue));
        }

        ((NormalHolder) viewHolder).name.setText(datas.get(i).getName());

        ((NormalHolder) viewHolder).lenthinfo.setText(tag);

        // The listener is replaced on every bind and captures this bind's position and parsed
        // frame. A tap therefore sends the values the row was last bound with.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent=new Intent(mContext, TagEditActivity.class);
              intent.putExtra("icon",datas.get(i).getIcon());
              intent.putExtra("framewith",frame.getString("frame"));
              // frameId is read as an int, while the text box X, Y, W and H below come from the
              // template's script text and go under the keys Dx, Dy, Dw and Dh.
              intent.putExtra("frameid",frame.getIntValue("frameId"));
              intent.putExtra("Dx",datas.get(i).getTemplate().getScript().getText().getX());
              intent.putExtra("Dy",datas.get(i).getTemplate().getScript().getText().getY());
              intent.putExtra("Dw",datas.get(i).getTemplate().getScript().getText().getW());
              intent.putExtra("Dh",datas.get(i).getTemplate().getScript().getText().getH());
              // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              mContext.startActivity(intent);
            }

        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, which matters only if stable ids are enabled.
        return i;
    }



    /**
     * ButterKnife.bind in the constructor fills these fields through
     * TagAdapter$NormalHolder_ViewBinding.
     */
    class NormalHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cardview)
        CardView cardview;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.lenthinfo)
        TextView lenthinfo;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
