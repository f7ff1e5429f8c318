/*
 * Backs a list widget with a list of files, showing each file's name in the platform's one-line
 * text row. Rows are reused through convertView, and each item's id is its position.
 */
package com.tornevio.rabbit.print.utils.slidepager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * The document list: one row per file, by name.
 */
public class filelistAdapter extends BaseAdapter {
    private final Context context;
    private final List<File> files;

    public filelistAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the file list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of the platform's one-line row layout is a TextView, which is why the cast
            // below holds. Passing false stops the inflater from attaching the row, because the
            // list attaches it.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(files.get(position).getName());
        return convertView;
    }
}
