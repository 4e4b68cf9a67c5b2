package viewmodels

import app.offers.OfferResponse
import campaigns.Campaign
import remote.RemoteConfig
import surveys.Survey

/** What the loading screen gathers: each part stays null until its request has answered. */
data class ConfigResult(
    var surveys: ArrayList<Survey>?,
    var offerResponse: OfferResponse?,
    var campaigns: ArrayList<Campaign>?,
    var surveysFinal: ArrayList<Survey>?,
    var appConfig: RemoteConfig?,
)
