/*
 * Binds TestCmdActivity's five fields and routes clicks on sn, version, product and queding to its
 * single onClick. Each clickable view is also kept in a field of this binding, so unbind can
 * detach its listener. edit_tv is only stored on the activity. unbind works once: it nulls target,
 * then the activity's fields, then removes each listener and drops the kept view.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class TestCmdActivity_ViewBinding implements Unbinder {
  private TestCmdActivity target;

  /**
   * Held apart from the activity's fields, so the listeners can still be removed after those
   * fields are nulled.
   */
  private View snView;
  private View versionView;
  private View productView;
  private View quedingView;

  @UiThread
  public TestCmdActivity_ViewBinding(TestCmdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestCmdActivity_ViewBinding(final TestCmdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView, rather than one typed lookup, because the same view is both
    // stored and given a listener; the message names both uses for the missing-id error.
    view = Utils.findRequiredView(source, R.id.sn, "field 'sn' and method 'onClick'");
    target.sn = Utils.castView(view, R.id.sn, "field 'sn'", RelativeLayout.class);
    snView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the final constructor parameter, not this.target, so the listener reaches the
        // activity even after unbind nulls that field; this is why unbind also clears the
        // listeners.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onClick'");
    target.version = Utils.castView(view, R.id.version, "field 'version'", RelativeLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product, "field 'product' and method 'onClick'");
    target.product = Utils.castView(view, R.id.product, "field 'product'", RelativeLayout.class);
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edit_tv has no click handler, so it needs no kept view.
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.queding, "field 'queding' and method 'onClick'");
    target.queding = Utils.castView(view, R.id.queding, "field 'queding'", ImageView.class);
    quedingView = view;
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
    TestCmdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sn = null;
    target.version = null;
    target.product = null;
    target.editTv = null;
    target.queding = null;

    // Each listener holds the activity, so removing it here drops that reference from the view.
    snView.setOnClickListener(null);
    snView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    productView.setOnClickListener(null);
    productView = null;
    quedingView.setOnClickListener(null);
    quedingView = null;
  }
}
