package unity

/**
 * The Unity Ads placements that screens follow for rewarded video (the adapter's "rewardedVideo").
 */
object UnityAdsConfig {
    /**
     * Each entry must match a placement id that the Unity Ads adapter loads.
     */
    val placements = listOf("rewardedVideo")
}
