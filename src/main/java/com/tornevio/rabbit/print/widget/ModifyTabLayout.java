/*
 * Builds a row of TextView tabs, which scrolls sideways, from a ViewPager adapter's page titles.
 * setupWithViewPager creates the tabs with the size, padding and height fields as they are at that
 * moment, points each tab's click at the pager and listens for page changes. select recolours
 * every tab and scrolls the chosen one toward the middle. The colour and background setters take
 * effect at the next select, while the other setters affect only tabs built by a later setup.
 */
package com.tornevio.rabbit.print.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs, one per page of a ViewPager (its page titles), scrolling sideways when they
 * do not fit. The selected tab has its own text colour and background; a tap shows its page.
 */
public class ModifyTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child, holding the tabs in page order, so child i is the tab for page
     * i.
     */
    private final LinearLayout tabs;
    private ViewPager viewPager;
    /**
     * The height in each tab's layout params; the tabs wrap their content unless this is set.
     */
    private int viewHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int mTextColorSelect = Color.WHITE;
    private int mTextColorUnSelect = Color.BLACK;
    /**
     * 0 means no selected background, and select then clears every tab's background.
     */
    private int mTextBgSelectResId;
    private float textSize = 14;
    private int itemInnerPaddingLeft;
    private int itemInnerPaddingRight;

    public ModifyTabLayout(Context context) {
        this(context, null);
    }

    public ModifyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tabs.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setmTextColorSelect(int mTextColorSelect) {
        this.mTextColorSelect = mTextColorSelect;
    }

    public void setmTextColorUnSelect(int mTextColorUnSelect) {
        this.mTextColorUnSelect = mTextColorUnSelect;
    }

    public void setmTextBgSelectResId(int mTextBgSelectResId) {
        this.mTextBgSelectResId = mTextBgSelectResId;
    }

    /** In sp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setItemInnerPaddingLeft(int itemInnerPaddingLeft) {
        this.itemInnerPaddingLeft = itemInnerPaddingLeft;
    }

    public void setItemInnerPaddingRight(int itemInnerPaddingRight) {
        this.itemInnerPaddingRight = itemInnerPaddingRight;
    }

    /** Makes one tab per page of the pager's adapter and keeps the selection in step with it. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        // Removes the tabs from an earlier call, so calling again rebuilds the row instead of
        // adding to it.
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter the row stays empty, but the page listener is still added.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A final copy per pass gives each click listener its own page number.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setGravity(Gravity.CENTER);
            // The padding values are used as raw pixels.
            tab.setPadding(itemInnerPaddingLeft, 0, itemInnerPaddingRight, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so a tab drives whichever pager was set up
                    // last.
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, viewHeight));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page straight away, because onPageSelected fires only on later
        // changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? mTextColorSelect : mTextColorUnSelect);
            if (selected && mTextBgSelectResId != 0) {
                tab.setBackgroundResource(mTextBgSelectResId);
            } else {
                // Clearing here also drops any background an unselected tab had before.
                tab.setBackground(null);
            }
            tab.setSelected(selected);
        }
        // The guard keeps a position outside the row away from getChildAt, and the colouring above
        // then selects no tab.
        if (position >= 0 && position < tabs.getChildCount()) {
            final View tab = tabs.getChildAt(position);
            // Posting defers the scroll until after layout, so the tab's left edge and width are
            // measured.
            post(new Runnable() {
                @Override
                public void run() {
                    // Computes a scroll x that centres the tab. For example, a tab at left 500
                    // that is 100 wide, in a view 400 wide, gives 500 - 150 = 350. Values outside
                    // the scroll range are clamped, so the first tabs leave the row at 0.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
