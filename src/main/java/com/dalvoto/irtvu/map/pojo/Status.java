package com.dalvoto.irtvu.map.pojo;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status of a failed Directions request, such as "ZERO_RESULTS". Not the Places
 * com.google.android.gms.common.api.Status.
 */
public class Status {

    @SerializedName("status")
    @Expose
    private String status;

    public Status() {
    }

    public Status(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @NonNull
    @Override
    public String toString() {
        return "Status{" +
                "status='" + status + '\'' +
                '}';
    }
}
