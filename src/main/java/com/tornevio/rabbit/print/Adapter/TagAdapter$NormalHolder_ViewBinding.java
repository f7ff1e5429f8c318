/*
 * Binds the five views of a TagAdapter.NormalHolder from its inflated item view, and clears them
 * again on unbind. The constructor looks up each view by id under the source view and casts it to
 * the field's widget type. unbind nulls the same fields and can succeed only once.
 */
package com.tornevio.rabbit.print.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class TagAdapter$NormalHolder_ViewBinding implements Unbinder {
  private TagAdapter.NormalHolder target;

  @UiThread
  public TagAdapter$NormalHolder_ViewBinding(TagAdapter.NormalHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type.
    // A layout that drops or retypes one of these views therefore fails when the holder is
    // created.
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.lenthinfo = Utils.findRequiredViewAsType(source, R.id.lenthinfo, "field 'lenthinfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagAdapter.NormalHolder target = this.target;
    // A second call finds target already null and throws, which makes each binder single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardview = null;
    target.layout = null;
    target.image = null;
    target.name = null;
    target.lenthinfo = null;
  }
}
