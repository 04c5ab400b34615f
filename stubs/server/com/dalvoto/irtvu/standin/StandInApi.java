// Stand-in for the app's backend (and Google Directions): routes one request (any host; the path
// after "/public/", or /maps/api/directions/json) to the seed-backed state and answers it.
package com.dalvoto.irtvu.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.dalvoto.irtvu.standin.StandInData.ApiException;
import static com.dalvoto.irtvu.standin.StandInData.empty;

final class StandInApi {

    /** An HTTP answer. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";

    private StandInApi() {
    }

    /**
     * @param rawPath  the path as sent (still URL-encoded)
     * @param rawQuery the query as sent, or null
     * @param headers  request headers, names in lower case
     */
    static Reply handle(StandInData data, String method, String rawPath, String rawQuery,
                        Map<String, String> headers, byte[] body) {
        try {
            Map<String, String> q = query(rawQuery);
            // Google's key parameter is never checked, so a request without one is answered, where
            // Google replies REQUEST_DENIED.
            if (rawPath.startsWith("/maps/api/directions/json")) {
                need(method, "GET");
                return json(200, Geo.directions(q));
            }
            int at = rawPath.indexOf("/public/");
            String rest = at >= 0 ? rawPath.substring(at + "/public/".length()) : rawPath;
            if (rawPath.contains("/images/")) {
                need(method, "GET");
                String name = decode(rawPath.substring(rawPath.lastIndexOf('/') + 1));
                if (name.isEmpty()) throw new ApiException(404, "No image name");
                return png(Png.solid(96, 64, Png.colorOf(name)));
            }
            List<String> s = new ArrayList<>();
            for (String seg : rest.split("/")) if (!seg.isEmpty()) s.add(decode(seg));
            return route(data, method, s, q, headers, body);
        } catch (ApiException e) {
            return error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(500, "Server error: " + e);
        }
    }

    private static Reply route(StandInData data, String method, List<String> s, Map<String, String> q,
                               Map<String, String> headers, byte[] body) {
        String[] a;
        if ((a = match(s, "api/news")) != null) {
            need(method, "GET");
            return list(data.newsList(q));
        }
        if ((a = match(s, "api/news/nearby")) != null) {
            need(method, "GET");
            return list(data.newsNearby(number(q, "latitude"), number(q, "longitude"), number(q, "distance")));
        }
        if ((a = match(s, "api/news/milestone-dates")) != null) {
            need(method, "GET");
            return list(data.milestones());
        }
        if ((a = match(s, "api/news/details/*")) != null) {
            need(method, "GET");
            return one(data.newsDetails(a[0]));
        }
        if ((a = match(s, "api/news/favorite/*")) != null) {
            if (!"POST".equals(method)) need(method, "DELETE");
            return list(data.setFavorite(headers.get("id"), a[0], "POST".equals(method)));
        }
        if ((a = match(s, "api/news/*/comments")) != null) {
            need(method, "GET");
            return list(data.comments(a[0]));
        }
        if ((a = match(s, "api/comment")) != null) {
            need(method, "POST");
            return one(data.addComment(jsonBody(body)));
        }
        if ((a = match(s, "api/account/favorite-news")) != null) {
            need(method, "GET");
            return list(data.favorites(headers.get("id")));
        }
        if ((a = match(s, "api/account")) != null) {
            need(method, "POST");
            return one(data.signUp(jsonBody(body)));
        }
        if ((a = match(s, "api/login")) != null) {
            need(method, "POST");
            return one(data.login(jsonBody(body)));
        }
        if ((a = match(s, "api/login/*")) != null && ("facebook".equals(a[0]) || "twitter".equals(a[0]))) {
            need(method, "POST");
            return one(data.socialLogin(a[0], jsonBody(body)));
        }
        if ((a = match(s, "api/political-party")) != null) {
            need(method, "GET");
            String f = q.get("is_featured");
            return list(data.parties("1".equals(f) || "true".equalsIgnoreCase(f)));
        }
        if ((a = match(s, "api/country")) != null) {
            need(method, "GET");
            return list(data.countries());
        }
        if ((a = match(s, "api/type")) != null) {
            need(method, "GET");
            return list(data.types());
        }
        if ((a = match(s, "api/location-info")) != null) {
            need(method, "GET");
            return list(data.labels());
        }
        if ((a = match(s, "api/map/*")) != null) {
            need(method, "GET");
            return one(data.mapView(a[0]));
        }
        if ((a = match(s, "api/region/full")) != null) {
            need(method, "GET");
            boolean latest = "true".equalsIgnoreCase(q.get("is_latest")) || "1".equals(q.get("is_latest"));
            return list(data.regions(latest ? data.today.format(StandInData.DAY) : null, latest,
                    q.get("country_id"), q.get("political_party_id")));
        }
        if ((a = match(s, "api/region/before-date/*")) != null) {
            need(method, "GET");
            return list(data.regions(StandInData.parseDay(a[0]), true, q.get("country_id"), q.get("political_party_id")));
        }
        if ((a = match(s, "api/region/nearby")) != null) {
            need(method, "GET");
            return list(data.regionsNearby(number(q, "latitude"), number(q, "longitude"), number(q, "distance")));
        }
        if ((a = match(s, "api/asset/type")) != null) {
            need(method, "GET");
            return typeIcon(data, q);
        }
        throw new ApiException(404, "Not found: /" + String.join("/", s));
    }

