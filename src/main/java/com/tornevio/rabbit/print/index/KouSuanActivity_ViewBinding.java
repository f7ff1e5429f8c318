/*
 * Fills KouSuanActivity's two view fields, rv and layout, from the views with those ids, and
 * clears them again. Building the binding fills both fields at once. unbind may run only once;
 * after it, both fields are null.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class KouSuanActivity_ViewBinding implements Unbinder {
  private KouSuanActivity target;

  @UiThread
  public KouSuanActivity_ViewBinding(KouSuanActivity target) {
    // With no source view given, the lookups search the activity's whole window, so this must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KouSuanActivity_ViewBinding(KouSuanActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KouSuanActivity target = this.target;
    // this.target is cleared before the fields, so a second unbind finds null and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.layout = null;
  }
}
