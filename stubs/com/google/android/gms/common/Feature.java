// Stand-in for Google Play services' Feature: a named, versioned API feature; the app only prints it.
package com.google.android.gms.common;

public final class Feature {
    private final String name;
    private final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return name + " (" + version + ")";
    }
}
