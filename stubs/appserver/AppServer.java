/*
 * Stand-in for the app's server (it cannot be had here): a small HTTP server on this machine that
 * answers the endpoints of base.AppUrl from the JSON data files in stubs/appserver/data, by the
 * request's own parameters. Every answer is the envelope {"code", "msg", "data"}; code 200 is a
 * success, 401 a missing or refused token. Sign-in makes a new account and hands back its token.
 * Files under data/files are served at /files/, beside pages that endpoints make from data.
 * Start: mvn -q compile exec:java -Dexec.mainClass=appserver.AppServer (port 8086; main takes
 * another port as its argument)
 */
package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {

    /** Pages made from data: the page of a name under its prefix, or null when there is none. */
    public interface Page {
        String make(String name);
    }

    /** One endpoint: answers the request's parameters with the envelope's data. */
    public interface Endpoint {
        Object answer(Account account, JSONObject params) throws ApiException;
    }

    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A signed-in account and what the server keeps for it. */
    public static class Account {
        public final String userId;
        public final String token;
        public final Map<String, Object> store = new ConcurrentHashMap<>();

        Account(String userId, String token) {
            this.userId = userId;
            this.token = token;
        }
    }

    public static final File DATA = new File(System.getProperty("appserver.data", "stubs/appserver/data"));

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private int nextUser = 1;

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        endpoints.put("api/user/login", (account, params) -> {
            Account created = new Account(String.valueOf(nextUser++), UUID.randomUUID().toString());
            accounts.put(created.token, created);
            JSONObject data = new JSONObject();
            data.put("userId", created.userId);
            data.put("token", created.token);
            return data;
        });
        endpoints.put("api/user/unregister", (account, params) -> {
            accounts.remove(account.token);
            return null;
        });
        HomeApi.register(this);
        MaterialApi.register(this);
        ThemeApi.register(this);
        QuestionApi.register(this);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086).start();
        System.out.println("app server stand-in on " + server.baseUrl());
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds or replaces an endpoint, e.g. for a test that needs a failing one. */
    public void route(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Serves the pages of names under prefix (a path under files/) as the page makes them. */
    public void pages(String prefix, Page page) {
        pages.put(prefix, page);
    }

    public static JSONObject readJson(String name) {
        return JSON.parseObject(readText(name));
    }

    public static String readText(String name) {
        try {
            return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        for (Map.Entry<String, Page> page : pages.entrySet()) {
            if (path.startsWith(page.getKey())) {
                String html = page.getValue().make(path.substring(page.getKey().length()));
                send(exchange, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        if (path.startsWith("files/")) {
            File file = new File(DATA, path);
            if (!file.isFile() || !file.getCanonicalPath().startsWith(DATA.getCanonicalPath())) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String name = file.getName();
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
                send(exchange, 200, type, Files.readAllBytes(file.toPath()));
            }
            return;
        }
        JSONObject envelope = new JSONObject();
        Endpoint endpoint = endpoints.get(path);
        String token = exchange.getRequestHeaders().getFirst("token");
        Account account = token == null ? null : accounts.get(token);
        try {
            if (endpoint == null) {
                throw new ApiException(404, "no such endpoint: " + path);
            }
            if (account == null && !path.equals("api/user/login")) {
                throw new ApiException(401, "token refused");
            }
            Object data = endpoint.answer(account, params(exchange));
            envelope.put("code", 200);
            envelope.put("msg", "ok");
            envelope.put("data", data);
        } catch (ApiException e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.put("code", 500);
            envelope.put("msg", String.valueOf(e));
        }
        send(exchange, 200, "application/json; charset=utf-8",
                JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** Query, form and JSON body parameters of a request, in one object. */
    private static JSONObject params(HttpExchange exchange) throws IOException {
        JSONObject params = new JSONObject();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null) {
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/json")) {
                Object parsed = JSON.parse(text);
                if (parsed instanceof JSONObject) {
                    params.putAll((JSONObject) parsed);
                } else if (parsed instanceof JSONArray) {
                    params.put("list", parsed);
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text, params);
            } else {
                params.put("body", body);
            }
        }
        return params;
    }

    private static void parseForm(String form, JSONObject params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
