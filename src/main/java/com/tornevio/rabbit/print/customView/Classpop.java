package com.tornevio.rabbit.print.customView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornevio.rabbit.print.R;

/**
 * Drop-down choice of a grade (1 to 6); the chosen one is marked, and ok(grade) tells the
 * listener. A tap on the shade below closes it.
 */
public class Classpop extends PopupWindow {

    public interface poplistener {
        void ok(int type);
    }

    private static final int[] GRADES = {R.id.grade1, R.id.grade2, R.id.grade3, R.id.grade4, R.id.grade5, R.id.grade6};

    private final TextView[] items = new TextView[GRADES.length];

    public Classpop(Activity context, final poplistener listener, int type) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_class, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        for (int i = 0; i < GRADES.length; i++) {
            final int grade = i + 1;
            items[i] = view.findViewById(GRADES[i]);
            items[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(grade);
                    dismiss();
                    listener.ok(grade);
                }
            });
        }
        select(type);
        view.findViewById(R.id.shade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    private void select(int grade) {
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i + 1 == grade);
        }
    }
}
