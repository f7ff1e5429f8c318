/*
 * Fills the four view fields of QuestionlistActivity when ButterKnife.bind runs in initUI, and
 * clears them again on unbind.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tornevio.rabbit.print.R;

public class QuestionlistActivity_ViewBinding implements Unbinder {
  private QuestionlistActivity target;

  @UiThread
  public QuestionlistActivity_ViewBinding(QuestionlistActivity target) {
    // Binding an activity searches its window's decor view, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionlistActivity_ViewBinding(QuestionlistActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionlistActivity target = this.target;
    // A second unbind throws; clearing target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.nodata = null;
    target.layout = null;
    target.swp = null;
  }
}
