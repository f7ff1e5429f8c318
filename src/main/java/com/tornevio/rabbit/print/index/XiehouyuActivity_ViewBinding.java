/*
 * Binds XiehouyuActivity's annotated fields to views in its layout and sends clicks on search and
 * more to its onClick; unbind undoes both. The one-argument constructor looks the views up under
 * the window's decor view, so it has to run after the activity's content view is set. Each lookup
 * throws if the id is missing or the view has another type, and the message names the field.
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

public class XiehouyuActivity_ViewBinding implements Unbinder {
  private XiehouyuActivity target;

  /**
   * Keeps the clickable views so unbind can still detach their listeners after the target's fields
   * are cleared.
   */
  private View view2131231551;

  private View view2131231342;

  @UiThread
  public XiehouyuActivity_ViewBinding(XiehouyuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiehouyuActivity_ViewBinding(final XiehouyuActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", SmartRefreshLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131231551 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view2131231342 = view;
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
    XiehouyuActivity target = this.target;
    // Bindings can be released only once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swp = null;
    target.edit = null;
    target.search = null;
    target.more = null;
    target.nodata = null;

    view2131231551.setOnClickListener(null);
    view2131231551 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
  }
}
