/*
 * Looks up the page container, the scroll view and the text view of PenBannerActivity by id and
 * stores them in its fields; unbind clears them again, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class PenBannerActivity_ViewBinding implements Unbinder {
  private PenBannerActivity target;

  @UiThread
  public PenBannerActivity_ViewBinding(PenBannerActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PenBannerActivity_ViewBinding(PenBannerActivity target, View source) {
    this.target = target;

    target.shuxiangviewLayout = Utils.findRequiredViewAsType(source, R.id.shuxiangview_layout, "field 'shuxiangviewLayout'", LinearLayout.class);
    target.shuxiangview = Utils.findRequiredViewAsType(source, R.id.shuxiangview, "field 'shuxiangview'", ScrollView.class);
    // Throws, naming the field, if the id is missing or not a TextView.
    target.sxtextTv = Utils.findRequiredViewAsType(source, R.id.sxtext_tv, "field 'sxtextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PenBannerActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as spent before the fields are cleared.
    this.target = null;

    target.shuxiangviewLayout = null;
    target.shuxiangview = null;
    target.sxtextTv = null;
  }
}
