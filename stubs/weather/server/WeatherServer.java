// Stand-in for the weather web API: a small HTTP server on 127.0.0.1 that serves the app's six GET
// paths (those of app.weather.api.WeatherApi) from the data file cities.csv next to this class.
// Every answer is built for the asked city from its row and the current time; an unknown key
// answers 404. It needs no api key (the apikey parameter is ignored).
package weather.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.DoubleUnaryOperator;

/**
 * A row's figures are the city's current conditions. The hourly and daily entries vary them by a
 * fixed rule: temperature and feels-like swing 3 degrees either way over the day (highest at
 * 15:00, lowest at 03:00 local time), shifted so that the current time keeps the row's figure;
 * humidity moves against that swing twice as far and wind with it. Forecast day d adds
 * TREND[d] degrees and 10 * TREND[d] points of precipitation probability, and turns the wind
 * 15 * d degrees. Sunrise and sunset follow from latitude, longitude and the day of the year; the
 * hourly UV index follows the sun up to the row's figure. Night entries take the night twin of
 * the row's icon. Dates are in the city's time zone, epoch times in seconds.
 */
public final class WeatherServer {

    /**
     * Forecast day d (0 to 4) adds TREND[d] degrees to its temperatures and 10 * TREND[d] points
     * to its precipitation probability; day 3, for example, runs 2 degrees warmer and 20 points
     * wetter. The five entries match the five-day loop in daily(), so a sixth day would index past
     * the array.
     */
    private static final int[] TREND = {0, 1, -1, 2, -2};
    /**
     * Sixteen points 22.5 degrees apart, starting at north and turning clockwise; direction()
     * picks one by rounding degrees / 22.5.
     */
    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    /**
     * The lowercase xxx pattern always writes the offset with a colon, for example +02:00, and
     * writes +00:00 rather than Z for UTC.
     */
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx", Locale.US);
    /**
     * serializeNulls keeps the members that are set to null, such as PrecipitationType with no
     * precipitation, NextOffsetChange and EndDate, in the JSON as null; otherwise Gson would drop
     * them.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The API's measures: metric unit and type, imperial unit and type, conversion, imperial decimals. */
    private enum Kind {
        /**
         * With 20 C, the imperial value is 20 * 9 / 5 + 32 = 68 F, shown with one decimal.
         */
        TEMPERATURE("C", 17, "F", 18, c -> c * 9 / 5 + 32, 1),
        /**
         * 16.09 km/h becomes 16.09 / 1.609344, about 10.0 mi/h.
         */
        SPEED("km/h", 7, "mi/h", 9, v -> v / 1.609344, 1),
        DISTANCE("km", 6, "mi", 2, v -> v / 1.609344, 1),
        /**
         * Zero imperial decimals, so a 12000 m ceiling becomes 39370.08 ft and is shown as
         * 39370.0.
         */
        HEIGHT("m", 5, "ft", 0, v -> v * 3.28084, 0),
        /**
         * 1013 mb becomes 29.91389 and is rounded to 29.91 inHg.
         */
        PRESSURE("mb", 14, "inHg", 12, v -> v * 0.02953, 2),
        LIQUID("mm", 3, "in", 1, v -> v / 25.4, 2),
        /**
         * The figure is converted as centimetres, divided by 2.54, whatever value the caller
         * passes.
         */
        SNOW("cm", 4, "in", 1, v -> v / 2.54, 2);

        final String metricUnit;
        final int metricType;
        final String imperialUnit;
        final int imperialType;
        final DoubleUnaryOperator toImperial;
        final int imperialDecimals;

        Kind(String metricUnit, int metricType, String imperialUnit, int imperialType,
             DoubleUnaryOperator toImperial, int imperialDecimals) {
            this.metricUnit = metricUnit;
            this.metricType = metricType;
            this.imperialUnit = imperialUnit;
            this.imperialType = imperialType;
            this.toImperial = toImperial;
            this.imperialDecimals = imperialDecimals;
        }
    }

    /** One row of cities.csv. */
    private static final class City {
        final String key, name, countryId, country, condition;
        final ZoneId zone;
        final double latitude, longitude, temperature, feelsLike, humidity, wind, windDeg, pressure,
                visibility, precip, precipProbability, cloudCover;
        final int uvIndex, icon;

        /**
         * Every column is read by name, so the header must name each one. A missing column reaches
         * Double.parseDouble as null and throws, and an empty cell throws NumberFormatException,
         * so one bad row stops start().
         */
        City(Map<String, String> row) {
            key = row.get("key");
            name = row.get("name");
            countryId = row.get("country_id");
            country = row.get("country");
            // A region id taken from the row; its zone rules drive the local times, the
            // daylight-saving flag and the next offset change.
            zone = ZoneId.of(row.get("time_zone"));
            latitude = number(row, "latitude");
            longitude = number(row, "longitude");
            temperature = number(row, "temperature_c");
            feelsLike = number(row, "feels_like_c");
            humidity = number(row, "humidity_pct");
            wind = number(row, "wind_kmh");
            windDeg = number(row, "wind_deg");
            pressure = number(row, "pressure_mb");
            visibility = number(row, "visibility_km");
            // The cast truncates, so a cell of 5.7 gives a UV index of 5; icon below is read the
            // same way.
            uvIndex = (int) number(row, "uv_index");
            cloudCover = number(row, "cloud_cover_pct");
            precip = number(row, "precip_mm");
            precipProbability = number(row, "precip_probability_pct");
            icon = (int) number(row, "icon");
            condition = row.get("condition");
        }

