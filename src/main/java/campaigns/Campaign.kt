package campaigns

/**
 * A campaign of the Norravia API (GET campaigns), shown by the offers lists and the details screen.
 * platforms lists "android"/"ios"; visibility is set on loading (0 android campaign, 1 other);
 * payout and boostedPayout are as sent, payoutText the payout converted by the config's rate;
 * rewards are the campaign's steps; isExpanded marks a campaign with steps in progress.
 */
data class Campaign(
    val id: Int = 0,
    val title: String? = null,
    val subtitle: String? = null,
    val details: String? = null,
    val payout: String? = null,
    val boostedPayout: String? = null,
    val currency: String? = null,
    val image: String? = null,
    val link: String? = null,
    val platforms: List<String>? = null,
    val rewards: List<Any>? = null,
    val isCompleted: Boolean? = null,
    val isExpanded: Boolean? = null,
) {
    var visibility: Int = 1
    var payoutText: String? = null
}
