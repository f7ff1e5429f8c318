/*
 * Checks storage read and write permissions, then routes by intent action: the text action
 * forwards the "text" extra to PenBannerActivity as "textpath", and the pdf action forwards
 * "pdf_path" to pdfActivity as "mpath", finishing this activity in both cases. If permissions are
 * missing it asks with request code 114, and onRequestPermissionsResult repeats the same routing
 * once every permission is granted, or finishes on any denial. Any other action, or none, leaves
 * the file list screen open.
 */
package com.tornevio.rabbit.print.index;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.utils.slidepager.filelistAdapter;

public class PenFilelistActivity extends MyBaseNoSwipeBackActivity {
    @BindView(R.id.rv)
    ListView rv;
    filelistAdapter filelistAdapter;
    ContentResolver mContentResolver;
    @BindView(R.id.cb_pdf)
    CheckBox cb_pdf;
    @BindView(R.id.cb_txt)
    CheckBox cb_txt;
    @BindView(R.id.cb_word)
    CheckBox cb_word;
    /**
     * Makes the three boxes act as a single choice: all are unchecked, then only the given one is
     * checked.
     */
    private void setCBselect(CheckBox cb){
        cb_txt.setChecked(false);
        cb_word.setChecked(false);
        cb_pdf.setChecked(false);
        cb.setChecked(true);
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle(getString(R.string.tabfile));


        // A false result means the request is pending, so routing is left to
        // onRequestPermissionsResult.
        if (!requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return;
        }

        //分析intent
        Intent maisntent = getIntent();

        // Without an action nothing is forwarded and the activity stays on its own layout.
        if (maisntent!=null && maisntent.getAction()!=null){
            if (maisntent.getAction().equals("com.readboy.printer.text")){
                String file = maisntent.getStringExtra("text");
                Log.d("打印","path "+file);
                Intent intent = new Intent(PenFilelistActivity.this, PenBannerActivity.class);
                intent.putExtra("textpath", file);
                startActivity(intent);
                finish();

            }else if (maisntent.getAction().equals("com.readboy.printer.pdf")){
                String file = maisntent.getStringExtra("pdf_path");
                Log.d("打印","path "+file);
                Intent intent = new Intent(PenFilelistActivity.this, pdfActivity.class);
                intent.putExtra("mpath", file);
                startActivity(intent);
                finish();
            }
        }

    }

    /**
    * 将dp 转换成 px
    */
    public int dp2px(float dpValue) {
        // Rounds to the nearest pixel for positive values, e.g. 10 dp at density 2.0 gives 20 +
        // 0.5 = 20.5, truncated to 20.
        final float scale = this.getResources()
                .getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public boolean requestPermission(final String... permissions) {


        if (!checkPremission(permissions)) {
            // The request is answered asynchronously, so the recheck just after it normally still
            // fails and false is returned.
            ActivityCompat.requestPermissions(PenFilelistActivity.this, permissions, 114);
            if (!checkPremission(permissions)) {
                return false;
            }
        }

        return true;
    }

    /**
     * True only if every listed permission is granted to this package; an empty list gives true.
     */
    public boolean checkPremission(String... permissions) {
        PackageManager pm = getPackageManager();
        boolean flag = true;
        for (String str : permissions
                ) {
            switch (pm.checkPermission(str, getPackageName())) {
                case PackageManager.PERMISSION_GRANTED:
                    break;
                case PackageManager.PERMISSION_DENIED:
                    flag = false;
                    break;
            }
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Matches the request code used in requestPermission.
        switch (requestCode) {
            case 114: {
                // An interrupted request delivers empty arrays; then nothing is routed and the
                // activity stays open.
                if (permissions != null && permissions.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {

                        // A single denied permission closes the activity without routing.
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            finish();
                            return;
                        }
                    }
                    // Repeats the routing from initUI now that permissions are granted.
                    Intent maisntent = getIntent();

                    if (maisntent!=null && maisntent.getAction()!=null){
                        if (maisntent.getAction().equals("com.readboy.printer.text")){
                            String file = maisntent.getStringExtra("text");
                            Log.d("打印","path "+file);
                            Intent intent = new Intent(PenFilelistActivity.this, PenBannerActivity.class);
                            intent.putExtra("textpath", file);
                            startActivity(intent);
                            finish();

                        }else if (maisntent.getAction().equals("com.readboy.printer.pdf")){
                            String file = maisntent.getStringExtra("pdf_path");
                            Log.d("打印","path "+file);
                            Intent intent = new Intent(PenFilelistActivity.this, pdfActivity.class);
                            intent.putExtra("mpath", file);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                return;
            }

        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_filelist;
    }

    @Override
    public void regUIEvent() {

    }
}
