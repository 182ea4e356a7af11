// Stand-in for the security server that Crypto.postEncryptedRequest talks to, on loopback only.
// It checks the signed path /170/<appId>/<time>/<md5(appId + time + appKey)>, opens the "skey"
// query value (RC4 under the device key made from the shared key seed), decrypts and gunzips the
// body with CryptoEngine, and answers that body back as {"skey", "response", "request_id"} under
// a fresh key, using the project's own ciphers.
package security.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import security.device.Crypto;
import security.plugin.core.crypto.CryptoEngine;
import security.plugin.core.util.HashUtil;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

public final class SecurityServer implements Closeable {
    private final HttpServer server;
    private final String appId;
    private final String appKey;
    private final byte[] deviceKey;

    /** Serves on 127.0.0.1:port (0 = a free port) until closed. */
    public SecurityServer(int port, String appId, String appKey, String keySeed) throws IOException {
        this.appId = appId;
        this.appKey = appKey;
        this.deviceKey = HashUtil.digest(keySeed).getBytes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/170/", this::handle);
        server.start();
    }

    /** The base URL to hand to postEncryptedRequest. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] answer;
        try {
            answer = answer(exchange.getRequestURI(), exchange.getRequestBody().readAllBytes()).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = e instanceof SecurityException ? 403 : 400;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private String answer(URI uri, byte[] body) throws Exception {
        String[] parts = uri.getPath().split("/");
        if (parts.length != 5 || !appId.equals(parts[2]) || !HashUtil.digest(parts[2] + parts[3] + appKey).equals(parts[4])) {
            throw new SecurityException("bad signature");
        }
        String query = uri.getRawQuery();
        String skey = URLDecoder.decode(query.substring(query.indexOf("skey=") + 5), "UTF-8");
        CryptoEngine engine = CryptoEngine.getInstance();
        byte[] key = Crypto.rc4Crypt(Base64.getMimeDecoder().decode(skey), deviceKey);
        byte[] request = body.length == 0 ? body : Crypto.gunzip(engine.decrypt(body, key));

        byte[] responseKey = new byte[16];
        new SecureRandom().nextBytes(responseKey);
        JSONObject json = new JSONObject();
        json.put("skey", Base64.getEncoder().encodeToString(Crypto.rc4Crypt(responseKey, deviceKey)));
        json.put("response", Base64.getEncoder().encodeToString(engine.encrypt(request, responseKey)));
        json.put("request_id", UUID.randomUUID().toString());
        return json.toString();
    }
}
