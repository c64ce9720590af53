/*
 * Stand-in for the app's JSON data server, which can't be had here: a small HTTP server on
 * loopback that reads a data folder (data.json of competitions, teams, persons, players and staff,
 * and an images folder) and computes the answers the app asks for, with image hrefs that point
 * back at itself.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataServer {
    private final HttpServer server;
    private final JSONObject data;
    private final File images;

    private DataServer(File dir) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8));
        images = new File(dir, "images");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port that answers from the data folder. */
    public static DataServer start(File dir) throws IOException, JSONException {
        return new DataServer(dir);
    }

    /** The server's base address, the value of the app's server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                final File file = new File(images, path.substring("/images/".length()));
                if (file.isFile()) send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                else send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            final JSONObject answer = answer(path, query(exchange.getRequestURI().getRawQuery()));
            if (answer == null) send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            else send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        final Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                final int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    /** The answer for a path, or null for an unknown path or id. */
    JSONObject answer(String path, Map<String, String> query) throws JSONException {
        final String[] parts = path.replaceAll("/+$", "").split("/");
        final String season = query.get("season");
        if (parts.length == 2 && parts[1].equals("comp")) {
            final JSONArray result = new JSONArray();
            for (JSONObject comp : list("competitions")) result.put(withHref(comp, "logo"));
            return new JSONObject().put("result", result);
        }
        if (parts.length == 2 && parts[1].equals("team")) {
            final JSONObject comp = find("competitions", "id", query.get("comp_id"));
            if (comp == null) return null;
            final JSONArray result = new JSONArray();
            for (JSONObject team : list("teams")) {
                if (team.optLong("comp_id") == comp.getLong("id") && plays(team, season)) result.put(withHref(team, "logo"));
            }
            return new JSONObject().put("comp", withHref(comp, "logo")).put("result", result);
        }
        if (parts.length == 3 && parts[1].equals("team")) {
            final JSONObject team = find("teams", "id", parts[2]);
            if (team == null) return null;
            final JSONObject result = withHref(team, "logo");
            for (JSONObject player : rows("players", team, season)) {
                if (player.optInt("is_captain") == 1) result.put("captain", player);
                if (player.optInt("is_vicecaptain") == 1) result.put("vicecaptain", player);
            }
            final JSONObject comp = find("competitions", "id", team.optString("comp_id"));
            return new JSONObject().put("comp", comp == null ? null : withHref(comp, "logo")).put("result", result);
        }
        if (parts.length == 2 && (parts[1].equals("player") || parts[1].equals("staff"))) {
            final JSONObject team = find("teams", "id", query.get("team_id"));
            if (team == null) return null;
            final List<JSONObject> rows = rows(parts[1].equals("player") ? "players" : "staff", team, season);
            if (parts[1].equals("player")) sort(rows, query.get("order_by"), "DESC".equals(query.get("order_dir")));
            return new JSONObject().put("team", withHref(team, "logo")).put("result", new JSONArray(rows));
        }
        if (parts.length == 3 && parts[1].equals("person")) {
            final JSONObject person = find("persons", "id", parts[2]);
            return person == null ? null : new JSONObject().put("result", withHref(person, "avatar"));
        }
        return null;
    }

    private static boolean plays(JSONObject team, String season) {
        final JSONArray seasons = team.optJSONArray("seasons");
        for (int i = 0; seasons != null && i < seasons.length(); i++) {
            if (seasons.optString(i).equals(season)) return true;
        }
        return false;
    }

    /** The team's players or staff in the season, each with its person. */
    private List<JSONObject> rows(String kind, JSONObject team, String season) throws JSONException {
        final List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : list(kind)) {
            if (row.optLong("team_id") == team.getLong("id") && row.optString("season").equals(season)) {
                final JSONObject person = find("persons", "id", row.optString("person_id"));
                rows.add(new JSONObject(row.toString()).put("person", person == null ? null : withHref(person, "avatar")));
            }
        }
        return rows;
    }

    /** Orders players by number, or by position (goalkeepers first) and then number. */
    private static void sort(List<JSONObject> players, String orderBy, boolean descending) {
        Comparator<JSONObject> order = Comparator.comparingInt(player -> player.optInt("number"));
        if ("POSITION".equals(orderBy)) {
            order = Comparator.<JSONObject>comparingInt(player -> Integer.lowestOneBit(player.optInt("position"))).thenComparing(order);
        }
        Collections.sort(players, descending ? order.reversed() : order);
    }

    private List<JSONObject> list(String kind) {
        final List<JSONObject> list = new ArrayList<>();
        final JSONArray array = data.optJSONArray(kind);
        for (int i = 0; array != null && i < array.length(); i++) list.add(array.optJSONObject(i));
        return list;
    }

    private JSONObject find(String kind, String key, String value) {
        for (JSONObject item : list(kind)) {
            if (item.optString(key).equals(value)) return item;
        }
        return null;
    }

    /** A copy of the item whose image file name under key is given as hrefs at this server. */
    private JSONObject withHref(JSONObject item, String key) throws JSONException {
        final JSONObject copy = new JSONObject(item.toString());
        final String file = item.optString(key, null);
        if (file != null) {
            final String href = url() + "/images/" + file;
            copy.put(key, new JSONObject().put("href", new JSONObject()
                    .put("xs", href).put("xs-sq", href).put("sm", href).put("sm-sq", href)));
        }
        return copy;
    }
}
