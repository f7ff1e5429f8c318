/*
 * Shows a full-width, focusable popup listing one option per phase, in list order. The option
 * whose phase id equals type starts selected, and if none matches, nothing is marked. Tapping an
 * option marks it alone, dismisses the popup and hands its phase id to the listener. Tapping the
 * backdrop only dismisses.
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
import com.tornevio.rabbit.print.bean.PhasesBean;

import java.util.List;

/**
 * Drop-down list of the school phases; the chosen one is marked and handed to ok(phaseId).
 */
public class Stagepop extends PopupWindow {

    public interface poplistener {
        void ok(int type);
    }

    public Stagepop(Context context, final poplistener listener, List<PhasesBean.Phases> phases, int type) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_question, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final LinearLayout list = getContentView().findViewById(R.id.pop_list);
        for (final PhasesBean.Phases phase : phases) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pop_option, list, false);
            item.setText(phase.getPhaseName());
            // The type given to the constructor decides which option starts marked.
            item.setSelected(phase.getPhaseId() == type);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed right after this marking, so it shows only if this
                    // same popup is shown again.
                    for (int i = 0; i < list.getChildCount(); i++) {
                        list.getChildAt(i).setSelected(list.getChildAt(i) == v);
                    }
                    dismiss();
                    // The phase is captured for each item separately, so each option reports its
                    // own id.
                    listener.ok(phase.getPhaseId());
                }
            });
            list.addView(item);
        }
    }
}
