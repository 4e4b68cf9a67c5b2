package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.norravia.api.OffersApi
import app.transaction.Transaction
import kotlinx.coroutines.launch

/**
 * The user's transactions (GET user/transactions), page by page for the chosen period (status
 * filter). transactions holds every page loaded so far for that period.
 */
class TransactionViewModel(private val config: AppConfig, application: Application) : AndroidViewModel(application) {

    private val _transactions = MutableLiveData<ArrayList<Transaction>>()
    /**
     * Period "0" is the filter used until one is chosen.
     */
    private val _period = MutableLiveData("0")
    private val _lastPage = MutableLiveData(false)
    private val _loading = MutableLiveData(false)

    val transactions: LiveData<ArrayList<Transaction>> get() = _transactions
    val period: LiveData<String> get() = _period
    val lastPage: LiveData<Boolean> get() = _lastPage
    val loading: LiveData<Boolean> get() = _loading

    private var page = 0
    // Counts the restarts of the paging (a period chosen, even the same one again).
    private var restarts = 0
    private val loaded = ArrayList<Transaction>()

    fun setPeriod(period: String) {
        _period.value = period
    }

    fun resetPaging() {
        restarts++
        page = 0
        // The shown list keeps its old items until the first page of the new paging arrives.
        loaded.clear()
        _lastPage.value = false
    }

    fun loadNextPage() {
        // Keeps one request in flight and none after the last page.
        if (_loading.value == true || _lastPage.value == true) return
        // page counts from 0, so after resetPaging this call asks for page 1, while
        // loadTransactions alone asks for page 0.
        page++
        loadTransactions()
    }

    fun loadTransactions() {
        _loading.value = true
        // Captured before the launch so a late answer can be matched against the paging state when
        // it arrives.
        val requested = page
        val period = _period.value
        val restart = restarts
        viewModelScope.launch {
            // null: the request failed, which ends the paging
            val list = try {
                OffersApi.getApi().fetchTransactions(
                    config.appId, config.userId, config.subId, requested.toString(), period!!.lowercase()
                ).body()?.transactions.orEmpty()
            } catch (e: Exception) {
                println("Vantor Exception transactions - ${e.message}")
                null
            }
            // A page asked for before the paging restarted is dropped, failed or not; the loading
            // flag stays with the request that replaced it.
            if (restart != restarts || requested != page) return@launch
            // An empty page and a failure both end the paging; only resetPaging lets loadNextPage
            // run again.
            _lastPage.value = list.isNullOrEmpty()
            if (list != null) {
                loaded.addAll(list)
                // A fresh copy, so observers never hold the list that later pages are added to.
                _transactions.value = ArrayList(loaded)
            }
            _loading.value = false
        }
    }
}
