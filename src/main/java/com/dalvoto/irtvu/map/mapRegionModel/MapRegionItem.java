/*
 * Holds one map region as Gson reads it from JSON, each field bound to the key in its
 * SerializedName. PoliticalParty, Midpoint and the Point list are kept as typed objects, and
 * everything else is kept as a String. MapRegionResponse carries a list of these under "data".
 * Getters and setters read and write the fields directly with no checks, so any field may be null
 * when its key is missing from the input.
 */
package com.dalvoto.irtvu.map.mapRegionModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapRegionItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("details_id")
    @Expose
    private String detailsId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("political_party")
    @Expose
    private PoliticalParty politicalParty;
    /**
     * Starts null and stays null when the JSON has no "points" key, so callers of getPoints must
     * handle null as well as an empty list.
     */
    @SerializedName("points")
    @Expose
    private List<Point> points = null;
    /**
     * Read as a String, not a boolean, so any check of whether the midpoint is shown has to
     * compare text.
     */
    @SerializedName("is_midpoint_shown")
    @Expose
    private String isMidpointShow;
    @SerializedName("midpoint")
    @Expose
    private Midpoint midpoint;

    public MapRegionItem() {
    }

    /**
     * Takes points as its last argument, after midpoint, unlike the field order; the list is
     * stored as passed, not copied.
     */
    public MapRegionItem(String id, String detailsId, String title, String details, String date, PoliticalParty politicalParty, String isMidpointShow, Midpoint midpoint, List<Point> points) {
        this.id = id;
        this.detailsId = detailsId;
        this.title = title;
        this.details = details;
        this.date = date;
        this.politicalParty = politicalParty;
        this.isMidpointShow = isMidpointShow;
        this.midpoint = midpoint;
        this.points = points;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetailsId() {
        return detailsId;
    }

    public void setDetailsId(String detailsId) {
        this.detailsId = detailsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public PoliticalParty getPoliticalParty() {
        return politicalParty;
    }

    public void setPoliticalParty(PoliticalParty politicalParty) {
        this.politicalParty = politicalParty;
    }

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public String getIsMidpointShow() {
        return isMidpointShow;
    }

    public void setIsMidpointShow(String isMidpointShow) {
        this.isMidpointShow = isMidpointShow;
    }

    public Midpoint getMidpoint() {
        return midpoint;
    }

    public void setMidpoint(Midpoint midpoint) {
        this.midpoint = midpoint;
    }

    @NonNull
    @Override
    public String toString() {
        // Quotes String fields, e.g. id "7" gives id='7', and appends nested objects through their
        // own toString; a null field prints as null.
        return "MapRegionItem{" +
                "id='" + id + '\'' +
                ", detailsId='" + detailsId + '\'' +
                ", title='" + title + '\'' +
                ", details='" + details + '\'' +
                ", date='" + date + '\'' +
                ", politicalParty=" + politicalParty +
                ", isMidpointShow='" + isMidpointShow + '\'' +
                ", midpoint=" + midpoint +
                ", points=" + points +
                '}';
    }
}
