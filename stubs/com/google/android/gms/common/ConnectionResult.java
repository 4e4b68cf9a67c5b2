// Stand-in for Google Play services' ConnectionResult: the outcome of connecting to an API; only what the app reads (isSuccess, toString).
package com.google.android.gms.common;

public final class ConnectionResult {
    /** The code of a successful connection. */
    public static final int SUCCESS = 0;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
