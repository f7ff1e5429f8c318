/*
 * Lists entries as their first and second parts joined by a dashed separator, and turns a tapped
 * row into an image for preview. The click hides the row's line view, draws the row into a bitmap
 * and writes it as a JPEG under the app path. It then opens PreviewActivity with that path.
 * updatas swaps in a new list and refreshes every row, while stringToBitmap is a standalone
 * Base64-to-Bitmap helper.
 */
package com.tornevio.rabbit.print.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.bean.XiehouyuBean;
import com.tornevio.rabbit.print.index.PreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class XiehouyuAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<XiehouyuBean.Allegories> datas;
    public XiehouyuAdapter(Context context, List<XiehouyuBean.Allegories> datas) {
        this.mContext = context;
        this.datas = datas;
    }
    /**
     * Replaces the list reference and rebinds all rows, since nothing records which items differ.
     */
    public void updatas(List<XiehouyuBean.Allegories> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NormalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_xiehouyu,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder viewHolder, final int i) {
        ((NormalHolder)viewHolder).first.setText(datas.get(i).getFirst()+"-----"+datas.get(i).getSecond());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NormalHolder)viewHolder).line.setVisibility(View.GONE);
                viewHolder.itemView.setDrawingCacheEnabled(true);
                // The bitmap takes the row's current laid-out size. RGB_565 has no alpha channel,
                // so transparent parts of the row are not kept.
                Bitmap bitmap = Bitmap.createBitmap(viewHolder.itemView.getWidth(), viewHolder.itemView.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                viewHolder.itemView.draw(canvas);
                viewHolder.itemView.setDrawingCacheEnabled(false);

            // The current time in milliseconds makes each tap's file name distinct. For example, a
            // tap at 1000 ms writes 1000page.jpg in APP_PATH.
            File savePath = new File(AppContext.getApp().APP_PATH+"/"+System.currentTimeMillis() + "page.jpg");

                // Remove any existing file at this path before writing
                if (savePath.exists()) {
                    savePath.delete();
                }
                try {
                    FileOutputStream out = new FileOutputStream(savePath.getAbsoluteFile());
                    if (null != out) {
                        // Quality 100 requests the least lossy JPEG encoding.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();

                    }
                } catch (Exception e) {
                    // A write failure is only logged. The preview still opens with the path, which
                    // may then point to no file.
                    e.printStackTrace();
                }
                // Recycled once the file holds its pixels, since nothing reads the bitmap
                // afterwards.
                bitmap.recycle();
                ((NormalHolder)viewHolder).line.setVisibility(View.VISIBLE);
                // Passes the saved file path and a type of 0 to the preview screen.
                mContext.startActivity(new Intent(mContext, PreviewActivity.class).putExtra("imagePath",savePath.getPath()).putExtra("type",0));

            }
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            // Base64.decode throws IllegalArgumentException on bad input, which is caught here.
            // decodeByteArray returns null for bytes that are not an image. In either case the
            // method returns null.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    class NormalHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.first)
        TextView first;
        @BindView(R.id.line)
        ImageView line;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
