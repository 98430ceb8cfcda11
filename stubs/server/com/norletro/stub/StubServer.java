// Stand-in for the servers the app talks to and that can't be had here: the weather API of
// WeatherUrls (under /v1/), the SDK's config (/config), event-log (/log, /log/events) and
// attribution (/attr) API, and the radar page (/radar). Replies are computed from the request:
// the city table cities.csv beside this class, and a deterministic weather model per place key
// and time (latitude, season, hour of the local solar day, per-day noise), in imperial units.
package com.norletro.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves every request on one path-dispatching handler over a JDK HttpServer, after start() has
 * loaded the city table and the XML Remote Config defaults. start() adds radar_url only once the
 * server runs, because only then does port() know the bound port, which for port 0 is one the
 * system picks. Query and body parameters are merged into one map, and a body value replaces a
 * query value of the same name. Under /v1/, ts is read in milliseconds and cut to seconds; every
 * reply except fortune is sent as Base64 of its JSON inside "data", and any RuntimeException
 * becomes a 400 reply with its message. Each weather figure comes from rnd over the place key and
 * the day or hour, so the same request always gives the same numbers, and /log/events returns the
 * events that /log has stored.
 */
public final class StubServer {
    record City(String key, String local, String english, String countryId, String countryLocal,
                String countryEnglish, String adminId, String adminLocal, String adminEnglish,
                double lat, double lon) {}

    record Raw(String json) {}

    /** One hour of weather at one place. */
    static final class HourWeather {
        long epoch;
        boolean day;
        int icon, uvIndex, humidity;
        double tempF, feelF, wind, windDeg, precip, vis, pressure, cloud;
        String phrase;
    }

    /** The address the server binds; the URLs it hands out name it. */
    private static final String HOST = "127.0.0.1";
    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    private static final int[] DAY_ICONS = {1, 2, 3, 4, 6, 7, 8};
    private static final int[] NIGHT_ICONS = {33, 34, 35, 36, 38, 7, 8};
    private static final String[] DAY_TEXT = {"Sunny", "Mostly sunny", "Partly sunny",
            "Intermittent clouds", "Mostly cloudy", "Cloudy", "Overcast"};
    private static final String[] NIGHT_TEXT = {"Clear", "Mostly clear", "Partly cloudy",
            "Intermittent clouds", "Mostly cloudy", "Cloudy", "Overcast"};
    private static final String[] BASINS = {"AL", "EP", "CP", "NP", "NI", "SI", "SP"};
    private static final double[][] GENESIS = {{13, -45}, {13, -102}, {12, -150}, {12, 140},
            {13, 88}, {-12, 75}, {-13, 172}};
    private static final String[] STORM_NAMES = {"Ana", "Bill", "Claudette", "Danny", "Elsa",
            "Fred", "Grace", "Henri", "Ida", "Julian", "Kate", "Larry", "Mindy", "Nicholas",
            "Odette", "Peter", "Rose", "Sam", "Teresa", "Victor", "Wanda"};
    private static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    private static final String[][] FORTUNE = {
            {"A steady day for %s.", "%s, your energy rises today.",
                    "Things move slowly for %s today.", "A bright, social day for %s."},
            {"Work goes best before noon.", "A talk clears up an old question.",
                    "Money matters need a second look.", "Plans with friends come together.",
                    "A short walk helps you think."},
            {"Rest early tonight.", "Trust your first idea.", "Keep promises small and sure.",
                    "Say yes to something new."}};

