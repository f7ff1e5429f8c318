/*
 * Binds the text and check-mark views of a Xiehouyu2Adapter.NormalHolder from the item view, and
 * nulls them again on unbind. Each lookup throws if its id is missing or of the wrong type. A
 * second unbind throws because the target is already cleared.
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

public class Xiehouyu2Adapter$NormalHolder_ViewBinding implements Unbinder {
  private Xiehouyu2Adapter.NormalHolder target;

  @UiThread
  public Xiehouyu2Adapter$NormalHolder_ViewBinding(Xiehouyu2Adapter.NormalHolder target,
      View source) {
    this.target = target;

    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Xiehouyu2Adapter.NormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first = null;
    target.check = null;
  }
}
