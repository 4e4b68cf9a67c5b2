package app.offer

import com.sysalin.service.localDb.OfferDao

/** The module's offer data, over its DAO. */
class OfferRepository(val dao: OfferDao)
