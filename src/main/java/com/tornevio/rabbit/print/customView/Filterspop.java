/*
 * Shows a full-width, focusable popup with three single-choice rows of options (question type,
 * difficulty and year), which setdatas fills from a FiltersBean. Every row is rebuilt from an
 * "all" option tagged 0, which starts selected, followed by one option per entry tagged with its
 * id. Tapping an option selects it alone within its row. OK dismisses the popup and hands the
 * listener the tag of the selected option in each row, while tapping the backdrop only dismisses.
 */
package com.tornevio.rabbit.print.customView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bean.FiltersBean;

/**
 * Question filters: one choice each of type, difficulty and year ("all" is 0), handed to
 * ok(typeid, diffid, yearid) by the OK button.
 */
public class Filterspop extends PopupWindow {

    public interface poplistener {
        void ok(int typeid, int diffid, int yearid);
    }

    private final Context context;
    private final LinearLayout types;
    private final LinearLayout diffs;
    private final LinearLayout years;

    public Filterspop(Context context, final poplistener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_filters, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        types = getContentView().findViewById(R.id.pop_types);
        diffs = getContentView().findViewById(R.id.pop_diffs);
        years = getContentView().findViewById(R.id.pop_years);
        // Only clicks that reach the content view itself land here, so this dismisses without
        // calling the listener.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getContentView().findViewById(R.id.pop_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The three ids are read after dismiss, from the row views, which keep their
                // selection.
                listener.ok(selected(types), selected(diffs), selected(years));
            }
        });
    }

    public void setdatas(FiltersBean filtersBean) {
        // Each call empties the row and selects "all" again, so an earlier choice is not kept
        // across a new setdatas.
        clear(types);
        for (FiltersBean.Qtypes qtype : filtersBean.getQtypes()) {
            option(types, qtype.getQtypeId(), qtype.getQtypeName());
        }
        clear(diffs);
        for (FiltersBean.Difficulties difficulty : filtersBean.getDifficulties()) {
            option(diffs, difficulty.getDiffIndex(), difficulty.getDiffName());
        }
        clear(years);
        for (Integer year : filtersBean.getYears()) {
            option(years, year, String.valueOf(year));
        }
    }

    private void clear(LinearLayout group) {
        group.removeAllViews();
        // The "all" option is tagged 0, the same value selected returns when no option is marked.
        option(group, 0, context.getString(R.string.question_all)).setSelected(true);
    }

    private TextView option(final LinearLayout group, int id, String name) {
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pop_option, group, false);
        item.setText(name);
        // The id is kept as a boxed Integer, which selected casts back.
        item.setTag(id);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every child of the row is visited, so after a tap exactly that option is
                // selected, e.g. tapping a year deselects "all".
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.getChildAt(i).setSelected(group.getChildAt(i) == v);
                }
            }
        });
        group.addView(item);
        return item;
    }

    /**
     * Gives the tag of the first selected child, or 0 when none is selected or the row is empty.
     */
    private int selected(LinearLayout group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).isSelected()) {
                return (Integer) group.getChildAt(i).getTag();
            }
        }
        return 0;
    }
}
