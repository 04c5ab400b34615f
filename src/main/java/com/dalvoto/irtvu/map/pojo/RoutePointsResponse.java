package com.dalvoto.irtvu.map.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of the Google Directions answer. Only what the map draws is read: each route's legs
 * with their distance text, and the route's encoded overview polyline. With no route, status is
 * "ZERO_RESULTS" and routes is empty.
 */
public class RoutePointsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("routes")
    @Expose
    private List<Route> routes = null;

    public RoutePointsResponse() {
    }

    public String getStatus() {
        return status;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public static class Route {

        @SerializedName("legs")
        @Expose
        private List<Leg> legs = null;
        @SerializedName("overview_polyline")
        @Expose
        private OverviewPolyline overviewPolyline;

        public List<Leg> getLegs() {
            return legs;
        }

        public OverviewPolyline getOverviewPolyline() {
            return overviewPolyline;
        }
    }

    public static class Leg {

        @SerializedName("distance")
        @Expose
        private Distance distance;

        public Distance getDistance() {
            return distance;
        }
    }

    /**
     * text is for display ("1.2 km"); value is in metres.
     */
    public static class Distance {

        @SerializedName("text")
        @Expose
        private String text;
        @SerializedName("value")
        @Expose
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * points is the encoded polyline, decoded with PolyUtil.decode.
     */
    public static class OverviewPolyline {

        @SerializedName("points")
        @Expose
        private String points;

        public String getPoints() {
            return points;
        }
    }
}
