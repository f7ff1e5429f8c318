/*
 * Connects SectionlistActivity's annotated fields to the views in its layout and routes clicks on
 * four of them to its onClick. The constructor finds each required view under the source view and
 * casts it to the field's type. For each clickable view it also keeps the view in a field and
 * attaches a DebouncingOnClickListener. unbind reverses this by clearing the activity fields and
 * the listeners, and it may run only once per binding.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class SectionlistActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
   */
  private SectionlistActivity target;

  /**
   * Each of these four fields holds one clickable view so unbind can remove its listener after the
   * activity fields are set to null.
   */
  private View view2131230934;

  private View view2131231910;

  private View view2131231564;

  private View view2131231239;

  @UiThread
  public SectionlistActivity_ViewBinding(SectionlistActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SectionlistActivity_ViewBinding(final SectionlistActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is missing or
    // the view has a different type.
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.currentbook, "field 'currentbook' and method 'onClick'");
    target.currentbook = Utils.castView(view, R.id.currentbook, "field 'currentbook'", TextView.class);
    view2131230934 = view;
    // DebouncingOnClickListener drops clicks that arrive before the first one has been handled, so
    // a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onClick'");
    target.version = Utils.castView(view, R.id.version, "field 'version'", TextView.class);
    view2131231910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edition = Utils.findRequiredViewAsType(source, R.id.edition, "field 'edition'", LinearLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.section, "field 'section' and method 'onClick'");
    target.section = Utils.castView(view, R.id.section, "field 'section'", CheckBox.class);
    view2131231564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.knowledge, "field 'knowledge' and method 'onClick'");
    target.knowledge = Utils.castView(view, R.id.knowledge, "field 'knowledge'", CheckBox.class);
    view2131231239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionlistActivity target = this.target;
    // A second unbind throws IllegalStateException rather than calling into views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid = null;
    target.layout = null;
    target.currentbook = null;
    target.version = null;
    target.edition = null;
    target.nodata = null;
    target.section = null;
    target.knowledge = null;

    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131231910.setOnClickListener(null);
    view2131231910 = null;
    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
  }
}
