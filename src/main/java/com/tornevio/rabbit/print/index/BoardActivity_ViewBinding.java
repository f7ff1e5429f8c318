/*
 * Connects BoardActivity's grid field to the RecyclerView with id grid in a given view tree, and
 * clears it again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class BoardActivity_ViewBinding implements Unbinder {
  private BoardActivity target;

  @UiThread
  public BoardActivity_ViewBinding(BoardActivity target) {
    // Uses the whole window as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoardActivity_ViewBinding(BoardActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, naming the field in the message.
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardActivity target = this.target;
    // A second unbind fails, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid = null;
  }
}
