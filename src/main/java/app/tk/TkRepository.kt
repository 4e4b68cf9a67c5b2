package app.tk

import com.sysalin.service.localDb.TkDao

/** The module's tracking data, over its DAO. */
class TkRepository(val dao: TkDao)
