// Stand-in for the app's backend (and Google Directions): the in-memory state, built from
// /standin/seed.json on the class path, and the queries and changes the API makes on it.
package com.dalvoto.irtvu.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class StandInData {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 5;

    /** A failure the API answers as an HTTP error with {"status":"error","error_info":message}. */
    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final LocalDate today = LocalDate.now();
    private final Map<String, JsonObject> countries = new LinkedHashMap<>();
    private final Map<String, JsonObject> parties = new LinkedHashMap<>();
    private final Map<String, JsonObject> types = new LinkedHashMap<>();
    private final Map<String, JsonObject> mapViews = new LinkedHashMap<>();
    private final Map<String, JsonObject> news = new LinkedHashMap<>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final List<JsonObject> labels = new ArrayList<>();
    private final List<JsonObject> milestones = new ArrayList<>();
    private final List<JsonObject> regions = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    /** account id -> favourite news ids, in the order they were added. */
    private final Map<String, LinkedHashSet<String>> favorites = new HashMap<>();
    private int lastCommentId;
    private int lastAccountId;

    static StandInData load() {
        InputStream in = StandInData.class.getResourceAsStream("/standin/seed.json");
        if (in == null) throw new IllegalStateException("standin/seed.json is not on the class path");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new StandInData(JsonParser.parseReader(r).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read standin/seed.json", e);
        }
    }

    private StandInData(JsonObject seed) {
        index(seed, "countries", countries);
        index(seed, "political_parties", parties);
        index(seed, "types", types);
        index(seed, "map_views", mapViews);
        for (JsonElement e : seed.getAsJsonArray("location_labels")) labels.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("milestones")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("event_date", day(m.remove("event_day").getAsInt()));
            milestones.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("date", day(r.remove("day").getAsInt()));
            regions.add(r);
        }
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            String date = day(n.remove("event_day").getAsInt());
            n.addProperty("event_date", date);
            n.addProperty("publish_date", date + " " + n.remove("publish_time").getAsString());
            for (String k : new String[]{"image_name", "youtube_link"}) {
                if (str(n, k) == null) n.addProperty(k, "");
            }
            JsonObject party = parties.get(str(n, "political_party_id"));
            n.addProperty("political_party_name", party == null ? "" : str(party, "name"));
            n.addProperty("political_party_color", party == null ? "" : str(party, "color"));
            JsonObject type = types.get(str(n, "type_id"));
            n.addProperty("type_name", type == null ? "" : str(type, "name"));
            n.addProperty("type_image_name", type == null ? "" : str(type, "image_name"));
            n.addProperty("comment_count", 0);
            news.put(str(n, "id"), n);
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            LinkedHashSet<String> favs = new LinkedHashSet<>();
            JsonElement f = a.remove("favorites");
            if (f != null) for (JsonElement id : f.getAsJsonArray()) favs.add(id.getAsString());
            favorites.put(str(a, "id"), favs);
            accounts.put(str(a, "id"), a);
            lastAccountId = Math.max(lastAccountId, Integer.parseInt(str(a, "id")));
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("submit_date", day(c.remove("submit_day").getAsInt()) + " " + c.remove("submit_time").getAsString());
            JsonObject account = accounts.get(str(c, "account_id"));
            c.addProperty("account_name", account == null ? "" : str(account, "name"));
            comments.add(c);
            bump(news.get(str(c, "news_id")), "comment_count", 1);
            lastCommentId = Math.max(lastCommentId, Integer.parseInt(str(c, "id")));
        }
    }

    // ---------------------------------------------------------------- news

    /** api/news: filters date, country_id, political_party_id, type_id; sort; page (5 a page) when given. */
    synchronized List<JsonObject> newsList(Map<String, String> q) {
        String date = q.get("date");
        if (!empty(date)) parseDay(date);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news.values()) {
            if (matches(date, str(n, "event_date")) && matches(q.get("country_id"), str(n, "country_id"))
                    && matches(q.get("political_party_id"), str(n, "political_party_id"))
                    && matches(q.get("type_id"), str(n, "type_id"))) {
                out.add(n);
            }
        }
        out.sort(newsOrder(q.get("sort")));
        if (q.containsKey("page")) {
            // as a Laravel paginator: a page below 1 is the first page
            int page = Math.max(1, parseInt(q.get("page"), "page"));
            int from = Math.min(out.size(), (page - 1) * PAGE_SIZE);
            out = out.subList(from, Math.min(out.size(), from + PAGE_SIZE));
        }
        return copies(out);
    }

    synchronized List<JsonObject> newsNearby(double lat, double lng, double km) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news.values()) {
            if (Geo.km(lat, lng, dbl(n, "latitude"), dbl(n, "longitude")) <= km) out.add(n);
        }
        out.sort(newsOrder(""));
        return copies(out);
    }

    /** Details of one item; each read counts as a view. */
    synchronized JsonObject newsDetails(String id) {
        JsonObject n = newsOr404(id);
        bump(n, "view_count", 1);
        return n.deepCopy();
    }

    synchronized List<JsonObject> milestones() {
        List<JsonObject> out = new ArrayList<>(milestones);
        out.sort(Comparator.comparing(m -> str(m, "event_date")));
        return copies(out);
    }

    // ---------------------------------------------------------------- comments

    /** Comments of one item, newest first, each with the server's current_date. */
    synchronized List<JsonObject> comments(String newsId) {
        newsOr404(newsId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments) {
            if (newsId.equals(str(c, "news_id"))) out.add(withNow(c));
        }
        out.sort(Comparator.comparing((JsonObject c) -> str(c, "submit_date"))
                .thenComparing(c -> Integer.parseInt(str(c, "id"))).reversed());
        return out;
    }

    synchronized JsonObject addComment(JsonObject body) {
        JsonObject account = accountOr401(str(body, "account_id"));
        JsonObject n = newsOr404(str(body, "news_id"));
        String text = str(body, "text");
        if (text == null || text.trim().isEmpty()) throw new ApiException(400, "Enter comment first");
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(++lastCommentId));
        c.addProperty("account_id", str(account, "id"));
        c.addProperty("account_name", str(account, "name"));
        c.addProperty("news_id", str(n, "id"));
        c.addProperty("text", text.trim());
        c.addProperty("submit_date", LocalDateTime.now().format(STAMP));
        comments.add(c);
        bump(n, "comment_count", 1);
        return withNow(c);
    }

    // ---------------------------------------------------------------- favourites

    synchronized List<JsonObject> favorites(String accountId) {
        accountOr401(accountId);
        List<String> ids = new ArrayList<>(favorites.get(accountId));
        List<JsonObject> out = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) out.add(news.get(ids.get(i)));  // latest added first
        return copies(out);
    }

    /** Adds (or with add false removes) a favourite; answers the account's favourites. */
    synchronized List<JsonObject> setFavorite(String accountId, String newsId, boolean add) {
        accountOr401(accountId);
        JsonObject n = newsOr404(newsId);
        LinkedHashSet<String> set = favorites.get(accountId);
        if (add ? set.add(newsId) : set.remove(newsId)) bump(n, "favorite_count", add ? 1 : -1);
        return favorites(accountId);
    }

    // ---------------------------------------------------------------- accounts

    synchronized JsonObject login(JsonObject body) {
        String user = str(body, "user_name");
        String password = str(body, "password");
        for (JsonObject a : accounts.values()) {
            if (user != null && password != null && user.trim().equalsIgnoreCase(str(a, "user_name"))
                    && password.equals(str(a, "password"))) {
                return publicAccount(a);
            }
        }
        throw new ApiException(401, "Wrong e-mail or password");
    }

    /** Facebook / Twitter sign-in: the account with that social_id, created on first sign-in. */
    synchronized JsonObject socialLogin(String provider, JsonObject body) {
        String socialId = str(body, "social_id");
        if (empty(socialId)) throw new ApiException(400, "social_id is required");
        for (JsonObject a : accounts.values()) {
            if (provider.equals(str(a, "provider")) && socialId.equals(str(a, "social_id"))) return publicAccount(a);
        }
        String name = str(body, "name");
        JsonObject a = newAccount(empty(name) ? provider.substring(0, 1).toUpperCase() + provider.substring(1) + " user" : name,
                str(body, "user_name"), null);
        a.addProperty("social_id", socialId);
        a.addProperty("provider", provider);
        return publicAccount(a);
    }

    synchronized JsonObject signUp(JsonObject body) {
        String name = str(body, "name");
        String user = str(body, "user_name");
        String password = str(body, "password");
        if (empty(name) || empty(user) || empty(password)) throw new ApiException(400, "Name, e-mail and password are required");
        user = user.trim();
        if (!user.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiException(400, "Invalid e-mail");
        for (JsonObject a : accounts.values()) {
            if (user.equalsIgnoreCase(str(a, "user_name"))) throw new ApiException(409, "E-mail already taken");
        }
        return publicAccount(newAccount(name.trim(), user, password));
    }

    private JsonObject newAccount(String name, String user, String password) {
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(++lastAccountId));
        a.addProperty("name", name);
        if (user != null) a.addProperty("user_name", user);
        if (password != null) a.addProperty("password", password);
        accounts.put(str(a, "id"), a);
        favorites.put(str(a, "id"), new LinkedHashSet<String>());
        return a;
    }

    private static JsonObject publicAccount(JsonObject a) {
        JsonObject out = a.deepCopy();
        out.remove("password");
        out.remove("provider");
        return out;
    }

    // ---------------------------------------------------------------- lists

    synchronized List<JsonObject> parties(boolean featuredOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : parties.values()) {
            if (!featuredOnly || p.get("is_featured").getAsInt() == 1) out.add(p);
        }
        return copies(out);
    }

    synchronized List<JsonObject> countries() {
        return copies(countries.values());
    }

    synchronized List<JsonObject> types() {
        return copies(types.values());
    }

    synchronized List<JsonObject> labels() {
        return copies(labels);
    }

    synchronized JsonObject mapView(String id) {
        JsonObject v = mapViews.get(id);
        if (v == null) throw new ApiException(404, "Unknown map: " + id);
        return v.deepCopy();
    }

    /** True when some news type uses this icon name. */
    synchronized boolean isTypeIcon(String imageName) {
        for (JsonObject t : types.values()) if (imageName.equals(str(t, "image_name"))) return true;
        return false;
    }

    // ---------------------------------------------------------------- regions

    /**
     * Regions dated on or before {@code upTo} (null: no limit); with latestOnly only the newest
     * version of each area (details_id); then filtered by country and party (empty = no filter).
     */
    synchronized List<JsonObject> regions(String upTo, boolean latestOnly, String countryId, String partyId) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject r : regions) {
            if (upTo != null && str(r, "date").compareTo(upTo) > 0) continue;
            if (!latestOnly) {
                chosen.add(r);
                continue;
            }
            JsonObject old = latest.get(str(r, "details_id"));
            if (old == null || str(r, "date").compareTo(str(old, "date")) > 0
                    || (str(r, "date").equals(str(old, "date")) && Integer.parseInt(str(r, "id")) > Integer.parseInt(str(old, "id")))) {
                latest.put(str(r, "details_id"), r);
            }
        }
        if (latestOnly) chosen.addAll(latest.values());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : chosen) {
            if (matches(countryId, str(r, "country_id")) && matches(partyId, str(r, "political_party_id"))) out.add(regionOut(r));
        }
        return out;
    }

    /** Current regions with the point inside, or with any vertex or the midpoint within km. */
    synchronized List<JsonObject> regionsNearby(double lat, double lng, double km) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : regions(today.format(DAY), true, null, null)) {
            JsonArray pts = r.getAsJsonArray("points");
            double[][] poly = new double[pts.size()][];
            boolean near = false;
            for (int i = 0; i < pts.size(); i++) {
                JsonObject p = pts.get(i).getAsJsonObject();
                poly[i] = new double[]{dbl(p, "lat"), dbl(p, "lng")};
                near |= Geo.km(lat, lng, poly[i][0], poly[i][1]) <= km;
            }
            JsonObject mid = r.has("midpoint") && r.get("midpoint").isJsonObject() ? r.getAsJsonObject("midpoint") : null;
            near |= mid != null && Geo.km(lat, lng, dbl(mid, "lat"), dbl(mid, "lng")) <= km;
            if (near || Geo.inside(lat, lng, poly)) out.add(r);
        }
        return out;
    }

    private JsonObject regionOut(JsonObject r) {
        JsonObject out = r.deepCopy();
        JsonObject party = parties.get(str(r, "political_party_id"));
        out.remove("political_party_id");
        if (party != null) out.add("political_party", party.deepCopy());
        if (!out.has("is_midpoint_shown")) out.addProperty("is_midpoint_shown", "0");
        return out;
    }

    // ---------------------------------------------------------------- helpers

    String day(int offset) {
        return today.plusDays(offset).format(DAY);
    }

    static String parseDay(String s) {
        try {
            return LocalDate.parse(s, DAY).format(DAY);
        } catch (DateTimeParseException e) {
            throw new ApiException(400, "Invalid date: " + s + " (yyyy-MM-dd)");
        }
    }

    static int parseInt(String s, String name) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new ApiException(400, "Invalid " + name + ": " + s);
        }
    }

    private static Comparator<JsonObject> newsOrder(String sort) {
        Comparator<JsonObject> byDate = Comparator.comparing((JsonObject n) -> str(n, "publish_date"))
                .thenComparing(n -> Integer.parseInt(str(n, "id"))).reversed();
        if (empty(sort) || "date_count".equals(sort) || "date".equals(sort)) return byDate;
        if (!sort.equals("view_count") && !sort.equals("comment_count") && !sort.equals("favorite_count")) {
            throw new ApiException(400, "Unknown sort: " + sort);
        }
        return Comparator.comparing((JsonObject n) -> n.get(sort).getAsInt()).reversed().thenComparing(byDate);
    }

    private JsonObject newsOr404(String id) {
        JsonObject n = id == null ? null : news.get(id);
        if (n == null) throw new ApiException(404, "News not found: " + id);
        return n;
    }

    private JsonObject accountOr401(String id) {
        if (empty(id)) throw new ApiException(401, "Sign in first");
        JsonObject a = accounts.get(id.trim());
        if (a == null) throw new ApiException(401, "Unknown account: " + id);
        return a;
    }

    private JsonObject withNow(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.addProperty("current_date", LocalDateTime.now().format(STAMP));
        return out;
    }

    private static void bump(JsonObject o, String key, int by) {
        if (o != null) o.addProperty(key, Math.max(0, o.get(key).getAsInt() + by));
    }

    private static boolean matches(String wanted, String value) {
        return empty(wanted) || wanted.trim().equals(value);
    }

    private static List<JsonObject> copies(Iterable<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) out.add(o.deepCopy());
        return out;
    }

    private static void index(JsonObject seed, String key, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double dbl(JsonObject o, String key) {
        return Double.parseDouble(str(o, key));
    }
}
