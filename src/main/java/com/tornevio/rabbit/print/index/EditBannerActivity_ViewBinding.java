/*
 * Fills the activity's view fields from a root view and routes clicks on four image views to the
 * activity's onClick; unbind reverses both. Each lookup passes a description naming the field, and
 * that description appears in the exception thrown when the id is missing or the view has the
 * wrong type. The four clickable views are also kept in fields of their own, so unbind can remove
 * their listeners after the activity's fields are cleared.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class EditBannerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private EditBannerActivity target;

  /**
   * Each of these four fields holds one clickable view, kept only so unbind can detach its
   * listener.
   */
  private View view2131231196;

  private View view2131231221;

  private View view2131231189;

  private View view2131231228;

  /**
   * Uses the activity window's decor view as the root, so ids are looked up across the activity's
   * whole view tree.
   */
  @UiThread
  public EditBannerActivity_ViewBinding(EditBannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBannerActivity_ViewBinding(final EditBannerActivity target, View source) {
    this.target = target;

    View view;
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", EditText.class);
    target.hengxiangview = Utils.findRequiredViewAsType(source, R.id.hengxiangview, "field 'hengxiangview'", HorizontalScrollView.class);
    target.textwidth = Utils.findRequiredViewAsType(source, R.id.textwidth, "field 'textwidth'", RelativeLayout.class);
    target.shuxiangview = Utils.findRequiredViewAsType(source, R.id.shuxiangview, "field 'shuxiangview'", ScrollView.class);
    target.sxtextTv = Utils.findRequiredViewAsType(source, R.id.sxtext_tv, "field 'sxtextTv'", TextView.class);
    target.hxtextTv = Utils.findRequiredViewAsType(source, R.id.hxtext_tv, "field 'hxtextTv'", TextView.class);
    // Each click view is fetched untyped first, so the same view can be cast into its field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_heng, "field 'ivHeng' and method 'onClick'");
    target.ivHeng = Utils.castView(view, R.id.iv_heng, "field 'ivHeng'", ImageView.class);
    view2131231196 = view;
    // DebouncingOnClickListener hands each click it accepts to doClick, which forwards the clicked
    // view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shu, "field 'ivShu' and method 'onClick'");
    target.ivShu = Utils.castView(view, R.id.iv_shu, "field 'ivShu'", ImageView.class);
    view2131231221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onClick'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'onClick'");
    target.ivUp = Utils.castView(view, R.id.iv_up, "field 'ivUp'", ImageView.class);
    view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hengxiangviewLayout = Utils.findRequiredViewAsType(source, R.id.hengxiangview_layout, "field 'hengxiangviewLayout'", LinearLayout.class);
    target.shuxiangviewLayout = Utils.findRequiredViewAsType(source, R.id.shuxiangview_layout, "field 'shuxiangviewLayout'", LinearLayout.class);
    target.cb_a4 = Utils.findRequiredViewAsType(source, R.id.cb_a4, "field 'cb_a4'", CheckBox.class);
    target.cb_a5 = Utils.findRequiredViewAsType(source, R.id.cb_a5, "field 'cb_a5'", CheckBox.class);
    target.cb_zidingyi = Utils.findRequiredViewAsType(source, R.id.cb_zidingyi, "field 'cb_zidingyi'", CheckBox.class);
    target.textdown = Utils.findRequiredViewAsType(source, R.id.textdown, "field 'textdown'", RelativeLayout.class);
    target.textup = Utils.findRequiredViewAsType(source, R.id.textup, "field 'textup'", RelativeLayout.class);
    target.sizeshow = Utils.findRequiredViewAsType(source, R.id.textsize, "field 'sizeshow'", TextView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBannerActivity target = this.target;
    // A second call to unbind throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.editTv = null;
    target.hengxiangview = null;
    target.textwidth = null;
    target.shuxiangview = null;
    target.sxtextTv = null;
    target.hxtextTv = null;
    target.ivHeng = null;
    target.ivShu = null;
    target.ivDown = null;
    target.ivUp = null;
    target.hengxiangviewLayout = null;
    target.shuxiangviewLayout = null;
    target.cb_a4 = null;
    target.cb_a5 = null;
    target.cb_zidingyi = null;
    target.textdown = null;
    target.textup = null;
    target.sizeshow = null;
    target.musicSeekBar = null;

    // Listeners are removed through the stored views, which are still reachable here even though
    // the activity's fields are already null.
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131231228.setOnClickListener(null);
    view2131231228 = null;
  }
}
