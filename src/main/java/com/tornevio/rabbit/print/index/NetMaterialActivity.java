/*
 * Sets the title from a string resource and makes three tiles in the layout each open their own
 * screen: KouSuanActivity, JinyiciActivity or XiehouyuActivity.
 */
package com.tornevio.rabbit.print.index;

import android.view.View;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;

/**
 * Printable material from the network: mental arithmetic, synonyms and antonyms, allegorical
 * sayings.
 */
public class NetMaterialActivity extends MyBaseNoSwipeBackActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_netmaterial;
    }

    @Override
    public void initUI() {
        setMyTitle(getString(R.string.netmaterial));
    }

    @Override
    public void regUIEvent() {
        // Each listener only hands a screen class to the base class's activity helper, so the
        // screen it opens gets nothing else from here.
        id(R.id.material_kousuan).click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity(KouSuanActivity.class);
            }
        });
        id(R.id.material_jinyici).click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity(JinyiciActivity.class);
            }
        });
        id(R.id.material_xiehouyu).click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity(XiehouyuActivity.class);
            }
        });
    }
}
