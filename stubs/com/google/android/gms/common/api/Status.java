// Stand-in for Google Play services' Status: a status code with an optional message. The tree's app.result package uses Status as its own Result type (PendingResult<Status>), so this implements app.result.Result; only the members the app calls.
package com.google.android.gms.common.api;

import app.result.Result;

public final class Status implements Result {
    /** Success codes are zero or below (0 = success, -1 = success from cache). */
    public static final int SUCCESS = 0;
    /** The operation was interrupted while waiting. */
    public static final int INTERRUPTED = 14;
    /** The operation timed out while waiting. */
    public static final int TIMEOUT = 15;

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** May be null. */
    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return statusCode <= SUCCESS;
    }

    /** A Status is its own result. */
    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + "}";
    }
}
