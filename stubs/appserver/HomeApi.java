/*
 * Part of the app server stand-in: the home screen's banner pictures, by type and channel.
 */
package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class HomeApi {

    static void register(final AppServer server) {
        server.route("api/banner/list", (account, params) -> {
            JSONArray banners = new JSONArray();
            for (Object item : AppServer.readJson("home/banners.json").getJSONArray("banners")) {
                JSONObject banner = (JSONObject) item;
                if (banner.getString("type").equals(params.getString("type"))
                        && banner.getString("channelId").equals(params.getString("channelId"))) {
                    JSONObject answer = new JSONObject();
                    answer.put("url", server.baseUrl() + banner.getString("picture"));
                    answer.put("jumpLink", banner.getString("jumpLink"));
                    banners.add(answer);
                }
            }
            return banners;
        });
    }
}
