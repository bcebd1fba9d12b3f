/*
 * A small working replacement for the app server's video score API and award page (not the real
 * server), on a loopback port: java appserver.ScoreServer [port], settings in score.properties.
 *   /score/config  the score config from the settings
 *   /score/start   refused once the user has had the day's limit of awards, else records the task
 *   /score/end     refused without a started task, else grants and counts the award
 *   /score/awards  the user's awards as a plain page
 * Each takes user_id; the replies are JSON with code (0: done) and msg.
 */
package appserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ScoreServer {

    private static final String[] CONFIG_KEYS = {"video_score_switch", "video_score_second",
            "video_score_num", "score_name", "score_img_path_light", "score_img_path"};

    /** Read at each request, so a change takes effect at once. */
    public final Properties settings;
    private final HttpServer server;
    private final Set<String> tasks = new HashSet<>();
    private final Map<String, List<String>> awards = new HashMap<>();

    public static void main(String[] args) throws IOException {
        ScoreServer server = new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8390,
                load("stubs/appserver/score.properties"));
        System.out.println("ScoreServer on http://localhost:" + server.getPort());
    }

    public static Properties load(String path) throws IOException {
        Properties settings = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        return settings;
    }

    /** Starts serving; port 0 takes a free one. */
    public ScoreServer(int port, Properties settings) throws IOException {
        this.settings = settings;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/score/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String user = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("user_id=")) {
                user = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
            }
        }
        String today = LocalDate.now().toString();
        List<String> mine = awards.computeIfAbsent(user, k -> new ArrayList<>());
        long todayCount = mine.stream().filter(a -> a.startsWith(today)).count();
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "");
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/score/config")) {
            for (String key : CONFIG_KEYS) {
                reply.addProperty(key, settings.getProperty(key, ""));
            }
        } else if (user.isEmpty()) {
            refuse(reply, "请先登录");
        } else if (path.equals("/score/start")) {
            if (todayCount >= Long.parseLong(settings.getProperty("daily_award_limit", "0"))) {
                refuse(reply, "今日奖励已达上限");
            } else {
                tasks.add(user);
            }
        } else if (path.equals("/score/end")) {
            if (!tasks.remove(user)) {
                refuse(reply, "没有进行中的任务");
            } else {
                mine.add(today + " " + LocalTime.now().withNano(0) + " "
                        + settings.getProperty("score_name", "") + "+" + settings.getProperty("video_score_num", "0"));
            }
        } else if (path.equals("/score/awards")) {
            send(exchange, "text/plain", "Awards of user " + user + ":\n" + String.join("\n", mine) + "\n");
            return;
        } else {
            refuse(reply, "unknown request");
        }
        send(exchange, "application/json", reply.toString());
    }

    private static void refuse(JsonObject reply, String msg) {
        reply.addProperty("code", 1);
        reply.addProperty("msg", msg);
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
