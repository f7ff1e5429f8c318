/*
 * Wires the name text, nested grid list and icon of a QuestioncatelogAdapter2.NormalHolder to the
 * views with ids name, grid and icon inside the row view, and sets them back to null on unbind.
 * The holder's fields can be read only after this constructor has run, and unbind may be called
 * once.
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

public class QuestioncatelogAdapter2$NormalHolder_ViewBinding implements Unbinder {
  private QuestioncatelogAdapter2.NormalHolder target;

  @UiThread
  public QuestioncatelogAdapter2$NormalHolder_ViewBinding(QuestioncatelogAdapter2.NormalHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the item_catelog2 row lacks that id or
    // the view there is of another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", RecyclerView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestioncatelogAdapter2.NormalHolder target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.grid = null;
    target.icon = null;
  }
}
