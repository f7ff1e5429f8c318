/*
 * Binds seventeen views from the activity's layout into MathActivity's fields and sends clicks
 * from twelve of them to the activity's single onClick method. The constructor does all lookups
 * and listener wiring at once, and unbind later reverses it. The binding must be created once,
 * after the layout exists, and unbound at most once; a second unbind throws IllegalStateException.
 * Besides nulling the activity's fields, unbind detaches listeners through the raw view references
 * this class keeps for itself.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class MathActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind is detected.
   */
  private MathActivity target;

  /**
   * This and the eleven View fields below keep the raw clickable views so unbind can remove their
   * listeners after the activity's own fields have been cleared.
   */
  private View settingView;

  private View nextView;

  private View previewView;

  private View num10View;

  private View num20View;

  private View num30View;

  private View num50View;

  private View lie1View;

  private View lie2View;

  private View lie3View;

  private View answerCbView;

  private View checktitleView;

  @UiThread
  public MathActivity_ViewBinding(MathActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found; call this only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MathActivity_ViewBinding(final MathActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted description names the field in the error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Clickable views are found as plain Views first, then cast for the activity's typed field,
    // while the uncast View is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", TextView.class);
    settingView = view;
    // Butter Knife's debouncing listener drops a quick repeat click before the handler runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same target.onClick, so the activity must tell them apart
        // by the clicked view, e.g. by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'onClick'");
    target.preview = Utils.castView(view, R.id.preview, "field 'preview'", TextView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num10, "field 'num10' and method 'onClick'");
    target.num10 = Utils.castView(view, R.id.num10, "field 'num10'", CheckBox.class);
    num10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num20, "field 'num20' and method 'onClick'");
    target.num20 = Utils.castView(view, R.id.num20, "field 'num20'", CheckBox.class);
    num20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num30, "field 'num30' and method 'onClick'");
    target.num30 = Utils.castView(view, R.id.num30, "field 'num30'", CheckBox.class);
    num30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num50, "field 'num50' and method 'onClick'");
    target.num50 = Utils.castView(view, R.id.num50, "field 'num50'", CheckBox.class);
    num50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lie1, "field 'lie1' and method 'onClick'");
    target.lie1 = Utils.castView(view, R.id.lie1, "field 'lie1'", CheckBox.class);
    lie1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lie2, "field 'lie2' and method 'onClick'");
    target.lie2 = Utils.castView(view, R.id.lie2, "field 'lie2'", CheckBox.class);
    lie2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lie3, "field 'lie3' and method 'onClick'");
    target.lie3 = Utils.castView(view, R.id.lie3, "field 'lie3'", CheckBox.class);
    lie3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // An ImageView, not a CheckBox, yet it is wired for clicks like the check boxes above.
    view = Utils.findRequiredView(source, R.id.answer_cb, "field 'answerCb' and method 'onClick'");
    target.answerCb = Utils.castView(view, R.id.answer_cb, "field 'answerCb'", ImageView.class);
    answerCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so unbind only nulls the field and has no view reference to
    // detach.
    target.titlesquare = Utils.findRequiredViewAsType(source, R.id.titlesquare, "field 'titlesquare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checktitle, "field 'checktitle' and method 'onClick'");
    target.checktitle = Utils.castView(view, R.id.checktitle, "field 'checktitle'", LinearLayout.class);
    checktitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MathActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    // Drops the activity's references to every bound view, including those without listeners.
    target.rv = null;
    target.root = null;
    target.title = null;
    target.setting = null;
    target.next = null;
    target.preview = null;
    target.num10 = null;
    target.num20 = null;
    target.num30 = null;
    target.num50 = null;
    target.lie1 = null;
    target.lie2 = null;
    target.lie3 = null;
    target.answerCb = null;
    target.titlesquare = null;
    target.checktitle = null;
    target.scrollview = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity through the captured target.
    settingView.setOnClickListener(null);
    settingView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    num10View.setOnClickListener(null);
    num10View = null;
    num20View.setOnClickListener(null);
    num20View = null;
    num30View.setOnClickListener(null);
    num30View = null;
    num50View.setOnClickListener(null);
    num50View = null;
    lie1View.setOnClickListener(null);
    lie1View = null;
    lie2View.setOnClickListener(null);
    lie2View = null;
    lie3View.setOnClickListener(null);
    lie3View = null;
    answerCbView.setOnClickListener(null);
    answerCbView = null;
    checktitleView.setOnClickListener(null);
    checktitleView = null;
  }
}
