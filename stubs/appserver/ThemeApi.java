/*
 * Part of the app server stand-in: themes and uploads.
 * - api/theme/list (classifyId, languageId): the themes of that class offered in that language,
 *   by id: {"themes": [{"id", "name"}]}.
 * - api/theme/detail (themeId): that theme's materials: {"materials": [{"id", "name", "url",
 *   "icon", "magic" (JSON text), "template": {"script": {"text": {"x", "y", "w", "h"}}}}]}.
 * - api/file/upload (name, the file as the request body): keeps the file under
 *   data/files/uploads/<account>/ and answers {"url"} where it is served.
 * Each theme is one data file data/theme/*.json: {"id", "name", "classifyId", "languageIds" (the
 * languages it is offered in; none: every language), "materials"}. Picture paths starting with
 * "files/" (also inside "magic") are answered as URLs on this server; a "magic" object is answered
 * as its JSON text.
 */
package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

class ThemeApi {

    static void register(final AppServer server) {
        server.route("api/theme/list", (account, params) -> {
            int classifyId = params.getIntValue("classifyId");
            int languageId = params.getIntValue("languageId");
            JSONArray list = new JSONArray();
            for (JSONObject theme : themes()) {
                JSONArray languages = theme.getJSONArray("languageIds");
                if (theme.containsKey("classifyId") && theme.getIntValue("classifyId") == classifyId
                        && (languages == null || languages.contains(languageId))) {
                    JSONObject item = new JSONObject();
                    item.put("id", theme.getIntValue("id"));
                    item.put("name", theme.getString("name"));
                    list.add(item);
                }
            }
            JSONObject data = new JSONObject();
            data.put("themes", list);
            return data;
        });
        server.route("api/theme/detail", (account, params) -> {
            String themeId = params.getString("themeId");
            for (JSONObject theme : themes()) {
                if (theme.getString("id").equals(themeId)) {
                    JSONArray materials = new JSONArray();
                    for (Object item : theme.getJSONArray("materials")) {
                        JSONObject material = (JSONObject) item;
                        for (String key : new String[]{"url", "icon"}) {
                            String path = material.getString(key);
                            if (path != null && path.startsWith("files/")) {
                                material.put(key, server.baseUrl() + path);
                            }
                        }
                        if (material.get("magic") instanceof JSONObject) {
                            JSONObject magic = material.getJSONObject("magic");
                            for (String key : magic.keySet()) {
                                if (magic.get(key) instanceof String && magic.getString(key).startsWith("files/")) {
                                    magic.put(key, server.baseUrl() + magic.getString(key));
                                }
                            }
                            material.put("magic", JSON.toJSONString(magic));
                        }
                        materials.add(material);
                    }
                    JSONObject data = new JSONObject();
                    data.put("materials", materials);
                    return data;
                }
            }
            throw new AppServer.ApiException(404, "no theme " + themeId);
        });
        server.route("api/file/upload", (account, params) -> {
            byte[] body = (byte[]) params.get("body");
            if (body == null) {
                throw new AppServer.ApiException(400, "no file");
            }
            String name = UUID.randomUUID() + "-" + params.getString("name").replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "files/uploads/" + account.userId + "/" + name;
            File file = new File(AppServer.DATA, path);
            try {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), body);
            } catch (IOException e) {
                throw new AppServer.ApiException(500, e.getMessage());
            }
            JSONObject data = new JSONObject();
            data.put("url", server.baseUrl() + path);
            return data;
        });
    }

    /** Every theme data file, by id. */
    private static List<JSONObject> themes() {
        List<JSONObject> themes = new ArrayList<>();
        File[] files = new File(AppServer.DATA, "theme").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".json")) {
                    themes.add(AppServer.readJson("theme/" + file.getName()));
                }
            }
        }
        themes.sort(Comparator.comparingInt(theme -> theme.getIntValue("id")));
        return themes;
    }
}
