/*
 * Shows a list of synonyms in RecyclerView rows, each with a text view holding the synonym's
 * words, and passes a tapped synonym to the Callback given at construction. updatas swaps the
 * backing list and redraws every row. The static stringToBitmap helper decodes Base64 text into an
 * image.
 */
package com.tornevio.rabbit.print.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.JinyiciBean;

import java.util.List;

public class JinyiciAdapter extends RecyclerView.Adapter
{

    Activity mContext;

    List<JinyiciBean.Synonyms> datas;
    Callback callback;

    public JinyiciAdapter(Activity mContext, List<JinyiciBean.Synonyms> datas, Callback callback)
    {
        this.mContext = mContext;
        this.datas = datas;
        this.callback = callback;
    }



    /**
     * notifyDataSetChanged rebinds every visible row, because no per-item changes are reported.
     */
    public void updatas(List<JinyiciBean.Synonyms> datas)
    {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        return new NormalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_jinyici, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ((NormalHolder) holder).first.setText(datas.get(position).getWords());

        // The listener looks up the synonym in datas at click time, using the position captured
        // when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callback.click(datas.get(position));
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return datas.size();
    }


    class NormalHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.first)
        TextView first;
        @BindView(R.id.line)
        ImageView line;

        public NormalHolder(View itemView)
        {
            super(itemView);
            // Fills first and line through JinyiciAdapter$NormalHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }

    public interface Callback
    {
        void click(JinyiciBean.Synonyms synonyms);
    }


    public static Bitmap stringToBitmap(String string)
    {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try
        {
            byte[] bitmapArray;
            // Input that is not valid Base64 throws inside the try and yields null. Bytes that
            // decode but are not an image also leave null, because decodeByteArray returns null
            // for them.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Ids equal positions, so they follow the row rather than the synonym.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }
}
