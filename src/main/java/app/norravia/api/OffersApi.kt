package app.norravia.api

import SqFM7yU.DIQ
import SqFM7yU.J4Q
import campaigns.Campaign
import config.AppConfig
import gfY0iZd7o.hnffY
import gfY0iZd7o.mm1uSPr2
import kmW04.dUIZJZX
import app.offers.OfferResponse
import surveys.Survey
import transactions.TransactionResponse
import java.util.concurrent.TimeUnit

interface OffersApi {
    @DIQ("offers")
    suspend fun getOffers(
        @J4Q("appid") appId: String,
        @J4Q("userid") userId: String,
        @J4Q("subid") subId: String,
        @J4Q("age") age: String,
        @J4Q("gender") gender: String,
        @J4Q("zoneid") zoneId: String
    ): mm1uSPr2<OfferResponse>
    
    @DIQ("app/config")
    suspend fun fetchAppConfig(
        @J4Q("appid") appId: String,
        @J4Q("userid") userId: String,
        @J4Q("subid") subId: Any?,
        @J4Q("age") age: Any?,
        @J4Q("gender") gender: Any?,
        @J4Q("zoneid") zoneId: Any?
    ): mm1uSPr2<AppConfig>

    @DIQ("surveys")
    suspend fun getAds(
        @J4Q("appid") appId: String,
        @J4Q("userid") userId: String,
        @J4Q("subid") subId: String,
        @J4Q("age") age: String,
        @J4Q("gender") gender: String,
        @J4Q("zoneid") zoneId: String
    ): mm1uSPr2<ArrayList<Survey>>
    
    @DIQ("campaigns")
    suspend fun fetchCampaigns(
        @J4Q("appid") appId: String,
        @J4Q("userid") userId: String,
        @J4Q("subid") subId: String,
        @J4Q("age") age: String,
        @J4Q("gender") gender: String,
        @J4Q("zoneid") zoneId: String
    ): mm1uSPr2<ArrayList<Campaign>>

    /**
     * Paged by pageId and filtered by status, without the age, gender or zone parameters the other
     * requests send.
     */
    @DIQ("user/transactions")
    suspend fun fetchTransactions(
        @J4Q("appid") appId: String,
        @J4Q("userid") userId: String,
        @J4Q("subid") subId: String,
        @J4Q("pageid") pageId: String,
        @J4Q("status") statusType: String
    ): mm1uSPr2<TransactionResponse>

    companion object ApiFactory {
        // Base address every relative path above is resolved against; it keeps its trailing slash
        // so paths such as "app/config" append under "api/".
        private var baseUrl = "https://api.norravia.com/api/"
        private var cachedApi: OffersApi? = null
        
        // One client is shared by every call; the two timeouts are 60 and 15 seconds respectively.
        private val httpClient: dUIZJZX = dUIZJZX.MMzK()
            .AgQ(60, TimeUnit.SECONDS)
            .sh_Hsi(15, TimeUnit.SECONDS)
            .CSBww1w78()

        // Builds the client lazily on first use and reuses it afterwards. The check is not
        // synchronized, so two first calls at once may each build one.
        fun getApi(): OffersApi {
            if (cachedApi == null) {
                cachedApi = hnffY.MMzK()
                    .YY(mHHCB4X.A98MbSS.ZN_mnwnuFzor())
                    .CSBww1w78(baseUrl)
                    .ZN_mnwnuFzor(httpClient)
                    .AgQ()
                    .CSBww1w78(OffersApi::class.java)
            }
            return cachedApi!!
        }
    }
}
