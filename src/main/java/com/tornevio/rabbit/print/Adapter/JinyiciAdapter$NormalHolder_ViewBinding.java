/*
 * Attaches the first text view and the line image of a JinyiciAdapter row to its holder's fields,
 * and clears them again on unbind.
 */
package com.tornevio.rabbit.print.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class JinyiciAdapter$NormalHolder_ViewBinding implements Unbinder {
  private JinyiciAdapter.NormalHolder target;

  @UiThread
  public JinyiciAdapter$NormalHolder_ViewBinding(JinyiciAdapter.NormalHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row or if the view has another type.
    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JinyiciAdapter.NormalHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first = null;
    target.line = null;
  }
}
