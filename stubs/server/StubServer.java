package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the stand-ins for the app's two servers (stubs/server/game, stubs/server/offer): an
 * HTTP server on a loopback port of its own choosing, state in memory, JSON in and out. The
 * server's clock can be set, so that a run or a test can move to another day.
 */
public abstract class StubServer {
    protected final Gson gson = new Gson();
    private final HttpServer httpServer;
    private Clock clock = Clock.systemDefaultZone();
    private int handled;

    /** An answer other than success: the HTTP status and the message. */
    protected static class Failure extends Exception {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: method, path segments, query parameters and body. */
    protected static class Call {
        public final String method;
        public final String[] path;
        public final Map<String, String> query;
        public final String body;

        Call(String method, String[] path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    protected StubServer() throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpServer.createContext("/", this::exchange);
        httpServer.start();
    }

    /** The address the app is to be pointed at, such as http://127.0.0.1:40123. */
    public String url() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort();
    }

    public void stop() {
        httpServer.stop(0);
    }

    /** How many requests this server has answered. */
    public synchronized int handled() {
        return handled;
    }

    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    protected synchronized long now() {
        return clock.millis();
    }

    protected synchronized LocalDate today() {
        return LocalDate.now(clock);
    }

    /** A redirect to another address. */
    protected static class Redirect {
        final String location;

        public Redirect(String location) {
            this.location = location;
        }
    }

    /** Answers a request with an object written as JSON, a page (a String) or a Redirect. */
    protected abstract Object handle(Call call) throws Failure;

    private void exchange(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(exchange.getRequestMethod(), path.replaceAll("^/+", "").split("/"), query,
                read(exchange.getRequestBody()));
        int status;
        Object answer;
        try {
            synchronized (this) {
                handled++;
                answer = handle(call);
            }
            status = 200;
        } catch (Failure failure) {
            status = failure.status;
            answer = error(failure.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(String.valueOf(e));
        }
        if (answer instanceof Redirect) {
            exchange.getResponseHeaders().add("Location", ((Redirect) answer).location);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        byte[] bytes = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", answer instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A refused request's answer: {"error": message}. */
    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    /** The app signs a POST body with hex(md5(body + hex(md5(salt)))) in the query's accesskey. */
    protected static boolean signed(Call call, String salt) {
        if (!"POST".equals(call.method)) {
            return true;
        }
        String token = new String(Hex.encodeHex(DigestUtils.md5(salt)));
        return new String(Hex.encodeHex(DigestUtils.md5(call.body + token))).equals(call.query.get("accesskey"));
    }

    protected JsonObject readJson(String resource) {
        return gson.fromJson(new InputStreamReader(getClass().getResourceAsStream(resource), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }
}
