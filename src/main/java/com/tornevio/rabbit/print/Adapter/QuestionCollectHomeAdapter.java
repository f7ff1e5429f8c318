/*
 * BaseAdapter for a grid of favourite-question subjects. Each cell shows the name, a formatted
 * favourite count and a Glide-loaded icon. A tap starts QuestionFavourListActivity with the
 * subject id and the current type as phaseId. setlist swaps the list and the type together, and
 * each getView reads them afresh from the fields.
 */
package com.tornevio.rabbit.print.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.QuestionfavoursubjectBean;
import com.tornevio.rabbit.print.index.QuestionFavourListActivity;

import java.util.List;

/**
 * Grid of the subjects that hold favourite questions, each with its count; a tap opens the
 * subject's favourites.
 */
public class QuestionCollectHomeAdapter extends BaseAdapter {

    Context mContext;
    List<QuestionfavoursubjectBean.Subjects> datas;
    /**
     * Passed on as the phaseId extra; it stays 0 until setlist is first called.
     */
    int type;

    public QuestionCollectHomeAdapter(Context mContext, List<QuestionfavoursubjectBean.Subjects> list) {
        this.mContext = mContext;
        this.datas = list;
    }

    /**
     * Only replaces the fields; the grid shows the new list after notifyDataSetChanged is called.
     */
    public void setlist(List<QuestionfavoursubjectBean.Subjects> list, int type) {
        this.datas = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids don't follow a subject across a list swap.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when given; every text, the icon and the click listener are
        // set again below, so nothing from the old subject stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_questioncollect, parent, false);
        }
        final QuestionfavoursubjectBean.Subjects subject = datas.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(subject.getSubjectName());
        ((TextView) convertView.findViewById(R.id.count)).setText(mContext.getString(R.string.collect_count, subject.getFavorCount()));
        Glide.with(mContext).load(subject.getIcon()).into((ImageView) convertView.findViewById(R.id.icon));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QuestionFavourListActivity.class);
                intent.putExtra("subjectId", subject.getSubjectId());
                intent.putExtra("phaseId", type);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
