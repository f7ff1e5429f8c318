/*
 * Template fragment: subclasses supply a layout, view setup and event wiring, and the base runs
 * them in lifecycle order.
 */
package com.tornevio.rabbit.print.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates getLayoutResource(), binds ButterKnife to the fragment, then calls
 * initView() and regUIEvent() once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void regUIEvent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so subclasses can use their bound fields
        // here; events are wired only after setup.
        initView();
        regUIEvent();
    }

    protected void startActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings when the view goes, since the fragment can outlive its
        // view.
        unbinder.unbind();
    }
}
