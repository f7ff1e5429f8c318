/*
 * Looks up the list view and the three file-type check boxes of PenFilelistActivity by id and
 * stores them in its fields; unbind nulls them again, and a second unbind throws
 * IllegalStateException.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class PenFilelistActivity_ViewBinding implements Unbinder {
  private PenFilelistActivity target;

  @UiThread
  public PenFilelistActivity_ViewBinding(PenFilelistActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PenFilelistActivity_ViewBinding(PenFilelistActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or not a ListView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", ListView.class);
    target.cb_pdf = Utils.findRequiredViewAsType(source, R.id.cb_pdf, "field 'cb_pdf'", CheckBox.class);
    target.cb_txt = Utils.findRequiredViewAsType(source, R.id.cb_txt, "field 'cb_txt'", CheckBox.class);
    target.cb_word = Utils.findRequiredViewAsType(source, R.id.cb_word, "field 'cb_word'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PenFilelistActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.cb_pdf = null;
    target.cb_txt = null;
    target.cb_word = null;
  }
}
