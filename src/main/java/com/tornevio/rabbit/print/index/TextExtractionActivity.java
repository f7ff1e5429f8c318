/*
 * Opens with the text-extraction title over the shared blank layout. It has no views of its own,
 * and regUIEvent adds no listeners.
 */
package com.tornevio.rabbit.print.index;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;

/**
 * A home tile's screen: it opens with its title.
 */
public class TextExtractionActivity extends MyBaseNoSwipeBackActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_blank;
    }

    @Override
    public void initUI() {
        setMyTitle(getString(R.string.textextraction));
    }

    @Override
    public void regUIEvent() {
    }
}
