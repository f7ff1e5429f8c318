/*
 * Binds the text and line views of a XiehouyuAdapter.NormalHolder from the item view, then nulls
 * both on unbind. Either lookup throws if its id is missing or of another type. unbind throws once
 * the target has been cleared.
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

public class XiehouyuAdapter$NormalHolder_ViewBinding implements Unbinder {
  private XiehouyuAdapter.NormalHolder target;

  @UiThread
  public XiehouyuAdapter$NormalHolder_ViewBinding(XiehouyuAdapter.NormalHolder target,
      View source) {
    this.target = target;

    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiehouyuAdapter.NormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first = null;
    target.line = null;
  }
}
