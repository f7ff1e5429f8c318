package com.tornevio.rabbit.print.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.index.LBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity base with a title bar over the screen's layout: back, the title, and the right-hand
 * actions (a filter label, print, preview), each hidden until a screen asks for it.
 */
public abstract class MyBaseNoSwipeBackActivity extends LBaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        ViewGroup content = findViewById(R.id.base_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setMyTitle(String title) {
        ((TextView) findViewById(R.id.base_title)).setText(title);
    }

    public void showtikufilter(View.OnClickListener listener) {
        showAction(R.id.base_tikufilter, listener);
    }

    public void settikufilter(String text) {
        ((TextView) findViewById(R.id.base_tikufilter)).setText(text);
    }

    public void showDayin(View.OnClickListener listener) {
        showAction(R.id.base_dayin, listener);
    }

    public void showPreview(View.OnClickListener listener) {
        showAction(R.id.base_preview, listener);
    }

    private void showAction(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(listener);
    }

    /** A date-time stamp for file names. */
    public String getDateNowII() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
