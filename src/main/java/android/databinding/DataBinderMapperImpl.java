/*
 * Maps layout resource ids and root-view tags to binding classes for four layouts, one of them
 * from the cn.briroza.xframework module. getDataBinder turns a layout id plus an inflated root
 * into its binding after checking the view's tag, and getLayoutId goes the other way, from a tag
 * string to a layout id. convertBrIdToString names variable ids through a fixed table, and the
 * methods share no state.
 */
package android.databinding;

import android.view.View;

import cn.briroza.xframework.databinding.AdapterItemBinding;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.databinding.ActivityUnregisterBinding;
import com.tornevio.rabbit.print.databinding.ItemEditnoteBinding;
import com.tornevio.rabbit.print.databinding.ItemMiddleBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * An id outside the four known layouts returns null before the tag is read, so only known
   * layouts demand a tag. The tag must be exactly "layout/<name>_0": a null tag throws
   * RuntimeException and any other value throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(layoutId != R.layout.activity_unregister
        && layoutId != cn.briroza.xframework.R.layout.adapter_item
        && layoutId != R.layout.item_editnote
        && layoutId != R.layout.item_middle) {
      return null;
    }
    final Object tag = view.getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if(layoutId == R.layout.activity_unregister) {
      if ("layout/activity_unregister_0".equals(tag)) {
        return new ActivityUnregisterBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_unregister is invalid. Received: " + tag);
    }
    if(layoutId == cn.briroza.xframework.R.layout.adapter_item) {
      if ("layout/adapter_item_0".equals(tag)) {
        return new AdapterItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for adapter_item is invalid. Received: " + tag);
    }
    if(layoutId == R.layout.item_editnote) {
      if ("layout/item_editnote_0".equals(tag)) {
        return new ItemEditnoteBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_editnote is invalid. Received: " + tag);
    }
    // Only item_middle can reach this point, because the guard above returned for every other id.
    if ("layout/item_middle_0".equals(tag)) {
      return new ItemMiddleBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for item_middle is invalid. Received: " + tag);
  }

  /**
   * Layouts with several root views are not mapped, so this returns null for every id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // The switch narrows by String.hashCode and each case confirms with equals. A different tag
    // sharing a hash breaks out and gets 0, as do null and any unknown tag.
    final int code = tag.hashCode();
    switch(code) {
      case 1917266292: {
        if(tag.equals("layout/item_editnote_0")) {
          return R.layout.item_editnote;
        }
        break;
      }
      case -421344520: {
        if(tag.equals("layout/activity_unregister_0")) {
          return R.layout.activity_unregister;
        }
        break;
      }
      case -2079883891: {
        if(tag.equals("layout/item_middle_0")) {
          return R.layout.item_middle;
        }
        break;
      }
      case -1258787207: {
        if(tag.equals("layout/adapter_item_0")) {
          return cn.briroza.xframework.R.layout.adapter_item;
        }
        break;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids index straight into sKeys, so 2 gives "data", while -1 or 5 fall outside the five
    // entries and give null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
    /**
     * An entry's position in sKeys is its variable id, so 2, 3 and 4 match the ids
     * AdapterItemBinding.setVariable checks for data, itemP and position.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"clickListener"
            ,"data"
            ,"itemP"
            ,"position"};
    }
}
