/*
 * Loads the city and spot lists once at construction, then answers every path through one handler
 * that merges query and form parameters, picks a builder by path and sends its result as JSON with
 * status 200, or the text "not found" with status 404 when no path matches. The weather, spot and
 * ranking builders find the place in the loaded lists and ask Climate for its values at the
 * current local date and hour, while the almanac takes the request's date.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's outside servers (not rebuilt here): the remote config, the weather API
 * (versions v63 now, v31 seven days, v91 fifteen days), the scenic-spot weather, the almanac and
 * the AQI ranking, on one port of 127.0.0.1 (80 unless -Dtqyt.server.port says otherwise).
 * Every answer is computed from the request and the app's city and scenic-spot lists
 * (src/main/assets, or -Dtqyt.server.data) by Climate: dates are the request's days, weather follows
 * the place, the season and the hour. The config points the TQ_* endpoints at this server, under
 * the host name the request came to.
 * Run alone: mvn -q test-compile exec:exec@server
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Map<String, String>> cities;
    private final List<Map<String, String>> spots;
    private HttpServer server;

    public StubServer(String dataDir) throws IOException {
        cities = read(dataDir + "/city.json");
        spots = read(dataDir + "/spot.json");
    }

    private static List<Map<String, String>> read(String file) throws IOException {
        return GSON.fromJson(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, String>>>() {
                }.getType());
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("server stand-in on 127.0.0.1:" + port());
    }

    private static int port() {
        return Integer.getInteger("tqyt.server.port", 80);
    }

    /**
     * Starts the server unless its port already answers (a server started earlier serves).
     */
    public static synchronized void start() throws IOException {
        try (java.net.Socket ignored = new java.net.Socket(InetAddress.getLoopbackAddress(), port())) {
            return;
        } catch (IOException notRunning) {
            new StubServer(System.getProperty("tqyt.server.data", "src/main/assets")).listen(port());
        }
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String path = exchange.getRequestURI().getPath();
        Object answer;
        if (path.equals("/json.html")) {
            answer = config("http://" + exchange.getRequestHeaders().getFirst("Host"));
        } else if (path.equals("/api")) {
            answer = weather(params);
        } else if (path.equals("/spot")) {
            answer = spot(params.get("cityid"));
        } else if (path.equals("/almanac")) {
            answer = Climate.almanac(LocalDate.parse(normalDate(params.get("date"))));
        } else if (path.equals("/aqi/rank")) {
            answer = ranking("asc".equals(params.get("order")));
        } else {
            answer = null;
        }
        byte[] body = answer == null ? "not found".getBytes(StandardCharsets.UTF_8) : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The query parameters, and those of a form body.
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        for (String part : ((query == null ? "" : query) + "&" + new String(body, StandardCharsets.UTF_8)).split("&")) {
            int equals = part.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(part.substring(0, equals), "UTF-8"), URLDecoder.decode(part.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static Map<String, Object> config(String base) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("TQ_REAL_TIME_API", base + "/api");
        config.put("TQ_MANY_DAYS_API", base + "/api");
        config.put("TQ_SCENIC_SPOT_API", base + "/spot");
        config.put("TQ_CALENDAR_API", base + "/almanac");
        config.put("TQ_RANK_API", base + "/aqi/rank");
        return config;
    }

    /**
     * 2021-5-8 as 2021-05-08.
     */
    private static String normalDate(String date) {
        String[] parts = date.split("-");
        return String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2].trim()));
    }

    private Map<String, Object> weather(Map<String, String> params) {
        Map<String, String> city = params.containsKey("lat") ? nearest(params.get("lat"), params.get("lng"))
                : byName(params.get("city"), params.get("province"));
        if (city == null) {
            return error("未找到城市：" + params.get("city"));
        }
        Climate climate = climate(city);
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> answer;
        if ("v63".equals(params.get("version"))) {
            answer = climate.now(now);
        } else {
            answer = new LinkedHashMap<>();
            boolean fifteen = "v91".equals(params.get("version"));
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < (fifteen ? 15 : 7); i++) {
                days.add(climate.day(now.toLocalDate().plusDays(i), fifteen, false));
            }
            answer.put("data", days);
        }
        answer.put("cityid", city.get("id"));
        answer.put("city", city.get("cityZh"));
        answer.put("province", city.get("provinceZh"));
        answer.put("update_time", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return answer;
    }

    private Map<String, Object> spot(String code) {
        for (Map<String, String> spot : spots) {
            if (spot.get("code").equals(code)) {
                Climate climate = new Climate(code, Double.parseDouble(spot.get("lat")), Double.parseDouble(spot.get("lng")));
                List<Object> days = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    days.add(climate.day(LocalDate.now().plusDays(i), false, true));
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("cityid", code);
                answer.put("city", spot.get("spot"));
                answer.put("data", days);
                return answer;
            }
        }
        return error("未找到景区：" + code);
    }

    /**
     * An error answer. Its data and hours are empty text, so it parses as no weather bean and
     * WeatherApi reads its error and message.
     */
    private static Map<String, Object> error(String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error", "100");
        error.put("message", message);
        error.put("data", "");
        error.put("hours", "");
        return error;
    }

    private static Climate climate(Map<String, String> city) {
        return new Climate(city.get("id"), Double.parseDouble(city.get("lat")), Double.parseDouble(city.get("lon")));
    }

    private Map<String, String> byName(String name, String province) {
        if (name == null) {
            return null;
        }
        String shortName = name.replaceAll("[市区县]$", "");
        for (Map<String, String> city : cities) {
            boolean sameProvince = province == null || province.isEmpty() || province.contains(city.get("provinceZh"));
            if (sameProvince && (city.get("cityZh").equals(name) || city.get("cityZh").equals(shortName))) {
                return city;
            }
        }
        return null;
    }

    private Map<String, String> nearest(String lat, String lng) {
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lng);
        return cities.stream().min(Comparator.comparingDouble(city -> Math.pow(Double.parseDouble(city.get("lat")) - latitude, 2)
                + Math.pow(Double.parseDouble(city.get("lon")) - longitude, 2))).orElse(null);
    }

    /**
     * The cities (not their districts) by today's AQI, cleanest first or last; pm is each city's
     * place from the cleanest.
     */
    private Map<String, Object> ranking(boolean ascending) {
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Map<String, String> city : cities) {
            if (city.get("cityZh").equals(city.get("leaderZh"))) {
                Climate climate = climate(city);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("city", city.get("cityZh"));
                item.put("province", city.get("provinceZh"));
                item.put("aqi", String.valueOf(climate.aqi(now.toLocalDate(), now.getHour())));
                list.add(item);
            }
        }
        list.sort(Comparator.comparingInt(item -> Integer.parseInt((String) item.get("aqi"))));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("pm", String.valueOf(i + 1));
        }
        if (!ascending) {
            java.util.Collections.reverse(list);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("update_time", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00")));
        answer.put("list", list);
        return answer;
    }
}
