/*
 * ButterKnife view binding for the edit activity: the constructor finds each required view in the
 * source view, which by default is the window's decor view, assigns it to the activity's field and
 * routes the button's clicks through a debouncing listener to onClick. unbind nulls those fields
 * and removes the click listener, and may be called only once per binding.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class BoardOtherEditActivity_ViewBinding implements Unbinder {
  private BoardOtherEditActivity target;

  private View buttonView;

  @UiThread
  public BoardOtherEditActivity_ViewBinding(BoardOtherEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoardOtherEditActivity_ViewBinding(final BoardOtherEditActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Looks the button up as a plain View first, so it can be both cast for the field and kept in
    // buttonView for unbind.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.editlayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editlayout'", LinearLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardOtherEditActivity target = this.target;
    // A second unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.scrollView = null;
    target.button = null;
    target.editlayout = null;
    target.edit = null;
    target.text_num = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
