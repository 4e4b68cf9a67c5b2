package app.offer;

/**
 * A survey offer as the tracking reports name it: its id and its campaign's id.
 */
public class Offer {
    private final String offerId;
    private final String campaignId;

    /**
     * Neither id is checked, so null or empty values are kept as given.
     */
    public Offer(String offerId, String campaignId) {
        this.offerId = offerId;
        this.campaignId = campaignId;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
