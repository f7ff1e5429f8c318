/*
 * Stand-in for SmartRefreshLayout 1.x (no served package): a layout around one scrolling view.
 * When that view is scrolled to its end while load-more is enabled it calls onLoadMore once, until
 * finishLoadMore; a pull down at its top while refresh is enabled calls onRefresh, until
 * finishRefresh.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnLoadMoreListener loadMoreListener;
    private OnRefreshListener refreshListener;
    private boolean enableLoadMore = true;
    private boolean enableRefresh = true;
    private boolean loading;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (!v.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        if (enableLoadMore && !loading && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0
                && ev.getY() - downY > getHeight() / 4f && !getChildAt(0).canScrollVertically(-1)
                && enableRefresh && !refreshing && refreshListener != null) {
            // Fires onRefresh in the middle of the drag, once the finger is a quarter of the
            // layout's height below where it went down (200 px in an 800 px layout), with no
            // header shown and no content moved; the library draws a header, lets the content
            // follow the pull and refreshes on release.
            refreshing = true;
            refreshListener.onRefresh(this);
        }
        return false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        // load-more always starts by itself at the end of the content
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }
}