    /** api/asset/type?image=..&color=#RRGGBB: a 32x32 circle in that colour (no colour: one from the name). */
    private static Reply typeIcon(StandInData data, Map<String, String> q) {
        String image = q.get("image");
        if (empty(image)) throw new ApiException(400, "image is required");
        if (!data.isTypeIcon(image)) throw new ApiException(404, "Unknown icon: " + image);
        String color = q.get("color") == null ? "" : q.get("color").trim();
        int rgb;
        if (color.isEmpty()) {
            rgb = Png.colorOf(image);
        } else {
            String hex = color.startsWith("#") ? color.substring(1) : color;
            if (hex.length() == 3) hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
            if (hex.length() == 8) hex = hex.substring(2);  // #AARRGGBB
            if (!hex.matches("[0-9a-fA-F]{6}")) throw new ApiException(400, "Invalid color: " + color);
            rgb = Integer.parseInt(hex, 16);
        }
        return png(Png.icon(32, rgb, Math.abs(image.hashCode())));
    }

    // ---------------------------------------------------------------- helpers

    /** Matches path segments against a pattern ("*" = any one segment); answers the "*" values. */
    private static String[] match(List<String> s, String pattern) {
        String[] p = pattern.split("/");
        if (p.length != s.size()) return null;
        List<String> vars = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if ("*".equals(p[i])) vars.add(s.get(i));
            else if (!p[i].equals(s.get(i))) return null;
        }
        return vars.toArray(new String[0]);
    }

    private static void need(String method, String wanted) {
        if (!wanted.equals(method)) throw new ApiException(405, "Method " + method + " not allowed here");
    }

    private static double number(Map<String, String> q, String name) {
        String v = q.get(name);
        if (empty(v)) throw new ApiException(400, name + " is required");
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(400, "Invalid " + name + ": " + v);
        }
    }

    private static JsonObject jsonBody(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new ApiException(400, "A JSON object body is required");
            return e.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            throw new ApiException(400, "Malformed JSON body");
        }
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> q = new LinkedHashMap<>();
        if (rawQuery == null) return q;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            q.put(k.toLowerCase(Locale.ROOT), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static Reply list(List<JsonObject> items) {
        JsonObject o = envelope();
        o.add("data", GSON.toJsonTree(items));
        return json(200, o);
    }

    private static Reply one(JsonObject item) {
        JsonObject o = envelope();
        o.add("data", item);
        return json(200, o);
    }

    private static JsonObject envelope() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }

    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("error_info", message);
        return json(status, o);
    }

    static Reply json(int status, JsonObject o) {
        return new Reply(status, JSON, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply png(byte[] bytes) {
        return new Reply(200, "image/png", bytes);
    }
}
