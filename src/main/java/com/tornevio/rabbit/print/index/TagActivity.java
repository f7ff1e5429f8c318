/*
 * Builds a tabbed tag-printing screen whose tabs come from the server. initUI styles the
 * ModifyTabLayout and creates an empty pager adapter. gettheme then picks a language id from the
 * device locale and requests the theme list for AppConst.tagclassid, with the login token as a
 * header. It adds one TagFragment per returned theme. Only after all fragments are added is the
 * adapter given to the ViewPager and the tab layout linked, so the tabs match the fetched list.
 */
package com.tornevio.rabbit.print.index;

import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.briroza.xframework.core.android.log.Log;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.example.printlibrary.utils.LogUtils;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.ThemeidBean;
import com.tornevio.rabbit.print.fragment.TagFragment;
import com.tornevio.rabbit.print.utils.AppConst;
import com.tornevio.rabbit.print.utils.RequestData;
import com.tornevio.rabbit.print.widget.CustomFragmentPagerAdapter;
import com.tornevio.rabbit.print.widget.ModifyTabLayout;

import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * @discription 标签打印
 */
public class TagActivity extends MyBaseNoSwipeBackActivity  {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout modiftTabLayout;

    /**
     * Created empty in initUI and filled only in the gettheme success callback.
     */
    CustomFragmentPagerAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_material2;
    }
    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle(getString(R.string.tabbqdy));

        // Pixel sizes come from dp2px, while the text size is passed without conversion.
        modiftTabLayout.setViewHeight(dp2px(28));
        modiftTabLayout.setmTextColorSelect(ContextCompat.getColor(this, R.color.white));
        modiftTabLayout.setmTextColorUnSelect(ContextCompat.getColor(this, R.color.black));
        modiftTabLayout.setmTextBgSelectResId(R.drawable.shape_tag);
        modiftTabLayout.setTextSize(16);
        modiftTabLayout.setItemInnerPaddingLeft(dp2px(10));
        modiftTabLayout.setItemInnerPaddingRight(dp2px(10));
        modiftTabLayout.setPadding(0, dp2px(6), 0, dp2px(6));

        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        gettheme();

    }

    public int dp2px(float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5F);
    }

    //根据标签的分类gettagtheme
    public void gettheme(){
        // The language comes from the resources configuration, while the Traditional Chinese check
        // below uses Locale.getDefault, so the two values come from different sources.
        Configuration cf =getResources().getConfiguration();  // 获取设置的配置信息
        String language = cf.locale.getLanguage();
        String local = Locale.getDefault().toString();   // 获取应用程序的语国家/地区
        Log.d("language","language "+language + " local " + local);
        // 2 serves both for English and as the fallback for any language not listed, so a French
        // device also sends 2.
        int languagetype = 2;
        if(language.equals("en")){ //英文
            languagetype = 2;
        }else if(language.equals("zh")){ //中文
            // Only the exact string zh_TW gives 11; any other Chinese locale such as zh_CN or
            // zh_HK gives 1.
            if(local.equals("zh_TW")){//繁体
                languagetype = 11;
            }
            else languagetype = 1; //简体
        }else if(language.equals("ko")){
            languagetype = 3; //韩文
        }else if(language.equals("ja")){
            languagetype = 4; //日文
        }else if(language.equals("es")){
            languagetype = 5; //西班牙语
        }else if(language.equals("pt")){
            languagetype = 6; //葡萄牙语
        }else if(language.equals("ru")){
            languagetype = 7; //俄语
        }else if(language.equals("de")){
            languagetype = 8; //德语
        }else if(language.equals("it")){
            languagetype = 9; //意大利语
        }

        // Requires AppLoginData to hold login info; the token is sent as a header rather than as a
        // query parameter.
        final String token = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        // HttpUrl.parse returns null for a malformed address, so AppUrl.getThemelist is expected
        // to return a well-formed http or https URL.
        HttpUrl.Builder httpBuider = HttpUrl.parse(AppUrl.getThemelist()).newBuilder();
        httpBuider.addQueryParameter("classifyId",""+AppConst.tagclassid);
        httpBuider.addQueryParameter("languageId",""+languagetype);
        Request request = new Request.Builder().url(httpBuider.build())
                .addHeader("token",token)
                .get()
                .build();

        RequestData.CallBackResult callBackResult = new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtils.d("gettheme onSuccess"+jsonObject.toString());

                // Expects data to be an object holding a themes list, which fastjson maps onto
                // ThemeidBean.
                JSONObject data = jsonObject.optJSONObject("data");
                ThemeidBean themeidBean = com.alibaba.fastjson.JSONObject.parseObject(data.toString(),ThemeidBean.class);
                for(ThemeidBean.Themes themes: themeidBean.getThemes()){
                    // Each fragment receives its theme id as a string, and the theme's name
                    // becomes the tab title, in the order the server returns them.
                    TagFragment tagFragment = new TagFragment(""+themes.getId());
                    adapter.addFrag(tagFragment,""+themes.getName());
                }

                vp.setAdapter(adapter);
                // Setting the offscreen limit to the tab count keeps every tag page alive once
                // created instead of rebuilding it on swipe.
                vp.setOffscreenPageLimit(adapter.getCount());
                modiftTabLayout.setupWithViewPager(vp);
            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                LogUtils.d("gettheme onFailure"+jsonObject.toString());
            }
        };

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        // Runs the prebuilt GET request with a progress dialog and delivers the parsed response to
        // the callback above.
        RequestData.OKHttpgetjson(sweetAlertDialog, request, callBackResult);

    }
    @Override
    public void regUIEvent() {

    }
}
