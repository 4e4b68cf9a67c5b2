/*
 * Holds the signed-in user's state: updateFrom copies a MainUserResponse into the fields, saveTo
 * writes most of them through a SharedPreferences editor, and fromPreferences rebuilds a session
 * from the stored keys. The events, paySystems, bonusConfig and flag fields are neither saved nor
 * restored. saveTo needs a non-null balance, so it should follow updateFrom or a restore that
 * found a stored balance.
 */
package app.currency

import android.content.SharedPreferences

import com.ixritec.common.network.models.base.BonusConfigDto
import com.ixritec.common.network.models.main.EventDto
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.common.network.models.withdrawal.PaySystemDto

import prefs.UserPrefKeys

class UserSession {
    
    var userId: String? = null
    var userRefCode: String? = null
    var gameName: String? = null
    var gameUid: String? = null
    var balanceStr: String? = null
    var balance: Long? = null
    var gained: String? = null
    var gainedRef: String? = null
    var minSum: String? = null
    var psId: Long = -1L
    var millisToNextChest: Long? = null
    var userName: String? = null

    var events: List<EventDto>? = null
    var paySystems: List<PaySystemDto>? = null
    var bonusConfig: BonusConfigDto? = null

    var flag: Boolean = false

    // Returns false when the response carries an empty payment system list.
    fun updateFrom(response: MainUserResponse): Boolean {
        response.gainedRef?.let { gainedRef = it }
        response.gained?.let { gained = it }

        // The response must carry a user, or this throws. psId becomes -1 when the user has none.
        response.user!!.let { user ->
            userId = "${user.id}"
            userRefCode = user.refCode
            balanceStr = user.balanceStr
            balance = user.balance
            gameName = user.gameName
            gameUid = user.gameUid
            psId = user.psId?.toLong() ?: -1L
        }
        millisToNextChest = response.millisToNextChest
        response.minSum?.let { minSum = it.toString() }
        response.events?.let { events = it }
        response.paySystems?.let {
            // Returning here leaves the gained and user fields already updated, while userName and
            // bonusConfig are not touched.
            if (it.isEmpty()) return false
            paySystems = it
            
            // Without a stored payment system id, the first offered one is used.
            if (response.user!!.psId?.toInt() == null) {
                psId = paySystems!![0].id
            }
        }
        
        response.userName?.let { userName = it }

        response.bonusConfig?.let { bonusConfig = it }

        return true
    }

    /**
     * The editor must be non-null, and balance must be set, or this throws. The caller is left to
     * commit or apply the edits.
     */
    fun saveTo(editor: SharedPreferences.Editor?) {
        UserPrefKeys.userId.putString(editor!!, userId)
        UserPrefKeys.userRefCode.putString(editor, userRefCode)
        UserPrefKeys.gameName.putString(editor, gameName)
        UserPrefKeys.gameUid.putString(editor, gameUid)
        UserPrefKeys.minSum.putString(editor, minSum)
        UserPrefKeys.psId.putLong(editor, psId)
        UserPrefKeys.balanceStr.putString(editor, balanceStr)
        UserPrefKeys.balance.putLong(editor, balance!!)
        UserPrefKeys.gained.putString(editor, gained)
        UserPrefKeys.gainedRef.putString(editor, gainedRef)
        UserPrefKeys.userName.putString(editor, userName)
        // A null value writes nothing, so any value stored earlier under that key stays.
        millisToNextChest?.let {
            UserPrefKeys.millisToNextChest.putLong(editor, it)
        }
    }

    companion object {
        fun fromPreferences(): UserSession {
            val session = UserSession()
            session.userId = UserPrefKeys.userId.string
            session.userRefCode = UserPrefKeys.userRefCode.string
            session.gameName = UserPrefKeys.gameName.string
            session.gameUid = UserPrefKeys.gameUid.string
            session.userName = UserPrefKeys.userName.string
            session.balanceStr = UserPrefKeys.balanceStr.string
            session.balance = UserPrefKeys.balance.long
            session.gained = UserPrefKeys.gained.string
            session.gainedRef = UserPrefKeys.gainedRef.string
            session.minSum = UserPrefKeys.minSum.string
            session.millisToNextChest = UserPrefKeys.millisToNextChest.long
            // psId is read as an int first and falls back to the long accessor if that fails.
            try {
                // A missing int gives 0 here, not the -1 that updateFrom uses. If the int read
                // throws, the value is read as a long instead.
                session.psId = UserPrefKeys.psId.int?.toLong() ?: 0L
            } catch (e: Exception) {
                session.psId = UserPrefKeys.psId.long ?: 0L
            }
            return session
        }
    }
}
