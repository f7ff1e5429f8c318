/*
 * The question bank's endpoints of the server stand-in: phases, subjects, textbook editions,
 * chapters, knowledge points, filters, questions and their pages from data/question, and each account's
 * favourite questions, where every change takes the next version number and a removal stays
 * listed with status 2.
 */
package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

class QuestionApi {

    static final int PAGE_SIZE = 5;

    static void register(AppServer server) {
        // each question's page: the template filled with the question and its answer
        server.pages("files/question/pages/", name -> {
            for (JSONObject exercise : list("question/questions.json", "exercises")) {
                if (name.equals(exercise.getIntValue("exerciseId") + ".html")) {
                    return AppServer.readText("question/page.html").replace("${question}", exercise.getString("question"))
                            .replace("${answer}", exercise.getString("answer"));
                }
            }
            return null;
        });
        server.route("api/question/phases", (account, params) -> AppServer.readJson("question/phases.json"));
        server.route("api/question/subjects", (account, params) -> {
            JSONArray subjects = new JSONArray();
            for (JSONObject subject : phaseSubjects(server, params.getIntValue("phaseId"))) {
                subjects.add(subject);
            }
            return new JSONObject().fluentPut("subjects", subjects);
        });
        server.route("api/question/editions", (account, params) -> {
            JSONArray editions = new JSONArray();
            for (JSONObject edition : list("question/editions.json", "editions")) {
                if (edition.getIntValue("subjectId") == params.getIntValue("subjectId")) {
                    edition.remove("subjectId");
                    editions.add(edition);
                }
            }
            return new JSONObject().fluentPut("editions", editions);
        });
        server.route("api/question/chapters", (account, params) -> {
            for (JSONObject catalog : list("question/chapters.json", "catalogs")) {
                if (catalog.getIntValue("subjectId") == params.getIntValue("subjectId")
                        && catalog.getIntValue("editionId") == params.getIntValue("editionId")
                        && catalog.getIntValue("gradeId") == params.getIntValue("gradeId")) {
                    catalog.put("phaseId", params.getIntValue("phaseId"));
                    catalog.put("chapters", tree(catalog.getJSONArray("chapters"), "chapters", level(params)));
                    return catalog;
                }
            }
            return null;
        });
        server.route("api/question/knowledges", (account, params) -> {
            JSONArray nodes = new JSONArray();
            for (JSONObject root : list("question/knowledges.json", "knowledges")) {
                if (root.getIntValue("subjectId") == params.getIntValue("subjectId")) {
                    root.remove("subjectId");
                    nodes.add(root);
                }
            }
            if (params.getIntValue("knowledgeId") > 0) {
                JSONObject parent = find(nodes, params.getIntValue("knowledgeId"));
                nodes = parent == null || parent.getJSONArray("knowledges") == null ? new JSONArray() : parent.getJSONArray("knowledges");
            }
            return new JSONObject().fluentPut("subjectId", params.getIntValue("subjectId"))
                    .fluentPut("phaseId", params.getIntValue("phaseId"))
                    .fluentPut("knowledges", tree(nodes, "knowledges", level(params)));
        });
        server.route("api/question/filters", (account, params) -> {
            JSONObject bank = AppServer.readJson("question/questions.json");
            TreeSet<Integer> qtypes = new TreeSet<>();
            TreeSet<Integer> difficulties = new TreeSet<>();
            TreeSet<Integer> years = new TreeSet<>(Comparator.reverseOrder());
            for (JSONObject exercise : bank.getJSONArray("exercises").toJavaList(JSONObject.class)) {
                if (exercise.getIntValue("subjectId") == params.getIntValue("subjectId")) {
                    qtypes.add(exercise.getIntValue("qtypeId"));
                    difficulties.add(exercise.getIntValue("diffIndex"));
                    years.add(exercise.getIntValue("year"));
                }
            }
            JSONArray qtypeList = new JSONArray();
            for (int id : qtypes) {
                qtypeList.add(new JSONObject().fluentPut("qtypeId", id).fluentPut("qtypeName", bank.getJSONObject("qtypes").getString(String.valueOf(id))));
            }
            JSONArray difficultyList = new JSONArray();
            for (int index : difficulties) {
                difficultyList.add(new JSONObject().fluentPut("diffIndex", index).fluentPut("diffName", bank.getJSONObject("difficulties").getString(String.valueOf(index))));
            }
            return new JSONObject().fluentPut("qtypes", qtypeList).fluentPut("difficulties", difficultyList)
                    .fluentPut("years", new JSONArray(new ArrayList<>(years)));
        });
        server.route("api/question/list", (account, params) -> {
            JSONArray knowledgeIds = params.getJSONArray("knowledgeIds");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject exercise : list("question/questions.json", "exercises")) {
                boolean known = false;
                for (Object id : exercise.getJSONArray("knowledgeIds")) {
                    known |= knowledgeIds != null && knowledgeIds.contains(id);
                }
                if (known && exercise.getIntValue("exerciseId") > params.getIntValue("next")
                        && matches(exercise, params, "qtypeId") && matches(exercise, params, "diffIndex")
                        && matches(exercise, params, "year")) {
                    found.add(exercise);
                }
            }
            if (found.isEmpty()) {
                return null;
            }
            found.sort(Comparator.comparingInt(exercise -> exercise.getIntValue("exerciseId")));
            JSONArray exercises = new JSONArray();
            for (JSONObject exercise : found.subList(0, Math.min(PAGE_SIZE, found.size()))) {
                exercises.add(new JSONObject().fluentPut("exerciseId", exercise.get("exerciseId"))
                        .fluentPut("qtypeId", exercise.get("qtypeId")).fluentPut("diffIndex", exercise.get("diffIndex"))
                        .fluentPut("year", exercise.get("year")).fluentPut("exerUrl", page(server, exercise)));
            }
            return new JSONObject().fluentPut("hasNext", found.size() > PAGE_SIZE ? 1 : 0).fluentPut("exercises", exercises);
        });
        server.route("api/question/favour", (account, params) -> {
            JSONObject favour = new JSONObject();
            for (String key : new String[]{"subjectId", "exerciseId", "qtypeId", "diffIndex", "year", "exerUrl", "subjectName", "phaseId"}) {
                favour.put(key, params.get(key));
            }
            favour.put("status", 1);
            favour.put("version", nextVersion(account));
            favours(account).put(params.getIntValue("exerciseId"), favour);
            return favour;
        });
        server.route("api/question/unfavour", (account, params) -> {
            JSONObject favour = favours(account).get(params.getIntValue("exerciseId"));
            if (favour == null || favour.getIntValue("status") == 2) {
                throw new AppServer.ApiException(404, "not a favourite");
            }
            favour.put("status", 2);
            favour.put("version", nextVersion(account));
            return favour;
        });
        server.route("api/question/favours", (account, params) -> {
            List<JSONObject> changed = new ArrayList<>();
            for (JSONObject favour : favours(account).values()) {
                if (favour.getIntValue("subjectId") == params.getIntValue("subjectId")
                        && favour.getLongValue("version") > params.getLongValue("next")) {
                    changed.add(favour);
                }
            }
            changed.sort(Comparator.comparingLong(favour -> favour.getLongValue("version")));
            return new JSONObject().fluentPut("exercises", changed);
        });
        server.route("api/question/favoursubjects", (account, params) -> {
            JSONArray subjects = new JSONArray();
            for (JSONObject subject : phaseSubjects(server, params.getIntValue("phaseId"))) {
                int count = 0;
                long latest = 0;
                long min = Long.MAX_VALUE;
                for (JSONObject favour : favours(account).values()) {
                    if (favour.getIntValue("subjectId") == subject.getIntValue("subjectId")) {
                        count += favour.getIntValue("status") == 1 ? 1 : 0;
                        latest = Math.max(latest, favour.getLongValue("version"));
                        min = Math.min(min, favour.getLongValue("version"));
                    }
                }
                if (count > 0) {
                    subjects.add(subject.fluentPut("favorCount", count).fluentPut("latestVersion", latest)
                            .fluentPut("minVersion", min).fluentPut("maxVersion", latest));
                }
            }
            return new JSONObject().fluentPut("subjects", subjects);
        });
    }

    private static List<JSONObject> list(String file, String key) {
        return AppServer.readJson(file).getJSONArray(key).toJavaList(JSONObject.class);
    }

    /** The phase's subjects, their icons as full addresses on this server. */
    private static List<JSONObject> phaseSubjects(AppServer server, int phaseId) {
        List<JSONObject> subjects = new ArrayList<>();
        for (JSONObject subject : list("question/subjects.json", "subjects")) {
            if (subject.getIntValue("phaseId") == phaseId) {
                subject.remove("phaseId");
                subject.put("icon", server.baseUrl() + subject.getString("icon"));
                subjects.add(subject);
            }
        }
        return subjects;
    }

    private static String page(AppServer server, JSONObject exercise) {
        return server.baseUrl() + "files/question/pages/" + exercise.getIntValue("exerciseId") + ".html";
    }

    private static int level(JSONObject params) {
        return params.containsKey("level") ? params.getIntValue("level") : 1;
    }

    /** A filter value of 0 takes any. */
    private static boolean matches(JSONObject exercise, JSONObject params, String key) {
        return params.getIntValue(key) == 0 || params.getIntValue(key) == exercise.getIntValue(key);
    }

    private static JSONObject find(JSONArray nodes, int knowledgeId) {
        for (JSONObject node : nodes.toJavaList(JSONObject.class)) {
            JSONObject found = node.getIntValue("knowledgeId") == knowledgeId ? node
                    : node.getJSONArray("knowledges") == null ? null : find(node.getJSONArray("knowledges"), knowledgeId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The nodes down to the given number of levels, each marked with hasChild (chapters with their knowledge ids). */
    private static JSONArray tree(JSONArray nodes, String children, int levels) {
        JSONArray copies = new JSONArray();
        for (JSONObject node : nodes.toJavaList(JSONObject.class)) {
            JSONObject copy = new JSONObject(new LinkedHashMap<>(node));
            JSONArray below = node.getJSONArray(children);
            copy.remove(children);
            copy.put("hasChild", below != null && !below.isEmpty() ? 1 : 0);
            if (below != null && levels > 1) {
                copy.put(children, tree(below, children, levels - 1));
            }
            if (children.equals("chapters") && !copy.containsKey("knowledgeIds")) {
                copy.put("knowledgeIds", new JSONArray());
            }
            copies.add(copy);
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, JSONObject> favours(AppServer.Account account) {
        return (Map<Integer, JSONObject>) account.store.computeIfAbsent("questionFavours", key -> new LinkedHashMap<Integer, JSONObject>());
    }

    private static long nextVersion(AppServer.Account account) {
        return ((AtomicLong) account.store.computeIfAbsent("questionFavourVersion", key -> new AtomicLong())).incrementAndGet();
    }
}
