package com.tornevio.rabbit.print.customView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.EditionsBean;

import java.util.List;

/**
 * Textbook editions on the left, the chosen edition's grades on the right; a grade hands both to
 * ok(edition, grade).
 */
public class Bookpop extends PopupWindow {

    public interface poplistener {
        void ok(EditionsBean.Editions editions, EditionsBean.Editions.Grades grades);
    }

    private final Context context;
    private final poplistener listener;
    private final LinearLayout editionList;
    private final LinearLayout gradeList;

    public Bookpop(Context context, poplistener listener, List<EditionsBean.Editions> editions) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_book, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.listener = listener;
        editionList = getContentView().findViewById(R.id.pop_editions);
        gradeList = getContentView().findViewById(R.id.pop_grades);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        for (final EditionsBean.Editions edition : editions) {
            TextView item = option(editionList, edition.getEditionName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showgrades(v, edition);
                }
            });
        }
        showgrades(editionList.getChildAt(0), editions.get(0));
    }

    private void showgrades(View selected, final EditionsBean.Editions edition) {
        for (int i = 0; i < editionList.getChildCount(); i++) {
            editionList.getChildAt(i).setSelected(editionList.getChildAt(i) == selected);
        }
        gradeList.removeAllViews();
        for (final EditionsBean.Editions.Grades grade : edition.getGrades()) {
            option(gradeList, grade.getGradeName()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.ok(edition, grade);
                }
            });
        }
    }

    private TextView option(LinearLayout list, String name) {
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pop_option, list, false);
        item.setText(name);
        list.addView(item);
        return item;
    }
}
