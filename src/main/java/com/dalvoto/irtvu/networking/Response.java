/*
 * Maps a JSON body's status and error_info keys onto two string fields through Gson. errorInfo is
 * public, so it can be read directly as well as through its getter, and the class is visible only
 * inside the networking package.
 */
package com.dalvoto.irtvu.networking;

import com.google.gson.annotations.SerializedName;

class Response {
    @SerializedName("status")
    private String status;
    @SerializedName("error_info")
    public String errorInfo;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public Response() {
    }

    public Response(String status, String errorInfo) {
        this.status = status;
        this.errorInfo = errorInfo;
    }
}
