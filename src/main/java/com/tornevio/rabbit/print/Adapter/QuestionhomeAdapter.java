/*
 * BaseAdapter for a grid of one phase's subjects, each cell a name and a Glide-loaded icon. A tap
 * starts SectionlistActivity with the subject's id and name and the current type as phaseId. The
 * list and type are replaced together by setlist, and each getView reads them afresh.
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
import com.tornevio.rabbit.print.bean.QuestionsuhectBean;
import com.tornevio.rabbit.print.index.SectionlistActivity;

import java.util.List;

/**
 * Grid of a phase's subjects; a tap opens the subject's chapters.
 */
public class QuestionhomeAdapter extends BaseAdapter {

    Context mContext;
    List<QuestionsuhectBean.Subjects> datas;
    /**
     * Sent as the phaseId extra; 0 until setlist sets it.
     */
    int type;

    public QuestionhomeAdapter(Context mContext, List<QuestionsuhectBean.Subjects> list) {
        this.mContext = mContext;
        this.datas = list;
    }

    /**
     * Only swaps the fields; call notifyDataSetChanged afterwards so the grid redraws.
     */
    public void setlist(List<QuestionsuhectBean.Subjects> list, int type) {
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused; name, icon and listener are all rebound, so a tap never acts
        // on the previous subject.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_questionhome, parent, false);
        }
        final QuestionsuhectBean.Subjects subject = datas.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(subject.getSubjectName());
        Glide.with(mContext).load(subject.getIcon()).into((ImageView) convertView.findViewById(R.id.icon));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SectionlistActivity.class);
                intent.putExtra("subjectId", subject.getSubjectId());
                intent.putExtra("phaseId", type);
                intent.putExtra("subjectName", subject.getSubjectName());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
