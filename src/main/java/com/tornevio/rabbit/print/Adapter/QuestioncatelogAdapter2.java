/*
 * Shows the lower levels of a chapter tree inside an expanded parent row, using the item_catelog2
 * layout and section2 icons. A chapter with sub-chapters toggles its own inner list, which is
 * served by another instance of this class. This makes the nesting recursive, as deep as the data
 * goes. A leaf with knowledge ids opens QuestionlistActivity with those ids plus subjectId and
 * phaseId, and a leaf without ids is greyed out and inert.
 */
package com.tornevio.rabbit.print.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.Chapters;
import com.tornevio.rabbit.print.bean.DetailidBean;
import com.tornevio.rabbit.print.index.QuestionlistActivity;

import java.io.Serializable;
import java.util.List;

public class QuestioncatelogAdapter2 extends RecyclerView.Adapter {
    Context mContext;
    QuestioncatelogAdapter2.onClickitem onclickitem;
    List<Chapters> datas;
    int frameid;
    int subjectId;
    int phaseId;

    /**
     * Replaces the backing list by reference and redraws every row.
     */
    public void setList(List<Chapters> data) {
        datas = data;
        notifyDataSetChanged();
    }

    public QuestioncatelogAdapter2(Context mContext, List<Chapters> list, int subjectId, int phaseId) {
        this.mContext = mContext;
        this.datas = list;
        this.subjectId = subjectId;
        this.phaseId = phaseId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_catelog2, viewGroup, false);

        return new NormalHolder(itemView);
    }

    /**
     * Resets colour, inner list visibility, icon and listener before deciding the case, because
     * the holder may still carry an expanded state or listener from another chapter.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        NormalHolder holder = (NormalHolder) holder1;
        holder.name.setText(datas.get(position).getChapterName());
        holder.name.setTextColor(mContext.getResources().getColor(R.color.question_text));
        holder.grid.setVisibility(View.GONE);
        holder.icon.setImageResource(R.mipmap.section2);
        holder.itemView.setOnClickListener(null);
        // Branch case: a non-null, non-empty sub-chapter list makes the row a toggle.
        if (datas.get(position).getChapters() != null && datas.get(position).getChapters().size() > 0) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The visibility of the inner list is the only record of open or closed. Each
                    // expand creates a new child adapter over the current sub-chapters, and each
                    // collapse fades the list out and restores the section2 icon.
                    if (holder.grid.getVisibility() == View.GONE) {
                        holder.grid.setVisibility(View.VISIBLE);
                        holder.icon.setImageResource(R.mipmap.section2_n);
                        holder.grid.setLayoutManager(new LinearLayoutManager(mContext));
                        // Recursion point: the child rows use this same class, so a sub-chapter
                        // that has its own sub-chapters expands again inside this row.
                        QuestioncatelogAdapter2 adapter = new QuestioncatelogAdapter2(mContext, datas.get(position).getChapters(), subjectId, phaseId);
                        holder.grid.setAdapter(adapter);

                        Animation fadeIn = AnimationUtils.loadAnimation(mContext, R.anim.item_fade_in);//设置动画
                        holder.grid.startAnimation(fadeIn);
                        holder.grid.setVisibility(View.VISIBLE);
                    } else {
                        Animation fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.item_fade_out);//设置动画
                        holder.grid.startAnimation(fadeOut);
                        holder.grid.setVisibility(View.GONE);
                        holder.icon.setImageResource(R.mipmap.section2);
                    }
                }
            });
        } else {
            // Leaf case: the leaf icon is shown, and the row is clickable only if at least one
            // knowledge id exists. For example, ids [3] open QuestionlistActivity with that
            // one-element list.
            holder.icon.setImageResource(R.mipmap.section3);
            if (datas.get(position).getKnowledgeIds().size() > 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, QuestionlistActivity.class);
                        intent.putExtra("knowledgeIds", (Serializable) datas.get(position).getKnowledgeIds());
                        intent.putExtra("subjectId", subjectId);
                        intent.putExtra("phaseId", phaseId);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // No ids means grey text and no listener, because it was cleared at the top of the
                // bind.
                holder.name.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }
        }

    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they do not follow an item when the list changes.
        return i;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class NormalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.grid)
        RecyclerView grid;
        @BindView(R.id.icon)
        ImageView icon;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onClickitem {
        void onClick(DetailidBean.Materials materials);
    }
}
