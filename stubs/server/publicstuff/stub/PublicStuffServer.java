// Replaces the servers behind the app for tests and the start command: the PublicStuff legacy API
// (/api/2.1/…), the PublicStuff mobile API (/api/…), the ArcGIS geocoder (/arcgis/<client>/…) and Google Places
// autocomplete (/maps/api/place/autocomplete/json), on a free loopback port, over the in-memory Store.
package publicstuff.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static publicstuff.stub.Store.COMPLETED;

/**
 * In-process server: {@code PublicStuffServer s = PublicStuffServer.start(); s.pointApp(); … s.stop();}.
 * Legacy answers are {"response":{"status":{…},…}}, mobile answers {"status":{…},"response":…}; application errors
 * are HTTP 200 with status type "error", code 401 for ordinary failures and 403 for an unknown api_key.
 */
public class PublicStuffServer {
    public final Store store;
    private final HttpServer http;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** The server the app was last pointed at; the phone's geocoder (GeocoderStandIn) answers from its addresses. */
    static PublicStuffServer pointed;

    public static PublicStuffServer start() {
        return start(2);
    }

    /** Starts on 127.0.0.1 and a free port with {@code clients} seeded cities (1 = single-city app). */
    public static PublicStuffServer start(int clients) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            PublicStuffServer server = new PublicStuffServer(http, clients);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private PublicStuffServer(HttpServer http, int clients) {
        this.http = http;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store(base, clients);
        http.createContext("/", this::handle);
    }

    public String baseUrl() {
        return base;
    }

    /**
     * Sets the system properties the app's REST clients read their base URLs from, and drops the legacy client
     * an earlier run in this process built (it keeps its first base URL and application for the process's life).
     */
    public PublicStuffServer pointApp() {
        pointed = this;
        System.setProperty("publicstuff.legacy.url", base + "/api/2.1/");
        System.setProperty("publicstuff.mobile.url", base + "/api/");
        System.setProperty("publicstuff.places.url", base + "/maps/api/place/");
        try {
            Field legacy = bundle.android.network.legacy.services.utils.RestClient.class.getDeclaredField("mInstance");
            legacy.setAccessible(true);
            legacy.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- HTTP plumbing

    /** An ordinary application failure (code 401) or a refused api key (code 403). */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(401, message);
        }
    }

    /** One request: query and form parameters together, a JSON body, the multipart file, the caller. */
    static final class Call {
        final String method, path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        JsonObject json;
        String fileName, fileType;
        byte[] fileData;
        Store.User me;
        boolean badKey;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String get(String key, String otherwise) {
            List<String> v = params.get(key);
            return v == null ? otherwise : v.get(v.size() - 1);
        }

        String text(String key) {
            return get(key, "").trim();
        }

        Double number(String key) {
            String v = text(key);
            try {
                return v.isEmpty() ? null : Double.valueOf(v);
            } catch (NumberFormatException e) {
                throw new Fail("'" + v + "' is not a number (" + key + ")");
            }
        }

        int integer(String key) {
            Double d = number(key);
            return d == null ? 0 : d.intValue();
        }

        boolean flag(String key) {
            String v = text(key);
            return v.equals("1") || v.equalsIgnoreCase("true");
        }
    }

