/*
 * Stand-in for ImmersionBar 3.0 (the served 3.2 needs androidx): colours the navigation bar and
 * moves a title bar below the status bar. Only the members the app calls.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class ImmersionBar {
    private final Activity activity;
    private int navigationBarColor;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public void init() {
        activity.getWindow().setNavigationBarColor(navigationBarColor);
    }

    public static void setTitleBar(Fragment fragment, View... views) {
        int id = fragment.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? fragment.getResources().getDimensionPixelSize(id) : 0;
        for (View view : views) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
