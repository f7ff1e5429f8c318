/*
 * Binds the views of the HaiwaiIndexFragment layout to that fragment's fields and routes taps on
 * seventeen of them to the fragment's single onClick method. It also undoes both. The constructor
 * looks up each view by id in the source view, casts it to the field's type and assigns it into
 * the target. For each clickable view it also keeps its own reference and attaches a debouncing
 * listener. unbind is meant to be called once after construction: it clears the target's 24 view
 * fields and detaches every listener through the references this class kept. A second call throws.
 */
package com.tornevio.rabbit.print.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qfxl.view.banner.Banner;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.widget.MyimageView;

public class HaiwaiIndexFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set in the constructor and nulled by unbind, which treats null as the
     * already-unbound marker.
     */
    private HaiwaiIndexFragment target;

    /**
     * Private copies of each clickable view. They let unbind remove the listener even after the
     * target's own fields are cleared. The seven bound views without a listener get no copy here,
     * since there is nothing to detach.
     */
    private View noteprintView;
    private View picprintView;
    private View newcuotiView;
    private View newsoutiView;
    private View newwenziView;
    private View taglayoutView;
    private View sucailayoutView;
    private View ocrlayoutView;
    private View tiaofulayoutView;
    private View sumiaolayoutView;
    private View yuyinlayoutView;
    private View fanyilayoutView;
    private View zitielayoutView;
    private View tiyanlayoutView;
    private View wendanglayoutView;
    private View wangyelayoutView;
    private View lishilayoutView;

    /**
     * Runs on the main thread because it attaches click listeners. Each lookup throws
     * IllegalStateException naming the field if the id is missing from source or the view is not
     * of the requested type. A layout change that drops or retypes one of these ids therefore
     * fails here, at bind time, rather than later.
     */
    @UiThread
    public HaiwaiIndexFragment_ViewBinding(final HaiwaiIndexFragment target, View source) {
        this.target = target;

        // Reused for every clickable view. Each block finds the view, casts it into the target
        // field, saves it in the matching private field and only then attaches the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.noteprint, "field 'noteprint' and method 'onClick'");
        target.noteprint = Utils.castView(view, R.id.noteprint, "field 'noteprint'", MyimageView.class);
        noteprintView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it on the next main-thread pass. Taps that arrive before then, even on
        // different views, reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this constructor forwards to the same target.onClick with the
                // tapped view. That method has to tell the 17 sources apart by the view it
                // receives.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.picprint, "field 'picprint' and method 'onClick'");
        target.picprint = Utils.castView(view, R.id.picprint, "field 'picprint'", MyimageView.class);
        picprintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.newcuoti, "field 'newcuoti' and method 'onClick'");
        target.newcuoti = Utils.castView(view, R.id.newcuoti, "field 'newcuoti'", MyimageView.class);
        newcuotiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.newsouti, "field 'newsouti' and method 'onClick'");
        target.newsouti = Utils.castView(view, R.id.newsouti, "field 'newsouti'", MyimageView.class);
        newsoutiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.newwenzi, "field 'newwenzi' and method 'onClick'");
        target.newwenzi = Utils.castView(view, R.id.newwenzi, "field 'newwenzi'", MyimageView.class);
        newwenziView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.taglayout, "field 'taglayout' and method 'onClick'");
        target.taglayout = Utils.castView(view, R.id.taglayout, "field 'taglayout'", MyimageView.class);
        taglayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // pageone, pagetwo and battery are bound without listeners, so no private copy is saved
        // for them.
        target.pageone = Utils.findRequiredViewAsType(source, R.id.pageone, "field 'pageone'", LinearLayout.class);
        target.pagetwo = Utils.findRequiredViewAsType(source, R.id.pagetwo, "field 'pagetwo'", LinearLayout.class);
        target.battery = Utils.findRequiredViewAsType(source, R.id.battery, "field 'battery'", ImageView.class);
        // From here most clickable targets are RelativeLayout or LinearLayout containers rather
        // than MyimageView. The class passed to castView must be assignable to the matching field
        // declared on the fragment.
        view = Utils.findRequiredView(source, R.id.sucailayout, "field 'sucailayout' and method 'onClick'");
        target.sucailayout = Utils.castView(view, R.id.sucailayout, "field 'sucailayout'", RelativeLayout.class);
        sucailayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The id and target field are spelled OCRlayout, while the private copy is ocrlayoutView;
        // both hold the same view.
        view = Utils.findRequiredView(source, R.id.OCRlayout, "field 'OCRlayout' and method 'onClick'");
        target.OCRlayout = Utils.castView(view, R.id.OCRlayout, "field 'OCRlayout'", RelativeLayout.class);
        ocrlayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tiaofulayout, "field 'tiaofulayout' and method 'onClick'");
        target.tiaofulayout = Utils.castView(view, R.id.tiaofulayout, "field 'tiaofulayout'", RelativeLayout.class);
        tiaofulayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sumiaolayout, "field 'sumiaolayout' and method 'onClick'");
        target.sumiaolayout = Utils.castView(view, R.id.sumiaolayout, "field 'sumiaolayout'", RelativeLayout.class);
        sumiaolayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.yuyinlayout, "field 'yuyinlayout' and method 'onClick'");
        target.yuyinlayout = Utils.castView(view, R.id.yuyinlayout, "field 'yuyinlayout'", RelativeLayout.class);
        yuyinlayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fanyilayout, "field 'fanyilayout' and method 'onClick'");
        target.fanyilayout = Utils.castView(view, R.id.fanyilayout, "field 'fanyilayout'", LinearLayout.class);
        fanyilayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.zitielayout, "field 'zitielayout' and method 'onClick'");
        target.zitielayout = Utils.castView(view, R.id.zitielayout, "field 'zitielayout'", LinearLayout.class);
        zitielayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tiyanlayout, "field 'tiyanlayout' and method 'onClick'");
        target.tiyanlayout = Utils.castView(view, R.id.tiyanlayout, "field 'tiyanlayout'", LinearLayout.class);
        tiyanlayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.wendanglayout, "field 'wendanglayout' and method 'onClick'");
        target.wendanglayout = Utils.castView(view, R.id.wendanglayout, "field 'wendanglayout'", LinearLayout.class);
        wendanglayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.wangyelayout, "field 'wangyelayout' and method 'onClick'");
        target.wangyelayout = Utils.castView(view, R.id.wangyelayout, "field 'wangyelayout'", RelativeLayout.class);
        wangyelayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lishilayout, "field 'lishilayout' and method 'onClick'");
        target.lishilayout = Utils.castView(view, R.id.lishilayout, "field 'lishilayout'", LinearLayout.class);
        lishilayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The remaining four bindings have no listener; they are only assigned here and nulled in
        // unbind.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.iv_main_saoma = Utils.findRequiredViewAsType(source, R.id.iv_main_saoma, "field 'iv_main_saoma'", LinearLayout.class);
    }

    /**
     * Call once, on the main thread, when the fragment's views go away. CallSuper means a subclass
     * overriding it must still call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled first. A second call then hits
        // the null check and throws instead of clearing twice.
        HaiwaiIndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all 24 target fields drops the fragment's references to the old view hierarchy.
        // Any fragment code that reads these fields before a new bind will get null.
        target.noteprint = null;
        target.picprint = null;
        target.newcuoti = null;
        target.newsouti = null;
        target.newwenzi = null;
        target.taglayout = null;
        target.pageone = null;
        target.pagetwo = null;
        target.battery = null;
        target.sucailayout = null;
        target.OCRlayout = null;
        target.tiaofulayout = null;
        target.sumiaolayout = null;
        target.yuyinlayout = null;
        target.fanyilayout = null;
        target.zitielayout = null;
        target.tiyanlayout = null;
        target.wendanglayout = null;
        target.wangyelayout = null;
        target.lishilayout = null;
        target.banner = null;
        target.toolbar = null;
        target.scroll = null;
        target.iv_main_saoma = null;

        // Listeners are removed through this class's own saved views, since the target fields were
        // already nulled above. This also releases each anonymous listener, which captures the
        // fragment as target.
        noteprintView.setOnClickListener(null);
        noteprintView = null;
        picprintView.setOnClickListener(null);
        picprintView = null;
        newcuotiView.setOnClickListener(null);
        newcuotiView = null;
        newsoutiView.setOnClickListener(null);
        newsoutiView = null;
        newwenziView.setOnClickListener(null);
        newwenziView = null;
        taglayoutView.setOnClickListener(null);
        taglayoutView = null;
        sucailayoutView.setOnClickListener(null);
        sucailayoutView = null;
        ocrlayoutView.setOnClickListener(null);
        ocrlayoutView = null;
        tiaofulayoutView.setOnClickListener(null);
        tiaofulayoutView = null;
        sumiaolayoutView.setOnClickListener(null);
        sumiaolayoutView = null;
        yuyinlayoutView.setOnClickListener(null);
        yuyinlayoutView = null;
        fanyilayoutView.setOnClickListener(null);
        fanyilayoutView = null;
        zitielayoutView.setOnClickListener(null);
        zitielayoutView = null;
        tiyanlayoutView.setOnClickListener(null);
        tiyanlayoutView = null;
        wendanglayoutView.setOnClickListener(null);
        wendanglayoutView = null;
        wangyelayoutView.setOnClickListener(null);
        wangyelayoutView = null;
        lishilayoutView.setOnClickListener(null);
        lishilayoutView = null;
    }
}
