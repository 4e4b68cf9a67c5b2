// Stand-in for the sign-in service (an identity provider) that gives the app an id token for the
// user's account. Its token names this device, whose account the backend stand-in looks up.
package signin

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

object SignInClient {

    /** The id token of the account that this device signed up with. */
    fun getIdToken(context: Context): String =
        "id-token:" + AdvertisingIdClient.getAdvertisingIdInfo(context).id
}
