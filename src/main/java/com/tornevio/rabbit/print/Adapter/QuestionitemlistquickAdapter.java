/*
 * Shows the top-level chapter list through BaseQuickAdapter, with the same three row behaviours as
 * QuestioncatelogAdapter. A chapter with sub-chapters toggles an inner list served by
 * QuestioncatelogAdapter2, a leaf with knowledge ids opens QuestionlistActivity, and a leaf
 * without ids is greyed out. The library inflates item_catelog for each row and calls convert with
 * that row's chapter. The listeners capture that chapter object rather than a position.
 */
package com.tornevio.rabbit.print.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.Chapters;
import com.tornevio.rabbit.print.index.QuestionlistActivity;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class QuestionitemlistquickAdapter extends BaseQuickAdapter<Chapters, BaseViewHolder> {

    Context mContext;
    File sdcache;
    int subjectId;
    int phaseId;
    HashMap<Integer, BaseViewHolder> lmap = new HashMap<Integer, BaseViewHolder>();

    /**
     * The list is handed to the base class, which holds the data. subjectId and phaseId are only
     * passed on to child adapters and to QuestionlistActivity.
     */
    public QuestionitemlistquickAdapter(Context mContext, List<Chapters> list, int subjectId, int phaseId) {
        super(R.layout.item_catelog, list);
        this.mContext = mContext;
        sdcache = mContext.getExternalCacheDir();
        this.subjectId = subjectId;
        this.phaseId = phaseId;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Chapters item) {
        TextView textView = baseViewHolder.getView(R.id.name);
        ImageView imageView = baseViewHolder.getView(R.id.icon);
        textView.setText(item.getChapterName());
        RecyclerView grid = baseViewHolder.getView(R.id.grid);
        textView.setTextColor(mContext.getResources().getColor(R.color.question_text));
        grid.setVisibility(View.GONE);
        imageView.setImageResource(R.mipmap.section1);
        baseViewHolder.itemView.setOnClickListener(null);
        // Branch case: expanding creates a new QuestioncatelogAdapter2 over the current
        // sub-chapters each time, so deeper levels use that class's layout and section2 icons.
        // Collapsing fades the list out and restores the section1 icon.
        if (item.getChapters() != null && item.getChapters().size() > 0) {

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (grid.getVisibility() == View.GONE) {
                        imageView.setImageResource(R.mipmap.section1_n);
                        grid.setLayoutManager(new LinearLayoutManager(mContext));
                        QuestioncatelogAdapter2 adapter = new QuestioncatelogAdapter2(mContext, item.getChapters(), subjectId, phaseId);
                        grid.setAdapter(adapter);
                        Animation fadeIn = AnimationUtils.loadAnimation(mContext, R.anim.item_fade_in);//设置动画
                        grid.startAnimation(fadeIn);
                        grid.setVisibility(View.VISIBLE);
                    } else {
                        Animation fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.item_fade_out);//设置动画
                        grid.startAnimation(fadeOut);
                        grid.setVisibility(View.GONE);
                        imageView.setImageResource(R.mipmap.section1);
                    }

                }
            });
        } else {
            // Leaf case: clicking sends the chapter's knowledge ids as a Serializable list
            // together with subjectId and phaseId. For example, ids [4, 5] start
            // QuestionlistActivity with that two-element list.
            imageView.setImageResource(R.mipmap.section3);
            if (item.getKnowledgeIds().size() > 0) {
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, QuestionlistActivity.class);
                        intent.putExtra("knowledgeIds", (Serializable) item.getKnowledgeIds());
                        intent.putExtra("subjectId", subjectId);
                        intent.putExtra("phaseId", phaseId);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // A leaf with no ids keeps the null listener set above, so the grey row ignores
                // taps.
                textView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }

        }
    }
}
