/*
 * Each request's query string and form body are merged into one decoded map, and handle serves one
 * request at a time because users, parked and the file rows are shared. answer picks a reply by
 * path: the fixed backend paths come first, then a path matching a venue row's second column lists
 * that venue's events, then one matching an event row's third column gives that event's listings,
 * and any other path gets a 404. json writes every value that is not a map or list as a quoted
 * string.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Stand-in for the app's two servers, for tests and tries on this machine: the app's backend
 * (www.parking-backend.example/fyndparking: users and parked locations, kept in memory) and the
 * ParkWhiz API (api.parkwhiz.com: venues, their events and each event's parking listings, read
 * from stubs/parkwhiz.txt). The app reaches it as its HTTP proxy (http.proxyHost, http.proxyPort)
 * and it answers by the path of the absolute URL it is sent.
 * Alone, from the project's root: java stubs/StandInServer.java 8080
 */
public class StandInServer implements HttpHandler {
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final List<Map<String, Object>> parked = new ArrayList<>();
    private final List<String[]> data = new ArrayList<>();

    public static HttpServer start(int port) throws IOException {
        StandInServer handler = new StandInServer();
        for (String line : Files.readAllLines(Path.of("stubs/parkwhiz.txt"))) {
            if (!line.startsWith("#") && !line.isBlank()) handler.data.add(line.split("\\|"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on 127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> in = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) in.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        Object answer = answer(exchange.getRequestURI().getPath(), in);
        byte[] body = (answer == null ? "not found" : json(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> in) {
        String email = in.getOrDefault("email", "");
        Map<String, Object> user = null;
        for (Map<String, Object> u : users) {
            if (u.get("u_email").equals(email) || u.get("user_id").equals(in.get("user_id"))) user = u;
        }
        switch (path) {
            case "/fyndparking/users/register":
                if (user != null) return map("success", "false");
                user = map("user_id", String.valueOf(users.size() + 1), "u_email", email, "password", in.get("password"),
                        "u_firstname", "", "u_lastname", "", "u_contact", "", "u_zipcode", "");
                users.add(user);
                return map("success", "true", "users", List.of(map("user_id", user.get("user_id"))));
            case "/fyndparking/users/login":
                if (user == null || !user.get("password").equals(in.get("password"))) return map("success", "false");
                return map("success", "true", "users", List.of(map("user_id", user.get("user_id"))));
            case "/fyndparking/users/get_user_details":
                if (user == null) return map("success", "false");
                Map<String, Object> details = new LinkedHashMap<>(user);
                details.remove("password");
                return map("success", "true", "users", List.of(details));
            case "/fyndparking/users/update_user_details":
                if (user == null) return map("success", "false");
                user.put("u_firstname", in.get("firstname"));
                user.put("u_lastname", in.get("lastname"));
                user.put("u_contact", in.get("contact"));
                user.put("u_zipcode", in.get("zipcode"));
                return map("success", "true");
            case "/fyndparking/parking/park_vehicle":
                Map<String, Object> location = new LinkedHashMap<>(in);
                location.put("parked_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
                parked.add(location);
                return map("success", "true");
            case "/fyndparking/parking/get_parked_locations":
                List<Object> locations = new ArrayList<>();
                for (Map<String, Object> l : parked) {
                    if (l.get("user_id").equals(in.get("user_id"))) locations.add(l);
                }
                return map("success", "true", "parked_locations", locations);
            case "/venue/search/":
                List<Object> venues = new ArrayList<>();
                for (String[] v : rows("venue", null, 0)) {
                    if (v[2].toLowerCase().contains(in.getOrDefault("query", "").toLowerCase())) {
                        venues.add(map("url_fragment", v[1], "name", v[2], "address", v[3], "city", v[4], "state", v[5], "zip", v[6],
                                "distance", String.valueOf(feet(in.get("lat"), in.get("lng"), v[7], v[8]))));
                    }
                }
                return venues;
        }
        if (!rows("venue", path, 1).isEmpty()) {
            List<Object> events = new ArrayList<>();
            for (String[] e : rows("event", path, 1)) {
                events.add(map("api_url", "http://api.parkwhiz.com" + e[2], "event_name", e[3], "price", e[4], "start_utc", e[5], "end_utc", e[6]));
            }
            return map("events", events);
        }
        for (String[] e : rows("event", path, 2)) {
            List<Object> listings = new ArrayList<>();
            for (String[] l : rows("listing", path, 1)) {
                listings.add(map("location_name", l[2], "price", l[3], "address", l[4]));
            }
            return map("event_name", e[3], "description", e[7], "parking_listings", listings);
        }
        return null;
    }

    // The data file's rows of one kind, where given only those whose column holds key.
    private List<String[]> rows(String kind, String key, int column) {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : data) {
            if (row[0].equals(kind) && (key == null || row[column].equals(key))) rows.add(row);
        }
        return rows;
    }

    // Great-circle distance in feet, rounded.
    private static long feet(String lat1, String lng1, String lat2, String lng2) {
        double p1 = Math.toRadians(Double.parseDouble(lat1)), p2 = Math.toRadians(Double.parseDouble(lat2));
        double dp = p2 - p1, dl = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
        double a = Math.pow(Math.sin(dp / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)) * 3.28084);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static String json(Object value) {
        if (value instanceof Map || value instanceof List) {
            boolean isMap = value instanceof Map;
            StringJoiner joiner = new StringJoiner(",", isMap ? "{" : "[", isMap ? "}" : "]");
            for (Object item : isMap ? ((Map<?, ?>) value).entrySet() : (List<?>) value) {
                joiner.add(isMap ? json(((Map.Entry<?, ?>) item).getKey()) + ":" + json(((Map.Entry<?, ?>) item).getValue()) : json(item));
            }
            return joiner.toString();
        }
        return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
