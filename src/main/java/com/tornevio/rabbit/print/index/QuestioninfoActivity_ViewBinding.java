/*
 * Binds QuestioninfoActivity's view fields to views found under a root view and sends clicks on
 * printshow, question_cb and answer_cb to the activity's onClick. The one-argument constructor
 * uses the window's decor view as root. Each lookup is required, so a missing view or a wrong type
 * fails at bind time. unbind nulls every field and removes the three click listeners. It may run
 * only once.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class QuestioninfoActivity_ViewBinding implements Unbinder {
  private QuestioninfoActivity target;

  /**
   * Kept so unbind can remove the listener from printshow; the other two fields do the same for
   * question_cb and answer_cb.
   */
  private View view2131231418;

  private View view2131231438;

  private View view2131230770;

  @UiThread
  public QuestioninfoActivity_ViewBinding(QuestioninfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestioninfoActivity_ViewBinding(final QuestioninfoActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layoutprintset = Utils.findRequiredViewAsType(source, R.id.layoutprintset, "field 'layoutprintset'", LinearLayout.class);
    target.printset = Utils.findRequiredViewAsType(source, R.id.printset, "field 'printset'", TextView.class);
    // One lookup serves both the field and the listener, so castView only checks the type of the
    // view already found.
    view = Utils.findRequiredView(source, R.id.printshow, "field 'printshow' and method 'onClick'");
    target.printshow = Utils.castView(view, R.id.printshow, "field 'printshow'", TextView.class);
    view2131231418 = view;
    // The debouncing listener ignores a click that arrives before the previous one is done, so
    // fast repeat taps on print do not start two exports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_cb, "field 'questionCb' and method 'onClick'");
    target.questionCb = Utils.castView(view, R.id.question_cb, "field 'questionCb'", ImageView.class);
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_cb, "field 'answerCb' and method 'onClick'");
    target.answerCb = Utils.castView(view, R.id.answer_cb, "field 'answerCb'", ImageView.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textdown = Utils.findRequiredViewAsType(source, R.id.textdown, "field 'textdown'", RelativeLayout.class);
    target.textsize = Utils.findRequiredViewAsType(source, R.id.textsize, "field 'textsize'", TextView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.textup = Utils.findRequiredViewAsType(source, R.id.textup, "field 'textup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestioninfoActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.layoutprintset = null;
    target.printset = null;
    target.printshow = null;
    target.questionCb = null;
    target.answerCb = null;
    target.textdown = null;
    target.textsize = null;
    target.musicSeekBar = null;
    target.textup = null;

    // Removing the listeners drops their reference to the activity, which the anonymous listeners
    // hold through target.
    view2131231418.setOnClickListener(null);
    view2131231418 = null;
    view2131231438.setOnClickListener(null);
    view2131231438 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
  }
}
