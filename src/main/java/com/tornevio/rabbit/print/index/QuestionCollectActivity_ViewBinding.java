/*
 * Fills QuestionCollectActivity's grid and layout fields from the views with the same ids, and
 * clears them again. The fields are set as soon as the binding is built. unbind may run only once;
 * after it, both fields are null.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class QuestionCollectActivity_ViewBinding implements Unbinder {
  private QuestionCollectActivity target;

  @UiThread
  public QuestionCollectActivity_ViewBinding(QuestionCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionCollectActivity_ViewBinding(QuestionCollectActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming its field if the id is missing or the view has
    // another type, so the layout must hold a GridView and a LinearLayout under these ids.
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", GridView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionCollectActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid = null;
    target.layout = null;
  }
}
