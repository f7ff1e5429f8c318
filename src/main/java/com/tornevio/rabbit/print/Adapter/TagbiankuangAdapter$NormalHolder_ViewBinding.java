/*
 * Binds the picture and selection-mark views of a TagbiankuangAdapter.NormalHolder from the item
 * view, and nulls them on unbind. Each lookup throws if its id is missing or of another type, and
 * a second unbind throws.
 */
package com.tornevio.rabbit.print.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class TagbiankuangAdapter$NormalHolder_ViewBinding implements Unbinder {
  private TagbiankuangAdapter.NormalHolder target;

  @UiThread
  public TagbiankuangAdapter$NormalHolder_ViewBinding(TagbiankuangAdapter.NormalHolder target,
      View source) {
    this.target = target;

    // The layout must declare both iv_picture and selected as ImageView or a subclass of it.
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagbiankuangAdapter.NormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_picture = null;
    target.selected = null;
  }
}
