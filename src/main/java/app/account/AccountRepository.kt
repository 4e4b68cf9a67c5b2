package app.account

import com.sysalin.service.localDb.AccountDao

/** The module's account data, over its DAO. */
class AccountRepository(val dao: AccountDao)
