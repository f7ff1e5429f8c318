package com.tornevio.rabbit.print.fragment;

import android.support.v4.app.Fragment;

/**
 * A page of the home screen's pager.
 */
public class IndexFragmentSubitem extends Fragment {
}
