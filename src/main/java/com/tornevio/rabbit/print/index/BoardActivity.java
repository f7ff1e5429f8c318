/*
 * Lists the materials of the note theme held in AppConst.notethemeid and opens the note editor for
 * the one tapped. initUI binds the views, then fetches the theme detail with the logged-in user's
 * token; on success the JSON array data.materials becomes the list's adapter. Each row shows a
 * material's picture and name, and a tap reads the text box from template.script.text and the top
 * and bottom values from the magic string, passing them all with the picture URL to
 * BoardOtherEditActivity.
 */
package com.tornevio.rabbit.print.index;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.example.printlibrary.utils.LogUtils;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.utils.AppConst;
import com.tornevio.rabbit.print.utils.RequestData;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @discription 便签模板：列出便签主题的模板，选中后进入便签编辑
 */
public class BoardActivity extends MyBaseNoSwipeBackActivity {

    /**
     * Filled in by ButterKnife.bind in initUI, so it is null before that call.
     */
    @BindView(R.id.grid)
    RecyclerView grid;

    @Override
    public int getLayout() {
        return R.layout.activity_board;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle(getString(R.string.note_templates));
        grid.setLayoutManager(new LinearLayoutManager(this));
        // Runs after the layout manager is set, so the adapter attached on success can be laid out
        // at once.
        getThemedetail();
    }

    public void getThemedetail() {
        // Requires a logged-in session: the token comes from the stored login info and is sent as
        // a "token" header.
        String token = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(AppUrl.getThemedetail()).newBuilder();
        // Concatenating with "" turns the theme id into the query string value, so an id of 5 is
        // sent as themeId=5.
        urlBuilder.addQueryParameter("themeId", "" + AppConst.notethemeid);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("token", token)
                .get()
                .build();
        // Passes a progress-style dialog for the request helper to use while the request runs.
        RequestData.OKHttpgetjson(new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE), request, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject result) {
                // The reply may arrive after the screen closed; skipping it avoids touching a
                // destroyed activity's views.
                if (isDestroyed()) {
                    return;
                }
                LogUtils.d("getThemedetail onSuccess" + result.toString());
                // Expects data.materials in the reply; optJSONObject gives null when "data" is
                // missing.
                grid.setAdapter(new BoardAdapter(BoardActivity.this, result.optJSONObject("data").optJSONArray("materials")));
            }

            @Override
            public void onFailure(JSONObject result) {
                // Only logged, so on failure the list stays without an adapter.
                LogUtils.d("getThemedetail onFailure" + result.toString());
            }
        });
    }

    @Override
    public void regUIEvent() {

    }

    /**
     * Reads rows straight from the JSON array given once at construction; there is no way to
     * replace it later.
     */
    static class BoardAdapter extends RecyclerView.Adapter<BoardAdapter.NormalHolder> {
        Context mContext;
        JSONArray datas;

        BoardAdapter(Context context, JSONArray datas) {
            this.mContext = context;
            this.datas = datas;
        }

        @NonNull
        @Override
        public NormalHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new NormalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_board, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NormalHolder holder, int i) {
            // The row's material object is captured final so the click handler below reads the
            // same entry.
            final JSONObject material = datas.optJSONObject(i);
            Glide.with(mContext).load(material.optString("url")).into(holder.image);
            holder.name.setText(material.optString("name"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The editor's text box comes from template.script.text; the optInt calls
                    // below fall back to 0 for any missing x, y, w or h.
                    JSONObject text = material.optJSONObject("template").optJSONObject("script").optJSONObject("text");
                    // magic arrives as a JSON string inside the material, so it is parsed a second
                    // time, here with fastjson.
                    com.alibaba.fastjson.JSONObject magic = com.alibaba.fastjson.JSONObject.parseObject(material.optString("magic"));
                    Intent intent = new Intent(mContext, BoardOtherEditActivity.class);
                    intent.putExtra("bigurl", material.optString("url"));
                    intent.putExtra("Top", magic.getString("top"));
                    intent.putExtra("Bottom", magic.getString("bottom"));
                    intent.putExtra("Dx", text.optInt("x"));
                    intent.putExtra("Dy", text.optInt("y"));
                    intent.putExtra("Dw", text.optInt("w"));
                    intent.putExtra("Dh", text.optInt("h"));
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per material in the array.
            return datas.length();
        }

        static class NormalHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView name;

            NormalHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.name);
            }
        }
    }
}
