/*
 * Binds the single text view of a Xiehouyu3Adapter.NormalHolder from the item view, and nulls it
 * on unbind. The lookup throws if the first id is missing or not a TextView, and a second unbind
 * throws.
 */
package com.tornevio.rabbit.print.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class Xiehouyu3Adapter$NormalHolder_ViewBinding implements Unbinder {
  private Xiehouyu3Adapter.NormalHolder target;

  @UiThread
  public Xiehouyu3Adapter$NormalHolder_ViewBinding(Xiehouyu3Adapter.NormalHolder target,
      View source) {
    this.target = target;

    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Xiehouyu3Adapter.NormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first = null;
  }
}