        private static double number(Map<String, String> row, String column) {
            return Double.parseDouble(row.get(column));
        }
    }

    /**
     * Holds the rows read once in start() and not changed afterwards. Handler threads on the
     * executor only read it.
     */
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, City> cities;

    private WeatherServer(HttpServer server, ExecutorService executor, Map<String, City> cities) {
        this.server = server;
        this.executor = executor;
        this.cities = cities;
    }

    /** Starts the server on 127.0.0.1 at the port (0: any free port). */
    public static WeatherServer start(int port) {
        // The data file is read before any socket is bound, so a missing or malformed cities.csv
        // fails start() without leaving a server running.
        try {
            Map<String, City> cities = readCities();
            // Binds to the loopback address only. A backlog of 0 leaves the queue length to the
            // system default.
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            // The threads are daemon threads, so they alone do not keep the JVM alive.
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "weather-server");
                thread.setDaemon(true);
                return thread;
            });
            WeatherServer weatherServer = new WeatherServer(server, executor, cities);
            // One context on the root makes every path reach handle(), which does its own routing
            // through answer().
            server.createContext("/", weatherServer::handle);
            // The executor must be set before start() for HttpServer to use it.
            server.setExecutor(executor);
            server.start();
            return weatherServer;
        } catch (IOException e) {
            // An IOException here, for example a port already in use, becomes unchecked, so
            // callers need no try block.
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL, e.g. http://127.0.0.1:8080 (the value for ApiFactory.baseUrl). */
    public String url() {
        // The port is read back from the bound address, so after start(0) this reports the port
        // the system actually chose.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 stops without waiting for exchanges in progress. shutdownNow() then
        // interrupts any handler threads still running.
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        // The port comes from the first argument, or 8080 without one; an argument that is not a
        // number throws NumberFormatException.
        WeatherServer weatherServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(weatherServer.url());
    }

    private static Map<String, City> readCities() throws IOException {
        // A LinkedHashMap keeps file order, which decides autocomplete order within each group and
        // which city nearest() keeps on a tie. A duplicate key replaces the earlier row but keeps
        // that row's position.
        Map<String, City> cities = new LinkedHashMap<>();
        try (InputStream in = WeatherServer.class.getResourceAsStream("cities.csv")) {
            if (in == null) {
                throw new IOException("cities.csv is not on the class path");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String[] header = null;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Blank lines and lines starting with # are skipped everywhere, even before the
                // header.
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // The limit -1 keeps trailing empty cells. There is no quoting, so a cell cannot
                // contain a comma, and a row with fewer cells than the header throws
                // ArrayIndexOutOfBoundsException; extra cells are ignored.
                String[] cells = line.split(",", -1);
                // The first line that is not skipped is the header; its cells name the columns of
                // every later row.
                if (header == null) {
                    header = cells;
                    continue;
                }
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < header.length; i++) {
                    row.put(header[i].trim(), cells[i].trim());
                }
                City city = new City(row);
                cities.put(city.key, city);
            }
        }
        return cities;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        // Routes through answer() and maps outcomes to status codes: a null answer gives 404,
        // IllegalArgumentException (including NumberFormatException from a bad number in q) gives
        // 400, and any other RuntimeException gives 500. Each error body carries a code, the
        // message and the path.
        String path = exchange.getRequestURI().getPath();
        try {
            // Only GET is answered; HEAD, POST and other methods get 405 with a JSON error.
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error("MethodNotAllowed", "Only GET is served", path));
                return;
            }
            JsonElement body = answer(path, query(exchange.getRequestURI().getRawQuery()));
            if (body == null) {
                send(exchange, 404, error("NotFound", "No city or path matches " + path, path));
            } else {
                send(exchange, 200, body);
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, error("BadRequest", e.getMessage(), path));
        } catch (RuntimeException e) {
            send(exchange, 500, error("ServiceError", String.valueOf(e), path));
        } finally {
            // The exchange is closed on every path, including after a 500, so no connection stays
            // open.
            exchange.close();
        }
    }

    /**
     * Returns null for an unknown path or city key. The two fixed location paths are tested first
     * because they also begin with /locations/v1/: the prefix loop would otherwise treat
     * cities/geoposition/search as a key and answer 404.
     */
    private JsonElement answer(String path, Map<String, String> query) {
        if (path.equals("/locations/v1/cities/geoposition/search")) {
            // An empty city table makes nearest() return null, and location() then throws, giving
            // a 500.
            return location(nearest(query.get("q")));
        }
        if (path.equals("/locations/v1/cities/autocomplete")) {
            return autocomplete(query.get("q"));
        }
        // Boolean.parseBoolean is true only for "true" in any letter case, so a missing or other
        // value selects imperial units. Only the hourly and daily answers use this; current
        // conditions always carry both unit systems.
        boolean metric = Boolean.parseBoolean(query.get("metric"));
        // The array order is the switch index below: 0 location, 1 current conditions, 2 hourly, 3
        // daily.
        String[] prefixes = {"/locations/v1/", "/currentconditions/v1/", "/forecasts/v1/hourly/24hour/",
                "/forecasts/v1/daily/5day/"};
        for (int i = 0; i < prefixes.length; i++) {
            if (!path.startsWith(prefixes[i])) {
                continue;
            }
            // The rest of the path after the prefix must equal a key exactly. For example,
            // /currentconditions/v1/abc looks up abc, while a trailing slash or an extra segment
            // finds no city and gives 404.
            City city = cities.get(path.substring(prefixes[i].length()));
            if (city == null) {
                return null;
            }
            // Taken in the city's zone, so hours, dates and day or night are all local to the
            // city.
            ZonedDateTime now = ZonedDateTime.now(city.zone);
            switch (i) {
                case 0:
                    return location(city);
                case 1:
                    return currentConditions(city, now);
                case 2:
                    return hourly(city, now, metric);
                default:
                    return daily(city, now, metric);
            }
        }
        return null;
    }

    /**
     * Splits on & and then at the first =. A name without = gets an empty value, a repeated name
     * keeps its last value, and URLDecoder turns + into a space.
     */
    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /**
     * The body is encoded first so that Content-Length can be the exact byte count;
     * sendResponseHeaders must come before the body is written.
     */
    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String code, String message, String path) {
        JsonObject error = new JsonObject();
        error.addProperty("Code", code);
        error.addProperty("Message", message);
        error.addProperty("Reference", path);
        return error;
    }

    // ---- locations ----

    private City nearest(String q) {
        // q must be exactly latitude,longitude, for example 52.5,13.4. Anything else gives 400,
        // and a part that is not a number fails parseDouble with a 400 as well.
        String[] parts = q == null ? new String[0] : q.split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException("q must be latitude,longitude");
        }
        double lat = Math.toRadians(Double.parseDouble(parts[0].trim()));
        double lon = Math.toRadians(Double.parseDouble(parts[1].trim()));
        City nearest = null;
        double best = Double.MAX_VALUE;
        for (City city : cities.values()) {
            double cityLat = Math.toRadians(city.latitude);
            // a is the haversine term. Distance grows steadily with a, so comparing a alone ranks
            // the cities without the square root or arcsine. The strict < keeps the first city in
            // file order on a tie.
            double a = Math.pow(Math.sin((cityLat - lat) / 2), 2)
                    + Math.cos(lat) * Math.cos(cityLat) * Math.pow(Math.sin((Math.toRadians(city.longitude) - lon) / 2), 2);
            if (a < best) {
                best = a;
                nearest = city;
            }
        }
        return nearest;
    }

    /** Cities whose name starts with the query first, then those that contain it; case-insensitive; none for a blank query. */
    private JsonArray autocomplete(String q) {
        // With a needle of "ber", Berlin goes to starts and Aberdeen to contains. A blank needle
        // loops over an empty list and returns an empty array.
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<City> starts = new ArrayList<>();
        List<City> contains = new ArrayList<>();
        for (City city : needle.isEmpty() ? new ArrayList<City>() : cities.values()) {
            String name = city.name.toLowerCase(Locale.ROOT);
            if (name.startsWith(needle)) {
                starts.add(city);
            } else if (name.contains(needle)) {
                contains.add(city);
            }
        }
        // Prefix matches come ahead of substring matches, and each group keeps file order.
        starts.addAll(contains);
        JsonArray array = new JsonArray();
        for (City city : starts) {
            JsonObject entry = new JsonObject();
            entry.addProperty("Version", 1);
            entry.addProperty("Key", city.key);
            entry.addProperty("Type", "City");
            entry.addProperty("Rank", 10);
            entry.addProperty("LocalizedName", city.name);
            entry.add("Country", country(city, false));
            array.add(entry);
        }
        return array;
    }

    private static JsonObject location(City city) {
        ZonedDateTime now = ZonedDateTime.now(city.zone);
        // The daylight-saving flag selects the short zone name below and is reported as
        // IsDaylightSaving.
        boolean daylightSaving = city.zone.getRules().isDaylightSavings(now.toInstant());
        // null for zones whose rules have no further transition; serializeNulls then writes
        // NextOffsetChange as null.
        ZoneOffsetTransition next = city.zone.getRules().nextTransition(now.toInstant());
        JsonObject timeZone = new JsonObject();
        timeZone.addProperty("Code", TimeZone.getTimeZone(city.zone).getDisplayName(daylightSaving, TimeZone.SHORT, Locale.US));
        timeZone.addProperty("Name", city.zone.getId());
        // Offset in hours, possibly fractional: an offset of 19800 seconds gives 5.5.
        timeZone.addProperty("GmtOffset", now.getOffset().getTotalSeconds() / 3600.0);
        timeZone.addProperty("IsDaylightSaving", daylightSaving);
        timeZone.addProperty("NextOffsetChange", next == null ? null : next.getInstant().toString());
        JsonObject geo = new JsonObject();
        geo.addProperty("Latitude", city.latitude);
        geo.addProperty("Longitude", city.longitude);

        JsonObject location = new JsonObject();
        location.addProperty("Version", 1);
        location.addProperty("Key", city.key);
        location.addProperty("Type", "City");
        location.addProperty("Rank", 10);
        location.addProperty("LocalizedName", city.name);
        location.addProperty("EnglishName", city.name);
        location.add("Country", country(city, true));
        location.add("TimeZone", timeZone);
        location.add("GeoPosition", geo);
        location.addProperty("IsAlias", false);
        return location;
    }

    /**
     * Autocomplete entries pass false and so omit EnglishName; full locations include it.
     */
    private static JsonObject country(City city, boolean english) {
        JsonObject country = new JsonObject();
        country.addProperty("ID", city.countryId);
        country.addProperty("LocalizedName", city.country);
        if (english) {
            country.addProperty("EnglishName", city.country);
        }
        return country;
    }

    // ---- current conditions ----

    private static JsonArray currentConditions(City city, ZonedDateTime now) {
        // The observation time is cut to the minute and is used for the timestamp, the epoch time
        // and the day or night test.
        ZonedDateTime observed = now.truncatedTo(ChronoUnit.MINUTES);
        boolean day = isDay(city, observed);
        double dewPoint = dewPoint(city.temperature, city.humidity);
        JsonObject c = new JsonObject();
        c.addProperty("LocalObservationDateTime", ISO.format(observed));
        c.addProperty("EpochTime", observed.toEpochSecond());
        c.addProperty("WeatherText", city.condition);
        // The day test uses the sunrise and sunset that sun() computes for the local date; at
        // night the row's icon is swapped for its night twin.
        c.addProperty("WeatherIcon", day ? city.icon : nightIcon(city.icon));
        c.addProperty("HasPrecipitation", city.precip > 0);
        // No precipitation gives null here, which stays in the JSON as null.
        c.addProperty("PrecipitationType", city.precip > 0 ? precipitationType(city.temperature) : null);
        c.addProperty("IsDayTime", day);
        c.add("Temperature", both(Kind.TEMPERATURE, city.temperature));
        c.add("RealFeelTemperature", both(Kind.TEMPERATURE, city.feelsLike));
        c.add("RealFeelTemperatureShade", both(Kind.TEMPERATURE, city.feelsLike));
        c.addProperty("RelativeHumidity", (int) Math.round(city.humidity));
        c.addProperty("IndoorRelativeHumidity", (int) Math.round(city.humidity));
        c.add("DewPoint", both(Kind.TEMPERATURE, dewPoint));
        JsonObject wind = new JsonObject();
        wind.add("Direction", direction(city.windDeg));
        wind.add("Speed", both(Kind.SPEED, city.wind));
        c.add("Wind", wind);
        JsonObject gust = new JsonObject();
        // The gust is always 1.5 times the row's wind.
        gust.add("Speed", both(Kind.SPEED, city.wind * 1.5));
        c.add("WindGust", gust);
        c.addProperty("UVIndex", city.uvIndex);
        c.addProperty("UVIndexText", uvText(city.uvIndex));
        c.add("Visibility", both(Kind.DISTANCE, city.visibility));
        // "F" is written below 5 km visibility, and an empty string otherwise.
        c.addProperty("ObstructionsToVisibility", city.visibility < 5 ? "F" : "");
        c.addProperty("CloudCover", (int) Math.round(city.cloudCover));
        c.add("Ceiling", both(Kind.HEIGHT, ceiling(city.cloudCover)));
        c.add("Pressure", both(Kind.PRESSURE, city.pressure));
        JsonObject tendency = new JsonObject();
        tendency.addProperty("LocalizedText", "Steady");
        tendency.addProperty("Code", "S");
        c.add("PressureTendency", tendency);
        JsonObject departure = new JsonObject();
        departure.add("Metric", degrees(0, true));
        departure.add("Imperial", degrees(0, false));
        c.add("Past24HourTemperatureDeparture", departure);
        c.add("ApparentTemperature", both(Kind.TEMPERATURE, city.feelsLike));
        // Wind chill takes the lower of the air and feels-like temperatures.
        c.add("WindChillTemperature", both(Kind.TEMPERATURE, Math.min(city.temperature, city.feelsLike)));
        // Wet bulb is approximated as the mean of the air temperature and the dew point.
        c.add("WetBulbTemperature", both(Kind.TEMPERATURE, (city.temperature + dewPoint) / 2));
        c.add("Precip1hr", both(Kind.LIQUID, city.precip));
        // The last hour's amount, then the probability's share of each earlier hour.
        JsonObject summary = new JsonObject();
        summary.add("Precipitation", both(Kind.LIQUID, city.precip));
        summary.add("PastHour", both(Kind.LIQUID, city.precip));
        // With 2 mm and 50 percent probability, Past3Hours is 2 * (1 + 2 * 0.5) = 4 mm and
        // Past24Hours is 2 * (1 + 23 * 0.5) = 25 mm.
        for (int hours : new int[]{3, 6, 9, 12, 18, 24}) {
            summary.add("Past" + hours + "Hours",
                    both(Kind.LIQUID, city.precip * (1 + (hours - 1) * city.precipProbability / 100)));
        }
        c.add("PrecipitationSummary", summary);
        JsonObject temperatures = new JsonObject();
        temperatures.add("Past6HourRange", pastRange(city, now, 6));
        temperatures.add("Past12HourRange", pastRange(city, now, 12));
        temperatures.add("Past24HourRange", pastRange(city, now, 24));
        c.add("TemperatureSummary", temperatures);
        // The answer is a one-element array holding the conditions object.
        JsonArray array = new JsonArray();
        array.add(c);
        return array;
    }

    /**
     * Samples hours + 1 whole hours, from now back to now minus the given hours, on the instant
     * timeline. Each sample is shifted by the swing difference, so the sample at now gives exactly
     * the row's temperature. At 15:00 with hours = 6, the samples run 15:00 to 09:00 with swings
     * of 3 down to 0, so the range is temperature - 3 to temperature.
     */
    private static JsonObject pastRange(City city, ZonedDateTime now, int hours) {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (int i = 0; i <= hours; i++) {
            double t = city.temperature + swing(now.minusHours(i)) - swing(now);
            min = Math.min(min, t);
            max = Math.max(max, t);
        }
        JsonObject range = new JsonObject();
        range.add("Minimum", both(Kind.TEMPERATURE, min));
        range.add("Maximum", both(Kind.TEMPERATURE, max));
        return range;
    }

    // ---- hourly ----

    private static JsonArray hourly(City city, ZonedDateTime now, boolean metric) {
        JsonArray array = new JsonArray();
        // Starts at the next full hour: at 10:40 the entries run from 11:00 to 10:00 the next day.
        ZonedDateTime first = now.truncatedTo(ChronoUnit.HOURS).plusHours(1);
        for (int i = 0; i < 24; i++) {
            ZonedDateTime time = first.plusHours(i);
            // At 15:00 now (swing 3), the 03:00 entry (swing -3) has an offset of -6. A row with
            // 20 C, 60 percent and 10 km/h then gives 14 C, 72 percent humidity and 4 km/h wind.
            // Humidity is clamped to 0 to 100, and wind never goes below 0.
            double offset = swing(time) - swing(now);
            double temperature = city.temperature + offset;
            double humidity = clamp(city.humidity - 2 * offset, 0, 100);
            double dewPoint = dewPoint(temperature, humidity);
            double wind = Math.max(0, city.wind + offset);
            boolean day = isDay(city, time);
            // The hourly amount is the same in every hour. 2 mm at 50 percent gives 1 mm, which
            // the intensity rule below rates Moderate (0.5 up to 2 mm).
            double liquid = city.precip * city.precipProbability / 100;
            // Snow at or below 1 C, the same threshold that precipitationType() uses, so the rain
            // and snow fields agree with the type.
            boolean snow = temperature <= 1;
            int probability = (int) Math.round(city.precipProbability);

            JsonObject h = new JsonObject();
            h.addProperty("DateTime", ISO.format(time));
            h.addProperty("EpochDateTime", time.toEpochSecond());
            h.addProperty("WeatherIcon", day ? city.icon : nightIcon(city.icon));
            h.addProperty("IconPhrase", city.condition);
            h.addProperty("HasPrecipitation", liquid > 0);
            // PrecipitationType and PrecipitationIntensity are left out, not set to null, when
            // there is no precipitation.
            if (liquid > 0) {
                h.addProperty("PrecipitationType", precipitationType(temperature));
                h.addProperty("PrecipitationIntensity", liquid >= 2 ? "Heavy" : liquid >= 0.5 ? "Moderate" : "Light");
            }
            h.addProperty("IsDaylight", day);
            h.add("Temperature", one(Kind.TEMPERATURE, temperature, metric));
            h.add("RealFeelTemperature", one(Kind.TEMPERATURE, city.feelsLike + offset, metric));
            h.add("WetBulbTemperature", one(Kind.TEMPERATURE, (temperature + dewPoint) / 2, metric));
            h.add("DewPoint", one(Kind.TEMPERATURE, dewPoint, metric));
            JsonObject windObject = new JsonObject();
            windObject.add("Speed", one(Kind.SPEED, wind, metric));
            windObject.add("Direction", direction(city.windDeg));
            h.add("Wind", windObject);
            JsonObject gust = new JsonObject();
            gust.add("Speed", one(Kind.SPEED, wind * 1.5, metric));
            h.add("WindGust", gust);
            h.addProperty("RelativeHumidity", (int) Math.round(humidity));
            h.addProperty("IndoorRelativeHumidity", (int) Math.round(humidity));
            h.add("Visibility", one(Kind.DISTANCE, city.visibility, metric));
            h.add("Ceiling", one(Kind.HEIGHT, ceiling(city.cloudCover), metric));
            int uv = uvAt(city, time);
            h.addProperty("UVIndex", uv);
            h.addProperty("UVIndexText", uvText(uv));
            h.addProperty("PrecipitationProbability", probability);
            // Thunder is judged from the row's day icon for every hour, whatever the hour's night
            // icon.
            h.addProperty("ThunderstormProbability", isThunder(city.icon) ? probability : 0);
            h.addProperty("RainProbability", snow ? 0 : probability);
            h.addProperty("SnowProbability", snow ? probability : 0);
            h.addProperty("IceProbability", 0);
            h.add("TotalLiquid", one(Kind.LIQUID, liquid, metric));
            h.add("Rain", one(Kind.LIQUID, snow ? 0 : liquid, metric));
            h.add("Snow", one(Kind.SNOW, snow ? liquid : 0, metric));
            h.add("Ice", one(Kind.LIQUID, 0, metric));
            h.addProperty("CloudCover", (int) Math.round(city.cloudCover));
            array.add(h);
        }
        return array;
    }

    // ---- daily ----

    private static JsonObject daily(City city, ZonedDateTime now, boolean metric) {
        LocalDate today = now.toLocalDate();
        JsonArray days = new JsonArray();
        for (int d = 0; d < 5; d++) {
            LocalDate date = today.plusDays(d);
            ZonedDateTime[] sun = sun(city, date);
            // The row's temperature is taken as the current value, so subtracting swing(now) gives
            // the day's mean, which max and min place 3 degrees either side. At 09:00 (swing 0)
            // with 20 C, day 1 has shift 1, a maximum of 24 and a minimum of 18.
            double shift = TREND[d] - swing(now);
            double max = city.temperature + shift + 3;
            double min = city.temperature + shift - 3;
            // Day 2 with 60 percent gives 60 - 10 = 50; the result is kept within 0 to 100.
            double probability = clamp(city.precipProbability + 10 * TREND[d], 0, 100);
            double wind = Math.max(0, city.wind + TREND[d]);
            // The modulo wraps the turn: 350 degrees on day 1 becomes 365 % 360 = 5.
            double windDeg = (city.windDeg + 15 * d) % 360;
            // Each day's Date is 07:00 local time on that date; the headline uses the same hour
            // for today.
            ZonedDateTime start = date.atTime(7, 0).atZone(city.zone);

            JsonObject entry = new JsonObject();
            entry.addProperty("Date", ISO.format(start));
            entry.addProperty("EpochDate", start.toEpochSecond());
            JsonObject sunObject = new JsonObject();
            sunObject.addProperty("Rise", ISO.format(sun[0]));
            sunObject.addProperty("EpochRise", sun[0].toEpochSecond());
            sunObject.addProperty("Set", ISO.format(sun[1]));
            sunObject.addProperty("EpochSet", sun[1].toEpochSecond());
            entry.add("Sun", sunObject);
            entry.add("Temperature", range(min, max, metric));
            entry.add("RealFeelTemperature", range(city.feelsLike + shift - 3, city.feelsLike + shift + 3, metric));
            // The shade maximum is 2 degrees above the shifted feels-like figure, one less than
            // the sun maximum; the minimum is the same.
            entry.add("RealFeelTemperatureShade", range(city.feelsLike + shift - 3, city.feelsLike + shift + 2, metric));
            double daylight = Duration.between(sun[0], sun[1]).getSeconds() / 3600.0;
            // Daylight is cut by cloud cover: 12 hours with 25 percent cloud gives 9.0.
            entry.addProperty("HoursOfSun", round(daylight * (1 - city.cloudCover / 100), 1));
            // Degree days against 18 C (65 F).
            double mean = (min + max) / 2;
            JsonObject degreeDays = new JsonObject();
            // A mean of 21 C gives Heating 0 and Cooling 3, which is 3 C in metric and 5.4 F in
            // imperial, since degrees() converts a difference.
            degreeDays.add("Heating", degrees(Math.round(Math.max(0, 18 - mean)), metric));
            degreeDays.add("Cooling", degrees(Math.round(Math.max(0, mean - 18)), metric));
            entry.add("DegreeDaySummary", degreeDays);
            JsonObject uv = new JsonObject();
            uv.addProperty("Name", "UVIndex");
            uv.addProperty("Value", city.uvIndex);
            uv.addProperty("Category", uvText(city.uvIndex));
            uv.addProperty("CategoryValue", uvCategory(city.uvIndex));
            JsonArray airAndPollen = new JsonArray();
            airAndPollen.add(uv);
            entry.add("AirAndPollen", airAndPollen);
            // The day half gets the high and the row's icon; the night half gets the low, the
            // night twin and 80 percent of the wind.
            entry.add("Day", dayPart(city, city.icon, max, probability, wind, windDeg, metric));
            entry.add("Night", dayPart(city, nightIcon(city.icon), min, probability, wind * 0.8, windDeg, metric));
            JsonArray sources = new JsonArray();
            sources.add("stand-in");
            entry.add("Sources", sources);
            days.add(entry);
        }

        ZonedDateTime effective = today.atTime(7, 0).atZone(city.zone);
        JsonObject headline = new JsonObject();
        headline.addProperty("EffectiveDate", ISO.format(effective));
        headline.addProperty("EffectiveEpochDate", effective.toEpochSecond());
        headline.addProperty("Severity", 4);
        headline.addProperty("Text", city.condition + " today");
        headline.addProperty("Category", city.condition.toLowerCase(Locale.ROOT));
        // Written as explicit JSON null, which serializeNulls keeps.
        headline.add("EndDate", JsonNull.INSTANCE);
        headline.add("EndEpochDate", JsonNull.INSTANCE);

        JsonObject forecast = new JsonObject();
        forecast.add("Headline", headline);
        forecast.add("DailyForecasts", days);
        return forecast;
    }

    /** One half of a forecast day; temperature is the half's high (day) or low (night). */
    private static JsonObject dayPart(City city, int icon, double temperature, double probability, double wind,
                                      double windDeg, boolean metric) {
        // Rain or snow is judged from the half's high or low, not from a mean.
        boolean snow = temperature <= 1;
        // Rainy hours are the probability's share of 12, to one decimal: 50 percent gives 6.0
        // hours. A 2 mm row then gives 12 mm, which the rule below rates Heavy (10 mm or more).
        double hours = round(12 * probability / 100, 1);
        double liquid = city.precip * hours;
        int chance = (int) Math.round(probability);
        JsonObject part = new JsonObject();
        part.addProperty("Icon", icon);
        part.addProperty("IconPhrase", city.condition);
        part.addProperty("HasPrecipitation", liquid > 0);
        if (liquid > 0) {
            part.addProperty("PrecipitationType", precipitationType(temperature));
            part.addProperty("PrecipitationIntensity", liquid >= 10 ? "Heavy" : liquid >= 2 ? "Moderate" : "Light");
        }
        part.addProperty("ShortPhrase", city.condition);
        part.addProperty("LongPhrase", city.condition + "; chance of precipitation " + chance + "%");
        part.addProperty("PrecipitationProbability", chance);
        // Thunder is judged from the row's day icon for both halves, though the night half shows
        // the night icon.
        part.addProperty("ThunderstormProbability", isThunder(city.icon) ? chance : 0);
        part.addProperty("RainProbability", snow ? 0 : chance);
        part.addProperty("SnowProbability", snow ? chance : 0);
        part.addProperty("IceProbability", 0);
        JsonObject windObject = new JsonObject();
        windObject.add("Speed", one(Kind.SPEED, wind, metric));
        windObject.add("Direction", direction(windDeg));
        part.add("Wind", windObject);
        JsonObject gust = new JsonObject();
        gust.add("Speed", one(Kind.SPEED, wind * 1.5, metric));
        gust.add("Direction", direction(windDeg));
        part.add("WindGust", gust);
        part.add("TotalLiquid", one(Kind.LIQUID, liquid, metric));
        part.add("Rain", one(Kind.LIQUID, snow ? 0 : liquid, metric));
        part.add("Snow", one(Kind.SNOW, snow ? liquid : 0, metric));
        part.add("Ice", one(Kind.LIQUID, 0, metric));
        part.addProperty("HoursOfPrecipitation", liquid > 0 ? hours : 0);
        part.addProperty("HoursOfRain", liquid > 0 && !snow ? hours : 0);
        part.addProperty("HoursOfSnow", liquid > 0 && snow ? hours : 0);
        part.addProperty("HoursOfIce", 0);
        part.addProperty("CloudCover", (int) Math.round(city.cloudCover));
        return part;
    }

    private static JsonObject range(double min, double max, boolean metric) {
        JsonObject range = new JsonObject();
        range.add("Minimum", one(Kind.TEMPERATURE, min, metric));
        range.add("Maximum", one(Kind.TEMPERATURE, max, metric));
        return range;
    }

    /** A temperature difference (degree days, departures): C in metric, F (x 1.8) in imperial. */
    private static JsonObject degrees(double celsiusDegrees, boolean metric) {
        // Only scaled by 1.8, with no +32, because the value is a difference: 5 C becomes 9.0 F.
        return measure(round(metric ? celsiusDegrees : celsiusDegrees * 1.8, 1),
                metric ? "C" : "F", metric ? Kind.TEMPERATURE.metricType : Kind.TEMPERATURE.imperialType);
    }

    // ---- measures ----

    /** {"Value", "Unit", "UnitType"} in metric or imperial units; value is the metric figure. */
    private static JsonObject one(Kind kind, double metricValue, boolean metric) {
        // Metric values are always rounded to one decimal; imperial values are converted first and
        // rounded to the Kind's decimals, so 20.04 C becomes 20.0 C or 68.1 F.
        return metric
                ? measure(round(metricValue, 1), kind.metricUnit, kind.metricType)
                : measure(round(kind.toImperial.applyAsDouble(metricValue), kind.imperialDecimals), kind.imperialUnit, kind.imperialType);
    }

    /** {"Metric": {...}, "Imperial": {...}}. */
    private static JsonObject both(Kind kind, double metricValue) {
        JsonObject pair = new JsonObject();
        pair.add("Metric", one(kind, metricValue, true));
        pair.add("Imperial", one(kind, metricValue, false));
        return pair;
    }

    private static JsonObject measure(double value, String unit, int unitType) {
        JsonObject measure = new JsonObject();
        measure.addProperty("Value", value);
        measure.addProperty("Unit", unit);
        measure.addProperty("UnitType", unitType);
        return measure;
    }

    private static JsonObject direction(double degrees) {
        // Rounding comes before the modulo, so 359.6 becomes 360 and then 0.
        int deg = (int) Math.round(degrees) % 360;
        // 100 degrees gives 4.44, rounded to 4, which is E. The % 16 handles values near north:
        // 350 gives 15.56, rounded to 16, which wraps to N.
        String name = COMPASS[(int) Math.round(deg / 22.5) % 16];
        JsonObject direction = new JsonObject();
        direction.addProperty("Degrees", deg);
        direction.addProperty("Localized", name);
        direction.addProperty("English", name);
        return direction;
    }

    // ---- rules ----

    /** The daily temperature swing at a time: +3 at 15:00, -3 at 03:00 local time. */
    private static double swing(ZonedDateTime time) {
        // Minutes count, so the curve is smooth: 09:00 and 21:00 give 0, and 15:30 gives slightly
        // less than 3.
        double hour = time.getHour() + time.getMinute() / 60.0;
        return 3 * Math.cos(2 * Math.PI * (hour - 15) / 24);
    }

    /** Sunrise and sunset of a day: solar declination by day of year, solar noon by longitude. */
    private static ZonedDateTime[] sun(City city, LocalDate date) {
        // Declination follows a cosine of the day of the year. Around day 172 the cosine is near
        // -1, giving about +23.44 degrees, and it gives about -23.44 near the turn of the year.
        double declination = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (date.getDayOfYear() + 10) / 365.0));
        // The clamp covers polar days and nights. At -1 the half day becomes 12 hours, so rise and
        // set fall 24 hours apart; at 1 it becomes 0, so rise equals set and isDay() and uvAt()
        // see no daylight.
        double cosHourAngle = clamp(-Math.tan(Math.toRadians(city.latitude)) * Math.tan(declination), -1, 1);
        // acos in degrees divided by 15 gives hours; at the equator tan(0) = 0 gives 90 degrees, a
        // half day of 6 hours.
        double halfDay = Math.toDegrees(Math.acos(cosHourAngle)) / 15 * 3600;
        // Solar noon is 12:00 UTC moved by longitude / 15 hours, so 15 degrees east gives 11:00
        // UTC. Both times are then cut to the minute in the city's zone.
        double noon = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond() + (12 - city.longitude / 15) * 3600;
        return new ZonedDateTime[]{
                Instant.ofEpochSecond(Math.round(noon - halfDay)).atZone(city.zone).truncatedTo(ChronoUnit.MINUTES),
                Instant.ofEpochSecond(Math.round(noon + halfDay)).atZone(city.zone).truncatedTo(ChronoUnit.MINUTES)};
    }

    private static boolean isDay(City city, ZonedDateTime time) {
        ZonedDateTime[] sun = sun(city, time.toLocalDate());
        // Sunrise counts as day and sunset as night. The sun times used are those of the time's
        // own local date.
        return !time.isBefore(sun[0]) && time.isBefore(sun[1]);
    }

    /** The row's UV index scaled by the sun's course over the day; 0 at night. */
    private static int uvAt(City city, ZonedDateTime time) {
        ZonedDateTime[] sun = sun(city, time.toLocalDate());
        // Rise and set are equal on a polar night, so this guard also returns 0 there before the
        // division below could divide by zero.
        if (time.isBefore(sun[0]) || !time.isBefore(sun[1])) {
            return 0;
        }
        // part runs from 0 at sunrise to just under 1 at sunset. The sine peaks at mid-daylight
        // with the row's UV index; with a UV of 8 at a quarter of the daylight, 8 * sin(pi / 4) =
        // 5.66, which rounds to 6.
        double part = (double) Duration.between(sun[0], time).getSeconds() / Duration.between(sun[0], sun[1]).getSeconds();
        return (int) Math.round(city.uvIndex * Math.sin(Math.PI * part));
    }

    /** The night icon for a day icon (icons without a twin serve both). */
    private static int nightIcon(int icon) {
        // Icons not listed here are returned unchanged; 20 and 21 share the night icon 43.
        switch (icon) {
            case 1: return 33;
            case 2: return 34;
            case 3: return 35;
            case 4: return 36;
            case 5: return 37;
            case 6: return 38;
            case 13: return 40;
            case 14: return 39;
            case 16: return 42;
            case 17: return 41;
            case 20:
            case 21: return 43;
            case 23: return 44;
            default: return icon;
        }
    }

    private static boolean isThunder(int icon) {
        // True for icons 15 to 17 and for their night twins 41 and 42 in nightIcon().
        return (icon >= 15 && icon <= 17) || icon == 41 || icon == 42;
    }

    private static String precipitationType(double temperature) {
        // The temperature is in C; 1 C itself counts as snow.
        return temperature <= 1 ? "Snow" : "Rain";
    }

    private static String uvText(int uv) {
        // Uses the same bands as uvCategory(): up to 2, 5, 7 and 10, then above 10.
        return uv <= 2 ? "Low" : uv <= 5 ? "Moderate" : uv <= 7 ? "High" : uv <= 10 ? "Very High" : "Extreme";
    }

    private static int uvCategory(int uv) {
        return uv <= 2 ? 1 : uv <= 5 ? 2 : uv <= 7 ? 3 : uv <= 10 ? 4 : 5;
    }

    /** Cloud base in metres: higher with fewer clouds. */
    private static double ceiling(double cloudCover) {
        // 0 percent cloud gives 12000 m and 100 percent gives 1000 m.
        return 12000 - 110 * cloudCover;
    }

    /** Dew point by the Magnus formula. */
    private static double dewPoint(double temperature, double humidity) {
        // Humidity is floored at 1 percent so the logarithm never sees 0. At 20 C and 50 percent,
        // gamma is -0.693 + 1.339 = 0.646, and the dew point is 243.12 * 0.646 / 16.974, about 9.3
        // C.
        double gamma = Math.log(Math.max(1, humidity) / 100) + 17.62 * temperature / (243.12 + temperature);
        return 243.12 * gamma / (17.62 - gamma);
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    private static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        // Math.round rounds halves upward: 29.91389 at two decimals gives 2991 / 100 = 29.91.
        return Math.round(value * scale) / scale;
    }
}
