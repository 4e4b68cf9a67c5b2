package app.result;

import com.google.android.gms.common.Feature;

/**
 * Indicates attempted use of a missing feature.
 */
public final class MissingFeatureException extends UnsupportedOperationException {

    private final Feature feature;

    /**
     * Creates a MissingFeatureException for a particular feature.
     *
     * @param feature The missing feature.
     */
    public MissingFeatureException(Feature feature) {
        super();
        // The message is built lazily from this field on each getMessage call.
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        // A null feature produces "Missing null" instead of failing.
        return "Missing " + feature;
    }
}
