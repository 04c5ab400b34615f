// Stand-in for the app's backend (and Google Directions): distances, point-in-polygon, and the
// Directions answer (a route computed from origin and destination, Google's encoded polyline).
package com.dalvoto.irtvu.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Geo {

    private static final double EARTH_KM = 6371.0088;

    private Geo() {
    }

    /** Great-circle (haversine) distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Ray casting; poly holds {lat, lng} pairs. */
    static boolean inside(double lat, double lng, double[][] poly) {
        boolean in = false;
        for (int i = 0, j = poly.length - 1; i < poly.length; j = i++) {
            if ((poly[i][0] > lat) != (poly[j][0] > lat)
                    && lng < (poly[j][1] - poly[i][1]) * (lat - poly[i][0]) / (poly[j][0] - poly[i][0]) + poly[i][1]) {
                in = !in;
            }
        }
        return in;
    }

    /** Google's encoded polyline algorithm (5 decimals). */
    static String encode(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    /**
     * GET maps/api/directions/json (units, origin "lat,lng", destination, mode): a road-like
     * curve through interpolated points; length = haversine x 1.2 driving, 1.15 bicycling,
     * 1.1 walking. Same point: ZERO_RESULTS. Google answers HTTP 200 with a status in the body.
     */
    static JsonObject directions(Map<String, String> q) {
        // Only a "lat,lng" pair within range is read; Google also resolves addresses and place
        // IDs, but here any other origin or destination ends in INVALID_REQUEST.
        double[] from = latLng(q.get("origin"));
        double[] to = latLng(q.get("destination"));
        String mode = StandInData.empty(q.get("mode")) ? "driving" : q.get("mode").trim().toLowerCase(Locale.ROOT);
        boolean imperial = "imperial".equalsIgnoreCase(q.get("units"));
        JsonObject out = new JsonObject();
        out.add("routes", new JsonArray());
        // Google also routes in transit mode; here transit, like any other mode not listed, gives
        // INVALID_REQUEST.
        double factor = "driving".equals(mode) ? 1.2 : "walking".equals(mode) ? 1.1 : "bicycling".equals(mode) ? 1.15 : 0;
        if (from == null || to == null || factor == 0) {
            out.addProperty("status", "INVALID_REQUEST");
            out.addProperty("error_message", from == null || to == null
                    ? "origin and destination must be \"lat,lng\"" : "Unsupported mode: " + mode);
            return out;
        }
        double crowKm = km(from[0], from[1], to[0], to[1]);
        if (crowKm < 0.001) {
            out.addProperty("status", "ZERO_RESULTS");
            return out;
        }
        long meters = Math.round(crowKm * factor * 1000);
        double kmh = "driving".equals(mode) ? 40 : "walking".equals(mode) ? 5 : 15;
        long seconds = Math.max(60, Math.round(meters / 1000.0 / kmh * 3600));

        // Points along the straight line, pushed sideways on a sine arc (driving bends the other
        // way and further), so the line looks like a road rather than a ruler stroke.
        int n = (int) Math.max(4, Math.min(12, Math.round(crowKm)));
        double bend = ("driving".equals(mode) ? -0.12 : 0.06);
        List<double[]> path = new ArrayList<>();
        for (int i = 0; i <= n; i++) {
            double t = (double) i / n;
            double off = bend * Math.sin(Math.PI * t);
            path.add(new double[]{from[0] + (to[0] - from[0]) * t - (to[1] - from[1]) * off,
                    from[1] + (to[1] - from[1]) * t + (to[0] - from[0]) * off});
        }

        JsonObject leg = new JsonObject();
        leg.add("distance", textValue(distanceText(meters, imperial), meters));
        leg.add("duration", textValue(durationText(seconds), seconds));
        leg.add("start_location", point(from));
        leg.add("end_location", point(to));
        // Google fills these with geocoded addresses; here they echo the raw origin and
        // destination text.
        leg.addProperty("start_address", q.get("origin"));
        leg.addProperty("end_address", q.get("destination"));
        // Google lists each turn as a step within the leg; here steps is always empty, so only the
        // leg totals and the overview polyline carry the route.
        leg.add("steps", new JsonArray());
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(path));
        // A Google route also carries bounds, and its answer carries geocoded_waypoints; neither
        // is written here.
        JsonObject route = new JsonObject();
        route.addProperty("summary", "Stand-in " + mode + " route");
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        route.add("warnings", new JsonArray());
        route.addProperty("copyrights", "Stand-in data");
        out.getAsJsonArray("routes").add(route);
        out.addProperty("status", "OK");
        return out;
    }

    static String distanceText(long meters, boolean imperial) {
        if (imperial) {
            double miles = meters / 1609.344;
            return miles < 0.1 ? Math.round(meters * 3.28084) + " ft" : String.format(Locale.US, "%.1f mi", miles);
        }
        if (meters < 1000) return meters + " m";
        return meters < 100000 ? String.format(Locale.US, "%.1f km", meters / 1000.0) : Math.round(meters / 1000.0) + " km";
    }

    static String durationText(long seconds) {
        long mins = Math.round(seconds / 60.0);
        if (mins < 60) return mins + (mins == 1 ? " min" : " mins");
        long h = mins / 60;
        long m = mins % 60;
        return h + (h == 1 ? " hour" : " hours") + (m == 0 ? "" : " " + m + (m == 1 ? " min" : " mins"));
    }

    private static double[] latLng(String s) {
        if (s == null) return null;
        String[] parts = s.split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject textValue(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject point(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }
}
