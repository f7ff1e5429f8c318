/*
 * Sends command strings over the app's Bluetooth context. The three rows sn, version and product
 * each pass a fixed string to BtContext.getmInstance().TESTreadmessage. The queding icon passes
 * whatever is typed in the edit field. onCreate must call ButterKnife.bind after setContentView,
 * so the ids resolve and onClick gets attached.
 */
package com.tornevio.rabbit.print.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.bluetooth.BtContext;

public class TestCmdActivity extends Activity {

    @BindView(R.id.sn)
    RelativeLayout sn;
    @BindView(R.id.version)
    RelativeLayout version;
    @BindView(R.id.product)
    RelativeLayout product;
    @BindView(R.id.edit_tv)
    EditText editTv;
    @BindView(R.id.queding)
    ImageView queding;

    @OnClick({R.id.sn, R.id.version, R.id.product, R.id.queding})
    public void onClick(View view) {
        // The binding routes the clicks of all four views to this one method, so the view id picks
        // the branch.
        switch (view.getId()) {
            case R.id.sn:
                BtContext.getmInstance().TESTreadmessage(this, "1D6739");
                break;
            case R.id.version:
                BtContext.getmInstance().TESTreadmessage(this, "1e4703");
                break;
            case R.id.product:
                BtContext.getmInstance().TESTreadmessage(this, "1d6769");
                break;
            case R.id.queding:
                // An empty field sends nothing; otherwise the text goes out exactly as typed, with
                // no format check here.
                if (editTv.getText().toString().length() > 0) {
                    BtContext.getmInstance().TESTreadmessage(this, editTv.getText().toString());
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_cmd);
        ButterKnife.bind(this);
    }
}
