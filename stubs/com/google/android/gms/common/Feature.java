// Stand-in for Google Play services' Feature: a named API feature; MissingFeatureException only prints it and nothing in this build makes one.
package com.google.android.gms.common;

public final class Feature {
}
