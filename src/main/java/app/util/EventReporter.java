/*
 * Pushes click and impression tracking events for an offer to the analytics sink, stamping each
 * with the current time in whole seconds.
 */
package app.util;

import app.offer.Offer;
import app.tracking.TrackingEvent;
import core.App;
import app.sink.Sink;

public class EventReporter {

    public static void reportClick(Offer offer, String venue) {
        Sink analytics = App.get().component.analytics.getSink();
        // Integer division truncates to seconds; the string round-trip yields the same long.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        analytics.push(new TrackingEvent("click", venue, offer.getOfferId(), offer.getCampaignId(), Long.parseLong(timestamp)));
    }

    public static void reportImpression(Offer offer, String venue) {
        Sink analytics = App.get().component.analytics.getSink();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        analytics.push(new TrackingEvent("impression", venue, offer.getOfferId(), offer.getCampaignId(), Long.parseLong(timestamp)));
    }
}
