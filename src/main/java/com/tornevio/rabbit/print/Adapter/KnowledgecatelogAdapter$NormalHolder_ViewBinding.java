/*
 * Attaches the name text, the inner list and the icon of a KnowledgecatelogAdapter row to its
 * holder's fields, and clears them again on unbind.
 */
package com.tornevio.rabbit.print.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class KnowledgecatelogAdapter$NormalHolder_ViewBinding implements Unbinder {
  private KnowledgecatelogAdapter.NormalHolder target;

  @UiThread
  public KnowledgecatelogAdapter$NormalHolder_ViewBinding(KnowledgecatelogAdapter.NormalHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row or if the view is not of the requested
    // type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", RecyclerView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgecatelogAdapter.NormalHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.grid = null;
    target.icon = null;
  }
}
