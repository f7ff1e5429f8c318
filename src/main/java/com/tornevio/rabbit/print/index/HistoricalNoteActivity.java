/*
 * Lists the file names found in the app folder, sorted in reverse name order, and opens
 * PreviewActivity with the tapped file's path. When the folder has no entries, the nodata view is
 * shown in place of the list.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The pages saved for printing, newest first; a tap prints one again through the preview.
 */
public class HistoricalNoteActivity extends MyBaseNoSwipeBackActivity {

    /**
     * Backs the adapter and is read by position on tap, so both see the same order.
     */
    private final List<String> names = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_historicalnote;
    }

    @Override
    public void initUI() {
        setMyTitle(getString(R.string.historicalnote));
        // File.list returns null if the path is not a readable folder, which leaves the list
        // empty.
        String[] files = new File(AppContext.getApp().APP_PATH).list();
        if (files != null) {
            names.addAll(Arrays.asList(files));
        }
        // Reverse lexical order: "b.png" comes before "a.png".
        Collections.sort(names, Collections.<String>reverseOrder());
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setEmptyView(findViewById(R.id.nodata));
    }

    @Override
    public void regUIEvent() {
        ((ListView) findViewById(R.id.list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the sorted names, giving the matching file in the same folder.
                File file = new File(AppContext.getApp().APP_PATH, names.get(position));
                activity(new Intent(HistoricalNoteActivity.this, PreviewActivity.class).putExtra("imagePath", file.getPath()));
            }
        });
    }
}
