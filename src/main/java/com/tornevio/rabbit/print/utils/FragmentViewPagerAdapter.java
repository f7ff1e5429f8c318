package com.tornevio.rabbit.print.utils;

import android.support.v4.app.FragmentManager;

import com.tornevio.rabbit.print.widget.CustomFragmentPagerAdapter;

/**
 * Pages of fragments: the pager adapter the app already has.
 */
public class FragmentViewPagerAdapter extends CustomFragmentPagerAdapter {

    public FragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
