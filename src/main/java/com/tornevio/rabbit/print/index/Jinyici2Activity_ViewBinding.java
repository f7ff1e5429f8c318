/*
 * Connects Jinyici2Activity's view fields to views found in a layout and routes taps on five of
 * them to the activity's single onClick. unbind undoes both. The one-argument constructor searches
 * the activity's window. Binding must happen before the fields are used, and unbind works once,
 * after which target is null.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class Jinyici2Activity_ViewBinding implements Unbinder {
  private Jinyici2Activity target;

  /**
   * Each of the five view fields keeps a view that got a click listener, so that unbind can remove
   * that listener; they serve no other purpose.
   */
  private View view7f0803bb;

  private View view7f0803be;

  private View view7f0803c0;

  private View view7f080352;

  private View view7f0802b4;

  @UiThread
  public Jinyici2Activity_ViewBinding(Jinyici2Activity target) {
    // Searches the activity's whole window, through its decor view, for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Jinyici2Activity_ViewBinding(final Jinyici2Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field when the id is missing or the view
    // has another type, rather than leaving a null field.
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
    target.jinyici = Utils.findRequiredViewAsType(source, R.id.jinyici, "field 'jinyici'", TextView.class);
    target.fanyici = Utils.findRequiredViewAsType(source, R.id.fanyici, "field 'fanyici'", TextView.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textdown, "field 'textdown' and method 'onClick'");
    target.textdown = Utils.castView(view, R.id.textdown, "field 'textdown'", RelativeLayout.class);
    view7f0803bb = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textsize, "field 'textsize' and method 'onClick'");
    target.textsize = Utils.castView(view, R.id.textsize, "field 'textsize'", TextView.class);
    view7f0803be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seek bar is only bound here; its change listener is set in regUIEvent.
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.textup, "field 'textup' and method 'onClick'");
    target.textup = Utils.castView(view, R.id.textup, "field 'textup'", RelativeLayout.class);
    view7f0803c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", TextView.class);
    view7f080352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'onClick'");
    target.preview = Utils.castView(view, R.id.preview, "field 'preview'", TextView.class);
    view7f0802b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settinglayout = Utils.findRequiredViewAsType(source, R.id.settinglayout, "field 'settinglayout'", LinearLayout.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
    target.print = Utils.findRequiredViewAsType(source, R.id.print, "field 'print'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Jinyici2Activity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.word = null;
    target.jinyici = null;
    target.fanyici = null;
    target.about = null;
    target.textdown = null;
    target.textsize = null;
    target.musicSeekBar = null;
    target.textup = null;
    target.setting = null;
    target.preview = null;
    target.settinglayout = null;
    target.info1 = null;
    target.info2 = null;
    target.print = null;

    // Listeners are cleared so the views no longer hold the activity through the anonymous
    // listeners that capture it.
    view7f0803bb.setOnClickListener(null);
    view7f0803bb = null;
    view7f0803be.setOnClickListener(null);
    view7f0803be = null;
    view7f0803c0.setOnClickListener(null);
    view7f0803c0 = null;
    view7f080352.setOnClickListener(null);
    view7f080352 = null;
    view7f0802b4.setOnClickListener(null);
    view7f0802b4 = null;
  }
}
