// Stand-in for the game's server (not rebuilt): answers the SDK's requests on 127.0.0.1 from the
// accounts and orders in data.json beside this file; a real name's age status or a bound phone is
// kept in memory. It checks each request's sign as the SDK makes it, and the X-Token of the user's
// requests.
package gameserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import common.util.QuickLoginUiConfigs;

public class GameServer {
    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode data;
    private final HttpServer server;
    /** Issued tokens and their user ids. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> loggedIn = new HashSet<>();

    public GameServer(File dataFile, int port) throws IOException {
        data = mapper.readTree(dataFile);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static GameServer start(int port) throws IOException {
        GameServer gameServer = new GameServer(new File("stubs/gameserver/data.json"), port);
        gameServer.server.start();
        return gameServer;
    }

    /** "http://127.0.0.1:port", for AppConfig.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        ObjectNode answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), params, exchange.getRequestHeaders().getFirst("X-Token"));
        } catch (Exception e) {
            answer = error(500, e.toString());
        }
        byte[] bytes = mapper.writeValueAsBytes(answer);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private ObjectNode answer(String path, Map<String, String> params, String token) {
        JsonNode app = data.path("apps").path(params.getOrDefault("appid", ""));
        String sign = params.remove("sign");
        StringBuilder signed = new StringBuilder();
        params.forEach((k, v) -> signed.append(signed.length() == 0 ? "" : "&").append(k).append('=').append(v));
        if (app.isMissingNode() || !QuickLoginUiConfigs.sign(signed.toString(), app.path("app_key").asText()).equals(sign)) {
            return error(40001, "sign error");
        }
        switch (path) {
            case "/sdk/protocol":
            case "/sdk/anti_cheat":
            case "/sdk/init":
            case "/sdk/one_key_config":
                return ok(app.path(path.substring(5)));
            case "/login/one_key":
                String mobile = new String(Base64.getDecoder().decode(params.getOrDefault("access_token", "")), StandardCharsets.UTF_8);
                for (JsonNode account : data.path("accounts")) {
                    if (account.path("mobile").asText().equals(mobile)) {
                        return ok(login(account));
                    }
                }
                return error(40004, "no account for this phone");
            case "/login/password":
                for (JsonNode account : data.path("accounts")) {
                    if (account.path("userName").asText().equals(params.get("account"))
                            && account.path("password").asText().equals(params.get("password"))) {
                        return ok(login(account));
                    }
                }
                return error(40003, "wrong account or password");
            case "/pay/query":
                JsonNode order = data.path("orders").path(params.getOrDefault("order_no", ""));
                return order.isMissingNode() ? error(40004, "no such order")
                        : ok(mapper.createObjectNode().put("status", order.asText()).put("order", params.get("order_no")));
            default:
                break;
        }
        String uid = token == null ? null : tokens.get(token);
        if (uid == null) {
            return error(50001, "not logged in");
        }
        JsonNode account = account(uid);
        switch (path) {
            case "/user/info":
                return ok(mapper.createObjectNode().put("userName", account.path("userName").asText())
                        .put("mobile", account.path("mobile").asText()).put("ageStatus", account.path("ageStatus").asInt()));
            case "/user/relogin":
                tokens.remove(token);
                return ok(login(account));
            case "/user/real_name":
                String idNumber = params.getOrDefault("id_number", "");
                LocalDate birth;
                try {
                    birth = LocalDate.parse(idNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
                } catch (RuntimeException e) {
                    birth = null;
                }
                if (idNumber.length() != 18 || birth == null || params.getOrDefault("real_name", "").isEmpty()) {
                    return error(40002, "invalid name or ID number");
                }
                // 1: an adult (18 or older), 2: a minor; 0 stays for an account without a real name
                int ageStatus = birth.plusYears(18).isAfter(LocalDate.now()) ? 2 : 1;
                ((ObjectNode) account).put("ageStatus", ageStatus);
                return ok(mapper.createObjectNode().put("ageStatus", ageStatus));
            case "/user/bind_phone":
                String number = params.getOrDefault("mobile", "");
                if (!number.matches("1\\d{10}")) {
                    return error(40002, "invalid phone number");
                }
                ((ObjectNode) account).put("mobile", number);
                return ok(null);
            case "/user/game_info":
                return ok(null).put("msg", "game " + params.get("game_id") + " of " + params.get("user_account") + " saved");
            default:
                return error(404, "no such path " + path);
        }
    }

    private JsonNode account(String uid) {
        for (JsonNode account : data.path("accounts")) {
            if (account.path("uid").asText().equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private ObjectNode login(JsonNode account) {
        String token = UUID.randomUUID().toString();
        String uid = account.path("uid").asText();
        tokens.put(token, uid);
        ObjectNode answer = ((ObjectNode) account.deepCopy()).put("token", token).put("is_first_login", loggedIn.add(uid));
        answer.remove("password");
        return answer;
    }

    private ObjectNode ok(JsonNode payload) {
        ObjectNode node = mapper.createObjectNode().put("code", 200).put("msg", "ok");
        node.set("data", payload);
        return node;
    }

    private ObjectNode error(int code, String msg) {
        return mapper.createObjectNode().put("code", code).put("msg", msg);
    }
}
