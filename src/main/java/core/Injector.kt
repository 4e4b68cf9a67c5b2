package core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.offers.Offer
import campaigns.Campaign
import surveys.Survey

/** One list of the module's items (offers, ads or surveys), shared by the screens that show it. */
class ItemRepository<T> {
    /**
     * The list starts empty rather than null.
     */
    private val _items = MutableLiveData<List<T>>(emptyList())
    val items: LiveData<List<T>> get() = _items

    fun clear() { _items.value = emptyList() }
    /**
     * Both setters use LiveData's setValue, so they must run on the main thread.
     */
    fun setItems(list: List<T>) { _items.value = list }
}

/** Hands out the module's repositories, one of each per process. */
object Injector {
    private val offers = ItemRepository<Campaign>()
    private val ads = ItemRepository<Offer>()
    private val surveys = ItemRepository<Survey>()

    fun provideOffersRepository() = offers
    fun provideAdsRepository() = ads
    fun provideSurveysRepository() = surveys
}
