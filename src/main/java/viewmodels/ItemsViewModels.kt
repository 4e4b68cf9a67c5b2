/*
 * Wraps one ItemRepository per item type. Each subclass only adds a typed setter that hands its
 * list straight to the repository. items and readyCount read the repository's LiveData.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.offers.Offer
import campaigns.Campaign
import core.ItemRepository
import surveys.Survey

/** A list source of the loading screen: load() starts afresh, readyCount() counts the items received. */
open class ItemsViewModel<T>(protected val repository: ItemRepository<T>) : ViewModel() {
    val items: LiveData<List<T>> get() = repository.items

    /**
     * Starting afresh only clears the repository; nothing is fetched here.
     */
    fun load() = repository.clear()
    /**
     * Every call builds a new mapped LiveData, which holds 3 for a three-item list.
     */
    fun readyCount(): LiveData<Int> = Transformations.map(repository.items) { it.size }
}

class OffersViewModel(repository: ItemRepository<Campaign>) : ItemsViewModel<Campaign>(repository) {
    fun setCampaigns(campaigns: List<Campaign>) = repository.setItems(campaigns)
}

class AdsViewModel(repository: ItemRepository<Offer>) : ItemsViewModel<Offer>(repository) {
    fun setAds(ads: List<Offer>) = repository.setItems(ads)
}

class SurveysViewModel(repository: ItemRepository<Survey>) : ItemsViewModel<Survey>(repository) {
    fun setSurveys(surveys: List<Survey>) = repository.setItems(surveys)
}
