// Replaces the servers behind the app (PublicStuff legacy API 2.1, PublicStuff mobile API, ArcGIS geocoder,
// Google Places autocomplete) for tests and the start command: the in-memory state and the seeded cities.
package publicstuff.stub;

import java.util.*;

/**
 * Everything the stub server knows. The cities are seeded at start; users, requests, comments, files,
 * notifications, devices and ION choices only come from the app's calls. Tests read the public fields
 * (lock on the store when reading while the app is still calling).
 */
public class Store {
    public static final List<String> BUNDLE_IDS = List.of("com.lornenex.bradenton", "com.lornenex.psmobile");
    public static final String SUBMITTED = "submitted", COMPLETED = "completed";

    public static class Client {
        public int id, geoFenceId;
        public String name, state, zipcode, color, appName;
        public double lat, lon;
        public boolean ionActive, authEnabled = true, allowAnonymous = true, allowCitizenClosure = true;
        public final List<String> bundleIds = new ArrayList<>(BUNDLE_IDS);
    }

    public static class Widget {
        public int id, clientId, typeId;
        public boolean active = true;
        public String name, description, url, logo, glyph;
        public final Map<String, String> fields = new LinkedHashMap<>();
    }

    public static class Category {
        public int id, clientId;
        public String name, description;
    }

    public static class Option {
        public int id;
        public String name, description;
    }

    public static class CustomField {
        public int id, order;
        public String name, description, type;
        public boolean required, isPublic = true;
        public final List<Option> options = new ArrayList<>();
    }

    public static class RequestType {
        public int id, clientId, categoryId, geoFenceId;
        public String name, description, confirmation, addressRequirement = "REQUIRED", descriptionRequirement = "OPTIONAL";
        public boolean allowAnonymous, allowCitizenClosure = true, forcePrivate;
        public Map<String, Object> geocoder; // {"class":…, "config":{…}}, null = the device geocoder
        public final List<CustomField> customFields = new ArrayList<>();

        public CustomField field(int id) {
            return customFields.stream().filter(f -> f.id == id).findFirst().orElse(null);
        }
    }

    /** One parent → child edge of a tree (request types under categories, ION interests under categories). */
    public static class Relation {
        public int id, parentId, childId;
        public String parentType, childType;
        public double orderIndex;
    }

    public static class GeoFence {
        public int id;
        public final List<List<double[]>> polygons = new ArrayList<>(); // each an outer ring of [lon, lat]

