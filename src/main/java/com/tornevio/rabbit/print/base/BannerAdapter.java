/*
 * PagerAdapter that builds one ImageView per map entry, loads its "url" value with Glide, and
 * reports taps to the listener by page position.
 */
package com.tornevio.rabbit.print.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

/**
 * The home banner's pages: one picture each (its "url"), a tap reported by position.
 */
public class BannerAdapter extends PagerAdapter {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private final Context context;
    private final List<HashMap<String, String>> list;
    private final OnBannerClickListener listener;

    public BannerAdapter(Context context, List<HashMap<String, String>> list, OnBannerClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // matches a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(list.get(position).get("url")).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the page is built; the listener is called with no null
                // check, so one must be supplied.
                listener.onBannerClick(position);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view added in instantiateItem, so removing it undoes that add.
        container.removeView((View) object);
    }
}
