/*
 * Immutable value record of one tracking event. All five fields are final and set once in the
 * constructor. Equality and hashing both cover every field, so two events match only when type,
 * venue, offer, campaign and timestamp all agree.
 */
package app.tracking;

import java.io.Serializable;
import java.util.Objects;

/**
 * One click or impression of an offer at a venue, at a time in unix seconds.
 */
public class TrackingEvent implements Serializable {
    public final String type;
    public final String venue;
    public final String offerId;
    public final String campaignId;
    public final long timestamp;

    public TrackingEvent(String type, String venue, String offerId, String campaignId, long timestamp) {
        this.type = type;
        this.venue = venue;
        this.offerId = offerId;
        this.campaignId = campaignId;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) is false.
        if (!(o instanceof TrackingEvent)) return false;
        TrackingEvent other = (TrackingEvent) o;
        // Objects.equals lets any string field be null, and two nulls count as equal.
        return timestamp == other.timestamp && Objects.equals(type, other.type) && Objects.equals(venue, other.venue)
                && Objects.equals(offerId, other.offerId) && Objects.equals(campaignId, other.campaignId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, venue, offerId, campaignId, timestamp);
    }
}
