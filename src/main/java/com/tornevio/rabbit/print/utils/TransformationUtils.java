/*
 * A Glide target that puts a loaded bitmap into an ImageView, then resets the view's height so the
 * image keeps its aspect ratio at the view's current width.
 */
package com.tornevio.rabbit.print.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }
    //在图片加载完成后回调
    @Override
    protected void setResource(Bitmap bitmap) {
        // view is the same ImageView that was passed to the constructor and kept in target.
        view.setImageBitmap(bitmap);
        // The 0.1 factors cancel, leaving bitmapHeight * viewWidth / bitmapWidth; a 400x300 bitmap
        // in an 800px-wide view gives 600. Width is read at load time, so a view not yet laid out,
        // with width 0, gets height 0.
        int width = bitmap.getWidth();
        // 按控件宽度与图片宽度的比例计算控件高度
        int height = (int) (bitmap.getHeight() * ((float) (target.getWidth()*0.1) / (float) (width*0.1)));

        ViewGroup.LayoutParams vp = target.getLayoutParams();

        vp.height = height;
        target.setLayoutParams(vp);
    }
}
