// Stand-in for Google Play services' ConnectionResult: the outcome of connecting to an API, as AvailabilityException reads it (isSuccess); nothing in this build makes one.
package com.google.android.gms.common;

public abstract class ConnectionResult {
    public abstract boolean isSuccess();
}
