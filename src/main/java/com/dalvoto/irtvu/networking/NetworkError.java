package com.dalvoto.irtvu.networking;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * A failed request as the screens see it. getAppErrorMessage gives the server's own message for an
 * HTTP error (the "error_info" of its {"status":"error","error_info":...} body), a fixed message
 * when the server could not be reached, and the throwable's message otherwise.
 */
public class NetworkError {

    static final String NETWORK_ERROR_MESSAGE = "No internet connection, please try again";

    private final Throwable error;
    /**
     * The error body can be read only once, so its message is kept after the first read.
     */
    private String errorInfo;

    public NetworkError(Throwable e) {
        this.error = e;
    }

    public String getAppErrorMessage() {
        if (error instanceof IOException) {
            return NETWORK_ERROR_MESSAGE;
        }
        if (error instanceof HttpException) {
            if (errorInfo == null) {
                errorInfo = readErrorInfo((HttpException) error);
            }
            if (errorInfo != null && !errorInfo.isEmpty()) {
                return errorInfo;
            }
        }
        return error.getMessage();
    }

    /**
     * Null when the body is missing or is not the server's error JSON.
     */
    private static String readErrorInfo(HttpException httpException) {
        ResponseBody body = httpException.response().errorBody();
        if (body == null) {
            return null;
        }
        try {
            Response errorResponse = new Gson().fromJson(body.string(), Response.class);
            return errorResponse == null ? null : errorResponse.getErrorInfo();
        } catch (IOException | RuntimeException e) {
            // Not JSON, e.g. a proxy's HTML error page.
            return null;
        }
    }
}
