/*
 * Stand-in server endpoints for the note templates (part of the app server stand-in): the note
 * theme's detail, read from data/note/theme.json. Picture paths there are relative to the server;
 * the answer gives them on the server's own base URL, and "magic" (the template's top and bottom
 * pictures) as a JSON string, as the theme detail carries it.
 */
package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class NoteApi {

    static void register(AppServer server) {
        server.route("api/theme/detail", (account, params) -> {
            JSONObject theme = AppServer.readJson("note/theme.json");
            if (!theme.getString("id").equals(params.getString("themeId"))) {
                throw new AppServer.ApiException(404, "no such theme: " + params.getString("themeId"));
            }
            JSONArray materials = new JSONArray();
            for (Object item : theme.getJSONArray("materials")) {
                JSONObject material = (JSONObject) item;
                material.put("url", server.baseUrl() + material.getString("url"));
                JSONObject magic = material.getJSONObject("magic");
                for (String key : magic.keySet()) {
                    magic.put(key, server.baseUrl() + magic.getString(key));
                }
                material.put("magic", magic.toJSONString());
                materials.add(material);
            }
            JSONObject data = new JSONObject();
            data.put("materials", materials);
            return data;
        });
    }
}
