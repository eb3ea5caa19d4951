// Stand-in for the SDK's backend server (the real one can't be had here): JDK HttpServer on loopback, data from data/.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves the endpoints the SDK calls: auth/code, configs, sdk-loader, programs (and the test loader), counters, cfr,
 * packages, respondents, event logs and the web survey page. Clients, programs with their trigger scripts and survey packages are read
 * from the data folder; respondents and event logs it receives are written to the store folder.
 */
public final class BackendServer {
    static final String API = "/mobilesurveysdk/api";
    static final String RUNTIME = "/dfruntime/";
    static final String EVENT_LOGS = "/mobilestudio/api/configs/eventlogs";
    static final String WEB_SURVEY = "/websurvey/";

    private final Gson gson = new Gson();
    private final Path data;
    private final Path store;
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private HttpServer http;
    /** Time used for token expiry and the counter windows (UTC). */
    public volatile Clock clock = Clock.systemUTC();
    public String url;

    private static final class Token {
        final String clientId;
        final Instant expiresAt;

        Token(String clientId, Instant expiresAt) {
            this.clientId = clientId;
            this.expiresAt = expiresAt;
        }
    }

    public BackendServer(Path data, Path store) {
        this.data = data;
        this.store = store;
    }

    /** Starts on a free loopback port and says where it listens. */
    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        System.out.println("Stand-in backend listening on " + url + " (data " + data + ", store " + store + ")");
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(Paths.get(args.length > 0 ? args[0] : "stubs/backend/data"),
                Paths.get(args.length > 1 ? args[1] : "target/backend-store")).start();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            if (method.equals("POST") && path.equals(API + "/auth/code")) {
                issueToken(ex);
            } else if (method.equals("GET") && path.equals(API + "/configs")) {
                JsonObject o = new JsonObject();
                o.addProperty("dfRuntimeUrl", url + RUNTIME);
                send(ex, 200, o);
            } else if (method.equals("GET") && path.equals(RUNTIME + "sdk-loader")) {
                JsonObject program = program(query.get("programKey"));
                if (program == null) { send(ex, 404, null); return; }
                JsonObject o = new JsonObject();
                o.addProperty("programUrl", url + RUNTIME + "programs/" + query.get("programKey"));
                o.add("programVersion", program.get("version"));
                send(ex, 200, o);
            } else if (method.equals("GET") && path.startsWith(RUNTIME + "programs/")) {
                sendProgram(ex, path.substring((RUNTIME + "programs/").length()));
            } else if (method.equals("GET") && path.equals(RUNTIME + "loader/test/program")) {
                sendProgram(ex, query.get("programKey"));
            } else if (method.equals("GET") && path.startsWith(RUNTIME + "counters/")) {
                sendCounters(ex, path.substring((RUNTIME + "counters/").length()));
            } else if (method.equals("GET") && path.equals(RUNTIME + "cfr")) {
                sendCfr(ex, ex.getRequestHeaders().getFirst("X-ClientId"), query.get("projectId"), query.get("contactId"));
            } else if (method.equals("GET") && path.startsWith(API + "/packages/")) {
                if (authorized(ex)) sendPackage(ex, path.substring((API + "/packages/").length()), query.get("clientVersion"));
            } else if (method.equals("POST") && path.startsWith(API + "/respondents/")) {
                if (authorized(ex)) receive(ex, "respondents/" + path.substring((API + "/respondents/").length()), 201);
            } else if (method.equals("GET") && path.startsWith(WEB_SURVEY)) {
                if (authorized(ex)) sendWebSurvey(ex, path.substring(WEB_SURVEY.length()));
            } else if (method.equals("POST") && path.equals(EVENT_LOGS)) {
                receive(ex, "eventlogs", 200);
            } else {
                send(ex, 404, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, null);
        }
    }

    // Token: client credentials against clients.json; the token lives tokenSeconds.
    private void issueToken(HttpExchange ex) throws IOException {
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        for (JsonElement e : JsonParser.parseString(read(data.resolve("clients.json"))).getAsJsonArray()) {
            JsonObject client = e.getAsJsonObject();
            if (client.get("clientId").getAsString().equals(text(body, "clientId"))
                    && client.get("clientSecret").getAsString().equals(text(body, "clientSecret"))) {
                int seconds = client.get("tokenSeconds").getAsInt();
                String token = UUID.randomUUID().toString();
                tokens.put(token, new Token(text(body, "clientId"), clock.instant().plusSeconds(seconds)));
                JsonObject o = new JsonObject();
                o.addProperty("tokenType", "Bearer");
                o.addProperty("accessToken", token);
                o.addProperty("expiresIn", seconds);
                send(ex, 200, o);
                return;
            }
        }
        send(ex, 401, null);
    }

    private boolean authorized(HttpExchange ex) throws IOException {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        Token token = header == null ? null : tokens.get(header.replaceFirst("^Bearer ", ""));
        if (token != null && clock.instant().isBefore(token.expiresAt)) return true;
        send(ex, 401, null);
        return false;
    }

    private void sendProgram(HttpExchange ex, String key) throws IOException {
        JsonObject program = program(key);
        if (program == null) { send(ex, 404, null); return; }
        JsonArray scenarios = new JsonArray();
        for (JsonElement e : program.getAsJsonArray("scenarios")) {
            JsonObject s = new JsonObject();
            s.add("id", e.getAsJsonObject().get("id"));
            s.addProperty("script", read(data.resolve("programs").resolve(key).resolve(text(e.getAsJsonObject(), "script"))));
            scenarios.add(s);
        }
        JsonObject o = new JsonObject();
        o.add("publishedVersion", program.get("version"));
        o.add("scenarios", scenarios);
        o.addProperty("countersUrl", url + RUNTIME + "counters/" + key);
        o.addProperty("cfrUrl", url + RUNTIME + "cfr");
        send(ex, 200, o);
    }

    // Counters: completed interviews per scenario in total and in the current ISO week, day and hour (UTC).
    private void sendCounters(HttpExchange ex, String key) throws IOException {
        JsonObject program = program(key);
        if (program == null) { send(ex, 404, null); return; }
        ZonedDateTime now = clock.instant().atZone(ZoneOffset.UTC);
        Instant hour = now.truncatedTo(ChronoUnit.HOURS).toInstant();
        Instant day = now.truncatedTo(ChronoUnit.DAYS).toInstant();
        Instant week = now.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toInstant();
        JsonArray counters = new JsonArray();
        for (JsonElement e : program.getAsJsonArray("scenarios")) {
            JsonObject scenario = e.getAsJsonObject();
            String surveyId = text(scenario, "surveyId");
            long total = 0, inWeek = 0, inDay = 0, inHour = 0;
            for (JsonObject r : respondents(surveyId)) {
                JsonObject context = r.getAsJsonObject("DigitalFeedbackContext");
                if (context != null && (!key.equals(text(context, "ProgramKey"))
                        || context.get("ScenarioId").getAsLong() != scenario.get("id").getAsLong())) continue;
                Instant at = Instant.parse(text(r, "receivedAt"));
                total++;
                if (!at.isBefore(week)) inWeek++;
                if (!at.isBefore(day)) inDay++;
                if (!at.isBefore(hour)) inHour++;
            }
            JsonObject c = new JsonObject();
            c.add("scenarioId", scenario.get("id"));
            c.addProperty("surveyId", surveyId);
            c.addProperty("completesTotal", total);
            c.addProperty("completesCurrentWeek", inWeek);
            c.addProperty("completesCurrentDay", inDay);
            c.addProperty("completesCurrentHour", inHour);
            counters.add(c);
        }
        send(ex, 200, counters);
    }

    // Contact-frequency check: "blocked" when the contact answered this project within the program's cfrDays, else "ok".
    private void sendCfr(HttpExchange ex, String programKey, String projectId, String contactId) throws IOException {
        JsonObject program = programKey == null ? null : program(programKey);
        if (program == null || projectId == null || contactId == null) { send(ex, 404, null); return; }
        Instant since = clock.instant().minus(Duration.ofDays(program.get("cfrDays").getAsLong()));
        boolean recent = false;
        for (JsonObject r : respondents(projectId)) {
            JsonObject values = r.getAsJsonObject("RespondentValues");
            recent |= values != null && contactId.equals(text(values, "contactId"))
                    && !Instant.parse(text(r, "receivedAt")).isBefore(since);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", recent ? "blocked" : "ok");
        send(ex, 200, o);
    }

    // Survey packages: surveys/<id>/ holds the package files, surveys/versions.json its version (1 when not listed); zipped
    // unless the client has that version already.
    private void sendPackage(HttpExchange ex, String surveyId, String clientVersion) throws IOException {
        Path folder = data.resolve("surveys").resolve(surveyId);
        if (surveyId.isEmpty() || !Files.isDirectory(folder)) { send(ex, 404, null); return; }
        JsonElement listed = JsonParser.parseString(read(data.resolve("surveys/versions.json"))).getAsJsonObject().get(surveyId);
        int latest = listed == null ? 1 : listed.getAsInt();
        if (clientVersion != null && Integer.parseInt(clientVersion) >= latest) { send(ex, 304, null); return; }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip); Stream<Path> files = Files.walk(folder)) {
            // Folders come before their files, as the client creates no missing parent folder.
            for (Path p : files.filter(p -> !p.equals(folder)).sorted().collect(Collectors.toList())) {
                String name = folder.relativize(p).toString().replace(File.separatorChar, '/');
                boolean dir = Files.isDirectory(p);
                out.putNextEntry(new ZipEntry(dir ? name + "/" : name));
                if (!dir) out.write(Files.readAllBytes(p));
                out.closeEntry();
            }
        }
        ex.getResponseHeaders().add("Content-Disposition",
                "attachment; filename=package_" + surveyId.replaceAll("[_.]", "") + "_v" + latest + ".zip");
        ex.sendResponseHeaders(200, zip.size());
        try (OutputStream out = ex.getResponseBody()) {
            zip.writeTo(out);
        }
    }

    // Web survey: a small web survey page for a known survey; its button ends the survey through the app's mobileBridge.
    private void sendWebSurvey(HttpExchange ex, String projectId) throws IOException {
        if (projectId.isEmpty() || !Files.isDirectory(data.resolve("surveys").resolve(projectId))) { send(ex, 404, null); return; }
        byte[] page = ("<!DOCTYPE html><html><head><title>" + projectId + "</title></head><body><h1>" + projectId + "</h1>"
                + "<button id=\"end\" onclick=\"mobileBridge.onSurveyEnd()\">Finish</button></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, page.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(page);
        }
    }

    // Respondent and event-log uploads: the received JSON is stored with the time it arrived.
    private void receive(HttpExchange ex, String folder, int status) throws IOException {
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        body.addProperty("receivedAt", clock.instant().toString());
        Path dir = store.resolve(folder);
        Files.createDirectories(dir);
        Files.write(dir.resolve(System.nanoTime() + ".json"), gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        send(ex, status, null);
    }

    /** Respondents received for a survey, oldest first. */
    public List<JsonObject> respondents(String surveyId) throws IOException {
        Path dir = store.resolve("respondents").resolve(surveyId);
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> files = Files.list(dir)) {
            return files.sorted().map(p -> JsonParser.parseString(read(p)).getAsJsonObject()).collect(Collectors.toList());
        }
    }

    private JsonObject program(String key) {
        Path file = data.resolve("programs").resolve(key == null ? "" : key).resolve("program.json");
        return key != null && Files.isRegularFile(file) ? JsonParser.parseString(read(file)).getAsJsonObject() : null;
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        if (body != null) ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String readBody(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String read(Path p) {
        try {
            return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