    /** Remote Config key/values answered by /config under "remote_config"; tests may put their own. */
    public final Map<String, Object> remoteConfig = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();
    private final List<City> cities = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private HttpServer http;

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.loadCities();
        server.loadRemoteDefaults(Path.of("src/main/res/xml/local_firebase_config.xml"));
        server.http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(server.pool);
        server.http.start();
        server.remoteConfig.put("radar_url", "http://" + HOST + ":" + server.port() + "/radar?lon=%s&lat=%s");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        String base = "http://" + HOST + ":" + server.port();
        System.out.println("Stub server on " + base + "/ (weather_domain " + base + "/v1/)");
    }

    private void loadCities() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("cities.csv"), UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] fields = line.split(",");
                cities.add(new City(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6],
                        fields[7], fields[8], Double.parseDouble(fields[9]), Double.parseDouble(fields[10])));
            }
        }
    }

    /** The app's own Remote Config defaults, served as strings until a test puts other values. */
    private void loadRemoteDefaults(Path xml) throws IOException {
        try {
            NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(xml.toFile()).getElementsByTagName("entry");
            for (int i = 0; i < entries.getLength(); i++) {
                Element entry = (Element) entries.item(i);
                remoteConfig.put(entry.getElementsByTagName("key").item(0).getTextContent().trim(),
                        entry.getElementsByTagName("value").item(0).getTextContent().trim());
            }
        } catch (Exception e) {
            throw new IOException("Cannot read " + xml, e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = requestParams(exchange);
            long now = System.currentTimeMillis();
            if (path.startsWith("/v1/")) {
                if (!params.containsKey("ts")) throw new IllegalArgumentException("ts required");
                String name = path.substring(4);
                Object payload = weather(name, params, Long.parseLong(params.get("ts")) / 1000);
                body = json(object("data", name.equals("fortune") ? payload
                        : Base64.getEncoder().encodeToString(json(payload).getBytes(UTF_8))));
            } else if (path.equals("/config")) {
                String data = uploaded(params);
                body = json(object("code", 0, "data", object("enabled", true, "app_id", first(field(data, "app_id"), ""),
                                "channel", first(field(data, "src"), "organic"), "refresh_interval", 3600,
                                "server_time", now), "remote_config", new LinkedHashMap<>(remoteConfig)));
            } else if (path.equals("/log") && exchange.getRequestMethod().equals("POST")) {
                String data = uploaded(params);
                events.add(object("time", now, "data", data.startsWith("{") || data.startsWith("[") ? new Raw(data) : data));
                body = json(object("code", 0));
            } else if (path.equals("/log/events")) {
                body = json(events);
            } else if (path.equals("/attr") && exchange.getRequestMethod().equals("POST")) {
                String data = uploaded(params);
                Map<String, String> utm = new LinkedHashMap<>();
                form(decode(first(field(data, "referrer"), "")), utm);
                String channel = utm.getOrDefault("utm_source", "");
                body = json(object("code", 0, "data", object("status", channel.isEmpty() ? 404 : 200, "channel", channel,
                        "channel_sub", first(utm.get("utm_campaign"), utm.get("utm_medium"), ""))));
            } else if (path.equals("/radar")) {
                double lon = Double.parseDouble(params.get("lon")), lat = Double.parseDouble(params.get("lat"));
                type = "text/html; charset=utf-8";
                body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Radar</title></head><body>"
                        + "<h1>Radar</h1><p id=\"coords\">" + lat + ", " + lon + "</p><p id=\"place\">"
                        + nearest(lat, lon).english() + "</p></body></html>";
            } else {
                code = 404;
                body = json(object("code", 404, "msg", "no endpoint " + path));
            }
        } catch (RuntimeException e) {
            code = 400;
            body = json(object("code", 400, "msg", String.valueOf(e.getMessage())));
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object weather(String name, Map<String, String> params, long now) {
        return switch (name) {
            case "locations_cities_ip" -> List.of(locate(cities.get(0)));
            case "locations_top_cities" -> cities.stream().limit(Integer.parseInt(params.get("n"))).map(this::locate).toList();
            case "locations_cities_geo" -> {
                String[] geo = params.get("geo").split(",");
                yield List.of(locate(nearest(Double.parseDouble(geo[1]), Double.parseDouble(geo[0]))));
            }
            case "query_translate" -> search(params.get("q"));
            case "current_conditions" -> List.of(current(hourWeather(place(params), now)));
            case "forecasts_hourly_hour" -> hourly(place(params), now, Integer.parseInt(params.get("hours")));
            case "forecasts_daily_day" -> daily(place(params), now, Integer.parseInt(params.get("day")));
            case "indices_daily_1day" -> indices(place(params), now);
            case "alerts" -> alerts(place(params), now);
            case "tropical_storms_current" -> storms(now);
            case "tropical_storms_history" -> track(params.get("basinid"), Integer.parseInt(params.get("year")),
                    Integer.parseInt(params.get("govid")), now);
            case "fortune" -> fortune(params.get("date"));
            default -> throw new IllegalArgumentException("no endpoint " + name);
        };
    }

    // ---- places

    private Map<String, Object> locate(City c) {
        return object("Key", c.key(), "LocalizedName", c.local(), "EnglishName", c.english(),
                "Country", object("ID", c.countryId(), "LocalizedName", c.countryLocal(),
                        "EnglishName", c.countryEnglish()),
                "AdministrativeArea", object("ID", c.adminId(), "CountryID", c.countryId(),
                        "LocalizedName", c.adminLocal(), "EnglishName", c.adminEnglish()),
                "GeoPosition", object("Latitude", c.lat(), "Longitude", c.lon()));
    }

    private List<Object> search(String text) {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) return List.of();
        return cities.stream().filter(c -> Arrays.asList(c.key(), c.local(), c.english(), c.countryLocal(),
                        c.countryEnglish(), c.adminLocal(), c.adminEnglish()).stream()
                .anyMatch(s -> s.toLowerCase(Locale.ROOT).contains(needle))).map(c -> (Object) locate(c)).toList();
    }

    private City nearest(double lat, double lon) {
        return cities.stream().min(Comparator.comparingDouble(c -> {
            double dLat = Math.toRadians(c.lat() - lat), dLon = Math.toRadians(c.lon() - lon);
            return Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(c.lat())) * Math.pow(Math.sin(dLon / 2), 2);
        })).orElseThrow();
    }

    /** The table's city for key, or for any other key a place at coordinates drawn from the key. */
    private City place(Map<String, String> params) {
        String key = params.get("key");
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("key required");
        return cities.stream().filter(c -> c.key().equals(key)).findFirst().orElseGet(() -> new City(key, key, key,
                "", "", "", "", "", "", 120 * rnd(key, "lat") - 60, 360 * rnd(key, "lon") - 180));
    }

    // ---- weather model

    private static long localDay(City c, long epoch) {
        return Math.floorDiv(epoch + Math.round(c.lon() * 240), 86400);
    }

    private static long dayStart(City c, long day) {
        return day * 86400 - Math.round(c.lon() * 240);
    }

    private static double declination(long day) {
        return Math.toRadians(23.44 * Math.sin(2 * Math.PI * (284 + LocalDate.ofEpochDay(day).getDayOfYear()) / 365));
    }

    static HourWeather hourWeather(City c, long epoch) {
        HourWeather w = new HourWeather();
        w.epoch = epoch;
        long day = localDay(c, epoch), hour = Math.floorDiv(epoch, 3600);
        double solar = (epoch - dayStart(c, day)) / 3600.0, lat = Math.toRadians(c.lat()), decl = declination(day);
        double sinEl = Math.sin(lat) * Math.sin(decl)
                + Math.cos(lat) * Math.cos(decl) * Math.cos(Math.toRadians(15 * (solar - 12)));
        double sun = Math.max(0, sinEl), dayCloud = rnd(c.key(), day, "cloud");
        w.day = sinEl > 0;
        w.cloud = Math.min(1, Math.max(0, dayCloud + 0.3 * (rnd(c.key(), hour, "cloud") - 0.5)));
        w.precip = w.cloud > 0.75 ? round((w.cloud - 0.75) * (0.4 + 0.8 * rnd(c.key(), hour, "rain")), 2) : 0;
        double season = Math.cos(2 * Math.PI * (LocalDate.ofEpochDay(day).getDayOfYear() - 200) / 365)
                * Math.signum(c.lat());
        double tempC = 28 - 0.35 * Math.abs(c.lat()) + 0.2 * Math.abs(c.lat()) * season
                + 6 * (rnd(c.key(), day, "temp") - 0.5)
                + (5 - 2.5 * dayCloud) * Math.cos(2 * Math.PI * (solar - 15) / 24) - (w.precip > 0 ? 2 : 0);
        w.tempF = round(tempC * 1.8 + 32, 0);
        w.wind = round((2 + 16 * Math.pow(rnd(c.key(), day, "wind"), 2)) * (0.8 + 0.4 * sun)
                + 3 * rnd(c.key(), hour, "gust"), 1);
        w.windDeg = Math.floorMod(Math.round(360 * rnd(c.key(), day, "dir") + 15 * (solar - 12)), 360);
        boolean fog = !w.day && w.precip == 0 && w.cloud > 0.6 && w.wind < 5;
        w.humidity = fog ? 97 : (int) Math.min(100, 30 + 55 * w.cloud + (w.precip > 0 ? 12 : 0) - 12 * sun);
        w.vis = round(fog ? 0.5 : 10 - 7 * Math.min(1, w.precip / 0.2), 1);
        w.pressure = round(29.92 + 0.6 * (0.5 - dayCloud), 2);
        w.uvIndex = (int) Math.round(12 * Math.pow(sun, 1.5) * (1 - 0.6 * w.cloud));
        w.feelF = round(w.tempF + (w.tempF > 80 ? (w.humidity - 40) * 0.15 : 0) - (w.tempF < 50 ? 0.6 * w.wind : 0), 0);
        // Icon codes as WeatherIconUtils maps them: day 1-8, night 33-38, showers 14/40, t-storms 15,
        // rain 18, flurries 20/43, snow 22, rain and snow 29, fog 11, hot 30, cold 31, windy 32.
        int sky = Math.min(6, (int) (w.cloud * 7));
        if (w.precip > 0 && w.tempF <= 30) {
            setIcon(w, w.precip < 0.05 ? (w.day ? 20 : 43) : 22, w.precip < 0.05 ? "Flurries" : "Snow");
        }
        else if (w.precip > 0 && w.tempF <= 36) setIcon(w, 29, "Rain and snow");
        else if (w.precip >= 0.2) setIcon(w, 15, "Thunderstorms");
        else if (w.precip > 0 && w.cloud < 0.85) {
            setIcon(w, w.day ? 14 : 40, w.day ? "Partly sunny w/ showers" : "Mostly cloudy w/ showers");
        }
        else if (w.precip > 0) setIcon(w, 18, "Rain");
        else if (fog) setIcon(w, 11, "Fog");
        else if (w.wind >= 30) setIcon(w, 32, "Windy");
        else if (w.tempF >= 100) setIcon(w, 30, "Hot");
        else if (w.tempF <= 0) setIcon(w, 31, "Cold");
        else setIcon(w, w.day ? DAY_ICONS[sky] : NIGHT_ICONS[sky], w.day ? DAY_TEXT[sky] : NIGHT_TEXT[sky]);
        return w;
    }

    private static void setIcon(HourWeather w, int icon, String phrase) {
        w.icon = icon;
        w.phrase = phrase;
    }

    private static HourWeather[] dayHours(City c, long day) {
        HourWeather[] hours = new HourWeather[24];
        for (int h = 0; h < 24; h++) hours[h] = hourWeather(c, dayStart(c, day) + h * 3600L);
        return hours;
    }

    private static double max(HourWeather[] hours, java.util.function.ToDoubleFunction<HourWeather> quantity) {
        return Arrays.stream(hours).mapToDouble(quantity).max().orElse(0);
    }

    private static Map<String, Object> current(HourWeather w) {
        return object("EpochTime", w.epoch, "WeatherText", w.phrase, "WeatherIcon", w.icon, "IsDayTime", w.day,
                "Temperature", imperial(w.tempF), "RealFeelTemperature", imperial(w.feelF),
                "RelativeHumidity", w.humidity, "UVIndexText", uvText(w.uvIndex),
                "Wind", object("Direction", object("Degrees", w.windDeg, "Localized", compass(w.windDeg)),
                        "Speed", imperial(w.wind)),
                "Visibility", imperial(w.vis), "Pressure", imperial(w.pressure),
                "PrecipitationSummary", object("Precipitation", imperial(w.precip)));
    }

    /** The hours asked for, from the next full hour on, as the app dates its "now" entry an hour before. */
    private static List<Object> hourly(City c, long now, int hours) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < hours; i++) {
            HourWeather w = hourWeather(c, (Math.floorDiv(now, 3600) + 1 + i) * 3600);
            list.add(object("EpochDateTime", w.epoch, "WeatherIcon", w.icon, "IconPhrase", w.phrase, "IsDaylight", w.day,
                    "Temperature", value(w.tempF), "RealFeelTemperature", value(w.feelF),
                    "Wind", object("Speed", value(w.wind),
                            "Direction", object("Degrees", w.windDeg, "Localized", compass(w.windDeg))),
                    "RelativeHumidity", w.humidity, "UVIndex", w.uvIndex, "UVIndexText", uvText(w.uvIndex),
                    "TotalLiquid", value(w.precip), "Visibility", value(w.vis)));
        }
        return list;
    }

    private static Map<String, Object> daily(City c, long now, int days) {
        List<Object> list = new ArrayList<>();
        String rainDay = null, warmDay = null;
        double warmest = -999;
        for (long day = localDay(c, now), end = day + days; day < end; day++) {
            HourWeather[] hours = dayHours(c, day);
            HourWeather noon = hours[13];
            double rain = round(Arrays.stream(hours).mapToDouble(w -> w.precip).sum(), 2);
            double hi = max(hours, w -> w.tempF);
            double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1,
                    -Math.tan(Math.toRadians(c.lat())) * Math.tan(declination(day)))))) / 15;
            long start = dayStart(c, day);
            String weekday = LocalDate.ofEpochDay(day).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            if (rainDay == null && rain >= 0.1) rainDay = (hi <= 34 ? "Snow" : "Rain") + " expected " + weekday;
            if (hi > warmest) {
                warmest = hi;
                warmDay = "Warmest " + weekday + " with a high of " + Math.round(hi) + "°F";
            }
            int air = (int) Math.max(0, Math.min(4, noon.humidity / 30.0 - noon.wind / 8));
            list.add(object("EpochDate", start + 7 * 3600,
                    "Sun", object("EpochRise", start + Math.round((12 - halfDay) * 3600),
                            "EpochSet", start + Math.round((12 + halfDay) * 3600)),
                    "Temperature", object("Minimum", value(-max(hours, w -> -w.tempF)), "Maximum", value(hi)),
                    "AirAndPollen", List.of(object("Name", "AirQuality", "Category",
                            new String[]{"Good", "Moderate", "Unhealthy (Sensitive)", "Unhealthy",
                                    "Very Unhealthy"}[air])),
                    "Day", object("Icon", noon.icon, "IconPhrase", noon.phrase, "TotalLiquid", value(rain),
                            "Wind", object("Speed", value(max(hours, w -> w.wind)),
                                    "Direction", object("Degrees", noon.windDeg, "Localized", compass(noon.windDeg))))));
        }
        return object("Headline", object("Text", rainDay != null ? rainDay : warmDay), "DailyForecasts", list);
    }

    private static List<Object> indices(City c, long now) {
        HourWeather[] today = dayHours(c, localDay(c, now)), tomorrow = dayHours(c, localDay(c, now) + 1);
        double hi = max(today, w -> w.tempF), rain = max(today, w -> w.precip);
        int run = (rain > 0 ? 0 : 2) + (hi >= 50 && hi <= 80 ? 1 : 0) + (max(today, w -> w.wind) < 15 ? 1 : 0);
        return List.of(
                object("ID", 1, "Name", "Running", "Text",
                        new String[]{"Poor", "Fair", "Good", "Very good", "Excellent"}[run]),
                object("ID", 2, "Name", "Umbrella", "Text", rain > 0 ? "Needed" : "Not needed"),
                object("ID", 3, "Name", "Sun protection", "Text", uvText((int) max(today, w -> w.uvIndex))),
                object("ID", 4, "Name", "Car wash", "Text",
                        rain + max(tomorrow, w -> w.precip) > 0 ? "Not suitable" : "Suitable"),
                object("ID", 5, "Name", "Clothing", "Text",
                        hi < 40 ? "Heavy coat" : hi < 60 ? "Jacket" : hi < 75 ? "Light layers" : "Light clothing"));
    }

    /** Alerts of today and tomorrow derived from the model; one alert per type, one area per day. */
    private static List<Object> alerts(City c, long now) {
        Map<String, Map<String, Object>> byType = new LinkedHashMap<>();
        String where = " in " + c.english();
        for (long day = localDay(c, now); day <= localDay(c, now) + 1; day++) {
            HourWeather[] hours = dayHours(c, day);
            double hi = max(hours, w -> w.tempF), lo = -max(hours, w -> -w.tempF), wind = max(hours, w -> w.wind);
            double rain = round(Arrays.stream(hours).mapToDouble(w -> w.precip).sum(), 2);
            long start = dayStart(c, day);
            if (hi >= 90) {
                alert(byType, c, day, "HT", "Heat Advisory", "#FF7F50", start,
                        "Highs up to " + Math.round(hi) + "°F" + where);
            }
            if (lo <= 32) {
                alert(byType, c, day, "FZ", "Freeze Warning", "#483D8B", start,
                        "Lows down to " + Math.round(lo) + "°F" + where);
            }
            if (wind >= 20) {
                alert(byType, c, day, "WI", "Wind Advisory", "#D2B48C", start,
                        "Winds up to " + Math.round(wind) + " mph" + where);
            }
            if (rain >= 1) {
                alert(byType, c, day, "FA", "Flood Watch", "#2E8B57", start,
                        rain + " in of rain expected" + where);
            }
        }
        return new ArrayList<>(byType.values());
    }

    @SuppressWarnings("unchecked")
    private static void alert(Map<String, Map<String, Object>> byType, City c, long day, String type, String title,
                              String hex, long start, String text) {
        byType.computeIfAbsent(type, t -> object("AlertID", (int) (1e9 * rnd(c.key(), t, day)), "TypeID", t,
                "Description", object("Localized", title), "Color", object("Hex", hex), "Area", new ArrayList<>()));
        ((List<Object>) byType.get(type).get("Area"))
                .add(object("EpochStartTime", start, "EpochEndTime", start + 86400, "Text", text));
    }

    // ---- storms and horoscope

    private static List<Object> storms(long now) {
        LocalDate date = LocalDate.ofEpochDay(Math.floorDiv(now, 86400));
        int year = date.getYear(), week = date.getDayOfYear() / 7;
        List<Object> list = new ArrayList<>();
        for (int i = 0, n = 1 + (int) (3 * rnd(year, week, "storms")); i < n; i++) {
            String basin = BASINS[(int) (BASINS.length * rnd(year, week, i, "basin"))];
            int govId = 1 + week / 2 + i;
            list.add(object("basinId", basin, "name", stormName(basin, govId), "govId", govId, "year", year));
        }
        return list;
    }

    private static String stormName(String basin, int govId) {
        return STORM_NAMES[(govId - 1 + 3 * Arrays.asList(BASINS).indexOf(basin)) % STORM_NAMES.length];
    }

    /** Twelve 6-hourly track points, the last one now. */
    private static List<Object> track(String basin, int year, int govId, long now) {
        int basinIndex = Arrays.asList(BASINS).indexOf(basin);
        double lat = GENESIS[basinIndex][0] + 4 * (rnd(basin, year, govId, "lat") - 0.5);
        double lon = GENESIS[basinIndex][1] + 10 * (rnd(basin, year, govId, "lon") - 0.5);
        double power = 0.6 + 0.8 * rnd(basin, year, govId, "power");
        long end = Math.floorDiv(now, 21600) * 21600;
        List<Object> points = new ArrayList<>();
        for (int i = 0, n = 12; i < n; i++) {
            double heading = lat > 0 ? 285 + 6 * i : 255 - 6 * i, speed = 9 + 6 * rnd(basin, year, govId, i, "speed");
            double wind = 30 + 90 * power * Math.sin(Math.PI * (i + 1) / (n + 1)), pressureMb = 1010 - 0.9 * (wind - 30);
            double radius = 40 + 1.2 * wind;
            points.add(object("name", stormName(basin, govId), "validEpochDateTime", end - (n - 1 - i) * 21600L,
                    "status", wind < 39 ? "Tropical Depression" : wind < 74 ? "Tropical Storm" : "Hurricane",
                    "position", object("latitude", round(lat, 1), "longitude", round(lon, 1)),
                    "sustainedWind", units(wind, wind * 1.609), "maxWindGust", units(wind * 1.25, wind * 1.25 * 1.609),
                    "minimumPressure", units(pressureMb * 0.02953, pressureMb),
                    "movement", object("direction", object("degrees", heading % 360, "english", compass(heading), "localized",
                            compass(heading)), "speed", units(speed, speed * 1.609)),
                    "landmarkReferences", List.of(object("range", object("Imperial", object("value", round(radius, 1))),
                            "distance", units(radius, radius * 1.609)))));
            lat += speed * 6 / 69 * Math.cos(Math.toRadians(heading));
            lon += speed * 6 / (69 * Math.cos(Math.toRadians(lat))) * Math.sin(Math.toRadians(heading));
        }
        return points;
    }

    private static List<Object> fortune(String date) {
        List<Object> list = new ArrayList<>();
        for (String sign : SIGNS) {
            StringBuilder text = new StringBuilder();
            for (int k = 0; k < FORTUNE.length; k++) {
                String[] pool = FORTUNE[k];
                String sentence = pool[(int) (pool.length * rnd(sign, date, k))];
                text.append(k == 0 ? "" : " ").append(String.format(sentence, sign));
            }
            Map<String, Object> info = object();
            for (String score : new String[]{"firstScore", "secondScore", "thirdScore", "fourthScore"}) {
                info.put(score, String.valueOf(1 + (int) (5 * rnd(sign, date, score))));
            }
            list.add(object("sign", sign, "date", date, "content", text.toString(), "info", info));
        }
        return list;
    }

    // ---- helpers

    private static Map<String, Object> value(double v) {
        return object("Value", v);
    }

    private static Map<String, Object> imperial(double v) {
        return object("Imperial", value(v));
    }

    private static Map<String, Object> units(double imperial, double metric) {
        return object("imperial", object("value", round(imperial, 1)), "metric", object("value", round(metric, 1)));
    }

    private static String compass(double degrees) {
        return COMPASS[Math.floorMod(Math.round(degrees / 22.5), 16)];
    }

    private static String uvText(int uvIndex) {
        return uvIndex <= 2 ? "Low" : uvIndex <= 5 ? "Moderate" : uvIndex <= 7 ? "High" : uvIndex <= 10 ? "Very High" : "Extreme";
    }

    private static double round(double v, int places) {
        double scale = Math.pow(10, places);
        return Math.round(v * scale) / scale;
    }

    /** Uniform in [0, 1), fixed by its parts. */
    static double rnd(Object... parts) {
        long hash = 1125899906842597L;
        for (Object part : parts) {
            for (char character : (part + "|").toCharArray()) hash = 31 * hash + character;
        }
        hash = (hash ^ (hash >>> 30)) * 0xBF58476D1CE4E5B9L;
        hash = (hash ^ (hash >>> 27)) * 0x94D049BB133111EBL;
        return ((hash ^ (hash >>> 31)) >>> 11) * 0x1.0p-53;
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return values[values.length - 1];
    }

    /** A top-level string or number field of an uploaded JSON object, or null. */
    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([-\\w.]+))")
                .matcher(json);
        if (!matcher.find()) return null;
        if (matcher.group(1) == null) return matcher.group(2);
        Matcher escape = Pattern.compile("\\\\u([0-9a-fA-F]{4})|\\\\(.)").matcher(matcher.group(1));
        StringBuilder out = new StringBuilder();
        while (escape.find()) {
            String unescaped = escape.group(1) != null ? String.valueOf((char) Integer.parseInt(escape.group(1), 16)) : escape.group(2);
            escape.appendReplacement(out, Matcher.quoteReplacement(unescaped));
        }
        return escape.appendTail(out).toString();
    }

    /** The uploaded "data" field: Base64 (line-wrapped or not) of UTF-8 JSON. */
    private static String uploaded(Map<String, String> params) {
        String data = params.get("data");
        return data == null ? "" : new String(Base64.getMimeDecoder().decode(data), UTF_8);
    }

    private static Map<String, String> requestParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        form(new String(exchange.getRequestBody().readAllBytes(), UTF_8), params);
        return params;
    }

    private static void form(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            // WeatherUrls.fortuneUrl sends "fortune?&c=...": an empty pair.
            if (pair.isEmpty()) continue;
            int equalsIndex = pair.indexOf('=');
            into.put(decode(pair.substring(0, equalsIndex)), decode(pair.substring(equalsIndex + 1)));
        }
    }

    /** URL-decodes, keeping text that is not encoded as it came. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v instanceof Map<?, ?> map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(entry.getKey()));
                sb.append(':');
                write(sb, entry.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof List<?> list) {
            sb.append('[');
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) sb.append(',');
                write(sb, list.get(i));
            }
            sb.append(']');
        } else if (v instanceof Raw raw) {
            sb.append(raw.json());
        } else if (v instanceof String string) {
            sb.append('"');
            for (char character : string.toCharArray()) {
                if (character == '"' || character == '\\') sb.append('\\').append(character);
                else if (character < 0x20) sb.append(String.format("\\u%04x", (int) character));
                else sb.append(character);
            }
            sb.append('"');
        } else {
            sb.append(v);
        }
    }
}
