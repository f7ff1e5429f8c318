/*
 * Connects JinyiciActivity's five view fields to views in a layout and routes taps on the search
 * button, with debounce, to its onClick; unbind clears the fields and that listener. The
 * one-argument constructor searches the activity's window.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tornevio.rabbit.print.R;

public class JinyiciActivity_ViewBinding implements Unbinder {
  private JinyiciActivity target;

  /**
   * Keeps the search view so that unbind can remove its click listener.
   */
  private View view7f08033f;

  @UiThread
  public JinyiciActivity_ViewBinding(JinyiciActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JinyiciActivity_ViewBinding(final JinyiciActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", SmartRefreshLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view7f08033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JinyiciActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swp = null;
    target.edit = null;
    target.search = null;
    target.nodata = null;

    view7f08033f.setOnClickListener(null);
    view7f08033f = null;
  }
}
