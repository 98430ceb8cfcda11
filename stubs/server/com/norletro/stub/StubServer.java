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

public final class StubServer {
    record City(String key, String local, String english, String countryId, String countryLocal,
                String countryEnglish, String adminId, String adminLocal, String adminEnglish,
                double lat, double lon) {}

    record Raw(String json) {}

    /** One hour of weather at one place. */
    static final class Wx {
        long epoch;
        boolean day;
        int icon, uv, humidity;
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
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.loadCities();
        s.loadRemoteDefaults(Path.of("src/main/res/xml/local_firebase_config.xml"));
        s.http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(s.pool);
        s.http.start();
        s.remoteConfig.put("radar_url", "http://" + HOST + ":" + s.port() + "/radar?lon=%s&lat=%s");
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        String base = "http://" + HOST + ":" + s.port();
        System.out.println("Stub server on " + base + "/ (weather_domain " + base + "/v1/)");
    }

    private void loadCities() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("cities.csv"), UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.split(",");
                cities.add(new City(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8],
                        Double.parseDouble(f[9]), Double.parseDouble(f[10])));
            }
        }
    }

    /** The app's own Remote Config defaults, served as strings until a test puts other values. */
    private void loadRemoteDefaults(Path xml) throws IOException {
        try {
            NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(xml.toFile()).getElementsByTagName("entry");
            for (int i = 0; i < entries.getLength(); i++) {
                Element e = (Element) entries.item(i);
                remoteConfig.put(e.getElementsByTagName("key").item(0).getTextContent().trim(),
                        e.getElementsByTagName("value").item(0).getTextContent().trim());
            }
        } catch (Exception e) {
            throw new IOException("Cannot read " + xml, e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        String body;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex);
            long now = System.currentTimeMillis();
            if (path.startsWith("/v1/")) {
                if (!q.containsKey("ts")) throw new IllegalArgumentException("ts required");
                String name = path.substring(4);
                Object payload = weather(name, q, Long.parseLong(q.get("ts")) / 1000);
                body = json(obj("data", name.equals("fortune") ? payload
                        : Base64.getEncoder().encodeToString(json(payload).getBytes(UTF_8))));
            } else if (path.equals("/config")) {
                String data = uploaded(q);
                body = json(obj("code", 0, "data", obj("enabled", true, "app_id", first(field(data, "app_id"), ""),
                                "channel", first(field(data, "src"), "organic"), "refresh_interval", 3600,
                                "server_time", now), "remote_config", new LinkedHashMap<>(remoteConfig)));
            } else if (path.equals("/log") && ex.getRequestMethod().equals("POST")) {
                String data = uploaded(q);
                events.add(obj("time", now, "data", data.startsWith("{") || data.startsWith("[") ? new Raw(data) : data));
                body = json(obj("code", 0));
            } else if (path.equals("/log/events")) {
                body = json(events);
            } else if (path.equals("/attr") && ex.getRequestMethod().equals("POST")) {
                String data = uploaded(q);
                Map<String, String> utm = new LinkedHashMap<>();
                form(decode(first(field(data, "referrer"), "")), utm);
                String channel = utm.getOrDefault("utm_source", "");
                body = json(obj("code", 0, "data", obj("status", channel.isEmpty() ? 404 : 200, "channel", channel,
                        "channel_sub", first(utm.get("utm_campaign"), utm.get("utm_medium"), ""))));
            } else if (path.equals("/radar")) {
                double lon = Double.parseDouble(q.get("lon")), lat = Double.parseDouble(q.get("lat"));
                type = "text/html; charset=utf-8";
                body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Radar</title></head><body>"
                        + "<h1>Radar</h1><p id=\"coords\">" + lat + ", " + lon + "</p><p id=\"place\">"
                        + nearest(lat, lon).english() + "</p></body></html>";
            } else {
                code = 404;
                body = json(obj("code", 404, "msg", "no endpoint " + path));
            }
        } catch (RuntimeException e) {
            code = 400;
            body = json(obj("code", 400, "msg", String.valueOf(e.getMessage())));
        }
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object weather(String name, Map<String, String> q, long now) {
        return switch (name) {
            case "locations_cities_ip" -> List.of(locate(cities.get(0)));
            case "locations_top_cities" -> cities.stream().limit(Integer.parseInt(q.get("n"))).map(this::locate).toList();
            case "locations_cities_geo" -> {
                String[] geo = q.get("geo").split(",");
                yield List.of(locate(nearest(Double.parseDouble(geo[1]), Double.parseDouble(geo[0]))));
            }
            case "query_translate" -> search(q.get("q"));
            case "current_conditions" -> List.of(current(wx(place(q), now)));
            case "forecasts_hourly_hour" -> hourly(place(q), now, Integer.parseInt(q.get("hours")));
            case "forecasts_daily_day" -> daily(place(q), now, Integer.parseInt(q.get("day")));
            case "indices_daily_1day" -> indices(place(q), now);
            case "alerts" -> alerts(place(q), now);
            case "tropical_storms_current" -> storms(now);
            case "tropical_storms_history" -> track(q.get("basinid"), Integer.parseInt(q.get("year")),
                    Integer.parseInt(q.get("govid")), now);
            case "fortune" -> fortune(q.get("date"));
            default -> throw new IllegalArgumentException("no endpoint " + name);
        };
    }

    // ---- places

    private Map<String, Object> locate(City c) {
        return obj("Key", c.key(), "LocalizedName", c.local(), "EnglishName", c.english(),
                "Country", obj("ID", c.countryId(), "LocalizedName", c.countryLocal(),
                        "EnglishName", c.countryEnglish()),
                "AdministrativeArea", obj("ID", c.adminId(), "CountryID", c.countryId(),
                        "LocalizedName", c.adminLocal(), "EnglishName", c.adminEnglish()),
                "GeoPosition", obj("Latitude", c.lat(), "Longitude", c.lon()));
    }

    private List<Object> search(String text) {
        String t = text.trim().toLowerCase(Locale.ROOT);
        if (t.isEmpty()) return List.of();
        return cities.stream().filter(c -> Arrays.asList(c.key(), c.local(), c.english(), c.countryLocal(),
                        c.countryEnglish(), c.adminLocal(), c.adminEnglish()).stream()
                .anyMatch(s -> s.toLowerCase(Locale.ROOT).contains(t))).map(c -> (Object) locate(c)).toList();
    }

    private City nearest(double lat, double lon) {
        return cities.stream().min(Comparator.comparingDouble(c -> {
            double dLat = Math.toRadians(c.lat() - lat), dLon = Math.toRadians(c.lon() - lon);
            return Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(c.lat())) * Math.pow(Math.sin(dLon / 2), 2);
        })).orElseThrow();
    }

    /** The table's city for key, or for any other key a place at coordinates drawn from the key. */
    private City place(Map<String, String> q) {
        String key = q.get("key");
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

    static Wx wx(City c, long epoch) {
        Wx w = new Wx();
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
        w.uv = (int) Math.round(12 * Math.pow(sun, 1.5) * (1 - 0.6 * w.cloud));
        w.feelF = round(w.tempF + (w.tempF > 80 ? (w.humidity - 40) * 0.15 : 0) - (w.tempF < 50 ? 0.6 * w.wind : 0), 0);
        // Icon codes as WeatherIconUtils maps them: day 1-8, night 33-38, showers 14/40, t-storms 15,
        // rain 18, flurries 20/43, snow 22, rain and snow 29, fog 11, hot 30, cold 31, windy 32.
        int sky = Math.min(6, (int) (w.cloud * 7));
        if (w.precip > 0 && w.tempF <= 30) {
            set(w, w.precip < 0.05 ? (w.day ? 20 : 43) : 22, w.precip < 0.05 ? "Flurries" : "Snow");
        }
        else if (w.precip > 0 && w.tempF <= 36) set(w, 29, "Rain and snow");
        else if (w.precip >= 0.2) set(w, 15, "Thunderstorms");
        else if (w.precip > 0 && w.cloud < 0.85) {
            set(w, w.day ? 14 : 40, w.day ? "Partly sunny w/ showers" : "Mostly cloudy w/ showers");
        }
        else if (w.precip > 0) set(w, 18, "Rain");
        else if (fog) set(w, 11, "Fog");
        else if (w.wind >= 30) set(w, 32, "Windy");
        else if (w.tempF >= 100) set(w, 30, "Hot");
        else if (w.tempF <= 0) set(w, 31, "Cold");
        else set(w, w.day ? DAY_ICONS[sky] : NIGHT_ICONS[sky], w.day ? DAY_TEXT[sky] : NIGHT_TEXT[sky]);
        return w;
    }

    private static void set(Wx w, int icon, String phrase) {
        w.icon = icon;
        w.phrase = phrase;
    }

    private static Wx[] dayHours(City c, long day) {
        Wx[] hours = new Wx[24];
        for (int h = 0; h < 24; h++) hours[h] = wx(c, dayStart(c, day) + h * 3600L);
        return hours;
    }

    private static double max(Wx[] hours, java.util.function.ToDoubleFunction<Wx> f) {
        return Arrays.stream(hours).mapToDouble(f).max().orElse(0);
    }

    private static Map<String, Object> current(Wx w) {
        return obj("EpochTime", w.epoch, "WeatherText", w.phrase, "WeatherIcon", w.icon, "IsDayTime", w.day,
                "Temperature", imperial(w.tempF), "RealFeelTemperature", imperial(w.feelF),
                "RelativeHumidity", w.humidity, "UVIndexText", uvText(w.uv),
                "Wind", obj("Direction", obj("Degrees", w.windDeg, "Localized", compass(w.windDeg)),
                        "Speed", imperial(w.wind)),
                "Visibility", imperial(w.vis), "Pressure", imperial(w.pressure),
                "PrecipitationSummary", obj("Precipitation", imperial(w.precip)));
    }

    private static List<Object> hourly(City c, long now, int hours) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < hours; i++) {
            Wx w = wx(c, (Math.floorDiv(now, 3600) + i) * 3600);
            list.add(obj("EpochDateTime", w.epoch, "WeatherIcon", w.icon, "IconPhrase", w.phrase, "IsDaylight", w.day,
                    "Temperature", value(w.tempF), "RealFeelTemperature", value(w.feelF),
                    "Wind", obj("Speed", value(w.wind),
                            "Direction", obj("Degrees", w.windDeg, "Localized", compass(w.windDeg))),
                    "RelativeHumidity", w.humidity, "UVIndex", w.uv, "UVIndexText", uvText(w.uv),
                    "TotalLiquid", value(w.precip), "Visibility", value(w.vis)));
        }
        return list;
    }

    private static Map<String, Object> daily(City c, long now, int days) {
        List<Object> list = new ArrayList<>();
        String rainDay = null, warmDay = null;
        double warmest = -999;
        for (long day = localDay(c, now), end = day + days; day < end; day++) {
            Wx[] hours = dayHours(c, day);
            Wx noon = hours[13];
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
            list.add(obj("EpochDate", start + 7 * 3600,
                    "Sun", obj("EpochRise", start + Math.round((12 - halfDay) * 3600),
                            "EpochSet", start + Math.round((12 + halfDay) * 3600)),
                    "Temperature", obj("Minimum", value(-max(hours, w -> -w.tempF)), "Maximum", value(hi)),
                    "AirAndPollen", List.of(obj("Name", "AirQuality", "Category",
                            new String[]{"Good", "Moderate", "Unhealthy (Sensitive)", "Unhealthy",
                                    "Very Unhealthy"}[air])),
                    "Day", obj("Icon", noon.icon, "IconPhrase", noon.phrase, "TotalLiquid", value(rain),
                            "Wind", obj("Speed", value(max(hours, w -> w.wind)),
                                    "Direction", obj("Degrees", noon.windDeg, "Localized", compass(noon.windDeg))))));
        }
        return obj("Headline", obj("Text", rainDay != null ? rainDay : warmDay), "DailyForecasts", list);
    }

    private static List<Object> indices(City c, long now) {
        Wx[] today = dayHours(c, localDay(c, now)), tomorrow = dayHours(c, localDay(c, now) + 1);
        double hi = max(today, w -> w.tempF), rain = max(today, w -> w.precip);
        int run = (rain > 0 ? 0 : 2) + (hi >= 50 && hi <= 80 ? 1 : 0) + (max(today, w -> w.wind) < 15 ? 1 : 0);
        return List.of(
                obj("ID", 1, "Name", "Running", "Text",
                        new String[]{"Poor", "Fair", "Good", "Very good", "Excellent"}[run]),
                obj("ID", 2, "Name", "Umbrella", "Text", rain > 0 ? "Needed" : "Not needed"),
                obj("ID", 3, "Name", "Sun protection", "Text", uvText((int) max(today, w -> w.uv))),
                obj("ID", 4, "Name", "Car wash", "Text",
                        rain + max(tomorrow, w -> w.precip) > 0 ? "Not suitable" : "Suitable"),
                obj("ID", 5, "Name", "Clothing", "Text",
                        hi < 40 ? "Heavy coat" : hi < 60 ? "Jacket" : hi < 75 ? "Light layers" : "Light clothing"));
    }

    /** Alerts of today and tomorrow derived from the model; one alert per type, one area per day. */
    private static List<Object> alerts(City c, long now) {
        Map<String, Map<String, Object>> byType = new LinkedHashMap<>();
        String where = " in " + c.english();
        for (long day = localDay(c, now); day <= localDay(c, now) + 1; day++) {
            Wx[] hours = dayHours(c, day);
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
        byType.computeIfAbsent(type, t -> obj("AlertID", (int) (1e9 * rnd(c.key(), t, day)), "TypeID", t,
                "Description", obj("Localized", title), "Color", obj("Hex", hex), "Area", new ArrayList<>()));
        ((List<Object>) byType.get(type).get("Area"))
                .add(obj("EpochStartTime", start, "EpochEndTime", start + 86400, "Text", text));
    }

    // ---- storms and horoscope

    private static List<Object> storms(long now) {
        LocalDate date = LocalDate.ofEpochDay(Math.floorDiv(now, 86400));
        int year = date.getYear(), week = date.getDayOfYear() / 7;
        List<Object> list = new ArrayList<>();
        for (int i = 0, n = 1 + (int) (3 * rnd(year, week, "storms")); i < n; i++) {
            String basin = BASINS[(int) (BASINS.length * rnd(year, week, i, "basin"))];
            int govId = 1 + week / 2 + i;
            list.add(obj("basinId", basin, "name", stormName(basin, govId), "govId", govId, "year", year));
        }
        return list;
    }

    private static String stormName(String basin, int govId) {
        return STORM_NAMES[(govId - 1 + 3 * Arrays.asList(BASINS).indexOf(basin)) % STORM_NAMES.length];
    }

    /** Twelve 6-hourly track points, the last one now. */
    private static List<Object> track(String basin, int year, int govId, long now) {
        int b = Arrays.asList(BASINS).indexOf(basin);
        double lat = GENESIS[b][0] + 4 * (rnd(basin, year, govId, "lat") - 0.5);
        double lon = GENESIS[b][1] + 10 * (rnd(basin, year, govId, "lon") - 0.5);
        double power = 0.6 + 0.8 * rnd(basin, year, govId, "power");
        long end = Math.floorDiv(now, 21600) * 21600;
        List<Object> points = new ArrayList<>();
        for (int i = 0, n = 12; i < n; i++) {
            double heading = lat > 0 ? 285 + 6 * i : 255 - 6 * i, speed = 9 + 6 * rnd(basin, year, govId, i, "speed");
            double wind = 30 + 90 * power * Math.sin(Math.PI * (i + 1) / (n + 1)), mb = 1010 - 0.9 * (wind - 30);
            double radius = 40 + 1.2 * wind;
            points.add(obj("name", stormName(basin, govId), "validEpochDateTime", end - (n - 1 - i) * 21600L,
                    "status", wind < 39 ? "Tropical Depression" : wind < 74 ? "Tropical Storm" : "Hurricane",
                    "position", obj("latitude", round(lat, 1), "longitude", round(lon, 1)),
                    "sustainedWind", units(wind, wind * 1.609), "maxWindGust", units(wind * 1.25, wind * 1.25 * 1.609),
                    "minimumPressure", units(mb * 0.02953, mb),
                    "movement", obj("direction", obj("degrees", heading % 360, "english", compass(heading), "localized",
                            compass(heading)), "speed", units(speed, speed * 1.609)),
                    "landmarkReferences", List.of(obj("range", obj("Imperial", obj("value", round(radius, 1))),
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
            Map<String, Object> info = obj();
            for (String score : new String[]{"firstScore", "secondScore", "thirdScore", "fourthScore"}) {
                info.put(score, String.valueOf(1 + (int) (5 * rnd(sign, date, score))));
            }
            list.add(obj("sign", sign, "date", date, "content", text.toString(), "info", info));
        }
        return list;
    }

    // ---- helpers

    private static Map<String, Object> value(double v) {
        return obj("Value", v);
    }

    private static Map<String, Object> imperial(double v) {
        return obj("Imperial", value(v));
    }

    private static Map<String, Object> units(double imperial, double metric) {
        return obj("imperial", obj("value", round(imperial, 1)), "metric", obj("value", round(metric, 1)));
    }

    private static String compass(double degrees) {
        return COMPASS[Math.floorMod(Math.round(degrees / 22.5), 16)];
    }

    private static String uvText(int uv) {
        return uv <= 2 ? "Low" : uv <= 5 ? "Moderate" : uv <= 7 ? "High" : uv <= 10 ? "Very High" : "Extreme";
    }

    private static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    /** Uniform in [0, 1), fixed by its parts. */
    static double rnd(Object... parts) {
        long h = 1125899906842597L;
        for (Object p : parts) {
            for (char ch : (p + "|").toCharArray()) h = 31 * h + ch;
        }
        h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
        h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
        return ((h ^ (h >>> 31)) >>> 11) * 0x1.0p-53;
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return values[values.length - 1];
    }

    /** A top-level string or number field of an uploaded JSON object, or null. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([-\\w.]+))")
                .matcher(json);
        if (!m.find()) return null;
        if (m.group(1) == null) return m.group(2);
        Matcher esc = Pattern.compile("\\\\u([0-9a-fA-F]{4})|\\\\(.)").matcher(m.group(1));
        StringBuilder out = new StringBuilder();
        while (esc.find()) {
            String c = esc.group(1) != null ? String.valueOf((char) Integer.parseInt(esc.group(1), 16)) : esc.group(2);
            esc.appendReplacement(out, Matcher.quoteReplacement(c));
        }
        return esc.appendTail(out).toString();
    }

    /** The uploaded "data" field: Base64 (line-wrapped or not) of UTF-8 JSON. */
    private static String uploaded(Map<String, String> q) {
        String data = q.get("data");
        return data == null ? "" : new String(Base64.getMimeDecoder().decode(data), UTF_8);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            // WeatherUrls.fortuneUrl sends "fortune?&c=...": an empty pair.
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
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

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v instanceof Map<?, ?> m) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof List<?> l) {
            sb.append('[');
            for (int i = 0; i < l.size(); i++) {
                if (i > 0) sb.append(',');
                write(sb, l.get(i));
            }
            sb.append(']');
        } else if (v instanceof Raw r) {
            sb.append(r.json());
        } else if (v instanceof String s) {
            sb.append('"');
            for (char ch : s.toCharArray()) {
                if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                else sb.append(ch);
            }
            sb.append('"');
        } else {
            sb.append(v);
        }
    }
}