        public boolean contains(double lat, double lon) {
            for (List<double[]> ring : polygons) {
                boolean in = false;
                for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                    double[] a = ring.get(i), b = ring.get(j);
                    if ((a[1] > lat) != (b[1] > lat) && lon < (b[0] - a[0]) * (lat - a[1]) / (b[1] - a[1]) + a[0]) in = !in;
                }
                if (in) return true;
            }
            return false;
        }
    }

    public static class Address {
        public int clientId;
        public String number, street, city, state, zip, magicKey;
        public double lat, lon;

        public String line() { return number + " " + street; }
        public String full() { return line() + ", " + city + ", " + state + " " + zip; }
    }

    public static class Interest {
        public int id, clientId;
        public String title, description;
        public boolean category;
    }

    public static class User {
        public int id, registeredClientId;
        public String username, email, password, firstname = "", lastname = "", phone = "", homeAddress = "",
                workAddress = "", timezone = "America/New_York", image, facebookId;
        public final Map<String, Integer> emailSettings = settings(), pushSettings = settings();
        public final Set<Integer> interests = new TreeSet<>();

        private static Map<String, Integer> settings() {
            Map<String, Integer> m = new LinkedHashMap<>();
            m.put("requests_all_changes", 1);
            m.put("requests_only_completed", 0);
            m.put("requests_comments", 1);
            return m;
        }
    }

    public static class FileRef {
        public int id, userId;
        public String name, contentType;
        public byte[] data;
    }

    public static class StatusUpdate {
        public String from, to, username, reason;
        public long date;
    }

    public static class Request {
        public int id, clientId, typeId, userId; // userId 0 = anonymous
        public String title, description, address, zipcode, status = SUBMITTED, closeReason;
        public Double lat, lon;
        public boolean isPrivate, usedLocation, isSurvey;
        public long created;
        public final Map<String, String> answers = new LinkedHashMap<>(); // form key (custom_field_<id>) → value as sent
        public final List<Integer> attachments = new ArrayList<>();      // FileRef ids
        public final Set<Integer> followers = new LinkedHashSet<>(), flaggedBy = new LinkedHashSet<>();
        public final List<StatusUpdate> statusUpdates = new ArrayList<>();
    }

    public static class Comment {
        public int id, requestId, userId;
        public String text;
        public long date;
        public final List<Integer> attachments = new ArrayList<>();
    }

    public static class Notification {
        public int id, userId, typeId, requestId;
        public String title, message, routeUrl;
        public long date;
        public boolean read, archived;
    }

    public static class Device {
        public String token, pushSystem;
        public int userId, clientId;
    }

    /** A push the real server would have sent to a registered device (honours the user's push settings). */
    public static class Push {
        public String deviceToken, type, title, routeUrl;
        public int userId;
    }

    // Seeded
    public final Map<Integer, Client> clients = new LinkedHashMap<>();
    public final List<Widget> widgets = new ArrayList<>();
    public final List<Category> categories = new ArrayList<>();
    public final Map<Integer, RequestType> requestTypes = new LinkedHashMap<>();
    public final Map<Integer, List<Relation>> typeRelations = new LinkedHashMap<>(), ionRelations = new LinkedHashMap<>();
    public final Map<Integer, GeoFence> fences = new LinkedHashMap<>();
    public final List<Address> addresses = new ArrayList<>();
    public final Map<Integer, Interest> interests = new LinkedHashMap<>();
    // From the app's calls
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> apiKeys = new LinkedHashMap<>(); // api key → user id
    public final Map<Integer, FileRef> files = new LinkedHashMap<>();
    public final Map<Integer, Request> requests = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final List<Push> pushes = new ArrayList<>();
    public final List<String> passwordResets = new ArrayList<>(); // e-mail addresses a reset was sent to

    final String base;
    private int nextUser = 1, nextFile = 1, nextRequest = 1, nextComment = 1, nextNotification = 1;

    Store(String base, int clientCount) {
        this.base = base;
        for (int c = 1; c <= clientCount; c++) seedClient(c);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- lookups tests may use

    public synchronized User user(String usernameOrEmail) {
        for (User u : users.values())
            if (u.username.equalsIgnoreCase(usernameOrEmail) || u.email.equalsIgnoreCase(usernameOrEmail)) return u;
        return null;
    }

    public synchronized List<Comment> comments(int requestId) {
        return comments.stream().filter(c -> c.requestId == requestId).toList();
    }

    public synchronized List<Notification> notifications(int userId) {
        return notifications.stream().filter(n -> n.userId == userId).toList();
    }

    /** The city changes a request's status (what city staff do on the real server); notifies watchers. */
    public synchronized void updateStatus(int requestId, String status) {
        Request r = requests.get(requestId);
        if (r == null) throw new IllegalArgumentException("No request " + requestId);
        changeStatus(r, status, clients.get(r.clientId).name, null, null);
    }

    // ---- state changes shared by the endpoints

    User addUser(String username, String email, String password, int clientId) {
        User u = new User();
        u.id = nextUser++;
        u.username = username;
        u.email = email;
        u.password = password;
        u.registeredClientId = clientId;
        users.put(u.id, u);
        return u;
    }

    String newApiKey(User u) {
        String key = UUID.randomUUID().toString().replace("-", "");
        apiKeys.put(key, u.id);
        return key;
    }

    FileRef addFile(String name, String contentType, byte[] data, int userId) {
        FileRef f = new FileRef();
        f.id = nextFile++;
        f.name = name;
        f.contentType = contentType;
        f.data = data;
        f.userId = userId;
        files.put(f.id, f);
        return f;
    }

    Request addRequest(Request r, String username) {
        r.id = nextRequest++;
        r.created = now();
        requests.put(r.id, r);
        StatusUpdate s = new StatusUpdate();
        s.to = SUBMITTED;
        s.date = r.created;
        s.username = username;
        r.statusUpdates.add(s);
        return r;
    }

    Comment addComment(Request r, User author, String text, List<Integer> attachments) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.requestId = r.id;
        c.userId = author.id;
        c.text = text;
        c.date = now();
        c.attachments.addAll(attachments);
        comments.add(c);
        notifyWatchers(r, author, 1, "New comment on request #" + r.id + ": " + text);
        return c;
    }

    void changeStatus(Request r, String to, String by, String reason, User actor) {
        StatusUpdate s = new StatusUpdate();
        s.from = r.status;
        s.to = to;
        s.username = by;
        s.reason = reason;
        s.date = Math.max(now(), r.statusUpdates.get(r.statusUpdates.size() - 1).date);
        r.statusUpdates.add(s);
        r.status = to;
        if (COMPLETED.equals(to)) r.closeReason = reason;
        notifyWatchers(r, actor, 2, "Request #" + r.id + " is now " + to + (reason == null ? "" : ": " + reason));
    }

    /** Notifications (type 1 comment, 2 status) for the submitter and followers, the actor excepted. */
    private void notifyWatchers(Request r, User actor, int type, String message) {
        Set<Integer> watchers = new LinkedHashSet<>();
        if (r.userId > 0) watchers.add(r.userId);
        watchers.addAll(r.followers);
        if (actor != null) watchers.remove(actor.id);
        for (int userId : watchers) {
            Notification n = new Notification();
            n.id = nextNotification++;
            n.userId = userId;
            n.typeId = type;
            n.requestId = r.id;
            n.title = r.title;
            n.message = message;
            n.date = now();
            n.routeUrl = base + "/requests/show/" + r.id;
            notifications.add(n);
            Map<String, Integer> p = users.get(userId).pushSettings;
            boolean wanted = type == 1 ? p.get("requests_comments") == 1
                    : p.get("requests_all_changes") == 1 || (COMPLETED.equals(r.status) && p.get("requests_only_completed") == 1);
            for (Device d : devices.values())
                if (wanted && d.userId == userId) {
                    Push push = new Push();
                    push.deviceToken = d.token;
                    push.userId = userId;
                    push.type = type == 1 ? "request_comment" : "request_status";
                    push.title = message;
                    push.routeUrl = n.routeUrl;
                    pushes.add(push);
                }
        }
    }

    static double round(double degrees) {
        return Math.round(degrees * 1e6) / 1e6;
    }

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // ---- seed: per city c, ids are c*1000 + a fixed offset

    private static final Object[][] CITIES = {
            {"Bradenton", "FL", "34205", "1E5AA8", 27.4989, -82.5748},
            {"Anna Maria", "FL", "34216", "2E8B57", 27.5311, -82.7334},
    };
    // number, street, offset north, offset east (degrees from the city centre)
    private static final Object[][] STREETS = {
            {"100", "Main St", 0.0, -0.004}, {"300", "Main St", 0.0, 0.006}, {"20", "Oak Ave", 0.003, 0.0},
            {"75", "Oak Ave", -0.008, 0.0}, {"9", "Harbor Blvd", 0.012, -0.010}, {"1", "City Hall Plaza", 0.001, 0.001},
    };

    private void seedClient(int c) {
        int b = c * 1000;
        Object[] city = c <= CITIES.length ? CITIES[c - 1]
                : new Object[]{"Township " + c, "FL", "34" + (200 + c), "8B4513", 27.0 + c * 0.1, -82.0 - c * 0.1};
        Client cl = new Client();
        cl.id = c;
        cl.name = (String) city[0];
        cl.state = (String) city[1];
        cl.zipcode = (String) city[2];
        cl.color = (String) city[3];
        cl.lat = (double) city[4];
        cl.lon = (double) city[5];
        cl.appName = cl.name + " Connect";
        cl.geoFenceId = b + 1;
        cl.ionActive = c == 1;
        clients.put(c, cl);

        // Each city knows only these six street addresses, set at fixed degree offsets from its
        // centre and rounded to six decimals, whereas the ArcGIS and Google geocoders this store
        // stands in for search real address data.
        for (Object[] s : STREETS) {
            Address a = new Address();
            a.clientId = c;
            a.number = (String) s[0];
            a.street = (String) s[1];
            a.city = cl.name;
            a.state = cl.state;
            a.zip = cl.zipcode;
            a.lat = round(cl.lat + (double) s[2]);
            a.lon = round(cl.lon + (double) s[3]);
            // The magic key here is just "addr-" plus the address's index in the shared list, so
            // it stays unique across cities; ArcGIS hands out its own opaque keys instead.
            a.magicKey = "addr-" + addresses.size();
            addresses.add(a);
        }
        Address park = addresses.get(addresses.size() - 2);
        fence(b + 1, cl.lat, cl.lon, 0.03);        // the city limits
        fence(b + 2, park.lat, park.lon, 0.004);   // the park, for park requests

        widget(b + 10, c, 5, "Submit a Request", "Report an issue to the city", "request", "+", null);
        widget(b + 11, c, 5, "Report a Street Problem", "Potholes, streetlights and more", "road", "\u2261", null)
                .fields.put("category_id", String.valueOf(b + 20));
        widget(b + 12, c, 6, "Nearby Requests", "See what neighbours reported", "map", "\u25C9", null);
        widget(b + 13, c, 1, "City News", "News from the City of " + cl.name, "news", "\u25A4", base + "/pages/" + (b + 13))
                .fields.put("Enable in-app browser navigation", "1");
        widget(b + 14, c, 1, "Old Survey", "No longer offered", "survey", "?", base + "/pages/" + (b + 14)).active = false;

        category(b + 20, c, "Streets & Sidewalks", "Roads, sidewalks and streetlights");
        category(b + 21, c, "Parks", "Parks and playgrounds");

        String arcgis = base + "/arcgis/" + c + "/";
        Map<String, Object> esri = PublicStuffServer.m("class", "Esri", "config", PublicStuffServer.m("endpoint", arcgis,
                "endpoint_suggest", arcgis, "endpoint_intersection", arcgis + "intersection/",
                "endpoint_intersection_connector", "&", "radius", 20000.0, "strict", true));
        Map<String, Object> google = PublicStuffServer.m("class", "Google", "config", PublicStuffServer.m("radius", 20000.0, "strict", false));

        RequestType pothole = type(b + 30, c, b + 20, "Pothole", "A hole in the road surface", esri);
        pothole.allowAnonymous = true;
        pothole.confirmation = "Thank you! Street crews review potholes within 2 business days.";
        pothole.customFields.add(field(b + 40, 1, "display", "Safety first", "Do not stand in traffic to take a photo.", false));
        pothole.customFields.add(field(b + 41, 2, "text", "Approximate size", "Width in inches", true));
        CustomField lane = field(b + 42, 3, "checkbox", "In a traffic lane?", "Check if cars must drive around it", false);
        lane.isPublic = false;
        pothole.customFields.add(lane);
        pothole.customFields.add(field(b + 43, 4, "singleselect", "Severity", "How bad is it?", true, b + 60, "Low", "Medium", "High"));
        pothole.customFields.add(field(b + 44, 5, "multiselect", "Hazards", "Anything else there?", false, b + 63, "Standing water", "Debris", "Cracked curb"));

        RequestType light = type(b + 31, c, b + 20, "Streetlight Out", "A streetlight is dark or flickering", google);
        light.descriptionRequirement = "DISABLED";
        light.confirmation = "Thanks, the utility has been told.";

        RequestType playground = type(b + 32, c, b + 21, "Broken Playground Equipment", "Damaged equipment in the park", null);
        playground.geoFenceId = b + 2;
        playground.descriptionRequirement = "REQUIRED";
        playground.customFields.add(field(b + 45, 1, "singleselect", "Equipment", "Which equipment?", true, b + 66, "Swing", "Slide", "Climbing frame"));

        RequestType graffiti = type(b + 33, c, 0, "Graffiti", "Paint on public property", esri);
        graffiti.addressRequirement = "OPTIONAL";
        graffiti.allowAnonymous = true;
        graffiti.forcePrivate = true;

        relate(typeRelations, b + 100, c, 0, "RequestTypeGroup", b + 20, 1);
        relate(typeRelations, b + 101, c, 0, "RequestTypeGroup", b + 21, 2);
        relate(typeRelations, b + 102, c, 0, "RequestType", b + 33, 3);
        relate(typeRelations, b + 103, c, b + 20, "RequestType", b + 30, 1);
        relate(typeRelations, b + 104, c, b + 20, "RequestType", b + 31, 2);
        relate(typeRelations, b + 105, c, b + 21, "RequestType", b + 32, 1);

        interest(b + 80, c, "Public Safety", "Alerts that keep you safe", true);
        interest(b + 81, c, "Road Closures", "Streets closed for work or events", false);
        interest(b + 82, c, "Severe Weather", "Storm and flood warnings", false);
        interest(b + 83, c, "Community", "Life in " + cl.name, true);
        interest(b + 84, c, "Events", "Festivals, markets and meetings", false);
        interest(b + 85, c, "Parks & Recreation", "Programs and park news", false);
        interest(b + 86, c, "City News", "Announcements from City Hall", false);
        relate(ionRelations, b + 90, c, 0, "IONInterest", b + 80, 1);
        relate(ionRelations, b + 91, c, b + 80, "IONInterest", b + 81, 1);
        relate(ionRelations, b + 92, c, b + 80, "IONInterest", b + 82, 2);
        relate(ionRelations, b + 93, c, 0, "IONInterest", b + 83, 2);
        relate(ionRelations, b + 94, c, b + 83, "IONInterest", b + 84, 1);
        relate(ionRelations, b + 95, c, b + 83, "IONInterest", b + 85, 2);
        relate(ionRelations, b + 96, c, 0, "IONInterest", b + 86, 3);
    }

    private void fence(int id, double lat, double lon, double half) {
        GeoFence f = new GeoFence();
        f.id = id;
        double s = round(lat - half), n = round(lat + half), w = round(lon - half), e = round(lon + half);
        f.polygons.add(List.of(new double[]{w, s}, new double[]{e, s}, new double[]{e, n}, new double[]{w, n}, new double[]{w, s}));
        fences.put(id, f);
    }

    private Widget widget(int id, int c, int type, String name, String description, String logo, String glyph, String url) {
        Widget w = new Widget();
        w.id = id;
        w.clientId = c;
        w.typeId = type;
        w.name = name;
        w.description = description;
        w.logo = logo;
        w.glyph = glyph;
        w.url = url;
        widgets.add(w);
        return w;
    }

    private void category(int id, int c, String name, String description) {
        Category k = new Category();
        k.id = id;
        k.clientId = c;
        k.name = name;
        k.description = description;
        categories.add(k);
    }

    private RequestType type(int id, int c, int categoryId, String name, String description, Map<String, Object> geocoder) {
        RequestType t = new RequestType();
        t.id = id;
        t.clientId = c;
        t.categoryId = categoryId;
        t.name = name;
        t.description = description;
        t.geocoder = geocoder;
        requestTypes.put(id, t);
        return t;
    }

    private static CustomField field(int id, int order, String type, String name, String description, boolean required,
                                     Object... firstOptionIdThenNames) {
        CustomField f = new CustomField();
        f.id = id;
        f.order = order;
        f.type = type;
        f.name = name;
        f.description = description;
        f.required = required;
        for (int i = 1; i < firstOptionIdThenNames.length; i++) {
            Option o = new Option();
            o.id = (int) firstOptionIdThenNames[0] + i - 1;
            o.name = (String) firstOptionIdThenNames[i];
            o.description = o.name + " (" + name.toLowerCase() + ")";
            f.options.add(o);
        }
        return f;
    }

    private static void relate(Map<Integer, List<Relation>> into, int id, int c, int parent, String childType, int child, double index) {
        Relation r = new Relation();
        r.id = id;
        r.parentId = parent;
        r.parentType = parent == 0 ? null : childType.equals("IONInterest") ? "IONInterest" : "RequestTypeGroup";
        r.childType = childType;
        r.childId = child;
        r.orderIndex = index;
        into.computeIfAbsent(c, k -> new ArrayList<>()).add(r);
    }

    private void interest(int id, int c, String title, String description, boolean category) {
        Interest i = new Interest();
        i.id = id;
        i.clientId = c;
        i.title = title;
        i.description = description;
        i.category = category;
        interests.put(id, i);
    }
}
