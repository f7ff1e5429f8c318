/*
 * Stand-in server's print-material endpoints (part of the app's server stand-in): mental
 * arithmetic kinds per grade and the sums of a kind, made here from the kind's rule; synonym
 * entries and allegorical sayings searched by a word and paged by the id cursor "next" with
 * hasNext. Data: data/material/kousuan.json, jinyici.json, xiehouyu.json.
 */
package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MaterialApi {

    /** Sums made for a kind: as many as the sheet can show. */
    static final int SUMS = 50;
    static final int SYNONYM_PAGE = 10;
    static final int SAYING_PAGE = 25;

    private static final Random random = new Random();

    static void register(AppServer server) {
        server.route("api/material/kousuan", (account, params) -> kousuan(params));
        server.route("api/material/jinyici", (account, params) -> jinyici(params));
        server.route("api/material/xiehouyu", (account, params) -> xiehouyu(params));
    }

    /** parentId 0: the kinds of the grade; else the sums of kind parentId. */
    public static JSONObject kousuan(JSONObject params) throws AppServer.ApiException {
        JSONArray kinds = AppServer.readJson("material/kousuan.json").getJSONArray("kinds");
        int parentId = params.getIntValue("parentId");
        List<JSONObject> list = new ArrayList<>();
        if (parentId == 0) {
            int grade = params.getIntValue("grade");
            for (int i = 0; i < kinds.size(); i++) {
                JSONObject kind = kinds.getJSONObject(i);
                if (kind.getIntValue("grade") == grade) {
                    JSONObject item = new JSONObject();
                    item.put("id", kind.getIntValue("id"));
                    item.put("grade", grade);
                    item.put("title", kind.getString("title"));
                    list.add(item);
                }
            }
            return page("exercises", list, params.getIntValue("next"), Integer.MAX_VALUE);
        }
        JSONObject kind = null;
        for (int i = 0; i < kinds.size(); i++) {
            if (kinds.getJSONObject(i).getIntValue("id") == parentId) {
                kind = kinds.getJSONObject(i);
            }
        }
        if (kind == null) {
            throw new AppServer.ApiException(404, "no such exercise kind: " + parentId);
        }
        for (int id = 1; id <= SUMS; id++) {
            list.add(sum(kind, id));
        }
        return page("exercises", list, params.getIntValue("next"), SUMS);
    }

    /**
     * One sum by the kind's rule: op is one or more of + - × ÷ (one drawn per sum); for + and -
     * the operands come from ranges a and b (a sum no more than max, a difference not below 0);
     * for × the factors from a and b; for ÷ the quotient from a and the divisor from b.
     */
    static JSONObject sum(JSONObject kind, int id) {
        String ops = kind.getString("op");
        char op = ops.charAt(random.nextInt(ops.length()));
        JSONArray ra = kind.getJSONArray("a");
        JSONArray rb = kind.getJSONArray("b");
        int aLo = ra.getIntValue(0), aHi = ra.getIntValue(1), bLo = rb.getIntValue(0), bHi = rb.getIntValue(1);
        int a, b, answer;
        if (op == '+') {
            int max = kind.containsKey("max") ? kind.getIntValue("max") : Integer.MAX_VALUE;
            a = draw(aLo, Math.min(aHi, max - bLo));
            b = draw(bLo, Math.min(bHi, max - a));
            answer = a + b;
        } else if (op == '-') {
            a = draw(Math.max(aLo, bLo), aHi);
            b = draw(bLo, Math.min(bHi, a));
            answer = a - b;
        } else if (op == '×') {
            a = draw(aLo, aHi);
            b = draw(bLo, bHi);
            answer = a * b;
        } else {
            answer = draw(aLo, aHi);
            b = draw(bLo, bHi);
            a = answer * b;
        }
        JSONObject item = new JSONObject();
        item.put("id", id);
        item.put("parentId", kind.getIntValue("id"));
        item.put("grade", kind.getIntValue("grade"));
        item.put("title", a + " " + op + " " + b + " =");
        item.put("answer", answer);
        return item;
    }

    private static int draw(int lo, int hi) {
        return lo + random.nextInt(hi - lo + 1);
    }

    /** Entries whose words hold the word searched for, ten a page after id "next". */
    public static JSONObject jinyici(JSONObject params) {
        return page("synonyms", search("material/jinyici.json", "synonyms", "words", params.getString("words")),
                params.getIntValue("next"), SYNONYM_PAGE);
    }

    /** Sayings whose first part holds the text searched for, 25 a page after id "next". */
    public static JSONObject xiehouyu(JSONObject params) {
        return page("allegories", search("material/xiehouyu.json", "allegories", "first", params.getString("first")),
                params.getIntValue("next"), SAYING_PAGE);
    }

    private static List<JSONObject> search(String file, String key, String field, String word) {
        JSONArray all = AppServer.readJson(file).getJSONArray(key);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (word == null || item.getString(field).contains(word)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The items (in id order) after id next, at most size of them, and hasNext 1 if more follow. */
    private static JSONObject page(String key, List<JSONObject> list, int next, int size) {
        JSONArray items = new JSONArray();
        int hasNext = 0;
        for (JSONObject item : list) {
            if (item.getIntValue("id") <= next) {
                continue;
            }
            if (items.size() == size) {
                hasNext = 1;
                break;
            }
            items.add(item);
        }
        JSONObject data = new JSONObject();
        data.put(key, items);
        data.put("hasNext", hasNext);
        return data;
    }
}