    record Raw(String type, byte[] data) {
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Call c = read(ex);
            Object out;
            synchronized (store) {
                String key = c.get("api_key", "");
                Integer userId = key.isEmpty() ? null : store.apiKeys.get(key);
                c.me = userId == null ? null : store.users.get(userId);
                c.badKey = !key.isEmpty() && c.me == null;
                String p = c.path;
                out = p.startsWith("/api/2.1/") ? legacy(c, p.substring(9))
                        : p.startsWith("/api/") ? mobile(c, p.substring(5))
                        : p.startsWith("/arcgis/") ? arcgis(c, p.substring(8).split("/"))
                        : p.equals("/maps/api/place/autocomplete/json") ? places(c)
                        : c.method.equals("GET") ? content(p.substring(1).split("/")) : null;
            }
            if (out == null) send(ex, 404, "text/plain", ("No " + c.method + " " + c.path).getBytes(UTF_8));
            else if (out instanceof Raw raw) send(ex, 200, raw.type(), raw.data());
            else send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static Call read(HttpExchange ex) throws IOException {
        Call c = new Call(ex.getRequestMethod(), ex.getRequestURI().getPath());
        parseForm(ex.getRequestURI().getRawQuery(), c.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, UTF_8), c.params);
        else if (type.startsWith("multipart/form-data")) readMultipart(c, type, body);
        else if (type.contains("json") && body.length > 0) {
            JsonElement json = new JsonParser().parse(new String(body, UTF_8));
            if (json.isJsonObject()) c.json = json.getAsJsonObject();
        }
        return c;
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Multipart bodies: the part named "uploadedfile" is the file, other parts are parameters. */
    private static void readMultipart(Call c, String type, byte[] body) {
        String boundary = "--" + find(type, "boundary=\"?([^\";]+)");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = find(head, "[; ]name=\"([^\"]*)\""), file = find(head, "filename=\"([^\"]*)\"");
            if (file != null && "uploadedfile".equals(name)) {
                c.fileName = new String(file.getBytes(ISO_8859_1), UTF_8);
                c.fileType = Objects.requireNonNullElse(find(head, "(?i)content-type:\\s*([^\\r\\n]+)"), "application/octet-stream");
                c.fileData = data.getBytes(ISO_8859_1);
            } else if (name != null && file == null) {
                c.params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(data.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    /** A JSON object from alternating keys and values (null values are left out of the output). */
    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static Map<String, Object> status(boolean ok, int code, String message) {
        String codeMessage = switch (code) {
            case 200 -> "OK";
            case 401 -> "Unauthorized";
            default -> "Forbidden";
        };
        return m("type", ok ? "success" : "error", "message", message, "code", code, "code_message", codeMessage);
    }

    // ---- legacy API /api/2.1/<endpoint>

    private Object legacy(Call c, String endpoint) {
        try {
            Map<String, Object> out = switch (c.method + " " + endpoint) {
                case "GET city_view" -> cityView(client(c.integer("client_id")));
                case "GET widgets_list" -> widgetsList(client(c.integer("client_id")));
                case "GET requesttypes_list" -> requestTypesList(client(c.integer("client_id")));
                case "GET geo_fence_view" -> geoFence(c.integer("geo_fence_id"));
                case "GET requests_list" -> requestsList(c);
                case "GET request_view" -> requestView(c, request(c));
                case "POST request_follow" -> m("is_user_following", toggle(login(c), request(c).followers));
                case "POST request_flag" -> m("is_user_flagged", toggle(login(c), request(c).flaggedBy));
                case "POST request_private" -> makePrivate(c);
                case "POST request_close" -> close(c);
                case "POST request_submit" -> submit(c);
                case "POST comment_submit" -> commentSubmit(c);
                case "GET comments_list" -> commentsList(c);
                case "GET user_sync_notifications" -> notificationsList(c);
                case "POST user_sync_notifications" -> syncNotifications(c);
                case "POST register_device" -> registerDevice(c);
                case "GET user_view" -> userView(login(c));
                case "POST user_update" -> userUpdate(c);
                case "POST user_password_update" -> passwordUpdate(c);
                case "POST user_password_reset" -> passwordReset(c);
                case "POST user_login" -> session(login(c.text("email"), c.get("password", "")), "api_key");
                case "POST user_register" -> register(c);
                default -> null;
            };
            if (out == null) return null;
            Map<String, Object> response = m("status", status(true, 200, "OK"));
            response.putAll(out);
            return m("response", response);
        } catch (Fail f) {
            return m("response", m("status", status(false, f.code, f.getMessage())));
        }
    }

    private Store.User login(Call c) {
        if (c.me != null) return c.me;
        if (c.badKey) throw new Fail(403, "Your session has expired. Please log in again.");
        throw new Fail("Please log in first.");
    }

    private Store.User login(String usernameOrEmail, String password) {
        if (usernameOrEmail.isEmpty() || password.isEmpty()) throw new Fail("Please enter your username and password.");
        Store.User u = store.user(usernameOrEmail);
        if (u == null || !password.equals(u.password)) throw new Fail("The username or password is incorrect.");
        return u;
    }

    private Map<String, Object> session(Store.User u, String keyName) {
        return m(keyName, store.newApiKey(u), "user_id", u.id, "username", u.username);
    }

    private Store.Client client(int id) {
        Store.Client cl = store.clients.get(id);
        if (cl == null) throw new Fail("There is no city with id " + id + ".");
        return cl;
    }

    private Store.Request request(Call c) {
        Store.Request r = store.requests.get(c.integer("request_id"));
        if (r == null || (r.isPrivate && (c.me == null || c.me.id != r.userId)))
            throw new Fail("Request #" + c.text("request_id") + " was not found or is private.");
        return r;
    }

    private static boolean toggle(Store.User me, Set<Integer> set) {
        return set.remove(me.id) ? false : set.add(me.id);
    }

    private Map<String, Object> cityView(Store.Client cl) {
        List<Store.Request> all = store.requests.values().stream().filter(r -> r.clientId == cl.id).toList();
        return m("client_id", cl.id, "name", cl.name, "color", cl.color, "state", cl.state,
                "is_ion_active", cl.ionActive, "is_user_auth_enabled", cl.authEnabled,
                "allow_citizen_closure", cl.allowCitizenClosure, "allow_anonymous", cl.allowAnonymous,
                "app_name", cl.appName, "latitude", cl.lat, "longitude", cl.lon, "geo_fence_id", cl.geoFenceId,
                "space_id", cl.id, "submitted_requests", all.size(),
                "completed_requests", all.stream().filter(r -> COMPLETED.equals(r.status)).count(),
                "user_is_following", 0, "contact_phone", "(941) 555-01" + (10 + cl.id), "website", base + "/pages/city/" + cl.id,
                "about_text", "Report problems to the City of " + cl.name + " and follow them until they are fixed.",
                "terms_and_conditions", "Requests you submit to " + cl.name + " may be shown to the public.",
                "office_address", "1 City Hall Plaza", "office_city", cl.name, "office_state", cl.state,
                "office_zipcode", cl.zipcode, "office_phone", "(941) 555-01" + (10 + cl.id));
    }

    private Map<String, Object> widgetsList(Store.Client cl) {
        return m("widgets", store.widgets.stream().filter(w -> w.clientId == cl.id).map(w -> m("widget", m(
                "id", w.id, "name", w.name, "url", w.url, "description", w.description, "widget_type_id", w.typeId,
                "is_active_mobile", w.active ? 1 : 0, "logo", w.logo, "widget_logo", m("unicode", w.glyph), "client_id", w.clientId,
                "fields", w.fields.entrySet().stream().map(f -> m("field", m("name", f.getKey(), "value", f.getValue()))).toList()))).toList());
    }

    private Map<String, Object> requestTypesList(Store.Client cl) {
        List<Store.Relation> relations = store.typeRelations.getOrDefault(cl.id, List.of());
        return m("client_id", cl.id,
                "request_types", store.requestTypes.values().stream().filter(t -> t.clientId == cl.id)
                        .map(t -> m("request_type", requestType(t, relations))).toList(),
                "categories", store.categories.stream().filter(k -> k.clientId == cl.id)
                        .map(k -> m("category", m("id", k.id, "name", k.name, "description", k.description))).toList(),
                "order_relations", relations.stream().map(r -> m("order_relation", relation(r))).toList());
    }

    private static Map<String, Object> requestType(Store.RequestType t, List<Store.Relation> relations) {
        double order = relations.stream().filter(r -> r.childId == t.id).mapToDouble(r -> r.orderIndex).findFirst().orElse(0);
        return m("id", t.id, "name", t.name, "description", t.description, "client_id", t.clientId,
                "has_custom_fields", t.customFields.isEmpty() ? 0 : 1, "disable_title", 0,
                "disable_description", "DISABLED".equals(t.descriptionRequirement) ? 1 : 0, "force_private", t.forcePrivate ? 1 : 0,
                "geo_fence_id", t.geoFenceId, "is_survey", false, "require_address", "REQUIRED".equals(t.addressRequirement) ? 1 : 0,
                "is_public", 1, "allow_citizen_closure", t.allowCitizenClosure ? 1 : 0, "allow_anonymous", t.allowAnonymous ? 1 : 0,
                "custom_fields", t.customFields.stream().map(f -> m("custom_field", m("id", f.id, "name", f.name,
                        "description", f.description, "type", f.type, "required", f.required ? 1 : 0, "order", f.order,
                        "is_public", f.isPublic ? 1 : 0, "options", f.options.stream().map(o -> m("option",
                                m("id", o.id, "name", o.name, "description", o.description))).toList()))).toList(),
                "description_requirement", t.descriptionRequirement, "address_requirement", t.addressRequirement,
                "confirmation", t.confirmation, "category_id", t.categoryId,
                "category_ids", t.categoryId == 0 ? List.of() : List.of(t.categoryId), "geocoder", t.geocoder, "order", order);
    }

    private static Map<String, Object> relation(Store.Relation r) {
        return m("id", r.id, "parent_orderable_type", r.parentType, "parent_orderable_id", r.parentId,
                "child_orderable_type", r.childType, "child_orderable_id", r.childId, "order_index", r.orderIndex);
    }

    private Map<String, Object> geoFence(int id) {
        Store.GeoFence f = store.fences.get(id);
        if (f == null) throw new Fail("There is no geo fence with id " + id + ".");
        List<Object> polygons = f.polygons.stream().map(ring -> (Object) List.of(ring)).toList();
        return m("id", f.id, "geojson", gson.toJson(m("type", "MultiPolygon", "coordinates", polygons)));
    }

    // ---- requests

    private Map<String, Object> requestsList(Call c) {
        int clientId = c.integer("client_id"), me = c.me == null ? -1 : c.me.id;
        Set<String> statuses = words(c.text("status")), types = words(c.text("request_type_id"));
        long after = seconds(c.number("after_timestamp")), before = seconds(c.number("before_timestamp"));
        Double lat = c.number("lat"), lon = c.number("lon");
        boolean followed = c.flag("followed_requests") || c.flag("voted_requests");
        Comparator<Store.Request> order = c.flag("nearby") && lat != null && lon != null
                ? Comparator.comparingDouble(r -> r.lat == null || r.lon == null ? Double.MAX_VALUE : Store.meters(lat, lon, r.lat, r.lon))
                : Comparator.comparingLong((Store.Request r) -> r.created).thenComparingInt(r -> r.id).reversed();
        int limit = c.integer("limit") > 0 ? c.integer("limit") : 30, page = Math.max(1, c.integer("page"));
        return m("requests", store.requests.values().stream()
                .filter(r -> clientId <= 0 || r.clientId == clientId)
                .filter(r -> !r.isPrivate || r.userId == me)
                .filter(r -> !c.flag("user_requests") || r.userId == me)
                .filter(r -> !followed || r.followers.contains(me))
                .filter(r -> !c.flag("commented_requests") || commented(r, me))
                .filter(r -> statuses.isEmpty() || statuses.contains(r.status)
                        || statuses.contains(COMPLETED.equals(r.status) ? "closed" : "open"))
                .filter(r -> types.isEmpty() || types.contains(String.valueOf(r.typeId)))
                .filter(r -> (after == 0 || r.created >= after) && (before == 0 || r.created <= before))
                .sorted(order).skip((long) (page - 1) * limit).limit(limit)
                .map(r -> m("request", listItem(r, me))).toList());
    }

    private static Set<String> words(String commaList) {
        Set<String> set = new HashSet<>();
        for (String w : commaList.toLowerCase().split(",")) if (!w.isBlank()) set.add(w.trim());
        return set;
    }

    private static long seconds(Double time) {
        return time == null ? 0 : time > 1e11 ? (long) (time / 1000) : time.longValue(); // milliseconds accepted too
    }

    private boolean commented(Store.Request r, int userId) {
        return store.comments.stream().anyMatch(k -> k.requestId == r.id && k.userId == userId);
    }

    private Map<String, Object> listItem(Store.Request r, int me) {
        Store.FileRef first = r.attachments.isEmpty() ? null : store.files.get(r.attachments.get(0));
        return m("id", r.id, "title", r.title, "description", r.description, "status", r.status,
                "address", r.address, "location", store.clients.get(r.clientId).name, "zipcode", r.zipcode,
                "lat", r.lat, "lon", r.lon, "image_thumbnail", first == null ? null : fileUrl(first),
                "count_followers", r.followers.size(), "count_comments", store.comments(r.id).size(),
                "user_follows", r.followers.contains(me), "user_comments", commented(r, me),
                "primary_attachment", first == null ? null : file(first), "date_created", r.created, "request_type_id", r.typeId);
    }

    private Map<String, Object> requestView(Call c, Store.Request r) {
        int me = c.me == null ? -1 : c.me.id;
        Map<String, Object> view = m("request_id", r.id, "title", r.title, "description", r.description,
                "request_status", r.status, "user", submitter(r), "request_type_id", r.typeId,
                "request_type", store.requestTypes.get(r.typeId).name, "date_created", r.created,
                "lat", r.lat, "lon", r.lon, "address", r.address, "location", store.clients.get(r.clientId).name,
                "zipcode", r.zipcode, "is_user_request", r.userId == me, "is_user_following", r.followers.contains(me),
                "is_user_flagged", r.flaggedBy.contains(me), "is_visible", !r.isPrivate, "display_foreign_id", false,
                "count_followers", r.followers.size(), "count_comments", store.comments(r.id).size(),
                "url_title", r.title, "request_url", base + "/requests/show/" + r.id,
                "attachments", r.attachments.stream().map(id -> m("attachment", file(store.files.get(id)))).toList(),
                "custom_fields", answers(r),
                "status_updates", r.statusUpdates.stream().map(s -> m("status_from", s.from, "status_to", s.to,
                        "date_updated", s.date, "username", s.username, "reason", s.reason)).toList());
        if (!r.attachments.isEmpty()) view.put("image_thumbnail", fileUrl(store.files.get(r.attachments.get(0))));
        return view;
    }

    private String submitter(Store.Request r) {
        return r.userId == 0 ? "Anonymous" : store.users.get(r.userId).username;
    }

    /** The custom-field answers as request_view shows them: checkbox "true"/"false", options by name. */
    private List<Object> answers(Store.Request r) {
        List<Object> out = new ArrayList<>();
        for (Store.CustomField f : store.requestTypes.get(r.typeId).customFields) {
            String raw = r.answers.get("custom_field_" + f.id);
            if (raw == null) continue;
            String value = raw;
            List<Store.Option> chosen = options(f, raw);
            if (f.type.equals("checkbox")) value = String.valueOf(raw.equals("1") || raw.equalsIgnoreCase("true"));
            else if (!f.options.isEmpty()) value = String.join(", ", chosen.stream().map(o -> o.name).toList());
            Store.Option one = chosen.size() == 1 ? chosen.get(0) : null;
            out.add(m("custom_field", m("id", f.id, "foreign_id", String.valueOf(f.id), "name", f.name,
                    "description", f.description, "type", f.type, "value", value, "is_public", f.isPublic ? 1 : 0,
                    "custom_field_id", f.id, "option_description", one == null ? null : one.description,
                    "option_foreign_id", one == null ? null : String.valueOf(one.id), "order", (double) f.order)));
        }
        return out;
    }

    /** Options named in an answer: "A","B" (the app's form), A,B, or option ids. */
    private static List<Store.Option> options(Store.CustomField f, String raw) {
        List<String> names = new ArrayList<>();
        Matcher quoted = Pattern.compile("\"([^\"]*)\"").matcher(raw);
        while (quoted.find()) names.add(quoted.group(1).trim());
        if (names.isEmpty()) for (String s : raw.split(",")) names.add(s.trim());
        return f.options.stream().filter(o -> names.stream()
                .anyMatch(n -> n.equalsIgnoreCase(o.name) || n.equals(String.valueOf(o.id)))).toList();
    }

    private Map<String, Object> submit(Call c) {
        Store.RequestType t = store.requestTypes.get(c.integer("request_type_id"));
        if (t == null) throw new Fail("Please choose a request type.");
        Store.User me = t.allowAnonymous ? c.me : login(c);
        Store.Client cl = store.clients.get(t.clientId);
        String address = c.text("address"), description = c.text("description");
        Double lat = c.number("latitude"), lon = c.number("longitude");
        boolean located = lat != null && lon != null && (lat != 0 || lon != 0);
        if (t.addressRequirement.equals("REQUIRED") && address.isEmpty() && !located)
            throw new Fail("Please tell us where the problem is.");
        if (t.descriptionRequirement.equals("REQUIRED") && description.isEmpty()) throw new Fail("Please describe the problem.");
        Store.GeoFence fence = store.fences.get(t.geoFenceId > 0 ? t.geoFenceId : cl.geoFenceId);
        if (located && fence != null && !fence.contains(lat, lon))
            throw new Fail("That location is outside the area " + cl.name + " serves for " + t.name + ".");
        for (Store.CustomField f : t.customFields)
            if (f.required && !f.type.equals("display") && c.text("custom_field_" + f.id).isEmpty())
                throw new Fail("Please answer \"" + f.name + "\".");
        List<Integer> files = fileIds(c);
        Store.Request r = new Store.Request();
        r.clientId = t.clientId;
        r.typeId = t.id;
        r.userId = me == null ? 0 : me.id;
        r.title = c.text("title").isEmpty() ? t.name : c.text("title");
        r.description = description;
        r.address = address;
        r.zipcode = c.text("zipcode");
        r.lat = located ? lat : null;
        r.lon = located ? lon : null;
        r.isPrivate = t.forcePrivate || c.flag("is_private");
        r.usedLocation = c.flag("used_location");
        r.isSurvey = c.flag("is_survey");
        c.params.forEach((k, v) -> {
            if (k.startsWith("custom_field_")) r.answers.put(k, v.get(v.size() - 1));
        });
        r.attachments.addAll(files);
        store.addRequest(r, me == null ? "Anonymous" : me.username);
        return m("request_id", r.id);
    }

    /** Attachment ids sent as file_ref_ids[] (repeatable); each must be an uploaded file. */
    private List<Integer> fileIds(Call c) {
        List<Integer> ids = new ArrayList<>();
        for (String v : c.params.getOrDefault("file_ref_ids[]", List.of())) {
            int id = v.matches("\\d+") ? Integer.parseInt(v) : -1;
            if (!store.files.containsKey(id)) throw new Fail("Attachment " + v + " was not uploaded.");
            ids.add(id);
        }
        return ids;
    }

    private Map<String, Object> makePrivate(Call c) {
        Store.User me = login(c);
        Store.Request r = request(c);
        if (r.userId != me.id) throw new Fail("Only the person who submitted a request can make it private.");
        r.isPrivate = !r.isPrivate;
        return m("is_visible", !r.isPrivate);
    }

    private Map<String, Object> close(Call c) {
        Store.User me = login(c);
        Store.Request r = request(c);
        if (COMPLETED.equals(r.status)) throw new Fail("This request is already closed.");
        if (r.userId != me.id && !(store.requestTypes.get(r.typeId).allowCitizenClosure && store.clients.get(r.clientId).allowCitizenClosure))
            throw new Fail("Only the person who submitted this request can close it.");
        store.changeStatus(r, COMPLETED, me.username, c.text("reason").isEmpty() ? null : c.text("reason"), me);
        return m("request_status", r.status);
    }

    // ---- comments

    private Map<String, Object> commentSubmit(Call c) {
        Store.User me = login(c);
        Store.Request r = request(c);
        List<Integer> files = fileIds(c);
        if (c.text("comment").isEmpty() && files.isEmpty()) throw new Fail("Please write a comment.");
        return m("comment_id", store.addComment(r, me, c.text("comment"), files).id);
    }

    private Map<String, Object> commentsList(Call c) {
        Store.Request r = request(c);
        int me = c.me == null ? -1 : c.me.id;
        return m("request_id", r.id, "comments", store.comments(r.id).stream().map(k -> {
            Store.User author = store.users.get(k.userId);
            return m("comment", m("id", k.id, "comment_text", k.text, "create_date", k.date, "username", author.username,
                    "image", author.image, "image_thumbnail", author.image, "is_user_comment", k.userId == me, "is_gov", false,
                    "attachments", k.attachments.stream().map(id -> m("attachment", file(store.files.get(id)))).toList()));
        }).toList());
    }

    // ---- notifications and devices

    private Map<String, Object> notificationsList(Call c) {
        Store.User me = login(c);
        int clientId = c.integer("client_id");
        List<Store.Notification> mine = new ArrayList<>(store.notifications(me.id));
        Collections.reverse(mine);
        return m("notifications", mine.stream()
                .filter(n -> !n.archived && (clientId <= 0 || store.requests.get(n.requestId).clientId == clientId))
                .map(n -> m("notification", m("id", n.id, "type_id", n.typeId, "title", n.title, "message", n.message,
                        "date_created", n.date, "is_read", n.read, "archived", n.archived, "route_url", n.routeUrl,
                        "request", m("id", n.requestId, "title", n.title)))).toList());
    }

    /** jsonData = {"notifications":{"<id>":{"is_read":"1","archived":"0"}}} */
    private Map<String, Object> syncNotifications(Call c) {
        Store.User me = login(c);
        JsonObject changes = jsonData(c).getAsJsonObject("notifications");
        if (changes == null) throw new Fail("Nothing to sync.");
        Map<Store.Notification, JsonObject> found = new HashMap<>();
        for (String id : changes.keySet())
            found.put(store.notifications(me.id).stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst()
                    .orElseThrow(() -> new Fail("No notification " + id + ".")), changes.getAsJsonObject(id));
        found.forEach((n, v) -> {
            if (v.has("is_read")) n.read = truthy(v.get("is_read"));
            if (v.has("archived")) n.archived = truthy(v.get("archived"));
        });
        return m();
    }

    private static JsonObject jsonData(Call c) {
        try {
            return new JsonParser().parse(c.get("jsonData", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("jsonData is not a JSON object.");
        }
    }

    private static boolean truthy(JsonElement e) {
        String s = e.getAsString();
        return s.equals("1") || s.equalsIgnoreCase("true");
    }

    private Map<String, Object> registerDevice(Call c) {
        String token = c.text("device_token"), old = c.text("old_device_token");
        if (token.isEmpty()) throw new Fail("A device token is required.");
        if (!old.equals(token)) store.devices.remove(old);
        Store.Device d = new Store.Device();
        d.token = token;
        d.pushSystem = c.get("push_system", "android");
        d.userId = c.me == null ? 0 : c.me.id;
        d.clientId = c.integer("client_id");
        store.devices.put(token, d);
        return m("device_token", token);
    }

    // ---- users

    private Map<String, Object> userView(Store.User u) {
        return m("image", u.image, "username", u.username, "firstname", u.firstname, "lastname", u.lastname,
                "email", u.email, "phone", u.phone, "home_address", u.homeAddress, "work_address", u.workAddress,
                "request_count", store.requests.values().stream().filter(r -> r.userId == u.id).count(),
                "follow_count", store.requests.values().stream().filter(r -> r.followers.contains(u.id)).count(),
                "request_commented_on_public_count", store.requests.values().stream()
                        .filter(r -> !r.isPrivate && commented(r, u.id)).count(),
                "timezone", u.timezone, "emailSettings", u.emailSettings, "pushSettings", u.pushSettings);
    }

    private void checkFree(String username, String email, Store.User self) {
        for (Store.User u : store.users.values()) {
            if (u == self) continue;
            if (username != null && u.username.equalsIgnoreCase(username)) throw new Fail("The username " + username + " is taken.");
            if (email != null && u.email.equalsIgnoreCase(email)) throw new Fail("An account with " + email + " already exists.");
        }
        if (username != null && username.length() < 4) throw new Fail("A username needs at least 4 characters.");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(email + " is not an e-mail address.");
    }

    private Map<String, Object> register(Call c) {
        String username = c.text("username"), email = c.text("email"), password = c.get("password", "");
        checkFree(username, email, null);
        if (password.length() < 6) throw new Fail("A password needs at least 6 characters.");
        return session(store.addUser(username, email, password, c.integer("client_id")), "api_key");
    }

    private Map<String, Object> userUpdate(Call c) {
        Store.User u = login(c);
        String username = c.params.containsKey("username") ? c.text("username") : null;
        String email = c.params.containsKey("email") ? c.text("email") : null;
        checkFree(username, email, u);
        JsonObject settings = jsonData(c);
        if (username != null) u.username = username;
        if (email != null) u.email = email;
        u.firstname = c.get("firstname", u.firstname);
        u.lastname = c.get("lastname", u.lastname);
        u.phone = c.get("phone", u.phone);
        u.timezone = c.get("timezone", u.timezone);
        for (String group : List.of("emailSettings", "pushSettings")) {
            JsonObject given = settings.getAsJsonObject(group);
            Map<String, Integer> into = group.equals("emailSettings") ? u.emailSettings : u.pushSettings;
            if (given != null) given.keySet().forEach(k -> into.put(k, truthy(given.get(k)) ? 1 : 0));
        }
        return m();
    }

    private Map<String, Object> passwordUpdate(Call c) {
        Store.User u = login(c);
        String old = c.get("old_password", ""), pw = c.get("new_password", "");
        if (!old.equals(u.password)) throw new Fail("Your current password is not correct.");
        if (pw.length() < 6) throw new Fail("A password needs at least 6 characters.");
        if (!pw.equals(c.get("new_password_confirm", ""))) throw new Fail("The new passwords do not match.");
        u.password = pw;
        return m();
    }

    private Map<String, Object> passwordReset(Call c) {
        Store.User u = c.text("email").isEmpty() ? null : store.user(c.text("email"));
        if (u == null) throw new Fail("No account is registered with " + c.text("email") + ".");
        store.passwordResets.add(u.email);
        return m("email", u.email);
    }

    // ---- mobile API /api/<path>

    private Object mobile(Call c, String path) {
        String id = path.replaceAll(".*/", "");
        try {
            Object out = switch (c.method + " " + path.replaceAll("/\\d+$", "/{id}")) {
                case "GET clients" -> store.clients.values().stream().filter(cl -> cl.bundleIds.contains(c.text("bundle_id")))
                        .map(cl -> m("id", cl.id, "name", cl.name, "state", cl.state, "app_name", cl.appName,
                                "color", cl.color, "latitude", cl.lat, "longitude", cl.lon)).toList();
                case "GET file_refs/{id}" -> file(Optional.ofNullable(store.files.get(Integer.valueOf(id)))
                        .orElseThrow(() -> new Fail("No file " + id + ".")));
                case "POST file_refs" -> upload(c);
                case "GET client_ion_view/{id}" -> clientIon(client(Integer.parseInt(id)));
                case "GET user_ion_view/me" -> m("interests", login(c).interests.stream().map(store.interests::get)
                        .filter(i -> c.integer("client_id") <= 0 || i.clientId == c.integer("client_id")).map(this::interest).toList());
                case "PATCH user_ion_view/me" -> saveIon(c);
                case "POST sessions/login" -> session(login(c.text("email"), c.get("password", "")), "token");
                case "POST sessions/fb_login" -> facebook(c);
                default -> null;
            };
            return out == null ? null : m("status", status(true, 200, "OK"), "response", out);
        } catch (Fail f) {
            return m("status", status(false, f.code, f.getMessage()));
        }
    }

    private Map<String, Object> upload(Call c) {
        if (c.fileData == null) throw new Fail("Send the file as the multipart part \"uploadedfile\".");
        if (c.fileData.length == 0) throw new Fail("The file " + c.fileName + " is empty.");
        return file(store.addFile(c.fileName, c.fileType, c.fileData, c.me == null ? 0 : c.me.id));
    }

    private String fileUrl(Store.FileRef f) {
        return base + "/files/" + f.id + "/" + URLEncoder.encode(f.name, UTF_8).replace("+", "%20");
    }

    private Map<String, Object> file(Store.FileRef f) {
        String url = fileUrl(f);
        return m("id", f.id, "name", f.name, "extension", f.name.contains(".") ? f.name.replaceAll(".*\\.", "") : "",
                "content_type", f.contentType, "url", url, "versions", m("small", url, "medium", url, "large", url),
                "url_small", url, "url_medium", url, "url_large", url);
    }

    private Map<String, Object> clientIon(Store.Client cl) {
        return m("client_id", cl.id, "title", cl.name + " Interests", "is_ion_active", cl.ionActive,
                "interests", store.interests.values().stream().filter(i -> i.clientId == cl.id).map(this::interest).toList(),
                "order_relations", store.ionRelations.getOrDefault(cl.id, List.of()).stream().map(PublicStuffServer::relation).toList());
    }

    private Map<String, Object> interest(Store.Interest i) {
        return m("id", i.id, "title", i.title, "name", i.title, "description", i.description,
                "is_category", i.category, "client_id", i.clientId);
    }

    /** Body {"user_ion_view":{"<interest id>":true|false}}: only the changed choices. */
    private Map<String, Object> saveIon(Call c) {
        Store.User u = login(c);
        JsonObject choices = c.json == null ? null : c.json.getAsJsonObject("user_ion_view");
        if (choices == null) throw new Fail("Send the choices as {\"user_ion_view\":{\"<id>\":true}}.");
        for (String key : choices.keySet())
            if (!key.matches("\\d+") || !store.interests.containsKey(Integer.parseInt(key)))
                throw new Fail("There is no interest " + key + ".");
        for (String key : choices.keySet())
            if (choices.get(key).getAsBoolean()) u.interests.add(Integer.parseInt(key));
            else u.interests.remove(Integer.parseInt(key));
        return m();
    }

    /** A Facebook token and profile become a session: the user with that Facebook id (or e-mail), or a new one. */
    private Map<String, Object> facebook(Call c) {
        JsonObject body = c.json == null ? new JsonObject() : c.json;
        JsonObject data = body.has("json_data") ? body.getAsJsonObject("json_data") : new JsonObject();
        JsonObject fb = data.has("fb_user") ? data.getAsJsonObject("fb_user") : new JsonObject();
        String token = string(body, "access_token"), fbId = string(fb, "id"), email = string(fb, "email");
        if (token.isEmpty() || fbId.isEmpty()) throw new Fail("Facebook did not return a token and a user.");
        Store.User u = store.users.values().stream().filter(x -> fbId.equals(x.facebookId)).findFirst()
                .orElse(email.isEmpty() ? null : store.user(email));
        if (u == null) {
            String name = string(fb, "name").replaceAll("[^A-Za-z0-9]", "").toLowerCase(), username = name.length() < 4 ? "fb" + fbId : name;
            for (int n = 2; store.user(username) != null; n++) username = name + n;
            String through = string(body, "registered_through_client_id");
            u = store.addUser(username, email.isEmpty() ? fbId + "@noemailprovidedfb.com" : email, null,
                    through.matches("\\d+") ? Integer.parseInt(through) : 0);
            u.firstname = string(fb, "first_name");
            u.lastname = string(fb, "last_name");
        }
        u.facebookId = fbId;
        return session(u, "token");
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    // ---- ArcGIS geocoder /arcgis/<client>/[intersection/]<operation> over the known addresses

    private Object arcgis(Call c, String[] path) {
        Store.Client cl = path[0].matches("\\d+") ? store.clients.get(Integer.parseInt(path[0])) : null;
        if (cl == null || path.length < 2) return null;
        List<Store.Address> known = store.addresses.stream().filter(a -> a.clientId == cl.id).toList();
        Map<String, Object> wgs84 = m("wkid", 4326, "latestWkid", 4326);
        String op = String.join("/", Arrays.copyOfRange(path, 1, path.length));
        switch (op) {
            case "findAddressCandidates", "intersection/findAddressCandidates" -> {
                String text = c.text("singleLine").isEmpty() ? c.text("Single Line Input") : c.text("singleLine");
                int max = c.integer("maxLocations") > 0 ? c.integer("maxLocations") : 5;
                Store.Address byKey = known.stream().filter(a -> a.magicKey.equals(c.text("magicKey"))).findFirst().orElse(null);
                // Each candidate gets a fixed score of 100 and carries only the Addr_type
                // attribute. ArcGIS scores every candidate by how well it matches the input and
                // returns the attributes that outFields asks for.
                List<Object> found = op.startsWith("intersection") ? intersection(known, text)
                        : (byKey != null ? List.of(byKey) : matches(known, text)).stream().limit(max)
                        .map(a -> (Object) m("address", a.full(), "location", m("x", a.lon, "y", a.lat),
                                "score", 100, "attributes", m("Addr_type", "PointAddress"))).toList();
                return m("spatialReference", wgs84, "candidates", found);
            }
            case "reverseGeocode" -> {
                double[] at = point(c.get("location", ""));
                // The lookup uses a fixed 2 km limit from the known addresses and ignores any
                // distance parameter in the request. ArcGIS reverseGeocode accepts a distance
                // parameter for this search radius.
                Store.Address a = at == null ? null : nearest(known, at[1], at[0]);
                if (a == null) return m("error", m("code", 400, "message", "Cannot perform query. Invalid query parameters.",
                        "details", List.of("Unable to find address for the specified location.")));
                return m("address", m("Match_addr", a.full(), "LongLabel", a.full() + ", USA", "ShortLabel", a.line(),
                        "Addr_type", "PointAddress", "AddNum", a.number, "Address", a.line(), "Loc_name", "World",
                        "City", a.city, "Region", a.state, "Subregion", "", "Neighborhood", "", "Postal", a.zip,
                        "PostalExt", "", "CountryCode", "USA"), "location", m("x", a.lon, "y", a.lat, "spatialReference", wgs84));
            }
            case "suggest" -> {
                double[] at = point(c.get("location", ""));
                double distance = Objects.requireNonNullElse(c.number("distance"), 0.0);
                int max = c.integer("maxSuggestions") > 0 ? c.integer("maxSuggestions") : 5;
                return m("suggestions", near(matches(known, c.text("text")), at, distance).limit(max)
                        .map(a -> m("text", a.full(), "magicKey", a.magicKey, "isCollection", false)).toList());
            }
            default -> {
                return null;
            }
        }
    }

    private static String norm(String s) {
        return s.toLowerCase().replaceAll("[^a-z0-9]+", " ").trim();
    }

    /** The known address nearest to the point, within 2 km; or null. */
    static Store.Address nearest(List<Store.Address> known, double lat, double lon) {
        return known.stream().filter(k -> Store.meters(lat, lon, k.lat, k.lon) <= 2000)
                .min(Comparator.comparingDouble(k -> Store.meters(lat, lon, k.lat, k.lon))).orElse(null);
    }

    /** Known addresses that contain the text, or whose street address the text starts a word with. */
    static List<Store.Address> matches(List<Store.Address> known, String text) {
        String q = norm(text);
        if (q.isEmpty()) return List.of();
        return known.stream().filter(a -> norm(a.full()).contains(q) || (" " + q).contains(" " + norm(a.line()))).toList();
    }

    /** "Main St & Oak Ave": the midpoint of the nearest pair of known addresses on the two streets. */
    private static List<Object> intersection(List<Store.Address> known, String text) {
        String[] streets = text.replaceAll(",.*", "").split("(?i)\\s*(?:&|@|\\band\\b)\\s*");
        if (streets.length != 2) return List.of();
        Store.Address[] best = null;
        for (Store.Address a : known)
            for (Store.Address b : known)
                if (onStreet(a, streets[0]) && onStreet(b, streets[1]) && !a.street.equals(b.street)
                        && (best == null || Store.meters(a.lat, a.lon, b.lat, b.lon) < Store.meters(best[0].lat, best[0].lon, best[1].lat, best[1].lon)))
                    best = new Store.Address[]{a, b};
        if (best == null) return List.of();
        Store.Address a = best[0], b = best[1];
        return List.of(m("address", a.street + " & " + b.street + ", " + a.city + ", " + a.state,
                "location", m("x", Store.round((a.lon + b.lon) / 2), "y", Store.round((a.lat + b.lat) / 2)), "score", 100,
                "attributes", m("Addr_type", "StreetInt")));
    }

    private static boolean onStreet(Store.Address a, String street) {
        String s = norm(street).replaceAll("^\\d+ ", "");
        return !s.isEmpty() && (norm(a.street).startsWith(s) || s.startsWith(norm(a.street)));
    }

    /** "x,y" (ArcGIS) or {"x":…,"y":…} → [x, y]; "lat,lng" callers swap themselves. */
    private static double[] point(String text) {
        try {
            if (text.trim().startsWith("{")) {
                JsonObject o = new JsonParser().parse(text).getAsJsonObject();
                return new double[]{o.get("x").getAsDouble(), o.get("y").getAsDouble()};
            }
            String[] xy = text.split(",");
            return xy.length == 2 ? new double[]{Double.parseDouble(xy[0].trim()), Double.parseDouble(xy[1].trim())} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The addresses within distance metres of at (if both given), nearest first. */
    private static Stream<Store.Address> near(List<Store.Address> list, double[] at, double distance) {
        if (at == null) return list.stream();
        return list.stream().filter(a -> distance <= 0 || Store.meters(at[1], at[0], a.lat, a.lon) <= distance)
                .sorted(Comparator.comparingDouble(a -> Store.meters(at[1], at[0], a.lat, a.lon)));
    }

    // ---- Google Places /maps/api/place/autocomplete/json over the known addresses

    private Object places(Call c) {
        // Any non-empty key passes, and the key is never checked against anything. Google Places
        // answers REQUEST_DENIED for a key it does not recognise.
        if (c.text("key").isEmpty())
            return m("predictions", List.of(), "status", "REQUEST_DENIED", "error_message", "You must use an API key.");
        if (c.text("input").isEmpty()) return m("predictions", List.of(), "status", "INVALID_REQUEST");
        double[] latLng = point(c.get("location", ""));
        double[] at = latLng == null ? null : new double[]{latLng[1], latLng[0]};
        // Only key, input, location and radius are read; parameters such as types, components,
        // language and sessiontoken are ignored. With a location given, a positive radius removes
        // every address farther away. In Google Places, radius only biases results unless
        // strictbounds is also sent.
        List<Object> predictions = near(matches(store.addresses, c.text("input")), at, c.integer("radius")).limit(5)
                .map(a -> (Object) m("description", a.full() + ", USA", "place_id", a.magicKey,
                        "structured_formatting", m("main_text", a.line(), "secondary_text", a.city + ", " + a.state + ", USA")))
                .toList();
        return m("predictions", predictions, "status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    // ---- content: uploaded files, web-widget pages, city and request pages

    private Object content(String[] path) {
        int id = path.length > 1 && path[path.length - 1].matches("\\d+") ? Integer.parseInt(path[path.length - 1]) : -1;
        if (path[0].equals("files") && path.length > 1 && path[1].matches("\\d+")) {
            Store.FileRef f = store.files.get(Integer.parseInt(path[1]));
            return f == null ? null : new Raw(f.contentType, f.data);
        }
        if (path[0].equals("pages") && path.length == 2) {
            Store.Widget w = store.widgets.stream().filter(x -> x.id == id).findFirst().orElse(null);
            return w == null ? null : html(w.name, w.description);
        }
        if (path[0].equals("pages") && path.length == 3 && path[1].equals("city") && store.clients.containsKey(id)) {
            Map<String, Object> city = cityView(store.clients.get(id));
            return html((String) city.get("app_name"), (String) city.get("about_text"), city.get("office_address") + ", "
                    + city.get("office_city") + ", " + city.get("office_state") + " " + city.get("office_zipcode"));
        }
        if (path[0].equals("requests") && path.length == 3 && path[1].equals("show")) {
            Store.Request r = store.requests.get(id);
            return r == null || r.isPrivate ? null : html("#" + r.id + " " + r.title, r.status, r.address, r.description);
        }
        return null;
    }

    private static Raw html(String title, String... paragraphs) {
        StringBuilder s = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>");
        for (String p : paragraphs) if (p != null && !p.isEmpty()) s.append("<p>").append(escape(p)).append("</p>");
        return new Raw("text/html; charset=utf-8", s.append("</body></html>").toString().getBytes(UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
