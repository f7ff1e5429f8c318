/*
 * Fills TagEditActivity's view fields from views found by id under a source view, and clears them
 * again in unbind. The one-argument constructor passes the activity window's decor view as that
 * source to the two-argument constructor, which does the lookups. Each lookup uses
 * Utils.findRequiredViewAsType, so a missing id or a view of the wrong class stops binding with an
 * exception. No listeners are attached, so unbind only has fields to null. It may run once per
 * binding.
 */
package com.tornevio.rabbit.print.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.utils.sticker.StickerView;

public class TagEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, and that null marks the binding as
   * already cleared.
   */
  private TagEditActivity target;

  @UiThread
  public TagEditActivity_ViewBinding(TagEditActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are found; content must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagEditActivity_ViewBinding(TagEditActivity target, View source) {
    // Stored first, because this is the reference unbind later checks and clears.
    this.target = target;

    // The quoted string names the field in the exception thrown when the id is absent or the view
    // is not of the given class.
    target.father = Utils.findRequiredViewAsType(source, R.id.father, "field 'father'", RelativeLayout.class);
    target.backview = Utils.findRequiredViewAsType(source, R.id.backview, "field 'backview'", ImageView.class);
    target.ll_wenzi = Utils.findRequiredViewAsType(source, R.id.ll_wenzi, "field 'll_wenzi'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.ll_tiezhi = Utils.findRequiredViewAsType(source, R.id.ll_tiezhi, "field 'll_tiezhi'", LinearLayout.class);
    target.ll_xiangkuang = Utils.findRequiredViewAsType(source, R.id.ll_xiangkuang, "field 'll_xiangkuang'", LinearLayout.class);
    target.wenzi = Utils.findRequiredViewAsType(source, R.id.wenzi, "field 'wenzi'", TextView.class);
    target.tiezhi = Utils.findRequiredViewAsType(source, R.id.tiezhi, "field 'tiezhi'", TextView.class);
    target.gengduo = Utils.findRequiredViewAsType(source, R.id.gengduo, "field 'gengduo'", TextView.class);
    target.biankuang = Utils.findRequiredViewAsType(source, R.id.biankuang, "field 'biankuang'", TextView.class);
    // Field edittv is bound to the layout id tv, not to an id matching its name, so renaming that
    // id means changing this line.
    target.edittv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'edittv'", EditText.class);
    target.tv_erweima = Utils.findRequiredViewAsType(source, R.id.tv_erweima, "field 'tv_erweima'", TextView.class);
    target.tv_tuya = Utils.findRequiredViewAsType(source, R.id.tv_tuya, "field 'tv_tuya'", TextView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.tv_picture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tv_picture'", TextView.class);
    target.lenthinfo = Utils.findRequiredViewAsType(source, R.id.lenthinfo, "field 'lenthinfo'", TextView.class);
    target.tv_yuying = Utils.findRequiredViewAsType(source, R.id.tv_yuying, "field 'tv_yuying'", TextView.class);
    target.tv_ed_xiahua = Utils.findRequiredViewAsType(source, R.id.tv_ed_xiahua, "field 'tv_ed_xiahua'", ImageView.class);
    target.tv_ed_xieti = Utils.findRequiredViewAsType(source, R.id.tv_ed_xieti, "field 'tv_ed_xieti'", ImageView.class);
    target.tv_zhong = Utils.findRequiredViewAsType(source, R.id.tv_zhong, "field 'tv_zhong'", ImageView.class);
    target.tv_zuo = Utils.findRequiredViewAsType(source, R.id.tv_zuo, "field 'tv_zuo'", ImageView.class);
    target.tv_you = Utils.findRequiredViewAsType(source, R.id.tv_you, "field 'tv_you'", ImageView.class);
    target.tv_ed_bold = Utils.findRequiredViewAsType(source, R.id.tv_ed_bold, "field 'tv_ed_bold'", ImageView.class);
    // Only the RecyclerView instances are looked up here; layout managers and adapters are not set
    // by this binding.
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", RecyclerView.class);
    target.xiangkuanggird = Utils.findRequiredViewAsType(source, R.id.xiangkuanggird, "field 'xiangkuanggird'", RecyclerView.class);
    target.textdown = Utils.findRequiredViewAsType(source, R.id.textdown, "field 'textdown'", RelativeLayout.class);
    target.textup = Utils.findRequiredViewAsType(source, R.id.textup, "field 'textup'", RelativeLayout.class);
    target.textsize = Utils.findRequiredViewAsType(source, R.id.textsize, "field 'textsize'", TextView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    // The layout must declare the app's StickerView class at sticker_view, or the type check in
    // this lookup fails.
    target.sticker_view = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'sticker_view'", StickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagEditActivity target = this.target;
    // The first unbind nulls target, so any later call on the same binding ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field by field; a field bound there but left out here keeps its view
    // referenced after unbind.
    target.father = null;
    target.backview = null;
    target.ll_wenzi = null;
    target.ll_more = null;
    target.ll_tiezhi = null;
    target.ll_xiangkuang = null;
    target.wenzi = null;
    target.tiezhi = null;
    target.gengduo = null;
    target.biankuang = null;
    target.edittv = null;
    target.tv_erweima = null;
    target.tv_tuya = null;
    target.tv_photo = null;
    target.tv_picture = null;
    target.lenthinfo = null;
    target.tv_yuying = null;
    target.tv_ed_xiahua = null;
    target.tv_ed_xieti = null;
    target.tv_zhong = null;
    target.tv_zuo = null;
    target.tv_you = null;
    target.tv_ed_bold = null;
    target.grid = null;
    target.xiangkuanggird = null;
    target.textdown = null;
    target.textup = null;
    target.textsize = null;
    target.musicSeekBar = null;
    target.sticker_view = null;
  }
}
