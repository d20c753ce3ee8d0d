/*
 * Stand-in for the account and sign-in server (not reachable here). A plain HTTP server on
 * 127.0.0.1 that keeps accounts, sign-in codes and tokens in memory while it runs. The client
 * (ai.dui.xiaoting.pbsv.auth.Api) reaches it through its server setting (Api.init).
 *
 * Codes that a real server would text to a phone, and the answers of WeChat and of the carrier's
 * one-click sign-in, are readable or issued here: lastCode(phone) or GET /standin/code?phone=...,
 * wechatCode(openId), carrierToken(phone).
 */
package standin.account;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.HttpStandIn;

public class AccountServer {

    private static class Account {
        int userId;
        String mobile;
        String nickName;
        String avatar;
        boolean tester;
        final Set<String> bound3rd = new HashSet<>();
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByPhone = new HashMap<>();
    private final Map<Integer, Account> accountsById = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<String, String> wechatCodes = new HashMap<>();
    private final Map<String, String> carrierTokens = new HashMap<>();
    private final Set<String> testers = new HashSet<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 10001;
    private HttpServer server;

    /**
     * Starts on 127.0.0.1; port 0 takes a free one.
     */
    public synchronized AccountServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The value for the client's server setting.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The code last sent to this phone, or null.
     */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /**
     * What the WeChat app would hand back after the user agrees: a one-time code for this WeChat
     * user.
     */
    public synchronized String wechatCode(String openId) {
        String code = UUID.randomUUID().toString();
        wechatCodes.put(code, openId);
        return code;
    }

    /**
     * What the carrier's one-click sign-in would hand back for the SIM with this number.
     */
    public synchronized String carrierToken(String phone) {
        String token = UUID.randomUUID().toString();
        carrierTokens.put(token, phone);
        return token;
    }

    public synchronized void addTester(String phone) {
        testers.add(phone);
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            Map<String, String> query = HttpStandIn.query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path);
                }
                reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            JsonObject answer;
            synchronized (this) {
                answer = route(strip(path), raw, token, query);
            }
            reply(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The client's API trees /api and /api-test are served alike.
     */
    private static String strip(String path) {
        if (path.startsWith("/api-test/")) {
            return path.substring("/api-test".length());
        }
        if (path.startsWith("/api/")) {
            return path.substring("/api".length());
        }
        return path;
    }

    private JsonObject route(String path, byte[] raw, String token, Map<String, String> query) {
        JsonObject body = null;
        if (!path.equals("/user/image") && raw.length > 0) {
            body = gson.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class);
        }
        switch (path) {
            case "/standin/code":
                return ok(gson.toJsonTree(codes.get(query.get("phone"))));
            case "/auth/code": {
                String phone = str(body, "phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return error("1002", "手机号格式错误");
                }
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return ok(null);
            }
            case "/auth/login": {
                String phone = str(body, "phone");
                String code = str(body, "code");
                if (code == null || !code.equals(codes.get(phone))) {
                    return error("1001", "验证码错误");
                }
                codes.remove(phone);
                return session(account(phone));
            }
            case "/auth/quick-login": {
                String phone = carrierTokens.remove(str(body, "token"));
                if (phone == null) {
                    return error("1003", "一键登录失败");
                }
                return session(account(phone));
            }
            case "/auth/3rd/login": {
                String openId = wechatCodes.remove(str(body, "code"));
                if (openId == null) {
                    return error("1004", "授权码无效");
                }
                String key = str(body, "type") + ":" + str(body, "appId") + ":" + openId;
                for (Account account : accountsById.values()) {
                    if (account.bound3rd.contains(key)) {
                        return session(account);
                    }
                }
                // remembered so that a bind with the same code can follow
                wechatCodes.put(str(body, "code"), openId);
                return error("-6", "账号未绑定");
            }
            case "/auth/token": {
                Integer userId = refreshTokens.remove(str(body, "refreshToken"));
                if (userId == null) {
                    return error("401", "登录已失效");
                }
                JsonObject data = new JsonObject();
                data.addProperty("token", newToken(tokens, userId));
                data.addProperty("refreshToken", newToken(refreshTokens, userId));
                return ok(data);
            }
            default:
                break;
        }
        Account account = token == null ? null : accountsById.get(tokens.get(token));
        if (account == null) {
            return error("401", "登录已失效");
        }
        switch (path) {
            case "/auth/3rd/bind": {
                String openId = wechatCodes.remove(str(body, "code"));
                if (openId == null) {
                    return error("1004", "授权码无效");
                }
                String key = str(body, "type") + ":" + str(body, "appId") + ":" + openId;
                for (Account other : accountsById.values()) {
                    if (other != account && other.bound3rd.contains(key)) {
                        return error("1005", "该微信已绑定其他账号");
                    }
                }
                account.bound3rd.add(key);
                return ok(null);
            }
            case "/auth/3rd/unbind": {
                String prefix = str(body, "type") + ":" + str(body, "appId") + ":";
                account.bound3rd.removeIf(k -> k.startsWith(prefix));
                return ok(null);
            }
            case "/auth/3rd/status": {
                String prefix = str(body, "type") + ":" + str(body, "appId") + ":";
                JsonObject data = new JsonObject();
                data.addProperty("bound", account.bound3rd.stream().anyMatch(k -> k.startsWith(prefix)));
                return ok(data);
            }
            case "/auth/dui": {
                JsonObject data = new JsonObject();
                data.addProperty("verifyCode", UUID.randomUUID().toString());
                data.addProperty("authCode", UUID.randomUUID().toString());
                return ok(data);
            }
            case "/auth/logout":
                tokens.remove(token);
                return ok(null);
            case "/user/image": {
                String url = "/files/" + UUID.randomUUID();
                files.put(url, raw);
                JsonObject data = new JsonObject();
                data.addProperty("url", getUrl() + url);
                return ok(data);
            }
            case "/user/feedback":
                feedback.add(gson.toJson(body));
                return ok(null);
            default:
                if (path.startsWith("/user/")) {
                    Account user = accountsById.get(Integer.parseInt(path.substring("/user/".length())));
                    return user == null ? error("404", "用户不存在") : ok(userJson(user));
                }
                return error("404", "not found: " + path);
        }
    }

    private Account account(String phone) {
        Account account = accountsByPhone.get(phone);
        if (account == null) {
            account = new Account();
            account.userId = nextUserId++;
            account.mobile = phone;
            accountsByPhone.put(phone, account);
            accountsById.put(account.userId, account);
        }
        account.tester = testers.contains(phone);
        return account;
    }

    private JsonObject session(Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("userId", account.userId);
        data.addProperty("token", newToken(tokens, account.userId));
        data.addProperty("refreshToken", newToken(refreshTokens, account.userId));
        data.addProperty("tester", account.tester);
        data.add("user", userJson(account));
        return ok(data);
    }

    private JsonObject userJson(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.userId);
        user.addProperty("mobile", account.mobile);
        user.addProperty("nickName", account.nickName);
        user.addProperty("avatar", account.avatar);
        return user;
    }

    private String newToken(Map<String, Integer> table, int userId) {
        String token = UUID.randomUUID().toString();
        table.put(token, userId);
        return token;
    }

    private static String str(JsonObject body, String key) {
        return body == null || !body.has(key) || body.get(key).isJsonNull() ? null : body.get(key).getAsString();
    }

    private static JsonObject ok(com.google.gson.JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("message", "ok");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject error(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the stand-in on its own: java standin.account.AccountServer [port] (default 8090).
     */
    public static void main(String[] args) throws IOException {
        AccountServer server = new AccountServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("account server stand-in at " + server.getUrl());
    }
}
