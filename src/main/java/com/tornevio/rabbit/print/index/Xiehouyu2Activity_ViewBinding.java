/*
 * Fills Xiehouyu2Activity's rv, rv2 and scroll fields from views found by id under the source
 * view. That source is the window decor view when only the activity is given. No listeners are
 * attached. unbind may run once, nulling target and then the three fields, and throws
 * IllegalStateException if called again.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class Xiehouyu2Activity_ViewBinding implements Unbinder {
  private Xiehouyu2Activity target;

  @UiThread
  public Xiehouyu2Activity_ViewBinding(Xiehouyu2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Xiehouyu2Activity_ViewBinding(Xiehouyu2Activity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    // Must be a NestedScrollView; the activity draws this view's children into its preview image.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Xiehouyu2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rv2 = null;
    target.scroll = null;
  }
}
